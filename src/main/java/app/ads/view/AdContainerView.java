package app.ads.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the LinearLayout. It also exposes the banner layout and the web view.
 */
public final class AdContainerView implements ViewBinding {

    public final RelativeLayout btnBack;

    public final LinearLayout rootLayout;

    public final WebView webview;

    public AdContainerView(LinearLayout rootLayout, RelativeLayout bannerLayout, RelativeLayout layout, TextView view, WebView webView) {
        this.rootLayout = rootLayout;
        this.btnBack = bannerLayout;
        this.webview = webView;
    }

    @Override // z1.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
