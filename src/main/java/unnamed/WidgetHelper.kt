/*
 * Stateless helpers for home-screen widgets: rendering views to bitmaps at a widget's size
 * (optionally with rounded corners and alpha), building intents and launch intents found through
 * the package manager, caching app icons on disk, date figures for calendar-style widgets, and
 * picking and cropping images. Sizes come through getWidgetSize, then getSizeByName, then
 * WidgetSizeHelper.getDimenPair, and each bitmap capture that takes a size uses drawViewToBitmap
 * to force that size before drawing. The app-resolving helpers share resolvePackageName, which
 * returns an empty string instead of null, and createLaunchIntent, which returns null when the
 * package has no launcher activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wallpaper.sxbz.R
import com.yalantis.ucrop.model.AspectRatio
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Kotlin object, so every helper is called as WidgetHelper.x without an instance; the properties
 * below are computed fresh on each read, and nothing is kept between calls.
 */
object WidgetHelper {

    /**
     * 格式化文件大小
     */
    fun formatFileSize(fileSize: Long): String {
        // Five unit labels, indexed by how many times the size was divided by 1024; the loop's cap
        // of 4 matches the last index.
        val units = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Example: 1,572,864 bytes becomes 1536.0 at index 1, then 1.5 at index 2, and stops there
        // because 1.5 is below 1024. Past the last unit the value is no longer divided and may
        // exceed 1024.
        var sizeWithUnit = fileSize.toDouble()
        var unitIndex = 0
        // 逐级除以1024，最多到最后一个单位
        while (sizeWithUnit >= 1024.0 && unitIndex < 4) {
            sizeWithUnit /= 1024
            unitIndex++
        }
        // The format pattern receives the scaled double first and the unit label second.
        return String.format(StringDecoder.decode(""), sizeWithUnit, units[unitIndex])
    }

