/*
 * The two action states the DIY save screen moves between.
 */
package fh;

public enum ThemeAction {
    PURCHASE,
    APPLY
}
