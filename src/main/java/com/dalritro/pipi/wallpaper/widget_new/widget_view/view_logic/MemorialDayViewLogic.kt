/*
 * Works out the next date of a repeating day (yearly, monthly or weekly) and fills a widget view's
 * title, day count and date text from it. It also applies background alpha, text colour and the
 * background image from a MemorialDayConfig. updateText is the only caller of computeMemorialDate,
 * and it stores the signed day difference in daysRemaining, so that field reflects only the latest
 * updateText call. The other update methods do not depend on each other or on the date
 * calculation. Each one looks up its own child views by id inside the view passed in.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import java.util.Calendar

import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

/**
 * 倒数日小组件 视图逻辑
 */
class MemorialDayViewLogic {
    /**
     * Signed day difference from the last updateText call; it stays 0 until updateText runs and is
     * negative when the computed date lies before today.
     */
    var daysRemaining = 0

    /**
     * 根据配置计算纪念日日期，返回 Pair(日期字符串, 剩余天数)
     * cycleTime：1 按年、2 按月、3 按周循环
     */
    private fun computeMemorialDate(setting: EditConfig.MemorialDaySetting): Pair<String, Int> {
        // Captured once, this is the reference for every branch below; it is truncated to midnight
        // only after the target is built.
        val today = Calendar.getInstance()
        val targetDate: Calendar = when (setting.cycleTime) {
            3 -> {
                // Only the weekday of the stored time is used; its actual date is discarded.
                val targetWeekday = Calendar.getInstance().apply { timeInMillis = setting.time }
                    .get(Calendar.DAY_OF_WEEK)
                val currentWeekday = today.get(Calendar.DAY_OF_WEEK)
                Calendar.getInstance().apply {
                    // Moving one week ahead before setting the weekday keeps the result on today
                    // or later. Example: today Friday (6), target Monday (2): 6 > 2, so one week
                    // is added and the weekday is then set to Monday, giving the Monday 3 days
                    // ahead. An equal weekday gives today, 0 days.
                    if (currentWeekday > targetWeekday) {
                        add(Calendar.WEEK_OF_YEAR, 1)
                    }
                    set(Calendar.DAY_OF_WEEK, targetWeekday)
                }
            }

            else -> Calendar.getInstance().apply {
                // The yearly and monthly cycles start from the stored time, so they keep its day
                // and only move the year or month.
                timeInMillis = setting.time
                when (setting.cycleTime) {
                    1 -> {
                        set(Calendar.YEAR, today.get(Calendar.YEAR))
                        // Compared after the year is set to the current one. Example: stored March
                        // 1, today June 10: this year's March 1 is earlier, so the result is March
                        // 1 of next year.
                        if (get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)) {
                            add(Calendar.YEAR, 1)
                        }
                    }

                    2 -> {
                        // The day of the month is read before the year changes, so it is the
                        // stored day.
                        val targetDay = get(Calendar.DAY_OF_MONTH)
                        val currentDay = today.get(Calendar.DAY_OF_MONTH)
                        set(Calendar.YEAR, today.get(Calendar.YEAR))
                        when {
                            // Example: today the 10th, target day 25: the 25th of the current
                            // month, 15 days ahead.
                            currentDay < targetDay -> set(Calendar.MONTH, today.get(Calendar.MONTH))
                            today.getActualMaximum(Calendar.DAY_OF_MONTH) > targetDay ->
                                set(Calendar.MONTH, today.get(Calendar.MONTH))

                            else -> {
                                var monthOffset = 1
                                while (getActualMaximum(Calendar.DAY_OF_MONTH) > targetDay) {
                                    set(Calendar.MONTH, today.get(Calendar.MONTH) + monthOffset)
                                    monthOffset++
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both calendars are truncated to midnight, so the difference depends on the calendar
        // dates and not on the time of day.
        today.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        targetDate.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Integer division by 86,400,000 ms truncates toward zero. Example: a target 3 days ahead
        // gives 259,200,000 / 86,400,000 = 3.
        val diffDays = ((targetDate.timeInMillis - today.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        // The date text is formatted by TimeUtils from the target's millis, using a pattern
        // supplied by StringDecoder.
        return Pair(TimeUtils.millis2String(targetDate.timeInMillis, StringDecoder.decode("")), diffDays)
    }

    /**
     * 更新 View 文案
     */
    fun updateText(view: View, context: Context, config: MemorialDayConfig) {
        // The layout must contain all three ids; a missing one makes findViewById return null, and
        // the text assignments below then throw.
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDays = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDayNumber)
        val tvDate = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvMemorialDay)
        val (dateStr, days) = computeMemorialDate(config.memorialSetting)
        // Only the sign of days picks which decoded suffix is appended to the title.
        val suffix = StringDecoder.decode(if (days < 0) "" else "")
        tvTitle.text = "${config.text.text}$suffix"
        // The absolute value shows past and future dates alike, e.g. -4 and 4 both display "4",
        // and only the title suffix tells them apart.
        tvDays.text = "${kotlin.math.abs(days)}"
        tvDate.text = dateStr
        daysRemaining = days
    }

    /**
     * 更新背景图透明度
     */
    fun updateBackgroundAlpha(view: View, context: Context, config: MemorialDayConfig) {
        // This is the same ivBg that updateBackground writes the image into.
        val view_ = view.findViewById<ImageView>(R.id.ivBg)
        ImageAlphaHelper.applyAlpha(view_, config.alpha)
    }

    /**
     * 更新文字颜色
     */
    fun updateTextColor(view: View, context: Context, config: MemorialDayConfig) {
        val allTexts = ArrayList<TextView>()
        // collectTextViews fills allTexts from view, and each collected TextView then receives the
        // configured colour.
        WidgetHelper.collectTextViews(view, allTexts)
        allTexts.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv, config.textColor) {
                // This lambda sets the plain colour value from config.textColor whenever
                // TextColorHelper invokes it.
                tv.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * 更新背景颜色/图片
     */
    fun updateBackground(
        view: View,
        context: Context,
        config: MemorialDayConfig,
        defaultConfig: MemorialDayConfig,
    ) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        BackgroundColorApplier.applyBackground(context, ivBg, config.backgroundColor) {
            // The fallback image comes from defaultConfig, not from config.
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
}
