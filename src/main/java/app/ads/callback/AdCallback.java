/*
 * Hooks for one ad's stages: load, failure with message and code, show, dismiss and click.
 */
package app.ads.callback;

public interface AdCallback {
    void onAdLoaded();

    void onFailure(String errorMessage, Integer code);

    void onAdShown();

    void onAdDismissed();

    void onAdClicked();
}
