/*
 * Carries an opening request from the launching screen to the detail page through static state.
 * start() stores a Request in pending and starts DetailActivity, whose create() builds a presenter
 * from it. reset() moves pending into the presenter and into last, so a page recreated without a
 * new start still gets the latest request, and it publishes the category as selectedCategory. The
 * many openers all funnel into start() and differ only in the names they give the type, category
 * and scene.
 */
package com.dalritro.pipi.wallpaper.detail.presenter

import android.content.Context
import android.content.Intent
import android.app.Activity
import com.dalritro.pipi.wallpaper.assorted.AssortedWallpaperActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.DetailSetArgs
import unnamed.MvpPresenter
import unnamed.PageTagUtil

/**
 * Holds what a detail page shows: the list, its wallpaper type (0 video, 1 image), the category and the
 * scene it was opened for. Its companion opens the page under the names the list screens use.
 */
class DetailPresenter private constructor(private var request: Request) : MvpPresenter {

    enum class TargetScene { NONE, SET_CHARGE_ANIM, SET_TEXT_LOCK }

    class Request(
        val args: DetailSetArgs,
        val wallpaperType: Int,
        val category: CategoryBean?,
        val scene: TargetScene
    )

    val detailSetArgs: DetailSetArgs get() = request.args
    val wallpaperType: Int get() = request.wallpaperType
    val targetScene: TargetScene get() = request.scene
    val currentCategory: CategoryBean? get() = request.category

    /** Take the newest opening request (the page was opened again). */
    fun reset() {
        // With no new pending request, the presenter keeps the request it already has.
        pending?.let { request = it }
        pending = null
        // last holds the request after pending is cleared, and create() falls back to it.
        last = request
        // This value is shared by all pages and is overwritten by whichever detail page resets
        // last.
        selectedCategory = request.category
    }

    companion object {
        private var pending: Request? = null
        private var last: Request? = null

        /** Category of the list the open detail page came from. */
        var selectedCategory: CategoryBean? = null

        val defaultSource: Companion get() = this

        fun currentCategory(): CategoryBean? = selectedCategory
        fun getCurrentCategory(): CategoryBean? = selectedCategory
        fun getCategory(): CategoryBean? = selectedCategory

        /** The presenter for a page that is being created. */
        fun create(): DetailPresenter? = (pending ?: last)?.let { DetailPresenter(it) }?.also { it.reset() }

        fun start(
            context: Context,
            args: DetailSetArgs,
            pageTag: PageTag = PageTag.UNKNOWN,
            tag: PageTag = pageTag,
            category: CategoryBean? = null,
            type: Int = -1,
            scene: TargetScene = TargetScene.NONE
        ) {
            // An out-of-range initialPos gives a null bean, which skips the assorted check and
            // leaves the type at 0 unless one is passed.
            val bean = args.wallPapers.getOrNull(args.initialPos)
            // The video the server names for the assorted bundle opens the bundle instead.
            if (bean != null && AdManager.innerAdConfig != null && AssortedWallpaperActivity.isAssortedAd(bean)) {
                return AssortedWallpaperActivity.start(context, bean)
            }
            // A non-negative type wins. For example, type 1 gives 1, while type -1 with a video
            // bean gives the bean's type, and with no bean gives 0.
            val wallpaperType = if (type >= 0) type else bean?.wallpaperType ?: 0
            // The request is stored before startActivity so the new page's create() finds it.
            pending = Request(args, wallpaperType, category, scene)
            val intent = Intent(context, DetailActivity::class.java)
            PageTagUtil.putPageTag(intent, tag)
            // A non-activity context needs the new-task flag to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun start(context: Context, args: DetailSetArgs, targetType: Int, tag: PageTag) =
            start(context, args, tag = tag, type = targetType)

        /**
         * Only startType reaches start, and its default runs through fromType and sortType to
         * type. So openDetail(..., type = 0, sortType = 1) opens with type 1.
         */
        fun openDetail(context: Context, args: DetailSetArgs, pageTag: PageTag, type: Int = -1, sortType: Int = type, fromType: Int = sortType, startType: Int = fromType) =
            start(context, args, pageTag, type = startType)

        /**
         * tabType overrides type when both are given.
         */
        fun showDetail(context: Context, args: DetailSetArgs, pageTag: PageTag, type: Int = -1, category: CategoryBean? = null, tabType: Int = type) =
            start(context, args, pageTag, category = category, type = tabType)

        fun showDetail(activity: Context, wallPaperArgr: DetailSetArgs, pageTag: PageTag, sourceType: Int, scene: TargetScene) =
            start(activity, wallPaperArgr, pageTag, type = sourceType, scene = scene)

        /**
         * mode overrides type when both are given.
         */
        fun startDetail(context: Context, args: DetailSetArgs, pageTag: PageTag, type: Int = -1, mode: Int = type) =
            start(context, args, pageTag, type = mode)

        fun launchDetail(context: Context, args: DetailSetArgs, pageTag: PageTag, category: CategoryBean?, displayMode: Int) =
            start(context, args, pageTag, category = category, type = displayMode)

        fun starter(context: Context, args: DetailSetArgs, pageTag: PageTag, category: CategoryBean?) =
            start(context, args, pageTag, category = category)
    }
}
