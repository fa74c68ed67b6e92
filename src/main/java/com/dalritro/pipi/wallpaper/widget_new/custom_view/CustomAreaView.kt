/*
 * Shows the weather widget's chosen location and lets a tap replace it. setConfig binds an
 * EditConfig.CustomAreaWeather and shows its city and district. A tap opens
 * CustomAreaSelectDialog, whose choice is written straight into that same config object and then
 * reported. setConfig must come first, because a selection made before it is dropped.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup

/**
 * 天气小组件的地区：显示当前地区，点击后选择地区
 */
class CustomAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Told of every selection, even one equal to the current location, with a flag saying whether
     * it differed.
     */
    var listener: OnAreaChangedListener? = null
    private var config: EditConfig.CustomAreaWeather? = null

    interface OnAreaChangedListener {
        fun onAreaChanged(bean: LocationBean, isAreaFormatChanged: Boolean)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_area, this)
        setOnClickListener {
            XPopup.Builder(context).asCustom(
                CustomAreaSelectDialog(context, object : CustomAreaSelectDialog.OnLocationSelectListener {
                    override fun onLocationSelected(location: LocationBean) {
                        selectArea(location)
                    }
                })
            ).show()
        }
    }

    fun setConfig(config: EditConfig.CustomAreaWeather) {
        this.config = config
        findViewById<TextView>(R.id.tvName).text = config.locationBean.cityAndDistrict()
    }

    private fun selectArea(bean: LocationBean) {
        val config = config ?: return
        // Compared before overwriting, so the flag reflects the old value. What counts as equal is
        // decided by LocationBean's equals.
        val changed = config.locationBean != bean
        config.locationBean = bean
        findViewById<TextView>(R.id.tvName).text = bean.cityAndDistrict()
        listener?.onAreaChanged(bean, changed)
    }
}
