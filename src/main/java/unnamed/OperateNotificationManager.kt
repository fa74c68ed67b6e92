/*
 * Builds one ongoing custom notification with four wallpaper previews, a sound toggle and a
 * background color or image. Construction sets up the builder and layout and schedules a one-shot
 * exact alarm. setData then stores the list, and updatePreviews rebuilds the layout and loads the
 * next four items through Glide, reposting as each bitmap arrives if asked. Each button and the
 * body send broadcasts to OperateNotificationBroadcast, told apart by a PendingIntentEnum id in
 * the extras.
 */
package unnamed

import android.app.AlarmManager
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
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum

class OperateNotificationManager(val context: Context) {
    /**
     * Replaced by a new instance on every updateRemoteViews, so preview bitmaps set on the old one
     * are lost until reloaded.
     */
    private var remoteViews: RemoteViews? = null
    private var builder: NotificationCompat.Builder? = null
    private val channelId = StringDecoder.decode("")
    private var items = ArrayList<WallpaperItem>()
    /**
     * Rotation cursor for nextItem; reset to 0 by setData and when it reaches the list size.
     */
    private var currentIndex = 0
    private var imageUrl = ""
    private var backgroundColor = ""

    init {
        initNotification()
    }

    /**
     * Starts from a fresh RemoteViews and reattaches it to the builder, so previews must be loaded
     * again afterwards; the sound icon shows the inverse of the guide flag.
     */
    private fun updateRemoteViews() {
        remoteViews =
            RemoteViews(context.packageName, R.layout.layout_operate_notification)
        builder?.setContent(remoteViews)
        // On vivo ROMs the same view is also used as the expanded content.
        if (RomUtils.isVivo()) {
            builder?.setCustomBigContentView(remoteViews)
        }
        updateSoundIcon(!WallPaperModuleHelper.shouldShowGuide())
        remoteViews?.setOnClickPendingIntent(
            R.id.switchPreview,
            createSwitchPreviewIntent()
        )
        // A non-empty backgroundColor wins and is applied directly (Color.parseColor throws on an
        // unparseable string); only when it is empty is imageUrl loaded, without reposting.
        if (!TextUtils.isEmpty(backgroundColor)) {
            remoteViews?.setInt(
                R.id.layoutBackground,
                StringDecoder.decode(""),
                Color.parseColor(backgroundColor)
            )
        } else if (!TextUtils.isEmpty(imageUrl)) {
            loadImageInto(R.id.layoutBackground, imageUrl, false)
        }
    }

    private fun initNotification() {
        remoteViews =
            RemoteViews(context.packageName, R.layout.layout_operate_notification)
        // Channel-less constructor; the channel id is added only in showNotification on O and
        // later.
        builder = NotificationCompat.Builder(context)
        builder?.setSmallIcon(R.mipmap.u7)
        builder?.setAutoCancel(false)

        // 设置合适展示的那个等级，要与NotificationChannel的重要级别相同，否则优先以最低的为准。低于DEFAULT的不会弹出横幅
        builder?.priority = NotificationCompat.PRIORITY_MAX
        builder?.setCategory(StringDecoder.decode(""))
        builder?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder?.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder?.setCategory(StringDecoder.decode(""))
        // Ongoing and not auto-cancelled, so tapping the body does not remove it.
        builder?.setOngoing(true)
        builder?.setContentIntent(createLayoutBackgroundIntent())

        // Both background fields are still empty at construction, so no background is applied on
        // this first pass.
        updateRemoteViews()
        scheduleAlarm() // 每隔固定时间切换
        Tag.log(StringDecoder.decode(""))
    }

