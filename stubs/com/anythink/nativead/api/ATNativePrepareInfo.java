// Stand-in for the AnyThink ad SDK's ATNativePrepareInfo: the views a native ad binds.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    private View titleView;
    private View iconView;
    private View adFromView;
    private View ctaView;
    private View descView;
    private View mainImageView;
    private List<View> clickViewList;

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View v) {
        titleView = v;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public View getAdFromView() {
        return adFromView;
    }

    public void setAdFromView(View v) {
        adFromView = v;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setCtaView(View v) {
        ctaView = v;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View v) {
        descView = v;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View v) {
        mainImageView = v;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> list) {
        clickViewList = list;
    }
}
