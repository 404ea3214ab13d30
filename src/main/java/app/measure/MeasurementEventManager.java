/*
 * Thin wrapper that forwards listener registration and removal to the EventDelegate given at
 * construction. It keeps no listener list of its own, so duplicates and unknown removals are up to
 * that delegate.
 */
package app.measure;

import measurement.EventDelegate;
import measurement.EventListener;

public class MeasurementEventManager {


    public final EventDelegate delegate;

    public MeasurementEventManager(EventDelegate delegate) {
        this.delegate = delegate;
    }

    public void registerOnMeasurementEventListener(OnMeasurementEventListener onMeasurementEventListener) {
        this.delegate.addListener(onMeasurementEventListener);
    }

    public void unregisterOnMeasurementEventListener(OnMeasurementEventListener onMeasurementEventListener) {
        this.delegate.removeListener(onMeasurementEventListener);
    }

    public interface OnMeasurementEventListener extends EventListener {
    }
}
