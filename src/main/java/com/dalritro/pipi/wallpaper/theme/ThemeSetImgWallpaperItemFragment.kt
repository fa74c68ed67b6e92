/*
 * Shows one theme wallpaper as a preview image, logs taps on the set-wallpaper button, and reacts
 * to a WallpaperSetEvent by showing a toast and switching the host pager. initOnce registers with
 * EventBus and may pick the theme's first wallpaper. initView loads that wallpaper's wpUrl into
 * imgPre with Glide. onDestroy unregisters, so the subscription lasts from initOnce until the
 * fragment itself is destroyed.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallpaperSetEvent

/**
 * 主题壁纸预览
 *
 */
class ThemeSetImgWallpaperItemFragment : BaseFragment() {

    /**
     * Set by the caller; initOnce reads its wps list to pick a default wallpaper.
     */
    var theme: ThemeBean? = null

    /**
     * May be set directly, but initOnce replaces it with wps[0] whenever theme has a non-empty wps
     * list.
     */
    var wallpaper: ThemeWallpaperBean? = null


    var label: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_img_wallpaper_item
    }

    override fun initView() {
        super.initView()

        // A null wallpaper leaves imgPre without an image.
        wallpaper?.let {
            if (it.wpUrl != null) {
                Glide.with(requireContext()).load(it.wpUrl!!)
                    .into(requireView().findViewById<ImageView>(R.id.imgPre))
            }
        }
    }

    override fun loadData() {
        super.loadData()
        requireView().findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            // Each tap is logged before theme and wallpaper are checked.
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            if (theme != null && wallpaper != null) {
            }
        }
    }


    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
        // A theme with three wallpapers sets wallpaper to wps[0]; a null theme, null wps or empty
        // list keeps the current value.
        if (theme != null && theme?.wps != null && theme?.wps!!.size > 0) {
            wallpaper = theme!!.wps!![0]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any WallpaperSetEvent posted while this fragment is registered reaches this method,
     * delivered on the main thread because it shows a toast and touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperSetEvent) {
        ToastUtils.showShort(StringDecoder.decode(""))
        try {
            // Scrolls the activity's vpThemeSet pager to index 1; a detached fragment or missing
            // pager leaves it unchanged.
            activity?.findViewById<ViewPager2>(R.id.vpThemeSet)?.setCurrentItem(1, true)
        } catch (e: Exception) {
        }
    }

}
