/*
 * Inflates the air-conditioner widget layout into this ConstraintLayout, then shows an
 * AirConditionerWidgetState on its child views and lets callers change the ivBg background's alpha
 * or colour. Every child lookup goes through getCachedView, which keeps found views in viewCache
 * until clearCache empties it. bindState only touches views that already exist, so the layout must
 * be inflated first, which the init block does.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaHelper

/**
 * 空调小组件样式视图
 */
open class AirConditionerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // Attaching to this view makes the inflated children direct descendants, so findViewById
        // in getCachedView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_air_conditioner, this)
    }

    /**
     * 加载冷风扫风布局
     */
    fun inflateLayout() {
        // Adds the cold-sweep children on top of the base layout. Lookups cached earlier stay in
        // viewCache, so call clearCache if an id now resolves to a different view.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_creativity_air_conditioner_cold_sweep, this, true)
    }

    /**
     * 传输数据
     */
    fun bindState(state: AirConditionerWidgetState) {
        // In the on state, all seven views are made visible first. The wind-direction pair may
        // then be hidden again further down, so this order matters.
        if (state.state) {
            getCachedView<ImageView>(R.id.ivMode)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.tvWindSpeed)!!.visibility = View.VISIBLE
            getCachedView<ImageView>(R.id.ivWindSpeed)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.tvWindDirection)!!.visibility = View.VISIBLE
            getCachedView<ImageView>(R.id.ivWindDirection)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.tvTemperature)!!.visibility = View.VISIBLE
            getCachedView<TextView>(R.id.tvTemperature2)!!.visibility = View.VISIBLE
            // 模式
            getCachedView<ImageView>(R.id.ivMode)!!.setImageResource(
                if (state.mode == 2) R.mipmap.ic_widget_creativity_air_conditioner_hot else R.mipmap.ic_widget_creativity_air_conditioner_cold
            )
            // 风速
            when (state.windSpeed) {
                // Only windSpeed values 2 and 3 get their own icons. Any other value, such as 0, 1
                // or 5, falls through to the speed1 icon.
                2 -> getCachedView<ImageView>(R.id.ivWindSpeed)!!.setImageResource(R.mipmap.ic_widget_creativity_air_conditioner_speed2)
                3 -> getCachedView<ImageView>(R.id.ivWindSpeed)!!.setImageResource(R.mipmap.ic_widget_creativity_air_conditioner_speed3)
                else -> getCachedView<ImageView>(R.id.ivWindSpeed)!!.setImageResource(R.mipmap.ic_widget_creativity_air_conditioner_speed1)
            }
            // 风向
            val windDirectionVisible = state.windDirection == 1
            // Only windDirection == 1 shows the pair. INVISIBLE keeps their space, so the rest of
            // the ConstraintLayout does not shift.
            getCachedView<TextView>(R.id.tvWindDirection)!!.visibility = if (windDirectionVisible) View.VISIBLE else View.INVISIBLE
            getCachedView<ImageView>(R.id.ivWindDirection)!!.visibility = if (windDirectionVisible) View.VISIBLE else View.INVISIBLE
            // 温度
            getCachedView<TextView>(R.id.tvTemperature)!!.text = "${state.temperature}"
        } else {
            // The off state hides the same seven views with INVISIBLE. Their old icons and text
            // stay in place and reappear on the next on-state bind.
            getCachedView<ImageView>(R.id.ivMode)!!.visibility = View.INVISIBLE
            getCachedView<TextView>(R.id.tvWindSpeed)!!.visibility = View.INVISIBLE
            getCachedView<ImageView>(R.id.ivWindSpeed)!!.visibility = View.INVISIBLE
            getCachedView<TextView>(R.id.tvWindDirection)!!.visibility = View.INVISIBLE
            getCachedView<ImageView>(R.id.ivWindDirection)!!.visibility = View.INVISIBLE
            getCachedView<TextView>(R.id.tvTemperature)!!.visibility = View.INVISIBLE
            getCachedView<TextView>(R.id.tvTemperature2)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * 自定义透明度设置
     */
    fun applyBackground(alpha: Int) {
        // The alpha value is passed unchanged to ImageAlphaHelper and applied to ivBg.
        ImageAlphaHelper.applyAlpha(getCachedView<ImageView>(R.id.ivBg)!!, alpha)
    }

    /**
     * 自定义颜色设置
     */
    fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // ivBg is looked up again inside the trailing lambda rather than captured. When
        // BackgroundColorApplier invokes the lambda, the image source becomes transparent.
        BackgroundColorApplier.applyBackground(
            context,
            getCachedView<ImageView>(R.id.ivBg)!!,
            choose
        ) {
            // 回调中将背景图片置为透明
            getCachedView<ImageView>(R.id.ivBg)!!.setImageResource(android.R.color.transparent)
        }
    }

    /**
     * 清理视图缓存
     */
    fun clearCache() {
        // Forgets every cached lookup, so the next getCachedView call runs findViewById again.
        viewCache.clear()
    }

    /**
     * Maps view id to view. Only non-null lookups persist, because getOrPut treats a stored null
     * as absent.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * A miss calls findViewById and stores the result. An absent id is searched again on every
     * call, and callers using !! then throw.
     */
    fun <T : View?> getCachedView(@IdRes id: Int): T? {
        return viewCache.getOrPut(id) { findViewById(id) } as? T
    }
}
