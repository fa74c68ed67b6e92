/*
 * Shows a bottom popup listing launchable apps plus the caller's current quick-start apps, so the
 * user can pick one to launch. A background thread builds the list, sorts it by pinyin initial and
 * flags each initial's first entry, then posts it to the adapter on the UI thread. Typing in the
 * search box filters the shared full list into a second list. The letter index scrolls to the
 * first entry with that initial, and tapping an entry reports it to the listener and closes the
 * popup.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickAppChooseAdapter
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import com.github.stuxuhai.jpinyin.PinyinHelper
import unnamed.StringDecoder

/**
 * App选择对话框，用于选择应用作为小组件快速启动
 */
class AppSelect4QuickStartDialog(
    var activity: Activity
) : BaseBottomPopupView(activity) {
    /**
     * Its data is always either appList or filteredList, so adapter positions and the fast index
     * both refer to whatever is currently shown.
     */
    private val adapter = CustomizeQuickAppChooseAdapter()

    // 过滤后的应用列表
    private val filteredList: ArrayList<CustomizeQuickBean> = ArrayList()
    
    // 全量应用列表
    private val appList: ArrayList<CustomizeQuickBean> = ArrayList()
    
    // 当前已添加的应用列表（用于去重）
    var curAppList: ArrayList<QuickStartAppBean>? = null

    /**
     * 应用选择监听器
     */
    var listener: OnAppSelectedListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customize_quick_choose_app
    }

    override fun onCreate() {
        super.onCreate()

        // 在子线程异步加载应用列表，避免阻塞UI
        Thread {
            // 获取没有重复元素的应用集合
            val loadAppList = getAppList()

            // appList is filled only here, so postFilter leaves the list unchanged until loading
            // finishes.
            appList.addAll(loadAppList)

            // 对应用列表按拼音排序，并标记每个字母的第一个应用
            sortAndMarkFirstPinYin()

            // 刷新适配器
            refreshAdapter()
        }.start()

        // 设置关闭按钮点击事件
        findViewById<ImageView>(R.id.chooseAppClose).setOnClickListener {
            dismiss()
        }

        // 搜索框点击事件
        findViewById<EditText>(R.id.chooseAppEditText).setOnClickListener {

        }

        // 输入框文字改变时触发搜索过滤
        findViewById<EditText>(R.id.chooseAppEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不需要
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                postFilter()
            }

            override fun afterTextChanged(s: Editable?) {
                // 不需要
            }

        })

        // 适配器条目点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as CustomizeQuickBean

            // The position is within the adapter's current data. While a search is active, that
            // data is the filtered list, not the full sorted list.
            listener?.onAppSelected(position, data)

            dismiss()
        }

        // 快速索引点击处理
        findViewById<FastIndexView>(R.id.chooseAppFastIndexView).setListener {
            // 拿到需要定位的字母

            // 遍历列表，找到拼音首字母与指定字母相同的第一个位置
            for ((index, bean) in adapter.data.withIndex()) {
                // The list is sorted by pingYin, so the first match is the top of that letter's
                // block, and the loop stops there.
                if (bean.pingYin.equals(it)) {
                    val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            // SNAP_TO_START puts the target row at the top of the list rather than
                            // just scrolling it into view.
                            return SNAP_TO_START
                        }
                    }
                    linearSmoothScroller.targetPosition = index
                    findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager?.startSmoothScroll(linearSmoothScroller)
                    break
                }
            }
        }

        // recycler view的设置
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).adapter = adapter
    }

    /**
     * 获取去重后的应用列表
     */
    private fun getAppList(): ArrayList<CustomizeQuickBean> {
        // 获取系统安装的所有App
        val systemApps = getSystemAppMap()
        // 加入当前已选的快速启动应用
        addQuickStartApps(systemApps)
        // Keying by package name leaves one entry per package, but HashMap values come out in no
        // fixed order. The sort afterwards sets the display order.
        return ArrayList(systemApps.values)
    }

    // 对应用列表按拼音排序，并标记每个字母的第一个应用
    private fun sortAndMarkFirstPinYin() {
        Collections.sort(appList, object : Comparator<CustomizeQuickBean> {
            override fun compare(o1: CustomizeQuickBean, o2: CustomizeQuickBean): Int {
                // compareValues places a null pingYin before any non-null one instead of throwing.
                return compareValues(o1.pingYin, o2.pingYin)
            }
        })

        if (appList.size > 1) {
            // Flags index 0 and every entry whose initial differs from the one before it. For
            // example, initials A, A, B flag positions 0 and 2. The loop needs at least two items,
            // so a single item is handled below.
            for (i in 0 until appList.size - 1 ) {
                if (i == 0) {
                    appList[i].firstPingYin = true
                }
                if (appList[i].pingYin != appList[i + 1].pingYin ) {
                    appList[i + 1].firstPingYin = true
                }
            }
        } else {
            if (appList.size == 1) {
                appList[0].firstPingYin = true
            }
        }
    }

    // 获取系统已安装应用
    private fun getSystemAppMap(): HashMap<String, CustomizeQuickBean> {
        val systemApps = HashMap<String, CustomizeQuickBean>()

        // An entry with an empty package name is skipped, because it could not be keyed or
        // launched.
        val loadLaunchableApps = ShortcutsManager.loadLaunchableApps(activity)
        for (app in loadLaunchableApps) {

            val appInfo = CustomizeQuickBean().apply {
                appIcon = app.icon
                appName = app.label
                appPackName = app.packageName
                themeAppName = app.label
                // 生成拼音首字母
                pingYin = getPinyinInitial(app.label)
            }

            if (!TextUtils.isEmpty(appInfo.appPackName)) {
                systemApps[appInfo.appPackName!!] = appInfo
            }
        }
        return systemApps
    }
    
    // 将当前已选的应用放入应用集合中
    private fun addQuickStartApps(installedApps: HashMap<String, CustomizeQuickBean>) {
        // Runs after the installed apps are collected, so a current quick-start app replaces the
        // installed entry with the same package name. Its icon comes from its own resId, not from
        // the system icon.
        curAppList?.forEach { app ->
            val curApp = CustomizeQuickBean().apply {
                appIcon = ContextCompat.getDrawable(context, app.resId)
                appName = app.appName
                appPackName = app.appPackName
                // 生成拼音首字母
                pingYin = getPinyinInitial(app.appName)
            }

            if (!TextUtils.isEmpty(curApp.appPackName)) {
                installedApps[curApp.appPackName!!] = curApp
            }
        }
    }

    // 取名称首字拼音的大写首字母
    private fun getPinyinInitial(name: String): String {
        // Only the first character is converted. For a Chinese first character, the toneless
        // pinyin's first letter becomes the index letter, and a Latin first letter is simply
        // upper-cased.
        val firstChar = name.substring(0, 1)
        val pinyin = PinyinHelper.convertToPinyinString(firstChar, "", PinyinFormat.WITHOUT_TONE)
        val initial = pinyin.substring(0, 1).toUpperCase(Locale.getDefault())
        // Initials that match the decoded pattern are replaced by a decoded fixed value, so they
        // all group under a single index key.
        return if (matchesIndexPattern(initial)) StringDecoder.decode("") else initial
    }

    private fun matchesIndexPattern(text: String): Boolean {
        val pattern = Pattern.compile(StringDecoder.decode(""))
        return pattern.matcher(text).matches()
    }

    private fun postFilter() {
        // 切换到主线程
        activity.runOnUiThread {
            // 执行过滤
            val editText = findViewById<EditText>(R.id.chooseAppEditText)
            val keyword = editText.text
            // If nothing has loaded yet, the filter has nothing to search.
            if (appList.size <= 0) {
                return@runOnUiThread
            }
            if (TextUtils.isEmpty(keyword)) {
                refreshAdapter()
            } else {
                filteredList.clear()
                appList.forEach { appInfo ->
                    val isContain = appInfo.appName?.contains(keyword) ?: false
                    if (isContain) {
                        filteredList.add(appInfo)
                    }
                }
                // filteredList is cleared and refilled on each keystroke and handed to the adapter
                // by reference.
                adapter.setList(filteredList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    // 刷新适配器的方法
    private fun refreshAdapter() {
        // Runs on the UI thread because the loading thread calls it too, and the adapter may only
        // be changed from the main thread.
        activity.runOnUiThread {
            adapter.setList(appList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 应用选择监听接口
     */
    interface OnAppSelectedListener {
        fun onAppSelected(pos: Int, customizeQuickBean: CustomizeQuickBean)
    }
}
