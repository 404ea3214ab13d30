/*
 * A single-method interface, so handlers can be written as lambdas.
 */
package events;

/**
 * Receives the events it is subscribed to.
 */
public interface EventHandler {
    void handle(Event event);
}
