/*
 * Pairs a class token naming the event kind with an untyped payload; both fields are final and set
 * only in the constructor.
 */
package events;

/**
 * An event of one type carrying its payload.
 */
public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
