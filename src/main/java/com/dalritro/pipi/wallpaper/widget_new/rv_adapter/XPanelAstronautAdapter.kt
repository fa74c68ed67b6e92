/*
 * Draws an astronaut-themed panel widget by inflating a real View off screen, filling it from
 * NewAppWidgetManager.deviceStatus, capturing it as a rounded bitmap and sending that bitmap
 * inside RemoteViews to AppWidgetManager. onUpdate picks one of three layer1 layouts by config
 * code, applies text and background colors, stores the view and context, then calls refreshViews
 * and pushWidgetUpdate. Later DeviceStatusEvent messages rerun only the matching update helpers on
 * the stored view and push again. Every helper and the push return early until onUpdate has stored
 * contentView.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DeviceStatusEvent
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper
import unnamed.WidgetIdSet

/**
 * Keeps one inflated view per widget instance across calls; the launcher only sees changes to that
 * view after pushWidgetUpdate captures a new bitmap.
 */
class XPanelAstronautAdapter(
    appWidgetId: Int,
    configEntity: ConfigEntity
) : BaseWidget(appWidgetId, configEntity) {

    /**
     * Default colors for this widget code, used when widgetInfo.parseConfig returns null and
     * inside the color fallback callbacks in onUpdate.
     */
    private var config: XPanelConfig = XPanelConfig.forCode(configEntity.code)

    private lateinit var context: Context
    /**
     * Null until onUpdate runs, so events that arrive earlier change nothing and push nothing.
     */
    private var contentView: View? = null

    /**
     * Runs on the main thread, where the View changes below are made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        Tag.logTagged(
            StringDecoder.decode("") + event.changeList.joinToString(separator = StringDecoder.decode("")),
            StringDecoder.decode("")
        )
        val status = NewAppWidgetManager.deviceStatus

        // Each entry in changeList is matched against five decoded keys; an entry that matches
        // none is ignored, and a repeated entry reruns the same helper.
        event.changeList.forEach {
            when (it) {
                StringDecoder.decode("") -> {
                    updateWifi(status)
                }

                StringDecoder.decode("") -> {
                    updateBatteryAndStorage(status)
                }

                StringDecoder.decode("") -> {
                    updateBluetooth(status)
                }

                StringDecoder.decode("") -> {
                    updateBrightness(status)
                }

                StringDecoder.decode("") -> {
                    updateCellular(status)
                }
            }
        }
        // Pushes once after the whole list, even when no entry matched.
        pushWidgetUpdate()
    }

    /**
     * Full refresh used right after inflation, so the first bitmap shows all five status groups.
     */
    private fun refreshViews() {
        val status = NewAppWidgetManager.deviceStatus

        updateWifi(status)
        updateCellular(status)
        updateBatteryAndStorage(status)
        updateBrightness(status)
        updateBluetooth(status)

        val cv = contentView ?: return
        // Only the XPanel_Astronaut_42 and XPanel_Astronaut_44 codes get the ROM and model text;
        // safe calls skip any layout that lacks those ids.
        if (WidgetType.XPanel_Astronaut_42.code.equals(widgetInfo.code) ||
            WidgetType.XPanel_Astronaut_44.code.equals(widgetInfo.code)
        ) {
            val tvSystemType = cv.findViewById<TextView>(R.id.tvSystemType)
            tvSystemType?.text = WidgetHelper.getRomVersion()

            val tvDeviceType = cv.findViewById<TextView>(R.id.tvDeviceType)
            tvDeviceType?.text = DeviceUtils.getModel()
        }
    }

    /**
     * 描述：更新 WiFi
     */
    private fun updateWifi(status: StorageSettings) {
        val cv = contentView ?: return

        val ivWifi = cv.findViewById<ImageView>(R.id.ivWifi)
        val tvWifi = cv.findViewById<TextView>(R.id.tvWifi)
        // status.enabled chooses the Wi-Fi icon and label; both branches set both views, so an
        // earlier state never remains.
        if (status.enabled) {
            // Wi-Fi 打开
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
            tvWifi?.text = StringDecoder.decode("")
        } else {
            // Wi-Fi 关闭
            ivWifi?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
            tvWifi?.text = StringDecoder.decode("")
        }
    }

    /**
     * 描述：更新 蜂窝数据
     */
    private fun updateCellular(status: StorageSettings) {
        val cv = contentView ?: return

        val ivCellular = cv.findViewById<ImageView>(R.id.ivCellular)
        val tvCellular = cv.findViewById<TextView>(R.id.tvCellular)
        // status.visible chooses the cellular icon and label, in the same way as updateWifi.
        if (status.visible) {
            // 蜂窝数据打开
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
            tvCellular?.text = StringDecoder.decode("")
        } else {
            // 蜂窝数据关闭
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
            tvCellular?.text = StringDecoder.decode("")
        }
    }

    /**
     * 描述：更新电池和内存
     */
    private fun updateBatteryAndStorage(status: StorageSettings) {
        val cv = contentView ?: return

        val pbBattery = cv.findViewById<ProgressBar>(com.wallpaper.sxbz.R.id.pbBattery)
        // status.mode is used as the battery percentage for both the bar and the label, e.g. mode
        // 57 gives progress 57 and text "57%".
        pbBattery?.progress = status.mode

        val tvBattery = cv.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery)
        tvBattery?.text = status.mode.toString() + "%"

        val pbStorage = cv.findViewById<CircularProgressBar>(R.id.pbStorage)
        // The ring shows available as a percent of total: available 32 GB of total 128 GB gives 32
        // * 100 / 128 = 25F. Multiplying by 100F first makes the division floating point.
        pbStorage?.progress = status.sdCardStorage.available * 100F / status.sdCardStorage.total

        val tvLastStorage = cv.findViewById<TextView>(R.id.tvLastStorage)
        // Both labels are a decoded prefix followed by WidgetHelper.formatFileSize of the raw
        // sdCardStorage values.
        tvLastStorage?.text = StringDecoder.decode("") + WidgetHelper.formatFileSize(status.sdCardStorage.available)

        val tvTotalStorage = cv.findViewById<TextView>(R.id.tvTotalStorage)
        tvTotalStorage?.text = StringDecoder.decode("") + WidgetHelper.formatFileSize(status.sdCardStorage.total)
    }

    /**
     * 描述：更新蓝牙
     */
    private fun updateBluetooth(status: StorageSettings) {
        val cv = contentView ?: return

        val ivBluetooth = cv.findViewById<ImageView>(R.id.ivBluetooth)
        val tvBluetooth = cv.findViewById<TextView>(R.id.tvBluetooth)
        // status.locked chooses the Bluetooth icon and label.
        if (status.locked) {
            // 蓝牙打开
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
            tvBluetooth?.text = StringDecoder.decode("")
        } else {
            // 蓝牙关闭
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
            tvBluetooth?.text = StringDecoder.decode("")
        }
    }

    /**
     * 描述：更新亮度
     */
    private fun updateBrightness(status: StorageSettings) {
        val cv = contentView ?: return

        val ivBrightness = cv.findViewById<ImageView>(R.id.ivBrightness)
        val tvBrightness = cv.findViewById<TextView>(R.id.tvBrightness)
        // Any level above zero counts as on; zero or a negative level shows the off icon.
        if (status.level > 0) {
            // 亮度打开
            ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_4)
            tvBrightness?.text = StringDecoder.decode("")
        } else {
            // 亮度关闭
            ivBrightness?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_8)
            tvBrightness?.text = StringDecoder.decode("")
        }
    }

    /**
     * Walks the tree depth first and appends every TextView, subclasses such as Button included,
     * to list in layout order. It returns the number of non-ViewGroup views visited; for example,
     * a root holding a TextView and an ImageView adds one view and returns 2. A null root adds
     * nothing and returns 0.
     */
    private fun collectTextViews(view: View?, list: ArrayList<TextView>): Int {
        if (view == null) {
            return 0
        }
        var allCount: Int = 0
        if (view is ViewGroup) {
            // The range is empty when childCount is 0, so an empty group adds nothing and counts
            // 0.
            for (i in 0..view.childCount - 1) {
                val childAt = view.getChildAt(i)
                if (childAt is ViewGroup) {
                    allCount += collectTextViews(view.getChildAt(i), list)
                } else {
                    // 将 TextView 放入集合
                    if (childAt is TextView) {
                        list.add(childAt)
                    }
                    allCount++
                }
            }
        } else {
            // 将 TextView 放入集合
            if (view is TextView) {
                list.add(view)
            }

            allCount += 1
        }
        return allCount
    }

    private fun pushWidgetUpdate() {
        val cv = contentView ?: return

        // The saved per-widget config wins; the default from the widget code is used only when
        // parsing returns null.
        val config = widgetInfo.parseConfig(XPanelConfig::class.java) ?: this.config
        // The widget code picks the layer2 layout and the capture size: _44 uses pipi_dp_305 by
        // pipi_dp_320, _42 uses pipi_dp_305 by pipi_dp_145, and any other code a pipi_dp_140
        // square. Each branch puts the captured bitmap into bg.
        val rv = if (WidgetType.XPanel_Astronaut_44.code.equals(widgetInfo.code)) {
            createRemoteViews(context, R.layout.view_xpanel_astronaut_44_1_layer2).apply {
                val width =
                    context.getResources().getDimensionPixelSize(R.dimen.pipi_dp_305)
                val height =
                    context.getResources().getDimensionPixelSize(R.dimen.pipi_dp_320)
                val roundedBitmap =
                    WidgetHelper.captureRoundedBitmap(cv, width, height)
                setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, roundedBitmap)

                // tvDate2 is also colored in the shared block below, so this call sets the same
                // color twice.
                setTextColor(R.id.tvDate2, config.textColor.color)
            }
        } else if (WidgetType.XPanel_Astronaut_42.code.equals(widgetInfo.code)) {
            createRemoteViews(context, R.layout.view_xpanel_astronaut_42_1_layer2).apply {
                val width =
                    context.getResources().getDimensionPixelSize(R.dimen.pipi_dp_305)
                val height =
                    context.getResources().getDimensionPixelSize(R.dimen.pipi_dp_145)
                val roundedBitmap =
                    WidgetHelper.captureRoundedBitmap(cv, width, height)
                setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, roundedBitmap)
            }
        } else {

            createRemoteViews(context, R.layout.view_xpanel_astronaut_22_1_layer2).apply {
                val width =
                    context.getResources().getDimensionPixelSize(R.dimen.pipi_dp_140)
                val height = width
                val roundedBitmap =
                    WidgetHelper.captureRoundedBitmap(cv, width, height)
                setImageViewBitmap(com.wallpaper.sxbz.R.id.bg, roundedBitmap)
            }
        }.apply {
            // These colors go on the live layer2 text views, separate from the layer1 text already
            // painted into the bitmap.
            setTextColor(com.wallpaper.sxbz.R.id.tvTime, config.textColor.color)
            setTextColor(R.id.tvWeek, config.textColor.color)
            setTextColor(com.wallpaper.sxbz.R.id.tvDate, config.textColor.color)
            setTextColor(R.id.tvDate2, config.textColor.color)
            setTextColor(R.id.tvAP, config.textColor.color)

            // Both click targets use request code 100 with FLAG_UPDATE_CURRENT, so if their
            // intents compare equal they share one PendingIntent and the later call updates its
            // extras.
            setOnClickPendingIntent(
                R.id.clickCellular, PendingIntent.getActivity(
                    context, 100, WidgetHelper.createNewTaskIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setOnClickPendingIntent(
                R.id.clickWifi, PendingIntent.getActivity(
                    context, 100, WidgetHelper.createNewTaskIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Tapping the rest of the widget uses the base class createPendingIntent for this
            // widget id.
            setOnClickPendingIntent(
                com.wallpaper.sxbz.R.id.rootView,
                createPendingIntent(context, appWidgetId)
            )

        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // updateAppWidget replaces the whole RemoteViews, so each push must carry the bitmap,
        // colors and click handlers together.
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    /**
     * Called by the widget framework; nothing is drawn for this instance before it runs, because
     * it sets context and then contentView.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        oldWidgetIds: WidgetIdSet,
        config: ConfigEntity
    ) {

        // Layer1 is the detailed layout that is only drawn off screen; any code other than _44 or
        // _42 gets the _22 layout.
        val view: View = if (WidgetType.XPanel_Astronaut_44.code.equals(config.code)) {
            View.inflate(context, R.layout.view_xpanel_astronaut_44_1_layer1, null)
        } else if (WidgetType.XPanel_Astronaut_42.code.equals(config.code)) {
            View.inflate(context, R.layout.view_xpanel_astronaut_42_1_layer1, null)
        } else {
            View.inflate(context, R.layout.view_xpanel_astronaut_22_1_layer1, null)
        }

        val widgetConfig = widgetInfo.parseConfig(XPanelConfig::class.java) ?: this.config
        // Set before contentView, so a non-null contentView always means context is initialized.
        this.context = context

        val textViews = arrayListOf<TextView>()
        collectTextViews(view, textViews)
        // Each TextView gets the configured text color through TextColorHelper, and the callback
        // sets the default config color instead.
        textViews.forEach {
            TextColorHelper.applyColorOrCallback(it, widgetConfig.textColor) {
                it.setTextColor(this.config.textColor.color)
            }
        }

        val imgBg = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)

        // The callback paints imgBg with the default background color; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        BackgroundColorApplier.applyBackground(
            context,
            imgBg,
            widgetConfig.backgroundColor
        ) {
            imgBg.setBackgroundColor(
                Color.parseColor(
                    this.config.backgroundColor.color
                )
            )
        }


        // Stored only after the colors are applied, so the first captured bitmap already has them.
        contentView = view
        // refreshViews must run before pushWidgetUpdate, or the first bitmap would lack the status
        // values.
        refreshViews()
        pushWidgetUpdate()
    }

}
