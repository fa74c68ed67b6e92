/*
 * Maps a widget's code to the object that draws it: createEditProvider turns a ConfigEntity into
 * the edit-layer provider for a desktop widget, and createDetailView turns a WidgetInfoBean into a
 * preview view built from a Context. createFullScreenDetailView narrows createDetailView to a
 * short list of codes and stretches the result to the screen size. The factory keeps no state
 * between calls, so the methods can be called in any order and each call builds a fresh object.
 * Every method returns null for a code it does not know, and callers must handle that.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ColorfulDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ComicStyleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.GossipDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.JianyueLitiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KatongxiongDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KulomiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MainchaoDahaiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MarqueeDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.QuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.RobotWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SimpleMoonNightDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SmartPurpleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.TaikongrenDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.YangyangyangDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSQuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarRegularEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarStudentEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarWorkerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockKulomiEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockSimpleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockVitalityEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityAirConditionerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFerrisWheelEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFlyingSpacemanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityRecordEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityWoodenFishEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DesktopAudioEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.MemorialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureCarouselEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureScrollEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureShakeAvatarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureVerticalAlbumEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureWallEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartAlipayOrWeChatEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelAstronautEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelDinosaurEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelFatSharkEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelIOSStyleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSimpleWeatherEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSmartEditProvider

/**
 * Singleton with no fields: every answer comes only from the argument passed in, so no cache or
 * setup call is needed before use.
 */
object WidgetViewFactory {

