/*
 * Edit-time provider for the student calendar widgets, with gender and text colour as the editable
 * settings. State lives in the lazily parsed config2, or a fresh default when parsing yields null;
 * the setters mutate it and getConfigJson serialises it. Drawing is handed to
 * CalendarStudentViewLogic. bindViews collects the text views, sets the background from config2,
 * fills the calendar texts and then applies the text colour, and a gender change redraws the
 * background.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity

class CalendarStudentEditProvider(lp : ConfigEntity) :
    BaseEditableWidget(lp) {
    private val configLazy = lazy {
        configEntity.parseConfig(StudentCalendarConfig::class.java)
            ?: StudentCalendarConfig.create()
    }
    /**
     * Never reassigned in this class; only its textColor is read, as the default colour passed to
     * updateTextColor.
     */
    private var config: StudentCalendarConfig = StudentCalendarConfig.create()
    private val viewLogic = CalendarStudentViewLogic()

    private val config2: StudentCalendarConfig get() = configLazy.value
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.StudentGender(config2.gender),   // 性别
            EditConfig.TextColor(config2.textColor),    // 文字颜色
        )
    }

    override fun setStudentGender(gender: Int) {
        super.setStudentGender(gender)
        // Stored before the redraw, because config2 is what setBackgroundImage receives.
        config2.gender = gender
        // 切换背景
        viewLogic.setBackgroundImage(rootView.context, rootView, config2, configEntity)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config2)
    }

    /**
     * Text views are collected first so the final setTextColor call can reach them.
     */
    override fun bindViews(context: Context) {
        // 收集文字控件
        viewLogic.collectTextViews(rootView)
        // 设置背景
        viewLogic.setBackgroundImage(context, rootView, config2, configEntity)
        // 设置日历信息
        viewLogic.setTexts(rootView, configEntity)
        // 绑定文字颜色
        setTextColor(config2.textColor)
    }

    override fun getLayoutId(code: String): Int {
        // Only the 42 student code gets the 42 preview; every other code uses the 22 preview.
        return if(configEntity.code==WidgetType.Calender_Student_42.code){
            R.layout.layout_widget_student_calendar_42_preview
        }else{
            R.layout.layout_widget_student_calendar_22_preview
        }
    }



    override fun setBackgroundColor(choose: BackgroundColorChoose) {

    }

    override fun setTextColor(bean: ColorBean) {
       config2.textColor = bean
        viewLogic.updateTextColor(rootView,bean,config.textColor)
    }
}