    private fun createLayoutBackgroundIntent(): PendingIntent {
        val intent = Intent()
        intent.action = context.packageName + StringDecoder.decode("")
        intent.putExtra(
            StringDecoder.decode(""),
            PendingIntentEnum.LayoutBackground.id
        )
        intent.setClass(App.appContext(), OperateNotificationBroadcast::class.java)
        // Request code 98 differs from the other broadcasts' codes (99, 100, 101), so
        // FLAG_UPDATE_CURRENT updates only this PendingIntent's extras.
        return PendingIntent.getBroadcast(
            App.appContext(),
            98,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun showNotification() {
        val notificationManager =
            context.getSystemService(StringDecoder.decode("")) as NotificationManager
        // The channel is created again on every post; recreating an existing channel id is allowed
        // on Android.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建渠道
            val channel =
                NotificationChannel(channelId, StringDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            // 将渠道ID添加到builder中
            builder?.setChannelId(channelId)
        }
        // Fixed id 201 replaces the earlier notification instead of adding another.
        notificationManager.notify(201, builder?.build())
        Tag.log(StringDecoder.decode(""))
    }

    /**
     * Asynchronous: the bitmap lands on whichever remoteViews is current when onResourceReady
     * runs, and with showAfterLoad each loaded image reposts the notification.
     */
    private fun loadImageInto(viewId: Int, url: String, showAfterLoad: Boolean = false) {
        Tag.log(StringDecoder.decode(""))
        Glide.with(context).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    Tag.log(StringDecoder.decode(""))
                    remoteViews?.setImageViewBitmap(viewId, bitmap)
                    if (showAfterLoad) {
                        showNotification()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun createTimeSwitchIntent(): PendingIntent {
        val intent = Intent()
        intent.action = context.packageName + StringDecoder.decode("")
        intent.putExtra(
            StringDecoder.decode(""),
            PendingIntentEnum.TimeSwitchPreview.id
        )
        intent.setClass(App.appContext(), OperateNotificationBroadcast::class.java)
        return PendingIntent.getBroadcast(
            App.appContext(),
            99,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createSwitchPreviewIntent(): PendingIntent {
        val intent = Intent()
        intent.action = context.packageName + StringDecoder.decode("")
        intent.putExtra(
            StringDecoder.decode(""),
            PendingIntentEnum.SwitchPreview.id
        )
        intent.setClass(App.appContext(), OperateNotificationBroadcast::class.java)
        val pi = PendingIntent.getBroadcast(
            App.appContext(),
            101,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pi
    }

    /**
     * Round-robin, null only for an empty list. With 3 items from index 0, four calls return items
     * 0, 1, 2, then reset and return 0, leaving currentIndex at 1.
     */
    private fun nextItem(): WallpaperItem? {
        if (isListEmpty()) {
            return null
        }
        if (currentIndex >= items.size) {
            currentIndex = 0
        }
        val item = items[currentIndex]
        currentIndex++
        return item
    }

    /**
     * The current soundOn travels in the extras; FLAG_UPDATE_CURRENT with code 100 overwrites it
     * on each rebuild, so a tap reports the state the icon shows.
     */
    private fun createSoundIntent(soundOn: Boolean): PendingIntent {
        val intent = Intent()
        intent.action = context.packageName + StringDecoder.decode("")
        intent.putExtra(
            StringDecoder.decode(""),
            PendingIntentEnum.Sound.id
        )
        intent.putExtra(StringDecoder.decode(""), soundOn)
        intent.setClass(App.appContext(), OperateNotificationBroadcast::class.java)
        val pi = PendingIntent.getBroadcast(
            App.appContext(),
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pi
    }

    /**
     * Copies into the own list, so later changes to the caller's list are not seen, and restarts
     * rotation; nothing is redrawn until updatePreviews runs.
     */
    fun setData(
        items: ArrayList<WallpaperItem>,
        imageUrl: String,
        backgroundColor: String
    ) {
        this.imageUrl = imageUrl
        this.backgroundColor = backgroundColor
        this.items.clear()
        this.items.addAll(items)
        currentIndex = 0
    }

    /** 每隔30分钟刷新一次通知栏 */
    fun scheduleAlarm() {
        // n分钟的毫秒数
        val triggerTime = System.currentTimeMillis() + 30 * 60 * 1000
        // 开启计时器
        val alarmManager = App.appContext()
            .getSystemService(StringDecoder.decode("")) as AlarmManager
        // Cancelling the matching PendingIntent first leaves at most one pending alarm; the alarm
        // fires once and does not repeat.
        val pi = createTimeSwitchIntent()
        alarmManager.cancel(pi)

        // On M and later the alarm may fire during Doze; KitKat to L uses setExact; older versions
        // use the indexing form, which calls set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pi
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi)
        } else {
            alarmManager[AlarmManager.RTC_WAKEUP, triggerTime] = pi
        }
    }

    /**
     * Swaps the icon and rebinds the click intent; with shouldShow false the change waits in
     * remoteViews until the next showNotification.
     */
    fun updateSoundIcon(soundOn: Boolean, shouldShow: Boolean = false) {
        if (soundOn) {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.vj)
        } else {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.vm)
        }
        remoteViews?.setOnClickPendingIntent(R.id.wallpaperSound, createSoundIntent(soundOn))
        if (shouldShow) {
            showNotification()
        }
    }

    fun isListEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * Does nothing when empty; otherwise rebuilds the layout and fills the four slots from the
     * cursor, which advances four places (wrapping) per call.
     */
    fun updatePreviews(shouldShow: Boolean = false) {
        if (items.isEmpty()) {
            return
        }
        Tag.log(StringDecoder.decode(""))
        updateRemoteViews()
        val item1: WallpaperItem? = nextItem()
        loadImageInto(R.id.wallpapersPreview1, item1?.imgUrl ?: "", shouldShow)
        val item2: WallpaperItem? = nextItem()
        loadImageInto(R.id.wallpapersPreview2, item2?.imgUrl ?: "", shouldShow)
        val item3: WallpaperItem? = nextItem()
        loadImageInto(R.id.wallpapersPreview3, item3?.imgUrl ?: "", shouldShow)
        val item4: WallpaperItem? = nextItem()
        loadImageInto(R.id.wallpapersPreview4, item4?.imgUrl ?: "", shouldShow)
    }
}
