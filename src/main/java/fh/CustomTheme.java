package fh;

import java.io.Serializable;

/**
 * A theme being made in the DIY creator.
 */
public class CustomTheme implements Serializable {
    public String name;
    public int backgroundColor;
    public int textColor;
    public String sound;
    public ButtonEffect buttonEffect;
    public boolean isSaved;

    public static class ButtonEffect implements Serializable {
        public int type;
        public int id;
    }
}
