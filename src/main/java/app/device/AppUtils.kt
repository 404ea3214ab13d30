/*
 * Process-wide object holding UI state the screens share: a refresh flag, the last VPN profile,
 * two endless rotation animations and the bundled wallpaper resource ids. It also checks whether
 * the user is at a lit, unlocked screen, and it opens the privacy policy page.
 */
package app.device

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.dorvevio.model_base.ui.WebViewActivity
import com.simply.masterplus.R
import org.strongswan.android.data.VpnProfile

/**
 * Device and app helpers shared by the screens.
 */
object AppUtils {
    /** False while a refresh runs without the state re-sync in onResume. */
    @JvmField
    var enabled: Boolean = true

    /** The profile last handed to the VPN service. */
    @JvmField
    var currentProfile: VpnProfile? = null

    /** Endless clockwise turn of the status badge while connecting. */
    @JvmField
    val rotateClockwise: Animation = rotate(0f, 360f)

    /** Endless counter-clockwise turn of the status background while connecting. */
    @JvmField
    val rotateCounterClockwise: Animation = rotate(360f, 0f)

    /** The wallpapers shipped with the app, shown before the remote pages. */
    @JvmField
    val localWallpapers: List<Int> = listOf(
        R.mipmap.iv1, R.mipmap.iv2, R.mipmap.iv3, R.mipmap.iv4
    )

    /**
     * Both animations pivot on the view's centre (0.5 of its own width and height), turn a full
     * 360 degrees every 1000 ms at constant speed, and repeat until cancelled.
     */
    private fun rotate(from: Float, to: Float): Animation {
        val animation = RotateAnimation(
            from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1000L
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        return animation
    }

    /** The screen is on and not locked. */
    @JvmStatic
    fun isUserActive(context: Context): Boolean {
        // A missing PowerManager counts as interactive and a missing KeyguardManager as unlocked,
        // so without either service the result is true.
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        val interactive = power?.isInteractive ?: true
        val locked = keyguard?.isKeyguardLocked ?: false
        return interactive && !locked
    }

    /** Opens the privacy policy page. */
    @JvmStatic
    fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so service and application contexts get the flag.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
