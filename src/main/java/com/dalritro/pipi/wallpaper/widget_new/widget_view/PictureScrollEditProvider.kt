/*
 * Drives the editor preview of a scrolling photo widget, keeping one PictureAlbumConfig in step
 * with the inflated view. The config is parsed from the config entity, or built from the widget
 * code when parsing gives null, and every change is drawn through PictureScrollViewLogic.
 * bindViews draws the border first, then each photo slot by index, then the background colour and
 * alpha. The setters store the new value in the config before redrawing, so getConfigJson
 * serializes what the preview shows.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

class PictureScrollEditProvider(lp: ConfigEntity) :
    BaseEditProvider(lp) {

    private val viewLogic = PictureScrollViewLogic()
    /**
     * Built once on first use. Every later read and every setter works on this same instance, so
     * edits persist until serialized.
     */
    private val config by lazy {
        configEntity.parseConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.forWidgetCode(
            configEntity.code
        )
    }

    /**
     * Offers a single 1x1 size.
     */
    override fun getWidgetSizes(): List<Size> {
        return listOf(Size(1, 1))
    }

    /**
     * The func argument is ignored, so every caller gets the same layout.
     */
    override fun getLayoutId(func: String): Int {
        return R.layout.layout_widget_picture_scroll_42_1
    }

    override fun bindViews(context: Context) {
        refreshView()
        // Only the index is passed on, because updatePhoto reads the slot's contents from the
        // config itself.
        for ((index, photo) in config.photos.photos.withIndex()) {
            updatePhoto(index)
        }
        // Going through the setters writes the same values back into the config and also draws
        // them.
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    /**
     * The photos and border entries are the config's own objects. Background colour and alpha are
     * wrapped in new EditConfig values.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.photos, config.border, EditConfig.BackgroundColor(
                config.backgroundColor
            ), EditConfig.Alpha(config.alpha)
        )
    }

    fun updatePhoto(index: Int) {
        viewLogic.updatePhotoSlot(rootView, config, index)
    }

    /**
     * The config is updated before the view, so serialized JSON matches the preview even if
     * drawing fails.
     */
    override fun setBackgroundColor(backgroundColor: BackgroundColorChoose) {
        config.backgroundColor = backgroundColor
        viewLogic.updateBackgroundColor(rootView, configEntity, backgroundColor)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        config.alpha = alpha
        viewLogic.updateBackgroundResource(rootView, alpha)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(this.config)
    }

    fun refreshView() {
        viewLogic.updateBorder(rootView, configEntity, config)
    }

    override fun reportEvent() {
        super.reportEvent()
        // Joins one value per slot, in slot order. For example, slots with maxNum 3 and 2 give "3"
        // then "2". If those slots hold 1 and 0 photos, the next line gives "1" then "0".
        val photoNums = config.photos.photos.joinToString(StringDecoder.decode("")) { it.maxNum.toString() }
        val usePhotoNums = config.photos.photos.joinToString(StringDecoder.decode("")) { it.photos.size.toString() }
        val widgetName = config.border.borderBean.recordName
        // widget_from falls back to an empty string when there is no unlock info or its activity
        // reference has been cleared.
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.createEvent(
                StringDecoder.decode(""), StringDecoder.decode(""),
                photo_nums = photoNums,
                use_photo_nums = usePhotoNums,
                widget_name = widgetName,
                widget_from = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                widget_id = configEntity.code
            )
        )
    }

    override fun startAnimation() {
        super.startAnimation()
        // The safe calls skip the layout animation for any container missing from the inflated
        // layout.
        rootView.findViewById<LinearLayout>(R.id.llTop)?.scheduleLayoutAnimation()
        rootView.findViewById<LinearLayout>(R.id.llBottom)?.scheduleLayoutAnimation()
    }
}
