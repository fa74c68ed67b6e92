/*
 * typeName returns each constant's own name, so renaming a constant changes that string.
 */
package com.dalritro.pipi.wallpaper.main.ad

/** 主界面广告记录的时间类型：当日使用时长、上次广告展示时间 */
enum class TimeType {
    todayTime, adStartTime;

    val typeName: String get() = name
}
