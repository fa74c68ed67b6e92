/*
 * Fixed table of launchable apps. appPackage is the Android package name, appName the label and
 * resId the icon. horizontalResId and verticalResId default to resId, so a constant that sets no
 * variants uses one icon in every layout.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 快捷启动小组件可选的应用：包名、名称、图标。 */
enum class AppEnum(val appPackage: String, val appName: String, val resId: Int, val horizontalResId: Int = resId, val verticalResId: Int = resId) {
    WEI_XIN("com.tencent.mm", "微信", R.mipmap.img_widget_quick_start_wechat_icon),
    ZHI_FU_BAO("com.eg.android.AlipayGphone", "支付宝", R.mipmap.img_widget_quick_start_alipay_icon),
    /**
     * Constants without a bundled icon fall back to the platform's default app icon.
     */
    WANG_YI_YUN_YIN_YUE("com.netease.cloudmusic", "网易云音乐", android.R.drawable.sym_def_app_icon),
    KUAI_SHOU("com.smile.gifmaker", "快手", android.R.drawable.sym_def_app_icon),
    DOU_YIN("com.ss.android.ugc.aweme", "抖音", android.R.drawable.sym_def_app_icon),
    MEI_TUAN("com.sankuai.meituan", "美团", android.R.drawable.sym_def_app_icon),
    QQ("com.tencent.mobileqq", "QQ", android.R.drawable.sym_def_app_icon),
    WEI_BO("com.sina.weibo", "微博", android.R.drawable.sym_def_app_icon),
    QQ_YIN_YUE("com.tencent.qqmusic", "QQ音乐", android.R.drawable.sym_def_app_icon),
    TAO_BAO("com.taobao.taobao", "淘宝", android.R.drawable.sym_def_app_icon),
    E_LE_ME("me.ele", "饿了么", android.R.drawable.sym_def_app_icon),
    XIAO_HONG_SHU("com.xingin.xhs", "小红书", android.R.drawable.sym_def_app_icon)
}
