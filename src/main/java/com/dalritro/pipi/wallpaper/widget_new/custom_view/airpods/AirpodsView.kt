/*
 * Shows a three-part left, right and case display in one of several styles. showStyle clears the
 * view, inflates one shared layout into it, and sets the images and text colours for the style
 * matched by widget code. It also starts that style's Lottie animation once the animation loads
 * from assets. setName and setBattery then write into the inflated children, so they only take
 * effect after showStyle has run at least once.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.StringDecoder

class AirpodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Set only at the end of showStyle; while it is null, setName and setBattery change nothing.
     */
    private var inflatedView: View? = null

    fun setName(name: String) {
        inflatedView?.run {
            findViewById<TextView>(R.id.tvName).text = name
        }
    }

    fun setBattery(percent: Int, charging: Boolean) {
        inflatedView?.run {
            // Drawable levels span 0 to 10000, so a percent of 0 to 100 is scaled by 100; for
            // example 45 becomes level 4500 on each of the three battery drawables.
            val level = percent * 100
            val text = "$percent%"
            // GONE rather than INVISIBLE, so a hidden charge icon also gives up its layout space.
            val visibility = if (charging) VISIBLE else GONE

            findViewById<ImageView>(R.id.ivLeftBattery).drawable.level = level
            findViewById<ImageView>(R.id.ivRightBattery).drawable.level = level
            findViewById<ImageView>(R.id.ivCaseBattery).drawable.level = level

            findViewById<TextView>(R.id.tvLeftBattery).text = text
            findViewById<TextView>(R.id.tvRightBattery).text = text
            findViewById<TextView>(R.id.tvCaseBattery).text = text

            findViewById<ImageView>(R.id.ivLeftCharge).visibility = visibility
            findViewById<ImageView>(R.id.ivRightCharge).visibility = visibility
            findViewById<ImageView>(R.id.ivCaseCharge).visibility = visibility
        }
    }

    fun showStyle(widgetCode: String) {
        // Dropping the earlier children also drops any name and battery values they showed, so
        // callers must set those again after switching style.
        removeAllViews()

        // get airpods style by [widgetCode]
        val airpodsStyleEnum =
            AirpodsStyleEnum.values().firstOrNull { it.widgetCode == widgetCode }
                ?: AirpodsStyleEnum.Xiao

        // inflate
        val airpodsLayoutView =
            LayoutInflater.from(context).inflate(R.layout.view_airpods_style_1, this)

        // LottieAnimationView
        val lottieAnimateView = airpodsLayoutView.findViewById<LottieAnimationView>(R.id.animationView)

        // load the style's animation from assets and apply it once ready
        LottieCompositionFactory.fromAsset(
            context, StringDecoder.decode("") + airpodsStyleEnum.resName + StringDecoder.decode("")
        ).addListener {
            // Runs when the composition task delivers its result, which can be after showStyle has
            // returned and after the images and colours below are set.
            applyComposition(lottieAnimateView, airpodsStyleEnum, it)
        }

        // Only Xiao and Taikongren get their own images, battery drawables and text colours; any
        // other matched style keeps whatever the shared layout defines.
        when (airpodsStyleEnum) {
            AirpodsStyleEnum.Xiao -> {
                airpodsLayoutView.run {
                    findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_xiao_l)
                    findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_xiao_r)
                    findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_xiao_case)

                    findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                    findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                    findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)

                    findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                    findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                    findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)

                    // The three battery texts share one parsed colour, while the name text is
                    // always white.
                    val textColor = Color.parseColor(StringDecoder.decode(""))
                    findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
                }
            }
            // The same steps as the Xiao branch, using the Taikongren resources.
            AirpodsStyleEnum.Taikongren -> {
                airpodsLayoutView.run {
                    findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_taikongren_l)
                    findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_taikongren_r)
                    findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_taikongren_case)

                    findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                    findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                    findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)

                    findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                    findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                    findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)

                    val textColor = Color.parseColor(StringDecoder.decode(""))
                    findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
                }
            }
            else -> Unit
        }

        // inflate with a non-null root attaches the layout and returns that root, so this stores
        // the AirpodsView itself; assigning it last keeps the setters inactive until the style
        // setup above is done.
        inflatedView = airpodsLayoutView
    }

    /**
     * Holds a helper that works only on its arguments and needs no view state.
     */
    private companion object {
        private fun applyComposition(
            view: LottieAnimationView,
            style: AirpodsStyleEnum,
            composition: LottieComposition
        ) {
            // The image folder is set before the composition, so the animation's images are looked
            // up under a folder built from the style's resName; progress is reset to 0 so every
            // style starts from its first frame.
            view.apply {
                imageAssetsFolder = StringDecoder.decode("") + style.resName + StringDecoder.decode("")
                setComposition(composition)
                progress = 0f
                playAnimation()
            }
        }
    }


}
