/*
 * An event handler that ignores every event and only rejects a null one. It is exposed as a single
 * static instance.
 */
package core.registry;

import events.Event;
import events.EventHandler;

import java.util.Objects;

public final class NoOpListener implements EventHandler {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
    }
}
