/*
 * Runs a VPN connect screen: it builds its view binding by hand, binds to VpnStateService in
 * initView, and renders the service's state and error state through updateVpnState and
 * updateStateUi. A state listener is registered on the service when it connects and again in each
 * onStart, and removed in onStop, so state changes flow back into the fragment. startConnect shows
 * connecting visuals and starts a timeout timer when the user triggered it, then launches the
 * connect flow. On success or disconnect the code may show an interstitial before running a
 * follow-up callback, depending on AdPositionManager flags. onActivityResult carries the flow on
 * after request codes 100, 8 and 101.
 */
package app.vpn

import app.ads.AdPositionManager
import app.ads.manager.AdManager
import analytics.Analytics
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.binding.FullAdBinding
import com.blankj.utilcode.util.Utils
import com.dorvevio.model_base.net.launchAndCollect
import com.dorvevio.model_base.net.launchWithNoData
import com.dorvevio.vpn.ui.success.SuccessActivity
import com.simply.masterplus.R
import com.valtavo.master.model_ad.view.AdView
import org.strongswan.android.Interval
import app.device.AppUtils
import app.ads.callbacks.InterstitialCloseListener
import app.ads.callbacks.InterstitialHolder
import app.ui.listeners.ViewRefreshTask
import java.util.concurrent.TimeUnit
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.service.VpnUnConnectService
import app.prefs.PrefsConfig
import com.blankj.utilcode.util.ServiceUtils
import app.vpn2.LatencyViewModel
import androidx.viewbinding.ViewBindings
import com.lxj.xpopup.core.BasePopupView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

class VpnFragment : BaseFragment<FullAdBinding>() {

    /**
     * Set in initView; every analytics call is wrapped in appContext?.let, so events are skipped
     * while this is null.
     */
    var appContext: Context? = null
    /**
     * Holds requireActivity() from initView and is the window checked for finishing, destroyed and
     * decor visibility before an interstitial is shown on it.
     */
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, which is why every
     * access goes through a safe call.
     */
    @JvmField
    var vpnService: VpnStateService? = null
    /**
     * True while the service reports CONNECTING or DISCONNECTING. It is also set true when VPN
     * permission is denied before a countdown starts. It is cleared on CONNECTED, DISABLED, errors
     * and cancelled results.
     */
    @JvmField
    var isBusy = false
    /**
     * Only one countdown is kept; startCountdown cancels the previous one before replacing it.
     */
    var countdownTimer: Interval? = null
    /**
     * Timeout timer for user-triggered connects only; startConnect cancels any earlier one before
     * starting a new 15000 ms timer.
     */
    var connectTimer: CountDownTimer? = null
    /**
     * Set true on every onActivityResult. While true, a CONNECTED or DISABLED update with
     * syncAnimState false leaves the rotation animations running.
     */
    var isAnimating = false
    /**
     * When true, the next DISABLED pass with syncAnimState skips the disconnect event and the
     * ad/callback. It is reset after every DISABLED pass, so it suppresses only one.
     */
    @JvmField
    var disconnectHandled = false
    /**
     * Wall-clock millis of the last user-triggered connect; 0 means there is no timed attempt.
     * reportErrorInfo resets it, so durations and reports are tied to one attempt.
     */
    var connectStartTime = 0L
    /**
     * Built in initView; onDestroy checks isInitialized before unbinding, because initView may not
     * have run.
     */
    lateinit var vpnConnectService: ServiceConnection
    lateinit var vpnStateChangeListener: VpnStateService.VpnStateListener
    val viewModel: LatencyViewModel by viewModels()
    /**
     * Passed to every reportErrorInfo call; loadServerInfo reads a local of the same name from
     * preferences and does not update this field.
     */
    @JvmField
    var serverName = ""
    @JvmField
    var popupView: BasePopupView? = null

