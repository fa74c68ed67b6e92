/*
 * Shows a theme's apps as a four-column grid of selectable icons and downloads icons for the
 * chosen ones. loadData fills the adapter from theme.apps, so theme must be set before the data
 * loads. The all-select control flips allSelected and applies it to every item. Save records an
 * event, then collects the selected items and asks for storage read/write permission. After
 * permission is granted, it builds a ThemeDownloadHelper for those apps and starts it, and the
 * finish callback records a second event and shows a toast.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper

import kotlinx.android.synthetic.main.fragment_theme_download_icon_item.*

import unnamed.ResultCallback3
import unnamed.EventTracker3

/**
 * 图标定制
 */
class ThemeDownloadIconItemFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_download_icon_item
    }

    /**
     * Read when the list loads, when downloading and in the tracking events; if it is null, the
     * grid stays empty and no download item is built.
     */
    var theme: ThemeBean? = null
    /**
     * Last state set by the all-select control; it starts false, so the first tap selects every
     * item.
     */
    private var allSelected = false

    val adapter: DownLoadIconListAdapter by lazy { DownLoadIconListAdapter() }

    override fun onStart() {
        super.onStart()
    }

    override fun initView() {
        super.initView()
        // Four icons per row.
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
    }


    override fun loadData() {
        super.loadData()

        // A null theme or a null app list leaves the adapter untouched.
        theme?.apps?.let {
            adapter.setList(it)
        }
    }

    override fun bindListener() {
        super.bindListener()

        // 保存按钮：埋点后下载所选应用图标
        tvSave.setOnClickListener {
            // The event is recorded on every tap, before checking whether anything is selected.
            EventTracker3.track(
                "",
                EventTracker3.createEvent(
                    "",
                    "",
                    "",
                    "",
                    rtyice_id = theme?.id?.toString() ?: "",
                )
            )
            downloadSelectedIcons()
        }

        // 全选/取消全选按钮
        gpAllSelect.setGroupClickListener {
            toggleAllSelect()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 切换全选/取消全选状态
     */
    private fun toggleAllSelect() {
        // On an empty list the toggle does nothing, so the flag and the check icon keep their
        // state.
        if (adapter.data.size <= 0) return
        // Example: the flag is false, so the icon switches to the chosen image, the flag becomes
        // true and the loop below selects every item; the next tap reverses all three.
        allSelected = if (allSelected) {
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
            false
        } else {
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
            true
        }
        // 更新所有数据项的选中状态
        adapter.data.forEach { appInfo ->
            appInfo.select = allSelected
        }
        // A full refresh is used because every item's selection may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * 下载选中的图标
     */
    private fun downloadSelectedIcons() {
        val selectedApps = getSelectedApps()
        // With nothing selected, no permission is requested and only a toast is shown.
        if (selectedApps.size > 0) {
            // Icons are downloaded only after read/write permission is granted; on denial nothing
            // happens.
            PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    theme?.let {
                        // The fragment can lose its context while the permission dialog is open;
                        // the download is then skipped.
                        val ctx = context ?: return
                        // Download items are built from the selected apps and the current theme,
                        // and the callback runs once with an Int result when the helper reports
                        // back.
                        val downloadHelper = ThemeDownloadHelper(ThemeDownloadHelper.createAppDownloadItems(ctx, selectedApps, it),
                            object : ResultCallback3<Int> {
                                override fun call(result: Int) {
                                    // 下载完成后埋点并提示
                                    EventTracker3.track(
                                        "",
                                        EventTracker3.createEvent(
                                            "",
                                            "",
                                            "",
                                            "",
                                            rtyice_id = theme?.id?.toString() ?: "",
                                        )
                                    )
                                    ToastUtils.showShort("")
                                }
                            })
                        downloadHelper.start()
                    }
                }

                override fun onDenied() {
                }
            })
        } else {
            // 没有选中项时提示用户
            ToastUtils.showShort("")
        }
    }

    /**
     * 获取选中的应用
     */
    private fun getSelectedApps(): ArrayList<AppInfoBean> {
        // Builds a new list in adapter order, holding the same item objects.
        val list = ArrayList<AppInfoBean>()
        adapter.data.forEach { appInfo ->
            if (appInfo.select) {
                list.add(appInfo)
            }
        }
        return list
    }
}
