/*
 * A bottom popup that lists a widget's sub-widgets and reports views and clicks through
 * EventTracker3. The widgetInfoBean passed in feeds both the adapter and the widgetCode of every
 * tracked event, which falls back to an empty string when null. onCreate runs initData to track
 * the view, then initView to fill a vertical list and underline the guide text, then initListener.
 * The close handler tracks an event and then dismisses. The guide handler tracks an event and then
 * navigates away while leaving the dialog open.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.EventTracker3
import unnamed.Executable
import unnamed.PageNavigator
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class SuperWidgetSetWidgetDialog(
    context: Context,
    val widgetInfoBean: WidgetInfoBean
) :
    BaseBottomPopupView(context), Executable {

    override fun getImplLayoutId() = R.layout.dialog_super_widget_set_widget

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListener()
        initExtra()
    }

    /**
     * This property initializer runs at construction, before onCreate, so the adapter already
     * exists when initView attaches it and fills it.
     */
    val adapter = WidgetListAdapter(widgetInfo = widgetInfoBean)

    override fun initData() {
        // Reports the dialog together with the codes of all its sub widgets
        EventTracker3.DEFAULT.track(
            StringDecoder.decode(""), EventTracker3.DEFAULT.copy(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                api = widgetInfoBean.subWidgets?.joinToString(StringDecoder.decode("")) {
                    // A sub-widget with a null code still adds an empty entry between separators,
                    // so the remaining codes keep their positions. For codes A, null, B there are
                    // three entries with an empty middle one. A null subWidgets list sends an
                    // empty api string.
                    it.widgetCode ?: ""
                } ?: "",
                widgetCode = widgetInfoBean.widgetCode ?: ""
            )
        )
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvWidget).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvWidget).adapter = adapter
        // A null subWidgets list becomes an empty list, so the RecyclerView shows no rows.
        // Otherwise each sub-widget is converted with toWidgetBean in order.
        adapter.setList(widgetInfoBean.subWidgets?.map {
            it.toWidgetBean()
        }?.toMutableList() ?: ArrayList())
        // The underline marks the text that initListener makes clickable.
        SpanUtils.with(findViewById(R.id.tvGuide))
            .append(StringDecoder.decode(""))
            .setUnderline()
            .create()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // The event is recorded before dismiss, so it is sent while the dialog is still
            // showing.
            EventTracker3.DEFAULT.track(
                StringDecoder.decode(""), EventTracker3.DEFAULT.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    widgetCode = widgetInfoBean.widgetCode ?: ""
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            EventTracker3.DEFAULT.track(
                StringDecoder.decode(""), EventTracker3.DEFAULT.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    widgetCode = widgetInfoBean.widgetCode ?: ""
                )
            )
            // Navigation starts from the dialog's context. The dialog is not dismissed here, so it
            // remains when the user returns.
            PageNavigator.navigateTo(context)
        }
    }

    override fun initExtra() {}
}
