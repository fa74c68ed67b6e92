/*
 * Drives the edit screen for the picture wall widget. Settings are parsed from the stored config
 * entity once, or built from defaults for the widget code, and that one config object is the one
 * handed out for editing and serialized back to JSON. bindViews draws the border first and then
 * fills every photo slot, showing a bundled placeholder for an empty slot and the slot's first
 * photo otherwise; loadPhoto lets a caller show any chosen photo in a slot. reportEvent sums up
 * slot capacities, chosen photo counts, border and polling interval for EventTracker3. Slot image
 * views are looked up by resource name, so their ids must follow the numbered naming.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BorderSetter
import unnamed.ConfigEntity
import unnamed.BaseEditProvider
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.EventTracker3

class PictureWallEditProvider(lp: ConfigEntity) : BaseEditProvider(lp) {
    /**
     * Parsing runs on first access only; a null parse result falls back to the defaults for this
     * widget code.
     */
    private val configLazy = lazy {
        configEntity.parseConfig(PictureConfig::class.java) ?: PictureConfig.forWidgetCode(configEntity.code)
    }
    /**
     * Every member reads through this getter, so all of them share the single lazily created
     * instance.
     */
    private val config get() = configLazy.value

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(config.photos, config.pollingInterval, config.border)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    // The picture wall has no background colour option.
    override fun setBackgroundColor(choose: BackgroundColorChoose) {
    }

    override fun getWidgetSizes(): List<Size> {
        return listOf(
            Size(3, 4),
            Size(3, 4),
            Size(3, 4)
        )
    }

    override fun getLayoutId(code: String): Int {
        return R.layout.view_widget_picture_wall_1_42_1
    }

    override fun bindViews(context: Context) {
        updatePictureBorder()
        // Only the index is needed, since refreshSlot reads the slot from config itself.
        config.photos.photos.forEachIndexed { photoIndex, _ ->
            refreshSlot(photoIndex)
        }
    }


    override fun reportEvent() {
        super.reportEvent()
        // The slots' maxNum values are joined in slot order, so three slots allowing 4, 2 and 1
        // photos give 4, 2 and 1 with the decoded separator between them.
        val maxCanSelectPictureSize = config.photos.photos.joinToString(StringDecoder.decode("")) {
            "${it.maxNum}"
        }
        val selectPictureSize = config.photos.photos.joinToString(StringDecoder.decode("")) {
            "${it.photos.size}"
        }
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pic_num = maxCanSelectPictureSize,
                upload_pic_num = selectPictureSize,
                bg_name = config.border.borderBean.recordName,
                show_time = config.pollingInterval.interval.toInt(),
                widget_desc = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                    ?.resolveDisplayText().orEmpty(),
                widget_type = configEntity.code,
            )
        )
    }

    fun loadPhoto(slotIndex: Int, photoIndex: Int) {
        // Out-of-range slot or photo indexes return without touching any view.
        if (slotIndex < 0 || slotIndex >= config.photos.photos.size) return
        if (photoIndex < 0 || photoIndex >= config.photos.photos[slotIndex].photos.size) return
        // The view name is a decoded prefix plus the one-based slot number, so slot 0 resolves to
        // the view numbered 1; getIdentifier yields 0 when the name is unknown.
        val ivId = rootView.context.resources.getIdentifier(
            StringDecoder.decode("") + (slotIndex + 1),
            StringDecoder.decode(""),
            rootView.context.packageName
        )
        val ivPhoto = rootView.findViewById<ImageView>(ivId)
        // If no view is found, ?.apply skips the image load.
        ivPhoto?.apply {
            Glide.with(rootView.context)
                .load(config.photos.photos[slotIndex].photos[photoIndex].fileUrl)
                .into(this)
        }
    }

    fun refreshSlot(slotIndex: Int) {
        if (slotIndex < 0 || slotIndex >= config.photos.photos.size) return
        val ivId = rootView.context.resources.getIdentifier(
            StringDecoder.decode("") + (slotIndex + 1),
            StringDecoder.decode(""),
            rootView.context.packageName
        )
        val ivPhoto = rootView.findViewById<ImageView>(ivId)
        ivPhoto?.apply {
            // Slots 0 and 1 have their own placeholders; slot 2 and any higher slot share the
            // third one.
            if (config.photos.photos[slotIndex].photos.isEmpty()) {
                setImageResource(
                    when (slotIndex) {
                        0 -> R.mipmap.img_widget_picture_wall_simple_default_42_1
                        1 -> R.mipmap.img_widget_picture_wall_simple_default_42_2
                        else -> R.mipmap.img_widget_picture_wall_simple_default_42_3
                    }
                )
            } else
                Glide.with(rootView.context)
                    .load(config.photos.photos[slotIndex].photos[0].fileUrl)
                    .into(this)
        }
    }

    override fun updatePictureBorder() {
        val ivBorder = rootView.findViewById<ImageView>(R.id.ivBorder)
        // The border image depends on both the widget entity and the border name held in config.
        BorderSetter.setBorder(ivBorder, configEntity, config.border.borderBean.borderName)
    }


}
