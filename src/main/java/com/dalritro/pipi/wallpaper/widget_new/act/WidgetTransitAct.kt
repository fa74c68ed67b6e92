/*
 * A blank activity that routes an incoming intent elsewhere. It opens WidgetDetailAct with the
 * entity and widget ids when MainActivity reports that it is running, and otherwise restarts
 * MyLauncherActivity in a fresh task. onCreate and onNewIntent both pass through handleIntent, and
 * each route finishes this activity with no transition animation.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.ConfigEntity
import unnamed.StringDecoder

class WidgetTransitAct: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent is ignored, and the activity stays open.
        val localIntent = intent ?: return
        val host = window.decorView
        // Routing is posted to the decor view, so it runs after onCreate or onNewIntent has
        // returned rather than inside them.
        host.post {
            routeIntent(localIntent, this)
        }
    }

    companion object {
        fun createIntent(context: Context, type: Int, configEntity: ConfigEntity): Intent {
            val intent = Intent(context, WidgetTransitAct::class.java)
            intent.putExtra(StringDecoder.decode(""), configEntity.id)
            intent.putExtra(StringDecoder.decode(""), type)
            // NEW_TASK lets the intent be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        private fun routeIntent(decodedIntent: Intent, activity: Activity) {
            if (MainActivity.isMainRunning()) {
                // Both ids fall back to -1 when their extras are missing.
                val entityId = decodedIntent.getIntExtra(StringDecoder.decode(""), -1)

                val appWidgetId = decodedIntent.getIntExtra(StringDecoder.decode(""), -1)
                val intent =
                    Intent(activity, WidgetDetailAct::class.java)
                intent.putExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )

                intent.putExtra(StringDecoder.decode(""), entityId)
                intent.putExtra(StringDecoder.decode(""), appWidgetId)

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Closes any WidgetDetailAct already open, without its exit animation, so only the
                // one started next remains.
                ActivityUtils.finishActivity(WidgetDetailAct::class.java, false)
                activity.startActivity(intent)
                // Passing 0 for both animations suppresses the switch animation, so this blank
                // screen is not seen.
                activity.overridePendingTransition(0, 0)
                activity.finish()
            } else {
                val intent = Intent(activity, MyLauncherActivity::class.java)
                // Combined with NEW_TASK, CLEAR_TASK empties the task before the launcher activity
                // starts, so that activity becomes the task's root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
        }
    }
}
