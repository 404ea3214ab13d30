/*
 * Contract of one ad unit that loads, reports isLoaded and shows on an Activity; listener holds
 * its AdCallback.
 */
package ad;

import android.app.Activity;

import app.ads.callback.AdCallback;

public abstract class BaseAd {
    public AdCallback listener;

    public abstract boolean isLoaded();

    public abstract void load();

    public abstract void show(Activity activity);
}
