/*
 * Bottom popup that lists the device's launchable apps, lets the user filter them by name or jump
 * to a pinyin initial, and hands the tapped app to a SelectionListener. onCreate starts loading
 * apps on a background thread, then wires the listeners and the RecyclerView. The loaded beans are
 * passed back to the main thread, where they are sorted by initial, marked at each group start and
 * shown. appList holds every app and filteredList holds the search hits; the single adapter shows
 * whichever list was set last. Packages named in beenSelectedApp are flagged and cannot be chosen
 * again.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import unnamed.EventTracker3
import com.github.stuxuhai.jpinyin.PinyinHelper
import unnamed.StringDecoder

/**
 * 文件描述：自定义选择快捷的应用弹窗
 */
class CustomizeQuickAppChooseDlalog(
    val activity: Activity,
    val layoutPosition: Int,
    val beenSelectedApp: ArrayList<String>,
    val listener: SelectionListener
) : BaseBottomPopupView(activity) {

    // 所有应用列表
    private val appList = ArrayList<CustomizeQuickBean>()

    // 用于搜索框筛选后的应用
    private val filteredList = ArrayList<CustomizeQuickBean>()

    /**
     * One adapter serves the full list, the search results and the fast index, so any position
     * lookup runs against whatever list is currently on screen.
     */
    private val adapter = CustomizeQuickAppChooseAdapter()

    override fun onCreate() {
        super.onCreate()
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            couponPosition = StringDecoder.decode("")
        ))
        // loadApps returns as soon as its thread starts, so setListeners and setupRecyclerView run
        // before any app is loaded and the list first appears empty.
        loadApps()
        setListeners()
        setupRecyclerView()
    }

    // 加载所有启动应用
    private fun loadApps() {
        // Querying apps and converting labels happens off the main thread; only the change to the
        // field and the adapter refresh are posted back.
        Thread {
            // This local appList shadows the field, which is why the field is reached as
            // this.appList inside runOnUiThread.
            val appList = ShortcutsManager.loadLaunchableApps(activity)
            val beans = ArrayList<CustomizeQuickBean>()
            appList.forEach { appInfo ->
                beans.add(
                    CustomizeQuickBean().apply {
                        this.appIcon = appInfo.icon
                        this.appName = appInfo.label
                        this.appPackName = appInfo.packageName
                        this.themeAppName = appInfo.label
                        // beenSelected is only ever set to true here; beans for other packages
                        // keep the bean's default value.
                        if (beenSelectedApp.contains(appInfo.packageName)) {
                            beenSelected = true
                        }
                        // Only the first character of the label is converted, and the first letter
                        // of its pinyin is upper-cased, e.g. "chrome" gives "C"; a label starting
                        // with a Chinese character gives its pinyin initial in upper case.
                        val pinyin = (PinyinHelper.convertToPinyinString(appInfo.label.substring(0, 1), "", PinyinFormat.WITHOUT_TONE)).substring(0, 1).uppercase(
                            Locale.getDefault())
                        // When the initial matches the pattern, a fixed value is stored instead of
                        // the letter, so all such apps share one group key.
                        if (matchesPattern(pinyin)) {
                            this.pingYin = StringDecoder.decode("")
                        } else {
                            this.pingYin = pinyin
                        }
                    }
                )
            }
            // Both posts join the main thread's queue in order, so sorting finishes before
            // refreshAdapter shows appList.
            activity.runOnUiThread {
                this.appList.addAll(beans)
                sortAndMarkFirstPinYin()
            }
            refreshOnUiThread()
        }.start()
    }

    /**
     * 排序list并标记第一个字母
     */
    private fun sortAndMarkFirstPinYin() {
        // 按拼音首字母排序
        Collections.sort(this.appList, object : Comparator<CustomizeQuickBean> {
            override fun compare(first: CustomizeQuickBean, second: CustomizeQuickBean): Int {
                // A null pingYin compares as an empty string and sorts ahead of every letter;
                // Collections.sort is stable, so apps with the same initial keep their loading
                // order.
                return (first.pingYin ?: "").compareTo(second.pingYin ?: "")
            }
        })
        // Marks every bean whose initial differs from the one before it, e.g. initials A, A, B, C
        // mark positions 0, 2 and 3.
        if (this.appList.size > 2) {
            for (i in 0 until this.appList.size - 1) {
                if (i == 0) {
                    this.appList[0].firstPingYin = true
                }
                val firstPingYin: String? = this.appList[i].pingYin
                val nextPingYin = this.appList[i + 1].pingYin
                if (firstPingYin != nextPingYin) {
                    this.appList[i + 1].firstPingYin = true
                }
            }
        } else if (this.appList.size == 1) {
            this.appList[0].firstPingYin = true
        }
    }

    // 判断首字母是否符合规则
    private fun matchesPattern(key: String): Boolean {
        // The pattern is compiled on each call, once per app during loading, and matches()
        // requires the whole one-letter key to match.
        val pattern = Pattern.compile(StringDecoder.decode(""))
        val matcher = pattern.matcher(key)
        return matcher.matches()
    }

    /**
     * 在主线程更新UI
     */
    private fun refreshOnUiThread() {
        activity.runOnUiThread {
            refreshAdapter()
        }
    }

    /**
     * The posted filter reads the EditText when it runs, so it uses the current text, not the text
     * at the moment of the change.
     */
    private fun filterOnUiThread() {
        activity.runOnUiThread {
            filter()
        }
    }

    private fun filter() {
        val chooseAppEditText = findViewById<EditText>(R.id.chooseAppEditText)
        val text = chooseAppEditText.text.toString()
        // Typing before loading finishes does nothing, and the search is not reapplied when the
        // apps arrive.
        if(appList.size <= 0){
            return
        }
        // An emptied search box restores the full list through a posted refresh.
        if(TextUtils.isEmpty(text)){
            refreshOnUiThread()
        } else {
            filteredList.clear()

            appList.forEach { beanModel ->
                val appName = beanModel.appName!!
                // A case-sensitive substring test on the displayed name only, e.g. "Map" matches
                // "Maps" but "map" does not; pingYin is not searched.
                if(appName.contains(text)){
                    filteredList.add(beanModel)
                }
            }

            // Hits and no hits report separate events, each carrying the query text.
            if(filteredList.size > 0){
                EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    text.toString()))
            } else {
                EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    text.toString()))
            }

            // The adapter is given filteredList itself, so the next search clears and refills the
            // same list it is showing.
            adapter.setList(filteredList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun setListeners() {
        val chooseAppClose = findViewById<ImageView>(R.id.chooseAppClose)
        chooseAppClose.setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")))
            this.dismiss()
        }

        val chooseAppEditText = findViewById<EditText>(R.id.chooseAppEditText)
        chooseAppEditText.setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")))
        }
        chooseAppEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 搜索过滤
                filterOnUiThread()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // position indexes adapter.data, the filtered or full list on screen; an app that is
        // already chosen shows a toast and keeps the popup open.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CustomizeQuickBean
            if(item.beenSelected){
                ToastUtils.showShort(StringDecoder.decode(""))
            } else {
                EventTracker3.track(StringDecoder.decode(""), EventTracker3.couponClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    item.appName.toString()))
                // The popup is dismissed before the callback, which receives the layoutPosition
                // passed to the constructor so the caller knows which slot to fill.
                this.dismiss()
                // 回调
                listener.onItemSelected(layoutPosition, item)
            }

        }

        val chooseAppFastIndexView = findViewById<FastIndexView>(R.id.chooseAppFastIndexView)
        // Scans adapter.data from the top for the first bean whose pingYin starts with key; if
        // none matches, nothing scrolls, and while searching only the filtered list is scanned.
        chooseAppFastIndexView.setListener { key ->
            // 匹配首字母
            adapter.data.forEachIndexed { index, customizeQuickBean ->
                if (customizeQuickBean.pingYin?.startsWith(key) == true) {
                    // SNAP_TO_START puts the target at the top of the list instead of scrolling
                    // only until it is visible.
                    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(
                        context) {
                        override fun getVerticalSnapPreference(): Int {
                            // 把item滑动到顶部
                            return SNAP_TO_START
                        }
                    }
                    smoothScroller.targetPosition = index
                    findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager!!.startSmoothScroll(smoothScroller)
                    // Leaving here stops the scan, so only the first bean of a group is scrolled
                    // to.
                    return@setListener
                }
            }
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).adapter = adapter
    }

    private fun refreshAdapter() {
        // The adapter receives appList itself rather than a copy made here.
        adapter.setList(appList)
        adapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_quick_choose_app

    /**
     * The caller implements this to receive the chosen app together with the slot position it
     * opened the popup for.
     */
    interface SelectionListener {
        fun onItemSelected(layoutPosition: Int, item: CustomizeQuickBean)
    }
}
