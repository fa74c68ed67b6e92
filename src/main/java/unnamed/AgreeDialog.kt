/*
 * Shows a title-less, centered dialog whose text is a decoded prefix followed by the app name,
 * with a left and a right button. A Builder collects two optional click callbacks and the
 * outside-touch cancel flag, and create() hands the builder to the private constructor, which
 * copies those values once. onCreate inflates the layout, fills the text, applies the cancel flag
 * and wires the buttons. onStart styles the window and fixes its width. Each button runs its
 * callback if one is set, logs an event through EventTracker3, then dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

/**
 * Only Builder.create() can construct this class, and the builder's values are read here once, so
 * later changes to the builder do not reach an existing dialog.
 */
class AgreeDialog private constructor(context: Context, builder: Builder) : Dialog(context) {

    private val leftClickListener: ButtonClickListener? = builder.getLeftListener()
    private val rightClickListener: ButtonClickListener? = builder.getRightListener()

    private var appContext = context
    private var canceledOnTouchOutside = builder.isCanceledOnTouchOutside()

    /**
     * Assigned in onCreate, so reading it before the dialog is first created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var agreeView: View

    init {
        // create() passes the builder's own context as the constructor argument, so this
        // assignment yields the same context.
        this.appContext = builder.getContext()
    }

    interface ButtonClickListener {
        fun onClick()
    }

    /**
     * The with* methods return the builder for chaining, while the set* methods change the same
     * fields without returning it; by default there are no listeners and the cancel flag is false.
     */
    class Builder(private val context: Context) {
        private var leftListener: ButtonClickListener? = null
        private var rightListener: ButtonClickListener? = null
        private var canceledOnTouchOutside = false

        fun getContext(): Context{
            return context
        }

        fun withLeftListener(listener: ButtonClickListener?): Builder {
            this.leftListener = listener
            return this
        }

        fun getLeftListener(): ButtonClickListener? {
            return leftListener
        }

        fun setLeftListener(listener: ButtonClickListener?) {
            this.leftListener = listener
        }


        fun withRightListener(listener: ButtonClickListener?): Builder {
            this.rightListener = listener
            return this
        }

        fun getRightListener(): ButtonClickListener? {
            return rightListener
        }

        fun setRightListener(listener: ButtonClickListener?) {
            this.rightListener = listener
        }

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }
        fun isCanceledOnTouchOutside(): Boolean {
            return canceledOnTouchOutside
        }
        /**
         * Each call makes a new dialog, and all of them share the same listener instances.
         */
        fun create(): AgreeDialog {
            return AgreeDialog(context, this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 隐藏title的标题栏

        agreeView = LayoutInflater.from(context).inflate(com.wallpaper.sxbz.R.layout.layout_dialog_agree, null)
        setContentView(agreeView)

        val cs = context.getString(com.qq.e.R.string.app_name)

        val s = StringDecoder.decode("") + cs

        agreeView.findViewById<TextView>(R.id.tvContent).text = s

        // This applies the flag captured from the builder, so the outside-touch default is false
        // unless the builder set it.
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        bindClickListeners()
    }

    /**
     * This runs each time the dialog is shown, so the window styling is reapplied on every show.
     */
    override fun onStart() {
        super.onStart()

        window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(dev.utils.R.color.transparent)
            setWindowAnimations(com.wallpaper.sxbz.R.style.vh) // 添加动画
            windowManager?.apply {
                val windowParams = window!!.attributes
                val displayMetrics = DisplayMetrics()
                defaultDisplay.getRealMetrics(displayMetrics)
                // 316 dp is converted to pixels, so at density 3.0 the width becomes 948 px, while
                // the height is left as the window's default.
                windowParams.width = ConvertUtils.dp2px(316f)
                // Assigning the attributes back is what pushes the new width to the window.
                window!!.attributes = windowParams
            }
        }
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            // The callback runs first and is skipped when null, then the event is logged, then the
            // dialog is dismissed.
            leftClickListener?.onClick()

            EventTracker3.logEvent(StringDecoder.decode(""),
                EventTracker3.buildEventParams(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""))
            )

            dismiss()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // This follows the same order as the left button: callback, then event log, then
            // dismiss.
            rightClickListener?.onClick()

            EventTracker3.logEvent(StringDecoder.decode(""),
                EventTracker3.buildEventParams(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""))
            )

            dismiss()
        }
    }
}
