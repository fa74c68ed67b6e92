/*
 * Shows a corner value with minus and plus buttons that step it by one, rejecting any step that
 * leaves the bound IconCorner's min to max range. An accepted step updates curCorner, tvCorner and
 * the IconCorner's corner, then hands that same object to the listener. bindCorner keeps the
 * caller's instance, so later steps write into it directly.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_icon_corner.view.*

class IconCornerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    var listener: CornerListener? = null

    var iconCorner = EditConfig.IconCorner()

    // Steps start from 10 until bindCorner sets this from the bound corner; showCorner reads
    // iconCorner.corner instead.
    var curCorner = 10

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_corner, this)
        showCorner()
        bindClicks()
    }

    private fun bindClicks() {
        tvSub.setOnClickListener {
            decrease()
        }
        tvAdd.setOnClickListener {
            increase()
        }
    }

    private fun decrease() {
        val newValue = curCorner - 1
        if (newValue < iconCorner.min) {
            return
        }
        curCorner = newValue
        tvCorner.text = "$curCorner"
        iconCorner.corner = curCorner
        listener?.onChanged(iconCorner)
    }

    private fun increase() {
        val newValue = curCorner + 1
        // With curCorner equal to max, newValue is max plus one, so this returns before anything
        // changes or the listener fires.
        if (newValue > iconCorner.max) {
            return
        }
        curCorner = newValue
        tvCorner.text = "$curCorner"
        iconCorner.corner = curCorner
        listener?.onChanged(iconCorner)
    }

    private fun showCorner() {
        tvCorner.text = "${iconCorner.corner}"
    }

    fun bindCorner(corner: EditConfig.IconCorner) {
        iconCorner = corner
        curCorner = corner.corner
        tvCorner.text = "$curCorner"
    }

    interface CornerListener {
        fun onChanged(corner: EditConfig.IconCorner)
    }
}
