/*
 * The two buttons map to EventType values: close reports BACK and tvCourse reports COURSE. The
 * caller decides what each choice means.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback3

/** Asks a user who leaves the decoration's permission page to stay: leave anyway, or watch the course. */
class RetainUser4DecoratePermissionDialog(
    context: Context,
    private val callback: ResultCallback3<EventType>
) : BaseCenterPopupView(context) {

    enum class EventType { BACK, COURSE }

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_for_decorate_view

    override fun initView() {
        findViewById<View>(R.id.close).setOnClickListener { choose(EventType.BACK) }
        findViewById<View>(R.id.tvCourse).setOnClickListener { choose(EventType.COURSE) }
    }

    private fun choose(type: EventType) {
        // Dismisses before reporting, so nothing the callback opens is covered by this dialog.
        dismiss()
        callback.call(type)
    }
}
