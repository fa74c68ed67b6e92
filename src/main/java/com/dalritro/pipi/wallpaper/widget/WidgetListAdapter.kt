/*
 * Binds widget list items by showing each widget's name and preview image and wiring its add
 * button. What the button does depends on the constructor state. A position other than -1 places
 * the widget at that position through AppLaunchHelper and reports 300 to the callback. Otherwise
 * the adapter either requests a pin through AppLaunchHelper or shows the setup tutorial dialog,
 * depending on OS version and ROM. theme and widgetInfo only decide which analytics events are
 * logged and with which values.
 */
package com.dalritro.pipi.wallpaper.widget

import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.item_widget_list.view.*
import unnamed.AppLaunchHelper
import unnamed.EventTracker3
import unnamed.ResultCallback3
import unnamed.StringDecoder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * position defaults to -1, which convert treats as having no target position and which sends
 * clicks down the desktop-add path.
 */
class WidgetListAdapter(
    var position: Int = -1,
    var callback: ResultCallback3<Int>? = null,
    var theme: ThemeBean? = null,
    var widgetInfo: WidgetInfoBean? = null
) : BaseQuickAdapter<WidgetBean, BaseViewHolder>(R.layout.item_widget_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: WidgetBean) {
        // A null name falls back to a decoded default string rather than leaving the old text in a
        // recycled row.
        holder.itemView.tvWidgetName.text = bean.name ?: StringDecoder.decode("")
        // When previewUrl is null, Glide is not called for this item.
        bean.previewUrl?.let {
            Glide.with(context).load(it)
                .into(holder.itemView.imgWidgetPre)
        }
        // Every click first logs an event whose value is the theme id, or an empty string when
        // there is no theme.
        holder.itemView.tvAddWidget.setOnClickListener {
            EventTracker3.logEvent(
                StringDecoder.decode(""), EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    value = theme?.id?.toString() ?: ""
                )
            )
            // This event is logged only when both theme and widgetInfo are null. Its value is the
            // grid size written as columns*rows, so colNum 4 and rowNum 2 give "4*2", along with
            // the widget code.
            if (theme == null && widgetInfo ==null) {
                EventTracker3.logEvent(
                    StringDecoder.decode(""), EventTracker3.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        value = bean.colNum.toString() +
                                "*" + bean.rowNum,
                        value2 = bean.code ?: ""
                    )
                )
            }
            // With a target position the widget is added there directly, addWidgetToDesktop is
            // skipped, and the callback receives 300.
            if (position != -1) {
                AppLaunchHelper.addWidgetAt(
                    context, position,
                    bean
                )
                callback?.call(300)
            } else {
                // The label joins the widgetCode of each sub-widget, with null codes written as
                // empty strings; a null subWidgets list gives an empty label.
                if (widgetInfo != null) {
                    EventTracker3.logEvent(
                        StringDecoder.decode(""), EventTracker3.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            label = widgetInfo?.subWidgets?.joinToString(StringDecoder.decode("")) {
                                it.widgetCode ?: ""
                            } ?: "",
                            value = bean.code ?: "",
                            value2 = widgetInfo?.widgetCode ?: ""
                        )
                    )

                }
                // This runs whether or not widgetInfo is set, since that check only controls
                // logging.
                addWidgetToDesktop(bean)
            }
        }
    }

    /**
     * 添加桌面插件到桌面上
     */
    private fun addWidgetToDesktop(bean: WidgetBean) {
        // Pinning is attempted only on API 26 (O) or higher, and only on Huawei, Oppo, or a ROM
        // whose name equals the decoded string. Every other case, including any older OS, shows
        // the tutorial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() ||
                StringDecoder.decode("") == RomUtils.getRomInfo().name
            ) {
                pinWidget(bean)
            } else {
                showSetupTutorial()
            }
        } else {
            showSetupTutorial()
        }
    }

    /**
     * The adapter's own callback is forwarded to requestPin together with the widget.
     */
    private fun pinWidget(bean: WidgetBean) {
        AppLaunchHelper.requestPin(
            context, bean,
            callback
        )
    }

    /**
     * Each call builds and shows a new tutorial dialog from the adapter's context.
     */
    private fun showSetupTutorial() {
        XPopup.Builder(context)
            .asCustom(ThemeSetupTutorialDialog(context))
            .show()
    }
}
