/*
 * Renders the picture-scroll widget's top and bottom photo strips as bitmaps. It inflates an
 * image-strip layout offscreen, fills its numbered ImageViews with album photos or bundled default
 * images, and draws it at a fixed size. The result goes either into RemoteViews or into a live
 * view. photoPosition 0 selects the top strip and any other value the bottom. Borders follow two
 * paths: RemoteViews gets a bitmap captured from an inflated template, while a live view has its
 * border applied straight to ivBorder. No state is kept between calls; each build inflates new
 * views.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import com.blankj.utilcode.util.SizeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.BackgroundColorApplier
import unnamed.BorderSetter
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder
import unnamed.WidgetHelper

class PictureScrollViewLogic {

    // ──────────────────────────────────────────────────────────
    // 根据 photoPosition 构建对应图集的合成 Bitmap
    // 图片不足时循环使用，图集为空时使用默认图片
    // ──────────────────────────────────────────────────────────
    private fun buildAlbumBitmap(
        context: Context,
        config: PictureAlbumConfig,
        photoPosition: Int,
    ): Bitmap {
        // Any position outside the album list falls back to defaults. Example: with 2 albums,
        // position 2 (or -1) is not 0, so it gets defaults 6–11.
        if (photoPosition < 0 || photoPosition >= config.photos.photos.size) {
            return buildDefaultBitmap(context, photoPosition)
        }
        val allImages = config.photos.photos[photoPosition].photos
        // maxNum alone sets how many slots are filled, whatever the album size; if it is 0 or less
        // the loop does nothing and the empty layout is drawn.
        val itemLimit = config.photos.photos[photoPosition].maxNum
        var imageIterator = allImages.iterator()
        if (!imageIterator.hasNext()) {
            return buildDefaultBitmap(context, photoPosition)
        }
        // Inflated with no parent, so it has no measured size until drawViewToBitmap is given the
        // explicit width and height.
        val albumView = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_picture_scroll_42_image, null)
        for (itemIndex in 1..itemLimit) {
            // Slot ids are looked up by name from a decoded prefix plus the index. When a name is
            // not found, getIdentifier returns 0, findViewById returns null, and the slot is
            // skipped without using up an image.
            val imageSlot = albumView.findViewById<ImageView>(
                context.resources.getIdentifier(
                    "${StringDecoder.decode("")}$itemIndex",
                    StringDecoder.decode(""),
                    context.packageName
                )
            ) ?: continue
            // Restarting the iterator cycles the photos. Example: 3 photos and maxNum 5 fill the
            // slots with photos 1, 2, 3, 1, 2.
            if (!imageIterator.hasNext()) {
                imageIterator = allImages.iterator()
            }
            WidgetHelper.setImageFromPath(imageIterator.next().fileUrl, imageSlot)
        }
        // The same 883dp width and dimen height are used in buildDefaultBitmap, so album and
        // default strips come out the same size.
        val viewWidth = SizeUtils.dp2px(883f)
        val viewHeight = context.dimenPx(R.dimen.pipi_dp_62)
        return WidgetHelper.drawViewToBitmap(albumView, viewWidth, viewHeight)
    }

    private fun buildDefaultBitmap(context: Context, photoPosition: Int): Bitmap {
        // Position 0 gets five defaults (1–5); every other position, negative ones included, gets
        // six (6–11).
        val defaultImgs = if (photoPosition == 0) {
            intArrayOf(
                R.mipmap.img_widget_picture_scroll_42_default_1,
                R.mipmap.img_widget_picture_scroll_42_default_2,
                R.mipmap.img_widget_picture_scroll_42_default_3,
                R.mipmap.img_widget_picture_scroll_42_default_4,
                R.mipmap.img_widget_picture_scroll_42_default_5,
            ).toList()
        } else {
            intArrayOf(
                R.mipmap.img_widget_picture_scroll_42_default_6,
                R.mipmap.img_widget_picture_scroll_42_default_7,
                R.mipmap.img_widget_picture_scroll_42_default_8,
                R.mipmap.img_widget_picture_scroll_42_default_9,
                R.mipmap.img_widget_picture_scroll_42_default_10,
                R.mipmap.img_widget_picture_scroll_42_default_11,
            ).toList()
        }
        var defaultIterator = defaultImgs.iterator()
        val viewWidth = SizeUtils.dp2px(883f)
        val viewHeight = context.dimenPx(R.dimen.pipi_dp_62)
        val defaultView = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_picture_scroll_42_image, null)
        // Up to 10 slots are tried. Cycling fills them with 1–5 twice for position 0, and with
        // 6–11 then 6–9 otherwise.
        for (defaultIndex in 1..10) {
            val viewImageItem = defaultView.findViewById<ImageView>(
                context.resources.getIdentifier(
                    "${StringDecoder.decode("")}$defaultIndex",
                    StringDecoder.decode(""),
                    context.packageName
                )
            ) ?: continue
            if (!defaultIterator.hasNext()) {
                defaultIterator = defaultImgs.iterator()
            }
            viewImageItem.setImageResource(defaultIterator.next())
        }
        return WidgetHelper.drawViewToBitmap(defaultView, viewWidth, viewHeight)
    }

    // ──────────────────────────────────────────────────────────
    // 桌面 RemoteView 图片层相关方法
    // ──────────────────────────────────────────────────────────

    /**
     * 相册图片更新：根据配置构建对应上下图集的图集 Bitmap，设置到 RemoteViews
     */
    fun applyPhotoToRemoteViews(
        remoteViews: RemoteViews,
        context: Context,
        config: PictureAlbumConfig,
        photoPosition: Int,
    ) {
        // This id choice matches the top/bottom choice in updatePhotoSlot.
        val targetViewId = if (photoPosition == 0) R.id.ivTop else R.id.ivBottom
        remoteViews.setImageViewBitmap(targetViewId, buildAlbumBitmap(context, config, photoPosition))
    }

    /**
     * 替换对应位置 ImageView 的图片
     */
    fun updatePhotoSlot(
        view: View,
        config: PictureAlbumConfig,
        photoPosition: Int,
    ) {
        val context = view.context
        // Uses the same builder as the RemoteViews path, so the in-app view and the desktop widget
        // get the same strip.
        val bitmap = buildAlbumBitmap(context, config, photoPosition)
        val targetView = view.findViewById<ImageView>(
            if (photoPosition == 0) R.id.ivTop else R.id.ivBottom
        )
        targetView.setImageBitmap(bitmap)
    }

    /**
     * 边框更新（桌面 RemoteViews）：构建边框 Bitmap 写入 ivBorder 层
     */
    fun applyBorderToRemoteViews(
        remoteViews: RemoteViews,
        context: Context,
        lp: ConfigEntity,
        config: PictureAlbumConfig,
    ) {
        // -1 means no border resource, and the template's bg then keeps whatever the layout gives
        // it.
        val resId = BorderSetter.resolveBorderResId(lp, config.border.borderBean.borderName)
        val borderView = LayoutInflater.from(context)
            .inflate(R.layout.layout_widget_custom_remote_temple_42, null)
        val bgImage = borderView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        if (resId != -1) {
            bgImage.setImageResource(resId)
        }
        // The whole inflated template is captured, not just bgImage.
        remoteViews.setImageViewBitmap(R.id.ivBorder, WidgetHelper.captureViewBitmap(borderView, lp))
    }

    // ──────────────────────────────────────────────────────────
    // View 相关方法
    // ──────────────────────────────────────────────────────────

    /**
     * 边框更新（ImageView）
     */
    fun updateBorder(view: View, lp: ConfigEntity, config: PictureAlbumConfig) {
        val ivBorder = view.findViewById<ImageView>(R.id.ivBorder)
        // Unlike applyBorderToRemoteViews, no bitmap is drawn here; BorderSetter works on the
        // ImageView directly.
        BorderSetter.applyBorder(ivBorder, lp, config.border.borderBean.borderName)
    }

    /**
     * 背景颜色更新
     */
    fun updateBackgroundColor(
        view: View,
        lp: ConfigEntity,
        choose: BackgroundColorChoose,
    ) {
        val bg = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        BackgroundColorApplier.applyBackground(
            view.context, bg, choose
        ) {
            // Black is the fallback image when BackgroundColorApplier invokes this lambda.
            bg.setImageResource(android.R.color.black)
        }
    }

    /**
     * 透明度更新
     */
    fun updateBackgroundResource(view: View, alphaProgress: Int) {
        val bgImageView = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        // alphaProgress is passed on unchanged to the same bg view that updateBackgroundColor
        // sets.
        ImageAlphaHelper.applyAlpha(bgImageView, alphaProgress)
    }
}
