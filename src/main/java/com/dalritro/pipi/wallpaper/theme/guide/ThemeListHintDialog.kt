/*
 * Shows a full-screen popup that previews a single theme and opens its detail screen on tap.
 * onCreate first fills the views from item, then binds the click handlers, and then records the
 * exposure with GuideExposureTracker. A tap on the outer layout only dismisses. A tap on the theme
 * card tracks a click, starts ThemeDetailAct with the theme id and dismisses. onDismiss sends its
 * own tracking event before handing off to the base class.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.EventTracker3
import unnamed.GuideExposureTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * ThemeListHintDialog - 内容引导对话框
 */
class ThemeListHintDialog(
    mContext: Context,
    val item: ThemeBean
) : BaseFullScreenPopupView(mContext) {

    /**
     * Context used to launch the detail activity.
     */
    var mContext: Context = mContext

    override fun onCreate() {
        super.onCreate()
        bindTheme()
        initListeners()
        GuideExposureTracker.recordThemeListShown()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_list_hint_guide

    private fun bindTheme() {
        // The cover always loads. The avatar loads, with a placeholder, only when both author and
        // headUrl are non-null; otherwise imgAuthor is left as it is.
        Glide.with(context)
            .load(item.coverImg)
            .into(findViewById<ImageView>(R.id.imgCover))

        // 尝试设置头像
        item.author?.let { author ->
            author.headUrl?.let { headUrl ->
                Glide.with(context)
                    .load(headUrl)
                    .placeholder(R.drawable.place_holder_c12)
                    .into(findViewById<CircleImageView>(R.id.imgAuthor))
            }
        }

        findViewById<TextView>(R.id.tvName).text = item.themeTitle ?: ""
        findViewById<TextView>(R.id.tvAuthor).text = item.author?.name ?: ""
        findViewById<TextView>(R.id.tvUseInfo).text = item.usedCountStr ?: ""

        // Only vipFeatures equal to 1 shows the badge; any other value, such as 0 or 2, hides it
        // with GONE, so it takes no layout space.
        if (item.vipFeatures == 1) {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE
        }
    }

    private fun initListeners() {
        trackEvent("", StringDecoder.decode(""))

        // The background tap closes the popup without a click event; themeContainer has its own
        // handler below.
        findViewById<ConstraintLayout>(R.id.dialogLayout).setOnClickListener { view ->
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.themeContainer).setOnClickListener { view ->
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // 获取主题，点击弹窗后 跳到主题详情页

            mContext.startActivity(
                Intent(mContext, ThemeDetailAct::class.java).apply {
                    // The theme id travels as its string form under ThemeDetailAct.fromPageKey.
                    putExtra(ThemeDetailAct.fromPageKey, item.id.toString())
                }
            )
            dismiss()
        }
    }

    /**
     * Sends a tracking event, then lets the base class finish the dismissal.
     */
    override fun onDismiss() {
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onDismiss()
    }

    /**
     * Wraps EventTracker3, giving the caller's code and value two fixed decoded fields and a
     * decoded tracking key.
     */
    private fun trackEvent(eventCode: String, eventVal: String) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventCode,
                eventVal
            )
        )
    }
}
