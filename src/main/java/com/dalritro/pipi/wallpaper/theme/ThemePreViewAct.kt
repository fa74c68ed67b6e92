/*
 * Full-screen preview of a theme: its wallpaper plays as a looping muted video or shows as a still
 * image, and the first carousel image of the theme fills a second view. readIntentExtras stores a
 * ThemeWallpaperBean and a ThemeBean from the intent, and renderContent uses whichever were found
 * to choose and fill the views. The lazily built ExoPlayer is released in onDestroy.
 */
package com.dalritro.pipi.wallpaper.theme

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer

class ThemePreViewAct :BaseActivity(){
    var wallpaperBean:ThemeWallpaperBean? = null
    var themeBean:ThemeBean? = null
    /**
     * Repeat mode 1 is ExoPlayer's REPEAT_MODE_ONE, so the single clip loops; playWhenReady starts
     * it once prepare has it ready, and volume 0 keeps it silent.
     */
    val exoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            repeatMode = 1
            setPlayWhenReady( true )
            setVolume(0f)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_theme_pre_view
    }

    companion object{
        @JvmField
        val WALLPAPER_EXTRA_KEY: String = StringDecoder.decode("")

    }

    private fun loadWallpaper(bean: ThemeWallpaperBean){
        // For custom wallpapers the wpUrl string is parsed into a Uri before loading; otherwise
        // Glide gets the string itself.
        if (bean.isCustom){
            Glide.with  ( this ).load (Uri.parse(bean.wpUrl))
                .into (findViewById<ImageView>(R.id.imgThemeBg))
        }else{
            Glide.with  ( this ).load(bean.wpUrl)
                .into (findViewById<ImageView>(R.id.imgThemeBg))
        }
    }

    private fun playVideo(bean: ThemeWallpaperBean){
        val mediaItem = MediaItem.fromUri (bean.wpUrl)
        exoPlayer.setMediaItem (mediaItem)
        exoPlayer.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }
    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }
    /**
     * Each extra is kept only if it has the expected type, so a missing or mismatched extra leaves
     * its field null and renderContent skips that part.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        val extra = intent.getSerializableExtra(WALLPAPER_EXTRA_KEY)
        if (extra is ThemeWallpaperBean){
            wallpaperBean = extra
        }
        val themeBeanEx = intent.getSerializableExtra(ThemeDetailAct.themeBeanKey)
        if (themeBeanEx is ThemeBean){
            themeBean = themeBeanEx
        }
    }
    override fun renderContent() {
        super.renderContent()
        wallpaperBean?.let {
            // wpType 0 plays a video, wpType 1 shows an image
            if (it.wpType == 0){
                // playerView is looked up null-safely, so without it the image is still hidden and
                // the video still prepared.
                findViewById<StyledPlayerView>(R.id.playerView)?.let {
                    it.visibility = View.VISIBLE
                    it.setUseController(false)
                    it.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    it.player = exoPlayer
                }
                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.GONE
                playVideo(it)
            }else if (it.wpType == 1){
                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.VISIBLE
                findViewById<StyledPlayerView>(R.id.playerView)?.let {
                    it.visibility = View.GONE
                }
                loadWallpaper(it)
            }
        }
        themeBean?.let {
            it.carousels?.let {
                // Only the first carousel entry is shown; a null or empty list leaves imgThemePre
                // untouched.
                if (it.size > 0){
                    val url = it[0].url
                    Glide.with(this).load(url).into (findViewById<ImageView>(R.id.imgThemePre))
                }
            }
        }
    }


}
