/*
 * Base activity that wraps each screen's ViewBinding in a shared toolbar layout, applies the
 * app-chosen locale before resources load, and owns one loading popup. onCreate fixes the order:
 * base layout, toolbar, binding inserted into the container, status bar, registration in
 * ActivityStack, then initParams, initView and initData. Subclasses supply getViewBinding and the
 * two init methods.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.dorvevio.model_base.net.IUiView;
import com.dorvevio.model_base.view.PopLoading;

import androidx.appcompat.app.ActionBar;

import java.util.Locale;

import com.simply.masterplus.R;

import com.lxj.xpopup.core.PopupInfo;

import util.ActivityStack;
import util.LanguageUtil;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements IUiView {
    /**
     * Null until onCreate stores the result of getViewBinding, so subclasses may use it from
     * initParams onward.
     */
    public T mBinding;

    private Toolbar toolbar;

    /**
     * Single popup shared by showLoading and showVpnLoading; whichever created it last is what
     * showLoading re-shows.
     */
    private BasePopupView loadingPop;

    public void initParams(Bundle extras) {

    }

    public abstract void initView();

    public abstract void initData();

    /**
     * 获取 ViewBinding
     */
    public abstract T getViewBinding();

    @Override
    public void attachBaseContext(Context newBase) {
        Context mContext;
        // From API 24 the locale goes into a new configuration context that replaces newBase;
        // older versions update the resources of LanguageUtil's stored context in place and attach
        // newBase unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources res = newBase.getResources();
            if (res != null) {
                Configuration configuration = res.getConfiguration();
                //设置应用内语言
                configuration.setLocale(LanguageUtil.getLocale());
                mContext = newBase.createConfigurationContext(configuration);
            } else {
                mContext = newBase;
            }
        } else {
            LanguageUtil languageUtil = LanguageUtil.instance;
            // Below API 24 this throws when App.onCreate has not yet created LanguageUtil.
            if (languageUtil == null) {
                throw new IllegalStateException(
                        "You must be init MultiLanguageUtil first");
            }
            Locale locale = LanguageUtil.getLocale();

            Context mContextTemp = languageUtil.context;
            if (mContextTemp != null) {
                Configuration config = mContextTemp.getResources()
                        .getConfiguration();

                config.setLocale(locale);
                Resources resources = languageUtil.context.getResources();
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
            mContext = newBase;
        }
        super.attachBaseContext(mContext);
    }

    /**
     * Read during onCreate before initView, so an override must not depend on state set there.
     */
    public boolean isShowBackArrow() {
        return true;
    }

    /**
     * Only hides: passing true leaves the toolbar as it is, and nothing happens if the layout has
     * no toolbar.
     */
    public void isShowToolbar(boolean isShowToolbar) {
        if (!isShowToolbar) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbarView() {
        // Looked up in the base layout, so this must follow setContentView; the null checks below
        // cover a layout without this id.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        showBackArrow(isShowBackArrow());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> finish());
        }
    }

    /**
     * 显示/隐藏 ActionBar 的返回箭头
     */
    private void showBackArrow(boolean isShowBackArrow) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isShowBackArrow);
            actionBar.setHomeButtonEnabled(isShowBackArrow);
        }
    }

    public final void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * Extras are copied onto the intent only when pBundle is not null; reqCode comes back in
     * onActivityResult.
     */
    public final void openActivityForResult(Class<?> pClass, Bundle pBundle, int reqCode) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, reqCode);
    }

    public final void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public final boolean isInMultiWindow() {
        // The version check short-circuits, so isInMultiWindowMode, which exists only from API 24,
        // is never called on older devices; those always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统一先设置根布局
        setContentView(R.layout.activity_base_tool_bar);
        //初始化 ToolBar
        initToolbarView();
        // The subclass binding's root is added to the container of the base layout, so
        // getViewBinding must return a root that has no parent yet.
        FrameLayout container = findViewById(R.id.container);
        setMBinding(getViewBinding());
        container.addView(getMBinding().getRoot());
        // 初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        ActivityStack activityStack = ActivityStack.Holder.instance;
        // Only live activities are registered in ActivityStack.
        if (!isDestroyed() && !isFinishing()) {
            activityStack.activities.add(this);
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        initParams(extras);

        initView();
        initData();
    }

    public final void toBack(View view) {
        // Reports result code 17 to the caller before closing.
        setResult(17);
        finish();
    }

    @Override
    public void showLoading() {
        // An existing popup is re-shown only when hidden, so repeated calls never stack popups;
        // the first call builds a PopLoading and keeps what show() returns.
        if (loadingPop != null) {
            if (!loadingPop.isShow()) {
                loadingPop.show();
            }
        } else {
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = Boolean.FALSE;
            popupInfo.a = Boolean.FALSE;
            popupInfo.c = 22;
            BasePopupView popupView = new PopLoading(this);
            popupView.popupInfo = popupInfo;
            loadingPop = popupView.show();
        }
    }

    /**
     * Always dismisses and replaces the current popup, so a plain showLoading afterwards re-shows
     * this typed popup rather than a new default one.
     */
    public final void showVpnLoading(int type) {
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.FALSE;
        popupInfo.a = Boolean.TRUE;
        popupInfo.c = 22;
        BasePopupView popupView = new PopLoading(this, type);
        popupView.popupInfo = popupInfo;
        loadingPop = popupView.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

    /**
     * Dismisses the same shared popup as dismissLoading; the popup object is kept for reuse.
     */
    public final void disVpnLoading() {
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final T getMBinding() {
        return this.mBinding;
    }

    public final void setMBinding(T mBinding) {
        this.mBinding = mBinding;
    }
}
