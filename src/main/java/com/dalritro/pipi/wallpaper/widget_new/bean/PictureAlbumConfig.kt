/*
 * Holds the editable settings of a photo-album widget (photos, caption text, frame, text colour,
 * background and alpha) and builds a starting set for a given widget code. Callers get defaults
 * through forWidgetCode, which picks the photo lists and background for each code. Every setting
 * it does not pass keeps its constructor default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.CustomText
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.MultiPhotoSelect
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.PictureBorder
import unnamed.StringDecoder

/**
 * 相册Config
 */
@Keep
class PictureAlbumConfig(
    val photos: MultiPhotoSelect = MultiPhotoSelect(),
    val text: CustomText = CustomText("", "", 20),
    val border: PictureBorder = PictureBorder(PictureBorderBean.createDefault()),

    var textColor: ColorBean = ColorBean(0xff000000.toInt()),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofColor(StringDecoder.decode("")),
    var alpha: Int = 100,
) {
    companion object {
        /**
         * Matches the code against two WidgetType codes. Any other code, including an unknown one,
         * gets a config built entirely from constructor defaults.
         */
        fun forWidgetCode(widgetCode: String): PictureAlbumConfig {
            return when (widgetCode) {
                WidgetType.Picture_Vertail_Album_44.code -> {
                    // Uses one list with maxNum 4, and also sets caption text and a mipmap
                    // background. Border, textColor and alpha keep their defaults.
                    val photoList = arrayListOf(MultiPhotoListBean(maxNum = 4))
                    val text = CustomText(StringDecoder.decode(""), StringDecoder.decode(""), 20)

                    PictureAlbumConfig(
                        photos = MultiPhotoSelect(photoList),
                        text = text,
                        backgroundColor = BackgroundColorChoose.ofResId(R.mipmap.bg_widget_vertical_photo_album_44_1)
                    )
                }
                WidgetType.Picture_Scroll_42.code -> {
                    // Uses two lists of maxNum 10 each. Text keeps its default, size 20.
                    val photoList = arrayListOf(MultiPhotoListBean(maxNum = 10), MultiPhotoListBean(maxNum = 10))
                    PictureAlbumConfig(
                        photos = MultiPhotoSelect(photoList),
                        backgroundColor = BackgroundColorChoose.ofColor(StringDecoder.decode(""))
                    )
                }
                else -> {
                    PictureAlbumConfig()
                }
            }
        }
    }
}
