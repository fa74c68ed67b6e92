/*
 * Shows a theme's app icons in a four-column grid, lets the user select the ones that can be
 * applied, and hands the loaded icons to ShortcutsManager. postData sorts the theme's apps on a
 * background task, with installed apps first, then fills the adapter on the main thread and
 * selects everything it can. allSelected and the select and enable2Set flags on the adapter items
 * carry the selection between the select-all toggle and the install click. Installing copies the
 * selected items, loads each icon with Glide, and passes on only those whose icon loaded once
 * every load has finished.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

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
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_theme_set_icon_item.*
import unnamed.DataCallback
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder

class AssortedThemeSetIconItemFragment : BaseFragment() {
    var theme: ThemeBean? = null

    //全选操作
    private var allSelected = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    val adapter: IconListAdapter by lazy {
        IconListAdapter()
    }

    override fun initView() {
        super.initView()
        // Four columns per row, so for example nine apps take three rows.
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
        //设置下划线
        SpanUtils.with(tvGuide)
            .append((StringDecoder.decode(""))).setUnderline() //下划线
            .create()
    }

    override fun initListener() {
        super.initListener()
        // Each click handler below first logs an event, using the theme id or an empty string when
        // no theme is set, and then runs its action.
        tvInstallIcon.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = (theme?.id ?: "").toString()
                )
            )
            installSelectedIcons()
        }

        gpAllSelect.setGroupClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = (theme?.id ?: "").toString()
                )
            )
            //全选操作
            toggleSelectAll()
        }

        tvGuide.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = (theme?.id ?: "").toString()
                )
            )
            // Opens the dialog that asks for shortcut permission.
            XPopup.Builder(requireContext())
                .asCustom(
                    RequestShortcutPermissionDialog(
                        requireContext()
                    )
                ).show()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun postData() {
        super.postData()
        // Querying the launchable apps happens off the main thread, while the adapter may only be
        // changed on the main thread, hence the postToMain.
        executeCached {
            //先拿到安装的应用列表，再排序
            val apps = theme?.apps
            val changeListState = sortAppsByInstalled(apps)
            postToMain {
                adapter.setList(changeListState)
                // Runs right after setList so the freshly loaded items start out selected; calling
                // postData again would flip the selection back off.
                toggleSelectAll()
            }
        }
    }

    /**********************************************数据处理*********************************************/
    /**
     * 排序 能设置的imageIcon在 最前面
     */
    private fun sortAppsByInstalled(apps: List<AppInfoBean>?): List<AppInfoBean> {
        // Partitions the apps by whether their package is launchable, keeping the original order
        // inside each group, e.g. [A not installed, B installed, C installed] becomes [B, C, A].
        // It also writes enable2Set on the passed objects themselves, and a null list yields an
        // empty result.
        val result = mutableListOf<AppInfoBean>()
        val ableSetList = mutableListOf<AppInfoBean>()
        val unableSetList = mutableListOf<AppInfoBean>()
        val packageNames = mutableListOf<String>()
        ShortcutsManager.loadLaunchableApps(requireContext()).forEach {
            packageNames.add(it.packageName)
        }
        apps?.forEach {
            if (packageNames.contains(it.packageName)) {
                it.enable2Set = true
                ableSetList.add(it)
            } else {
                it.enable2Set = false
                unableSetList.add(it)
            }
        }
        result.addAll(ableSetList)
        result.addAll(unableSetList)
        return result
    }

    private fun toggleSelectAll() {
        // Returns on an empty list without flipping allSelected, so the icon and the flag stay in
        // sync.
        if (adapter.data.size <= 0) return
        if (allSelected) {
            allSelected = false
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        } else {
            allSelected = true
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        }
        // Items that cannot be set are always cleared, so select-all can never mark an app that is
        // not installed.
        adapter.data.forEach {
            if (it.enable2Set) {
                it.select = allSelected
            } else {
                it.select = false //不可设置的不能选择 直接标记为不选择
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun getSelectedApps(): List<AppInfoBean> {
        val selectApps = mutableListOf<AppInfoBean>()
        adapter.data.forEach {
            if (it.select) {
                //创建一个新的返回，不在原来的对象上直接操作。
                selectApps.add(GsonUtils.fromJson(GsonUtils.toJson(it), AppInfoBean::class.java))
            }
        }
        return selectApps
    }

    /**********************************************图标安装*********************************************/
    private fun installSelectedIcons() {
        val selectedApps = getSelectedApps()
        if (selectedApps.size > 0) {
            //先加载图标，全部加载结束后把加载成功的交给ShortcutsManager处理
            loadIcons(selectedApps) {
                // Runs only after every load has reported; apps whose load failed keep a null icon
                // and are dropped here.
                ShortcutsManager.setPendingApps(selectedApps.filter { it.icon != null })
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun loadIcons(apps: List<AppInfoBean>, callback: DataCallback<Int>) {
        // Counts finished loads, successful or failed, and the callback fires once, when the count
        // reaches totalSize. With three apps where one fails, the third report brings it to 3 and
        // triggers the call. An empty list would never call back, which installSelectedIcons
        // avoids by checking the size first.
        var portinIndex = 0
        val totalSize = apps.size
        apps.forEach { app ->
            Glide.with(requireContext())
                .asDrawable()
                .load(app.url)
                .into(object : CustomTarget<Drawable>() {
                    // Left empty, so the icon already stored on the app stays in place when Glide
                    // clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        portinIndex += 1
                        app.icon = resource //缓存起来
                        if (portinIndex >= totalSize) { //所有都加载完成时
                            callback.call(200)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        portinIndex += 1 //失败的也计数，安装已加载的
                        if (portinIndex >= totalSize) {
                            callback.call(200)
                        }
                    }
                })
        }
    }

}
