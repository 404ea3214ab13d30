/*
 * Holds one event name, fixed at construction, for AdEventListener.onAdEvent.
 */
package adevents;

/**
 * An ad configuration event: the name of what changed.
 */
public class AdEvent {
    public final String name;

    public AdEvent(String name) {
        this.name = name;
    }
}
