/*
 * Provides an entry point to a move-integral dialog. bindClick makes a view visible and sets it to
 * open the dialog over the current top activity, logging an event when it binds and another on
 * each click. reportIntegralEvent builds a nested JSON object whose inner fields depend on the run
 * mode and include the class name of IntegralRewardHandler. It then passes that object as a string
 * to AdConfigManager. The dialog is shown through XPopup, and neither back presses nor outside
 * taps dismiss it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.mission.integral.MoveIntegralDialog
import com.lxj.xpopup.XPopup
import org.json.JSONObject

object IntegralDialogHelper {

    /**
     * This returns a constant false, so bindClick returns before logging anything or changing the
     * view.
     */
    fun isFeatureEnabled(): Boolean {
        return false
    }

    private fun onTopActivityClick(view: View) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The dialog goes over whichever activity is on top at click time, not necessarily the one
        // holding the clicked view.
        val topActivity = ActivityUtils.getTopActivity()
        showMoveIntegralDialog(topActivity)
    }

    fun bindClick(view: View) {
        if (!isFeatureEnabled()) {
            return
        }
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionName = StringDecoder.decode("")
            )
        )
        view.visibility = View.VISIBLE
        view.setOnClickListener { view -> onTopActivityClick(view) }
    }

    fun reportIntegralEvent(context: Context) {
        val jsonObject = JSONObject()
        val jsonObject1 = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        // The inner object is attached before it is filled. The outer object holds a reference to
        // it, so the entries added below still appear in the serialized string.
        jsonObject.put(StringDecoder.decode(""), jsonObject1)
        // Run mode 0 takes the first branch and any other value takes the second; each branch adds
        // one entry to the inner object.
        if (App.getRunMode() == 0) {
            jsonObject1.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            jsonObject1.put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        jsonObject1.put(StringDecoder.decode(""), true)
        jsonObject1.put(StringDecoder.decode(""), false)
        jsonObject1.put(StringDecoder.decode(""), true)
        jsonObject1.put(StringDecoder.decode(""), false)
        jsonObject1.put(StringDecoder.decode(""), IntegralRewardHandler::class.java.name)
        AdConfigManager.reportJson(context, jsonObject.toString())
    }

    fun showMoveIntegralDialog(activity: Activity) {
        // The builder receives the application context, while the dialog itself is constructed
        // with the activity.
        XPopup.Builder(activity.applicationContext)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(MoveIntegralDialog(activity))
            .show()
    }
}
