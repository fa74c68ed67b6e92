/*
 * Drives a list of landing previews in which only the selected item is live. selectPosition
 * reports the selection, returns the old item to its idle look, attaches the shared group strip to
 * the new item and starts an ElementPreloader with this adapter as its callback. onLoadSuccess
 * fills the strip and loads the first group, and each group load that succeeds goes through
 * renderItem into ElementFactory and a single GLSurfaceView that moves from item to item. View
 * holders are cached by layout position so callbacks can reach the selected item's views. Results
 * whose id no longer matches the selected item are dropped.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import unnamed.AppUserState
import unnamed.Code
import unnamed.ElementFactory
import unnamed.ElementGroupLoader
import unnamed.ElementPreloader
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.LandingActionHelper
import unnamed.LoadCallback
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.PageTagUtil
import unnamed.ReportSender3
import unnamed.SensorWallpaperRenderer
import unnamed.ShareInfo
import unnamed.EncodedString
import unnamed.StringDecoder

class LandingPreviewAdapter : BaseQuickAdapter<LandingBean, BaseViewHolder>(R.layout.item_landing_preview_list), LoadMoreModule, LoadCallback {

    /**
     * One GL view shared by all items and moved into whichever item is selected; initGlView
     * creates it and toggleGlView gives it a renderer.
     */
    private var glSurfaceView : GLSurfaceView? = null
    /**
     * Stays null until the first render; onLoadSuccess and toggleGlView use its nullness to tell
     * whether the GL view is already set up.
     */
    private var renderer: SensorWallpaperRenderer? = null
    private var activity: Activity? = null

    /**
     * -1 means nothing is selected yet, and resetHolder returns early on it; the many
     * getItem(selectedPosition) calls expect selectPosition to have run first.
     */
    private var selectedPosition = -1
    /**
     * A single strip adapter, attached to the selected item's RecyclerView in selectPosition and
     * detached again in resetHolder.
     */
    private val elementGroupAdapter = ElementGroupAdapter().also {
        it.setOnItemClickListener { adapter, view, position ->
            if (it.selectedPosition == position) return@setOnItemClickListener

            it.selectPosition(position)
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pageTag = PageTagUtil.getPageTag(activity).info
                )
            )
            // The landing item comes from this adapter's selection and the group from the tapped
            // strip position; no fade is run on a group switch.
            loadElementGroup(getItem(selectedPosition).id, it.groups[position], shouldAnimation = false)

        }
    }
    /**
     * Maps a layout position to the last holder bound there, and an entry is replaced when another
     * holder is bound at that position.
     */
    private var viewHolders = HashMap<Int, BaseViewHolder>()

    /**
     * The id check drops results for an item that is no longer selected. The strip is reset to its
     * first group, and the GL view is put back into this item when a renderer already exists. An
     * item with no groups keeps its loading overlay.
     */
    override fun onLoadSuccess(id: Int) {
        val group = getItem(selectedPosition)
        if (group.id != id) return
        elementGroupAdapter.selectPosition(0)
        elementGroupAdapter.setGroups(getItem(selectedPosition).elementGroup)
        if (renderer != null) {
            // Android rejects addView for a child that still has a parent; resetHolder's
            // removeAllViews on the previous item detaches the GL view first.
            viewHolders[selectedPosition]?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(glSurfaceView)
        }
        if (group.elementGroup.size > 0) {
            loadElementGroup(id, group.elementGroup[0], shouldAnimation = true)
        }
    }

    /**
     * Same id guard as onLoadSuccess; hides the loading overlay and shows a short toast.
     */
    override fun onLoadFailed(id: Int) {
        val group = getItem(selectedPosition)
        if (group.id != id) return
        showLoading(loading = false)
        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * The holder is cached before binding, and initGlView only builds the GL view on the first
     * bind.
     */
    override fun convert(holder: BaseViewHolder, item: LandingBean) {
        viewHolders[holder.layoutPosition] = holder
        bindItem(holder, item)
        initGlView()
    }

    /**
     * Touches only the selected item's holder and does nothing when that holder is not cached.
     */
    private fun showLoading(loading: Boolean) {
        viewHolders[selectedPosition]?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The work runs through postToMain. It feeds ElementFactory the item key and then the group
     * chosen in the strip, shows the GL view, enables the set-wallpaper button that bindItem
     * disabled and reveals the strip.
     */
    private fun renderItem(holder: BaseViewHolder, shouldAnimation: Boolean) {
        postToMain {
            ElementFactory.loadBean(getItemKey(getItem(selectedPosition)))
            ElementFactory.setGroup(getItem(selectedPosition).elementGroup[elementGroupAdapter.selectedPosition])

            toggleGlView()
            holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).isEnabled = true
            holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.visibility =
                View.VISIBLE

            // show element
            if (shouldAnimation) {
                // Only the first group load after a selection animates; the static preview image
                // is taken to its hidden state over 1200 ms.
                AnimationUtils.animate(
                    holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView),
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    1200L
                )
            }
        }
    }

    /**
     * Creates the shared view once with an OpenGL ES 2.0 context; the version must be set before
     * setRenderer, which toggleGlView calls later.
     */
    private fun initGlView() {
        if (glSurfaceView == null) {
            glSurfaceView = GLSurfaceView(context)
            glSurfaceView!!.setEGLContextClientVersion(2)
        }
    }

    /**
     * Puts each item into its idle state. The VIP label shows only when vipFeatures is 1, the
     * strip is invisible, and set-wallpaper stays disabled until renderItem enables it.
     */
    private fun bindItem(holder: BaseViewHolder, item: LandingBean) {
        Glide.with(context).load(item.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView))
        if (item.vipFeatures == 1) {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility = View.GONE
        }
        holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup).visibility =
            View.INVISIBLE
        holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).setBackgroundResource(
            if (AppUserState.isFeatureEnabled()) R.drawable.bg_theme_c35_nature else R.drawable.bg_common_button_c35
        )
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).isEnabled = false
        // The template id joins the item id and the code of the group selected in the strip. Then
        // a ShareInfo report is sent, ElementFactory is prepared and LandingActionHelper gets that
        // group and the ad container. setActivity must have been called, or activity!! throws.
        holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    templateId = "${item.id}${StringDecoder.decode("")}${
                        (item.elementGroup[elementGroupAdapter.selectedPosition]).groupCode
                    }",
                    pageTag = PageTagUtil.getPageTag(activity).info
                )
            )
            val shareInfo = ShareInfo(
                item.id.toString(),
                Code.presetF(),
                EncodedString.constantOne
            )
            // The category here is read from LandingPreviewActivity, not from this adapter's
            // category property.
            shareInfo.url = LandingPreviewActivity.category?.code ?: ""
            shareInfo.label = AppUserState.getFirstDayFlag().toString()
            shareInfo.description = AppUserState.getSex().toString()
            ReportSender3.send(shareInfo)
            ElementFactory.prepare(context)
            LandingActionHelper.handleLandingClick(
                activity!!,
                item, item.elementGroup[elementGroupAdapter.selectedPosition],
                holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd)
            )
        }
    }

    private fun getItemKey(item: LandingBean) : String {
        // Items with make set get a suffix after the id; otherwise the key is the bare id, so id 7
        // gives "7".
        return if (item.make) "${item.id}${StringDecoder.decode("")}" else "${item.id}"
    }

    /**
     * Detaches the strip adapter, removes the GL view from the previous item and shows its preview
     * image and loading overlay again.
     */
    private fun resetHolder() {
        if (this.selectedPosition == -1) return
        val holder = viewHolders[selectedPosition]
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.adapter = null
        holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.removeAllViews()
        holder?.itemView?.findViewById<ImageView>(R.id.landingPreviewImageView)?.visibility = View.VISIBLE
        holder?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)?.visibility = View.VISIBLE
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.visibility = View.INVISIBLE
    }

    /**
     * Supplies the url of the report in selectPosition, and null becomes an empty string.
     */
    var category : CategoryBean? = null

    /**
     * The two reports run on every call, even for the current position. Only a new position resets
     * the old item, moves the selection and starts a preload.
     */
    fun selectPosition(position: Int) {
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                element = StringDecoder.decode(""),
                templateId = getItem(position).id.toString(),
                pageTag = PageTagUtil.getPageTag(activity).info
            )
        )
        val shareInfo = ShareInfo(
            getItem(position).id.toString(),
            Code.presetF(),
            EncodedString.constantThree
        )
        shareInfo.url = category?.code ?: ""
        shareInfo.label = AppUserState.getFirstDayFlag().toString()
        shareInfo.description = AppUserState.getSex().toString()
        ReportSender3.send(shareInfo)
        if (position == selectedPosition) return
        resetHolder()
        this.selectedPosition = position
        // When no holder is cached for this position the strip adapter is not attached, but the
        // preload still starts.
        val holder = viewHolders[position]
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.adapter = elementGroupAdapter
        ElementPreloader(this).preload(getItem(selectedPosition))
    }

    private fun loadElementGroup(
        id: Int,
        group: LandingElementGroupBean,
        shouldAnimation: Boolean
    ) {
        // Shows loading, then loads the group with a one-off callback. Each branch ignores ids
        // that no longer match the selected item; success renders into the selected holder and
        // failure shows a toast.
        showLoading(true)
        ElementGroupLoader(id, object : LoadCallback {
            override fun onLoadSuccess(id: Int) {
                if (getItem(selectedPosition).id != id) return
                showLoading(loading = false)
                // renderView
                val holder = viewHolders[selectedPosition]
                if (holder != null) renderItem(holder, shouldAnimation)
            }

            override fun onLoadFailed(id: Int) {
                if (getItem(selectedPosition).id != id) return
                showLoading(loading = false)
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }).load(group)
    }

    /**
     * The first call creates the renderer, binds it and adds the GL view to the selected item.
     * GLSurfaceView accepts setRenderer only once, so later calls just pause and resume the view.
     */
    private fun toggleGlView() {
        if (renderer == null) {
            renderer = SensorWallpaperRenderer(context)
            glSurfaceView!!.setRenderer(renderer)
            viewHolders[selectedPosition]?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(glSurfaceView)
        } else {
            glSurfaceView?.onPause()
            glSurfaceView?.onResume()
        }
    }

    fun getDetailVideoAdLayout(): ViewGroup {
        val viewHolder = viewHolders[selectedPosition]
        // The !! throws when the selected holder is not cached or lacks the ad container.
        return viewHolder?.itemView?.findViewById<FrameLayout>(R.id.flDetailVideoAd)!!
    }

    fun getSelectedItem(): LandingBean {
        // Needs a selection to exist; with selectedPosition at -1, getItem cannot return an item.
        return getItem(selectedPosition)
    }
}
