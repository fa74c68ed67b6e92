/*
 * Binds each PetBean to a grid cell that shows its name and preview image. Each cell also has an
 * in-use label and a cancel button, which appear only while that pet's id matches one of
 * PetOverlayManager's current pets. Pressing cancel sends an event and removes the pet through
 * PetOverlayManager. It then hides both labels on that row directly, without rebinding the row.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PetOverlayManager
import unnamed.StringDecoder

/**
 * 我的宠物 列表
 * */
class MyPetAdapter :
    BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_my_pet_list) {



    override fun convert(helper: BaseViewHolder, item: PetBean) {
        val view1 = helper.itemView.findViewById<ImageView>(R.id.imgPreView)
        // A null name shows as empty text here, unlike the tracked name, which becomes "null".
        helper.itemView.findViewById<TextView>(R.id.tvName).text =
            item.wallpaperName ?: ""

        Glide.with(context).load(item.previewImage).into(view1)



        // Both labels use the same isPetSelected check, so on bind they are shown or hidden
        // together.
        helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = if(isPetSelected(item)) View.VISIBLE else View.GONE

        // 根据宠物是否正在使用显示状态
        helper.itemView.findViewById<TextView>(R.id.tvUseIng).visibility =
            if (isPetSelected(item)) View.VISIBLE else View.GONE

        // 关闭 宠物
        helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet)
            .setOnClickListener {
                EventTracker3.trackEvent(
                    StringDecoder.decode(""),
                    EventTracker3.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""+item.wallpaperName
                    )
                )

                PetOverlayManager.removePet(item)

                // This row's labels are updated by hand here, since the adapter is not notified of
                // the change at this point.
                helper.itemView.findViewById<TextView>(R.id.tvUseIng).visibility =
                    View.GONE

                helper.itemView.findViewById<TextView>(R.id.tvCancelOpenPet)
                    .visibility = View.GONE
            }

    }

    /**
     * Scans every pet view and compares ids, without stopping at the first match. For example,
     * pets with ids 3 and 7 and an item with id 7 give true, and an empty overlay gives false.
     */
    private fun isPetSelected(item: PetBean): Boolean {
        var res = false;
        for (petView in PetOverlayManager.getPets()) {
            if (petView.petBean.id == item.id) {
                res = true;
            }
        }

        return res;
    }
}
