/*
 * Binds each WallPaperBean to an item_day_recommend_fill_list row. Glide loads the wallpaper image
 * with 8dp rounded corners, and the name and like-count text are filled in. A 12dp collect icon is
 * placed to the left of the like count with 2dp padding.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import com.bumptech.glide.Glide

/**
 * 每日推荐壁纸详情列表 adapter
 */
class RecommendDetailedAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_day_recommend_fill_list) {

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {

        // The transformation takes the corner radius in pixels and a margin of 0.
        Glide.with(context).load(item.wallpaperImg)
            .transform(RoundedCornersTransformation(ConvertUtils.dp2px(8f), 0))
            .into(holder.itemView.findViewById<ImageView>(R.id.day_recommend_wallpaper_icon))

        holder.itemView.findViewById<TextView>(R.id.day_recommend_wallpaper_name).text =
            item.wallpaperName
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text = item.likeNumStr

        // The drawable is fetched again on every bind.
        val drawable = holder.itemView.context.resources.getDrawable(
            R.mipmap.ic_transparent_collect, null
        )
        // setCompoundDrawables uses the drawable's existing bounds, so without this call the icon
        // would have zero size and not appear.
        drawable.setBounds(
            0,
            0,
            ConvertUtils.dp2px(12f),
            ConvertUtils.dp2px(12f)
        )
        holder.itemView.findViewById<TextView>(R.id.setUpSum).compoundDrawablePadding =
            ConvertUtils.dp2px(2f)
        holder.itemView.findViewById<TextView>(R.id.setUpSum)
            .setCompoundDrawables(drawable, null, null, null)
    }
}
