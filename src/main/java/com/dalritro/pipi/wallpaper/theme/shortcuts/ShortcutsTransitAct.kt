/*
 * Launches another app's component whose package and class names arrive as intent extras, then
 * stays behind as a blank screen. Both onCreate and onNewIntent go through handleIntent, which
 * posts the launch to the decor view; launchComponent then reads the two extras and starts the
 * target. A map-backed cache stores findViewById results for reuse.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import java.util.LinkedHashMap

class ShortcutsTransitAct : Activity() {
    /**
     * Entries stay until clearViewCache is called, so a view replaced by a new layout is still
     * returned from here.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Defers the launch until the decor view has been laid out
    private fun handleIntent(intent: Intent?) {
        window.decorView.post {
            // Each delivered intent posts its own launch, so a quick onNewIntent queues a second
            // launch rather than replacing the first.
            launchComponent(intent, this)
        }
    }

    companion object{
        private fun launchComponent(intent: Intent?, act: ShortcutsTransitAct) {
            val t = Tag
            t.logDefault(StringDecoder.decode(""))
            
            val packageName = intent?.getStringExtra(StringDecoder.decode(""))
            val componentName = intent?.getStringExtra(StringDecoder.decode(""))
            
            // Both extras are required; if either is absent, nothing starts and this activity
            // stays open.
            if (packageName == null || componentName == null) return

            Intent(StringDecoder.decode("")).apply {
                addCategory(StringDecoder.decode(""))
                // Replaces all flags, so the target opens in a task of its own.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component = ComponentName(packageName, componentName)
                t.logDefault(StringDecoder.decode(""))
                act.startActivity(this)
                // Must follow startActivity, since it only affects the transition just started;
                // zeros turn the animation off.
                act.overridePendingTransition(0, 0)
                t.logDefault(StringDecoder.decode(""))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun findCachedView(id: Int): View? {
        // A null lookup is not stored, so a missing id is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
