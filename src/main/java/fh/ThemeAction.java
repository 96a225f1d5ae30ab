package fh;

/** What the DIY save screen offers next: unlock (rewarded ad) or apply. */
public enum ThemeAction {
    PURCHASE,
    APPLY
}
