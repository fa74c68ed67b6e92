/*
 * Lists theme widget previews, loading each image at its full size. Each ImageView is then given a
 * fixed width of two thirds of the screen. Its height is scaled so the preview keeps the bitmap's
 * aspect ratio.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Bitmap
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class ThemeDownloadWidgetAdapter : BaseQuickAdapter<ThemeWidgetBean, BaseViewHolder>(R.layout.item_theme_download_widget_list) {

    /**
     * Computed once on first use; the division happens first, so a 1080-pixel screen gives 1080 /
     * 3 * 2 = 720.
     */
    val imgWidget by lazy { ScreenUtils.getScreenWidth() / 3 * 2 }

    override fun convert(holder: BaseViewHolder, item: ThemeWidgetBean) {
        // SIZE_ORIGINAL makes Glide deliver the full-size bitmap, so the width and height below
        // are the image's real proportions.
        Glide.with(context).asBitmap().load(item.imageUrl).override(Target.SIZE_ORIGINAL).into(object : BitmapImageViewTarget(holder.getView(R.id.widgetImageView)) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val imageView = holder.itemView.findViewById<ImageView>(R.id.widgetImageView)

                // 按固定宽度等比缩放高度
                val width = resource.width
                val height = resource.height
                // Example: 720 * 400 / 600 = 480; multiplying before dividing limits the loss from
                // integer truncation.
                val targetHeight = imgWidget * height / width
                val layoutParams = imageView.layoutParams
                layoutParams.height = targetHeight
                layoutParams.width = imgWidget
                imageView.layoutParams = layoutParams
                // The override replaces the target's default handling, so the bitmap is set here
                // explicitly.
                imageView.setImageBitmap(resource)
            }
        })
    }
}
