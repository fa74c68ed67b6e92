/*
 * Drives a pager-style list of gravity wallpaper previews in which only the selected item shows a
 * live 3D render. Binding records each holder by position; selectItem shows that item's progress
 * layout and requests its data, and on success resetPreview tears down the old GL surface and
 * posts showPreview to build a new one over the item's image. The set button routes through an ad
 * and VIP gate into applyWallpaper, or through a reward ad that applies only after the ad
 * finishes. setActivity must run before any tap, because activity is lateinit and is read by every
 * set path.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

import unnamed.AdListener
import unnamed.ActionCallback
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.Code
import unnamed.EncodedString
import unnamed.EventTracker3
import unnamed.GravityJsonBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.ThemeBundles
import unnamed.ReportSender3
import unnamed.ShareInfo
import unnamed.StringDecoder
import unnamed.WallpaperDataCallback
import unnamed.WallpaperDataRequester
import unnamed.WallpaperSetHelper

class GravityPreviewAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_preview),
    LoadMoreModule {

    
    /**
     * The one live GL preview; at most one exists at a time, since each rebuild or release
     * destroys the old one first.
     */
    private var previewSurface: GLSurfaceView4D? = null
    
    /**
     * Image of the item whose preview is live; it is faded out once the GL view is added and made
     * visible again before the next item takes over.
     */
    private var backgroundView: android.widget.ImageView ? = null
    
    /**
     * Stays -1 until selectItem runs; every later step reads the item at this position rather than
     * the tapped one.
     */
    private var selectedPosition: Int = -1
    
    private lateinit var activity: GravityPreviewActivity
    
    private var container: android.widget.FrameLayout ? = null

    // View holders by layout position, used to reach the views of the selected item
    private val viewHolders = hashMapOf<Int, BaseViewHolder>()

    
    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        // Keyed by layoutPosition at bind time so selectItem and the data callbacks can reach this
        // item's progress layout, button and frames later.
        viewHolders[holder.layoutPosition] = holder
        bindItemViews(holder, item)
    }

    
    /**
     * Sets the VIP tag, preview image, button style and the set-button click handler.
     */
    private fun bindItemViews(holder: BaseViewHolder, item: GravityBean) {
        if (item.vipFeatures == 1) {
            holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.GONE
        }

        Glide.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.previewBackground))

        // The button drawable follows the feature flag at bind time only, so a flag change shows
        // up when the item is next bound.
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setBackgroundResource(
            if (AppUserState.isFeatureEnabled()) R.drawable.bg_theme_c35_nature
            else R.drawable.bg_common_button_c35
        )

        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener {
            // The event log and report run on every tap, before the debounce check, so quick
            // double taps are still counted.
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    sceneId = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    block = StringDecoder.decode(""),
                    id = item.id.toString(),
                    sex = AppUserState.getSex(),
                    pageId =  GravityPreviewActivity.mInstance.info
                )
            )


            ReportSender3.send(ShareInfo(item.id.toString(), Code.presetB(), EncodedString.constantTwo).apply {
                label = AppUserState.getFirstDayFlag().toString()
                url = AppUserState.getSex().toString()
            })
            // A second tap on the same view within 1000 ms stops here and neither applies the
            // wallpaper nor shows an ad.
            if (!DebouncingUtils.isValid(it, 1000)) return@setOnClickListener

            // With the gate on, a success callback applies directly and a failure falls back to
            // the reward-ad offer; with the gate off, the wallpaper is applied at once.
            if (shouldShowAd()) {
                WallPaperModuleHelper.checkVipAndAd (activity, EventHelper().apply {
                    bean = item
                    actionType = 4
                    beanType = StringDecoder.decode("")
                    fromPage = StringDecoder.decode("")
                }, object :
                    Callback5<Int, Int> {
                    override fun onSuccess(data: Int) {
                        applyWallpaper()
                    }

                    override fun onFailure(error: Int) {
                        showRewardAd()
                    }
                })
            } else {
                applyWallpaper()
            }
        }
    }

    
    /**
     * No VIP tier and ads allowed are both needed before the gate can open. Example: a non-VIP
     * user with ads allowed, the VIP guide already shown and test 288 unmatched gets false, so the
     * tap applies the wallpaper directly.
     */
    private fun shouldShowAd(): Boolean {
        return if (!AdManager.canShowAd() || AppUserState.hasLifetimeVip() || AppUserState.hasMonthlyVip() || AppUserState.hasYearlyVip()) {
            false
        } else {
            (AppUserState.matchesAbTest(288) || !WallPaperModuleHelper.isVipGuideShown())
        }
    }

    
    /**
     * Builds the gravity parameters from the selected item and opens the set dialog with request
     * code 200 whether or not permission is held.
     */
    private fun applyWallpaper() {
        val params = GravityJsonBuilder(getItem(selectedPosition))
        val permission = WallpaperSetHelper.hasPermission(context)
        // With permission, the success scene is recorded and both JSON forms are stored in
        // SharedPreferences before the dialog opens.
        if (permission) {
            WallPaperModuleHelper.onWallpaperSet (activity, SetSuccessScene.WALLPAPER_3D, getItem(selectedPosition), activity.pageTag())
            SPUtils.getInstance().put (StringDecoder.decode(""), params.toJson().toString())
            SPUtils.getInstance().put (StringDecoder.decode(""), params.toExtraJson().toString())
        }
        WallpaperSetHelper.showWallpaperSetDialog(
            activity,
            200,
            WallpaperSetHelper.SetParams(params.toJson(), params.toExtraJson(), WallPaperModuleHelper.getCacheRootPath())
        )
    }

    
    /**
     * Offers the support-author prompt first; the rewarded ad is built and shown only when the
     * user takes that action.
     */
    private fun showRewardAd() {
        val bean = getItem(selectedPosition)
        WallPaperModuleHelper.showSupportAuthor (activity, EventHelper().apply {
            this.bean = bean
            actionType = 4
            fromPage = StringDecoder.decode("")
        }, object : ActionCallback {
            override fun onAction() {
                AppUserState.trackEvent (StringDecoder.decode(""), 1)
                val adRequest = AdSlot3.AdSlotBuilder(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AdType.MOTIVATIONAL
                ).withSkipCheck().withAutoShow().withListener(object : AdListener() {
                    // Set by onAdFinished and read by onAdClosed, so closing an ad early, before
                    // it finishes, leaves the flag false and the wallpaper is not applied.
                    private var isRewarded = false

                    override fun onAdShowed(ad: AdSlot3) {
                        EventTracker3.log(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                sceneId = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                block = StringDecoder.decode(""),
                                extra = StringDecoder.decode("")
                            )
                        )
                    }

                    override fun onAdClosed(ad: AdSlot3) {
                        EventTracker3.log(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                sceneId = StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                label = StringDecoder.decode(""),
                                block = StringDecoder.decode(""),
                                extra = StringDecoder.decode("")
                            )
                        )
                        // Applying waits for the close rather than the finish, so the set dialog
                        // opens only after the ad has left the screen.
                        if (isRewarded) applyWallpaper()
                    }

                    override fun onAdFinished(ad: AdSlot3) {
                        AppUserState.removeProgressView()
                        isRewarded = true
                    }

                    override fun onAdFailed(ad: AdSlot3) {
                        AppUserState.removeProgressView()
                    }
                }).build()

                adRequest.show(activity)
            }

        })

    }

    
    /**
     * Fetches the selected item's data; both callbacks compare the returned id with the currently
     * selected item so that a late reply cannot change a newer selection.
     */
    private fun requestWallpaperData() {
        WallpaperDataRequester(object : WallpaperDataCallback {
            override fun onSuccess(wallpaperId: Int) {
                // Only process result if same wallpaper is still selected
                if (getItem(selectedPosition).id != wallpaperId) return
                AppUserState.removeProgressView()

                // Enables the set button and hides the progress layout that selectItem made
                // visible, then rebuilds the live preview.
                viewHolders[selectedPosition]?.itemView?.findViewById<BoomTextView>(R.id.tvSetWallpaper)?.apply {
                    isEnabled = true
                }
                val progressLayout = viewHolders[selectedPosition]?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)
                progressLayout?.visibility = View.GONE
                resetPreview()
            }

            override fun onError(wallpaperId: Int) {
                // The progress view is removed before the stale check, so it is cleared even when
                // the error belongs to an earlier selection.
                AppUserState.removeProgressView()
                // Only show error if same wallpaper is still selected
                if (getItem(selectedPosition).id != wallpaperId) return

                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }).request(getItem(selectedPosition))
    }

    
    /**
     * Needs backgroundView and a bound holder for the selected position, both set by resetPreview
     * just before this is posted.
     */
    private fun showPreview() {
        val params = GravityJsonBuilder(getItem(selectedPosition))
        val config = ThemesListObject(WallPaperModuleHelper.getCacheRootPath(), params.toJson())
        val renderer = RenderObject(params.toExtraJson())

        previewSurface = GLSurfaceView4D(context, config, ThemeBundles.ThemeBundle.build(renderer, config))

        val holder = viewHolders[selectedPosition]!!
        val previewView = holder.itemView.findViewById<FrameLayout>(R.id.previewView)
        previewView.removeAllViews()
        // Passing -1 for width and height is MATCH_PARENT, so the GL view fills the item's frame;
        // the frame is cleared first so only one surface is ever attached.
        previewView.addView(previewSurface, FrameLayout.LayoutParams(-1, -1))

        backgroundView!!.apply {
            // Fades the static image out over 1200 ms so the live render shows through underneath.
            AnimationUtils.animate(this, AnimationUtils.AnimationState.STATE_HIDDEN, 1200L)
        }

    }

    
    /**
     * Destroys the old surface and shows the old background before taking the new item's image, so
     * the previously selected item goes back to its static picture.
     */
    private fun resetPreview() {
        previewSurface?.destroySurface()
        previewSurface = null
        backgroundView?.visibility = View.VISIBLE

        if (selectedPosition != -1) {
            val holder = viewHolders[selectedPosition!!]!!
            val previewView = holder.itemView.findViewById<ImageView>(R.id.previewBackground)
            backgroundView = previewView
            // Posting defers creating the GL view until the image view has finished its current
            // layout pass.
            previewView.post {
                showPreview()
            }

            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    sceneId = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    block = StringDecoder.decode(""),
                    id = getItem(selectedPosition)?.id.toString(),
                    sex = AppUserState.getSex(),
                    pageId =  GravityPreviewActivity.mInstance.info
                )
            )

        }
    }

    
    /**
     * Frees the GL surface but keeps the selection and the faded background, so nothing is shown
     * until resetPreview runs again.
     */
    fun releasePreview() {
        previewSurface?.destroySurface()
        previewSurface = null
    }

    
    fun setContainer(frameLayout: FrameLayout) {
        container = frameLayout
    }

    
    /**
     * The position must already be bound, since its holder is read with a non-null assertion to
     * show the progress layout.
     */
    fun selectItem(position: Int) {
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.copy(
                sceneId = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                block = StringDecoder.decode(""),
                pageId =  GravityPreviewActivity.mInstance.info
            )
        )

        val item = data[position]
        ReportSender3.send(ShareInfo(item.id.toString(), Code.presetB(), EncodedString.constantOne).apply {
            label = AppUserState.getFirstDayFlag().toString()
            url = AppUserState.getSex().toString()
        })

        // Set before the request so that requestWallpaperData and its callbacks read the new item.
        selectedPosition = position
        Tag.log(StringDecoder.decode("") + selectedPosition)
        val holder = viewHolders[selectedPosition]!!
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.VISIBLE
        requestWallpaperData()
    }

    
    fun setActivity(activity: GravityPreviewActivity) {
        this.activity = activity
    }
}
