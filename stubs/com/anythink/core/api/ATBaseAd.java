// Stand-in for the load state the AnyThink ad SDK's ad classes share: one placeholder ad is readied at a time, on the main thread, no network.
package com.anythink.core.api;

public abstract class ATBaseAd {
    protected final String placementId;
    protected boolean loading;
    protected boolean ready;

    protected ATBaseAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    /** Starts a load unless one runs or an ad is ready; reports it as the SDK does, later on the main thread. */
    protected void startLoad() {
        if (loading || ready) {
            return;
        }
        loading = true;
        // The outcome is fixed here by failLoads when the load starts, not by an ad network's
        // response as in AnyThink.
        boolean fail = ATSDK.failLoads;
        ATSDK.post(() -> {
            loading = false;
            if (fail) {
                onLoadFailed(ATSDK.noFill(placementId));
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    /** Takes the ready ad for showing; false when none is ready. */
    protected boolean takeReady() {
        boolean was = ready;
        ready = false;
        return was;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);
}
