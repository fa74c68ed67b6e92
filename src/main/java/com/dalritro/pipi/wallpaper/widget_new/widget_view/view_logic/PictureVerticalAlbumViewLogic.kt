/*
 * Fills an inflated vertical photo-album widget from a PictureAlbumConfig and its ConfigEntity:
 * the title, background image and alpha, text colours, border and four photo slots. Each method
 * finds its own child views on the passed root, so the methods share no state and can run in any
 * order after inflation. Default colours come from PictureAlbumConfig.forWidgetCode for the
 * entity's code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.BackgroundColorApplier
import unnamed.BorderSetter
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class PictureVerticalAlbumViewLogic {
    fun bindTitle(view: View, config: PictureAlbumConfig) {
        view.findViewById<TextView>(R.id.tvTitle).text = config.text.text
    }

    /**
     * The lambda restores the default background resource for this widget code, and
     * applyBackground decides whether it runs.
     */
    fun updateBackgroundColor(view: View, configEntity: ConfigEntity, backgroundColorChoose: BackgroundColorChoose) {
        val defaultConfig = PictureAlbumConfig.forWidgetCode(configEntity.code)
        val bg = view.findViewById<ImageView>(R.id.bg)
        BackgroundColorApplier.applyBackground(view.context, bg, backgroundColorChoose) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    fun setBackgroundAlpha(view: View, alpha: Int) {
        val ivBg: ImageView = view.findViewById(R.id.bg)
        ImageAlphaHelper.applyAlpha(ivBg, alpha)
    }

    /**
     * A fresh list is built on every call, and each TextView's lambda falls back to the default
     * text colour for this widget code.
     */
    fun updateTextColor(view: View, configEntity: ConfigEntity, colorBean: ColorBean) {
        val defaultConfig = PictureAlbumConfig.forWidgetCode(configEntity.code)
        val list = ArrayList<TextView>()

        WidgetHelper.collectTextViews(view, list)

        list.forEach {
            TextColorHelper.applyColorOrCallback(it, colorBean) {
                it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    fun updateBorder(view: View, configEntity: ConfigEntity, config: PictureAlbumConfig) {
        val backgroundView: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivBorder)
        BorderSetter.setBorder(backgroundView, configEntity, config.border.borderBean.borderName)
    }

    /**
     * An index outside config.photos.photos makes getOrNull return null, and then nothing changes.
     */
    fun updatePhotos(view: View, config: PictureAlbumConfig, photoListIndex: Int) {
        //更新相册内容。
        config.photos.photos.getOrNull(photoListIndex)?.let { photoList ->
            photoList.photos.forEachIndexed { index, multiPhotoBean ->
                val ivPhoto =
                    view.findViewById<ImageView>(view.context.resources.getIdentifier(StringDecoder.decode("") + (index + 1), StringDecoder.decode(""), view.context.packageName))
                // Each slot view is found by resource name, made of a decoded prefix plus the
                // 1-based slot number, in the app's own package.
                WidgetHelper.setImageFromPath(multiPhotoBean.fileUrl, ivPhoto)
            }

            // The loop runs from slot index 3 down to the photo count. With 1 photo, indices 3, 2
            // and 1 get the defaults ending _4, _3 and _2. With 0 photos all four slots get
            // defaults, and with four or more the loop is skipped.
            if (photoList.photos.size in 0..3) {
                //剩余空位显示默认图片。
                for (index in 3 downTo photoList.photos.size) {
                    val ivPhoto =
                        view.findViewById<ImageView>(view.context.resources.getIdentifier(StringDecoder.decode("") + (index + 1), StringDecoder.decode(""), view.context.packageName))
                    ivPhoto.setImageResource(when (index) {
                        0 -> com.dalritro.pipi.wallpaper.R.mipmap.img_widget_vertical_photo_album_44_1
                        1 -> com.dalritro.pipi.wallpaper.R.mipmap.img_widget_vertical_photo_album_44_2
                        2 -> com.dalritro.pipi.wallpaper.R.mipmap.img_widget_vertical_photo_album_44_3
                        else -> {
                            com.dalritro.pipi.wallpaper.R.mipmap.img_widget_vertical_photo_album_44_4
                        }
                    })
                }
            }
        }
    }
}
