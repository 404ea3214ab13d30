/*
 * A Registry implementation whose constructor requires a non-null MeasurementEventManager and
 * throws NullPointerException with "null reference" otherwise.
 */
package core.registry;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.measure.MeasurementEventManager;

public class RegistryImpl implements Registry {
    public static volatile Registry instance;

    public RegistryImpl(MeasurementEventManager measurementEventManager) {
        Objects.requireNonNull(measurementEventManager, "null reference");
        new ConcurrentHashMap<>();
    }
}
