/*
 * Shows the privacy consent screen. The icon toggles agreement, the detail text moves on only
 * while agreement is on, and the title text opens the privacy policy. Moving on stores isFirstRun
 * as false, opens StartActivity and finishes this activity so it does not stay on the back stack.
 * getViewBinding builds CardBinding by hand from activity_privacy.
 */
package com.dorvevio.vpn.ui.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.binding.CardBinding;
import app.device.AppUtils;
import app.prefs.PrefsConfig;

import com.simply.masterplus.R;

public final class PrivacyActivity extends BaseActivity<CardBinding> {

    /**
     * Starts true, so tapping the detail text moves on at once unless the user has first toggled
     * agreement off with the icon.
     */
    private boolean isSelect = true;


    @Override
    public void initView() {
        isShowToolbar(false);

        getMBinding().detailText.setOnClickListener(v -> {
            if (isSelect) {
                PrefsConfig.Preferences.INSTANCE.putBoolean("isFirstRun", false);
                openActivity(StartActivity.class);
                finish();
            }
        });

        getMBinding().iconImage.setOnClickListener(v -> {
            // Each tap flips the flag and swaps both the detail text background and the icon
            // image, keeping both visuals in step with isSelect.
            isSelect = !isSelect;
            if (isSelect) {
                getMBinding().detailText.setBackground(getDrawable(R.drawable.them_bg_50));
                getMBinding().iconImage.setImageResource(R.mipmap.select);
            } else {
                getMBinding().detailText.setBackground(getDrawable(R.drawable.them_bg_50_2));
                getMBinding().iconImage.setImageResource(R.mipmap.un_select);
            }
        });

        getMBinding().titleText.setOnClickListener(v -> AppUtils.INSTANCE.openPrivacyPolicy(PrivacyActivity.this));
    }

    @Override
    public void initData() {

    }

    /**
     * 加载布局并逐个查找必需的子视图，缺少任何一个时抛出异常
     */
    @Override
    public CardBinding getViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        // missingId is set just before each lookup, so when a lookup returns null it already holds
        // that view's ID; if tv1 is absent, the exception names R.id.tv1.
        int missingId = R.id.logo;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo != null) {
            missingId = R.id.privacy;
            TextView privacy = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy);
            if (privacy != null) {
                missingId = R.id.select;
                ImageView select = (ImageView) ViewBindings.findChildViewById(rootView, R.id.select);
                if (select != null) {
                    missingId = R.id.tv1;
                    TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
                    if (tv1 != null) {
                        missingId = R.id.tv2;
                        TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
                        if (tv2 != null) {
                            missingId = R.id.tvStart;
                            TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStart);
                            if (tvStart != null) {
                                // Casting the root to ConstraintLayout relies on activity_privacy
                                // having that root type.
                                return new CardBinding((ConstraintLayout) rootView, logo, privacy, select, tv1, tv2, tvStart);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
