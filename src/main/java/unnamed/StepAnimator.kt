/*
 * Moves a pointer container through a repeating cycle of screen positions. Each step either places
 * the container at a fraction of the screen or animates it toward the next step's position. A
 * main-looper handler then notifies the listener and schedules the next step, and this repeats
 * until stop. start3 supplies the container and listener before the loop begins.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

class StepAnimator {

    data class SwipeConfig(
        val isTouch: Boolean,
        val x: Float,
        val y: Float,
        val radio: Float = 0.28f,
        val speed: Int = 11
    )

    private var listener: StepListener? = null
    private var duration = 500L
    private var stepIndex = 0
    /** 指针容器 */
    private var container: ViewGroup? = null
    /**
     * Touch entries alternate with moves. A move animates toward the following entry, so index 1
     * slides toward index 2's position, 0.7 of the width and 0.5 of the height.
     */
    private val steps = arrayListOf(
        SwipeConfig(true, 0.3f, 0.33f, 0.2f, 15),
        SwipeConfig(false, 0.3f, 0.33f),
        SwipeConfig(true, 0.7f, 0.5f, 0.2f, 15),
        SwipeConfig(false, 0.7f, 0.5f),
        SwipeConfig(true, 0.3f, 0.67f, 0.2f, 15),
        SwipeConfig(false, 0.3f, 0.67f)
    )
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Reports the step that just ran, then schedules the next one after duration.
            val step = msg.obj as SwipeConfig
            listener?.onStepChanged(step)
            startStep(duration)
        }
    }

    private fun startStep(delay: Long) {
        val currentStep = steps[stepIndex % steps.size]
        // Advances the shared index, and the modulo wraps it so that index 5 is followed by 0.
        // start3 never resets the index, so a restart resumes partway through the cycle.
        val nextStep = steps[++stepIndex % steps.size]
        container?.apply {
            if (currentStep.isTouch) {
                x = currentStep.x * ScreenUtils.getScreenWidth()
                y = currentStep.y * ScreenUtils.getScreenHeight()
            } else {
                postDelayed({
                    animate().apply {
                        translationX(nextStep.x * ScreenUtils.getScreenWidth())
                        translationY(nextStep.y * ScreenUtils.getScreenHeight())
                        setDuration(this@StepAnimator.duration)
                    }.start()
                }, delay)
            }
        }

        handler.sendMessageDelayed(handler.obtainMessage(0x1000, currentStep), delay)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        container?.visibility = View.GONE
    }

    /**
     * Shows the container and runs the first step with no delay, 500 ms after the call.
     */
    fun start3(container: ViewGroup, listener: StepListener) {
        this.container = container
        this.listener = listener
        container.postDelayed({
            container.visibility = View.VISIBLE
            startStep(0)
        }, 500)
    }

    interface StepListener {
        fun onStepChanged(step: SwipeConfig)
    }
}
