/*
 * Edits a picture-carousel style widget and renders its preview into the root view. A
 * PictureConfig is read from the config entity, and its photo groups, polling interval and border
 * are exposed as edit options. bindViews draws the border and then the preview of photo group 0.
 * loadPhoto, updatePreview, getConfigJson and reportEvent all read the same lazily built config,
 * so changes made through the edit options show up in the next preview, the saved JSON and the
 * tracked event. Layout and widget size are chosen from the entity's category.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BaseEditProvider
import unnamed.BorderSetter
import unnamed.ConfigEntity
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class PictureCarouselEditProvider : BaseEditProvider {
    // 图片轮播挂件配置数据
    private val config: PictureConfig by lazy {
        val parsed = configEntity.parseConfig(PictureConfig::class.java)
        return@lazy parsed ?: PictureConfig.forWidgetCode(configEntity.code)
    }

    constructor(lp: ConfigEntity) : super(lp)


    override fun getEditConfigs(): List<EditConfig> {
        // Returns the config's own photos, interval and border objects, so edits made through them
        // change the config that the preview and the JSON read.
        return listOf(config.photos, config.pollingInterval, config.border)
    }

    override fun getConfigJson(): String {
        // Serialises the current shared config, including any edits made through the edit options.
        return GsonUtils.toJson(config)
    }

    override fun bindViews(context: Context) {
        // Both steps look up views in rootView, so the layout must already hold the border and
        // image views when this runs.
        updatePictureBorder()
        updatePreview(0)
    }

    fun loadPhoto(listIndex: Int, photoIndex: Int) {
        // Only group 0 is handled. A valid listIndex other than 0 does nothing, and an
        // out-of-range photoIndex is ignored. For example, loadPhoto(0, 2) with three photos in
        // group 0 loads the third photo's fileUrl, but with two photos it does nothing.
        if (listIndex >= 0 && listIndex < config.photos.photos.size) {
            // 仅处理第一组图片
            when (listIndex) {
                0 -> {
                    if (photoIndex >= 0 && photoIndex < config.photos.photos[listIndex].photos.size) {
                        val imageView = rootView.findViewById<ImageView>(R.id.image)
                        Glide.with(rootView.context)
                            .load(config.photos.photos[listIndex].photos[photoIndex].fileUrl)
                            .into(imageView!!)
                    }
                }
            }
        }
    }

    override fun getWidgetSizes(): List<Size> {
        // When the category matches the decoded string, a single 16 by 9 size is returned. Every
        // other category gets a single 1 by 1 size.
        return if (configEntity.category == StringDecoder.decode("")) {
            listOf(Size(16, 9))

        } else {
            listOf(Size(1, 1))
        }
    }

    fun updatePreview(index: Int) {
        // Only index 0 changes the preview. Any other index, in range or not, leaves the image as
        // it is.
        if (index >= 0 && index < config.photos.photos.size) {
            when (index) {
                0 -> {
                    //更新图片
                    val imageView = rootView.findViewById<ImageView>(R.id.image)
                    // If the layout has no image view, nothing is drawn.
                    imageView?.let {
                        // An empty group 0 gets a bundled default picture chosen by widget code
                        // instead of a loaded photo.
                        if (config.photos.photos[index].photos.isEmpty()) {
//                            空数据时候设置默认值
                            when (configEntity.code) {
                                WidgetType.Picture_Carousel_Normal_42.code -> {
                                    imageView.setImageResource(R.mipmap.img_picture_carousel_normal_default_42)
                                }
                                WidgetType.Picture_Carousel_Normal_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_picture_carousel_normal_default_44)
                                }
                                WidgetType.Picture_Loving_Couple_22.code,
                                WidgetType.Picture_Loving_Couple_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_loving_couple_default_44)
                                }
                                WidgetType.Picture_Polaroid_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_polaroid_default_44)
                                }
                                WidgetType.Picture_Film_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_film_default_44)
                                }
                                WidgetType.Picture_Simple_Tv_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_simple_tv_default_44)
                                }
                                WidgetType.Picture_National_Day_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_national_default_44)
                                }
                                WidgetType.Picture_MidAutumn_Day_44.code -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_mid_autumn_default_44)
                                }
                                WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code,
                                WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_christmas_cartoon_old_man_default)
                                }
                                WidgetType.Picture_Christmas_Tassel_22.code,
                                WidgetType.Picture_Christmas_Tassel_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_christmas_tassel_default)
                                }
                                WidgetType.Picture_Christmas_Cute_22.code,
                                WidgetType.Picture_Christmas_Cute_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_christmas_cute_default)
                                }
                                WidgetType.Picture_Christmas_Boy_22.code,
                                WidgetType.Picture_Christmas_Boy_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_christmas_boy_default)
                                }
                                WidgetType.Picture_Christmas_Photos_Frame_22.code,
                                WidgetType.Picture_Christmas_Photos_Frame_44.code,
                                -> {
                                    imageView.setImageResource(R.mipmap.img_widget_picture_christmas_photos_frame_default)
                                }
                                else -> {
                                    imageView.setImageResource(R.mipmap.img_picture_carousel_normal_default_22)
                                }
                            }
                        } else {
                            // Only the first photo of the group is shown in the preview. The other
                            // photos are not loaded here.
                            Glide.with(rootView.context)
                                .load(config.photos.photos[index].photos[0].fileUrl)
                                .into(it)
                        }
                    }
                }
            }
        }
    }

    override fun updatePictureBorder() {
        val ivBorder = rootView.findViewById<ImageView>(R.id.ivBorder)
        // The border image is picked from the config entity and the name of the currently selected
        // border.
        BorderSetter.setBorder(ivBorder, configEntity, config.border.borderBean.borderName)
    }

    override fun getLayoutId(layoutCode: String): Int {
        // The layout depends on the category: a match on the first comparison gives the 42 layout,
        // a match on the second gives the 44 layout, and anything else gives the 22 layout.
        return if (configEntity.category == StringDecoder.decode("")) {
            R.layout.view_widget_picture_carousel_42_1
        } else if (configEntity.category == StringDecoder.decode("")) {
            R.layout.view_widget_picture_carousel_44_1
        } else {
            R.layout.view_widget_picture_carousel_22_1
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {

    }

    override fun reportEvent() {
        // Runs the base reporting first, then sends one extra track entity built from the current
        // config.
        super.reportEvent()
        // photoList joins each group's maxNum, and selectedPhotoList joins each group's current
        // photo count, both in group order with the same decoded separator. For example, groups
        // with maxNum 9 and 5 that hold 3 and 0 photos give "9","5" and "3","0" joined. The
        // polling interval is cut to an Int by toInt. activityCode is taken from the unlock info's
        // activity while it is still referenced, and is an empty string otherwise.
        EventTracker3.track(
            page = StringDecoder.decode(""),
            trackEntity = EventTracker3.createTrackEntity(
                eventAddress = StringDecoder.decode(""),
                eventActionType = StringDecoder.decode(""),
                photoList = config.photos.photos
                    .joinToString(StringDecoder.decode(""))
                    { it.maxNum.toString() },
                selectedPhotoList = config.photos.photos
                    .joinToString(StringDecoder.decode(""))
                    { it.photos.size.toString() },
                styleContent = config.border.borderBean.recordName,
                pollingFrequency = config.pollingInterval.interval.toInt(),
                activityCode = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                    ?.let { it.resolveDisplayText() } ?: "",
                widgetCode = configEntity.code
            )
        )
    }


}
