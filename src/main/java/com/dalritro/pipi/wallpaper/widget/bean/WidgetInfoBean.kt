/*
 * Holds one widget entry from server data and converts it into the app's other widget models. The
 * type checks read a two-character slice of the widget code. toMyAppWidgetPo calls isSuperWidget
 * before it falls back to size-based categories.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

import unnamed.ConfigEntity
import unnamed.ItemTypeHolder
import unnamed.StringDecoder

@Keep
class WidgetInfoBean(
    val widgetCode: String? = "", // 小组件code
    val widgetCategory: String? = "",
    val widgetName: String? = "",
    val widgetThumbUrl: String? = "", // 图片url
    val widgetBackgroundUrl: String? = "", // 背景图片url
    val subWidgets: List<WidgetInfoBean>? = listOf(), // 子 widget 列表
    val wide: Int? = 0,
    val height: Int? = 0,
    val vipStatus: Int? = 0,
    val label: String? = "",
    val widgetExtra: String? = "",//小组件配置描述
    override val itemType: Int = 0,
) : BaseBean(), ItemTypeHolder {

    fun isAdItem(): Boolean = widgetCode == StringDecoder.decode("")
    fun isSuperWidget(): Boolean {
        // Elvis binds tighter than >, so a null code becomes -1 and fails the check. Only codes of
        // five or more characters are sliced; for example, "abcde" yields "de" from indices 3..4.
        return if (widgetCode?.length ?: -1 > 4) {
            widgetCode?.subSequence(3..4) == StringDecoder.decode("")
        } else {
            false
        }
    }

    fun isAirpods(): Boolean {
        return if (widgetCode?.length ?: -1 > 4) {
            widgetCode?.subSequence(3..4) == StringDecoder.decode("")
        } else {
            false
        }
    }

    fun isDesktopIsland(): Boolean {
        return if (widgetCode?.length ?: -1 > 4) {
            widgetCode?.subSequence(3..4) == StringDecoder.decode("")
        } else {
            false
        }
    }
    fun toWidgetBean(): WidgetBean {
        val widgetBean = WidgetBean()
        widgetBean.code = widgetCode
        widgetBean.name = widgetName
        // Null sizes become 0. Only code, name, size and thumbnail are copied, so every other
        // WidgetBean field keeps its default.
        widgetBean.colNum = wide ?: 0
        widgetBean.rowNum = height ?: 0
        widgetBean.previewUrl = widgetThumbUrl
        return widgetBean
    }

    fun widgetExtra(): String {
        return widgetExtra ?: StringDecoder.decode("")
    }

    override fun getExecId(): String = widgetCode ?: ""
    override fun getExecAuthorPhoto(): AuthorBean? = null
    override fun getExecVipFeatures(): Int = 0

    fun toMyAppWidgetPo(): ConfigEntity {
        return ConfigEntity().apply {
            code = widgetCode ?: ""
            name = widgetName ?: ""
            // Branches are tried in order, so a super widget gets its category whatever its size.
            // A 4x2 entry (wide 4, height 2) takes the second branch, and null or unlisted sizes
            // fall to else.
            category = when {
                isSuperWidget() -> StringDecoder.decode("")
                wide == 4 && height == 2 -> StringDecoder.decode("")
                wide == 4 && height == 4 -> StringDecoder.decode("")
                wide == 2 && height == 1 -> StringDecoder.decode("")
                wide == 1 && height == 2 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            // A missing vipStatus is stored as 2, not the constructor's default of 0.
            vipStatus = this@WidgetInfoBean.vipStatus ?: 2
        }
    }

}
