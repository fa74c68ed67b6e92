/*
 * Activity where the user picks an AirPods widget style, previews it with a custom name and saves
 * the choice as a config. initViews reads the saved config and sets the adapter filter, and
 * initData asks the WidgetController to load widgets. The result comes back through onListLoaded,
 * which fills the adapter and selects the entry matching getCategory(). Each selection runs
 * selectStyle, which redraws both previews and then refreshVipState, and that recomputes the
 * styleName, widgetCode and vipTip fields that every tracking event and the permission dialog
 * read. Saving happens only after the dialog opened from onIndexSelected reports result 0.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.AirpodsStyleAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView
import com.dalritro.pipi.wallpaper.widget_new.dialog.AirpodsPermissionDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager

import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_airpods_main.*

import unnamed.AirpodsWidget
import unnamed.AppUserState
import unnamed.ResultCallback3
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.AirpodsListener
import unnamed.WidgetController

class AirpodsMainAct : BaseWidgetActivity(), AirpodsListener {

    /**
     * Built on first access, from initData or the setting click, and registers this activity as
     * its listener, so onListLoaded and onIndexSelected are delivered here.
     */
    private val presenter: WidgetController by lazy { WidgetController().apply { setAirpodsListener2(this@AirpodsMainAct) } }

    private val styleAdapter = AirpodsStyleAdapter()
    /**
     * These three stay empty until refreshVipState runs for a selected item, so events sent before
     * that carry empty values.
     */
    private var styleName = ""
    private var widgetCode = ""
    private var vipTip = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 被系统重建时关闭所有页面，回到启动页
        if (savedInstanceState != null) {
            // The launcher is started after the stack is cleared, so it becomes the only page
            // instead of a partly restored one.
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, MyLauncherActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), true)
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the saved config is re-read here; the style list and the current selection are left
        // as they are.
        loadConfig()
    }

    companion object {

        fun startWithExtras(context: Context, code: String, name: String) {
            context.startActivity(Intent(context, AirpodsMainAct::class.java).apply {
                putExtra(StringDecoder.decode(""), name)
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            })
        }

        fun startWithCode(context: Context, code: String) {
            context.startActivity(Intent(context, AirpodsMainAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            })
        }

        /** 在新任务栈中启动 */
        fun startNewTask(context: Context, code: String) {
            context.startActivity(Intent(context, AirpodsMainAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                // Needed when the context is not an Activity, because Android rejects
                // startActivity from such a context without this flag.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun initListeners() {
        super.initListeners()
        fun onPreviewClick(v: View) {
            sendTrackEvent(StringDecoder.decode(""))
            airpodsPopView.visibility = View.VISIBLE
            airpodsPopView.playEntryAnimation()
        }

        fun onCloseClick(v: View) {
            finish()
        }

        fun onResetClick(v: View) {
            // loadConfig then re-reads the store, so the name field, the adapter filter and the
            // reset button follow the cleared state.
            AirpodsManager.instance.clearConfig()
            loadConfig()
        }

        fun onSettingClick(v: View) {
            sendTrackEvent(StringDecoder.decode(""))
            (styleAdapter.getSelectedItem() ?: return).let { presenter.handleWidgetClick(this, bean = it.widgetInfo, fect = 4) }
        }

        fun onStyleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = styleAdapter.data[position]
            val selected = styleAdapter.getSelectedItem()
            // Tapping the item that is already selected returns early, so there is no redraw and
            // no duplicate event. If both codes are null, this also returns.
            if (item.widgetInfo.widgetCode == selected?.widgetInfo?.widgetCode) return
            val style = styleAdapter.data[position].style
            // selectStyle calls showStyle again with the widget code, so the preview ends up on
            // that second value.
            airpodsPreview.showStyle(style.resName)
            selectStyle(position)
            // Sent after selectStyle so the event carries the new styleName, widgetCode and
            // vipTip.
            sendTrackEvent(StringDecoder.decode(""), wn = style.recordName)
        }

        fun onTextChanged(s: String) {
            showPreviewText(s)
        }

        close.setOnClickListener { onCloseClick(it) }
        tvPreview.setOnClickListener { onPreviewClick(it) }
        tvClose.setOnClickListener { onResetClick(it) }
        abSetting.setOnClickListener { onSettingClick(it) }

        // The pop view is hidden on dismiss and shown again with its entry animation by the
        // preview click.
        airpodsPopView.onDismissListener = object : AirpodsPopView.OnDismissListener {
            override fun onDismiss() {
                airpodsPopView.visibility = View.GONE
            }
        }
        styleAdapter.setOnItemClickListener { adapter, view, position -> onStyleItemClick(adapter, view, position) }
        etName.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                onTextChanged(s)
            }
        })
    }

    private fun onVipClick(v: View) {
        PageNavigator.openWidgetPage(this)
    }

    override fun initViews() {
        super.initViews()
        // 强制设置预览容器的宽高
        val forceSize = dimenPx(this, R.dimen.pipi_dp_360)
        // The same pixel value is used for width and height, so the preview container is always
        // square.
        wsAirpodsContainer.setForceWidgetSize(intArrayOf(forceSize, forceSize))
        // 加载配置
        loadConfig()
        rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvStyle.adapter = styleAdapter
        SpanUtils.with(tvPreview).append(StringDecoder.decode("")).setUnderline().create()
        // The problem hint and its clickable VIP link are shown only on API 31 and above.
        if (Build.VERSION.SDK_INT < 31) {
            tvProblem.visibility = View.GONE
            tvProblemD.visibility = View.GONE
        } else {
            SpanUtils.with(tvProblemD)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode("")).setFontSize(14, true)
                .setClickSpan(Color.parseColor(StringDecoder.decode("")), false) { onVipClick(it) }
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_airpods_main
    }

    override fun initData() {
        super.initData()
        // presenter.loadAirpodsWidgets has no return value here; its result arrives later in
        // onListLoaded.
        AppUserState.checkUser(activity = this)
        presenter.loadAirpodsWidgets()
    }

    override fun onIndexSelected(position: Int) {
        XPopup.Builder(this).asCustom(
            AirpodsPermissionDialog(this@AirpodsMainAct, styleName, widgetCode, vipTip, object : ResultCallback3<Int> {
                override fun call(result: Int) {
                    // Any result other than 0 closes the flow without saving.
                    if (result == 0) {
                        saveConfig()
                    }
                }
            })
        ).show()
    }

    override fun onListLoaded(styleList: ArrayList<AirpodsWidget>) {
        // The progress view is removed before the empty check, so it also disappears when no
        // styles are returned. An empty list leaves the adapter unchanged and selects nothing.
        AppUserState.removeProgressView(this)
        if (styleList.isEmpty()) return
        styleAdapter.setNewData(styleList)
        // 保证进页面是一个默认选中
        // 检查category
        var index = 0
        // The first match wins and index 0 is the fallback. For codes [a, b, c] with category b
        // the index is 1, and with category d it stays 0.
        for (i in styleList.indices) {
            if (styleList[i].widgetInfo.widgetCode == getCategory()) {
                index = i
                break
            }
        }
        selectStyle(index)
        sendTrackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    fun onPageSelected(position: Int) {
        AppUserState.removeProgressView(this)
    }

    /**
     * With no selection this returns early and the previous tracking values are kept. Otherwise
     * styleName depends on getSource() and may add the category or the source as a suffix.
     */
    private fun refreshVipState() {
        (styleAdapter.getSelectedItem() ?: return).let { item ->
            val code = item.widgetInfo.widgetCode ?: ""
            // 埋点数据要使用到
            styleName = if (getSource() == StringDecoder.decode("")) {
                if (code != getCategory()) {
                    StringDecoder.decode("") + getCategory()
                } else {
                    StringDecoder.decode("") + getSource()
                }
            } else if (getSource() == StringDecoder.decode("")) {
                StringDecoder.decode("")
            } else if (getSource() == StringDecoder.decode("")) {
                StringDecoder.decode("")
            } else {
                ""
            }
            widgetCode = code
            // A null vipStatus counts as 2. A VIP user, or status 2, gets one tip. Status 0
            // depends on whether NewAppWidgetManager is ready, status 1 has its own tip, and any
            // other value gives an empty tip.
            val vipStatus = item.widgetInfo.vipStatus ?: 2
            val vipTip = if (AppUserState.isAnyVip() || vipStatus == 2) StringDecoder.decode("") else {
                if (vipStatus == 0) {
                    if (!NewAppWidgetManager.isReady()) StringDecoder.decode("") else StringDecoder.decode("")
                } else if (vipStatus == 1) {
                    StringDecoder.decode("")
                } else ""
            }
            // The local vipTip shadows the field, so this explicit assignment is what makes it
            // visible to sendTrackEvent and the dialog.
            this.vipTip = vipTip
        }
    }

    private fun sendTrackEvent(
        e: String,
        pn: String = StringDecoder.decode(""),
        wn: String = "",
        from: String = "",
        wt: String = StringDecoder.decode("")
    ) {
        // vip, source and widgetCode always come from the fields rather than from parameters, so
        // callers cannot override them.
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.buildEvent(
                n = StringDecoder.decode(""),
                wt = wt,
                e = e,
                pn = pn,
                wn = wn,
                vip = vipTip,
                source = styleName,
                from = from,
                widgetCode = widgetCode
            )
        )
    }

    private fun showPreviewText(name: String) {
        // An empty name is replaced by a fixed label, and the same text goes to both the pop view
        // and the inline preview.
        val showName = if (name.isEmpty()) StringDecoder.decode("") else name
        val view = findViewById<AirpodsPopView>(R.id.airpodsPopView)
        view.setAirpodsLabel(showName)
        val view2 = findViewById<AirpodsView>(R.id.airpodsPreview)
        view2.setName(showName)
    }

    private fun updateCloseVisibility() {
        val hasConfig = AirpodsManager.instance.hasConfig()
        // The reset button appears only while a saved config exists.
        tvClose.visibility = if (hasConfig) View.VISIBLE else View.GONE
    }

    private fun loadConfig() {
        updateCloseVisibility()
        val config = AirpodsManager.instance.loadConfig()
        etName.setText(config.customName)
        styleAdapter.setFilterCode(config.widgetCode)
    }

    private fun saveConfig() {
        (styleAdapter.getSelectedItem() ?: return).let {
            val widgetCode = it.widgetInfo.widgetCode ?: ""
            val customName = etName.text?.toString() ?: ""
            // The code falls back to empty when the widget has none, and a null text gives an
            // empty custom name.
            val config = AirpodsConfig(widgetCode, customName)
            AirpodsManager.instance.saveConfig(config)
            ToastUtils.showShort(StringDecoder.decode(""))
            // Reloading after the save makes the reset button appear and re-applies the filter
            // with the new code.
            loadConfig()
            // The arguments are positional: e is empty, then pn, wn and from, where from depends
            // on whether a custom name was saved.
            sendTrackEvent(
                "", StringDecoder.decode(""),
                StringDecoder.decode(""), if (config.customName.isNotEmpty()) StringDecoder.decode("") else StringDecoder.decode("")
            )
        }
    }

    private fun selectStyle(position: Int) {
        styleAdapter.setSelectedPosition(position)
        // The selection is read back from the adapter; if that gives null, nothing else is
        // updated.
        val item = styleAdapter.getSelectedItem() ?: return
        val bean = item.widgetInfo
        super.bindVipIcon(bean, abSetting)
        airpodsPreview.showStyle(item.widgetInfo.widgetCode ?: "")
        // Both previews always show a full battery of 100 with the true flag, whatever the real
        // device state is.
        airpodsPreview.setBattery(100, true)
        airpodsPopView.setAirpodsText(item.widgetInfo.widgetCode ?: "")
        airpodsPopView.setAirpodsItemState(100, true)
        // The current name is re-applied so the newly drawn style shows it.
        showPreviewText(etName.text.toString())
        // Called last so the tracking fields match the new selection before any event is sent.
        refreshVipState()
    }
}
