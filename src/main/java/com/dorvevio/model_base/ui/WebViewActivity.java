/*
 * Shows a web page with its own back button, in a layout inflated by hand into an AdContainerView
 * binding. The base class drives setup: initParams picks the page address, taking it only from
 * saved state, and initView then loads that address into the WebView and configures it. Links
 * clicked in the page open in the same WebView through InnerWebViewClient, and the back button
 * finishes the activity.
 */
package com.dorvevio.model_base.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;

import app.ads.view.AdContainerView;

import app.ui.ids.LayoutIds;
import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends BaseActivity<AdContainerView> implements View.OnClickListener {
    /**
     * Address used when no saved state supplies one; setUrl can replace it, but only a change made
     * before initView runs has any effect, because the page is loaded there.
     */
    private String url = "https://www.app.example/PrivacyPolicy.html";

    // Keeps every navigation inside this WebView
    public static final class InnerWebViewClient extends WebViewClient {
        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Returning true marks the navigation as handled once the new address has been loaded
            // into this same view.
            view.loadUrl(url);
            return true;
        }
    }

    public final String getUrl() {
        return this.url;
    }

    @Override // app.base.BaseActivity
    public void initData() {
    }

    @Override // app.base.BaseActivity
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // On a fresh start savedInstanceState is null and the default address stays; a saved
        // bundle without a "url" entry falls back to the same default.
        if (savedInstanceState != null) {
            String string = savedInstanceState.getString("url", "https://www.app.example/PrivacyPolicy.html");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"url\", BuildConfig.privacy_url)");
            this.url = string;
        }
    }

    @Override // app.base.BaseActivity
    public void initView() {
        // The base class toolbar is hidden; the layout supplies its own back control in btn_back.
        isShowToolbar(false);
        ((AdContainerView) getMBinding()).btnBack.setOnClickListener(this);
        ((AdContainerView) getMBinding()).webview.loadUrl(this.url);
        ((AdContainerView) getMBinding()).webview.setWebViewClient(new InnerWebViewClient());
        ((AdContainerView) getMBinding()).webview.getSettings().setJavaScriptEnabled(true);
        ((AdContainerView) getMBinding()).webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ((AdContainerView) getMBinding()).webview.getSettings().setLoadWithOverviewMode(true);
        ((AdContainerView) getMBinding()).webview.getSettings().setSupportZoom(false);
        ((AdContainerView) getMBinding()).webview.getSettings().setUseWideViewPort(false);
        ((AdContainerView) getMBinding()).webview.getSettings().setBuiltInZoomControls(false);

    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Comparing boxed Integers lets a null view compare unequal, so a null view returns early
        // without finishing, just as a view with any other id does.
        if (!Integer.valueOf(ViewIds.btn_back).equals(view != null ? Integer.valueOf(view.getId()) : null)) {
            return;
        }
        finish();
    }

    public final void setUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.url = str;
    }

    @Override // app.base.BaseActivity
    public AdContainerView getViewBinding() {
        // Inflates the layout without a parent, then looks up each required child in turn, and i
        // always holds the id of the lookup just attempted.
        View inflate = getLayoutInflater().inflate(LayoutIds.activity_web_view, null, false);
        int i = ViewIds.btn_back;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
        if (relativeLayout != null) {
            i = ViewIds.layout;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
            if (relativeLayout2 != null) {
                i = ViewIds.tv1;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = ViewIds.webview;
                    WebView webView = (WebView) ViewBindings.findChildViewById(inflate, i);
                    if (webView != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new AdContainerView((LinearLayout) inflate, relativeLayout, relativeLayout2, textView, webView);
                    }
                }
            }
        }
        // Reached when any lookup returns null; because i was last set to the failing id, a
        // missing tv1 gives a message naming tv1's resource, not btn_back.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
