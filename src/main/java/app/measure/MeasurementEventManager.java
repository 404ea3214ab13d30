package app.measure;

import app.share.x3_2;

import x7.m2_2;

/**
 * Forwards listener registration and removal to the delegate.
 */
public class MeasurementEventManager {


    public final m2_2 delegate;

    public MeasurementEventManager(m2_2 delegate) {
        this.delegate = delegate;
    }

    public void registerOnMeasurementEventListener(OnMeasurementEventListener onMeasurementEventListener) {
        // The cast always succeeds, because OnMeasurementEventListener extends x3_2.
        this.delegate.a((x3_2) onMeasurementEventListener);
    }

    public void unregisterOnMeasurementEventListener(OnMeasurementEventListener onMeasurementEventListener) {
        this.delegate.b(onMeasurementEventListener);
    }

    public interface OnMeasurementEventListener extends x3_2 {
    }
}
