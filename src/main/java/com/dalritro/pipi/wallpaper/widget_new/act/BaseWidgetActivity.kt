/*
 * Base for widget screens that keeps a category, title and source taken from the launching intent.
 * parseIntent runs from initData and again from onNewIntent, and it overwrites all three fields
 * each time. Any values set earlier through the setters are therefore replaced by the next intent.
 * bindVipIcon chooses the badge shown on an AddWidgetButton from the user's VIP state and the
 * bean's vipStatus.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Intent
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AppUserState
import unnamed.StringDecoder

abstract class BaseWidgetActivity : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_TITLE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_CATEGORY: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOURCE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_WIDGET_TYPE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_WIDGET_SIZE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_PACKAGE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_PREVIEW_URL: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_ID: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_FROM: String = StringDecoder.decode("")
    }

    /**
     * Subclasses override this to supply the category used when the intent has no EXTRA_CATEGORY.
     * The base class returns an empty string.
     */
    open fun getDefaultCategory(): String {
        return ""
    }

    private var category = ""
    private var source = ""
    private var title = ""


    fun getWidgetTitle(): String {
        return title
    }

    fun setWidgetTitle(title: String) {
        this.title = title
    }

    fun getCategory(): String {
        return category
    }

    fun setCategory(category: String) {
        this.category = category
    }

    fun getSource(): String {
        return source
    }

    fun setSource(source: String) {
        this.source = source
    }

    override fun initData() {
        super.initData()
        val intent = getIntent()
        parseIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        parseIntent(intent)
    }

    fun parseIntent(intent: Intent) {
        // Missing extras fall back to getDefaultCategory() for the category and to empty text for
        // the title and source, so none of the fields becomes null.
        category = intent.getStringExtra(EXTRA_CATEGORY) ?: getDefaultCategory()
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
    }

    /**
     * The checks run in order and the first match wins. Any VIP hides the icon. If the manager is
     * ready and vipStatus is 0, the play icon is shown. If vipStatus is 1 and natural style is
     * off, the VIP icon is shown. Otherwise the icon is hidden. For example, a non-VIP user with
     * the manager not ready and vipStatus 0 falls through every check and gets no icon.
     */
    fun bindVipIcon(bean: WidgetInfoBean, addWidgetButton: AddWidgetButton) {
        if (AppUserState.isAnyVip()) {
            addWidgetButton.setIconVisible(View.GONE)
            return
        }
        if (NewAppWidgetManager.isReady() && bean.vipStatus == 0) {
            addWidgetButton.setIconVisible(View.VISIBLE)
            addWidgetButton.setIcon(R.mipmap.icon_play_widget_detail)
            return
        }
        if (bean.vipStatus == 1 && AppUserState.shouldUseNaturalStyle().not()) {
            addWidgetButton.setIconVisible(View.VISIBLE)
            addWidgetButton.setIcon(R.mipmap.icon_vip_widget_detail)
            return
        }
        addWidgetButton.setIconVisible(View.GONE)
    }
}
