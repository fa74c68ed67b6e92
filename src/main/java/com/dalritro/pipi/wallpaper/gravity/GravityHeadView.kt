/*
 * A FrameLayout header that shows three gravity wallpaper previews, each with a badge, and opens a
 * preview screen when one is tapped. setup must run first: it stores the fragment, ad container
 * and bean list, inflates the header layout and wires the three click listeners. The
 * setGravityHeaderImage methods then fill each slot and remember its bean for click reporting.
 * Views are looked up through an id-keyed cache, and onMessageEvent may show an interstitial ad in
 * the stored container.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.EventTracker3
import unnamed.GravityEvent
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class GravityHeadView : FrameLayout {

    /**
     * Assigned only in setup, so onMessageEvent before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hostFragment: Fragment
    private var container: ViewGroup? = null
    private var beanList: List<GravityBean>? = null
    /**
     * Slot beans stay null until the matching setter runs, and are handed to reportBeanClick on
     * tap.
     */
    private var headerBean1: GravityBean? = null
    private var headerBean2: GravityBean? = null
    private var headerBean3: GravityBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int):
            super(context, attrs, defStyleAttr)

    constructor(context:Context, attrs:AttributeSet, defStyleAttr:Int, defStyleRes:Int):
            super(context, attrs, defStyleAttr, defStyleRes)

    fun setup(
        container:ViewGroup, hostFragment:Fragment, beanList:List<GravityBean>){
        this.hostFragment = hostFragment
        this.container = container
        this.beanList = beanList
        val itemView =
            LayoutInflater.from(context.applicationContext).inflate(R.layout.gravity_wallpaper_header, null)
        // -1 is MATCH_PARENT for both width and height, so the inflated header fills this view.
        addView(itemView, -1,-1)

        // 图片1点击
        findCachedView(R.id.gravityHeaderImage1).let {
            it as ImageView
            it.setOnClickListener {
                reportBeanClick(headerBean1)
                // Slot numbers are 1-based; openPreview converts them to a list index.
                openPreview(1)
            }
        }
        // 图片2点击
        findCachedView(R.id.gravityHeaderImage2).let {
            it as ImageView
            it.setOnClickListener {
                reportBeanClick(headerBean2)
                openPreview(2)
            }
        }
        // 图片3点击
        findCachedView(R.id.gravityHeaderImage3).let {
            it as ImageView
            it.setOnClickListener {
                reportBeanClick(headerBean3)
                openPreview(3)
            }
        }
    }

    fun setGravityHeaderImage1(bean: GravityBean){
        headerBean1 = bean
        // 设置标签
        findCachedView(R.id.imgTag1).let {
            it as ImageView
            loadTagImage(it, bean.vipFeatures)
        }
        // 设置预览图
        findCachedView(R.id.gravityHeaderImage1).let {
            it as ImageView
            loadPreview(bean, it)
        }
    }

    fun setGravityHeaderImage2(bean: GravityBean){
        headerBean2 = bean
        // 设置标签
        findCachedView(R.id.imgTag2).let {
            it as ImageView
            loadTagImage(it, bean.vipFeatures)
        }
        // 设置预览图
        findCachedView(R.id.gravityHeaderImage2).let {
            it as ImageView
            loadPreview(bean, it)
        }
    }

    fun setGravityHeaderImage3(bean: GravityBean){
        headerBean3 = bean
        // 设置标签
        findCachedView(R.id.imgTag3).let {
            it as ImageView
            loadTagImage(it, bean.vipFeatures)
        }
        // 设置预览图
        findCachedView(R.id.gravityHeaderImage3).let {
            it as ImageView
            loadPreview(bean, it)
        }
    }

    /**
     * 根据bean去加载标签
     */
    private fun loadTagImage(imgView:ImageView, vipFeatures:Int){
        // Only a value of exactly 1 gets the VIP tag; every other value, including 0, gets the 3D
        // badge.
        val res = if (vipFeatures == 1) {
            R.mipmap.ic_list_item_vip_tag
        } else {
            R.mipmap.bg_3d
        }
        Glide.with(context).load(res).into(imgView)
    }

    /**
     * 根据bean去加载预览图
     */
    private fun loadPreview(bean: GravityBean, gravityHeaderImage:ImageView){
        Glide.with(context).load(bean.previewImage).into(gravityHeaderImage)
        gravityHeaderImage.isEnabled = true
    }

    private fun openPreview(position: Int) {
        val data = GravityBeanList()
        // Tapping image 2 gives position 1, so the preview starts at the list's second bean.
        data.position = position - 1
        // The list given to setup must be an ArrayList, since it is cast here.
        data.listData = beanList as ArrayList<GravityBean>
        GravityPreviewActivity.start(context,data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GravityEvent) {
        val innerAdConfigBean = AdManager.innerAdConfig
        //获取关闭锁屏看的概率   0到100数字
        val closedInsetScreensProbability: Int =
            if (innerAdConfigBean?.closedInsetScreensProbability != null) {
                innerAdConfigBean.closedInsetScreensProbability
            } else 30
        // rand lies in 0..99, so with 30 the ad shows for 30 of the 100 values (0..29); 0 never
        // shows it and 100 or more always does.
        val rand = (Math.random() * 100).toInt()
        Tag.log(StringDecoder.decode("") + rand + StringDecoder.decode("") + closedInsetScreensProbability)
        if (rand < closedInsetScreensProbability) {
            // Builds an insert-type ad that skips its check and renders into the container from
            // setup; requireActivity throws if the fragment is detached.
            AdSlot3.AdSlotBuilder(
                StringDecoder.decode(""),
                StringDecoder.decode(""),AdType.INSERT
            ).withSkipCheck().withContainer(AdContainer().apply {
                setView(container)
            }).build().show(hostFragment.requireActivity())
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A cache hit is returned directly; otherwise findViewById runs and only a non-null result is
     * stored, so a missing id is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id]?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    /**
     * After clearing, the next lookups query the view tree again, which matters if the header's
     * views are replaced.
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * 上报上行数据
     */
    private fun reportBeanClick(bean:GravityBean?){
        // 上报统计
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            ))
    }
}
