package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

/** IO step of the theme panel's load: nothing left to do, as the panel's own reload read the packs. */
public final class u_2 implements WorkMan.Step<Object, Object> {
    public static final u_2 m = new u_2();

    @Override
    public Object apply(Object input) {
        return input;
    }
}
