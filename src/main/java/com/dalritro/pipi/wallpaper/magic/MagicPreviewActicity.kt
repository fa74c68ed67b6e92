/*
 * Previews one touch-effect wallpaper and applies it. The bean comes from a static field set by
 * start, or else from an intent extra. A GLSurfaceView running MagicRenderer gets touch positions
 * on its GL thread, and a horizontal ElementAdapter list holds the chosen element. Setting the
 * wallpaper may first pass a VIP-and-ad check, whose failure offers a MOTIVATIONAL ad that applies
 * the wallpaper once finished. Applying stores the id and material paths, then either saves and
 * reports at once or starts another activity for result and does the same in onActivityResult.
 */
package com.dalritro.pipi.wallpaper.magic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.magic.element.ElementAdapter
import unnamed.ActionCallback
import unnamed.AdLifecycleTracker
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.Callback5
import com.bumptech.glide.Glide
import unnamed.MagicRenderer
import unnamed.PageTagUtil
import unnamed.StringDecoder
import unnamed.WallpaperPathManager

/** Preview of a touch-effect wallpaper: pick an effect, touch to try it, set it as live wallpaper. */
class MagicPreviewActicity : BaseActivity() {

    private var bean: MagicBean? = null
    private val elements = ElementAdapter()
    private var renderer: MagicRenderer? = null

    override fun getLayoutId(): Int = R.layout.activity_magic_preview

    override fun readIntentExtras() {
        // The static hand-off wins over the extra. The as? cast yields null for anything but a
        // MagicBean, and initView then finishes at once.
        bean = pending ?: intent.getSerializableExtra(StringDecoder.decode("")) as? MagicBean
    }

    override fun onDestroy() {
        // Clears the hand-off only when finishing and still holding that same bean, so a preview
        // started again in the meantime keeps its own.
        if (isFinishing && pending === bean) pending = null
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val item = bean ?: return finish()
        Glide.with(this).load(item.previewImage).into(findViewById<ImageView>(R.id.magicDefaultPreview))
        val renderer = MagicRenderer(this).also { renderer = it }
        val surface = GLSurfaceView(this)
        // The ES 2.0 context version has to be set before setRenderer.
        surface.setEGLContextClientVersion(2)
        surface.setRenderer(renderer)
        surface.setOnTouchListener { _, event ->
            when (event.action) {
                // x and y are copied first because the MotionEvent may be recycled after this
                // listener returns. queueEvent runs the renderer calls on the GL thread.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> { val x = event.x; val y = event.y; surface.queueEvent { renderer.onTouch(x, y) } }
                MotionEvent.ACTION_UP -> surface.queueEvent { renderer.onTouchUp() }
            }
            // Returning true for ACTION_DOWN is what keeps MOVE and UP events coming to this
            // listener.
            true
        }
        findViewById<FrameLayout>(R.id.magicView).addView(surface)
        findViewById<View>(R.id.magicInclude).findViewById<RecyclerView>(R.id.recyclerViewElements).apply {
            layoutManager = LinearLayoutManager(this@MagicPreviewActicity, RecyclerView.HORIZONTAL, false)
            adapter = elements
        }
        elements.setList(item.elementGroup)
        // The selection lives in the adapter; applyWallpaper reads it back through
        // getSelectedPosition.
        elements.setOnItemClickListener { _, _, position -> elements.updateSelection(position) }
        findViewById<ImageView>(R.id.closeMagic).setOnClickListener { finish() }
        findViewById<View>(R.id.magicSetWallpaper).setOnClickListener { onSetClick(item) }
    }

    private fun onSetClick(item: MagicBean) {
        val helper = EventHelper().apply {
            bean = item
            actionType = 4
            fromPage = pageTag().des
        }
        // Example: a user with any of the three VIP kinds, or with ads unavailable, goes straight
        // to applyWallpaper. A non-VIP user with ads allowed goes through checkVipAndAd when AB
        // test 288 matches or the VIP guide has not been shown.
        val gated = AdManager.canShowAd() && !AppUserState.hasMonthlyVip() && !AppUserState.hasYearlyVip() &&
            !AppUserState.hasLifetimeVip() && (AppUserState.matchesAbTest(288) || !WallPaperModuleHelper.isVipGuideShown())
        if (!gated) return applyWallpaper(item)
        WallPaperModuleHelper.checkVipAndAd(this, helper, object : Callback5<Int, Int> {
            override fun onSuccess(value: Int) = applyWallpaper(item)
            // On failure the support-author dialog runs and its action shows the ad. Here only
            // onAdFinished applies the wallpaper.
            override fun onFailure(value: Int) = WallPaperModuleHelper.showSupportAuthor(this@MagicPreviewActicity, helper, object : ActionCallback {
                override fun onAction() = AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.MOTIVATIONAL)
                    .withSkipCheck().withListener(object : AdListener() {
                        override fun onAdFinished(slot: AdSlot3) = applyWallpaper(item)
                    }).build().show(this@MagicPreviewActicity)
            })
        })
    }

    private fun applyWallpaper(item: MagicBean) {
        // getOrNull turns a selection outside the list into null, and an empty material number is
        // then stored. For example, three elements with selection 5 store "".
        val element = item.elementGroup.getOrNull(elements.getSelectedPosition())
        WallpaperPathManager.setPaths(item.id.toString(), element?.materialNo ?: "")
        // When the touch wallpaper is already active, the paths are saved and success is reported
        // without starting any activity.
        if (WallpaperPathManager.isMagicWallpaperActive(this)) {
            WallpaperPathManager.savePaths()
            WallPaperModuleHelper.onWallpaperSet(this, SetSuccessScene.MAGIC_WALLPAPER, item, pageTag())
            return
        }
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), ComponentName(this, MagicService::class.java))
        AdLifecycleTracker.instance.markAdPending()
        startActivityForResult(intent, REQUEST_SET)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. Success is judged only by whether the touch wallpaper is
        // active afterwards, so leaving without setting it reports nothing.
        if (requestCode == REQUEST_SET && WallpaperPathManager.isMagicWallpaperActive(this)) {
            WallpaperPathManager.savePaths()
            WallPaperModuleHelper.onWallpaperSet(this, SetSuccessScene.MAGIC_WALLPAPER, bean, pageTag())
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to this flow.
         */
        private const val REQUEST_SET = 300
        private var pending: MagicBean? = null
        private var category: CategoryBean? = null

        fun currentCategory(): CategoryBean? = category

        fun start(context: Context, bean: MagicBean, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN, tag: PageTag = pageTag) {
            pending = bean
            this.category = category
            val intent = Intent(context, MagicPreviewActicity::class.java)
            PageTagUtil.putPageTag(intent, tag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
