/*
 * Hosts the main screen: a ViewPager2 with a VPN page and a settings page that the bottom
 * navigation switches between. initView builds the page list and its adapter, then calls changeUi.
 * changeUi logs analytics, picks an ad weighting and selects the VPN tab. It runs again on every
 * new intent, so the activity returns to the VPN page. If the "netSuccess" preference is unset,
 * the ad configuration is requested and its result goes to NetAdResultInit.
 */
package com.dorvevio.vpn.ui

import android.content.Intent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.dorvevio.model_base.net.launchAndCollect
import com.simply.masterplus.R
import app.base.BaseActivity
import app.ad.AdViewModel
import app.prefs.PrefsConfig
import app.binding.MainBinding
import ib.SettingFragment
import config.AppConfig
import app.vpn.VpnFragment
import analytics.Analytics
import app.ads.AdPositionManager

class MainActivity : BaseActivity<MainBinding>() {

    /**
     * The adapter reads this list by position, so index 0 is the VPN page and index 1 is settings.
     */
    var fragments = arrayListOf<Fragment>()

    private var vpnFragment = VpnFragment()
    private val adModel: AdViewModel by viewModels()


    /**
     * One listener serves both navigation view types. It returns true for every item, so unknown
     * ids still count as handled.
     */
    private inner class NavigationItemListener : NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.tab_vpn -> {
                    mBinding.viewPager.setCurrentItem(0, false)
                }

                R.id.tab_setting -> {
                    mBinding.viewPager.setCurrentItem(2, false)
                }
            }
            return true
        }
    }

    override fun getViewBinding() = MainBinding.inflate(layoutInflater)

    override fun initData() {
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener(NavigationItemListener())
    }

    override fun initView() {
        isShowToolbar(false)
        fragments.add(vpnFragment)
        fragments.add(SettingFragment())
        // createFragment returns the stored instances rather than building new ones.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // With swiping off, pages change only through the navigation listener or changeUi.
        mBinding.viewPager.isUserInputEnabled = false
        // A null tint shows menu icons in their own colours instead of tinting them.
        mBinding.bottomNavigation.itemIconTintList = null
        changeUi()

        // A missing preference reads as false, so the ad configuration is fetched until the flag
        // is stored.
        if (!PrefsConfig.Store.preferences().getBoolean("netSuccess", false)) {
            loadNetAd()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        changeUi()
    }

    private fun changeUi() {
        Analytics.logEvent(this, "open_home")

        // closeGoogle is used as a percentage, so the pair always sums to 100. For example, 30
        // gives (30, 70).
        val adWeight = AppConfig.closeGoogle

        AdPositionManager.pickWeightedPair(adWeight, 100 - adWeight)
        mBinding.bottomNavigation.selectedItemId = R.id.tab_vpn
        // Sets page 0 directly, whether or not the selection listener is attached yet.
        mBinding.viewPager.setCurrentItem(0, false)
        Analytics.logEvent(this, "open_vpn")
    }

    private fun loadNetAd() {
        launchAndCollect(this, { adModel.fetchAdConfig() }, NetAdResultInit)
    }

}
