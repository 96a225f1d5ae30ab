/*
 * Five board kinds: input, menu, layout, clipboard and theme.
 */
package board;

public enum BoardType {
    BOARD_INPUT, BOARD_MENU, BOARD_LAYOUT, BOARD_CLIPBOARD, BOARD_THEME
}
