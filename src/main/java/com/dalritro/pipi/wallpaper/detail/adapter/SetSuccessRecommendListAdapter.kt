/*
 * Binds each recommendation item, either a wallpaper or a theme, for a list whose look depends on
 * the adapter's mode string. For every item, convert first sets the preview height from mode, then
 * bindBasicData sets the VIP-dependent play icon and the mode label, and loads the preview with
 * Glide. It then resets the overlays and alpha before applying the overlays for the current mode.
 * The reset matters because view holders are recycled between items.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import unnamed.AppUserState
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * mode is mutable, but rows already bound keep their old look until the adapter rebinds them.
 */
class SetSuccessRecommendListAdapter(
    var mode: String
): BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_set_success_recommend_list, null) {
    override fun convert(holder: BaseViewHolder, item : BaseBean) {
        adjustItemSize(holder,item)
        bindBasicData(holder,item)

    }

    private fun bindBasicData(holder: BaseViewHolder, item: BaseBean) {

        // The play icon shows only when the user holds no VIP status.
        holder.itemView.findViewById<ImageView>(R.id.imgPlay).isVisible = !AppUserState.instance.isAnyVip()

        val tvSet = holder.itemView.findViewById<TextView>(R.id.tvSet)
        // Branches are tried in order, so the first decoded value equal to mode wins, and anything
        // else falls to the else label.
        tvSet.text = when(mode){
            StringDecoder.decode("") ->StringDecoder.decode("")
            StringDecoder.decode("") ->StringDecoder.decode("")
            StringDecoder.decode("") ->StringDecoder.decode("")
            StringDecoder.decode("") ->StringDecoder.decode("")
            else ->StringDecoder.decode("")
        }

        // Only these two bean types load an image; any other BaseBean leaves the preview
        // untouched.
        if (item is WallPaperBean){
            Glide.with(context)
                .load(item.reSizeImg)
                .into(holder.itemView.findViewById(R.id.imgPreView))

        }else if (item is ThemeBean){
            Glide.with(context)
                .load(item.coverImg)
                .into(holder.itemView.findViewById(R.id.imgPreView))

        }
        // Restore the defaults on every bind, since a recycled holder may still carry the 0.6
        // alpha or a visible overlay from an earlier mode.
        holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 1f

        holder.itemView.findViewById<ImageView>(R.id.imgWechat).isVisible = false

        holder.itemView.findViewById<ImageView>(R.id.imgTextLock).isVisible = false

        // One mode shows imgWechat and dims the preview to 60%, and another shows imgTextLock.
        // Every other mode keeps the defaults set above.
        when(mode){
            StringDecoder.decode("") ->{
                holder.itemView.findViewById<ImageView>(R.id.imgWechat).isVisible = true

                holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 0.6f
            }

            StringDecoder.decode("") ->{
                holder.itemView.findViewById<ImageView>(R.id.imgTextLock).isVisible = true
            }
        }




    }

    private fun adjustItemSize(holder: BaseViewHolder, item: BaseBean) {
        // The existing layout params object is changed in place rather than replaced.
        val layoutParams = holder.itemView.findViewById<ImageView>(R.id.imgPreView).layoutParams
        // One mode gets pipi_dp_347 and every other mode gets pipi_dp_287. getDimension returns
        // pixels as a float, and toInt truncates it.
        layoutParams.height =  when(mode){
            StringDecoder.decode("") -> {
                context.resources.getDimension(R.dimen.pipi_dp_347).toInt()
            }
            else -> context.resources.getDimension(R.dimen.pipi_dp_287).toInt()
        }
    }
}
