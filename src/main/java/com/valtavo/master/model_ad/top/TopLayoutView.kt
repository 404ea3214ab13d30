/*
 * Builds the on-screen view for one native ad when it is constructed: it inflates a layout picked
 * by the scenario string into itself, finds the title, description, call-to-action, source, media,
 * icon, logo and close views, clears them, then fills them from the ad's material. prepareInfo
 * records which child view plays which role, along with the main image and the clickable views.
 * Express ads show only the media view supplied by the ad. Other ads get an icon, choice logo,
 * video or main image and texts. In one scenario the close view hides this view and raises the
 * shared closed flag.
 */
package com.valtavo.master.model_ad.top

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdLayoutIds
import app.ads.AdPositionManager
import app.ads.AdViewIds
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd

/**
 * All work runs from init, so scenario and nativeAd must be supplied at construction; the view is
 * filled once and never rebuilt.
 */
class TopLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val scenario: String,
    private val nativeAd: NativeAd
) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Replaced with a fresh instance at the start of createView, and holds the role-to-view
     * mapping built below.
     */
    var prepareInfo: ATNativePrepareInfo? = null
    /**
     * Cleared at the start of createView and filled only for non-express ads; this same list
     * instance is handed to prepareInfo, so later changes to it show through there.
     */
    var mClickView: MutableList<View> = mutableListOf()
    
    init {
        createView()
    }
    
    private fun createView() {
        this.mClickView.clear()
        this.prepareInfo = ATNativePrepareInfo()
        // 按场景选择布局
        when {
            scenario == "f632922e71b157" -> {
                LayoutInflater.from(getContext()).inflate(AdLayoutIds.top_small_ad_layout, this)
            }
            scenario == "f632922d36ea76" -> {
                LayoutInflater.from(getContext()).inflate(AdLayoutIds.top_wallpaper_ad_layout, this)
            }
            scenario == "f632922c096f1a" -> {
                LayoutInflater.from(getContext()).inflate(AdLayoutIds.top_big_inter_layout, this)
            }
            scenario == "f632922e001645" -> {
                LayoutInflater.from(getContext()).inflate(AdLayoutIds.top_center_ad_layout, this)
            }
            else -> {
                LayoutInflater.from(getContext()).inflate(AdLayoutIds.top_small_ad_layout, this)
            }
        }
        
        // These lookups only work after the inflate above has added the layout as a child of this
        // view.
        val titleView = findViewById<TextView>(AdViewIds.native_ad_title)
        val descView = findViewById<TextView>(AdViewIds.native_ad_desc)
        val ctaButton = findViewById<TextView>(AdViewIds.native_ad_install_btn)
        val sourceView = findViewById<TextView>(AdViewIds.native_ad_from)
        val imagePortraitGroup = findViewById<FrameLayout>(AdViewIds.native_ad_content_image_area)
        val adIconView = findViewById<FrameLayout>(AdViewIds.native_ad_image)
        val advertiserLableIv = findViewById<ATNativeImageView>(AdViewIds.native_ad_logo)
        val closeIv = findViewById<ImageView>(AdViewIds.close)
        // Only this scenario wires the close view; in the others the close view gets no click
        // listener here.
        if(scenario == "f632922c096f1a"){
            closeIv.setOnClickListener { close() }
        }
        
        // Roles are registered before any content is loaded, so prepareInfo points at the views
        // whether or not they end up visible.
        prepareInfo?.let {
            it.setTitleView(titleView)
            it.setIconView(adIconView)
            it.setAdFromView(sourceView)
            it.setCtaView(ctaButton)
            it.setDescView(descView)
        }
        titleView.text = ""
        descView.text = ""
        ctaButton.text = ""
        sourceView.text = ""
        
        
        titleView.text = ""
        imagePortraitGroup.removeAllViews()
        adIconView.removeAllViews()
        advertiserLableIv.setImageDrawable(null)
        
        // The media view may be null; below, a non-null one is preferred over the static main
        // image.
        val adObject = nativeAd.getAdMaterial()
        
        val videoView: View? = adObject.getAdMediaView(imagePortraitGroup, imagePortraitGroup.width)
        
        
        // For express ads the SDK supplies the rendered content, so the own text and icon views
        // are hidden. The media view is first detached from any previous parent, because Android's
        // addView throws if the child already has one.
        if (nativeAd.isNativeExpress) {
            titleView.visibility = View.GONE
            descView.visibility = View.GONE
            ctaButton.visibility = View.GONE
            advertiserLableIv.visibility = View.GONE
            adIconView.visibility = View.GONE
            videoView?.apply {
                parent?.let {
                    (it as ViewGroup).removeView(this)
                }
            }
            // 添加视频View
            imagePortraitGroup.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        } else {
            
            titleView.visibility = View.VISIBLE
            descView.visibility = View.VISIBLE
            ctaButton.visibility = View.VISIBLE
            advertiserLableIv.visibility = View.VISIBLE
            
            // icon
            val icon = adObject.getAdIconView()
            // Created every time, but placed in the icon area only when the ad has no icon view of
            // its own.
            val imageView = ATNativeImageView(getContext())
            if (icon == null) {
                adIconView.addView(imageView)
                imageView.setImage(adObject.getIconImageUrl())
            } else {
                adIconView.addView(icon)
            }
            
            // The choice logo is set only for a non-empty URL; otherwise it keeps the null
            // drawable from the reset above.
            if (!TextUtils.isEmpty(adObject.getAdChoiceIconUrl())) {
                advertiserLableIv.setImage(adObject.getAdChoiceIconUrl())
            }
            
            // mainImage
            val mainImg = ATNativeImageView(getContext())
            // With a video, prepareInfo.mainImageView stays unset; only the static image path
            // records it.
            if (videoView != null) {
                videoView.parent?.let {
                    (it as ViewGroup).removeView(videoView)
                }
                // 添加视频
                imagePortraitGroup.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                
            } else {
                // 添加mainImage
                mainImg.setImage(adObject.getMainImageUrl())
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                mainImg.layoutParams = layoutParams
                imagePortraitGroup.addView(mainImg, layoutParams)
                // 将渲染好的view传递到prepareinfo.mainimageview中
                prepareInfo?.mainImageView = mainImg
            }
            
            titleView.text = adObject.getTitle()
            descView.text = adObject.getDescriptionText()
            ctaButton.text = adObject.getCallToActionText()
            
            // The source view is shown only when the text is non-empty; otherwise it is removed
            // from layout with GONE.
            if (!TextUtils.isEmpty(adObject.getAdFrom())) {
                sourceView.text = if(adObject.getAdFrom() != null) adObject.getAdFrom() else ""
                sourceView.visibility = View.VISIBLE
            } else {
                sourceView.visibility = View.GONE
            }
            
            // 注意：以下需要添加可点击的view到mClickview中
            mClickView.add(titleView)
            // The click list also takes imageView and mainImg even when the ad did not place them
            // in the layout.
            mClickView.add(descView)
            mClickView.add(imageView)
            mClickView.add(mainImg)
            mClickView.add(adIconView)
            mClickView.add(ctaButton)
            prepareInfo?.clickViewList = mClickView
            
        }
    }
    
    
    private fun close() {
        // Closing hides the view but keeps it attached, and sets the shared nativeAdClosed flag to true.
        AdPositionManager.nativeAdClosed.value = true
        this.visibility = View.GONE
    }


}
