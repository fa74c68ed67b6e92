/*
 * Shows a preview of one home-screen widget, picked by an integer type and a title taken from the
 * launching intent, and lets the user add it. initData reads the extras and registers a broadcast
 * receiver, then updateViews logs an analytics event and fills in the title, the preview image and
 * the styled hint texts, and onNewIntent reloads the extras and runs updateViews again.
 * launchWidgetSetup either asks the system to pin the widget or opens WidgetCourseAct.
 * requestPinWidget maps the type to an AppWidget provider class and passes a broadcast
 * PendingIntent whose action the receiver listens for, so registration in initData and
 * unregistration in onDestroy must stay paired.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.EventTracker3
import unnamed.StringDecoder

class WidgetDetailActivity : BaseActivity() {
    companion object {
        @JvmField
        val EXTRA_WIDGET_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_TITLE = StringDecoder.decode("")
        /**
         * This action must be the same in the receiver's filter and in the pin callback intent, or
         * the callback broadcast is not delivered to the receiver.
         */
        private val ACTION_PIN_RESULT = StringDecoder.decode("")
    }

    /**
     * Defaults to 0 when the extra is absent. Values 1 to 9 pick the preview image and the
     * provider class.
     */
    var widgetType = 0
    var widgetTitle = ""
    /**
     * The single receiver instance is registered in initData and released in onDestroy.
     */
    private val receiver = AppWidgetBroadcastReceiver()

    override fun getLayoutId() = R.layout.activity_widget_detail

    override fun bindListeners() {
        super.bindListeners()
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { goToMainActivity() }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener { onSetWidgetAction() }
    }

    override fun initData() {
        super.initData()
        widgetType = intent.getIntExtra(EXTRA_WIDGET_TYPE, 0)
        widgetTitle = intent.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        registerReceiver(receiver, IntentFilter().apply { addAction(ACTION_PIN_RESULT) })
    }

    override fun updateViews() {
        super.updateViews()
        // The event carries widgetTitle as its content and fires on every updateViews, so each
        // onNewIntent logs it again.
        EventTracker3.instance.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.instance.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                content = widgetTitle
            )
        )
        findViewById<TextView>(R.id.tvTitle).text = widgetTitle
        updateWidgetImage()
        setupSpans()
    }

    private fun setupSpans() {
        // SpanUtils applies setForegroundColor to the segment appended just before it. Here only
        // the second piece is colored and the third stays plain, and in tv4 only the app name is
        // colored.
        SpanUtils.with(findViewById(R.id.tv2))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .create()
        SpanUtils.with(findViewById(R.id.tv4))
            .append(StringDecoder.decode(""))
            .append(resources.getString(R.string.app_name))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
    }

    private fun updateWidgetImage() {
        // Any type outside 1 to 9, including the default 0, leaves the ImageView showing whatever
        // image it already had.
        when (widgetType) {
            1 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_sim)
            2 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_simple)
            3 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_tech)
            4 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_tech)
            5 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_two_2)
            6 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_two_1)
            7 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_clock_1)
            8 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_calander)
            9 -> findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_scan)
        }
    }

    private fun onSetWidgetAction() {}

    private fun launchWidgetSetup() {
        if (Build.VERSION.SDK_INT >= 26) {
            // The system pin request is used only on Huawei, Oppo or a ROM whose name equals the
            // decoded constant. Every other device, and anything below API 26, gets the guide
            // screen instead.
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) {
                requestPinWidget()
            } else {
                openCourseActivity()
            }
        } else {
            openCourseActivity()
        }
    }

    private fun requestPinWidget() {
        // The check is repeated here because AppWidgetManager's pin APIs exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(AppWidgetManager::class.java)
            // For example, type 5 maps to AppWidget5. Type 1, 0 and any unmapped value all fall
            // back to AppWidget1.
            val provider = when (widgetType) {
                2 -> AppWidget2::class.java
                3 -> AppWidget3::class.java
                4 -> AppWidget4::class.java
                5 -> AppWidget5::class.java
                6 -> AppWidget6::class.java
                7 -> AppWidget7::class.java
                8 -> AppWidget8::class.java
                9 -> AppWidget9::class.java
                else -> AppWidget1::class.java
            }
            val component = ComponentName(this, provider)
            // If the launcher does not support pinning, callback stays null and no pin request is
            // made.
            val callback = if (manager.isRequestPinAppWidgetSupported) {
                // Because of the fixed request code 20001 and FLAG_UPDATE_CURRENT, a later request
                // reuses the same PendingIntent and replaces its title extra.
                PendingIntent.getBroadcast(this, 20001, Intent().apply {
                    action = ACTION_PIN_RESULT
                    putExtra(StringDecoder.decode(""), widgetTitle)
                }, PendingIntent.FLAG_UPDATE_CURRENT)
            } else null
            if (callback != null) {
                manager.requestPinAppWidget(component, null, callback)
            }
        }
    }

    private fun openCourseActivity() {
        startActivity(Intent(this, WidgetCourseAct::class.java))
    }

    /**
     * Both the title-bar back row and the back key route here, so leaving this screen always opens
     * MainActivity and finishes this one.
     */
    private fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onBackPressed() = goToMainActivity()

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent resets the type to 0 and the title to its default before the views are
        // refreshed.
        widgetType = intent?.getIntExtra(EXTRA_WIDGET_TYPE, 0) ?: 0
        widgetTitle = intent?.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        updateViews()
    }

    /**
     * This is a nested class rather than an inner one, so it holds no reference to the activity.
     * It shows a toast and logs an event, with the received string extra (empty if absent) as the
     * last parameter.
     */
    class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ToastUtils.showShort(StringDecoder.decode(""))
            val title = intent.getStringExtra(StringDecoder.decode("")) ?: ""
            EventTracker3.instance.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.instance.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    title
                )
            )
        }
    }
}
