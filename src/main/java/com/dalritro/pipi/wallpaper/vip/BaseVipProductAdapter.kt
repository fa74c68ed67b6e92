/*
 * Base adapter for VIP product lists: when given products, it may drop special products, picks a
 * default selection, loads the list and passes the chosen item to a callback. The default comes
 * from a priority chain built on first-match index searches that return -1 when nothing matches.
 * The selected index is computed before setList, and the callback reads from the adapter's own
 * data afterwards.
 */
package com.dalritro.pipi.wallpaper.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AppUserState

abstract class BaseVipProductAdapter(layoutId: Int) : BaseQuickAdapter<VipProductBean, BaseViewHolder>(layoutId) {

    // 当前选中商品索引
    var selectedIndex = 0

    /**
     * 默认选中顺序(特殊商品优先，其次支付宝，再其次微信，否则第一项)
     */
    private fun getDefaultSelectedIndex(data: ArrayList<VipProductBean>): Int {

        // Example: list [WX-only, ALI-only] with no special item gives 1 when this preference is
        // on, and 0 when it is off.
        if (PayManager.prefersSpecialProduct()) {

        // 1. 优先选择首个特殊商品
        var index = findSpecialProductIndex(data)
        if (index != -1) return index

        // 2. 若没有 则选支付宝
        index = findAliProductIndex(data)
        if (index != -1) return index

        // 3. 若仍没有 则选微信
        index = findWxProductIndex(data)
        if (index != -1) return index

        // Also returned for an empty list; selectProduct's range check then skips the callback.
        return 0

        }

        // 1. 优先 微信
        var index = findWxProductIndex(data)
        if (index != -1) return index

        // 2. 没有就默认返回0
        return 0

    }

    /**
     * 查找首个特殊商品
     */
    private fun findSpecialProductIndex(list: ArrayList<VipProductBean>): Int {

        for (i in list.indices) {

            if (PayManager.isSpecialProduct(list[i])) {

                return i

            }

        }

        return -1

    }

    /**
     * 查找首个支持支付宝的商品
     */
    private fun findAliProductIndex(list: ArrayList<VipProductBean>): Int {

        return findProductIndexByPayType(list, PayType.ALI)
    }

    /**
     * 查找首个支持微信的商品
     */
    private fun findWxProductIndex(list: ArrayList<VipProductBean>): Int {

        return findProductIndexByPayType(list, PayType.WX)
    }

    /**
     * 按支付类型查找首个支持该渠道的商品
     */
    private fun findProductIndexByPayType(list: ArrayList<VipProductBean>, payType: PayType): Int {

        for (i in list.indices) {

            val bean = list[i]

            val payChannel = bean.payChannel

            if (payChannel != null) {

                // A bean matches when any channel's channelCode equals payType.code; a bean with
                // null payChannel never matches.
                val match = payChannel.any {

                    it.channelCode == payType.code

                }

                if (match) {

                    return i

                }

            }

        }

        return -1

    }

    /**
     * 设置商品列表并选中默认商品
     */
    fun selectProduct(
        data: ArrayList<VipProductBean>, payType: PayType, onSelected: (VipProductBean) -> Unit
    ) {

        // 0.开关开启时移除特殊商品

        val input = if (AppUserState.isFeatureEnabled()) { ArrayList(data.filter { !PayManager.isSpecialProduct(it) }) }

        else { data }

        // 1.按规则选出默认索引

        selectedIndex = getDefaultSelectedIndex(input)

        // 2.设置列表数据

        setList(input)

        // 3.回传被选中项

        if (selectedIndex >= 0 && selectedIndex < this.data.size){

            // Reads from the list just set, so the index refers to the filtered list.
            onSelected.invoke(this.data[selectedIndex])

        }

    }

}