    /**
     * 创建桌面小组件的UI图层
     */
    fun createEditProvider(config: ConfigEntity): BaseEditProvider? {
        // Branches are tested top to bottom and the first matching code returns at once, so a code
        // listed in two branches would only ever reach the earlier one. Most groups bundle the 22,
        // 42 and 44 size variants of one style so that all sizes share a single provider class.
        if (config.code == WidgetType.XPanel_Classic_22.code || config.code == WidgetType.XPanel_Classic_42.code || config.code == WidgetType.XPanel_Classic_44.code) {//经典
            return XPanelClassicWhiteWidgetConfig(config)
        } else if (config.code == WidgetType.XPanel_Pill.code || config.code == WidgetType.XPanel_Panda.code || config.code == WidgetType.XPanel_Strange_Face.code || config.code == WidgetType.XPanel_Expression_12.code || config.code == WidgetType.XPanel_Expression_21.code || config.code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {//萌宠
            // Six codes with unrelated style names share CuteEditProvider, so that provider has to
            // handle layouts of the 12, 21 and 22 sizes.
            return CuteEditProvider(config)
        } else if (config.code == WidgetType.XPanel_Cool_22.code || config.code == WidgetType.XPanel_Cool_42.code || config.code == WidgetType.XPanel_Cool_44.code) {//酷屏
            return XPanelWidgetEdit(config)
        } else if (config.code == WidgetType.XPanel_Astronaut_22.code || config.code == WidgetType.XPanel_Astronaut_42.code
            || config.code == WidgetType.XPanel_Astronaut_44.code
        ) {//宇航员
            // The astronaut style has its own provider for all three sizes. It is checked after
            // the cool-screen group, so the two groups must keep distinct codes.
            return XPanelAstronautEditProvider(config)
        } else if (config.code == WidgetType.XPanel_Dial_Macaron.code
            || config.code == WidgetType.XPanel_Dial_Taikongren.code
            || config.code == WidgetType.Clock_Dial_Simple.code
            || config.code == WidgetType.XPanel_Dial_Vintage.code
            || config.code == WidgetType.XPanel_Dial_Broken_Screen.code
        ) {
            // Clock_Dial_Simple is routed here to the dial provider, not to
            // ClockSimpleEditProvider further down, which handles only the Clock_Simple_22/42/44
            // codes.
            return DialEditProvider(config)//表盘
        } else if (config.code == WidgetType.XPanel_Smart_42.code) {
            return XPanelSmartEditProvider(config)//智能
        } else if (config.code == WidgetType.XPanel_Dinosaur_22.code || config.code == WidgetType.XPanel_Dinosaur_42.code || config.code == WidgetType.XPanel_Dinosaur_44.code) {
            return XPanelDinosaurEditProvider(config)//恐龙
        } else if (config.code == WidgetType.XPanel_Fat_Shark_22.code
            || config.code == WidgetType.XPanel_Fat_Shark_42.code
            || config.code == WidgetType.XPanel_Fat_Shark_44.code
        ) {
            return XPanelFatSharkEditProvider(config)//胖鲨鱼
        } else if (config.code == WidgetType.XPanel_Apple_Color_42.code) {
            // XPanel_Apple_Color_42 and, further down, XPanel_Dial_AppleWatch both return
            // XPanelIOSStyleEditProvider, so a change to that class affects both widgets.
            return XPanelIOSStyleEditProvider(config) //iOS风格
        } else if (config.code == WidgetType.XPanel_Simple_Weather_22.code
            ||config.code == WidgetType.XPanel_Simple_Weather_42.code
        ) {
            // Only the 22 and 42 sizes of the simple-weather style are listed; any other size of
            // this style falls through to null.
            return XPanelSimpleWeatherEditProvider(config)
        } else if (config.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            return XPanelIOSStyleEditProvider(config) //苹果手表
        } else if (config.code == WidgetType.Calender_Student_22.code || config.code == WidgetType.Calender_Student_42.code) {
            // The three calendar branches split by audience (student, worker, regular), each
            // covering two codes.
            return CalendarStudentEditProvider(config) //日历-学生
        } else if (config.code == WidgetType.Calendar_Worker_22.code || config.code == WidgetType.Calendar_Worker_42.code) {
            return CalendarWorkerEditProvider(config) //日历-工作
        } else if (config.code == WidgetType.Calendar_Regular_1.code || config.code == WidgetType.Calendar_Regular_2.code) {
            return CalendarRegularEditProvider(config) //日历-普通
        } else if (config.code == WidgetType.Clock_Kulomi_22.code || config.code == WidgetType.Clock_Kulomi_42.code) {
            return ClockKulomiEditProvider(config) //酷乐米
        } else if (config.code == WidgetType.Clock_Simple_22.code || config.code == WidgetType.Clock_Simple_42.code || config.code == WidgetType.Clock_Simple_44.code) {
            return ClockSimpleEditProvider(config) //简约风
        } else if (config.code == WidgetType.Clock_Vitality_22.code || config.code == WidgetType.Clock_Vitality_42.code) {
            return ClockVitalityEditProvider(config) //活力风格
        } else if (config.code == WidgetType.Quick_Start_Alipay_22.code ||
            config.code == WidgetType.Quick_Start_Alipay_42.code ||
            config.code == WidgetType.Quick_Start_Alipay_44.code ||
            config.code == WidgetType.Quick_Start_WeChat_22.code ||
            config.code == WidgetType.Quick_Start_WeChat_42.code ||
            config.code == WidgetType.Quick_Start_WeChat_44.code
        ) {
            // Two app-shortcut families in three sizes each, six codes in all, share one provider.
            // That provider therefore has to tell the app and the size apart from config itself.
            return QuickStartAlipayOrWeChatEditProvider(config) //快速启动-支付宝和微信
        } else if (config.code == WidgetType.Quick_Start_Bar_12.code
            || config.code == WidgetType.Quick_Start_Bar_21.code
            || config.code == WidgetType.Quick_Start_Bar_22.code
            || config.code == WidgetType.Quick_Start_Bar_42.code
            || config.code == WidgetType.Quick_Start_Bar_44.code
        ) {
            // Five bar sizes (12, 21, 22, 42, 44) share QuickStartBarEditProvider.
            return QuickStartBarEditProvider(config)//快速启动-长条形
        } else if (config.code == WidgetType.Quick_Start_Grid_22.code
            || config.code == WidgetType.Quick_Start_Grid_42.code
            || config.code == WidgetType.Quick_Start_Grid_44.code
        ) {
            return QuickStartGridProvider(config)//快速启动-多宫格
        } else if (config.code == WidgetType.Creativity_Fan1_22.code
            || config.code == WidgetType.Creativity_Fan2_22.code
            || config.code == WidgetType.Creativity_Fan3_22.code
        ) {
            return CreativityFanEditProvider(config)//创意风扇
        } else if (config.code == WidgetType.Creativity_Record1_22.code) {
            return CreativityRecordEditProvider(config)//创意唱片机
        } else if (config.code == WidgetType.Creativity_WoodenFish_22.code || config.code == WidgetType.Creativity_WoodenFish_42.code
            || config.code == WidgetType.Creativity_WoodenFish2_22.code || config.code == WidgetType.Creativity_WoodenFish2_42.code
        ) {
            // Two wooden-fish variants, each in 22 and 42 sizes, give four codes that map to the
            // same provider.
            return CreativityWoodenFishEditProvider(config)//创意木鱼
        } else if (config.code == WidgetType.Creativity_Spell_Rich_22.code
            || config.code == WidgetType.Creativity_Spell_Taohua_22.code
            || config.code == WidgetType.Creativity_Spell_Pingan_22.code
            || config.code == WidgetType.Creativity_Spell_Haoyun_22.code
            || config.code == WidgetType.Creativity_Spell_Haoyun2_22.code
            || config.code == WidgetType.Picture_Christmas_Cake_22.code
            || config.code == WidgetType.Picture_Christmas_Atmosphere_22.code
            || config.code == WidgetType.Picture_Christmas_Tree_22.code
        ) {
            // Five Spell codes and three Christmas picture codes (cake, atmosphere, tree) go to
            // ChristmasEditProvider. The remaining Christmas picture codes are sent to
            // PictureCarouselEditProvider below, so moving a code between these two branches
            // changes which editor it gets.
            return ChristmasEditProvider(config)
        } else if (config.code == WidgetType.Creativity_DesktopAudio_22.code
            || config.code == WidgetType.Creativity_DesktopAudio_42.code
        ) {
            return DesktopAudioEditProvider(config)//动态音频
        } else if (config.code == WidgetType.Creativity_FlyingSpaceman_22.code) {
            return CreativityFlyingSpacemanEditProvider(config)//飞天神人
        } else if (config.code == WidgetType.Creativity_FerrisWheel_22.code) {
            return CreativityFerrisWheelEditProvider(config)//摩天轮
        } else if (config.code == WidgetType.Creativity_AirConditioner_22.code
            || config.code==WidgetType.Creativity_AirConditioner_42.code
        ) {
            // Air conditioner covers 22 and 42 sizes, while the flying spaceman and Ferris wheel
            // above each accept only their 22 code.
            return CreativityAirConditionerEditProvider(config)//创意空调
        } else if (config.code == WidgetType.Picture_Carousel_Normal_22.code
            || config.code == WidgetType.Picture_Carousel_Normal_42.code
            || config.code == WidgetType.Picture_Carousel_Normal_44.code
            || config.code == WidgetType.Picture_Loving_Couple_22.code
            || config.code == WidgetType.Picture_Loving_Couple_44.code
            || config.code == WidgetType.Picture_Polaroid_44.code
            || config.code == WidgetType.Picture_Film_44.code
            || config.code == WidgetType.Picture_Simple_Tv_44.code
            || config.code == WidgetType.Picture_MidAutumn_Day_44.code
            || config.code == WidgetType.Picture_National_Day_44.code
            || config.code == WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code
            || config.code == WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code
            || config.code == WidgetType.Picture_Christmas_Tassel_22.code
            || config.code == WidgetType.Picture_Christmas_Tassel_44.code
            || config.code == WidgetType.Picture_Christmas_Cute_22.code
            || config.code == WidgetType.Picture_Christmas_Cute_44.code
            || config.code == WidgetType.Picture_Christmas_Boy_22.code
            || config.code == WidgetType.Picture_Christmas_Boy_44.code
            || config.code == WidgetType.Picture_Christmas_Photos_Frame_22.code
            || config.code == WidgetType.Picture_Christmas_Photos_Frame_44.code
        ) {
            // Twenty picture codes share the carousel provider. These are the normal carousel in
            // three sizes, the couple frames, the single-size 44 themes and five Christmas styles
            // with both 22 and 44 sizes.
            return PictureCarouselEditProvider(config)//图片-轮播
        } else if (config.code == WidgetType.Picture_Wall_Simple_42.code) {
            return PictureWallEditProvider(config)//简约照片墙
        } else if (config.code == WidgetType.Picture_Shake_Avatar_22.code) {
            return PictureShakeAvatarEditProvider(config)//摇一摇头像
        } else if (config.code == WidgetType.Picture_Vertail_Album_44.code) {
            return PictureVerticalAlbumEditProvider(config)//竖向相册
        } else if (config.code == WidgetType.Picture_Scroll_42.code) {
            return PictureScrollEditProvider(config)//滚动图片
        } else if (config.code == WidgetType.Memorial_Love_22.code
            || config.code == WidgetType.Memorial_Love_42.code
            || config.code == WidgetType.Memorial_Cute_Rabbit_22.code
            || config.code == WidgetType.Memorial_Cute_Rabbit_42.code
            || config.code == WidgetType.Memorial_Birthday_42.code
        ) {
            // Five memorial codes across love, rabbit and birthday themes share one provider.
            return MemorialEditProvider(config)//纪念日
        }
        // Reached when no branch matched, for example an unknown or newly added WidgetType. The
        // caller gets null and no provider is built.
        return null
    }


    /**
     * 根据桌面小组件的code值创建对应的小组件展示图
     * @param context Context
     * @param bean WidgetInfoBean
     * @return SuperWidgetDetailView?
     */
    fun createDetailView(context: Context, bean: WidgetInfoBean): SuperWidgetDetailView? {
        // Works like createEditProvider but keys on bean.widgetCode: the first equal code decides
        // the view class and the rest are skipped. The bean is used only for its code, and every
        // view is built from the context alone, so any widget-specific data has to be applied by
        // the caller afterwards.
        if (bean.widgetCode == StringDecoder.decode("")) {
            return RobotWidgetDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return JianyueLitiDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return MainchaoDahaiDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return TaikongrenDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return YangyangyangDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return ColorfulDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return CaihuiDetailView(context)
        } else if (bean.widgetCode == StringDecoder.decode("")) {
            return KatongxiongDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_iOS_46.code) {//苹果46
            // From here on, each branch compares against a WidgetType code, and each Super code
            // maps to exactly one view class.
            return iOSDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_QuasiObject_46.code) {
            return QuasiObjectDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_Kulomi_46.code) {
            return KulomiDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_ComicStyle_46.code) {
            return ComicStyleDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_Marquee_46.code) {//走马灯
            return MarqueeDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_iOS_QuasiObject_46.code) {//iOS拟物46
            return iOSQuasiObjectDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_Smart_Purple_46.code) {//智能紫
            return SmartPurpleDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_Gossip_46.code) {//八卦小资
            return GossipDetailView(context)
        } else if (bean.widgetCode == WidgetType.Super_Simple_MoonNight_46.code) {//简约月夜
            return SimpleMoonNightDetailView(context)
        } else {
            // No code matched. createFullScreenDetailView relies on this null passing through its
            // safe call.
            return null
        }
    }

    /**
     * 仅为走马灯和iOS拟物46创建铺满屏幕的小组件展示图，其余返回null
     * @param context Context
     * @param bean WidgetInfoBean
     * @return SuperWidgetDetailView?
     */
    fun createFullScreenDetailView(context: Context, bean: WidgetInfoBean): SuperWidgetDetailView? {
        // The list is rebuilt on every call. Adding a code here makes its view full screen, but
        // only if createDetailView also has a branch that returns a view for that code.
        val widgetCodeList = listOf(
            WidgetType.Super_Marquee_46.code,
            WidgetType.Super_iOS_QuasiObject_46.code
        )
        return when {
            // orEmpty swaps a null widgetCode for a non-null string before the membership test, so
            // that lookup always takes a String.
            widgetCodeList.contains(bean.widgetCode.orEmpty()) -> {
                // createDetailView may still return null, and then apply is skipped and null is
                // returned. Otherwise apply returns the same view after its layout params are set.
                createDetailView(context, bean)?.apply {
                    // ScreenUtils reports sizes in pixels. On a 1080×2400 screen, for example, the
                    // params become 1080 wide and 2400 high, fixed values that will not follow
                    // later rotation or resizing on their own.
                    val width = ScreenUtils.getScreenWidth()
                    val height = ScreenUtils.getScreenHeight()
                    // Any layoutParams the view already had are replaced by a plain
                    // ViewGroup.LayoutParams. A parent that needs its own subclass will convert or
                    // override these when the view is added.
                    layoutParams = ViewGroup.LayoutParams(width, height)
                }
            }
            else -> null
        }
    }
}
