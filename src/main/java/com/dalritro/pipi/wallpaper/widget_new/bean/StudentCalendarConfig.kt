/*
 * Holds a student calendar widget's gender flag and text colour. create gives gender 0 and black
 * text built with disable = true.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

@Keep
data class StudentCalendarConfig(var gender:Int, var textColor:ColorBean) {
	companion object{
		fun create(): StudentCalendarConfig {
			return StudentCalendarConfig(0,ColorBean(Color.BLACK, disable = true))
		}
	}

	/**
	 * Gender 0 counts as boy, and create() sets 0, so a new config reports a boy.
	 */
	fun isBoy(): Boolean {
		return gender==0
	}
}
