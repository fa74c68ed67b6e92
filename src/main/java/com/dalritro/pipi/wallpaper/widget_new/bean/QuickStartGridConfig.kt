/*
 * Builds and holds the settings of a quick-start grid widget: text colour, background choice,
 * alpha, icon column layout, icon corner style and the list of apps shown. The companion's create
 * picks the defaults from the widget type code. All properties are var, so the editor can change a
 * config after it is created.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

@Keep
data class QuickStartGridConfig(
	var textColor: ColorBean,
	var backgroundColor: BackgroundColorChoose,
	var alpha: Int,
	var iconColumnNum: IconColumnNumBean,
	var iconCorner: EditConfig.IconCorner,
	var appList: List<QuickStartApp4DbBean>,
) {
	companion object {
		/**
		 * Compares widgetType with three WidgetType codes. The four branches differ only in the
		 * IconColumnNumBean arguments, for example (2, 2, 4) for Quick_Start_Grid_22. Every branch
		 * uses white text, the same decoded background colour, alpha 100 and a default IconCorner.
		 * Each call reads a fresh app list from QuickStartWidgetHelper.
		 */
		fun create(widgetType: String): QuickStartGridConfig {
			return if (widgetType == WidgetType.Quick_Start_Grid_22.code) {
				QuickStartGridConfig(
					ColorBean(Color.WHITE),
					BackgroundColorChoose.ofColor(StringDecoder.decode("")), 100,
					IconColumnNumBean(2, 2, 4),
					EditConfig.IconCorner(),
					QuickStartWidgetHelper.getAppDbBeanList()
				)
			} else if (widgetType == WidgetType.Quick_Start_Grid_42.code) {
				QuickStartGridConfig(
					ColorBean(Color.WHITE),
					BackgroundColorChoose.ofColor(StringDecoder.decode("")), 100,
					IconColumnNumBean(5, 4, 6),
					EditConfig.IconCorner(),
					QuickStartWidgetHelper.getAppDbBeanList()
				)
			} else if (widgetType == WidgetType.Quick_Start_Grid_44.code) {
				QuickStartGridConfig(
					ColorBean(Color.WHITE),
					BackgroundColorChoose.ofColor(StringDecoder.decode("")), 100,
					IconColumnNumBean(5, 5, 5),
					EditConfig.IconCorner(),
					QuickStartWidgetHelper.getAppDbBeanList()
				)
			} else {
				// Any type code that matches none of the three falls back to the IconColumnNumBean
				// defaults instead of failing.
				QuickStartGridConfig(
					ColorBean(Color.WHITE),
					BackgroundColorChoose.ofColor(StringDecoder.decode("")), 100,
					IconColumnNumBean(),
					EditConfig.IconCorner(),
					QuickStartWidgetHelper.getAppDbBeanList()
				)
			}
		}
	}
}
