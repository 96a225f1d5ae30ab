package home;

/** A home tab from the backend: display name and the key its page items are requested by. */
public final class HomeTab {
    public String name;
    public String key;
}
