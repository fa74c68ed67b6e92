/*
 * Runs a widget's settings panel: it shows only the sub-editors that the attached edit provider
 * asks for, passes each user change on to that provider, and keeps per-widget notes of which
 * editors were shown and which were actually changed. The constructor posts inflation and listener
 * binding, and attachProvider posts updateConfigViews, which hides every child, then shows and
 * fills the ones named by getEditConfigs and stores their descriptions in configTitles. Each
 * listener set in bindListeners calls a provider method and then recordEditConfig, which sets the
 * changed flag and adds a description to configValues. Both maps are keyed by the provider's
 * config entity unique key. submitConfig joins both sets into a tracking event and then asks the
 * provider to save. All child lookups go through findCachedView, which remembers findViewById
 * results.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.IdRes

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerEditView
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import java.util.ArrayList
import java.util.HashSet

import org.greenrobot.eventbus.EventBus

import unnamed.BaseEditProvider
import unnamed.EffectPreviewEvent
import unnamed.EventTracker3
import unnamed.QuickStartAppCallback
import unnamed.StringDecoder

class WidgetDetailConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), QuickStartAppCallback {

    /**
     * Set by recordEditConfig and setChange, cleared at the start of updateConfigViews, and read
     * through isChanged.
     */
    private var changed = false
    /**
     * Every listener calls this with a safe call, so changes made before attachProvider reach no
     * provider. recordEditConfig still runs for them and files them under the empty-string key.
     */
    var baseAppWidgetEditProvider: BaseEditProvider? = null
    /**
     * Maps a view id to the view found for it. Only non-null results are stored, so an id missing
     * from the layout is looked up again on every call. clearViewCache empties it.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Per config unique key, the descriptions of every editor that updateConfigViews made visible.
     * submitConfig sends them as the event content.
     */
    private val configTitles: MutableMap<String, HashSet<String>> = mutableMapOf()
    /**
     * Per config unique key, the descriptions of the editors the user actually changed.
     * recordEditConfig fills it and submitConfig sends it as the event extra.
     */
    private val configValues: MutableMap<String, HashSet<String>> = mutableMapOf()

    /**
     * Inflation is deferred through post. Lookups made before that task runs find no children.
     */
    init {
        post {
            initLayout()
        }
    }

    /**
     * Inflation must come first, because bindListeners finds every child through findCachedView
     * and would get nothing from an empty layout.
     */
    private fun initLayout() {
        inflateLayout()
        bindListeners()
    }

    /**
     * Each listener forwards the new value to the provider, then records which kind of edit
     * happened. Theme selection is deliberately ignored here.
     */
    private fun bindListeners() {
        findCachedView<ThemeStyleView>(R.id.themeStyleView).setListeners(object :
            ThemeStyleView.ThemeSelectListener {
            override fun onThemeSelected(theme: WidgetTheme) {
                //主题切换在此无需处理
            }
        })
        findCachedView<BackgroundColorView>(R.id.backgroundColorView).setListeners(object :
            BackgroundColorView.OnColorSelectListener {
            override fun onColorSelected(choose: BackgroundColorChoose) {
                baseAppWidgetEditProvider?.setBackgroundColor(choose)
                recordEditConfig(EditConfig.BackgroundColor::class.java)
            }
        })
        findCachedView<BackgroundAlphaView>(R.id.backgroundAlphaView).setListeners(object :
            BackgroundAlphaView.AlphaListener {
            override fun onAlphaChanged(alpha: Int) {
                baseAppWidgetEditProvider?.setBackgroundAlpha(alpha)
                recordEditConfig(EditConfig.Alpha::class.java)
            }
        })
        findCachedView<TextColorView>(R.id.textColorView).setListeners(object :
            TextColorView.ColorSelectListener {
            override fun onColorSelected(bean: ColorBean) {
                baseAppWidgetEditProvider?.setTextColor(bean)
                recordEditConfig(EditConfig.TextColor::class.java)
            }
        })
        findCachedView<StudentGenderView>(R.id.studentGenderView).listener = object :
            StudentGenderView.GenderChangeListener {
            override fun onGenderSelected(gender: Int) {
                baseAppWidgetEditProvider?.setStudentGender(gender)
                recordEditConfig(EditConfig.StudentGender::class.java)
            }
        }

        findCachedView<ClockTimeFormatView>(R.id.timeFormatView).listener = object :
            ClockTimeFormatView.FormatListener {
            override fun onFormatChanged(hour24: Boolean) {
                // Sets the flag directly as well; recordEditConfig below sets it again.
                setChange(true)
                baseAppWidgetEditProvider?.setTimeFormat(hour24)
                recordEditConfig(EditConfig.TimeFormat::class.java)
            }
        }

        findCachedView<PhotoSelectView>(R.id.photoSelectView).listener = object :
            PhotoSelectView.OnPhotoSelectedListener {
            override fun onPhotoSelected(localPath: String) {
                baseAppWidgetEditProvider?.setPhotoPath(localPath)
                recordEditConfig(EditConfig.PhotoSelect::class.java)
            }
        }

        findCachedView<IconColumnView>(R.id.iconColumView).listener = object :
            IconColumnView.ColumnListener {
            override fun onChanged(bean: IconColumnNumBean) {
                baseAppWidgetEditProvider?.setIconColumnNum(bean)
                recordEditConfig(EditConfig.IconColumnNum::class.java)
            }
        }

        findCachedView<IconCornerView>(R.id.iconCornerView).listener = object :
            IconCornerView.CornerListener {
            override fun onChanged(corner: EditConfig.IconCorner) {
                baseAppWidgetEditProvider?.setIconCorner(corner)
                recordEditConfig(EditConfig.IconCorner::class.java)
            }
        }

        findCachedView<CurAppView>(R.id.curAppView)?.listener = object :
            CurAppView.OnAppSelectedListener {
            override fun onAppSelected(bean: QuickStartAppBean) {
                baseAppWidgetEditProvider?.setQuickStartApp(bean)
                recordEditConfig(EditConfig.AppSelect::class.java)
            }

        }

        findCachedView<MultiPhotoSelectView>(R.id.multiPhotoSelectView)?.selectedListener = object :
            MultiPhotoSelectView.OnPhotoSelectedListener {
            // A click only hands photo picking to the provider and records nothing. A deletion
            // changes the config at once, so only deletion is recorded.
            override fun onPhotoClick(index: Int, edit_type: Int) {
                baseAppWidgetEditProvider?.selectPhoto(index, edit_type)
            }

            override fun onPhotoDelete(index: Int) {
                baseAppWidgetEditProvider?.deletePhoto(index)
                recordEditConfig(EditConfig.MultiPhotoSelect::class.java)
            }

        }

        //轮播间隔选择
        findCachedView<PicturePollingIntervalView>(R.id.picturePollingIntervalView)?.listener = object : PicturePollingIntervalView.OnIntervalSelectedListener{
            // Interval selection is only recorded; the provider is not called from here.
            override fun onIntervalSelected() {
                recordEditConfig(EditConfig.PicturePollingInterval::class.java)
            }

        }

        //图片边框选择
        findCachedView<PictureBorderSelectView>(R.id.pictureBorderSelectView)?.listener = object :PictureBorderSelectView.OnBorderSelectedListener{
            // Sends a step-tracking event before applying the border. The unlock step and widget
            // code come from WidgetDetailAct.fetchUnlockInfo and fall back to empty strings when
            // no unlock info or activity is present.
            override fun onBorderSelected() {

                //事件埋点 - 步骤
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        eventName = StringDecoder.decode(""),
                        eventPage = StringDecoder.decode(""),
                        eventAction = StringDecoder.decode(""),
                        content = StringDecoder.decode(""),
                        unlockStep = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                            ?.resolveDisplayText() ?: "",
                        widgetCode = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
                    )
                )

                baseAppWidgetEditProvider?.updatePictureBorder()
                recordEditConfig(EditConfig.PictureBorder::class.java)
            }

        }

        //文字输入框选择
        findCachedView<CustomTextInputView>(R.id.customTextInputView)?.listener = object :
            CustomTextInputView.TextChangeListener {
            // Records with the text's own title instead of the class mapping, so each titled text
            // field adds its own entry. For example, two fields titled A and B add A and B as
            // separate entries.
            override fun onTextChanged(text: EditConfig.CustomText) {
                baseAppWidgetEditProvider?.updateCustomText()
                recordEditConfig(text.javaClass, text.title)
            }
        }

        //选中的特效类型
        findCachedView<SpecialEffectsSelectView>(R.id.specialEffectsSelectView)?.listener = object :SpecialEffectsSelectView.EffectSelectListener{
            override fun onEffectSelected() {
                baseAppWidgetEditProvider?.updateSpecialEffects()
                recordEditConfig(EditConfig.SpecialEffects::class.java)
            }
        }

        //木鱼音效选择
        findCachedView<WoodenFishSoundListView>(R.id.woodenFishSoundList)?.listener = object :WoodenFishSoundListView.OnSoundSelectedListener{
            override fun onSoundSelected(soundName: String) {
                baseAppWidgetEditProvider?.setWoodenFishSound(soundName)
                recordEditConfig(EditConfig.WoodenFishSound::class.java)
            }
        }

        //敲击方式切换
        findCachedView<WoodenFishTappingView>(R.id.woodenFishTappingView)?.listener = object :WoodenFishTappingView.OnTappingModeChangedListener{
            override fun onAutoChanged(isAuto: Boolean) {
                baseAppWidgetEditProvider?.setWoodenFishAutoTapping(isAuto)
                recordEditConfig(EditConfig.WoodenFishTappingMethod::class.java)
            }

        }

        //纪念日设置
        findCachedView<MemorialDaySettingView>(R.id.memorialDaySettingView)?.listener = object : MemorialDaySettingView.OnSettingChangeListener{
            override fun onSettingChanged() {
                baseAppWidgetEditProvider?.updateMemorialDay()
                recordEditConfig(EditConfig.MemorialDaySetting::class.java)
            }
        }

        //桌面音频设置
        findCachedView<DesktopAudioSettingView>(R.id.desktopAudioSettingView)?.setUpdateListener(object :DesktopAudioSettingView.UpdateListener{
            // An update only refreshes the provider. Recording happens through onTextChanged, with
            // the title supplied by the audio view.
            override fun onUpdate() {
                baseAppWidgetEditProvider?.updateDesktopAudio()
            }

            override fun onTextChanged(title: String) {
                recordEditConfig(EditConfig.DesktopAudioSetting::class.java, title)
            }
        })

        //头像选择
        findCachedView<CustomAvatarView>(R.id.customAvatarView)?.listener = object :CustomAvatarView.OnAvatarSelectListener{
            // Refreshes the provider's avatar state and records the edit under the class given
            // below.
            override fun onAvatarSelected(avatar: EditConfig.CustomAvatar) {
                baseAppWidgetEditProvider?.updateCustomAvatar()
                recordEditConfig(EditConfig.DesktopAudioSetting::class.java)
            }
        }

        //空调设置
        findCachedView<AirConditionerEditView>(R.id.airConditionerView)?.listener = object : AirConditionerEditView.OnAirConditionerListener{
            // Tracks the step, then opens another widget detail screen for the given widget type.
            // It passes this config's unique key as the extra, or an empty string without a
            // provider. Nothing is recorded, because this config itself is not edited.
            override fun onCreativityClick1() {
                //事件埋点 - 步骤
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        eventName = StringDecoder.decode(""),
                        eventPage = StringDecoder.decode(""),
                        eventAction = StringDecoder.decode(""),
                        content = StringDecoder.decode(""),
                        unlockStep = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                            ?.resolveDisplayText() ?: "",
                        widgetCode = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
                    )
                )

                WidgetDetailAct.startWithCodeAndExtra(
                    context,
                    WidgetType.Creativity_AirConditioner_42.code,
                    baseAppWidgetEditProvider?.configEntity?.getUniqueKey() ?: ""
                )
            }

            // Same flow as the first creativity click, but the tracking event also carries the
            // unlock way as its source.
            override fun onCreativityClick2() {
                //事件埋点 - 步骤
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        eventName = StringDecoder.decode(""),
                        eventPage = StringDecoder.decode(""),
                        eventAction = StringDecoder.decode(""),
                        content = StringDecoder.decode(""),
                        source = WidgetDetailAct.fetchUnlockInfo()?.unlockWay ?: "",
                        unlockStep = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                            ?.resolveDisplayText() ?: "",
                        widgetCode = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
                    )
                )

                WidgetDetailAct.startWithCodeAndExtra(
                    context,
                    WidgetType.Creativity_AirConditioner_22.code,
                    baseAppWidgetEditProvider?.configEntity?.getUniqueKey() ?: ""
                )
            }

            // Only posts a preview event on the default EventBus; whoever subscribes to
            // EffectPreviewEvent shows the effect. No config change is recorded.
            override fun onColdEffectClick() {
                //发送冰冻特效事件
                EventBus.getDefault().post(EffectPreviewEvent(SpecialEffects.Cold.effectName))
            }

            // Switching the air conditioner on or off is both applied and recorded.
            override fun onSwitchChanged(isChecked: Boolean) {
                baseAppWidgetEditProvider?.setAirConditionerSwitch(isChecked)
                recordEditConfig(EditConfig.AirConditioner::class.java)
            }

        }

        //天气组件自定义城市选择
        findCachedView<CustomAreaView>(R.id.customAreaView).listener = object : CustomAreaView.OnAreaChangedListener{
            // The location always goes to the provider, but it is recorded as an edit only when
            // the area format changed. A city change with the same format marks nothing.
            override fun onAreaChanged(bean: LocationBean, isAreaFormatChanged: Boolean) {
                baseAppWidgetEditProvider?.setLocation(bean)
                if (isAreaFormatChanged){
                    recordEditConfig(EditConfig.CustomAreaWeather::class.java)
                }
            }

        }
    }

    /**
     * Marks the panel as changed, then adds one description to the set for the current config key.
     * A non-empty title is used as given; otherwise the class's entry from
     * EditConfig.getDescMapping is used, and nothing is added if the class has no entry. Because
     * the set is a HashSet, picking a background color three times leaves one entry, while a color
     * pick plus an alpha change leave two.
     */
    private fun <T : EditConfig> recordEditConfig(c: Class<T>, title: String = "") {
        changed = true
        val bean = baseAppWidgetEditProvider?.configEntity
        val key = bean?.getUniqueKey() ?: ""
        val value = configValues[key] ?: HashSet()
        if (title.isNotEmpty()) {
            value.add(title)
        } else {
            EditConfig.getDescMapping()[c]?.let {
                value.add(it)
            }
        }
        // The write-back is needed when the set was just created above and is not yet in the map.
        configValues[key] = value
    }

    /**
     * Attaching to this LinearLayout makes the inflated editors its children, so findViewById on
     * this view can find them.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_detail_config, this, true)
    }

    /**
     * Rebuilds the panel for the current provider. Every editor is hidden first so that editors
     * shown for an earlier provider do not stay visible. Only those named in getEditConfigs are
     * then shown and filled with their config values, and their descriptions are collected into
     * configTitles.
     */
    private fun updateConfigViews() {
        // Binding starts from an unchanged state; only edits after this point set the flag again.
        changed = false
        val backgroundAlphaView = R.id.backgroundAlphaView
        findCachedView<View>(backgroundAlphaView).visibility = GONE
        val backgroundColorView = R.id.backgroundColorView
        findCachedView<View>(backgroundColorView).visibility = GONE
        val textColorView = R.id.textColorView
        findCachedView<View>(textColorView).visibility = GONE
        val studentGenderView = R.id.studentGenderView
        findCachedView<View>(studentGenderView).visibility = GONE
        val timeFormatView = R.id.timeFormatView
        findCachedView<View>(timeFormatView).visibility = GONE
        val photoSelectView = R.id.photoSelectView
        findCachedView<View>(photoSelectView).visibility = GONE
        val iconColumnView = R.id.iconColumView
        findCachedView<View>(iconColumnView).visibility = GONE
        findCachedView<View>(iconColumnView).visibility = GONE
        val iconCornerView = R.id.iconCornerView
        findCachedView<View>(iconCornerView).visibility = GONE

        val curAppView = R.id.curAppView
        findCachedView<View>(curAppView).visibility = GONE

        val multiPhotoSelectView = R.id.multiPhotoSelectView
        findCachedView<MultiPhotoSelectView>(multiPhotoSelectView).visibility = GONE

        val picturePollingIntervalView = R.id.picturePollingIntervalView
        findCachedView<PicturePollingIntervalView>(picturePollingIntervalView).visibility = GONE

        val pictureBorderSelectView = R.id.pictureBorderSelectView
        findCachedView<PictureBorderSelectView>(pictureBorderSelectView).visibility = GONE

        val customTextInputView = R.id.customTextInputView
        findCachedView<CustomTextInputView>(customTextInputView).visibility = GONE

        val specialEffectsSelectView = R.id.specialEffectsSelectView
        findCachedView<SpecialEffectsSelectView>(specialEffectsSelectView).visibility = GONE

        val woodenFishSoundList = R.id.woodenFishSoundList
        findCachedView<WoodenFishSoundListView>(woodenFishSoundList).visibility = GONE

        val woodenFishTappingView = R.id.woodenFishTappingView
        findCachedView<WoodenFishTappingView>(woodenFishTappingView).visibility = GONE

        val memorialDaySettingView = R.id.memorialDaySettingView
        findCachedView<MemorialDaySettingView>(memorialDaySettingView).visibility = GONE

        val desktopAudioSettingView = R.id.desktopAudioSettingView
        findCachedView<DesktopAudioSettingView>(desktopAudioSettingView).visibility = GONE

        val customAvatarView = R.id.customAvatarView
        findCachedView<CustomAvatarView>(customAvatarView).visibility = GONE

        val airConditionerView = R.id.airConditionerView
        findCachedView<AirConditionerEditView>(airConditionerView).visibility = GONE

        val customAreaView = R.id.customAreaView
        findCachedView<CustomAreaView>(customAreaView).visibility = GONE

        // Without a provider the list is empty, so every editor stays hidden and an empty title
        // set is stored.
        val configs = baseAppWidgetEditProvider?.getEditConfigs() ?: emptyList()
        val key = baseAppWidgetEditProvider?.configEntity?.getUniqueKey() ?: ""
        // The existing title set for this key is reused and added to, so repeated updates for the
        // same widget accumulate titles rather than replace them.
        val title = configTitles[key] ?: HashSet()

        // The first when shows and binds the editor for each config type. The second when collects
        // that config's title. Config types not listed in the first when are skipped there but
        // still reach the title step.
        configs.forEach { config ->
            when (config) {
                is EditConfig.BackgroundColor -> {
                    findCachedView<View>(backgroundColorView).visibility = VISIBLE
                    findCachedView<BackgroundColorView>(backgroundColorView).applyBackgroundColor(config)
                    // The first widget size sets the preview's aspect ratio. It is null when there
                    // is no provider or the size list is empty.
                    findCachedView<BackgroundColorView>(backgroundColorView).setAspectRatioIfNotNull(baseAppWidgetEditProvider?.getWidgetSizes()?.firstOrNull())
                }

                is EditConfig.TextColor -> {
                    findCachedView<View>(textColorView).visibility = VISIBLE
                    findCachedView<TextColorView>(textColorView).selectTextColor(config)
                }

                is EditConfig.Alpha -> {
                    findCachedView<View>(backgroundAlphaView).visibility = VISIBLE
                    findCachedView<BackgroundAlphaView>(backgroundAlphaView).applyAlpha(config)
                }

                is EditConfig.StudentGender -> {
                    findCachedView<View>(studentGenderView).visibility = VISIBLE
                    findCachedView<StudentGenderView>(studentGenderView).setGender(config)
                }

                is EditConfig.TimeFormat -> {
                    findCachedView<View>(timeFormatView).visibility = VISIBLE
                    findCachedView<ClockTimeFormatView>(timeFormatView).setTimeFormat(config)
                }

                is EditConfig.PhotoSelect -> {
                    findCachedView<View>(photoSelectView).visibility = VISIBLE
                    findCachedView<PhotoSelectView>(photoSelectView).updateAspectRatio(baseAppWidgetEditProvider?.getWidgetSizes()?.firstOrNull())
                }

                is EditConfig.IconColumnNum -> {
                    findCachedView<View>(iconColumnView).visibility = VISIBLE
                    findCachedView<IconColumnView>(iconColumnView).bindBean(config.iconColumnNumBean)
                }

                is EditConfig.IconCorner -> {
                    findCachedView<View>(iconCornerView).visibility = VISIBLE
                    findCachedView<IconCornerView>(iconCornerView).bindCorner(config)
                }

                is EditConfig.AppSelect -> {
                    findCachedView<View>(curAppView).visibility = VISIBLE
                    // The app editor is made visible even when quickBean is null, but it is then
                    // neither bound nor given the local app list.
                    config.quickBean?.let {
                        findCachedView<CurAppView>(curAppView).bindApp(
                            it
                        )
                        findCachedView<CurAppView>(curAppView).localAppList = baseAppWidgetEditProvider?.getLocalAppList()
                    }
                }

                is EditConfig.MultiPhotoSelect -> {
                    findCachedView<View>(multiPhotoSelectView).visibility = VISIBLE
                    findCachedView<MultiPhotoSelectView>(multiPhotoSelectView).setMultiPhotoSelect(config)

                    // Unlike the single-photo editor, which uses only the first size, this editor
                    // receives the whole size list.
                    val list = baseAppWidgetEditProvider?.getWidgetSizes() ?: emptyList()
                    findCachedView<MultiPhotoSelectView>(multiPhotoSelectView).replaceAspectRatios(list)
                }

                is EditConfig.PicturePollingInterval -> {
                    findCachedView<View>(picturePollingIntervalView).visibility = VISIBLE
                    findCachedView<PicturePollingIntervalView>(picturePollingIntervalView).setInterval(config)
                }

                is EditConfig.PictureBorder -> {
                    findCachedView<View>(pictureBorderSelectView).visibility = VISIBLE
                    findCachedView<PictureBorderSelectView>(pictureBorderSelectView).setBorder(config)
                }

                is EditConfig.CustomText -> {
                    findCachedView<View>(customTextInputView).visibility = VISIBLE
                    findCachedView<CustomTextInputView>(customTextInputView).bindCustomText(config)
                }

                is EditConfig.SpecialEffects -> {
                    findCachedView<View>(specialEffectsSelectView).visibility = VISIBLE
                    findCachedView<SpecialEffectsSelectView>(specialEffectsSelectView).setSelectedEffect(config)
                }

                is EditConfig.WoodenFishSound -> {
                    findCachedView<View>(woodenFishSoundList).visibility = VISIBLE
                    findCachedView<WoodenFishSoundListView>(woodenFishSoundList).setSelectedSound(config)
                }

                is EditConfig.WoodenFishTappingMethod -> {
                    findCachedView<View>(woodenFishTappingView).visibility = VISIBLE
                    findCachedView<WoodenFishTappingView>(woodenFishTappingView).setTappingMethod(config)
                }

                is EditConfig.MemorialDaySetting -> {
                    findCachedView<View>(memorialDaySettingView).visibility = VISIBLE
                    findCachedView<MemorialDaySettingView>(memorialDaySettingView).bindSetting(config)
                }

                is EditConfig.DesktopAudioSetting -> {
                    findCachedView<View>(desktopAudioSettingView).visibility = VISIBLE
                    findCachedView<DesktopAudioSettingView>(desktopAudioSettingView).setSetting(config)
                }

                is EditConfig.CustomAvatar -> {
                    findCachedView<View>(customAvatarView).visibility = VISIBLE
                    findCachedView<CustomAvatarView>(customAvatarView).setAvatar(config,
                        baseAppWidgetEditProvider?.getCustomAvatarList() ?: ArrayList()
                    )

                    // Size(4,3) is used only when there is no provider. If the provider returns an
                    // empty list, the check below skips setting the avatar size.
                    val sizeList = baseAppWidgetEditProvider?.getWidgetSizes() ?: listOf(
                        Size(4,3)
                    )

                    if (sizeList.isNotEmpty()){
                        findCachedView<CustomAvatarView>(customAvatarView).setAvatarSize(sizeList[0])
                    }
                }

                is EditConfig.AirConditioner -> {
                    findCachedView<View>(airConditionerView).visibility = VISIBLE
                    findCachedView<AirConditionerEditView>(airConditionerView).setConfig(config)
                }

                is EditConfig.CustomAreaWeather -> {
                    findCachedView<View>(customAreaView).visibility = VISIBLE
                    findCachedView<CustomAreaView>(customAreaView).setConfig(config)
                }
            }

            // Custom text contributes its own title. Desktop audio contributes four fixed decoded
            // strings. Every other type contributes its mapped description, or nothing when it has
            // none.
            when (config) {
                is EditConfig.CustomText -> {
                    title.add(config.title)
                }

                is EditConfig.DesktopAudioSetting -> {
                    title.addAll(
                        listOf(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }

                else -> {
                    EditConfig.getDescMapping()[config::class.java]?.let {
                        title.add(it)
                    }
                }
            }

        }

        // Stores the set under the key read from the provider again, which is the same key used
        // for the lookup above.
        configTitles[baseAppWidgetEditProvider?.configEntity?.getUniqueKey()
            ?: ""] = title
    }

    /**
     * Lets callers set or clear the changed flag directly, outside the recording path.
     */
    fun setChange(changed: Boolean) {
        this.changed = changed
    }

    /**
     * Registers this panel for quick-start app updates and posts the rebuild. Because the
     * constructor's inflation task was posted earlier, the rebuild runs after the children exist
     * when this is called after construction.
     */
    fun attachProvider(provider: BaseEditProvider) {
        this.baseAppWidgetEditProvider = provider
        provider.setQuickStartAppCallback(this)

        post {
            updateConfigViews()
        }
    }

    /**
     * Sends one tracking event with every shown editor as content and every changed editor as
     * extra, each set joined with a decoded separator. The order of entries is not fixed because
     * the sets are HashSets. If no editor was shown or nothing was edited, no event is sent, but
     * the provider is asked to save in either case.
     */
    fun submitConfig() {
        val bean = baseAppWidgetEditProvider?.configEntity
        val key = bean?.getUniqueKey() ?: ""
        val title = configTitles[key]?.joinToString(StringDecoder.decode("")) ?: ""
        val value = configValues[key]?.joinToString(StringDecoder.decode("")) ?: ""
        if (title.isNotEmpty() && value.isNotEmpty()) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    eventName = StringDecoder.decode(""),
                    eventPage = StringDecoder.decode(""),
                    eventAction = StringDecoder.decode(""),
                    content = title,
                    extra = value,
                    unlockStep = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()
                        ?.resolveDisplayText() ?: "",
                    widgetCode = WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: ""
                )
            )
        }

        baseAppWidgetEditProvider?.saveConfig()
    }

    /**
     * Called by the provider after the quick-start app changes. Only editors that
     * updateConfigViews left visible are refreshed, so hidden editors are never rebound.
     */
    override fun onQuickStartAppUpdated(bean: QuickStartAppBean) {
        val curAppView = R.id.curAppView
        if (findCachedView<View>(curAppView).visibility == VISIBLE) {
            findCachedView<CurAppView>(curAppView).bindApp(bean)
        }
        val photoSelectView = R.id.photoSelectView
        if (findCachedView<View>(photoSelectView).visibility == VISIBLE) {
            findCachedView<PhotoSelectView>(photoSelectView).updateAspectRatio(baseAppWidgetEditProvider?.getWidgetSizes()?.firstOrNull())
        }
    }

    /**
     * True after any recorded edit or setChange(true), until the next updateConfigViews or
     * setChange(false).
     */
    fun isChanged(): Boolean {
        return changed
    }

    /**
     * Returns the cached view for the id, or finds it and caches it when it is found. The cast is
     * unchecked, so asking for the wrong type fails only where the result is used. An id not
     * present in the layout yields null and nothing is cached.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(@IdRes rid: Int): T {
        var view: View? = viewCache[rid]
        if (view == null) {
            view = findViewById<View>(rid)
            if (view != null) viewCache[rid] = view
        }
        return view as T
    }

    /**
     * Needed if the children are replaced; otherwise findCachedView keeps returning the old views.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

}
