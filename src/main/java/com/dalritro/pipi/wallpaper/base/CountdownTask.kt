/*
 * On each timer tick, decrements PayManager's shared countdown and pushes the new title and
 * subtitle to its callback, sending empty texts once the count drops below 1.
 */
package com.dalritro.pipi.wallpaper.base

import java.util.TimerTask

class CountdownTask : TimerTask() {
    override fun run() {
        PayManager.countdown--
        if (PayManager.countdown < 1) {
            PayManager.callback?.onCountdown("", "")
        } else {
            PayManager.callback?.onCountdown(
                PayManager.countdownTitle(PayManager.countdown),
                PayManager.countdownSubtitle(PayManager.countdown)
            )
        }
    }
}
