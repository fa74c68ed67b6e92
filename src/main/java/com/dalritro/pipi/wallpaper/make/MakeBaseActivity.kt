/*
 * Runs a screen for making a wallpaper, where subclasses supply the type, source key, file prefix,
 * size limit and tracking labels, and implement loadContent. initParams reads the parameters from
 * the launching intent, and initViews wires the set and close buttons. A tap on set checks
 * per-type count limits and the size limit before applyWallpaper shows the loading view and asks
 * the presenter to start loading. flushStream then hides the loading view and calls loadContent,
 * while releaseStream shows an error on the UI thread.
 */
package com.dalritro.pipi.wallpaper.make

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import java.io.IOException
import unnamed.AppState
import unnamed.EventTracker3
import unnamed.MakePresenter
import unnamed.StreamController
import unnamed.StringDecoder
import unnamed.WallpaperHelper

abstract class MakeBaseActivity : BaseActivity(), StreamController {
    private val presenter = MakePresenter(wallpaperType, sourceKey, this)
    var parameters: MakeWallpaperParameters?
        get() {
            return mParameters
        }
        set(value) {
            mParameters = value
        }
    /**
     * Both counts are read from preferences once, when the activity is built, and default to 0
     * when nothing is stored; onSetWallpaperClick compares them with 50.
     */
    val firstCount: Int = AppState.preferences.getInt(StringDecoder.decode(""), 0)
    val secondCount: Int = AppState.preferences.getInt(StringDecoder.decode(""), 0)
    abstract val wallpaperType: Int
    abstract val sourceKey: String
    abstract val filePrefix: String
    abstract val maxSizeBytes: Long
    abstract val screenName: String
    abstract val eventName: String
    abstract val category: String
    private var mParameters: MakeWallpaperParameters? = null

    // Types 1, 3 and 4 are limited by firstCount, type 0 by secondCount
    private fun isSpecialType(): Boolean {
        return wallpaperType == 1 || wallpaperType == 3 || wallpaperType == 4
    }

    public override fun onStart() {
        // Tracks an event tagged with screenName and category each time the activity starts.
        super.onStart()
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), screenName, action = StringDecoder.decode(""),
                category = category
            )
        )
    }

    @Throws(IOException::class)
    override fun flushStream() {
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), screenName, StringDecoder.decode(""), StringDecoder.decode(""),
                category = category
            )
        )
        // The loading view is hidden before the subclass's loadContent runs, and any IOException
        // from it passes on to the caller.
        findCachedView(R.id.loadingView)!!.visibility = View.GONE
        loadContent()
    }

    override fun initParams() {
        WallpaperHelper.attachContext(applicationContext)
        val serializableExtra = intent.getSerializableExtra(StringDecoder.decode(""))
        // The safe cast leaves mParameters null when the extra is missing or holds another type.
        mParameters = serializableExtra as? MakeWallpaperParameters
    }

    override fun releaseStream() {
        // showLoadError changes a view and shows a toast, so it is posted to the UI thread in case
        // this callback runs on another thread.
        runOnUiThread { showLoadError(this) }
    }

    override fun initViews() {
        (findCachedView(R.id.loadingView)!!.findViewById<View>(R.id.loadingName) as TextView).text =
            StringDecoder.decode("")
        (findCachedView(R.id.tvSetWallpaper) as BoomTextView?)!!.setOnClickListener { view: View? ->
            onSetWallpaperClick(
                view
            )
        }
        (findCachedView(R.id.ivClose) as ImageView?)!!.setOnClickListener { view: View? ->
            onCloseClick(
                view
            )
        }
    }

    @Throws(IOException::class)
    abstract fun loadContent()
    open fun applyWallpaper() {
        // The loading view stays visible until flushStream or showLoadError hides it.
        findCachedView(R.id.loadingView)!!.visibility = View.VISIBLE
        val s = filePrefix + mParameters?.name
        val sourceFilePath = sourceKey
        // The file name is filePrefix followed by the parameters' name, turned into a path under
        // sourceKey and passed with the parameters to the presenter.
        val url = WallpaperHelper.buildSourcePath(sourceFilePath, this, s)
        presenter.startLoad(url, mParameters)
    }

    // Caches views looked up by id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        // On a cache miss the view is looked up with findViewById; a missing view returns null and
        // is not stored, so a later call looks it up again.
        if (view == null) {
            view = findViewById<View?>(id)
            if (view == null) {
                return null
            }
            map[id] = view
        }
        return view
    }

    open fun clearViews() {
        // Later lookups then query the view hierarchy afresh.
        viewCache.clear()
    }

    private fun onCloseClick(view: View?) {
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), screenName, StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        finish()
    }

    private fun onSetWallpaperClick(view: View?) {
        // For example, type 3 with firstCount 50 shows a toast and returns, while type 2 is
        // checked against neither count.
        if (isSpecialType() && firstCount >= 50) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if (wallpaperType == 0 && secondCount >= 50) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), screenName, StringDecoder.decode(""),
                StringDecoder.decode(""), category = category
            )
        )
        // With maxSizeBytes 10000000, a size of 12000000 shows a toast instead of applying the
        // wallpaper.
        if (mParameters?.size!! > maxSizeBytes) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        } else {
            applyWallpaper()
        }
    }

    companion object {
        private fun showLoadError(activity: MakeBaseActivity) {
            // Hiding the loading view first keeps the screen from staying in its loading state
            // after a failed load.
            activity.findCachedView(R.id.loadingView)!!.visibility =
                View.GONE
            Toast.makeText(
                activity,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