    /**
     * Inflates fragment_vpn with the fragment's own layoutInflater, ignoring the inflater
     * argument. It then looks up eight required children in a fixed order. missingId is moved
     * forward before each lookup, so the exception names the first absent ID. For example, if
     * adView and changeServer are found but iconServer is not, the message carries iconServer's
     * resource name.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FullAdBinding {
        val view = layoutInflater.inflate(R.layout.fragment_vpn, parent, false)
        // 按顺序查找必需的视图，缺失时以资源名报错
        var missingId = R.id.adView
        val adView = ViewBindings.findChildViewById<AdView>(view, R.id.adView)
        if (adView != null) {
            missingId = R.id.changeServer
            val changeServer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.changeServer)
            if (changeServer != null) {
                missingId = R.id.iconServer
                val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iconServer)
                if (iconImage != null) {
                    missingId = R.id.iconStatus
                    val coverImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iconStatus)
                    if (coverImage != null) {
                        missingId = R.id.serverName
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.serverName)
                        if (titleText != null) {
                            missingId = R.id.statusBg
                            val imageBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.statusBg)
                            if (imageBadge != null) {
                                missingId = R.id.statusBg2
                                val starImage = ViewBindings.findChildViewById<ImageView>(view, R.id.statusBg2)
                                if (starImage != null) {
                                    missingId = R.id.statusName
                                    val ctaText = ViewBindings.findChildViewById<TextView>(view, R.id.statusName)
                                    if (ctaText != null) {
                                        // Views are passed by position, so they must follow the
                                        // constructor's parameter order. The root cast fails with
                                        // ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        return FullAdBinding(
                                            view as ConstraintLayout,
                                            adView,
                                            changeServer,
                                            iconImage,
                                            coverImage,
                                            titleText,
                                            imageBadge,
                                            starImage,
                                            ctaText,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Needs the binding to exist. The status button (statusBg) and the changeServer row get their
     * click handlers here.
     */
    override fun initParams(bundle: Bundle?) {
        binding.imageBadge.setOnClickListener(VpnToggleClickListener(this))
        binding.adContainer.setOnClickListener(VpnListClickListener(this))
    }

    /**
     * appContext and activity are assigned first, because the service callback and later analytics
     * and ad calls read them.
     */
    override fun initView() {
        appContext = this.requireContext()
        activity = this.requireActivity()

        binding.adView.showAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPositionManager.positionKey110107)
        // Registering the AdView as a lifecycle observer lets it follow this fragment's lifecycle
        // events.
        lifecycle.addObserver(binding.adView)

