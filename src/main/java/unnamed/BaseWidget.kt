/*
 * Each instance drives one home-screen widget, identified by appWidgetId and configured by
 * widgetInfo. AdapterFactory.create picks the subclass from the config's code. initialize may
 * register the instance on the default EventBus before onInit runs, and release unregisters it
 * before onRelease runs. update stores the newest config and hands it to onUpdate, where
 * subclasses build RemoteViews with createRemoteViews, push them with updateWidget and wire taps
 * through createPendingIntent.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CalendarRegularAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockKulomiAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockSimpleAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockVitalityAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFerrisWheelAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFlyingSpacemanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityRecordAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DesktopAudioAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DialViewAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.PictureShakeAvatarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartBarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartGridAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.WoodenFishAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelAstronautAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelSmartAdapter

import org.greenrobot.eventbus.EventBus

/**
 * 桌面小部件适配器基类，具体实现由 AdapterFactory 按小部件类型创建。
 */
abstract class BaseWidget(val appWidgetId: Int,
                                  var widgetInfo: ConfigEntity,
                                  private val subscribeEventBus: Boolean = true) {

    /** 自定义广播接收 */
    open fun onReceive(context: Context, intent: Intent) {}

    /**
     * Fixed at construction; initialize and release both check it, so registering and
     * unregistering stay paired.
     */
    fun isSubscribeEventBus(): Boolean = subscribeEventBus

    /**
     * Only forwards to onReceive, which does nothing unless a subclass overrides it.
     */
    fun onReceiver(context: Context, intent: Intent) {
        onReceive(context, intent)
    }

    fun createRemoteViews(context: Context, layoutId: Int): RemoteViews {
        // Built for the context's own package, so layoutId must be a layout of this app.
        return RemoteViews(context.packageName, layoutId)
    }

    fun updateWidget(context: Context, remoteViews: RemoteViews) {
        // Always targets this instance's own appWidgetId, whatever context is passed.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    fun update(context: Context, appWidgetManager: AppWidgetManager,
               appWidgetIds: WidgetIdSet, widgetInfo: ConfigEntity) {
        // Stored before onUpdate runs, so anything reading the field during onUpdate, such as
        // createPendingIntent, already sees the new config.
        this.widgetInfo = widgetInfo
        onUpdate(context, appWidgetManager, appWidgetIds, widgetInfo)
    }

    fun release() {
        // The isRegistered check covers a release with no prior initialize, or a second release;
        // onRelease runs either way.
        if (subscribeEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        onRelease()
    }

    /** 点击后打开小部件详情页 */
    fun createPendingIntent(context: Context, widgetId: Int): PendingIntent {
        // The request code is widgetId + 1000, e.g. 1007 for widget 7, so each widget keeps its
        // own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing one for the
        // same widget. The intent carries widgetInfo as it stands at this call.
        return PendingIntent.getActivity(context, widgetId + 1000,
            WidgetDetailAct.createFlaggedIntent(context, widgetId, widgetInfo), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun initialize() {
        if (subscribeEventBus) {
            // EventBus throws if the object is already registered or has no @Subscribe methods. So
            // initialize must run only once per instance, and a subclass that keeps subscribing
            // needs a subscriber method.
            EventBus.getDefault().register(this)
        }
        onInit()
    }

    /** 每次小部件列表刷新时调用，widgetInfo 已最新 */
    abstract fun onUpdate(context: Context, appWidgetManager: AppWidgetManager,
                          appWidgetIds: WidgetIdSet, widgetInfo: ConfigEntity)

    /**
     * onInit runs after registration in initialize, and onRelease runs after unregistering in
     * release; both are empty by default.
     */
    open fun onInit() {}

    open fun onRelease() {}

    /**
     * create only constructs the adapter and calls neither initialize nor update, so those are
     * left to the caller.
     */
    object AdapterFactory {
        fun create(context: Context, appWidgetIds: WidgetIdSet, widgetInfo: ConfigEntity): BaseWidget {
            // The config's code selects the class, while the widget id comes from appWidgetIds
            // rather than from the config.
            val code = widgetInfo.code
            val appWidgetId = appWidgetIds.appWidgetId
            // Branches are tested top to bottom by equality and the first match wins, so a code
            // listed in two branches gets the earlier one. For example, the code of
            // WidgetType.Clock_Simple_42 misses every branch above its own and returns a
            // ClockSimpleAdapter. A code matching no branch falls to the else and gets
            // DefaultWidgetUpdater instead of an exception.
            return when (code) {
                // These three decoded codes go to DefaultWidgetUpdater, the same class the else
                // branch returns. Because this branch comes first, it takes precedence over any
                // later branch with an equal value.
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") ->
                    DefaultWidgetUpdater(appWidgetId, widgetInfo)
                // 太空人
                WidgetType.XPanel_Astronaut_22.code, WidgetType.XPanel_Astronaut_42.code, WidgetType.XPanel_Astronaut_44.code ->
                    XPanelAstronautAdapter(appWidgetId, widgetInfo)
                // 经典
                WidgetType.XPanel_Classic_22.code, WidgetType.XPanel_Classic_42.code, WidgetType.XPanel_Classic_44.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // 凉意
                WidgetType.XPanel_Cool_22.code, WidgetType.XPanel_Cool_42.code, WidgetType.XPanel_Cool_44.code ->
                    CoolXPanelAdapter(appWidgetId, widgetInfo)
                // XPanel小部件-胶囊、熊猫、怪脸、表情、奶茶熊
                WidgetType.XPanel_Pill.code, WidgetType.XPanel_Panda.code, WidgetType.XPanel_Strange_Face.code,
                WidgetType.XPanel_Expression_12.code, WidgetType.XPanel_Expression_21.code, WidgetType.XPanel_Mlik_TEA_BEAR_22.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // 表盘（马卡龙、太空人、极简风、复古风、碎屏）
                WidgetType.XPanel_Dial_Macaron.code, WidgetType.XPanel_Dial_Taikongren.code, WidgetType.Clock_Dial_Simple.code,
                WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code ->
                    DialViewAdapter(appWidgetId, widgetInfo)
                // XPanel 智能
                WidgetType.XPanel_Smart_42.code ->
                    XPanelSmartAdapter(appWidgetId, widgetInfo)
                // 恐龙
                WidgetType.XPanel_Dinosaur_22.code, WidgetType.XPanel_Dinosaur_42.code, WidgetType.XPanel_Dinosaur_44.code ->
                    XPanelDinosaurWidget(appWidgetId, widgetInfo)
                // XPanel 小胖鲨
                WidgetType.XPanel_Fat_Shark_22.code, WidgetType.XPanel_Fat_Shark_42.code, WidgetType.XPanel_Fat_Shark_44.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // Apple Watch
                WidgetType.XPanel_Apple_Color_42.code, WidgetType.XPanel_Dial_AppleWatch.code ->
                    WidgetRefresher2(appWidgetId, widgetInfo)
                // 简约天气
                WidgetType.XPanel_Simple_Weather_22.code, WidgetType.XPanel_Simple_Weather_42.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // 日历（学生、上班族）
                WidgetType.Calender_Student_22.code, WidgetType.Calender_Student_42.code ->
                    StudentCalendarWidget(appWidgetId, widgetInfo)
                // The worker calendar codes get their own class, separate from the student
                // calendar codes just above.
                WidgetType.Calendar_Worker_22.code, WidgetType.Calendar_Worker_42.code ->
                    CalendarWorkerWidgetProvider(appWidgetId, widgetInfo)
                WidgetType.Calendar_Regular_1.code, WidgetType.Calendar_Regular_2.code ->
                    CalendarRegularAdapter(appWidgetId, widgetInfo)
                // Kulomi 时钟
                WidgetType.Clock_Kulomi_22.code, WidgetType.Clock_Kulomi_42.code ->
                    ClockKulomiAdapter(appWidgetId, widgetInfo)
                // 简单时钟
                WidgetType.Clock_Simple_22.code, WidgetType.Clock_Simple_42.code, WidgetType.Clock_Simple_44.code ->
                    ClockSimpleAdapter(appWidgetId, widgetInfo)
                // 活力风格时钟
                WidgetType.Clock_Vitality_22.code, WidgetType.Clock_Vitality_42.code ->
                    ClockVitalityAdapter(appWidgetId, widgetInfo)
                // 快捷方式
                WidgetType.Quick_Start_Alipay_42.code, WidgetType.Quick_Start_WeChat_42.code,
                WidgetType.Quick_Start_Alipay_44.code, WidgetType.Quick_Start_WeChat_44.code,
                WidgetType.Quick_Start_WeChat_22.code, WidgetType.Quick_Start_Alipay_22.code ->
                    QuickStartWidget(appWidgetId, widgetInfo)
                // The bar codes here and the grid codes below each have their own adapter, instead
                // of the QuickStartWidget shared by the other Quick_Start codes above.
                WidgetType.Quick_Start_Bar_12.code, WidgetType.Quick_Start_Bar_21.code,
                WidgetType.Quick_Start_Bar_22.code, WidgetType.Quick_Start_Bar_42.code,
                WidgetType.Quick_Start_Bar_44.code ->
                    QuickStartBarAdapter(appWidgetId, widgetInfo)
                WidgetType.Quick_Start_Grid_22.code, WidgetType.Quick_Start_Grid_42.code,
                WidgetType.Quick_Start_Grid_44.code ->
                    QuickStartGridAdapter(appWidgetId, widgetInfo)
                // 创意类 风扇
                WidgetType.Creativity_Fan1_22.code, WidgetType.Creativity_Fan2_22.code, WidgetType.Creativity_Fan3_22.code ->
                    CreativityFanAdapter(appWidgetId, widgetInfo)
                // 创意类 唱片
                WidgetType.Creativity_Record1_22.code ->
                    CreativityRecordAdapter(appWidgetId, widgetInfo)
                // 创意类 木鱼
                WidgetType.Creativity_WoodenFish_22.code, WidgetType.Creativity_WoodenFish_42.code,
                WidgetType.Creativity_WoodenFish2_22.code, WidgetType.Creativity_WoodenFish2_42.code ->
                    WoodenFishAdapter(appWidgetId, widgetInfo)
                // 创意类 咒语、圣诞图片
                WidgetType.Creativity_Spell_Rich_22.code, WidgetType.Creativity_Spell_Taohua_22.code,
                WidgetType.Creativity_Spell_Pingan_22.code, WidgetType.Creativity_Spell_Haoyun_22.code,
                WidgetType.Creativity_Spell_Haoyun2_22.code,
                WidgetType.Picture_Christmas_Cake_22.code, WidgetType.Picture_Christmas_Atmosphere_22.code,
                WidgetType.Picture_Christmas_Tree_22.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // 创意类 桌面音频
                WidgetType.Creativity_DesktopAudio_22.code, WidgetType.Creativity_DesktopAudio_42.code ->
                    DesktopAudioAdapter(appWidgetId, widgetInfo)
                // 创意类 飞天小人
                WidgetType.Creativity_FlyingSpaceman_22.code ->
                    CreativityFlyingSpacemanAdapter(appWidgetId, widgetInfo)
                // 创意类 摩天轮
                WidgetType.Creativity_FerrisWheel_22.code ->
                    CreativityFerrisWheelAdapter(appWidgetId, widgetInfo)
                // 创意类 空调
                WidgetType.Creativity_AirConditioner_22.code -> CreativityAirConditionerWidget(appWidgetId, widgetInfo)
                // The two AirConditioner codes do not share a class: the _22 code above gets
                // CreativityAirConditionerWidget, while this _42 code gets a different one.
                WidgetType.Creativity_AirConditioner_42.code -> AirConditionerDisplayWidget(appWidgetId, widgetInfo)
                // 照片类
                WidgetType.Picture_Carousel_Normal_22.code, WidgetType.Picture_Carousel_Normal_42.code,
                WidgetType.Picture_Carousel_Normal_44.code, WidgetType.Picture_Loving_Couple_22.code,
                WidgetType.Picture_Loving_Couple_44.code, WidgetType.Picture_Polaroid_44.code,
                WidgetType.Picture_Film_44.code, WidgetType.Picture_Simple_Tv_44.code,
                WidgetType.Picture_MidAutumn_Day_44.code, WidgetType.Picture_National_Day_44.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code,
                WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code,
                WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code,
                WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code,
                WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code ->
                    PictureCarouselWidget(appWidgetId, widgetInfo)
                // Picture_Wall_Simple_42, like Picture_Scroll_42 below, goes to EditPreviewWidget
                // rather than the PictureCarouselWidget used by the long picture list above.
                WidgetType.Picture_Wall_Simple_42.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                WidgetType.Picture_Shake_Avatar_22.code ->
                    PictureShakeAvatarAdapter(appWidgetId, widgetInfo)
                WidgetType.Picture_Vertail_Album_44.code ->
                    VerticalAlbumWidget(appWidgetId, widgetInfo)
                WidgetType.Picture_Scroll_42.code ->
                    EditPreviewWidget(appWidgetId, widgetInfo)
                // 纪念日
                WidgetType.Memorial_Love_22.code, WidgetType.Memorial_Love_42.code,
                WidgetType.Memorial_Cute_Rabbit_22.code, WidgetType.Memorial_Cute_Rabbit_42.code, WidgetType.Memorial_Birthday_42.code ->
                    MemorialDayWidget(appWidgetId, widgetInfo)
                // From here each Super code has its own branch. Most go to SuperDetailWidget, and
                // six map to other classes.
                WidgetType.Super_Robot_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Weiniwu_46.code -> SuperWidgetUpdater(appWidgetId, widgetInfo)
                WidgetType.Super_Colorful_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Mianchaodahai_46.code -> LeftDayWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Cartoonbear_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Yangyangyang_46.code -> SuperWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Caihui_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Taikongren_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_iOS_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_QuasiObject_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Kulomi_46.code -> SuperKulomiAdapter(appWidgetId, widgetInfo)
                WidgetType.Super_ComicStyle_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Marquee_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_iOS_QuasiObject_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Smart_Purple_46.code -> SmartWidgetProvider(appWidgetId, widgetInfo)
                WidgetType.Super_Gossip_46.code -> SuperDetailWidget(appWidgetId, widgetInfo)
                WidgetType.Super_Simple_MoonNight_46.code -> SimpleWidgetProvider(appWidgetId, widgetInfo)
                else -> DefaultWidgetUpdater(appWidgetId, widgetInfo)
            }
        }
    }
}
