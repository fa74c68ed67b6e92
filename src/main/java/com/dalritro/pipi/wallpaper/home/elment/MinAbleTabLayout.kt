/*
 * TabLayout subclass in which each of its three constructors, after the super constructor returns,
 * writes 10 into a private TabLayout field found by reflection.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout
import unnamed.StringDecoder

class MinAbleTabLayout : TabLayout {
    constructor(context: Context) : super(context) {
        this.overrideMinTabWidth()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.overrideMinTabWidth()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.overrideMinTabWidth()
    }

    // 通过反射把TabLayout的一个私有字段设为10
    private fun overrideMinTabWidth() {
        try {
            // The field name comes from StringDecoder at run time.
            val field = TabLayout::class.java.getDeclaredField(StringDecoder.decode(""))
            field.isAccessible = true
            field[this] = 10
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
