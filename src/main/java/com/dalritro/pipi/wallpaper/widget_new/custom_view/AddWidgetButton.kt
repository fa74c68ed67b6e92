/*
 * Frame layout used as an add-widget button that switches between a clickable icon-and-text row
 * and a Lottie loading animation. Init inflates layout_widget_add_button into this view, applies
 * any XML attributes, then starts in the button state. showButton and showLoading change
 * visibility and isEnabled together.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R

class AddWidgetButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Views are found lazily on first use, which happens only after init has inflated the layout.
     */
    private val llButton: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llButton) }
    private val ivIcon: ImageView by lazy { findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivIcon) }
    private val tvText: TextView by lazy { findViewById<TextView>(com.wallpaper.sxbz.R.id.tvText) }
    private val laLoading: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.laLoading) }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_add_button, this)

        attrs?.let {
            // Values are read by index: 3 is the text, 1 the icon (with a default mipmap), 2 the
            // icon visibility, 0 the text colour (white by default).
            val attr = context.obtainStyledAttributes(it, R.styleable.AddWidgetButton)
            setText(attr.getString(3) ?: "")
            setIcon(
                attr.getResourceId(
                    1,
                    R.mipmap.icon_play_widget_detail
                )
            )
            setIconVisible(attr.getInt(2, View.VISIBLE))
            val textColor = attr.getColor(0, Color.WHITE)
            tvText.setTextColor(textColor)
            attr.recycle()
        }


        // Runs even without attributes, so a new button starts enabled with the loading animation
        // hidden.
        showButton()
    }


    fun setIcon(resId: Int) {
        ivIcon.setImageResource(resId)
    }

    fun setIconVisible(visible: Int) {
        ivIcon.visibility = visible
    }

    fun setText(text: String) {
        tvText.text = text
    }

    /**
     * 显示按钮
     */
    fun showButton() {
        isEnabled = true
        llButton.visibility = View.VISIBLE
        laLoading.visibility = View.GONE
    }

    /**
     * 显示加载
     */
    fun showLoading() {
        // A disabled view does not fire its click listener, so taps are ignored while loading.
        isEnabled = false
        llButton.visibility = View.GONE
        laLoading.visibility = View.VISIBLE
    }
}
