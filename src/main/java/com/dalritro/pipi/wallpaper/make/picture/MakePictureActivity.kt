/*
 * Fills MakeBaseActivity's hooks for a picture and adds two steps. After the base setup, initViews
 * shows the picked file from parameters with Glide. loadContent builds the copy's local path and
 * hands a static wallpaper bean to WallPaperModuleHelper.
 */
package com.dalritro.pipi.wallpaper.make.picture

import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallpaperHelper

/** Makes a picture wallpaper from a picked image: the copy is set on the home screen, the lock screen or both. */
class MakePictureActivity : MakeBaseActivity() {

    /**
     * loadContent also gives its bean type 1; keep the two equal if either changes.
     */
    override val wallpaperType: Int get() = 1
    override val sourceKey: String get() = StringDecoder.decode("")
    override val filePrefix: String get() = StringDecoder.decode("")
    // 10 MB
    override val maxSizeBytes: Long get() = 10485760L
    override val screenName: String get() = StringDecoder.decode("")
    override val eventName: String get() = StringDecoder.decode("")
    override val category: String get() = StringDecoder.decode("")

    override fun getLayoutResId(): Int = R.layout.activity_make_picture

    override fun initViews() {
        super.initViews()
        Glide.with(this).load(parameters?.path).into(findViewById<ImageView>(R.id.ivDetail))
    }

    override fun loadContent() {
        // The file name is filePrefix followed by the picked name, resolved by WallpaperHelper
        // under sourceKey for this context.
        val path = WallpaperHelper.buildSourcePath(sourceKey, this, filePrefix + parameters?.name)
        WallPaperModuleHelper.showSetupStaticWallpaper(this, WallPaperBean().apply {
            // The bean carries only the type, the make flag and this local path.
            wallpaperType = 1
            make = true
            localPathBean = LocalPathBean(path)
        })
    }
}
