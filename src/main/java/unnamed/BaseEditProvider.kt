/*
 * Drives one widget's editor preview. render inflates the layout for the entity's code, binds the
 * saved values, and starts a weather fetch when the panel has a weather item. The panel then calls
 * the open setters, which do nothing unless a subclass handles that item. saveConfig writes the
 * current JSON into the entity itself, while buildConfig reports the event and returns a copy with
 * that JSON, leaving the entity unchanged.
 */
package unnamed

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 小组件编辑图层基类：按小组件code加载预览布局并绑定，接收详情页配置面板的每项修改，生成要保存的配置
 */
abstract class BaseEditProvider(val configEntity: ConfigEntity) {

    /**
     * Set only by render, so reading it earlier, as setLocation does, throws.
     */
    lateinit var context: Context
    lateinit var rootView: View
    var scene: WidgetProviderScene? = null
    var tips: String = ""
    /**
     * JvmName keeps this property's setter from clashing on the JVM with setQuickStartAppCallback
     * below.
     */
    @set:JvmName("assignQuickStartAppCallback")
    protected var quickStartAppCallback: QuickStartAppCallback? = null

    /** 预览布局 */
    abstract fun getLayoutId(code: String): Int

    /** 布局加载后绑定已保存的配置 */
    abstract fun bindViews(context: Context)

    /** 配置面板要展示的配置项 */
    abstract fun getEditConfigs(): List<EditConfig>

    /** 当前配置的json */
    abstract fun getConfigJson(): String

    fun render(context: Context, parent: ViewGroup) {
        this.context = context
        // Inflated with attachToRoot false, so the caller has to add rootView to the parent.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(configEntity.code), parent, false)
        bindViews(context)
        // Only the first weather item counts; its location starts a fetch right after binding.
        getEditConfigs().filterIsInstance<EditConfig.CustomAreaWeather>().firstOrNull()?.let { setLocation(it.locationBean) }
    }

    /** 写回当前配置 */
    fun saveConfig() {
        configEntity.config = getConfigJson()
    }

    /** 生成要保存的小组件配置 */
    fun buildConfig(): ConfigEntity {
        reportEvent()
        // reportEvent runs before the copy is made, and configEntity.config is left as it was.
        return configEntity.copy(config = getConfigJson())
    }

    fun setQuickStartAppCallback(callback: QuickStartAppCallback) {
        quickStartAppCallback = callback
    }

    /** 天气地区：请求天气后回调 onWeatherUpdated */
    open fun setLocation(bean: LocationBean) {
        // Passes getDailyNum(), which is 1 unless overridden. The result is posted to rootView, so
        // onWeatherUpdated runs on the main thread and gets null when the fetch failed.
        WeatherFetcher(context).fetchWeather(bean, getDailyNum()) { result ->
            rootView.post { onWeatherUpdated(result.getOrNull()) }
        }
    }

    open fun getDailyNum(): Int = 1
    open fun onWeatherUpdated(weatherResult: WeatherFetcher.WeatherResult?) {}

    open fun setBackgroundColor(choose: BackgroundColorChoose) {}
    open fun setBackgroundAlpha(alpha: Int) {}
    open fun setTextColor(bean: ColorBean) {}
    open fun setTimeFormat(is24Hour: Boolean) {}
    open fun setStudentGender(gender: Int) {}
    open fun setPhotoPath(path: String) {}
    open fun setIconColumnNum(bean: IconColumnNumBean) {}
    open fun setIconCorner(corner: EditConfig.IconCorner) {}
    open fun setQuickStartApp(bean: QuickStartAppBean) {}
    open fun selectPhoto(index: Int, editType: Int) {}
    open fun deletePhoto(index: Int) {}
    open fun updatePictureBorder() {}
    open fun updateCustomText() {}
    open fun updateSpecialEffects() {}
    open fun setWoodenFishSound(soundName: String) {}
    open fun setWoodenFishAutoTapping(auto: Boolean) {}
    open fun updateMemorialDay() {}
    open fun updateDesktopAudio() {}
    open fun updateCustomAvatar() {}
    open fun setAirConditionerSwitch(on: Boolean) {}

    open fun getLocalAppList(): ArrayList<QuickStartAppBean>? = null
    open fun getWidgetSizes(): List<Size> = emptyList()
    open fun getCustomAvatarList(): ArrayList<CustomAvatarBean> = ArrayList()

    /** 预览可见时播放动画 */
    open fun startAnimation() {}

    /** 保存时上报所选配置 */
    open fun reportEvent() {}
}

/** 同一基类的另一名称 */
typealias BaseEditableWidget = BaseEditProvider
