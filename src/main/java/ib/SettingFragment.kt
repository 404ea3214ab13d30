/*
 * Wires two rows of the settings layout once the view exists. One row starts MaterialSlideActivity
 * with extras for the first local wallpaper, type 0 and page -1. The other row passes the context
 * to AppUtils.openPrivacyPolicy. createBinding inflates the layout itself, and initData and
 * initParams do nothing.
 */
package ib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.device.AppUtils
import com.dorvevio.vpn.ui.MaterialSlideActivity
import com.simply.masterplus.R

/**
 * MainActivity's second page: opens the wallpapers (from the first local one) and the privacy
 * policy.
 */
class SettingFragment : BaseFragment<ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // ViewBinding has the single method getRoot, so this lambda returns the inflated view as
        // the root without a generated binding class.
        return ViewBinding { view }
    }

    override fun initView() {
        requireView().findViewById<View>(R.id.settingWallpaper).setOnClickListener {
            val intent = Intent(requireContext(), MaterialSlideActivity::class.java)
            // first() throws if localWallpapers is empty, so the list must hold an entry before
            // this row is tapped.
            intent.putExtra("id", AppUtils.localWallpapers.first())
            intent.putExtra("type", 0)
            intent.putExtra("pageNo", -1)
            startActivity(intent)
        }
        requireView().findViewById<View>(R.id.settingPrivacy).setOnClickListener {
            AppUtils.openPrivacyPolicy(requireContext())
        }
    }

    override fun initData() {
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }
}
