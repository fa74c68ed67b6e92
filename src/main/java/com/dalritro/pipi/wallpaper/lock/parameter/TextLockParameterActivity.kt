/*
 * Hosts the activity_text_lock_parameter layout with a parameter view. The view's close event
 * finishes the activity, and the view re-checks its permission hints each time the activity
 * becomes visible.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_text_lock_parameter.*

class TextLockParameterActivity : BaseActivity() {

    companion object Launcher{
        fun start(context: Context) {
            Intent(context, TextLockParameterActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_text_lock_parameter

    override fun initEvent() {
        parameterView?.setCloseEvent {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart rather than once at creation, so the hints update whenever the user
        // returns to this screen.
        parameterView?.refreshPermissionHints()
    }


}
