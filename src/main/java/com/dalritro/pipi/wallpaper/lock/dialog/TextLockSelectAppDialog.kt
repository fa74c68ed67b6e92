/*
 * Shows the device's launchable apps in a four-column bottom popup, lets the user tick any of them
 * and returns the ticked ones through listener on confirm. initView attaches the grid, load-more
 * footer and click handlers before loading starts, so the adapter is ready when results arrive.
 * Apps load on a background executor, are pre-ticked from TextLockManager according to pageTag,
 * then go to the main thread, where the progress overlay is hidden and the list set. Selection
 * state lives only in each AppInfoBean's select flag, which item clicks flip and confirm filters
 * on.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import unnamed.AdapterHelperProvider
import unnamed.GravityLoadMoreLoader
import unnamed.StringDecoder

/**
 * 文字锁屏选中应用弹框
 */
class TextLockSelectAppDialog(
    var mContext: Context,
    val pageTag: PageTag,
    val listener: (ArrayList<AppInfoBean>) -> Unit
) : BaseBottomPopupView(mContext) {


    private val adapter = SelectAppAdapter()


    override fun getImplLayoutId(): Int = R.layout.dialog_text_lock_select_app

    override fun initView() {
        setupRecyclerView()
        initLoadMore()
        bindClickListeners()
        loadAppList()
    }

    private fun setupRecyclerView() {
        (getCachedView(R.id.appListRecyclerView) as RecyclerView).run {
            // Four items per row.
            layoutManager = GridLayoutManager(mContext.applicationContext, 4)
            adapter = this@TextLockSelectAppDialog.adapter
        }
    }

    private fun initLoadMore() {
        val hint = getNoLoadMoreHint()
        adapter.loadMoreModule.loadMoreView = GravityLoadMoreLoader(mContext.applicationContext, hint)
        adapter.loadMoreModule.preLoadNumber = 20
    }

    override fun bindClickListeners() {
        (getCachedView(R.id.close) as ImageView).setOnClickListener { onCloseClicked(it) }
        (getCachedView(R.id.confirm) as TextView).setOnClickListener { onConfirmClicked(it) }
        adapter.setOnItemClickListener { _, _, position -> onItemClicked(position) }
    }

    private fun loadAppList() {
        (getCachedView(R.id.clProgress) as ConstraintLayout).visibility = VISIBLE
        // The callback runs on the main thread, so touching views here is allowed.
        getAppData { apps ->
            (getCachedView(R.id.clProgress) as ConstraintLayout).visibility = GONE
            adapter.setList(apps)
        }
    }

    /**
     * 异步获取应用数据
     */
    fun getAppData(callBack: (List<AppInfoBean>) -> Unit) {
        executeCached {
            // Runs inside executeCached, off the main thread.
            val systemAppList = ShortcutsManager.loadLaunchableApps(mContext.applicationContext)
            // Marking happens before posting, so items reach the adapter already flagged.
            markSelectedApps(systemAppList)
            postToMain { callBack(systemAppList) }
        }
    }

    /**
     * 标记已经选中的应用
     */
    private fun markSelectedApps(apps: List<AppInfoBean>) {
        val selectedPackageNames = mutableListOf<String>()

        // The lock-setting page pre-ticks the locked package names; any other tag uses the saved
        // selection, which may be null and then marks nothing.
        if (pageTag == PageTag.LOCK_SETTING_PARAMETER) {
            TextLockManager.getLockedPackageNames().forEach { packageName ->
                selectedPackageNames.add(packageName)
            }
        } else {
            TextLockManager.getSelectedApps()?.forEach {
                selectedPackageNames.add(it.packageName)
            }
        }

        // With nothing saved, the flags are left untouched.
        if (selectedPackageNames.size <= 0) {
            return
        }

        // Only sets flags and never clears them; with saved names [a, b] and apps a and c, just a
        // becomes selected.
        apps.forEach { app ->
            if (selectedPackageNames.contains(app.packageName)) {
                app.select = true
            }
        }
    }

    /**
     * 关闭
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * 确定按钮点击监听事件
     */
    private fun onConfirmClicked(view: View) {
        // Keeps the apps in list order.
        val selectedApps = adapter.data.filter { it.select }
        // The listener receives a new ArrayList rather than the adapter's own list.
        listener(ArrayList(selectedApps))
        dismiss()
    }

    /**
     * 对应用列表项被点击时处理
     */
    private fun onItemClicked(position: Int) {
        // The position from the click listener indexes adapter.data directly.
        val item = adapter.data[position]
        item.select = !item.select
        // Rebinding runs convert again, which refreshes the checkbox from the flipped flag.
        adapter.notifyItemChanged(position)
    }

    /**
     * 扩展没有更多加载时的提示语
     */
    private fun getNoLoadMoreHint(): String =StringDecoder.decode("")

    /**
     * 缓存View
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * A found view is cached; when findViewById gives null, the non-local return exits before
     * getOrPut stores anything, so the next call looks it up again.
     */
    private fun getCachedView(viewId: Int): View? =
        viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }


    inner class SelectAppAdapter:
        BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.dialog_text_lock_select_app_item,null),
        AdapterHelperProvider {

        /**
         * The checkbox only mirrors item.select; it changes through the item click handler.
         */
        override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
            with(holder.itemView) {
                findViewById<ImageView>(R.id.appIconImage).setImageDrawable(item.icon)
                findViewById<TextView>(R.id.appName).text = item.label
                findViewById<CheckBox>(R.id.selectedCheckBox).isChecked = item.select
            }
        }
    }
}
