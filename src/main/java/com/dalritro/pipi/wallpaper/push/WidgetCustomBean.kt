package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep
import java.io.Serializable

/** 小组件的自定义组件信息（WidgetBean.customBean，随模板保存与复制）。 */
@Keep
class WidgetCustomBean : Serializable
