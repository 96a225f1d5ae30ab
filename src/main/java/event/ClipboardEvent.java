package event;

/**
 * An app event on the EventBus; type 17 asks the keyboard to type its content.
 */
public final class ClipboardEvent {
    public final int type;
    public final String content;

    public ClipboardEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
