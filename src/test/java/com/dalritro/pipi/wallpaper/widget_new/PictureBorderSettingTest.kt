/*
 * Puts a PictureBorderSelectView in a real activity, binds it to a default frame setting and taps
 * the second frame in its list. It then checks the setting that the tap writes and how
 * BorderSetter draws a named frame onto an ImageView. The selection listener is counted to show
 * that one tap reports exactly once.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PictureBorderSelectView
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BorderSetter
import unnamed.ConfigEntity

/** The photo widgets' frame setting writes the chosen frame, which the widget then draws on its frame layer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureBorderSettingTest {

    @Test
    fun choosingAFrameWritesItIntoTheSettingAndTheWidgetDrawsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PictureBorderSelectView(activity)
        activity.setContentView(view)
        // The view is given this same setting object, so the assert after the click reads what the
        // view wrote into it.
        val setting = EditConfig.PictureBorder(PictureBorderBean.createDefault())
        view.setBorder(setting)
        var chosen = 0
        view.listener = PictureBorderSelectView.OnBorderSelectedListener { chosen++ }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Nothing lays the list out in a plain test. Measuring it 1080 pixels wide and laying it
        // out creates the item views, so position 1 has a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Position 1 of the list holds the Christmas frame.
        assertEquals(PictureBorderEnum.Christmas.borderName, setting.borderBean.borderName)
        assertEquals(1, chosen)
        val frameLayer = ImageView(activity)
        BorderSetter.setBorder(frameLayer, ConfigEntity(), setting.borderBean.borderName)
        assertNotNull(frameLayer.drawable)
        // Passing the default frame name removes the frame, leaving the layer with no drawable.
        BorderSetter.setBorder(frameLayer, ConfigEntity(), PictureBorderBean.DEFAULT_BORDER_NAME)
        assertNull(frameLayer.drawable)
    }
}
