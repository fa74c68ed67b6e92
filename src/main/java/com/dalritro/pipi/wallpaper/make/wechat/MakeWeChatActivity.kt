/*
 * Builds on the video-making screen so a made video can be applied as a decoration behind chat
 * apps: the user ticks the WeChat and/or QQ boxes, drags an opacity bar and previews the result.
 * bindListeners wires the controls, and the drag bar keeps progress and the player's TextureView
 * alpha in step. applyWallpaper needs at least one ticked box and the overlay plus accessibility
 * checks, asking DecorateManager for them if missing, before handing off to the parent.
 * loadContent copies the box states and progress into DecorateManager, saves and binds a
 * WallPaperBean, then shows a success dialog. Every view lookup goes through one id-keyed cache
 * that clearViews empties.
 */
package com.dalritro.pipi.wallpaper.make.wechat

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.lxj.xpopup.XPopup
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.ResultCallback3
import unnamed.StringDecoder

class MakeWeChatActivity : MakeVideoActivity() {

    /**
     * Last value from the drag bar, starting at 100 until the user drags; loadContent passes it to
     * DecorateManager.alphaPercent. On the JVM its setter is named assignProgress.
     */
    @set:JvmName("assignProgress")
    var progress = 100

    /**
     * Holds whatever setAutoPlay receives and is returned by isAutoPlay; nothing else in this
     * class reads it.
     */
    var muted = false

    /**
     * Filled lazily by findCachedView and emptied by clearViews.
     */
    val viewCacheWeChat = mutableMapOf<Int, View>()

    override val category: String get() = StringDecoder.decode("")

    override fun getLayoutResId(): Int {
        return R.layout.activity_make_wechat
    }

    override fun setupPlayer() {
        // The parent's setup runs first, then this layout's TextureView is attached as the
        // player's output.
        super.setupPlayer()
        //设置播放View
        player.setVideoTextureView(findCachedView(R.id.makeWeChatPlayerView) as TextureView)
    }

    override fun initViews() {
        super.initViews()

        (findCachedView(R.id.ivClose) as ImageView).setVisibility(View.GONE)
    }

    override fun bindListeners() {
        (findCachedView(R.id.llBackTitle) as LinearLayout?)?.apply {
            setOnClickListener {
                EventTracker3.logEvent(
                    StringDecoder.decode(""), EventTracker3.copyEvent(
                        StringDecoder.decode(""), screenName, StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                finish()
            }
        }
        (findCachedView(R.id.dragProgress) as DragProgressBar).apply {
            setProgressCallBack(object : DragProgressBar.ProgressListener {
                override fun onProgressChanged(progress: Int) {
                    this@MakeWeChatActivity.progress = progress
                    val progress2 = "$progress%"
                    // The view updates are posted to the main thread because they touch views.
                    runOnUiThread {
                        (findCachedView(R.id.tvAlphaNum) as TextView).text = progress2
                        (findCachedView(R.id.makeWeChatPlayerView) as TextureView).alpha = 0.4F + (progress / 100F) * 0.4F
                        Log.e(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") + (findCachedView(R.id.makeWeChatPlayerView) as TextureView).alpha
                        )
                    }
                }
            })
        }

        (findCachedView(R.id.imgSwitchDetail) as ImageView).setOnClickListener {
            startActivity(Intent(this, AppSwitchActivity::class.java))
        }

        (findCachedView(R.id.rgDecorate) as RadioGroup).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rbQq -> (findCachedView(R.id.imgPreView) as ImageView).setImageResource(R.mipmap.bg_decorate_pre_qq)
                R.id.rbWx -> (findCachedView(R.id.imgPreView) as ImageView).setImageResource(R.mipmap.bg_decorate_pre_wx)
            }
        }
    }


    override fun setAutoPlay(autoPlay: Boolean) {
        muted = autoPlay
    }

    override fun isAutoPlay(): Boolean {
        return muted
    }

    override fun applyWallpaper() {
        // With neither box ticked, nothing is requested and only the toast below is shown.
        if ((findCachedView(R.id.cbWxChoose) as CheckBox).isChecked || (findCachedView(R.id.cbQqChoose) as CheckBox).isChecked) {
            //检查辅助功能权限

            if (hasOverlayPermission()) {
                super.applyWallpaper()
            } else {
                DecorateManager.requestPermission(this, object : ResultCallback3<Int> {
                    override fun call(result: Int) {
                        when (result) {
                            // Only a result of 1 proceeds; any other value gives a toast and a
                            // failure dialog that back and outside taps cannot dismiss.
                            1 -> super@MakeWeChatActivity.applyWallpaper() //用户授权成功
                            else -> {
                                ToastUtils.showShort(StringDecoder.decode(""))
                                XPopup.Builder(this@MakeWeChatActivity)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                    .asCustom(
                                        MakeWallpaperSetUpDialog(
                                            this@MakeWeChatActivity,
                                            SetUpDialogType.failure,
                                            null
                                        )
                                    )
                                    .show()
                            }
                        }
                    }
                })
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun hasOverlayPermission(): Boolean {
        // All three checks must pass; below Android M this is always false, so the request path
        // runs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.isGrantedDrawOverlays() &&
            DecorateManager.isAccessibilityEnabled(this)
    }

    override fun loadContent() {
        //设置选中的应用列表
        DecorateManager.isPauseFlagged = (findCachedView(R.id.cbWxChoose) as CheckBox).isChecked
        // The WeChat box sets isPauseFlagged and the QQ box sets isDecorateEnabled.
        DecorateManager.isDecorateEnabled = (findCachedView(R.id.cbQqChoose) as CheckBox).isChecked

        //设置动画透明度
        DecorateManager.alphaPercent = progress

        val wallPaperBean = WallPaperBean()
        wallPaperBean.userMakeWallpaper = true
        //设置制作壁纸的ID
        wallPaperBean.userMakeWallpaperId = parameters?.id
        // The id is null when parameters is null; the bean is saved and bound before the success
        // dialog opens.
        DecorateManager.saveAndBind(this, wallPaperBean)

        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this@MakeWeChatActivity, SetUpDialogType.success, null, category))
            .show()
    }


    override fun findCachedView(id: Int): View? {
        // Only non-null views are cached, so a missing id is looked up again on each call; the
        // casts at call sites throw if a view is missing, except the back title.
        return this.viewCacheWeChat[id] ?: findViewById<View>(id)?.apply { this@MakeWeChatActivity.viewCacheWeChat[id] = this }
    }

    override fun clearViews() {
        // Empties the cache so views from an old layout are not returned.
        viewCacheWeChat.clear()
    }

}
