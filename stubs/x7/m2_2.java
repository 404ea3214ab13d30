// Stand-in for the measurement SDK's internal event delegate: keeps the registered listeners and hands each logged event to them.
package x7;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.share.x3_2;

public class m2_2 {
    public final List<x3_2> listeners = new CopyOnWriteArrayList<>();

    public void a(x3_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void b(x3_2 listener) {
        listeners.remove(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        long now = System.currentTimeMillis();
        for (x3_2 listener : listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }
}
