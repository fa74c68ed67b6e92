package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.s4
import unnamed.u7656u89dau760cu760cu9e39

class PetListAdapter :
    BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list),
    s4 {

    override fun convert(holder: BaseViewHolder, item: PetBean) {
        u7656u89dau760cu760cu9e39.瘌鸹瘌癖觚鸹觚(context).load(item.getPreviewImage()).瘌觚瘌癖癖鸹瘌觚(
            holder.itemView.findViewById<ImageView>(
                R.id.imgPreView
            )
        )
        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.getWallpaperName()
    }
}
