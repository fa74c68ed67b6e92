/*
 * Maps a widget ConfigEntity's category to a bar type code and a per-cell pixel size, and builds
 * quick-start app lists from AppEnum. Each category check compares against decoded strings in
 * order, and the first match wins. The list builders walk AppEnum in declaration order. The two
 * default builders keep only a fixed set of packages, one as display beans and one as database
 * beans with orientation icons.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.ConfigEntity
import unnamed.StringDecoder

object QuickStartWidgetHelper {

    /**
     * A category that matches neither decoded string falls through to code 4.
     */
    fun getBarTypeCode(widgetEntity: ConfigEntity): Int {
        return when(widgetEntity.category)  {
            StringDecoder.decode("") -> 7
            StringDecoder.decode("") -> 2
            else -> 4
        }
    }

    /**
     * Integer division truncates the result, so a 610 px dimension with col 4 gives 152. col must
     * be nonzero, or the division throws.
     */
    fun getWidgetDimension(context: Context, widgetEntity: ConfigEntity, col: Int, row: Int = 0, space: Int = 0): Int{
        return when(widgetEntity.category) {
            StringDecoder.decode("") -> context.dimenPx(R.dimen.pipi_dp_305) / col
            StringDecoder.decode("") -> context.dimenPx(R.dimen.pipi_dp_305) / col
            else -> context.dimenPx(R.dimen.pipi_dp_140) / col
        }
    }



    fun getAppBeanList(): ArrayList<QuickStartAppBean> {
        val arrayList = ArrayList<QuickStartAppBean>()
        // Adds one bean per enum constant, so the list size equals AppEnum's entry count.
        AppEnum.values().forEach {
            arrayList.add(QuickStartAppBean(it.appPackage, it.appName, null, "", it.resId))
        }
        return arrayList
    }

    fun getAppDbBeanList(): ArrayList<QuickStartApp4DbBean> {
        val arrayList = ArrayList<QuickStartApp4DbBean>()
        // Works like getAppBeanList but builds database beans without the horizontal and vertical
        // icon ids.
        AppEnum.values().forEach {
            arrayList.add(QuickStartApp4DbBean(it.appPackage, it.appName, "", it.resId))
        }
        return arrayList
    }

    /**
     * 默认 app 数据
     */
    fun getDefaultBarAppList(): ArrayList<QuickStartAppBean> {
        val filterPackage = listOf(
            AppEnum.WEI_XIN.appPackage,
            AppEnum.ZHI_FU_BAO.appPackage,
            AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
            AppEnum.KUAI_SHOU.appPackage,
            AppEnum.DOU_YIN.appPackage,
            AppEnum.MEI_TUAN.appPackage,
            AppEnum.QQ.appPackage,
            AppEnum.WEI_BO.appPackage,
            AppEnum.QQ_YIN_YUE.appPackage,
            AppEnum.TAO_BAO.appPackage,
            AppEnum.E_LE_ME.appPackage
        )
        // Output follows AppEnum declaration order, not filterPackage order. Every enum entry
        // whose package is listed is kept.
        val result = AppEnum.values().asSequence().filter {
            it.appPackage in filterPackage
        }.map {
            QuickStartAppBean(it.appPackage, it.appName, null, "", it.resId)
        }.toList()
        // Copies the results into a new ArrayList so callers get a mutable list.
        val barAppList = ArrayList<QuickStartAppBean>()
        barAppList.addAll(result)
        return barAppList
    }

    /**
     * 默认小组件 app 数据（含横向、竖向图标）
     */
    fun getDefaultBarWidgetList(): List<QuickStartApp4DbBean> {
        val filterPackage = listOf(
            AppEnum.WEI_XIN.appPackage,
            AppEnum.ZHI_FU_BAO.appPackage,
            AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
            AppEnum.KUAI_SHOU.appPackage,
            AppEnum.DOU_YIN.appPackage,
            AppEnum.MEI_TUAN.appPackage,
            AppEnum.QQ.appPackage,
            AppEnum.WEI_BO.appPackage,
            AppEnum.QQ_YIN_YUE.appPackage,
            AppEnum.TAO_BAO.appPackage,
            AppEnum.E_LE_ME.appPackage
        )
        val result = AppEnum.values().asSequence().filter {
            it.appPackage in filterPackage

        }.map {
            // Unlike getAppDbBeanList, this also passes the horizontal and vertical icon ids.
            QuickStartApp4DbBean(
                it.appPackage, it.appName,
                "", it.resId, it.horizontalResId, it.verticalResId
            )
        }.toList()

        // Returned as a read-only List, unlike the ArrayList from the other builders.
        return result
    }


}
