/*
 * Shows a bottom popup where the user picks two settings, whether voice is on and whether mode is
 * single (1) or multi (2), and then passes them to callBack. The fields voice and mode hold the
 * current choice. onShow paints both pairs of rows from those fields and wires the clicks. Each
 * option click sends an EventTracker3 event, then calls updateVoice or updateMode, which store the
 * value and restyle the pair. The set button dismisses the popup, writes !voice through
 * WallPaperModuleHelper.setGuideShown and invokes callBack(voice, mode), while the close button
 * only dismisses.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * callBack runs only from the set button, never from close, and it receives the values held when
 * set is pressed.
 */
class SetMultiWallpaperDialog(
    context: Context,
    var callBack: (voice: Boolean, mode: Int) -> Unit
) : BaseBottomPopupView(context) {

    /**
     * The starting value is the negation of WallPaperModuleHelper.shouldShowGuide(). For example,
     * if that returns true, the dialog opens with the no-voice row highlighted.
     */
    var voice = !WallPaperModuleHelper.shouldShowGuide()

    // 1 = single, any other value = multi
    var mode = 1

    override fun getImplLayoutId(): Int = R.layout.dialog_set_multi_wallaper

    override fun onCreate() {
        super.onCreate()
        // Sends one event when the popup is created, which happens before onShow paints or binds
        // anything.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun onShow() {
        super.onShow()
        // This runs on every show, so the rows reflect the stored fields, including choices made
        // during an earlier showing of the same instance.
        updateVoice(voice)
        updateMode(mode)
        // setOnClickListener replaces any earlier listener on each view, so binding again on every
        // show does not stack handlers.
        bindClicks()
    }

    private fun bindClicks() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick()
        }

        findViewById<ConstraintLayout>(R.id.clVoiceYes).setOnClickListener {
            onVoiceYesClick()
        }

        findViewById<ConstraintLayout>(R.id.clVoiceNo).setOnClickListener {
            onVoiceNoClick()
        }

        findViewById<ConstraintLayout>(R.id.clSingle).setOnClickListener {
            onSingleClick()
        }

        findViewById<ConstraintLayout>(R.id.clMulti).setOnClickListener {
            onMultiClick()
        }

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            onSetClick()
        }
    }

    private fun onCloseClick() {
        // Closing keeps no choice: nothing is persisted and callBack is not invoked.
        dismiss()
    }

    private fun onVoiceYesClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The event is sent before the state changes, and the state is then stored and restyled
        // through the same path onShow uses.
        updateVoice(true)
    }

    private fun onVoiceNoClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        updateVoice(false)
    }

    /**
     * Both rows are restyled on every call, so exactly one looks selected. The chosen row gets the
     * bg_white_c12_s1_common background and bg_common_button text, and the other gets the f4f5f6
     * background and black text.
     */
    private fun updateVoice(voice: Boolean) {
        this.voice = voice
        if (voice) {
            findViewById<ConstraintLayout>(R.id.clVoiceYes).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            findViewById<TextView>(R.id.tvVoiceYes).setTextColor(context.resources.getColor(R.color.bg_common_button))

            findViewById<ConstraintLayout>(R.id.clVoiceNo).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<TextView>(R.id.tvVoiceNo).setTextColor(context.resources.getColor(R.color.black))
        } else {
            findViewById<ConstraintLayout>(R.id.clVoiceYes).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<TextView>(R.id.tvVoiceYes).setTextColor(context.resources.getColor(R.color.black))

            findViewById<ConstraintLayout>(R.id.clVoiceNo).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            findViewById<TextView>(R.id.tvVoiceNo).setTextColor(context.resources.getColor(R.color.bg_common_button))
        }
    }

    private fun onSingleClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        updateMode(1)
    }

    private fun onMultiClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Clicks only ever store 1 or 2.
        updateMode(2)
    }

    private fun updateMode(mode: Int) {
        this.mode = mode
        // Any value other than 1 takes the multi branch. For example, mode 0 would highlight multi
        // while the field still holds 0.
        if (mode == 1) {
            findViewById<ConstraintLayout>(R.id.clSingle).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            findViewById<TextView>(R.id.tvSingle).setTextColor(context.resources.getColor(R.color.bg_common_button))

            findViewById<ConstraintLayout>(R.id.clMulti).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<TextView>(R.id.tvMulti).setTextColor(context.resources.getColor(R.color.black))
        } else {
            findViewById<ConstraintLayout>(R.id.clMulti).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            findViewById<TextView>(R.id.tvMulti).setTextColor(context.resources.getColor(R.color.bg_common_button))

            findViewById<ConstraintLayout>(R.id.clSingle).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<TextView>(R.id.tvSingle).setTextColor(context.resources.getColor(R.color.black))
        }
    }

    private fun onSetClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.createEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The popup is dismissed first, then the choice is persisted, and then callBack receives
        // the current field values.
        dismiss()
        // The inverse of voice is stored. For example, voice true stores false and voice false
        // stores true.
        WallPaperModuleHelper.setGuideShown(!voice)
        callBack.invoke(voice, mode)
    }
}
