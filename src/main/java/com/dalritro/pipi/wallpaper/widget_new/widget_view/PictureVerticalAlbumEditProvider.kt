/*
 * Edit-time provider for a 3x4 vertical photo album widget. It lazily parses the album config from
 * the ConfigEntity, falling back to defaults for the widget code. Each edit (title, border, photo
 * pages, background color and alpha, text color) is forwarded to a PictureVerticalAlbumViewLogic
 * acting on rootView. Setters store the new value in config before redrawing, so getConfigJson
 * serializes the edited state. reportEvent sends photo limits, selected counts and the border name
 * to EventTracker3.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

class PictureVerticalAlbumEditProvider(configEntity : ConfigEntity): BaseEditProvider(configEntity) {

    private val viewLogic = PictureVerticalAlbumViewLogic()


    override fun getLayoutId(value: String): Int {
        return R.layout.layout_widget_vertical_photo_album_44_1_preview
    }

    override fun bindViews(context: Context) {
        updateWidget()
        updatePictureBorder()
        // Makes one updatePhotos call per photo group, passing the group's index as the page, so
        // every group is drawn and not only the first.
        config.photos.photos.forEachIndexed { index, _ ->  showPage(index)}
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    override fun reportEvent() {
        super.reportEvent()
        // Concatenates each group's maxNum in group order; for example, groups with limits 4 and 2
        // contribute "4" then "2".
        val maxCanSelectPictureSize = config.photos.photos.joinToString(StringDecoder.decode("")) {
            it.maxNum.toString()
        }
        val selectPictureSize = config.photos.photos.joinToString(StringDecoder.decode("")) {
            it.photos.size.toString()
        }
        val border = config.border.borderBean.recordName

        EventTracker3.track(StringDecoder.decode(""),
            EventTracker3.buildEvent(
                eventData = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                size = maxCanSelectPictureSize,
                name = selectPictureSize,
                category = border,
                code = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                widgetCode = configEntity.code))

    }

    fun updateWidget() {

        viewLogic.bindTitle(rootView, config)

    }

    override fun setBackgroundAlpha(alpha: Int) {

        config.alpha = alpha
        viewLogic.setBackgroundAlpha(rootView, alpha)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.updateBackgroundColor(rootView, configEntity, choose)

    }

    override fun updatePictureBorder() {
        viewLogic.updateBorder(rootView, configEntity, config)

    }

    fun showPage(page: Int) {
        viewLogic.updatePhotos(rootView, config, page)
    }

    /**
     * Parsing runs on first access. When parseConfig yields null, defaults for the widget code are
     * used, and all later setters mutate this one instance.
     */
    private val config : PictureAlbumConfig by lazy {
        configEntity.parseConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.forWidgetCode(configEntity.code)
    }


    override fun getWidgetSizes(): List<Size> {
        return listOf(Size(3, 4))
    }

    /**
     * The photos, text and border objects are already EditConfig entries; the color and alpha
     * values are wrapped as they stand at call time.
     */
    override fun getEditConfigs(): List<EditConfig> {

        return arrayListOf(
            config.photos,
            config.text,
            config.border,
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha))
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        viewLogic.updateTextColor(rootView, configEntity, bean)
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
}
