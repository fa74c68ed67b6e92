/*
 * Edit-time provider for the worker calendar widgets, where text colour is the only editable
 * option. State lives in the lazily parsed config2, or a createDefault instance when parsing
 * yields null. setTextColor writes into it and getConfigJson serialises it. Rendering is handed to
 * CalendarWorkerViewLogic: bindViews collects the text views, runs an update specific to the
 * widget size and then applies the saved text colour.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity

class CalendarWorkerEditProvider(lp : ConfigEntity) :
    BaseEditableWidget(lp) {
    private val configLazy = lazy {
        configEntity.parseConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()
    }
    /**
     * Not replaced by parsing; it only supplies the default text colour handed to updateTextColor.
     */
    private var config: WorkerCalendarConfig = WorkerCalendarConfig.createDefault()
    private val config2: WorkerCalendarConfig get() = configLazy.value
    private val viewLogic = CalendarWorkerViewLogic()


    override fun getEditConfigs(): List<EditConfig> {
        return listOf(EditConfig.TextColor(config2.textColor))
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config2)
    }

    override fun bindViews(context: Context) {
        // 收集文字控件
        viewLogic.collectTextViews(rootView)
        // The 22 code refreshes background and layout, and the 42 code refreshes the day labels.
        // Any other code gets neither step but still has its text colour applied.
        if(configEntity.code==WidgetType.Calendar_Worker_22.code){
            // 更新背景和布局
            viewLogic.updateBackgroundAndLayout(context,rootView)
        }else if(configEntity.code==WidgetType.Calendar_Worker_42.code){
            // 更新日历星期
            viewLogic.updateDayLabels(context,rootView)
        }
        // 更新文字颜色
        setTextColor(config2.textColor)
    }

    override fun getLayoutId(code: String): Int {
        // Unknown codes fall back to the 22 preview layout.
        return when (configEntity.code) {
            WidgetType.Calendar_Worker_22.code ->  R.layout.layout_widget_worker_calendar_22_preview
            WidgetType.Calendar_Worker_42.code ->  R.layout.view_widget_worker_calendar_42
            else -> R.layout.layout_widget_worker_calendar_22_preview
        }
    }



    override fun setBackgroundColor(choose: BackgroundColorChoose) {

    }

    override fun setTextColor(bean: ColorBean) {
        config2.textColor = bean
        // Passes configEntity along with the chosen colour and the default config's colour.
        viewLogic.updateTextColor(rootView,configEntity,config2.textColor,config.textColor)
    }
}
