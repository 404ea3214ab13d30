package app.ads.manager;

import app.ads.callback.AdCallback;

/**
 * Runs callback on failure and on dismissed. Loaded, shown and clicked do nothing.
 */
public final class AdCallbackAdapter implements AdCallback {
    public final Runnable callback;

    public AdCallbackAdapter(Runnable callback) {
        this.callback = callback;
    }

    @Override // app.ads.callback.AdCallback
    public void onAdLoaded() {
    }

    @Override // app.ads.callback.AdCallback
    public void onFailure(String errorMessage, Integer code) {
        // Failure and dismissal clear pendingCallback before running callback; a shown ad runs
        // it once, when dismissed.
        AdCallbackHolder.pendingCallback = null;
        this.callback.run();
    }

    @Override // app.ads.callback.AdCallback
    public void onAdShown() {
    }

    @Override // app.ads.callback.AdCallback
    public void onAdDismissed() {
        AdCallbackHolder.pendingCallback = null;
        this.callback.run();
    }

    @Override // app.ads.callback.AdCallback
    public void onAdClicked() {
    }
}
