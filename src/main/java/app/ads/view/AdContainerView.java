package app.ads.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the LinearLayout. It also exposes the back button and the web view.
 */
public final class AdContainerView implements ViewBinding {

    public final RelativeLayout btnBack;

    public final LinearLayout rootLayout;

    public final WebView webview;

    public AdContainerView(LinearLayout rootLayout, RelativeLayout btnBack, RelativeLayout layout, TextView view, WebView webView) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.webview = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
