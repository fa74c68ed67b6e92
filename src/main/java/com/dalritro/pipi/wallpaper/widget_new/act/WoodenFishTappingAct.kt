/*
 * Runs a full-screen tapping screen. Each tap on the fish plays the chosen sound, scales the fish,
 * spawns an expanding ring and a rising line of text, and adds one to a counter. reportPageView
 * reads the launch extras, which set the sound, text and colour theme, before it sends the
 * page-view event. The theme step touches views, so it relies on reportPageView running after the
 * layout exists. onDestroy sends a second event carrying the tap total, and the companion builds
 * the launch intents.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import kotlinx.android.synthetic.main.activity_woodenfish_tapping.*

import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.WoodenFishSoundPlayer

/**
 * @description 电子木鱼
 */
class WoodenFishTappingAct : BaseActivity() {

    /**
     * One player instance is reused for every tap.
     */
    private val soundPlayer = WoodenFishSoundPlayer()
    private var sourceTag = StringDecoder.decode("")
    private var widgetType = ""
    /**
     * Crisp is kept when the sound extra is missing or matches no entry.
     */
    private var sound = WoodenFishSound.Crisp
    private var text = StringDecoder.decode("")

    /**
     * Counts taps since the screen was created; it is only reported in onDestroy and is not stored
     * anywhere else.
     */
    private var tapCount = 0

    override fun getLayoutId() = R.layout.activity_woodenfish_tapping

    override fun reportPageView() {
        // Extras are read first so that sourceTag and widgetType are filled before the event below
        // is built.
        readIntentExtras(intent)
        EventTracker3.decodeAndSend(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                value = StringDecoder.decode(""),
                sourcePage = when (sourceTag) {
                    // Matched against the companion constants; a tag equal to neither sends an
                    // empty label.
                    SOURCE_HOME -> StringDecoder.decode("")
                    SOURCE_DETAIL -> StringDecoder.decode("")
                    else -> ""
                },
                widgetType = widgetType,
            )
        )
    }

    override fun bindListeners() {
        // The base bindings run before this screen's own click handlers are set.
        super.bindListeners()
        ivClose.setOnClickListener { onCloseClicked() }
        flWoodenFish.setOnClickListener { onWoodenFishTapped() }
    }

    /**
     * Null extras become empty strings, so none of the fields ever holds null.
     */
    private fun readIntentExtras(intent: Intent) {
        val source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        val widgetType = intent.getStringExtra(EXTRA_WIDGET_TYPE) ?: ""
        val sound = intent.getStringExtra(EXTRA_SOUND_NAME) ?: ""
        val text = intent.getStringExtra(EXTRA_TEXT) ?: ""
        sourceTag = source
        this.widgetType = widgetType
        // Takes the first enum entry whose soundName equals the extra. An empty or unknown name
        // finds no entry and falls back to Crisp.
        this.sound = WoodenFishSound.values().firstOrNull { it.soundName == sound } ?: WoodenFishSound.Crisp
        this.text = text
        // Called here because the theme depends on the widgetType just read.
        applyThemeByWidgetType()
    }

    /**
     * Every call adds its own ring and text views, each with its own animator. Rapid taps
     * therefore overlap instead of restarting one animation.
     */
    private fun onWoodenFishTapped() {
        soundPlayer.playSound(this, sound)
        val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.widget_creativity_wooden_fish_scale)
        flWoodenFish.startAnimation(scaleAnimation)
        showWaveRipple()
        showFloatText()
        tapCount++
    }

    private fun showWaveRipple() {
        val waveView = View(this)
        waveView.setBackgroundResource(R.drawable.bg_woodenfish_tapping_waves)
        // A square of the 460dp dimension, centred in the waves container.
        val size = dimenPx(R.dimen.pipi_dp_460)
        val params = FrameLayout.LayoutParams(size, size)
        params.gravity = Gravity.CENTER
        waveView.layoutParams = params
        flWavesContainer.addView(waveView)

        val scaleXAnimator = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 0f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 1f, 0f)

        val animation = AnimatorSet()
        // The three animators share this 300 ms duration and one interpolator because they are
        // played together.
        animation.duration = 300L
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // Removing the ring when it finishes keeps the container from gaining a child on
                // every tap.
                flWavesContainer.removeView(waveView)
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}

        })
        animation.start()
    }

    private fun showFloatText() {
        val textView = AppCompatTextView(this)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The text starts at the bottom centre of its container.
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        textView.layoutParams = params
        textView.text = text
        textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        flWoodenFishText.addView(textView)

        // The end value is the negative of the container's height at the moment of the tap. For
        // example, a 300 px tall container gives an animation from 0 to -300.
        val translationAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), 0f, -flWoodenFishText.height * 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), 1f, 0f)
        val statingAnimation = AnimatorSet()
        statingAnimation.duration = 300L
        // The view is added at once with full opacity, so it stays still for 150 ms, animates for
        // 300 ms, and is removed about 450 ms after the tap.
        statingAnimation.startDelay = 150L
        statingAnimation.interpolator = AccelerateDecelerateInterpolator()
        statingAnimation.playTogether(translationAnimator, alphaAnimator)
        statingAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // As with the ring, the finished text view is dropped so the container does not
                // keep growing.
                flWoodenFishText.removeView(textView)
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        statingAnimation.start()
    }

    private fun onCloseClicked() {
        finish()
    }

    private fun applyThemeByWidgetType() {
        // Only the two WoodenFish2 codes get the second fish image. Any other value, including an
        // empty one, gets the first image.
        if (widgetType == WidgetType.Creativity_WoodenFish2_22.code || widgetType == WidgetType.Creativity_WoodenFish2_42.code) {
            container.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            ivWoodenFish.setImageResource(R.mipmap.img_widget_wooden_fish2_22_1)
        } else {
            container.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            ivWoodenFish.setImageResource(R.mipmap.img_widget_wooden_fish_22_1)
        }
    }

    override fun onDestroy() {
        // The tap total is sent before super.onDestroy, while the fields are still set.
        EventTracker3.decodeAndSend(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                value = tapCount.toString(),
                sourcePage = when (sourceTag) {
                    SOURCE_HOME -> StringDecoder.decode("")
                    SOURCE_DETAIL -> StringDecoder.decode("")
                    else -> ""
                },
                widgetType = widgetType,
            )
        )
        super.onDestroy()
    }

    companion object {

        @JvmField
        val SOURCE_HOME = StringDecoder.decode("")
        @JvmField
        val SOURCE_DETAIL = StringDecoder.decode("")

        @JvmField
        val EXTRA_SOURCE = StringDecoder.decode("")
        @JvmField
        val EXTRA_WIDGET_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOUND_NAME = StringDecoder.decode("")
        @JvmField
        val EXTRA_TEXT = StringDecoder.decode("")

        /**
         * Starts the screen directly from the given context. No sound is passed, so the sound
         * extra is left unset.
         */
        fun start(
            context: Context,
            source: String,
            widgetType: String,
            text: String,
        ) {
            val intent = Intent(context, WoodenFishTappingAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), source)
                putExtra(StringDecoder.decode(""), widgetType)
                putExtra(StringDecoder.decode(""), text)
            }
            context.startActivity(intent)
        }


        fun newIntent(
            context: Context,
            source: String,
            widgetType: String,
            text: String,
        ): Intent {
            // Carries the same extras as start. FLAG_ACTIVITY_NEW_TASK lets a context that is not
            // an activity launch the returned intent.
            val intent = Intent(context, WoodenFishTappingAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), source)
                putExtra(StringDecoder.decode(""), widgetType)
                putExtra(StringDecoder.decode(""), text)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
