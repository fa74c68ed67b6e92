/*
 * Builds and styles the quick-start widget for the Alipay and WeChat variants in three sizes.
 * createView inflates the 42 layout, the 44 layout or, for any other code, the 22 layout.
 * bindViews then records the layout's TextViews in textViews and fills icons and titles for the
 * size and brand. updateTextColor works only on those recorded views, so it must follow bindViews
 * on the same instance. The background methods look up ivBg on the passed view each time and
 * return without change if the layout lacks it.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class QuickStartAlipayOrWeChatViewLogic {
    /**
     * bindViews fills this list and updateTextColor reads it. Nothing in this class clears it, so
     * the instance keeps the collected views between calls.
     */
    private val textViews: MutableList<TextView> = mutableListOf()

    /**
     * The layout is inflated with a null parent, so the root is not attached and takes no layout
     * params from a container. Codes outside the 42 and 44 pairs, including both 22 codes, get the
     * 22 layout.
     */
    fun createView(context: Context, configEntity: ConfigEntity): View {
        return when (configEntity.code) {
            WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_42, null)
            }
            WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_44, null)
            }
            else -> {
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_22, null)
            }
        }
    }

    /**
     * This uses the same three-way split on code as createView. The view passed here must come
     * from createView with the same ConfigEntity, or the ids each branch looks up will not exist.
     */
    fun bindViews(context: Context, view: View, configEntity: ConfigEntity) {
        WidgetHelper.collectTextViews(view, textViews)
        when (configEntity.code) {
            WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code -> {
                bindEmptyLayout(context, view, configEntity)
            }
            WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code -> {
                bindFullLayout(context, view, configEntity)
            }
            else -> {
                bindCompactLayout(context, view, configEntity)
            }
        }
    }

    /**
     * The view argument is not read. The colour goes to the TextViews recorded by bindViews, and
     * white is the default the lambda applies.
     */
    fun updateTextColor(view: View, colorBean: ColorBean) {
        textViews.forEach {
            TextColorHelper.applyColorOrCallback(it, colorBean) {
                it.setTextColor(Color.WHITE)
            }
        }
    }

    fun updateBackground(
        view: View,
        backgroundColorChoose: BackgroundColorChoose,
        defaultBackground: BackgroundColorChoose
    ) {
        // findViewById returns null when the layout has no ivBg, and the method then returns
        // without change.
        val imgBgView = view.findViewById<ImageView>(R.id.ivBg) ?: return
        BackgroundColorApplier.applyBackground(view.context, imgBgView, backgroundColorChoose) {
            // The default colour string goes through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            imgBgView.setBackgroundColor(Color.parseColor(defaultBackground.color))
        }
        return
    }

    fun setBackgroundAlpha(view: View, alpha: Int) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg) ?: return
        ImageAlphaHelper.applyAlpha(ivBg, alpha)
    }

    private fun bindEmptyLayout(context: Context, view: View, configEntity: ConfigEntity) {

    }

    /**
     * Only Quick_Start_Alipay_22 takes the Alipay images. Every other code that reaches here,
     * Quick_Start_WeChat_22 or any unlisted code, gets the WeChat ones.
     */
    private fun bindCompactLayout(context: Context, view: View, configEntity: ConfigEntity) {
        // ivIcon and tvTitle resolve through com.wallpaper.sxbz.R while ivLogo uses
        // com.dalritro.pipi.wallpaper.R, so both R classes must carry these ids for the code to
        // compile.
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val ivLogo = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        when (configEntity.code) {
            WidgetType.Quick_Start_Alipay_22.code -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                tvTitle.text = StringDecoder.decode("")
            }
            else -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                tvTitle.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * This fills three icon-and-title rows. Only Quick_Start_Alipay_44 takes the first branch, and
     * Quick_Start_WeChat_44 or any other code gets the WeChat set.
     */
    private fun bindFullLayout(context: Context, view: View, configEntity: ConfigEntity) {
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val ivLogo = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val ivIcon2 = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivIcon2)
        val tvTitle2 = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTitle2)
        val ivIcon3 = view.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivIcon3)
        val tvTitle3 = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTitle3)
        // All seven views are looked up before the branch, so every 44 layout must contain
        // ivIcon2, tvTitle2, ivIcon3 and tvTitle3 as well as the three views that the compact
        // layout also uses.
        when (configEntity.code) {
            WidgetType.Quick_Start_Alipay_44.code -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                tvTitle.text = StringDecoder.decode("")

                ivIcon2.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                tvTitle2.text = StringDecoder.decode("")

                ivIcon3.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_payment)
                tvTitle3.text = StringDecoder.decode("")
            }
            else -> {
                ivIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                ivLogo.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                tvTitle.text = StringDecoder.decode("")

                ivIcon2.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_buscode)
                tvTitle2.text = StringDecoder.decode("")

                ivIcon3.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                tvTitle3.text = StringDecoder.decode("")
            }
        }
    }
}
