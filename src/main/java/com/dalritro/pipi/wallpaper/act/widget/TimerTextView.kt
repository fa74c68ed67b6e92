/*
 * Shows a millisecond duration as separate hour, minute and second text fields inside a
 * RelativeLayout. The constructor reads a style string from the TimerText attributes and posts the
 * inflation of a matching timer layout into this view. setTime also posts its update, so a call
 * made after construction is queued behind that inflation and finds the child views. Child views
 * are looked up once and kept in viewCache until clearViewCache empties it.
 */
package com.dalritro.pipi.wallpaper.act.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class TimerTextView : RelativeLayout {
    
    private val viewCache = mutableMapOf<Int, View>()
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.TimerText)
        val style = attrs.getString(0) ?: StringDecoder.decode("")
        post { inflateLayout(style) }
    }
    
    @SuppressLint("SetTextI18n")
    private fun updateTime(time:Long){
        var sdf = time
        // Negative input is clamped so that every field shows zero.
        if (sdf < 0){
            sdf = 0
        }
        // For 3,725,000 ms, hour is 1, the remaining 125,000 gives minute 2, and the 5,000 left
        // gives second 5; hours are not wrapped at 24.
        val hour = sdf / (60 * 60 * 1000)
        findView<TextView>(R.id.tvHour)!!.text = if (hour >= 10) "$hour" else StringDecoder.decode("") + hour
        val minuteTime = sdf % (60 * 60 * 1000)
        val minute = minuteTime / (60 * 1000)
        findView<TextView>(R.id.tvMinute)!!.text = if (minute >= 10) "$minute" else StringDecoder.decode("") + minute
        val secondTime = minuteTime % (60 * 1000)
        val second = secondTime/1000
        findView<TextView>(R.id.tvSecond)!!.text = if (second >= 10) "$second" else StringDecoder.decode("") + second
    }
    
    // 根据样式加载对应的布局，未匹配的样式不加载
    private fun inflateLayout(style:String){
        when(style){
            StringDecoder.decode("") -> LayoutInflater.from(context).inflate(R.layout.layout_timer_count,this)
            StringDecoder.decode("") -> LayoutInflater.from(context).inflate(R.layout.layout_timer_count_style_1,this)
        }
    }

    
    fun setTime(time:Long){
        post { 
            updateTime(time) 
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T? {
        return viewCache.getOrPut(id) {
            // A missing id makes findView return null without storing anything, so the next call
            // searches again.
            findViewById<T>(id) ?: return null
        } as? T
    }
    
    fun clearViewCache() {
        viewCache.clear()
    }
}
