/*
 * Scrolls user entries as a barrage from right to left inside a FrameLayout. setData appends users
 * and starts the first item. Each item view gets its own 10-second linear ValueAnimator and is
 * removed when that animation ends. Once a moving item passes one third of the width while no more
 * than two children exist, it starts the item for the next index. Indexes wrap to 0, so the chain
 * repeats until the list is empty, and the index travels in each view's tag.
 */
package com.dalritro.pipi.wallpaper.main.give.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import unnamed.AvatarRequestOptions
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * Description: 弹幕View
 */
class BarrageView : FrameLayout {

    //数据
    private val userList = arrayListOf<UserInfo>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 开始动画
     */
    private fun animateItem(itemView: View, start: Float, end: Float) {
        // With width 1000 the item moves from 1000 to -800: 1800 px in 10 s is 180 px/s, so it
        // reaches 333.3 px after about 3.7 s and starts the next item.
        val valueAnimator = ValueAnimator.ofFloat(start, end)
        // 当前是否需要展示新的子项
        var showNext = true
        valueAnimator.addUpdateListener {
            itemView.x = it.animatedValue as Float
            // This runs on every frame. Requiring childCount <= 2 keeps at most three items on
            // screen at once.
            if (itemView.x <= width / 3f && childCount <= 2) {
                // showNext is local to this animator, so each item starts at most one successor.
                if (showNext) {
                    showNext = false
                    // The tag is the index set in createItemView. index + 1 may equal the list
                    // size, and showItem wraps that case to 0.
                    val index = itemView.tag as Int
                    showItem(index + 1)
                }
            }
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            // Removing the finished view lowers childCount, so later items may spawn successors
            // again.
            override fun onAnimationEnd(animation: Animator?) {
                removeView(itemView)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 10000
        valueAnimator.start()
    }

    private fun showItem(index: Int) {
        // An empty list, including after clearAll, ends the chain because no new item is created.
        if (userList.size <= 0) return
        // 获取新的View
        var newIndex = index
        // Wraps at the end of the list: with 3 users the order is 0, 1, 2, 0, 1, …
        if (newIndex >= userList.size) {
            newIndex = 0
        }
        val itemView = createItemView(newIndex)
        // 添加进父布局
        val layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_32)
        )
        addView(itemView, layoutParams)
        // Starting at x = width places the item just past the right edge, so it slides in.
        itemView.x = width.toFloat()
        // 开始动画
        animateItem(itemView, itemView.x, -width.toFloat() + 200)
    }

    /**
     * 设置数据
     */
    fun setData(list: ArrayList<UserInfo>) {
        // The new users are appended, not swapped in, and each call also starts another chain at
        // index 0.
        this.userList.addAll(list)
        showItem(0)
    }

    /**
     * 创建子项
     */
    fun createItemView(index: Int): View {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated without a parent, so its layout params come from the addView call
        // in showItem.
        val view = layoutInflater.inflate(R.layout.layout_barrage_item, null)
        val iconUrl = userList[index].iconUrl
        Glide.with(context).load(iconUrl).apply(AvatarRequestOptions().options())
            .into(view.findViewById<ImageView>(R.id.userInfoIcon))
        var userName = userList[index].userName
        // Names are cut to five characters, so "abcdefg" is shown as "abcde".
        if (userName.length > 5) {
            userName = userName.substring(0, 5)
        }
        // A decoded suffix is appended after the name.
        view.findViewById<TextView>(R.id.userName).text = userName + StringDecoder.decode("")
        view.tag = index
        return view
    }

    /**
     * 清除所有
     */
    fun clearAll() {
        // Emptying the list first makes any showItem still pending from a running animator return
        // at once.
        userList.clear()
        clearAnimation()
        removeAllViews()
    }

}
