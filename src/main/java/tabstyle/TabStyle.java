package tabstyle;

/** Tab text colours: selected, then normal. */
public final class TabStyle {
    public static int[] colors() {
        return new int[] {0xFFFFFFFF, 0x99FFFFFF};
    }
}
