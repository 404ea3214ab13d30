// Stand-in for the AnyThink ad SDK's ATNativeMaterial: placeholder assets of a self-rendered native ad (no media view, no icon view).
package com.anythink.nativead.api;

import android.view.View;

public class ATNativeMaterial {
    private final String placementId;

    public ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public View getAdMediaView(Object... params) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getTitle() {
        return "Test Ad: " + placementId;
    }

    public String getDescriptionText() {
        return "Placeholder native ad";
    }

    public String getCallToActionText() {
        return "Install";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public String getIconImageUrl() {
        return "placeholder://icon";
    }

    public String getMainImageUrl() {
        return "placeholder://main";
    }

    public String getAdChoiceIconUrl() {
        return "placeholder://adchoice";
    }
}
