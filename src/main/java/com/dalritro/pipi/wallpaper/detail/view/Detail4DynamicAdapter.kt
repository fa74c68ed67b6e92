/*
 * Binds each page of a dynamic wallpaper detail list: a zoom-mode video surface with the wallpaper
 * image loaded over it, a float panel of actions, and a lock view. Every bound holder is stored
 * with its bean in the video controller's itemMap under its layout position. Mode switches, lock
 * refreshes and position changes later walk or look up that map instead of rebinding. COMMON mode
 * shows the float panel and hides the lock view, while other modes hide the panel and show the
 * lock view. The adapter registers with EventBus when built so lock refresh events reach
 * refreshLockViews.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import kotlinx.android.synthetic.main.layout_wallpaper_detail_4_dynamic.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppUserState
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.IntegralDialogHelper
import unnamed.LockRefreshEvent
import unnamed.StringDecoder
import unnamed.WallPaperItem2
import unnamed.WallpaperVideoController

/**
 * description：详情动态adapter
 */
class Detail4DynamicAdapter(activity: AppCompatActivity, fromPage: String?, wallpaperVideoController: WallpaperVideoController) : BaseDetailAdapter(activity,
    0, fromPage, R.layout.layout_wallpaper_detail_4_dynamic) {

    /**
     * Controller whose itemMap is filled by convert and read by every loop below; it can be
     * swapped through cache.
     */
    private var videoController = wallpaperVideoController

    init {
        // Registration happens at construction, so LockRefreshEvent is delivered from the first
        // bind onward.
        EventBus.getDefault().register(this)
    }

    /**
     * Assigning a new controller redirects both where convert records items and which items the
     * mode and refresh loops reach.
     */
    var cache: WallpaperVideoController
        get() = videoController
        set(value) {
            videoController = value
        }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindItem(holder, bean)
        bindClickListeners(holder, bean)
        bindIntegralEntrance(holder)

        // Written after binding; a holder rebound at the same position replaces the earlier entry,
        // so the map keeps the last bean bound per position.
        videoController.itemMap[holder.layoutPosition] = WallPaperItem2(holder, bean)
    }

    private fun bindItem(holder: BaseViewHolder, bean: WallPaperBean) {
        // Any mode other than COMMON, not just TEXT_LOCK, takes the else branch and gets the lock
        // view instead of the panel.
        if (mode == AdapterMode.COMMON) {
            showFloatPanel(holder, bean)
        } else {
            hideFloatPanel(holder)
            holder.itemView.lockView.visibility = View.VISIBLE
        }
        bindContent(holder, bean)
        bindVideo(holder, bean)
        
        // Zoom mode fills the frame by cropping, and the player controls stay hidden.
        holder.itemView.surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.surfaceView.useController = false
        holder.itemView.ivDetail.visibility = View.VISIBLE
        
        Glide.with(context).load(bean.wallpaperImg).into(holder.itemView.ivDetail)
    }

    private fun bindVideo(holder: BaseViewHolder, bean: WallPaperBean) {
        // reset runs after the activity, bean and page id are set, so the lock view starts from
        // the newly bound bean.
        holder.itemView.lockView.setActivity(activity)
            .setWallPaperBean(bean)
            .setPageId(fromPage)
            .reset()
    }

    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        loadImage(context, holder.itemView.imgAuthor, bean.author?.headUrl)
        setCollectIcon(holder.itemView.ivCollect, bean.collectStatus)
        setDownloadCount(holder.itemView.tvCollect, bean.collectNum)
        // The designer name is appended after a decoded prefix.
        holder.itemView.tv_author.text = (StringDecoder.decode("") + bean.designer)
        showTags(holder.itemView.rcvDetailTag, bean.tags)
        holder.itemView.tvDesc.text = bean.wallpaperName
    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.imgAuthor.setOnClickListener { onAuthorClick(bean) }
        holder.itemView.ivDownload.setOnClickListener { onDownloadClick(holder, bean) }
        holder.itemView.ivDecorate.setOnClickListener { onDecorateClick(holder, bean) }
        holder.itemView.ivCharge.setOnClickListener { onChargeClick(holder, bean) }
        holder.itemView.setWallpaper.setOnClickListener { onSetWallpaperClick(holder, bean) }
        // Tapping anywhere on the root toggles the float panel through the item view's tag.
        holder.itemView.flRoot.setOnClickListener { onRootClick(holder, bean) }
        holder.itemView.ivCollect.setOnClickListener { onCollectClick(holder, bean) }
        holder.itemView.ivMulticlass.setOnClickListener { onMulticlassClick(bean) }
        holder.itemView.ivTextLock.setOnClickListener { onTextLockClick(bean) }
    }

    private fun onAuthorClick(bean: WallPaperBean) {
        if (bean.author == null) {
            return
        }
        // The author is checked for null above; the property read still needs the non-null
        // assertion.
        AuthorUserInfoActivity.start(activity, bean.author!!)
    }

    /**
     * Charging shares its behaviour with the base set action.
     */
    private fun onChargeClick(holder: BaseViewHolder, bean: WallPaperBean) {
        onSetClick(holder, bean)
    }

    private fun onSetWallpaperClick(holder: BaseViewHolder, bean: WallPaperBean) {
        showVideoAdAndSetDefault(holder, bean)
    }

    private fun onCollectClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // A second tap on the same collect icon within 1000 ms is dropped. For example, taps at 0
        // ms and 600 ms produce one collect toggle.
        if (!DebouncingUtils.isValid(holder.itemView.ivCollect, 1000L)) {
            return
        }
        onCollectClick(bean)
    }

    private fun onMulticlassClick(bean: WallPaperBean) {
        EventTracker3.report(
            StringDecoder.decode(""), EventTracker3.buildEvent(
            eventCode = StringDecoder.decode(""),
            firstPage = StringDecoder.decode(""),
            secondPage = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            targetId = bean.id.toString(),
            source = fromPageInfo,
            targetName = StringDecoder.decode("")
        )
        )
        MulticlassWallpaperAct.start(activity, bean)
    }

    private fun hideFloatPanel(holder: BaseViewHolder) {
        // The tag value false is the hidden flag that onRootClick reads back.
        holder.itemView.tag = false
        holder.itemView.clFloat.visibility = View.GONE
    }

    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.clFloat.visibility = View.VISIBLE
        bindVipTag(holder, bean)
    }

    // Toggles the float panel; the item view's tag holds whether it is shown
    private fun onRootClick(holder: BaseViewHolder, bean: WallPaperBean) {
        // A tag that is null or anything other than true counts as hidden, so the first tap shows
        // the panel.
        val isShown = (holder.itemView.tag == true)
        if (isShown)
            hideFloatPanel(holder)
        else
            showFloatPanel(holder, bean)
    }

    private fun bindVipTag(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag shows only when vipFeatures is 1. In ad mode with a known purchase product, its
        // text becomes a decoded prefix plus showAmount; otherwise the text is left as it was.
        if (bean.vipFeatures == 1) {
            holder.itemView.tvVipTag4Wallpaper.visibility = View.VISIBLE
            if (AppUserState.isAdMode()) {
                val vipProduct = PayManager.wallpaperPurchase
                if (vipProduct != null) {
                    holder.itemView.tvVipTag4Wallpaper.text = StringDecoder.decode("") + vipProduct.showAmount
                }
            }
        } else {
            holder.itemView.tvVipTag4Wallpaper.visibility = View.GONE
        }
    }

    private fun bindIntegralEntrance(holder: BaseViewHolder) {
        IntegralDialogHelper.bindClick(holder.itemView.moveIntegralEntrance)
    }
    

    /**
     * 锁屏刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LockRefreshEvent) {
        // Runs on the main thread because it touches views.
        refreshLockViews()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().unregister(this)
    }

    fun refreshLockViews() {
        // Refreshes the lock view of every recorded item, whether or not its page is currently
        // visible.
        for (item in videoController.itemMap.values) {
            item.viewHolder2.itemView.lockView.refresh()
        }
    }

    override fun onPositionChanged(position: Int) {
        try {
            // A position with no recorded entry throws at the assertion and is caught, leaving the
            // views unchanged. Only content fields are rebound, not the panel or lock state.
            val item = videoController.itemMap[position]
            bindContent(item!!.viewHolder2, item.wallPaper2)
        } catch (e: Exception) {
        }
    }

    override fun setAdapterMode(mode: AdapterMode) {
        super.setAdapterMode(mode)
        // Mode is applied to already-bound items here, while items bound later pick it up in
        // bindItem. Modes other than these two change only the base state.
        when (mode) {
            AdapterMode.TEXT_LOCK -> {
                for (item in videoController.itemMap.values) {
                    hideFloatPanel(item.viewHolder2)
                    val lockView = item.viewHolder2.itemView.lockView
                    lockView.visibility = View.VISIBLE
                    lockView.reset()
                }
            }
            AdapterMode.COMMON -> {
                for (item in videoController.itemMap.values) {
                    showFloatPanel(item.viewHolder2, item.wallPaper2)
                    item.viewHolder2.itemView.lockView.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends two tracking events and then switches every recorded page into text lock mode.
     */
    private fun onTextLockClick(bean: WallPaperBean) {
        EventTracker3.report(
            StringDecoder.decode(""), EventTracker3.buildEvent(
            eventCode = StringDecoder.decode(""),
            firstPage = StringDecoder.decode(""),
            secondPage = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            targetId = bean.id.toString(),
            source = fromPageInfo,
            targetName = StringDecoder.decode("")
        )
        )
        // The source of the second event is the lock title derived from fromPage.
        EventTracker3.report(
            StringDecoder.decode(""), EventTracker3.buildEvent(
            eventCode = StringDecoder.decode(""),
            firstPage = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            targetId = bean.id.toString(),
            source = TextLockManager.getLockTitleForPage(fromPage)
        )
        )
        setAdapterMode(AdapterMode.TEXT_LOCK)
    }
}