    /**
     * 创建新任务意图
     */
    fun createNewTaskIntent(): Intent =
        Intent(StringDecoder.decode("")).apply {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context,
            // such as the application context or a widget click.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

    /**
     * 创建新任务意图
     */
    fun createNewTaskActionIntent(): Intent =
        Intent(StringDecoder.decode("")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

    /**
     * 尝试绘制视图到位图
     */
    fun captureViewBitmap(view: View, lp: ConfigEntity): Bitmap {
        // The size pair is looked up by lp.category; index 0 is the width and index 1 the height,
        // both used as pixels by drawViewToBitmap.
        val widgetSize = getWidgetSize(view.context, lp)
        return drawViewToBitmap(view, widgetSize[0], widgetSize[1])
    }

    /**
     * Unlike the other capture methods, this does not force a size first, so the result depends on
     * how ImageUtils.view2Bitmap treats the view's current layout.
     */
    fun captureView(view: View): Bitmap {
        return com.blankj.utilcode.util.ImageUtils.view2Bitmap(view)
    }

    /**
     * 将视图绘制到位图，支持自定义宽高
     */
    fun drawViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // 测量视图尺寸
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // 布局视图
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // 创建位图并绘制
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The EXACTLY specs force the view to width×height whatever its own layout params say, and
        // layout at the origin positions it, so even a view never attached to a window can be
        // drawn off-screen. Bitmap.createBitmap throws IllegalArgumentException if the width or
        // height is zero or negative.
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Renders the view at its widget category's size, then masks the corners. round is a corner
     * radius in pixels and defaults to the R.dimen.mx dimension; alpha is a percentage from 0 to
     * 100.
     */
    fun captureRoundedViewBitmap(
        v: View, lp: ConfigEntity, round: Float = v.context.resources.getDimensionPixelSize(
            R.dimen.mx
        ).toFloat(), alpha: Int = 100
    ): Bitmap {
        val context = v.context
        val widgetSize = getWidgetSize(context, lp)
        val drawViewToBitmap = drawViewToBitmap(v, widgetSize[0], widgetSize[1])
        return roundBitmapCorners(drawViewToBitmap, round, alpha)
    }

    /**
     * Same as captureRoundedViewBitmap, but the caller gives the pixel size instead of a widget
     * category.
     */
    fun captureRoundedBitmap(
        v: View, width: Int, height: Int, round: Float = v.context.resources.getDimensionPixelSize(
            R.dimen.mx
        ).toFloat(), alpha: Int = 100
    ): Bitmap {
        val drawViewToBitmap = drawViewToBitmap(v, width, height)
        return roundBitmapCorners(drawViewToBitmap, round, alpha)
    }

    /**
     * Draws an opaque black rounded rectangle as a mask, then draws the source with SRC_IN so
     * pixels show only where the mask is opaque. The corners outside the mask stay transparent.
     * The result is a new bitmap, and the input is left as it was.
     */
    fun roundBitmapCorners(bitmap: Bitmap, round: Float, alpha: Int): Bitmap {
        val result = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        ) //创建一个新的和SRC长度宽度一样的位图
        val canvas = Canvas(result)
        val paint = Paint()
        val dstRect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(
            0.0f,
            0.0f,
            (1 * bitmap.width).toFloat(),
            (1 * bitmap.height).toFloat()
        ) // 创建一个下面会用到的矩形
        paint.isAntiAlias = true
        // Clears to fully transparent, so everything outside the rounded rectangle keeps alpha 0
        // after the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(Color.BLACK)
        canvas.drawRoundRect(rectF, round, round, paint) //画出圆角矩形，第二个参数是圆角大小
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN)) //设置图像重叠时的处理模式
        // Converts the percentage to the 0–255 range with integer division: 50 gives 50*255/100 =
        // 127, 100 gives 255, 0 gives fully transparent.
        paint.setAlpha(alpha * 255 / 100)
        canvas.drawBitmap(bitmap, dstRect, dstRect, paint) //绘制图形
        return result
    }

    /**
     * Replaces the alpha byte of color with a fraction from 0 to 1 scaled to 0–255. Example: 0.5
     * with 0xFF336699 gives 127, so the result is 0x7F336699. Out-of-range values clamp: 1.5 gives
     * 382, which is clamped to 255, and negatives become 0.
     */
    fun applyAlpha(alpha: Float, color: Int): Int {
        val alphaBytes = (255 * alpha).toInt()
        val clampAlpha = Math.min(255, Math.max(0, alphaBytes))
        // Infix calls share one precedence and group from the left, so this is (clampAlpha shl 24)
        // or (the color's RGB bits).
        return clampAlpha shl 24 or (color and 0x00ffffff)
    }

    /**
     * Puts view inside a LinearLayout that is centred and sized from a named dimension pair.
     * addView throws IllegalStateException if view already has a parent.
     */
    fun wrapInCenteredLayout(context: Context, view: View): View {
        val layout = LinearLayout(context)
        layout.layoutParams = createLayoutParamsByName(context, StringDecoder.decode(""))
        layout.gravity = Gravity.CENTER
        layout.addView(view)
        return layout
    }

    /**
     * Walks the tree depth-first and appends every TextView it finds (subclasses such as Button
     * included) to textViews in child order. It returns the number of non-ViewGroup views visited:
     * ViewGroups themselves are not counted, an empty group gives 0, null gives 0 and a lone
     * non-group view gives 1. The caller owns the list, which is only ever added to.
     */
    fun collectTextViews(view: View?, textViews: MutableList<TextView>): Int {
        if (view == null) return 0
        if (view !is ViewGroup) {
            if (view is TextView) {
                textViews.add(view)
            }
            return 1
        }
        var count = 0
        for (i in 0 until view.childCount) {
            if (view.getChildAt(i) is ViewGroup) {
                count += collectTextViews(view.getChildAt(i), textViews)
            } else {
                if (view.getChildAt(i) is TextView) {
                    textViews.add(view.getChildAt(i) as TextView)
                }
                count++
            }
        }
        return count
    }

    /**
     * 获取当前周的日期数组
     */
    fun getWeekDates(): IntArray {
        // Returns the day-of-month numbers for the Sunday-to-Saturday week containing today.
        // Adding days rolls over month ends, so a week whose Sunday is the 29th of a 30-day month
        // gives [29, 30, 1, 2, 3, 4, 5].
        val calendar = Calendar.getInstance()
        // 设置星期日为一周的开始
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // 将日期设置为当前周的周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        // 创建存储日期的数组
        val dates = IntArray(7)
        // 填充数组，每次加1天
        for (i in 0 until 7) {
            // Calendar.DATE is the day of the month, not a full date.
            dates[i] = calendar[Calendar.DATE]
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    /**
     * Reads the icon that saveAppIcon writes; both build the same cache path from the package name
     * with the same character replacement. Returns null if the file is missing, and
     * BitmapFactory.decodeFile also returns null if the file can't be decoded.
     */
    fun loadAppIcon(context: Context, appBean: QuickStartAppBean): Bitmap? {
        val iconPath =
            CachePathProvider.getCachePath(
                context,
                appBean.appPackName.replace(StringDecoder.decode(""), StringDecoder.decode(""))
            )
        val iconFile = File(iconPath)
        if (iconFile.exists()) {
            return BitmapFactory.decodeFile(iconPath)
        }
        return null
    }

    /**
     * Does nothing when the bean has no bitmap. Otherwise it deletes any existing file so the
     * write starts fresh, creates the file, and writes a PNG. PNG is lossless, so the quality
     * value 100 has no effect. If the file can't be created, the failure is only logged.
     */
    fun saveAppIcon(context: Context, appBean: QuickStartAppBean) {
        val bitmap = appBean.bitmap
        if (bitmap == null) return
        val iconPath =
            CachePathProvider.getCachePath(
                context,
                appBean.appPackName.replace(StringDecoder.decode(""), StringDecoder.decode(""))
            )
        if (FileUtils.isFileExists(iconPath)) {
            FileUtils.delete(iconPath)
        }
        val flag = FileUtils.createOrExistsFile(iconPath)
        if (flag) {
            val file = File(iconPath)
            // use closes the stream even when compress throws, which then propagates to the
            // caller.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } else {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + iconPath)
        }
    }

    fun getWeekdayName(): String {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        var weekdayName = ""
        // Maps today's DAY_OF_WEEK to one of seven labels; all seven Calendar constants are
        // covered.
        when (dayOfWeek) {
            Calendar.SUNDAY -> weekdayName = StringDecoder.decode("")
            Calendar.MONDAY -> weekdayName = StringDecoder.decode("")
            Calendar.TUESDAY -> weekdayName = StringDecoder.decode("")
            Calendar.WEDNESDAY -> weekdayName = StringDecoder.decode("")
            Calendar.THURSDAY -> weekdayName = StringDecoder.decode("")
            Calendar.FRIDAY -> weekdayName = StringDecoder.decode("")
            Calendar.SATURDAY -> weekdayName = StringDecoder.decode("")
        }
        return weekdayName
    }

    fun createUriDataIntent(): Intent {
        return Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")))
    }

    /**
     * The explicit component sends this intent to MyLauncherActivity in this app whatever the
     * action and category say, and the extra carries the WidgetFragment class name for the
     * receiving activity.
     */
    fun createWidgetIntent(): Intent {
        val pendingIntent =
            Intent(StringDecoder.decode("")) // 小组件点击后跳转的Activity
        pendingIntent.addCategory(StringDecoder.decode(""))
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        pendingIntent.putExtra(
            StringDecoder.decode(""),
            WidgetFragment::class.java.name
        )
        pendingIntent.component = ComponentName(
            MainApplication.Companion.getInstance().applicationContext.packageName,
            MyLauncherActivity::class.java.name
        )
        return pendingIntent
    }

    /**
     * The lint suppression covers the combined flag value set below.
     */
    @SuppressLint("WrongConstant")
    fun createComponentIntent(): Intent {
        val intent = Intent(StringDecoder.decode(""))
        intent.component = ComponentName(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    fun createComponentActionIntent(): Intent {
        val intent = Intent()
        intent.component = ComponentName(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.action = StringDecoder.decode("")
        return intent
    }

    fun createPackageIntent(): Intent {
        val intent = Intent(StringDecoder.decode(""))
        // setPackage limits resolution to activities of that one package.
        intent.setPackage(StringDecoder.decode(""))
        intent.action = StringDecoder.decode("")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        return intent
    }

    fun createDataIntent(): Intent {
        return Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")))
    }

    /**
     * Layout params sized the same way as captureViewBitmap, by the entity's category.
     */
    fun createLayoutParams(context: Context, lp: ConfigEntity): ViewGroup.LayoutParams {
        val widgetSize = getWidgetSize(context, lp)
        return ViewGroup.LayoutParams(widgetSize[0], widgetSize[1])
    }

    fun createLayoutParamsByName(context: Context, name: String): ViewGroup.LayoutParams {
        val size = getSizeByName(context, name)
        return ViewGroup.LayoutParams(size[0], size[1])
    }

    /**
     * Returns a width/height pair for a named size, which the callers here use as pixels.
     */
    fun getSizeByName(context: Context, name: String): IntArray {
        return WidgetSizeHelper.getDimenPair(context, name)
    }

    /**
     * Asks which app would handle a URI intent, then returns an intent for that app's launcher
     * activity, not for the URI itself. Returns null when nothing resolves or the app has no
     * launcher activity.
     */
    fun createUriIntent(): Intent? {
        val uri: Uri = Uri.parse(StringDecoder.decode(""))

        val pkg: String =
            resolvePackageName(Intent(StringDecoder.decode(""), uri))
        if (pkg.isEmpty()) {
            return null
        }
        return createLaunchIntent(pkg)
    }

    /**
     * 获取处理该 Uri 的应用启动Intent
     */
    fun resolveUriAppIntent(): Intent? {
        // Same resolve-then-launch pattern as createUriIntent, using its own URI and action.
        val uri: Uri = Uri.parse(StringDecoder.decode(""))

        val pkg: String =
            resolvePackageName(Intent(StringDecoder.decode(""), uri))
        if (pkg.isEmpty()) {
            return null
        }
        return createLaunchIntent(pkg)
    }

    /**
     * 获取相册启动Intent
     *
     * @return
     */
    fun createGalleryIntent(): Intent? {
        // Resolves the app that handles the external images content URI and returns an intent to
        // open that app's main screen.
        val pkg: String =
            resolvePackageName(
                Intent(
                    StringDecoder.decode(""),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            )
        if (pkg.isEmpty()) {
            return null
        }
        // 本地相册
        return createLaunchIntent(pkg)
    }


    /**
     * 获取默认处理该 action 的应用启动Intent
     *
     * @return
     */
    fun getDefaultAppIntent(): Intent? {
        // Resolves by action alone, then launches the resolved app's launcher activity, or returns
        // null if there is none.
        val pkg: String =
            resolvePackageName(
                Intent(
                    StringDecoder.decode("")
                )
            )
        if (pkg.isEmpty()) {
            return null
        }
        return createLaunchIntent(pkg)
    }

    /**
     * Same pattern as getDefaultAppIntent with a different action.
     */
    fun createDefaultIntent(): Intent? {
        val pkg: String =
            resolvePackageName(
                Intent(StringDecoder.decode(""))
            )
        if (pkg.isEmpty()) {
            return null
        }
        return createLaunchIntent(pkg)
    }

    /**
     * findLauncherActivity gives a class name; an empty one means no launchable activity, so null
     * is returned. Otherwise the intent names pkg/clz explicitly and adds NEW_TASK so it can be
     * started from the application context.
     */
    fun createLaunchIntent(pkg: String): Intent? {
        val clz = ShortcutsManager.findLauncherActivity(
            MainApplication.Companion.getInstance().applicationContext, pkg
        )
        if (clz.length <= 0) return null
        return Intent(StringDecoder.decode("")).addCategory(StringDecoder.decode(""))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setComponent(
                ComponentName(
                    pkg, clz
                )
            )
    }

    /**
     * MATCH_DEFAULT_ONLY only considers activities that declare CATEGORY_DEFAULT. When several
     * apps match and no default is chosen, resolveActivity returns the system resolver activity,
     * so the package returned may be the resolver's rather than one app's.
     */
    fun resolvePackageName(finalIntent: Intent): String {
        // 查询应该启动的包
        val resolveInfo =
            MainApplication.Companion.getInstance().applicationContext.packageManager.resolveActivity(
                finalIntent, PackageManager.MATCH_DEFAULT_ONLY
            )
        var finalPkg: String?
        // 如果有系统默认的app存在则不会为空，否则为null
        finalPkg = if (resolveInfo != null && resolveInfo.activityInfo != null) {
            resolveInfo.activityInfo.packageName
        } else {
            null
        }
        // null is turned into an empty string, which is why every caller checks isEmpty() rather
        // than null.
        if (finalPkg == null) return ""
        return finalPkg
    }

    fun getWidgetSize(context: Context, lp: ConfigEntity): IntArray {
        return getSizeByName(context, lp.category)
    }

    /**
     * Column span by widget code and index. For Grid_22, index 2 gives 2, index 3 gives 3,
     * anything else 4. For Grid_42, 4 gives 1, 5 gives 2, 6 gives 3, else 4. For Grid_44, 7 gives
     * 7, else 4. Any other code gives 4.
     */
    fun getGridSpan(lp: ConfigEntity, index: Int): Int {
        val `val` = lp.code
        if (`val` == WidgetType.Quick_Start_Grid_22.code) {
            return if (index == 2) 2 else if (index == 3) 3 else 4
        }
        if (`val` == WidgetType.Quick_Start_Grid_42.code) {
            return if (index == 4) {
                1
            } else {
                if (index == 5) {
                    2
                } else {
                    if (index == 6) 3 else 4
                }
            }
        }
        return if (`val` == WidgetType.Quick_Start_Grid_44.code) {
            if (index == 7) 7 else 4
        } else {
            4
        }
    }

    /**
     * 按路径加载图片到 ImageView，成功返回 true
     */
    fun setImageFromPath(path: String, view: ImageView): Boolean {
        // Paths with one prefix are parsed as a URI and turned into a file by UriUtils.uri2File;
        // others are decoded as plain file paths. Only an exception gives false, for example when
        // uri2File returns null. A missing or undecodable file gives a null bitmap, which clears
        // the image, and still returns true.
        var success = false
        try {
            view.setImageBitmap(
                if (path.startsWith(StringDecoder.decode(""))) {
                    BitmapFactory.decodeFile(UriUtils.uri2File(Uri.parse(path)).path)
                } else {
                    BitmapFactory.decodeFile(path)
                }
            )
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    /**
     * 获取微信(启动小程序跳转)意图页面
     */
    fun launchMiniProgram() {
        // Creates the WeChat API object with an app id and sends a request to open the release
        // build of a mini program. The return value of sendReq is not checked, and nothing is
        // reported to the caller.
        val iwxapi = WXAPIFactory.createWXAPI(
            MainApplication.Companion.getInstance().applicationContext,
            StringDecoder.decode("")
        )
        val req = WXLaunchMiniProgram.Req()
        req.userName = StringDecoder.decode("") // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        iwxapi.sendReq(req)
    }

    /**
     * Percentage of the month reached, counting today: day 15 of a 30-day month gives 15/30*100 =
     * 50.0, and the last day gives 100.0. toFloat() keeps the division from truncating.
     */
    val monthProgress: Float
        /**
         * 获取当前月份进度
         */
        get() {
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            return day.toFloat() / maxDay * 100
        }

    /**
     * Days left after today: the 31st of a 31-day month gives 0, and the 1st of a 30-day month
     * gives 29.
     */
    val daysRemainingInMonth: Int
        /**
         * 获取当前月份剩余天数
         */
        get() {
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            return maxDay - day
        }

    /**
     * Time until 23:59:59.999 on December 31 of the current year, as [days, hours, minutes], with
     * leftover seconds cut off. Example: December 30 at 22:00:00.000 is 1 day, 1 hour and 59.999
     * minutes away, giving [1, 1, 59].
     */
    val timeUntilYearEnd: IntArray
        /**
         * 获取距离年底剩余时间
         */
        get() {
            val today = Calendar.getInstance()
            val yearEnd = Calendar.getInstance()
            // Kotlin's indexed assignment calls Calendar.set(year, month, date, hourOfDay, minute,
            // second), so this sets the time to 23:59:59 on December 31; the next line sets the
            // milliseconds.
            yearEnd[today[Calendar.YEAR], Calendar.DECEMBER, 31, 23, 59] = 59
            yearEnd[Calendar.MILLISECOND] = 999
            val diffMillis = yearEnd.timeInMillis - today.timeInMillis
            // diffMillis is a Long, so the % and / stay in Long arithmetic; the constant
            // 86,400,000 fits in an Int.
            val days = (diffMillis / (24 * 60 * 60 * 1000)).toInt()
            val hours = ((diffMillis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)).toInt()
            val minutes = ((diffMillis % (60 * 60 * 1000)) / (60 * 1000)).toInt()
            return intArrayOf(days, hours, minutes)
        }

    /**
     * month is 1-based (1 is January), while Calendar.MONTH is 0-based, so a Calendar month needs
     * +1 first. Values outside 1–12 give an empty string.
     */
    fun getMonthName(month: Int): String {
        val months = mapOf(
            1 to StringDecoder.decode(""),
            2 to StringDecoder.decode(""),
            3 to StringDecoder.decode(""),
            4 to StringDecoder.decode(""),
            5 to StringDecoder.decode(""),
            6 to StringDecoder.decode(""),
            7 to StringDecoder.decode(""),
            8 to StringDecoder.decode(""),
            9 to StringDecoder.decode(""),
            10 to StringDecoder.decode(""),
            11 to StringDecoder.decode(""),
            12 to StringDecoder.decode("")
        )
        return months[month] ?: ""
    }


    val isPinWidgetSupported: Boolean
        get() {
            // Requires API 26 or higher, a Huawei or Oppo ROM or one whose name matches a fixed
            // string, and a launcher that accepts pin requests. The && short-circuits, so
            // isRequestPinAppWidgetSupported, which exists from API 26, is only called on O or
            // later.
            val appWidgetManager = AppWidgetManager.getInstance(MainApplication.Companion.getInstance())
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode(
                ""
            ) == RomUtils.getRomInfo().name) && appWidgetManager.isRequestPinAppWidgetSupported
        }


    fun setClickIntent(
        views: RemoteViews, context: Context,
        idRes: Int, requestCode: Int, intent: Intent?
    ) {
        // A null intent leaves the view without a click action.
        if (intent == null) return
        // requestCode tells PendingIntents apart: the same code with an equal intent reuses the
        // existing one, and FLAG_UPDATE_CURRENT replaces its extras with the new intent's.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(idRes, pendingIntent)
    }

    /**
     * 处理获取图片
     */
    fun pickImages(
        context: Context,
        maxSelect: Int,
        ratioX: Float,
        ratioY: Float,
        callback: PathCallback
    ) {
        // maxSelect of 1 switches the picker to single selection. Each chosen image goes through
        // startUCrop with the given aspect ratio.
        val isSingleSelect = maxSelect == 1
        PictureSelectorProvider.create(context)
            .openGallery(MediaTypes.ofImage())
            .maxSelectNum(maxSelect) // 最大图片选择数量 int
            .isCamera(false) // 是否显示拍照按钮 true or false
            .isPreview(true) // 是否打开预览选项 true or false
            .filterMaxFileSize((80 * 256).toLong())
            .selectionMode(if (isSingleSelect) PictureConfig.SINGLE else PictureConfig.MULTIPLE) // 单选 or 多选
            .imageEngine(EngineProvider.create())
            .setCropEngine(CropEngine { fragment: Fragment?, source: Uri?, destination: Uri?, ratios: ArrayList<String>?, requestCode: Int ->
                startUCrop(ratioX, ratioY, fragment, source, destination, ratios, requestCode)
            })
            .forResult(object : OnResultCallback<LocalMedia>
            {
                // Cancelling does nothing, so the callback is not called.
                override fun onCancel() {
                }

                // A null result also skips the callback. Otherwise each item's availablePath is
                // collected, empty paths are dropped, and the list passed on may be empty.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null) return

                    val mSelectPathList: List<String> = result.map { media ->
                        media.availablePath
                    }
                    val filterMultiSelectList = mSelectPathList.filter { path -> path.isNotEmpty() }
                    callback.onPathsSelected(filterMultiSelectList)
                }
            })
    }

    /**
     * Returns without cropping if the fragment, source or destination is null. The requested ratio
     * is inserted first in the list, labelled with its integer parts: 16f and 9f give "16:9",
     * while 4.5f is labelled "4" but kept as 4.5.
     */
    private fun startUCrop(
        ratioX: Float,
        ratioY: Float,
        fragment: Fragment?,
        source: Uri?,
        destination: Uri?,
        ratios: ArrayList<String>?,
        requestCode: Int
    ) {
        if (fragment == null) return
        if (source == null) return
        if (destination == null) return
        val uCrop = UCropHelper.of(source, destination, ratios)
        val aspectRatioList = UCropHelper.AspectRatioList()
        aspectRatioList.add(
            0,
            AspectRatio("${ratioX.toInt()}:${ratioY.toInt()}", ratioX, ratioY)
        )
        uCrop.setAspectRatioList(aspectRatioList)
        uCrop.setImageLoader(object : ImageLoader {
            override fun loadBitmap(
                context: Context?,
                uri: Uri?,
                width: Int,
                height: Int,
                listener: ImageLoader.Callback2<Bitmap?>?
            ) {
            }

            // Any null argument skips loading; otherwise Glide loads the path into the view.
            override fun displayImage(context: Context?, path: String?, view: ImageView?) {
                if (context == null) return

                if (path == null) return

                if (view == null) return

                com.bumptech.glide.Glide.with(context).load(path).into(view)
            }
        })
        // Starting through the fragment sends the crop result back to that fragment under
        // requestCode.
        uCrop.start(fragment.requireContext(), fragment, requestCode)
    }

    fun createParsedUriIntent(): Intent {
        return Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")))
    }

    /**
     * 检测rom版本
     */
    fun getRomVersion(): String {
        // On Huawei, if checkSystemProperty passes, the reflected property value is used with a
        // prefix. Otherwise the choice goes by brand: Huawei and Oppo get prefixed versions,
        // Xiaomi's is first trimmed by extractVersionNumber, and vivo's is used as is. Any other
        // ROM gives an empty string.
        if (RomUtils.isHuawei() && checkSystemProperty()) {
            return StringDecoder.decode("") + readSystemProperty()
        }

        var romVersion = ""
        val romInfo = RomUtils.getRomInfo()
        when {
            RomUtils.isHuawei() -> {
                romVersion = StringDecoder.decode("") + romInfo.getVersion()
            }
            RomUtils.isXiaomi() -> {
                romVersion = StringDecoder.decode("") + extractVersionNumber(romInfo.getVersion())
            }
            RomUtils.isOppo() -> {
                romVersion = StringDecoder.decode("") + romInfo.getVersion()
            }
            RomUtils.isVivo() -> {
                romVersion = romInfo.getVersion()
            }
        }
        return romVersion
    }

    /**
     * 读取系统配置名称
     */
    private fun readSystemProperty(): String {
        // Looks up a class by name and calls a no-argument static method through reflection; the
        // receiver passed to invoke is ignored for static methods. A missing class or method, a
        // null result or a non-String result throws, and that gives an empty string.
        return try {
            val forName = Class.forName(StringDecoder.decode(""))
            val method: Method = forName.getMethod(StringDecoder.decode(""))
            method.invoke(forName) as String
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 检测系统属性是否存在（防止存在兼容问题）
     */
    private fun checkSystemProperty(): Boolean {
        // True only when the reflected static method returns a value equal to the expected string;
        // any exception gives false.
        var isExist = false
        try {
            val forName: Class<*> =
                Class.forName(StringDecoder.decode(""))
            val method: Method = forName.getMethod(
                StringDecoder.decode("")
            )
            isExist = StringDecoder.decode("") == method.invoke(forName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isExist
    }

    /**
     * 提取小米系统版本号
     */
    private fun extractVersionNumber(version: String): String {
        // Takes capture group 1 of the first match, splits it with a second pattern and returns
        // the first piece. If nothing matches or the group is absent, the result is an empty
        // string. A limit of 0 means no limit.
        val matcher = Pattern.compile(StringDecoder.decode("")).matcher(version)
        if (!matcher.find()) return ""
        val numericPart = matcher.group(1) ?: return ""
        val parts = Regex(StringDecoder.decode("")).split(numericPart, 0)
        return if (parts.isNotEmpty()) parts[0] else ""
    }

    /**
     * Gets the picked image paths with empty ones removed. It is not called on cancel or on a null
     * result.
     */
    interface PathCallback {
        /**
         * 返回图片路径
         */
        fun onPathsSelected(pathList: List<String>)
    }
}
