/*
 * Turns a custom push payload into a notification drawn with RemoteViews and routes a tap on it to
 * a page. onMessage parses the JSON and fills the text. It then chains asynchronous image loads
 * through callbacks and posts the notification only at the end of that chain. The notification's
 * PendingIntent opens the launcher activity with the custom-push flag and the raw JSON.
 * handleClick later parses a JSON string extra to choose and start the target page. The request
 * code counter is state shared by every post.
 */
package com.dalritro.pipi.wallpaper.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AppConfig3
import unnamed.AvatarRequestOptions
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.MainTabHelper
import unnamed.PageIntentFactory
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringDecoder

/**
 * @Desc: 处理自定义通知点击问题
 */
object PushNotificationCustomManager {
    /**
     * This boolean extra is set on both the notification's launch intent and the page intent;
     * isCustomPush reads it and returns false when it is absent.
     */
    @JvmField
    val EXTRA_CUSTOM_PUSH = StringDecoder.decode("")
    private val CHANNEL_ID = StringDecoder.decode("")
    /**
     * Counter for PendingIntent request codes; it lives in the object, so it persists for the life
     * of the process.
     */
    private var requestCode = 1

    /**
     * 是否为自定义点击
     */
    fun isCustomPush(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_CUSTOM_PUSH, false)
    }

    /**
     * 点击启动
     */
    fun handleClick(activity: Activity, intent: Intent) {
        val extra_data: String? = intent.getStringExtra(StringDecoder.decode(""))
        var bean: NotificationCustomBean? = null
        // A parse failure is logged and leaves bean null, so the tap still opens MAIN with no
        // extra JSON.
        try {
            bean = GsonUtils.fromJson(extra_data, NotificationCustomBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 根据接口传过来的数据判断是跳转到哪个页面（1首页 2日推荐 3透明动态壁纸 4专题）
        var targetTag: PageTag = PageTag.MAIN
        // getTargetPage never returns null, so this only checks that parsing produced a bean.
        if (bean?.getTargetPage() != null) {
            targetTag = bean.getTargetPage()
        }
        var jsonStr = ""
        if (bean != null) {
            if (bean!!.extra != null) {
                jsonStr = bean!!.extra!!
            } else {
                jsonStr = ""
            }
        }
        // For the main page, the tabs are reset first when MainActivity says the guide should be
        // shown.
        if (targetTag == PageTag.MAIN) {
            if (MainActivity.shouldShowGuide()) {
                MainTabHelper.resetTabs()
            }
        }

        // The factory builds the intent from the page id; it is flagged as a custom push and gets
        // the bean's extra JSON only when that string is non-empty.
        val targetIntent = PageIntentFactory.create(activity, targetTag.id)
        targetIntent.putExtra(EXTRA_CUSTOM_PUSH, true)
        targetIntent.putExtra(StringDecoder.decode(""), true)
        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (!TextUtils.isEmpty(jsonStr)) {
            targetIntent.putExtra(StringDecoder.decode(""), jsonStr)
        }
        activity.startActivity(targetIntent)
    }

    /**
     * 解析数据
     */
    @SuppressLint("RemoteViewLayout")
    fun onMessage(context: Context, extra_data: String) {
        // Unlike in handleClick, parsing here is not wrapped, so malformed JSON throws out of
        // onMessage.
        val bean: NotificationCustomBean =
            GsonUtils.fromJson(extra_data, NotificationCustomBean::class.java)
        // One RemoteViews instance is filled by every later step and is used as both the collapsed
        // and the expanded content.
        val remoteViewSmall = RemoteViews(context.packageName, R.layout.custom_push_layout_1)
        remoteViewSmall.setTextViewText(R.id.copywritingContent, bean.copywritingContent)
        // The callback nesting fixes the order: background, then the first image under the text,
        // then posting.
        setRemoteViewBg(bean, remoteViewSmall) {
            if (bean.imageArrList.size > 0) {
                // 加载文字底部图片
                val imagePath = bean!!.imageArrList.get(0)
                loadRemoteViewImage(
                    R.id.copywritingImage,
                    imagePath,
                    remoteViewSmall
                ) {
                    showNotificationInternal(
                        remoteViewSmall,
                        extra_data
                    )
                }
            }
        }
    }

    /**
     * 展示Notification
     */
    private fun showNotificationInternal(
        remoteViewSmall: RemoteViews,
        extra_data: String,
    ) {
        val builder: NotificationCompat.Builder
        val manager: NotificationManager =
            AppConfig3.getContext()
                .getSystemService(StringDecoder.decode("")) as NotificationManager
        builder = NotificationCompat.Builder(AppConfig3.getContext())
        builder.setSmallIcon(R.mipmap.icon)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(StringDecoder.decode(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder.setCategory(StringDecoder.decode(""))
        // Channels exist only from Android O; below it, the builder's priority applies instead of
        // channel importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel: NotificationChannel =
                NotificationChannel(CHANNEL_ID, StringDecoder.decode(""), importance)

            manager.createNotificationChannel(notificationChannel)
            builder.setChannelId(CHANNEL_ID)
        }
        builder.setContent(remoteViewSmall)
        builder.setCustomBigContentView(remoteViewSmall)
        attachLaunchIntent(builder, extra_data)

        // Because the id 101 is fixed, each new custom push replaces the one still showing instead
        // of stacking.
        manager.notify(101, builder.build())

        EventTracker3.trackEvent(
            StringDecoder.decode(""), EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    /**
     * 设置背景
     */
    private fun setRemoteViewBg(
        bean: NotificationCustomBean,
        remoteViewSmall: RemoteViews,
        onDisplayClick: () -> Unit
    ) {
        // A background colour takes precedence over a background image. The colour string must be
        // a format Color.parseColor accepts, such as #RRGGBB, or it throws.
        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            remoteViewSmall.setInt(
                R.id.pusRooView, StringDecoder.decode(""), Color.parseColor(bean.backgroundColor)
            )
            onDisplayClick()
        } else if (!TextUtils.isEmpty(bean.backgroundImage)) {
            loadRemoteViewImage(
                R.id.layoutBackground,
                bean.backgroundImage,
                remoteViewSmall
            ) {
                onDisplayClick()
            }
        }
    }

    /**
     * remoteview加载图片
     */
    private fun loadRemoteViewImage(
        viewId: Int,
        path: String?,
        remoteView: RemoteViews,
        onComplete: () -> Unit
    ) {
        val app = MainApplication.getInstance()
        // Glide loads asynchronously with 20dp rounded corners, for example 60px on a 3x-density
        // screen. The application context keeps the request from being tied to an activity
        // lifecycle.
        Glide.with(app).asBitmap().load(path).apply(AvatarRequestOptions.transform(
            RoundedCorners(
                SizeUtils.dp2px(20F)
            )
        )).into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                // The bitmap is set into the RemoteViews before onComplete runs, so the next step
                // sees the updated view.
                remoteView.setImageViewBitmap(viewId, resource)
                onComplete()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * intent
     */
    private fun attachLaunchIntent(builder: NotificationCompat.Builder, extra_data: String) {
        val intent = Intent()
        // The tap goes to MyLauncherActivity carrying the custom-push flag and the raw payload
        // string unchanged.
        intent.putExtra(EXTRA_CUSTOM_PUSH, true)
        intent.putExtra(StringDecoder.decode(""), extra_data)
        //点击以后跳转到APP页面
        intent.setClass(AppConfig3.getAppContext(), MyLauncherActivity::class.java)
        // The counter wraps before incrementing, so codes stay in 2..10001; at 10001 it resets to
        // 1 and becomes 2.
        if (requestCode > 10000) {
            requestCode = 1
        }
        requestCode++
        val pendingIntent = PendingIntent.getActivity(
            AppConfig3.getAppContext(),
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Distinct request codes keep FLAG_UPDATE_CURRENT from overwriting an earlier
        // notification's extras, because extras are ignored when PendingIntents are matched.
        builder.setContentIntent(pendingIntent)
    }
}
