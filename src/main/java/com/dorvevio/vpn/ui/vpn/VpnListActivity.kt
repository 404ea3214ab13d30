/*
 * Lists VPN servers below an ad header and puts an interstitial ad between the user and leaving
 * the screen. initData registers the two row types, inserts the ad header and fetches servers
 * through LatencyViewModel, and the toolbar refresh item repeats that fetch. initView sets up the
 * toolbar and preloads the interstitial. The back arrow and the back key both go through
 * showAdInter, which can show that ad before finish runs. AdPositionManager.topOpen chooses the ad
 * path: 1 uses the shared ATInterstitial in InterstitialHolder, and any other value uses AdManager
 * under the "listInterAd" key.
 */
package com.dorvevio.vpn.ui.vpn

import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import app.ads.callbacks.InterstitialCloseListener
import app.ads.callbacks.InterstitialHolder
import app.ads.callbacks.InterstitialLoggingListener
import app.ads.manager.AdManager
import app.ads.AdPositionManager
import app.vpn2.LatencyViewModel
import com.anythink.interstitial.api.ATInterstitial
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.dorvevio.model_base.net.launchWithLoadingAndCollect
import com.dorvevio.vpn.bean.AdServerBean
import com.simply.masterplus.R
import app.binding.ListBinding as ActivityVpnListBinding
import org.strongswan.android.bean.VpnServerBean

class VpnListActivity : BaseActivity<ActivityVpnListBinding>() {

    /**
     * Scoped to this activity, so every refresh reuses the same model instance.
     */
    val vpnModel by viewModels<LatencyViewModel>()


    override fun initData() {

        ImmersionBar.with(this).statusBarDarkFont(false).init()

        mBinding.recyclerView.linear().setup {
            // An item whose class matches neither registered type gets no layout from this
            // adapter.
            addType<VpnServerBean>(VpnItemTypeResolver.INSTANCE as VpnServerBean.(Int) -> Int)
            addType<AdServerBean>(AdItemTypeResolver.INSTANCE as AdServerBean.(Int) -> Int)
            onClick(R.id.vpnItem, block = VpnItemClickListener(this@VpnListActivity) as BindingAdapter.BindingViewHolder.(Int) -> Unit)
        }

        // The ad item is placed at the top of the list
        val adapter = mBinding.recyclerView.bindingAdapter
        // Added as header index 0, so it stays above the server rows however often the list
        // reloads.
        adapter.addHeader(AdServerBean(1, lifecycle), 0)
        // The header list was changed in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged()


        getVpnList()

    }

    private fun getVpnList() {
        // Runs getVpnServer under the loading helper, and the resulting list goes to
        // VpnListUpdater only in the success callback.
        launchWithLoadingAndCollect(this,{
            vpnModel.getVpnServer()
        }){
            setOnSuccess(VpnListUpdater(this@VpnListActivity) as (List<VpnServerBean>) -> Unit)
        }
    }


    override fun initView() {
        toolbar?.setNavigationIcon(R.mipmap.white_back)
        // The same menu is also inflated in onCreateOptionsMenu.
        toolbar?.inflateMenu(R.menu.menu_refresh)
        supportActionBar?.setTitle(getString(R.string.select_server))
        toolbar?.setNavigationOnClickListener {
            showAdInter()
        }

        loadAdIntr()
    }

    /**
     * On the topOpen 1 path, preloading happens only when limit110110 is 1. Any other topOpen
     * value loads through AdManager without checking the limit.
     */
    private fun loadAdIntr() {
        if (AdPositionManager.topOpen == 1) {
            if (AdPositionManager.limit110110==1) {
                // The holder is shared, so an interstitial created earlier is reused rather than
                // replaced.
                if (InterstitialHolder.interstitialAd == null) {
                    InterstitialHolder.interstitialAd = ATInterstitial(this, "YOUR_TOPON_PLACEMENT_ID")
                }
                InterstitialHolder.interstitialAd?.let {
                    // Replaces any close listener that an earlier showAdInter call attached.
                    it.setAdListener(InterstitialLoggingListener {
                    })
                    if (!it.isAdReady) {
                        // A ready ad is not reloaded, and a status that reports loading blocks a
                        // second load. An idle status or a null status starts a load.
                        val checkAdStatus = it.checkAdStatus()
                        checkAdStatus?.let { status ->
                            if (!status.isLoading) {
                                Log.e("aaa", "log: -- 日志 --   开始加载 -- ")
                                it.load()
                            }
                        }
                        if (checkAdStatus == null) {
                            it.load()
                            Log.e("aaa", "log: -- 日志 --   加载 topOn 插页 -- ")
                        }

                    } else {
                        Log.e("aaa", "log: -- 日志 --  有可用的广告 无需加载 --- ")
                    }

                }
            }
        }else {
            AdManager.loadAd("listInterAd", this,null)
        }
    }

    /**
     * Each branch either runs r, which finishes the activity, or hands r to the ad's close
     * listener or to AdManager.showAd.
     */
    private fun showAdInter() {
        var r = Runnable {
            finish()
        }
        // For example, a limit110110 of 0 finishes the activity at once without checking topOpen.
        if (AdPositionManager.limit110110!=1) {
            r.run()
            return
        }
        if (AdPositionManager.topOpen == 1) {
            // With no interstitial in the holder, the elvis branch finishes directly.
            InterstitialHolder.interstitialAd?.let { ad ->
                val activity = this
                //判断 Activity 是否不在视图
                if (activity.isFinishing() || activity.isDestroyed() || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
                    r.run()
                } else {
                    // The listener carrying r is attached before show is called.
                    ad.setAdListener(InterstitialCloseListener(r))


                    // An ad that is still loading is not waited for, and the activity finishes
                    // straight away.
                    if (ad.isAdReady) {
                        ad.show(activity, "YOUR_TOPON_SCENARIO_ID")
                    } else {
                        r.run()
                    }
                }
            } ?: r.run()
        } else {
            AdManager.showAd(
                "listInterAd",this,r
            )
        }
    }

    /**
     * Does not call super, so back navigation goes only through the ad-gated exit.
     */
    override fun onBackPressed() {
        showAdInter()

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reruns the same fetch used at startup.
        if (item.itemId == R.id.toolbarRefresh) {
            getVpnList()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getViewBinding(): ActivityVpnListBinding {
        return ActivityVpnListBinding.inflate(layoutInflater)
    }

}
