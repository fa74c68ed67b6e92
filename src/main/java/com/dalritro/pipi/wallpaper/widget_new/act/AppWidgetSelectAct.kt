/*
 * Hosts a picker screen tied to one app widget id. The id and a title key come from intent extras.
 * loadFromIntent reads them on the first load and again in onNewIntent, and each time it replaces
 * whatever fragment sits in flContainer. The activity is registered with EventBus from initData
 * until onDestroy. When a WidgetPinEvent carries the current target id, it starts a new-task
 * intent and finishes. The close and guide buttons log a tracking event before acting.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import unnamed.WidgetPinEvent
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.WidgetSizeHelper

class AppWidgetSelectAct : BaseActivity() {

    /**
     * Stays -1 until an intent is loaded, so pin events are only matched against a real id after
     * loadFromIntent runs.
     */
    private var targetId = -1
    private var currentFragment: BaseFragment? = null

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetPinEvent) {
        // Compares against the latest loaded id, so a newer intent delivered through onNewIntent
        // changes which pin event closes this screen.
        if (event.getWidgetId() == targetId) {
            val intent = Intent(StringDecoder.decode(""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(StringDecoder.decode(""))
            startActivity(intent)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        loadFromIntent(intent)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""),
                EventTracker3.buildParams(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")))
            finish()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            EventTracker3.track(StringDecoder.decode(""),
                EventTracker3.buildParams(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")))
            PageNavigator.navigate(this)
        }
    }


    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        val intent = getIntent()
        intent ?: return
        loadFromIntent(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_widget_select
    }

    private fun loadFromIntent(intent: Intent) {
        EventTracker3.track(StringDecoder.decode(""),
            EventTracker3.buildParams(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")))
        // A missing id extra defaults to 0, which then becomes targetId and is also handed to the
        // fragment.
        val widgetId = intent.getIntExtra(StringDecoder.decode(""), 0)
        targetId = widgetId
        // A missing title extra falls back to a decoded default key, so titleKey is never null
        // below.
        val titleKey = intent.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        val title = WidgetSizeHelper.resolveAlternateKey(titleKey)
        findViewById<TextView>(R.id.tvTitle).text = title
        val fragment = supportFragmentManager.beginTransaction()
        // Removing the previous fragment in the same transaction that adds the new one keeps only
        // one fragment in flContainer across repeated intents.
        val current = currentFragment
        current?.let {
            fragment.remove(it)
        }
        // If titleKey equals the decoded constant, a category list is shown with the widget id as
        // its selected position. For example, an id of 7 gives selectedPosition 7. Any other key
        // opens MyWidgetFragment for that source in edit mode.
        val curr = if (titleKey == StringDecoder.decode("")) {
            WidgetCategoryFragment().apply {
                setCategoryCode(StringDecoder.decode(""))
                superWidgetEdit = true
                selectedPosition = widgetId
            }
        } else {
            //进入编辑模式
            MyWidgetFragment().apply {
                source = titleKey
                appWidgetId = widgetId
                enterEditMode()
            }
        }
        currentFragment = curr
        fragment.add(R.id.flContainer, curr)
        fragment.commit()
    }

    companion object {
        @JvmField
        val EXTRA_TITLE: String = StringDecoder.decode("")

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers without an activity context, such as a widget
         * provider, start this screen.
         */
        fun newIntent(context: Context, id: Int, title: String): Intent {
            val intent = Intent(context, AppWidgetSelectAct::class.java)
            intent.putExtra(StringDecoder.decode(""), id)
            intent.putExtra(StringDecoder.decode(""), title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
