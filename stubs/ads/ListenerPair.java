// Stand-in for the ads SDK's internal pair of a listener and the executor it is called on.
package ads;

import java.util.concurrent.Executor;

public final class ListenerPair {
    public final Object listener;
    public final Executor executor;

    public ListenerPair(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
