/*
 * Adapts a list of OpenVipBannerItemBean entries for the youth banner widget. onCreateHolder
 * inflates item_open_vip_banner into a VipBannerHolder, and onBindView fills that holder with the
 * user name and a Glide-loaded head image. addData appends further entries to the data list.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import com.dalritro.pipi.wallpaper.R
import java.util.ArrayList
import com.bumptech.glide.Glide

class VipBannerAdapter(mContext:Context, var data: ArrayList<OpenVipBannerItemBean>?):
    BannerAdapter<OpenVipBannerItemBean, VipBannerHolder>(data) {

    var context: Context = mContext

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipBannerHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_open_vip_banner, parent, false)
        return VipBannerHolder(inflate)
    }

    /**
     * Every reference is null-checked, so a null holder leaves the views untouched and a null item
     * gives empty text. Glide shows R.mipmap.icon while the image loads or when userHeadUrl is
     * null.
     */
    override fun onBindView(holder: VipBannerHolder?, data: OpenVipBannerItemBean?, position: Int, size: Int) {
        holder?.authorNameView?.text = data?.userName;
        holder?.authorPhotoView?.let {
            Glide.with(context)
                .load(data?.userHeadUrl)
                .placeholder(R.mipmap.icon)
                .into(it)
        }
    }

    /**
     * Does nothing when data is null; otherwise the new entries go after the existing ones in
     * their given order.
     */
    fun addData(list:ArrayList<OpenVipBannerItemBean>){
        data?.addAll(list)
    }
}
