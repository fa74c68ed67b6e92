/*
 * Shows the name and icon of one quick-start app inside an inflated layout. Tapping it opens a
 * non-dismissable popup seeded with localAppList. A pick there updates the shown name and icon and
 * hands the listener a new QuickStartAppBean built from the pick's package, name and icon bitmap.
 * bindApp fills the same views from an existing bean. Every view lookup goes through viewCache,
 * which must exist before init runs.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder
import unnamed.WidgetHelper

class CurAppView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var listener: OnAppSelectedListener? = null
    var localAppList: ArrayList<QuickStartAppBean>? = null
    var curApp: QuickStartAppBean? = null

    /**
     * 视图缓存
     */
    private val viewCache = mutableMapOf<Int, View?>()

    interface OnAppSelectedListener {
        fun onAppSelected(app: QuickStartAppBean)
    }

    /**
     * viewCache is declared above this block, so it is already initialized when refreshName calls
     * findCachedView here; curApp is still null at this point.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_config_cur_app, this)
        refreshName()

        setupClickListener()
        initExtras()
    }

    /** 点击视图打开应用选择弹窗 */
    private fun setupClickListener() {
        setOnClickListener {
            // Clicks are ignored when the context is not an Activity, because the popup builder is
            // given the Activity.
            val act = context as? Activity ?: return@setOnClickListener
            showAppSelectDialog(act)
        }
    }

    /** 弹窗选择应用 */
    private fun showAppSelectDialog(act: Activity) {
        XPopup.Builder(act)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .isDestroyOnDismiss(false)
            .dismissOnTouchOutside(false)
            .asCustom(AppSelect4QuickStartDialog(act).apply {
                // If localAppList is null, the dialog keeps its own default list.
                this@CurAppView.localAppList?.let { curAppList = it }
                listener = (object : AppSelect4QuickStartDialog.OnAppSelectedListener {
                    override fun onAppSelected(position: Int, customizeApp: CustomizeQuickBean) {
                        // The name is shown even when the pick has no icon, but the listener is
                        // only called inside the icon branch below.
                        findCachedView<TextView>(R.id.tvName).text = customizeApp.appName ?: ""
                        // 更新 UI
                        customizeApp.appIcon?.let { drawable ->
                            findCachedView<ImageView>(R.id.ivIcon).setImageDrawable(drawable)
                            
                            // 获取图标和应用信息
                            val appIcon = ConvertUtils.drawable2Bitmap(drawable)
                            // A null package or name becomes an empty string in the bean passed to
                            // the listener.
                            val appPackage = customizeApp.appPackName ?: ""
                            val appName = customizeApp.appName ?: ""
                            
                            // 创建应用信息对象并通知监听器
                            val appInfo = QuickStartAppBean(appPackage, appName, appIcon)
                            this@CurAppView.listener?.onAppSelected(appInfo)
                        }
                    }
                })
            })
            .show()
    }

    /** 刷新应用名称 */
    private fun refreshName() {
        val name = curApp?.appName ?: StringDecoder.decode("")
        findCachedView<TextView>(R.id.tvName).text = name
    }

    /** 显示指定应用的名称和图标 */
    fun bindApp(app: QuickStartAppBean) {
        findCachedView<TextView>(R.id.tvName).text = app.appName
        
        // 优先使用bitmap，次选resId，最后尝试加载图标
        if (app.bitmap != null) {
            findCachedView<ImageView>(R.id.ivIcon).setImageBitmap(app.bitmap)
        } else if (app.resId != 0) {
            findCachedView<ImageView>(R.id.ivIcon).setImageResource(app.resId)
        } else {
            WidgetHelper.loadAppIcon(context, app)?.let { bitmap ->
                findCachedView<ImageView>(R.id.ivIcon).setImageBitmap(bitmap)
            }
        }
    }

    private fun initExtras() {
    }

    /**
     * 获取缓存View
     */
    fun <T : View> findCachedView(viewId: Int): T {
        // getOrPut stores the first lookup per id, so later calls skip findViewById; the cast to T
        // is unchecked.
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId)
        } as T
    }

    /**
     * 清除缓存
     */
    fun clearViewCache() {
        // After clearing, the next findCachedView call looks each view up again.
        viewCache.clear()
    }

}
