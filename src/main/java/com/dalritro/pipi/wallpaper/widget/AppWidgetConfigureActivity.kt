package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.dalritro.pipi.wallpaper.databinding.AppWidget1ConfigureBinding
import unnamed.StringDecoder

/**
 * The configuration screen for the app widget.
 */
class AppWidgetConfigureActivity : Activity() {
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var editText: EditText
    private lateinit var binding: AppWidget1ConfigureBinding



    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)


    }

    private var clickListener = View.OnClickListener {
        val widgetText = editText.text.toString()
        val appWidgetManager = AppWidgetManager.getInstance(this)

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(StringDecoder.decode(""), appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

}
