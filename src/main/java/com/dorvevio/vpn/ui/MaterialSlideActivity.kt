/*
 * Shows a vertically paged list of wallpapers, which are drawable resource IDs and WallpaperBean
 * entries, and lets the user apply the shown one to the home screen, the lock screen or both.
 * initParams reads the start id, type and pageNo from the extras. initView fills dataList from the
 * model, wires ViewPager2 and jumps to the matching entry, and initData hooks up the set button
 * and the native-ad-closed signal. A choice in PopWallpaper goes to setWallpaper, which may show
 * an interstitial first and then calls runSetWallpaper; that method loads the image with Glide
 * into a target that applies it and reports to showCompletePop. runSetWallpaper also prepares the
 * next interstitial, and dataList is one shared list that is changed in place and handed back to
 * the adapter after each change.
 */
package com.dorvevio.vpn.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import androidx.core.os.bundleOf
import com.lxj.xpopup.core.PopupInfo
import com.anythink.interstitial.api.ATInterstitial
import com.bumptech.glide.Glide
import com.drake.brv.PageRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.dorvevio.model_base.net.launchAndCollect
import com.dorvevio.vpn.bean.WallpaperBean
import com.dorvevio.vpn.ui.pop.PopComplete
import com.dorvevio.vpn.ui.pop.PopWallpaper
import com.simply.masterplus.R
import com.valtavo.master.model_ad.bean.Position
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import db.AdImageViewHolder
import db.WallpaperAdapter
import app.ads.manager.AdCallbackAdapter
import app.ads.manager.AdManager
import app.ads.manager.EmptyRunnable
import app.ads.AdPositionManager
import analytics.Analytics
import app.base.BaseActivity
import config.AppConfig
import app.binding.PageListBinding
import ads.interstitial.InterstitialAdCache
import app.ads.callbacks.InterstitialCloseListener
import app.ads.callbacks.InterstitialHolder
import app.ads.callbacks.InterstitialLoggingListener
import util.LogUtil
import app.wallpaper.WallpaperModel
import app.device.AppUtils
import wallpaper.PopupListener
import wallpaper.ResWallpaperTarget
import wallpaper.UrlWallpaperTarget

class MaterialSlideActivity : BaseActivity<PageListBinding>() {


    private val wallpaperModel: WallpaperModel by viewModels()

    /**
     * Assigned in initView; the nativeAdClosed observer and the load-more callback both use it,
     * and any read before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: WallpaperAdapter
    /**
     * Page number of the last list request, taken from the "pageNo" extra with -1 as default; it
     * is raised before each load-more request, so with the default the first request asks for page
     * 0.
     */
    var pageNo = -1
    /**
     * Index into dataList of the page on screen; onPageSelected keeps it current, and
     * runSetWallpaper reads it to choose which entry to apply.
     */
    private var currentIndex = 0

    internal fun getWallpaperModel(): WallpaperModel {
        return wallpaperModel
    }