        vpnStateChangeListener = VpnStateChangeListener(this)
        vpnConnectService = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // The listener is registered before the null check, so a service that hands back a
                // null instance ends the callback with nothing registered and no UI update.
                vpnService = (service as VpnStateService.LocalBinder).getService()
                vpnService?.registerListener(vpnStateChangeListener)
                if (vpnService == null) return
                // Passive render (syncAnimState false): updates visuals and the helper service
                // without logging events, reporting or showing ads.
                updateVpnState(false)
                // 未连接且没有指定连接 ID 时自动发起连接
                if (vpnService?.getState() != VpnStateService.State.CONNECTED &&
                    PrefsConfig.Preferences.instance.sharedPrefs().getInt("connectId", DEFAULT_ID) == DEFAULT_ID
                ) {
                    // Not user-triggered, so no animation, no timeout timer and connectStartTime
                    // is left unchanged; a success from this connect is therefore not timed or
                    // reported unless an earlier timestamp is still pending.
                    startConnect(isUserTriggered = false)
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // The listener registered on the lost service is not unregistered here; later
                // onStop calls see vpnService null and skip unregistering.
                vpnService = null
            }
        }

        appContext?.let {
            val serviceIntent = Intent(it, VpnStateService::class.java)
            try {
                // Binds through the application context, the same one onDestroy uses for
                // unbindService. A failure is printed and swallowed, leaving vpnService null.
                Utils.getApp().bindService(serviceIntent, vpnConnectService, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
    }

    @JvmOverloads
    fun startConnect(vpnId: Int = PrefsConfig.Preferences.instance.sharedPrefs().getInt("vpnId", DEFAULT_ID), isUserTriggered: Boolean = true) {
        if (isUserTriggered) {
            binding.imageBadge.startAnimation(AppUtils.rotateClockwise)
            binding.starImage.startAnimation(AppUtils.rotateCounterClockwise)
            updateStateUi(VpnStateService.State.CONNECTING, false)
            connectStartTime = System.currentTimeMillis()
            connectTimer?.cancel()
            connectTimer = ConnectTimeoutTimer(this, 15000L).apply { start() }
        }

        // The launch happens for both user-triggered and automatic connects, with the chosen
        // vpnId.
        launchAndCollect(this, ConnectFlowBlock(this, vpnId, null), VpnInfoLaunchHandler(this, true))
    }

    companion object {
        /**
         * Fallback for the "vpnId" and "connectId" preferences. A stored connectId equal to this
         * value is what allows the automatic connect on service bind.
         */
        const val DEFAULT_ID = 0
    }

    /**
     * Refreshes the server row from preferences. The flag image is enqueued on Coil
     * asynchronously, circle-cropped, with icon_contry shown if loading fails. The title shows the
     * stored server name, or the change_server string when that name is empty.
     */
    fun loadServerInfo() {
        val prefs = PrefsConfig.Preferences.instance
        val flagUrl = prefs.sharedPrefs().getString("imageUrl", "")
        val iconServer = binding.iconImage
        val imageLoader = Coil.imageLoader(iconServer.context)
        val request = ImageRequest.Builder(iconServer.context)
        request.data(flagUrl)
        request.target(iconServer)
        request.transformations(CircleCropTransformation())
        request.error(R.mipmap.icon_contry)
        imageLoader.enqueue(request.build())
        val serverName = prefs.sharedPrefs().getString("serverName", "")
        if (serverName.isNotEmpty()) {
            binding.titleText.text = serverName
        } else {
            binding.titleText.text = getString(R.string.change_server)
        }
    }

    /**
     * Changes only images and label; running animations are left as they are.
     */
    fun showDisconnectingUi() {
        binding.imageBadge.setImageResource(R.mipmap.ing1)
        binding.starImage.setImageResource(R.mipmap.ing2)
        binding.coverImage.setImageResource(R.mipmap.icon_ing)
        binding.ctaText.text = getString(R.string.disconnect)
        binding.ctaText.setTextColor(Color.parseColor("#7948EA"))
    }

    /**
     * Maps a service state to the status visuals, with null meaning an error. Only CONNECTED and
     * DISABLED stop the animations, and only when syncAnimState is true or nothing is animating.
     * For example, after onActivityResult sets isAnimating, a CONNECTED update with false keeps
     * the rotation, while one with true clears it and resets the flag. States outside the four
     * handled ones change nothing.
     */
    fun updateStateUi(state: VpnStateService.State?, syncAnimState: Boolean) {
        if (state != null) {
            when (state) {
                VpnStateService.State.CONNECTED -> {
                    if (syncAnimState || !isAnimating) {
                        binding.imageBadge.clearAnimation()
                        binding.starImage.clearAnimation()
                        isAnimating = false
                    }
                    binding.imageBadge.setImageResource(R.mipmap.ing1)
                    binding.starImage.setImageResource(R.mipmap.ing2)
                    binding.coverImage.setImageResource(R.mipmap.icon_connected)
                    binding.ctaText.text = getString(R.string.connected)
                    binding.ctaText.setTextColor(Color.parseColor("#7948EA"))
                }

                VpnStateService.State.CONNECTING -> {
                    binding.imageBadge.setImageResource(R.mipmap.ing1)
                    binding.starImage.setImageResource(R.mipmap.ing2)
                    binding.coverImage.setImageResource(R.mipmap.icon_ing)
                    binding.ctaText.text = getString(R.string.connecting)
                    binding.ctaText.setTextColor(Color.parseColor("#7948EA"))
                }

                VpnStateService.State.DISCONNECTING -> {
                    showDisconnectingUi()
                }

                VpnStateService.State.DISABLED -> {
                    if (syncAnimState || !isAnimating) {
                        binding.imageBadge.clearAnimation()
                        binding.starImage.clearAnimation()
                        isAnimating = false
                    }
                    binding.imageBadge.setImageResource(R.mipmap.ing1)
                    binding.starImage.setImageResource(R.mipmap.ing2)
                    binding.coverImage.setImageResource(R.mipmap.icon_ing)
                    binding.ctaText.text = getString(R.string.connect)
                    binding.ctaText.setTextColor(Color.parseColor("#7948EA"))
                }

                else -> {
                }
            }
        }

        // The error case always stops the animations and clears isBusy. The result screen opens
        // only on a live update (syncAnimState) with appContext set.
        if (state == null) {
            isBusy = false
            binding.imageBadge.clearAnimation()
            binding.starImage.clearAnimation()
            binding.imageBadge.setImageResource(R.mipmap.error1)
            binding.starImage.setImageResource(R.mipmap.error2)
            binding.coverImage.setImageResource(R.mipmap.icon_connect_error)
            binding.ctaText.text = getString(R.string.connect_error)
            binding.ctaText.setTextColor(Color.parseColor("#D4145A"))
            if (!syncAnimState) return
            if (appContext == null) return
            val vpnFragment = this@VpnFragment
            val extras = Bundle()
            extras.putInt("type", 2)
            val intent = Intent(vpnFragment.context, SuccessActivity::class.java)
            intent.putExtras(extras)
            // Request 101 with type 2; a RESULT_OK answer makes onActivityResult click the status
            // button again.
            vpnFragment.startActivityForResult(intent, 101)
        }
    }

    /**
     * First keeps VpnUnConnectService in step with the state. It is started when the state is
     * DISABLED (as a foreground service on Android O and later) and stopped if running for any
     * other state, including when vpnService is null. The outer catch swallows everything,
     * including requireContext failing after detach, so the UI update below still runs.
     */
    fun updateVpnState(syncAnimState: Boolean) {
        try {
            if (vpnService?.getState() == VpnStateService.State.DISABLED) {
                val serviceRunning = ServiceUtils.isServiceRunning(VpnUnConnectService::class.java.name)
                if (!serviceRunning) {
                    val context = requireContext()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(Intent(context, VpnUnConnectService::class.java))
                    } else {
                        context.startService(Intent(context, VpnUnConnectService::class.java))
                    }
                }
            } else {
                if (ServiceUtils.isServiceRunning(VpnUnConnectService::class.java.name)) {
                    val serviceIntent = Intent(requireContext(), VpnUnConnectService::class.java)
                    try {
                        Utils.getApp().stopService(serviceIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // A null vpnService gives a null error state, which is not NO_ERROR, so it falls into the
        // error branch.
        if (vpnService?.getErrorState() == VpnStateService.ErrorState.NO_ERROR) {
            updateStateUi(vpnService?.getState(), syncAnimState)
            // Only calls with syncAnimState true log events, report timings and run the
            // ad/callback paths; passive refreshes just set isBusy.
            when (vpnService?.getState()) {
                VpnStateService.State.CONNECTED -> {
                    isBusy = false
                    if (syncAnimState) {
                        // Firebase 上报：连接成功
                        appContext?.let { ctx ->
                            Analytics.logEvent(ctx, "vpn_connect_success")
                        }

                        // Integer division truncates: a start at 10000 ms and now at 14500 ms
                        // gives 4, which logs vpn_time06 and vpn_time_in.
                        val elapsedSeconds = (System.currentTimeMillis() - connectStartTime) / 1000

                        // Firebase 上报：连接时长分桶
                        if (connectStartTime != 0L) appContext?.let { ctx ->
                            val durationEventName = when {
                                // Boundaries overlap and the first match wins, so exactly 3 s logs
                                // vpn_time03 and 15 s logs vpn_time15. Above 15 no bucket is
                                // logged but vpn_time_out is; a negative value (clock moved back)
                                // logs no bucket and vpn_time_in.
                                elapsedSeconds in 0..3 -> "vpn_time03"
                                elapsedSeconds in 3..6 -> "vpn_time06"
                                elapsedSeconds in 6..9 -> "vpn_time09"
                                elapsedSeconds in 9..12 -> "vpn_time12"
                                elapsedSeconds in 12..15 -> "vpn_time15"
                                else -> null
                            }
                            durationEventName?.let { eventName ->
                                Analytics.logEvent(ctx, eventName)
                            }

                            // Firebase 上报：是否在 15s 内连接成功
                            val timeEventName = if (elapsedSeconds <= 15) "vpn_time_in" else "vpn_time_out"
                            Analytics.logEvent(ctx, timeEventName)
                        }

                        // reportErrorInfo resets connectStartTime to 0 after the upload. Both
                        // branches check that value, so only a timed connect is logged by time and
                        // reported, at most once.
                        if (connectStartTime != 0L) reportErrorInfo(elapsedSeconds, "Success", "Success", serverName)
                        // The success callback is either handed to an ad or run at once.
                        // limit110113 equal to 1 enables an ad, and topOpen equal to 1 uses the ad
                        // held in InterstitialHolder directly. The held ad is shown only when the
                        // host window is alive and visible and the ad is ready. Every other case
                        // runs the callback right away.
                        activity?.let { context ->
                            val successNavigationRunnable = SuccessNavigationRunnable(this@VpnFragment)
                            if (AdPositionManager.limit110113 == 1) {
                                if (AdPositionManager.topOpen == 1) {
                                    val highFloorInterstitialAd = InterstitialHolder.interstitialAd
                                    if (highFloorInterstitialAd != null) {
                                        if (!context.isFinishing && !context.isDestroyed && context.window.decorView.visibility == View.VISIBLE) {
                                            // The close listener wraps the callback, so navigation
                                            // waits for the interstitial to close.
                                            highFloorInterstitialAd.setAdListener(InterstitialCloseListener(successNavigationRunnable))
                                            if (highFloorInterstitialAd.isAdReady) {
                                                highFloorInterstitialAd.show(context, "YOUR_LINK_PLACEMENT_ID")
                                            } else {
                                                successNavigationRunnable.run()
                                            }
                                        } else {
                                            successNavigationRunnable.run()
                                        }
                                    } else {
                                        successNavigationRunnable.run()
                                    }
                                } else {
                                    // With topOpen other than 1, AdManager receives the callback
                                    // and decides when it runs.
                                    AdManager.showAd("linkInterAd", context, successNavigationRunnable)
                                }
                            } else {
                                successNavigationRunnable.run()
                            }
                        }
                    }
                }

                VpnStateService.State.CONNECTING -> {
                    isBusy = true
                }

                VpnStateService.State.DISCONNECTING -> {
                    isBusy = true
                }

                VpnStateService.State.DISABLED -> {
                    isBusy = false
                    // Same gating as the success path, but keyed on limit110112 with the
                    // disconnect placement and an ActionRunnable with argument 0.
                    if (syncAnimState && !disconnectHandled) {
                        // Firebase 上报：断开成功
                        appContext?.let { ctx ->
                            Analytics.logEvent(ctx, "vpn_disconnect_success")
                        }
                        activity?.let { context ->
                            val disconnectCallback = ActionRunnable(this@VpnFragment, 0)
                            if (AdPositionManager.limit110112 == 1) {
                                if (AdPositionManager.topOpen == 1) {
                                    val highFloorInterstitialAd = InterstitialHolder.interstitialAd
                                    if (highFloorInterstitialAd != null) {
                                        if (!context.isFinishing && !context.isDestroyed && context.window.decorView.visibility == View.VISIBLE) {
                                            highFloorInterstitialAd.setAdListener(InterstitialCloseListener(disconnectCallback))
                                            if (highFloorInterstitialAd.isAdReady) {
                                                highFloorInterstitialAd.show(context, "YOUR_DISCONNECT_PLACEMENT_ID")
                                            } else {
                                                disconnectCallback.run()
                                            }
                                        } else {
                                            disconnectCallback.run()
                                        }
                                    } else {
                                        disconnectCallback.run()
                                    }
                                } else {
                                    AdManager.showAd("disInterAd", context, disconnectCallback)
                                }
                            } else {
                                disconnectCallback.run()
                            }
                        }
                    }
                    // Runs for every DISABLED update, live or passive.
                    disconnectHandled = false
                }

                else -> {
                }
            }
        } else {
            isBusy = false
            // While AppUtils.enabled is false, onResume and cancelled results skip the passive
            // refresh, which keeps the error visuals. onResume sets it true again after its check,
            // so exactly one resume is skipped.
            AppUtils.enabled = false
            updateStateUi(null, syncAnimState)

            if (syncAnimState) {
                // Firebase 上报：连接失败
                appContext?.let { ctx ->
                    Analytics.logEvent(ctx, "vpn_connect_fail")
                }
            }

            // The failure is reported only for a timed attempt. The error state's name is used as
            // both code and message, and "empty" when the service is gone.
            if (syncAnimState && connectStartTime != 0L) {
                val elapsedSeconds = (System.currentTimeMillis() - connectStartTime) / 1000
                val errorState = vpnService?.getErrorState()
                if (errorState != null) {
                    reportErrorInfo(elapsedSeconds, errorState.name, errorState.name, serverName)
                } else {
                    reportErrorInfo(elapsedSeconds, "empty", "empty", serverName)
                }
            }
        }
    }

    /**
     * Runs the upload in a launch tied to this fragment. connectStartTime is cleared inside the
     * same block after uploadErrorInfo returns, so the reset is asynchronous to the caller.
     */
    fun reportErrorInfo(elapsedSeconds: Long, errCode: String, errMsg: String, serverName: String) {
        launchWithNoData(this@VpnFragment) {
            viewModel.uploadErrorInfo(elapsedSeconds, errCode, errMsg, serverName)
            connectStartTime = 0L
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Set for every result, before the request code is checked, so later passive
        // CONNECTED/DISABLED renders keep animations running.
        isAnimating = true

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    data?.let {
                        // Missing extra gives 0, the same as DEFAULT_ID.
                        val targetVpnId = it.getIntExtra("connectId", 0)
                        try {
                            // VpnService.prepare returns an intent when the user must still grant
                            // VPN consent; that prompt comes back as request 8. The targetVpnId is
                            // not passed on, so request 8 connects with the "vpnId" preference.
                            // Any exception here is ignored.
                            val vpnIntent = VpnService.prepare(requireContext())
                            if (vpnIntent != null) {
                                startActivityForResult(vpnIntent, 8)
                            } else {
                                startConnect(vpnId = targetVpnId)
                            }
                        } catch (e: Exception) {
                        }
                    } ?: run {
                        isBusy = false
                    }
                }

                8 -> {
                    val prefs = PrefsConfig.Preferences.instance
                    // noAuthorization is stored when consent was denied earlier. Granting
                    // afterwards logs vpn_power_yes once and clears the flag.
                    if (prefs.sharedPrefs().getBoolean("noAuthorization", false)) {
                        appContext?.let { ctx ->
                            Analytics.logEvent(ctx, "vpn_power_yes")
                        }
                        prefs.putBoolean("noAuthorization", false)
                    }

                    appContext?.let { ctx ->
                        Analytics.logEvent(ctx, "vpn_power_success")
                    }
                    // User-triggered connect with the "vpnId" preference, so it is timed and
                    // animated.
                    startConnect()
                }

                101 -> {
                    // Re-runs whatever click listener initParams put on the status button.
                    binding.imageBadge.performClick()
                }
            }
        } else {
            // Any non-OK result first clears isBusy and does a passive refresh when enabled and a
            // state is known.
            isBusy = false
            if (AppUtils.enabled && vpnService != null && vpnService?.getState() != null) {
                updateVpnState(false)
            }
            if (requestCode == 8) {
                appContext?.let { ctx ->
                    Analytics.logEvent(ctx, "vpn_power_no")
                }
                PrefsConfig.Preferences.instance.putBoolean("noAuthorization", true)
                // A denied consent re-marks the screen busy and shows connecting visuals with
                // rotation, unlike other cancelled results.
                isBusy = true
                binding.imageBadge.startAnimation(AppUtils.rotateClockwise)
                binding.starImage.startAnimation(AppUtils.rotateCounterClockwise)
                binding.imageBadge.setImageResource(R.mipmap.ing1)
                binding.starImage.setImageResource(R.mipmap.ing2)
                binding.coverImage.setImageResource(R.mipmap.icon_ing)
                binding.ctaText.text = getString(R.string.connecting)
                // Action 1 runs the link-ad gate and ViewRefreshTask when the countdown finishes.
                startCountdown(1, 7L)
            }
        }
    }

    override fun onDestroy() {
        // The bind made in initView is undone whether or not the service is connected now.
        if (::vpnConnectService.isInitialized) {
            Utils.getApp().unbindService(vpnConnectService)
        }
        // Unbinding runs before super.onDestroy, while the fragment's fields are still set.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Everything in this block, including analytics, the IP refresh and the server row reload,
        // happens only when AppUtils.isUserActive returns true.
        appContext?.let { ctx ->
            if (AppUtils.isUserActive(ctx)) {
                Analytics.logEvent(ctx, "vpn")

                viewModel.startIpRefresh()

                // This check must run before AppUtils.enabled is set true below; otherwise the
                // refresh after an error would not be skipped.
                if (AppUtils.enabled && vpnService != null && vpnService?.getState() != null) {
                    updateVpnState(false)
                }
                AppUtils.enabled = true
                loadServerInfo()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is also registered in onServiceConnected, so it is registered again on each
        // stop/start cycle. How duplicate registrations behave depends on VpnStateService.
        vpnService?.registerListener(vpnStateChangeListener)
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no state callbacks reach the fragment while it is
        // stopped.
        vpnService?.unregisterListener(vpnStateChangeListener)
        super.onStop()
    }

    /**
     * Replaces any running countdown and runs an action when it finishes. Action 1 goes through
     * the same limit110113/topOpen ad gate as a successful connect, with a ViewRefreshTask as the
     * callback. Action 2 disconnects the bound service, if any.
     */
    fun startCountdown(action: Int, totalSeconds: Long) {
        countdownTimer?.cancel()

        val timer = Interval(0L, 1L, TimeUnit.SECONDS, totalSeconds)

        // Ties the timer to this fragment's ON_DESTROY event so it does not outlive the fragment.
        timer.life(this@VpnFragment, Lifecycle.Event.ON_DESTROY)

        // No per-tick work; only the finish handler matters.
        timer.subscribe { }

        timer.finish {
            when (action) {
                1 -> {
                    activity?.let { context ->
                        val refreshAction = ViewRefreshTask(this@VpnFragment, 1)
                        if (AdPositionManager.limit110113 == 1) {
                            if (AdPositionManager.topOpen == 1) {
                                val highFloorInterstitialAd = InterstitialHolder.interstitialAd
                                // A missing held ad falls through to the run branch and executes
                                // refreshAction directly, the same result as the explicit null
                                // checks in updateVpnState.
                                highFloorInterstitialAd?.let { ad ->
                                    if (context.isFinishing.not() && context.isDestroyed.not() && context.window.decorView.visibility == View.VISIBLE) {
                                        ad.setAdListener(InterstitialCloseListener(refreshAction))
                                        if (ad.isAdReady) {
                                            ad.show(context, "YOUR_LINK_PLACEMENT_ID")
                                        } else {
                                            refreshAction.run()
                                        }
                                    } else {
                                        refreshAction.run()
                                    }
                                } ?: run {
                                    refreshAction.run()
                                }
                            } else {
                                AdManager.showAd("linkInterAd", context, refreshAction)
                            }
                        } else {
                            refreshAction.run()
                        }
                    }
                }
                2 -> {
                    vpnService?.disconnect()
                }
            }
        }

        // Stored before starting so that the next startCountdown call can cancel it.
        countdownTimer = timer
        timer.start()
    }
}
