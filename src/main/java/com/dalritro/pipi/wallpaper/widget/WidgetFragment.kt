/*
 * Builds the widget entry screen, where nine tappable rows each open the widget detail screen with
 * their own type number and a separate row opens the course screen. loadData attaches all the
 * click handlers. openDetail puts the type and a display name derived from it into the intent,
 * logs an analytics event with that name, then starts the detail activity.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_widget.*
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 桌面插件入口
 */
class WidgetFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_widget

    override fun loadData() {
        super.loadData()

        // Rows ll1 to ll9 pass types 1 to 9 in the same order, so a new row needs both a view in
        // fragment_widget and its own number here.
        ll1.setOnClickListener {
            openDetail(1)
        }

        ll2.setOnClickListener {
            openDetail(2)
        }

        ll3.setOnClickListener {
            openDetail(3)
        }

        ll4.setOnClickListener {
            openDetail(4)
        }

        ll5.setOnClickListener {
            openDetail(5)
        }

        ll6.setOnClickListener {
            openDetail(6)
        }

        ll7.setOnClickListener {
            openDetail(7)
        }

        ll8.setOnClickListener {
            openDetail(8)
        }

        ll9.setOnClickListener {
            openDetail(9)
        }

        llCourse.setOnClickListener {
            startActivity(Intent(requireContext(), WidgetCourseAct::class.java))
        }
    }

    private fun openDetail(type: Int) {
        val intent = Intent(requireContext(), WidgetDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), type)
        // Types 1 and 2 share one name and so do 3 and 4, while 5 to 9 each get their own; any
        // other value falls to the else branch, although this fragment only passes 1 to 9.
        val name = when (type) {
            1, 2 -> StringDecoder.decode("")
            3, 4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            7 -> StringDecoder.decode("")
            8 -> StringDecoder.decode("")
            9 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        intent.putExtra(StringDecoder.decode(""), name)
        // The event is logged before startActivity and carries the same name that was put into the
        // intent.
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                name
            )
        )
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
