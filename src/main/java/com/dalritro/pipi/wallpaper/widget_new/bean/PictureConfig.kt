/*
 * Holds a photo widget's settings (photo lists, polling interval and frame) and builds them for
 * each widget code. forWidgetCode sorts codes into three groups that differ only in how many photo
 * lists they get. Carousel, couple, seasonal and themed codes get one list, the simple photo wall
 * gets three, and any other code gets none. Every group gets PollingIntervalEnum.ThreeSecond.time
 * and a freshly made default frame.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PicturePollingIntervalDialog.PollingIntervalEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.MultiPhotoSelect
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.PictureBorder
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.PicturePollingInterval

/**
 * 相片Config
 */
@Keep
class PictureConfig(
    val photos: MultiPhotoSelect = MultiPhotoSelect(),
    val pollingInterval: PicturePollingInterval = PicturePollingInterval(3000L),
    val border: PictureBorder = PictureBorder(PictureBorderBean.createDefault())
) {
    companion object {
        /**
         * Codes are compared by string equality. A new single-photo widget type must be added to
         * this chain, or it falls through to the empty-list branch.
         */
        fun forWidgetCode(widgetCode: String): PictureConfig {
            // A new list is created on every call, so configs from separate calls never share
            // photo lists.
            val photoList = arrayListOf<MultiPhotoListBean>()
            return if (widgetCode == WidgetType.Picture_Carousel_Normal_22.code
                || widgetCode == WidgetType.Picture_Carousel_Normal_42.code
                || widgetCode == WidgetType.Picture_Carousel_Normal_44.code
                || widgetCode == WidgetType.Picture_Loving_Couple_22.code
                || widgetCode == WidgetType.Picture_Loving_Couple_44.code
                || widgetCode == WidgetType.Picture_Polaroid_44.code
                || widgetCode == WidgetType.Picture_Film_44.code
                || widgetCode == WidgetType.Picture_Simple_Tv_44.code
                || widgetCode == WidgetType.Picture_National_Day_44.code
                || widgetCode == WidgetType.Picture_MidAutumn_Day_44.code
                || widgetCode == WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code
                || widgetCode == WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code
                || widgetCode == WidgetType.Picture_Christmas_Tassel_22.code
                || widgetCode == WidgetType.Picture_Christmas_Tassel_44.code
                || widgetCode == WidgetType.Picture_Christmas_Cute_22.code
                || widgetCode == WidgetType.Picture_Christmas_Cute_44.code
                || widgetCode == WidgetType.Picture_Christmas_Boy_22.code
                || widgetCode == WidgetType.Picture_Christmas_Boy_44.code
                || widgetCode == WidgetType.Picture_Christmas_Photos_Frame_22.code
                || widgetCode == WidgetType.Picture_Christmas_Photos_Frame_44.code) {
                // One list with the bean's default arguments, used by all twenty codes above.
                photoList.add(
                    MultiPhotoListBean()
                )
                // pollingInterval is set from the enum here, not from the constructor's 3000L
                // default.
                PictureConfig(
                    photos = MultiPhotoSelect(photoList),
                    pollingInterval = PicturePollingInterval(PollingIntervalEnum.ThreeSecond.time),
                    border = PictureBorder(PictureBorderBean.createDefault())
                )
            } else if (widgetCode == WidgetType.Picture_Wall_Simple_42.code){
                // The wall gets three separate beans, so photoList.size is 3 after these adds.
                photoList.add(
                    MultiPhotoListBean()
                )
                photoList.add(
                    MultiPhotoListBean()
                )
                photoList.add(
                    MultiPhotoListBean()
                )
                PictureConfig(
                    photos = MultiPhotoSelect(photoList),
                    pollingInterval = PicturePollingInterval(PollingIntervalEnum.ThreeSecond.time),
                    border = PictureBorder(PictureBorderBean.createDefault())
                )
            } else {
                // photoList is still empty here, so an unlisted code gets a config with zero photo
                // lists.
                PictureConfig(
                    photos = MultiPhotoSelect(photoList),
                    pollingInterval = PicturePollingInterval(PollingIntervalEnum.ThreeSecond.time),
                    border = PictureBorder(PictureBorderBean.createDefault())
                )
            }
        }
    }
}
