/*
 * Builds a list of up to MAX videos for the multi-video live wallpaper and hands it to
 * MulticlassWallpaperSetHelper. The chosen videos live in the companion's selected list, so canAdd
 * can check room from other screens. start() stages new videos in pending, and initView merges
 * them after the saved set, dropping ids already present and keeping the first MAX. Videos picked
 * on the list screens arrive as a WallpaperListEvent and are appended the same way. refresh()
 * redraws the row, and the mode list and two switches write straight to the helpers' settings.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.RecommendWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.view.MulticlassAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PageTagUtil
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WallPaperList
import unnamed.WallpaperListEvent

/** Up to [MAX] videos played in turn as the live wallpaper; switched on double tap or every 1/6/10 hours. */
class MulticlassWallpaperAct : BaseActivity() {

    private val adapter = MulticlassAdapter()
    private val modes = AutoMode.values().toList()

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper

    override fun initView() {
        EventBus.getDefault().register(this)
        // The saved set comes first so its order is kept. With saved ids 1,2 and pending ids 2,3,
        // the list becomes 1,2,3.
        val list = ArrayList(MulticlassWallpaperSetHelper.getSavedMulticlass()?.wallPapers ?: arrayListOf())
        pending.filter { p -> list.none { it.id == p.id } }.forEach { list.add(it) }
        // Clearing pending keeps a later open without start() from adding the same videos again.
        pending.clear()
        selected.clear()
        // The list is capped here, so 12 merged videos keep only the first 10.
        selected.addAll(list.take(MAX))
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = LinearLayoutManager(this@MulticlassWallpaperAct, RecyclerView.HORIZONTAL, false)
            adapter = this@MulticlassWallpaperAct.adapter
        }
        adapter.setOnCloseListener(object : ResultCallback3<Int> {
            override fun call(result: Int) {
                // The placeholder slot sits at index selected.size, outside selected.indices, so
                // closing it removes nothing and only redraws.
                if (result in selected.indices) selected.removeAt(result)
                refresh()
            }
        })
        // Only the placeholder slot opens the recommend dialog, and taps on chosen videos do
        // nothing here.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].isOccupy) XPopup.Builder(this).asCustom(RecommendWallpaperDialog(this)).show()
        }
        val modeList = findViewById<RecyclerView>(R.id.rcvMultiModeList)
        modeList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        modeList.adapter = object : BaseQuickAdapter<AutoMode, BaseViewHolder>(R.layout.item_auto_change_mode_for_multi_wallpaper, modes.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: AutoMode) {
                // The highlight is read from the helper's autoMode on every bind, so the full
                // notify after a click moves it from the old mode to the new one.
                holder.getView<TextView>(R.id.tvDes).isSelected = item == MulticlassWallpaperSetHelper.autoMode
            }
        }.also { modeAdapter ->
            modeAdapter.setOnItemClickListener { _, _, position ->
                MulticlassWallpaperSetHelper.autoMode = modes[position]
                modeAdapter.notifyDataSetChanged()
            }
        }
        findViewById<SelectTextView>(R.id.cbAutoMode).apply {
            isCheck = MulticlassWallpaperSetHelper.autoSetEnabled
            setOnClickListener {
                isCheck = !isCheck
                MulticlassWallpaperSetHelper.autoSetEnabled = isCheck
            }
        }
        findViewById<SelectTextView>(R.id.cbVoice).apply {
            // The switch shows on when the guide should not be shown, and a click stores the
            // inverse of the new switch state.
            isCheck = !WallPaperModuleHelper.shouldShowGuide()
            setOnClickListener {
                isCheck = !isCheck
                WallPaperModuleHelper.setGuideShown(!isCheck)
            }
        }
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.imgCol).setOnClickListener {
            MulticlassWallpaperListAct.start(this, MulticlassWallpaperListAct.PostType.COL)
        }
        findViewById<ImageView>(R.id.imgHistory).setOnClickListener {
            MulticlassWallpaperListAct.start(this, MulticlassWallpaperListAct.PostType.HISTORY)
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            // An empty selection stops here with a toast and sets nothing.
            if (selected.isEmpty()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            MulticlassWallpaperSetHelper.setMulticlassWallpaper(this, WallPaperList().also {
                it.page = 0
                // A copy is handed over, so later edits to selected do not change the list given
                // to the helper.
                it.wallPapers = ArrayList(selected)
            })
        }
        refresh()
    }

    private fun refresh() {
        val items = ArrayList<WallPaperBean>(selected)
        // The placeholder appears only below MAX. Nine videos show ten cells, and ten videos show
        // ten cells with no placeholder.
        if (items.size < MAX) items.add(WallPaperBean().apply { isOccupy = true })
        adapter.itemMap.clear()
        adapter.setList(items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperListEvent) {
        // Ids already chosen are skipped, and additions stop at MAX. With 8 chosen and 4 new
        // videos, only the first 2 are added.
        event.wallPapers.filter { p -> selected.none { it.id == p.id } }.forEach { if (selected.size < MAX) selected.add(it) }
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The set is reported with the first chosen video, or with null if none is chosen, and
        // only when the video wallpaper is active after this request returns.
        if (requestCode == 50005 && WallPaperModuleHelper.isVideoWallpaperActive(this)) {
            WallPaperModuleHelper.onWallpaperSet(this, com.dalritro.pipi.wallpaper.base.SetSuccessScene.MULTICLASS_WALLPAPER,
                selected.firstOrNull(), PageTagUtil.getPageTag(this))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // The callback runs after the activity's own teardown and is then dropped, so it fires
        // once per registration.
        destroyCallback?.invoke()
        destroyCallback = null
    }

    companion object {
        const val MAX = 10

        /** The videos chosen on the open page. */
        private val selected = ArrayList<WallPaperBean>()
        /**
         * Videos staged by start() wait here until the next initView merges them.
         */
        private val pending = ArrayList<WallPaperBean>()
        private var destroyCallback: (() -> Unit)? = null

        fun setDestroyCallback(callback: () -> Unit) {
            destroyCallback = callback
        }

        /** Whether [count] more videos fit; tells the user when not. */
        fun canAdd(count: Int): Boolean = (selected.size + count <= MAX).also {
            // Only selected is counted, not pending. With 8 chosen, canAdd(2) is true and
            // canAdd(3) is false.
            if (!it) ToastUtils.showShort(StringDecoder.decode(""))
        }

        fun canSelectMore(count: Int): Boolean = canAdd(count)

        fun start(context: Context, list: List<WallPaperBean>, tag: PageTag = PageTag.UNKNOWN) {
            pending.clear()
            pending.addAll(list)
            val intent = Intent(context, MulticlassWallpaperAct::class.java)
            PageTagUtil.putPageTag(intent, tag)
            // A non-activity context needs the new-task flag to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * This overload and the two below open the page with a one-video list.
         */
        fun start(context: Context, bean: WallPaperBean) = start(context, listOf(bean))

        fun startSingleWallpaper(context: Context, bean: WallPaperBean) = start(context, listOf(bean))

        fun startWallpaper(context: Context, bean: WallPaperBean) = start(context, listOf(bean))
    }
}
