/*
 * Scales each child just before it is drawn by how far its left edge sits from the x that would
 * center it, so a centered child draws at full size and off-center ones shrink toward minScale.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.StringDecoder

/**
 * 画廊View
 */
class GalleryRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * 画廊的最小子控件缩放比例
     */
    private val minScale = 0.5f

    /**
     * 子控件的绘制处理
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        //修正子控件缩放比例
        val childWidth: Int = child.width - child.paddingLeft - child.paddingRight
        val childHeight: Int = child.height - child.paddingTop - child.paddingBottom
        //修正放大或缩小系数
        val width: Int = width
        // A child at least as wide as the list is drawn with no new scale set.
        if (width <= child.width) {
            //子控件宽度大于画廊控件时 直接保持原样,无需渐变缩放
            return super.drawChild(canvas, child, drawingTime)
        }
        // Example: list width 1000 and content width 400 give pivot 300.
        val pivot: Int = (width - childWidth) / 2 //子控件居中时的左边x坐标
        //获取子控件的x坐标
        val child1X: Int = child.left
        Log.d(
            StringDecoder.decode(""),
            StringDecoder.decode("") + child.hashCode() + StringDecoder.decode("") + child1X
        )

        // scale开始
        val scale: Float
        val scaleOffset = 1f - minScale
        val scaleRatio = Math.abs(child1X - pivot).toFloat() / (width + childWidth).toFloat()
        if (child1X <= pivot) { //子控件居画廊在焦点左边的 放大
            // Rises from 0.5 at left -childWidth to 1.0 at pivot; left 0 gives 0.5 + 400/1400 ≈
            // 0.79.
            scale = minScale + 2f * scaleOffset * (child1X + childWidth) / (width + childWidth)
        } else { //子控件居画廊在焦点右边的 缩小
            // Falls from 1.0 at pivot to 0.5 at left = width; left 700 gives 0.5 + 300/1400 ≈
            // 0.71.
            scale = minScale + 2f * scaleOffset * (width - child1X) / (width + childWidth)
        }
        child.pivotX = (childWidth / 2).toFloat()
        child.pivotY = (childHeight / 2).toFloat()
        child.scaleX = scale
        child.scaleY = scale
        return super.drawChild(canvas, child, drawingTime)
    }
}
