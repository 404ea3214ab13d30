/*
 * Base fragment that inflates its ViewBinding in onCreateView, runs initView and initParams once
 * the view exists, and defers initData until the fragment is both visible and created, running it
 * at most once per instance. Visibility comes only from setUserVisibleHint, so a fragment that
 * never receives a true hint never runs initData.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.core.BasePopupView;
import com.dorvevio.model_base.net.IUiView;
import com.dorvevio.model_base.view.PopLoading;

import com.lxj.xpopup.core.PopupInfo;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements IUiView {
    /**
     * Null until onCreateView runs createBinding.
     */
    public T binding;

    public BasePopupView loadingPopup;

    // 是否需要加载数据
    public boolean needsLoad = true;

    // 是否可见
    public boolean isVisibleToUser = false;

    // View是否已创建
    public boolean isViewCreated = false;

    @Override
    public void showLoading() {
        if (loadingPopup != null) {
            if (!loadingPopup.isShow()) {
                loadingPopup.show();
            }
        } else {
            // Throws IllegalStateException when the fragment is not attached, so loading can only
            // be shown while attached.
            requireContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.c = 22;
            BasePopupView popupView = new PopLoading(requireContext());
            popupView.popupInfo = popupInfo;
            loadingPopup = popupView.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * 子类实现，创建ViewBinding
     */
    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void initParams(Bundle savedInstanceState);

    public final T getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        getArguments();
        // 子类实现初始化
        initView();
        // initView runs before initParams here, and initParams receives the saved state bundle
        // rather than the arguments.
        initParams(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // When the hint arrives before the view exists, the load waits and onResume performs it
        // instead.
        if (isVisibleToUser && isViewCreated && needsLoad) {
            initData();
            needsLoad = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the visible hint came earlier; clearing needsLoad keeps the two
        // paths from loading twice.
        if (isVisibleToUser && needsLoad) {
            initData();
            needsLoad = false;
        }
    }
}
