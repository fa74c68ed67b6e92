/*
 * Binds MagicBean items to preview rows and supports load-more paging through the library's
 * LoadMoreModule. Each row loads its preview from a cached local file named by the item id plus a
 * decoded suffix when that file exists, otherwise from the remote previewImage. It also sets a
 * corner label chosen by the item's vipFeatures flag.
 */
package com.dalritro.pipi.wallpaper.magic.interact

import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

class MagicHeadAdapter : BaseQuickAdapter<MagicBean, BaseViewHolder>(R.layout.item_magic_head_list),
    LoadMoreModule {
    //获取本地预览图片的路径
    private var previewDir: String = WallPaperModuleHelper.instance.getCacheRootDir()
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder, item: MagicBean) {
        //大图
        val imagePath = StringBuffer(previewDir)
            .append(item.id)
            .append(StringDecoder.decode(""))
        // Checking the file first lets a cached preview show without going to the network.
        if (File(imagePath.toString()).exists()) {
            Glide.with(context).load(File(imagePath.toString())).into(
                holder.itemView.findViewById<ImageView>(
                    R.id.magicHeadPreviewImage
                )
            )
        } else {
            Glide.with(context).load(item.previewImage)
                .into(holder.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage))
        }
        //显示标签
        if (item.vipFeatures == 1) {
            // Only a vipFeatures value of 1 shows the VIP tag; every other value shows bg_magic,
            // and each row sets a label because rows are reused.
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_magic)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        }
    }
}
