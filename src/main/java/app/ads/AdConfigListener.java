package app.ads;

import adevents.AdEvent;
import adevents.AdEventListener;

public final class AdConfigListener implements AdEventListener {

    public static final AdConfigListener INSTANCE = new AdConfigListener();

    /**
     * The event argument is never read, so every event has the same effect.
     */
    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // Touching the manager makes sure its static state is initialized.
        AdPositionManager adPositionManager = AdPositionManager.INSTANCE;
    }

}
