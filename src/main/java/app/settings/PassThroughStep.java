package app.settings;

import com.kika.modulesystem.workman.WorkMan;

/** IO step of the theme panel's load: nothing left to do, as the panel's own reload read the packs. */
public final class PassThroughStep implements WorkMan.Step<Object, Object> {
    public static final PassThroughStep INSTANCE = new PassThroughStep();

    @Override
    public Object apply(Object input) {
        return input;
    }
}
