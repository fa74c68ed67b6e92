/*
 * Lists a theme's apps in a four-column grid, lets the user select those whose package is
 * launchable on the device, and passes the selected apps with their downloaded icons to
 * ShortcutsManager as pending shortcuts. postData sorts the theme's apps on a background thread,
 * then fills the adapter on the main thread and calls toggleSelectAll, which preselects every
 * eligible app. The install button copies the selected items, loads each icon with Glide, and once
 * every load has finished, whether it succeeded or failed, hands over the copies that got an icon.
 * The allSelect flag and the items' select fields together hold the selection state.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_theme_set_icon_item.*
import unnamed.DataCallback
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder

class ThemeSetIconItemFragment : BaseFragment() {

    var themeBean: ThemeBean? = null
    val adapter: IconListAdapter by lazy { IconListAdapter() }
    /**
     * Mirrors the select-all checkbox; it starts false, so the first toggle after the list loads
     * selects everything.
     */
    private var allSelect = false

    override fun initView() {
        super.initView()

        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter

        SpanUtils.with(tvGuide).append(StringDecoder.decode("")).setUnderline().create()
    }

    override fun initListener() {
        super.initListener()

        tvInstallIcon.setOnClickListener {
            // Each click logs an event tagged with the theme id, or an empty id when themeBean is
            // null, before doing its action.
            EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), v1 = (themeBean?.id ?: "").toString()))
            applySelectedIcons()
        }

        gpAllSelect.setGroupClickListener {
            EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), v1 = (themeBean?.id ?: "").toString()))
            toggleSelectAll()
        }

        tvGuide.setOnClickListener {
            EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), v1 = (themeBean?.id ?: "").toString()))
            XPopup.Builder(requireContext()).asCustom(RequestShortcutPermissionDialog(requireContext())).show()
        }
    }

    override fun loadData() {
        super.loadData()

    }

    override fun postData() {
        super.postData()
        executeCached {
            // The launchable-app query runs inside executeCached, off the main thread; the adapter
            // is updated only inside postToMain.
            val changeListState = sortAppsFirst(themeBean?.apps)
            postToMain {
                try {
                    adapter.setList(changeListState)
                    // Because allSelect is still false here, this call flips it to true, checks
                    // every enable2Set app and shows the checked image.
                    toggleSelectAll()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    private fun applySelectedIcons() {
        val list: List<AppInfoBean> = getSelectedApps()
        // When nothing is selected, no icons are loaded and only a toast is shown.
        if (list.size > 0) {
            loadIcons(list, object : DataCallback<Int> {
                override fun call(data: Int) {
                    addShortcut(data)
                }

                private fun addShortcut(data: Int) {
                    // Apps whose icon failed to load still have a null icon and are left out; the
                    // status code passed in is not used.
                    ShortcutsManager.setPendingApps(list.filter { it.icon != null })
                }

            })
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }


    /**
     * 全选按钮
     */
    private fun toggleSelectAll() {
        try {
            // With an empty list, the flag and the checkbox image stay as they are.
            if (adapter.data.size <= 0) return
            if (allSelect) {
                allSelect = false
                tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
            } else {
                allSelect = true
                tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
            }
            adapter.data.forEach {
                // Apps that are not launchable are always forced to unselected, so select-all can
                // never include them.
                if (it.enable2Set) {
                    it.select = allSelect
                } else {
                    it.select = false
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getSelectedApps(): MutableList<AppInfoBean> {
        val list: MutableList<AppInfoBean> = mutableListOf()
        adapter.data.forEach {
            if (it.select) {
                // The Gson round trip builds detached copies, so loadIcons writes icons onto these
                // copies rather than onto the adapter's items.
                val json = GsonUtils.toJson(it)
                val parsedApp = GsonUtils.fromJson(json, AppInfoBean::class.java)
                list.add(parsedApp)
            }
        }
        return list
    }

    private fun sortAppsFirst(list: List<AppInfoBean>?): List<AppInfoBean> {
        val listEnable = mutableListOf<AppInfoBean>()
        val listNoneEnable = mutableListOf<AppInfoBean>()

        val packageNames = mutableListOf<String>()
        // Eligibility is decided only by whether an app's packageName appears among the launchable
        // apps' package names.
        val launchableApps = ShortcutsManager.loadLaunchableApps(requireContext())
        launchableApps.forEach {
            packageNames += it.packageName
        }

        // A null list gives an empty result; otherwise the order is stable within each group, e.g.
        // [A not launchable, B, C launchable] becomes [B, C, A].
        list?.forEach {
            if (packageNames.contains(it.packageName)) {
                it.enable2Set = true
                listEnable.add(it)
            } else {
                it.enable2Set = false
                listNoneEnable.add(it)
            }
        }
        val listIconNew = mutableListOf<AppInfoBean>()
        listIconNew.addAll(listEnable)
        listIconNew.addAll(listNoneEnable)
        return listIconNew
    }

    private fun loadIcons(list: List<AppInfoBean>, callback: DataCallback<Int>) {
        // num counts finished loads of either kind; the callback fires when it reaches total, e.g.
        // three apps with one failure trigger it on the third completion.
        var num = 0
        val total = list.size
        list.forEach { app ->
            Glide.with(requireContext())
                .asDrawable()
                .load(app.url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        num++
                        app.icon = resource
                        if (num >= total) {
                            callback.call(200)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        num++
                        if (num >= total) {
                            callback.call(200)
                        }
                    }

                    // Nothing is released here because the loaded drawable stays referenced
                    // through app.icon.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
