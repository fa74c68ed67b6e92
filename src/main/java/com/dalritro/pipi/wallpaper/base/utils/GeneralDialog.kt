/*
 * The builder-style setters only store the title, content, mode and listener. onCreate copies them
 * into the layout once, so they must be set before the popup is shown. Either button calls its
 * listener method, if there is a listener, and then dismisses the dialog.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** A confirm dialog (layout_dialog_general): title, content, a left and a right button. */
class GeneralDialog(context: Context) : BaseCenterPopupView(context) {

    /** How the content lines up. */
    enum class Mode { CENTER, LEFT }

    interface ActionListener {
        fun rightClick()

        fun leftClick()
    }

    private var title = ""
    private var content = ""
    /**
     * Kept as a string; only Mode.LEFT.name aligns the content to the start, and any other value
     * centers it.
     */
    private var mode = Mode.CENTER.name
    private var listener: ActionListener? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun setContent(content: String) = apply { this.content = content }

    fun setMode(mode: String) = apply { this.mode = mode }

    fun setActionListener(listener: ActionListener) = apply { this.listener = listener }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_general

    /**
     * The screen width less 48dp: for example, 1080px at density 3 gives 1080 − 144 = 936px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvGeneralTitle).text = title
        findViewById<TextView>(R.id.tvGeneralContent).text = content
        findViewById<TextView>(R.id.tvGeneralContent).gravity = if (mode == Mode.LEFT.name) Gravity.START else Gravity.CENTER
        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            // The listener runs before dismiss; with no listener set, the button only closes the
            // dialog.
            listener?.leftClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            listener?.rightClick()
            dismiss()
        }
    }
}