    private fun playPosition(position: Int) {
        val recy = mBinding.viewPager.getChildAt(0) as RecyclerView
        val viewHolder = recy.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            viewHolder as AdImageViewHolder
        }
    }




    /**
     * position is the target from the popup (0 home, 1 lock, 2 both) and reaches runSetWallpaper
     * unchanged through the runnable. With both allAdEnabled and topOpen at 1, the
     * InterstitialHolder ad is used, and the runnable is its close listener, so the wallpaper is
     * applied only after the ad is dismissed.
     */
    private fun setWallpaper(position: Int) {
        val runnable = Runnable {
            runSetWallpaper(this@MaterialSlideActivity, position)
        }
        if (AdPositionManager.allAdEnabled == 1 && AdPositionManager.topOpen == 1) {
            val interstitialAd = InterstitialHolder.interstitialAd
            if (interstitialAd != null) {
                // Showing an ad needs a live, visible activity; if this one is finishing,
                // destroyed or hidden, the wallpaper is applied at once with no ad.
                if (isFinishing || isDestroyed || window.decorView.visibility != View.VISIBLE) {
                    runnable.run()
                } else {
                    // The close listener is attached before the ready check; when the ad is not
                    // ready the runnable runs directly instead and the listener stays in place.
                    interstitialAd.setAdListener(InterstitialCloseListener(runnable))
                    if (interstitialAd.isAdReady) {
                        interstitialAd.show(this@MaterialSlideActivity, "YOUR_TOPON_SCENARIO_ID")
                    } else {
                        runnable.run()
                    }
                }
            } else {
                runnable.run()
            }

        } else if (AdPositionManager.allAdEnabled == 1) {
            // With ads on but topOn off, AdManager's cached interstitial is used. A cache that has
            // not finished loading is dropped here, so that the reload step in runSetWallpaper
            // sees no cache and builds a new one.
            val adCache = AdManager.cachedInter
            if (adCache != null) {
                if (adCache.isLoaded()) {
                    adCache.listener = AdCallbackAdapter(runnable)
                    adCache.show(this@MaterialSlideActivity)
                } else {
                    AdManager.cachedInter = null
                    runnable.run()
                }
            } else {
                AdManager.cachedInter = null
                runnable.run()
            }
        } else {
            // With all ads off, the wallpaper is applied at once.
            runnable.run()
        }
    }

    /**
     * Shows the loading state, turns position into the home and lock flags, logs one event per
     * target and starts loading the current entry as a bitmap. Any position other than 0, 1 or 2
     * leaves both flags false and logs nothing. An entry that is neither Int nor WallpaperBean
     * starts no load.
     */
    private fun runSetWallpaper(
        activity: MaterialSlideActivity, position: Int
    ) {
        activity.showLoading()
        // currentIndex is read when the runnable runs, which can be after an ad has closed, so the
        // entry used is the page shown at that moment.
        val data = activity.dataList[activity.currentIndex]
        var home = false
        var lock = false
        // For example, position 2 sets both home and lock to true, so the target applies the image
        // to both screens.
        when (position) {
            0 -> {
                home = true
                lock = false
                val bundle: Bundle? = if ("".isNotEmpty()) {
                    bundleOf("error_msg" to "")
                } else {
                    null
                }
                // The shared Analytics.firebaseAnalytics is used if present; otherwise an instance
                // is fetched and stored there, so later events reuse it. Every analytics block in
                // this class follows the same pattern.
                val analytics = Analytics.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent("wallpaper_set_home", bundle)
                } else {
                    val instance = FirebaseAnalytics.getInstance(activity)
                    Analytics.firebaseAnalytics = instance
                    instance?.logEvent("wallpaper_set_home", bundle)
                }
            }

            1 -> {
                lock = true
                home = false
                val bundle: Bundle? = if ("".isNotEmpty()) {
                    bundleOf("error_msg" to "")
                } else {
                    null
                }
                val analytics = Analytics.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent("wallpaper_set_lock", bundle)
                } else {
                    val instance = FirebaseAnalytics.getInstance(activity)
                    Analytics.firebaseAnalytics = instance
                    instance?.logEvent("wallpaper_set_lock", bundle)
                }
            }

            2 -> {
                home = true
                lock = true
                val bundle: Bundle? = if ("".isNotEmpty()) {
                    bundleOf("error_msg" to "")
                } else {
                    null
                }
                val analytics = Analytics.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent("wallpaper_set_both", bundle)
                } else {
                    val instance = FirebaseAnalytics.getInstance(activity)
                    Analytics.firebaseAnalytics = instance
                    instance?.logEvent("wallpaper_set_both", bundle)
                }
            }
        }
        when (data) {
            is Int -> {
                // Glide is started from an IO coroutine on the lifecycle scope. The two lambdas
                // pass 1 or 0 to showCompletePop, which moves to the UI thread itself, so the
                // target may call either lambda from any thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val drawableRes = data as Int
                    val callback = { activity.showCompletePop(1) }
                    val fallbackCallback = { activity.showCompletePop(0) }

                    Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(drawableRes)
                        .into(ResWallpaperTarget(activity, home, lock, callback, fallbackCallback))
                }
            }

            is WallpaperBean -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Same flow as the resource case, but the image is loaded from the entry's
                    // imgUrl into a UrlWallpaperTarget.
                    val imgUrl = (data as WallpaperBean).imgUrl
                    val callback = { activity.showCompletePop(1) }
                    val fallbackCallback = { activity.showCompletePop(0) }

                    Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(imgUrl)
                        .into(UrlWallpaperTarget(activity, home, lock, callback, fallbackCallback))
                }
            }
        }


        /*补充加载一条set wallpaper插页*/
        val options = AdPositionManager.wallpaperPositions2

        // After the set has started, the next interstitial is prepared so the following set can
        // show one. When topOpen is 1 this happens only if allAdEnabled is also 1; otherwise the
        // AdManager path in the else branch is used.
        if (AdPositionManager.topOpen == 1) {
            if (AdPositionManager.allAdEnabled == 1) {
                val listener = EmptyRunnable.INSTANCE
                val ad = InterstitialHolder.interstitialAd
                if (ad == null) {
                    // Created only when none exists and kept in InterstitialHolder, so
                    // setWallpaper can find and show it on a later set.
                    InterstitialHolder.interstitialAd = ATInterstitial(this, "YOUR_TOPON_PLACEMENT_ID")
                }
                InterstitialHolder.interstitialAd?.apply {
                    // This replaces any listener on the ad, including the close listener
                    // setWallpaper attached; setWallpaper attaches its own again before each show.
                    setAdListener(InterstitialLoggingListener(listener))
                    if (!isAdReady) {
                        // A ready ad is kept. With no status object a load starts, and with a
                        // status that is not loading a load also starts; a load already in
                        // progress is left alone, so requests are not doubled.
                        val checkAdStatus = checkAdStatus()
                        if (checkAdStatus != null) {
                            if (!checkAdStatus.isLoading) {
                                Log.e("aaa", "log: -- 日志 --   开始加载 -- ")
                                load()
                            }
                        } else {
                            load()
                            Log.e("aaa", "log: -- 日志 --   加载 topOn 插页 -- ")
                        }
                    } else {
                        Log.e("aaa", "log: -- 日志 --  有可用的广告 无需加载 --- ")
                    }
                }
            }
        } else {
            // A loaded cached interstitial is reused. Otherwise retryCount is reset and a new
            // cache is built from wallpaperPositions2, but only when that list is non-empty.
            val hasCache = AdManager.cachedInter?.isLoaded() == true
            if (!hasCache) {
                AdManager.retryCount = 0
                if (!options.isNullOrEmpty()) {
                    val positionId = options.first().positionId
                    // Two-level weighted pick. Records are grouped by adv, a group is chosen by
                    // the ratio of its first record, and then a record inside that group is chosen
                    // by type_ratio. For example, A(adv x, ratio 3), B(adv x) and C(adv y, ratio
                    // 1) give groups [A,B] and [C] with weights [3,1] for pickWeightedIndex. The
                    // groups list is built once, so weight indexes line up with it whatever the
                    // HashMap order.
                    val selected: Position? = if (AdPositionManager.adEnabled && options.isNotEmpty()) {
                        val firstPositionId = options[0].positionId
                        val advGroups = HashMap<Any?, MutableList<Position>>()
                        for (record in options) {
                            val group = advGroups[record.adv]
                            group?.add(record)
                            if (group == null) {
                                advGroups[record.adv] = mutableListOf(record)
                            }
                        }
                        val groups = advGroups.map { it.value }
                        val selectedGroup = groups[AdPositionManager.pickWeightedIndex(groups.map {
                            it.firstOrNull()?.ratio ?: 0
                        })]
                        val pos =
                            selectedGroup[AdPositionManager.pickWeightedIndex(selectedGroup.map { it.type_ratio })]
                        // The chosen record's positionId is overwritten with the first option's
                        // positionId, which changes that record in the shared options list.
                        pos.positionId = firstPositionId
                        pos
                    } else {
                        null
                    }
                    if (selected != null) {
                        // The cache gets the chosen pos_id and the first option's positionId, is
                        // stored in AdManager.cachedInter so setWallpaper can show it, and starts
                        // loading at once. When adEnabled is false no record is selected and no
                        // cache is made.
                        val adCache = InterstitialAdCache(
                            activity, selected.pos_id, positionId
                        )
                        AdManager.cachedInter = adCache
                        adCache.listener = Analytics()
                        adCache.load()
                    }
                }
            } else {
                Log.e("aaa", "log: -- 日志 --   复用 set wallpaper 插页广告 ~")
            }
        }
    }


    /**
     * position here is the result code from the Glide targets, 1 or 0, not the set target.
     * Everything runs in runOnUiThread because the targets may call back off the main thread. The
     * loading state is cleared, the result is logged, and PopComplete is shown with the code.
     */
    fun showCompletePop(position: Int) {
        runOnUiThread {
            dismissLoading()

            val bundle: Bundle? = if ("".isNotEmpty()) {
                bundleOf("error_msg" to "")
            } else {
                null
            }
            val analytics = Analytics.firebaseAnalytics
            if (analytics != null) {
                analytics.logEvent("wallpaper_set_result", bundle)
            } else {
                val instance = FirebaseAnalytics.getInstance(this@MaterialSlideActivity)
                Analytics.firebaseAnalytics = instance
                instance?.logEvent("wallpaper_set_result", bundle)
            }

            val popupInfo = PopupInfo()
            popupInfo.b = false
            popupInfo.a = false
            popupInfo.c = 22
            val popupView = PopComplete(this@MaterialSlideActivity, position)
            popupView.popupInfo = popupInfo
            popupView.show()
        }
    }

    override fun finish() {
        super.finish()
        LogUtil.log("log: -- 日志 --  ", "finish", "aaa")
    }

    /**
     * Mixed list of Int drawable IDs and WallpaperBean entries, shared by reference with the
     * adapter. Paging and ad removal change it in place, then assign it to datas again and notify.
     */
    var dataList: ArrayList<Any> = arrayListOf()
    /**
     * Start wallpaper: a drawable ID found with indexOf when type is 0, otherwise compared with
     * WallpaperBean.id.
     */
    private var id = R.mipmap.iv1


    /**
     * Read from the "type" extra; 0 selects the drawable-ID lookup in initView, and any other
     * value selects the WallpaperBean id match.
     */
    private var type = 0


    override fun onDestroy() {
        super.onDestroy()
        LogUtil.log("log: -- 日志 --  ", "onDestroy", "aaa")
    }


    override fun initData() {
        mBinding.textView.setOnClickListener {
            showWallpaperPopup(this@MaterialSlideActivity, it)
        }

        // When true arrives, the current page is removed from dataList. The value is set back to
        // null after any non-null emission, so one event is handled once; false only resets, and
        // null is ignored.
        AdPositionManager.nativeAdClosed.observe(this@MaterialSlideActivity) {
            if (it != null) {
                if (it) {
                    if (currentIndex + 1 <= dataList.size - 1) {
                        // setCurrentItem moves currentIndex on at once, so the closed page's index
                        // is kept first; once it is removed, the next page takes that index.
                        val closedIndex = currentIndex
                        mBinding.viewPager.setCurrentItem(currentIndex + 1, false)
                        dataList.removeAt(closedIndex)
                        mBinding.viewPager.setCurrentItem(closedIndex, false)
                    } else {
                        // On the last page the last entry is removed and the new last page is
                        // shown; for example, size 5 at index 4 removes index 4 and shows index 3.
                        dataList.removeLast()
                        mBinding.viewPager.setCurrentItem(dataList.size - 1, false)
                    }


                    viewPagerAdapter.datas = dataList
                    viewPagerAdapter.notifyDataSetChanged()
                }
                AdPositionManager.nativeAdClosed.value = null
            }

        }

    }

    /**
     * Missing extras, or missing keys, leave the defaults R.mipmap.iv1, 0 and -1.
     */
    override fun initParams(extras: Bundle?) {
        super.initParams(extras)
        if (extras != null) {
            this.id = extras.getInt("id", R.mipmap.iv1)
            this.type = extras.getInt("type", 0)
            this.pageNo = extras.getInt("pageNo", -1)
        }
    }

    override fun initView() {
        isShowToolbar(false)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
        }.init()

        dataList = getWallpaperModel().getLocalWallpapers(AppUtils.localWallpapers, 1) as ArrayList<Any>

        mBinding.imageView.setOnClickListener {
            finish()
        }


        viewPagerAdapter = WallpaperAdapter(this, dataList)
        mBinding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = viewPagerAdapter
            // Records currentIndex and shows the set button only for Int and WallpaperBean
            // entries, hiding it for any other entry type.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentIndex = position
                    if (dataList[position] is Int) {
                        mBinding.textView.visibility = View.VISIBLE
                    } else if (dataList[position] is WallpaperBean) {
                        mBinding.textView.visibility = View.VISIBLE
                    } else {
                        mBinding.textView.visibility = View.GONE
                    }

                    playPosition(position)
                }
            })
        }
        // For type 0, indexOf gives the position of the drawable ID, or -1 if it is absent.
        // Otherwise the loop keeps the last WallpaperBean whose id matches, and 0 if none does;
        // for example, a match at index 4 opens the pager on page 4.
        var scrollIndex = 0
        when (type) {
            0 -> {
                scrollIndex = dataList.indexOf(id)
            }

            else -> {
                for ((index, b) in dataList.withIndex()) {
                    if (b is WallpaperBean) {
                        if (b.id == id) {
                            scrollIndex = index
                        }
                    }
                }
            }
        }

        // Set directly as well as through onPageSelected, so the index is correct before any page
        // callback runs.
        currentIndex = scrollIndex

        mBinding.viewPager.setCurrentItem(scrollIndex, false)

        mBinding.viewPager.post {
            playPosition(scrollIndex)
        }

        val errorMsg = ""

        val bundle: Bundle? = if (errorMsg.isNotEmpty()) {
            bundleOf("error_msg" to errorMsg)
        } else {
            null
        }
        // wallpaper_detail is logged once each time the view is set up, with a null bundle because
        // errorMsg is empty.
        val analytics = Analytics.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("wallpaper_detail", bundle)
        } else {
            val instance = FirebaseAnalytics.getInstance(this)
            Analytics.firebaseAnalytics = instance
            instance?.logEvent("wallpaper_detail", bundle)
        }

        // pageNo is advanced before the request is made, and new items are appended to the same
        // list the adapter shows. Whatever the outcome, the load ends so the next end loads again.
        mBinding.refreshLayout.onLoadMore {
            pageNo += 1
            this@MaterialSlideActivity.launchAndCollect({
                getWallpaperModel().getWallpaperList(pageNo)
            }) { onSuccess = { list ->
                dataList.addAll(list)
                viewPagerAdapter.datas = dataList
                viewPagerAdapter.notifyDataSetChanged()
            }; onComplete = { finishLoadMore() } }
        }
    }

    /**
     * Inflates the layout and looks up the four required children in order: back, pageRefresh,
     * setWallpaper and viewPager2. missingId always holds the ID being looked up, so the exception
     * names the first view that is missing. The root is cast to ConstraintLayout, and the views
     * are passed to PageListBinding in that order.
     */
    override fun getViewBinding(): PageListBinding {
        val view = layoutInflater.inflate(R.layout.activity_material_slide_activiity, null, false)
        var missingId = R.id.back
        val imageView = ViewBindings.findChildViewById(view, R.id.back) as ImageView?
        if (imageView != null) {
            missingId = R.id.pageRefresh
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.pageRefresh) as PageRefreshLayout?
            if (refreshLayout != null) {
                missingId = R.id.setWallpaper
                val textView = ViewBindings.findChildViewById(view, R.id.setWallpaper) as TextView?
                if (textView != null) {
                    missingId = R.id.viewPager2
                    val viewPager = ViewBindings.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                    if (viewPager != null) {
                        return PageListBinding(view as ConstraintLayout, imageView, refreshLayout, textView, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Clicks are debounced by 500 ms through the shared AppConfig.lastClickTime, which is updated
     * even for ignored clicks. Clicks at 1000, 1300 and 1700 ms: the second is 300 ms after the
     * first and is ignored, and the third is 400 ms after the second and is ignored too.
     */
    private fun showWallpaperPopup(activity: MaterialSlideActivity, view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val isFastClick = currentTimeMillis - AppConfig.lastClickTime < 500L
        AppConfig.lastClickTime = currentTimeMillis
        if (isFastClick) {
            return
        }

        val bundle: Bundle? = if ("".isNotEmpty()) {
            bundleOf("error_msg" to "")
        } else {
            null
        }
        val analytics = Analytics.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("wallpaper_set", bundle)
        } else {
            val instance = FirebaseAnalytics.getInstance(activity)
            Analytics.firebaseAnalytics = instance
            instance?.logEvent("wallpaper_set", bundle)
        }

        val popupInfo = PopupInfo()
        popupInfo.c = 22
        val popupView = PopWallpaper(activity, object : PopupListener {
            override fun onResult(data: Any?) {
                // A result that is not a Number throws here; the popup sends the chosen option as
                // a number.
                val type = (data as Number).toInt()
                // Result 3 sets nothing; any other value is passed on as the target 0, 1 or 2.
                // wallpaper_set_both is logged here for the both target only, before
                // runSetWallpaper logs its own per-target event.
                if (type != 3) {
                    if (type == 2) {
                        val setBothAnalytics = Analytics.firebaseAnalytics
                        if (setBothAnalytics != null) {
                            setBothAnalytics.logEvent("wallpaper_set_both", null)
                        } else {
                            val instance = FirebaseAnalytics.getInstance(activity)
                            Analytics.firebaseAnalytics = instance
                            instance?.logEvent("wallpaper_set_both", null)
                        }
                    }
                    activity.setWallpaper(type)
                }
            }
        })
        popupView.popupInfo = popupInfo
        popupView.show()
    }
}
