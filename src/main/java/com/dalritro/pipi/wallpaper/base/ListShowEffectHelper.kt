/*
 * Shows or hides a Lottie view by the bean's effect code; both names run the same code.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * Plays a list item's show effect: the Lottie animation named by the bean's effect code, hidden when it has none.
 */
object ListShowEffectHelper {

    fun applyEffect(view: LottieAnimationView?, item: BaseBean) {
        view ?: return
        val code = item.effectCode
        // With no code, the view is stopped and takes no layout space.
        if (code.isNullOrEmpty()) {
            view.cancelAnimation()
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // A load that fails hides the view again instead of leaving it blank.
        view.setFailureListener { view.visibility = View.GONE }
        // Lottie's setAnimation(String) loads the code as an asset file name.
        view.setAnimation(code)
        view.playAnimation()
    }

    fun applyShowEffect(view: LottieAnimationView?, item: BaseBean) = applyEffect(view, item)
}
