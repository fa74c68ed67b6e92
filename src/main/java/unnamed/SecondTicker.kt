/*
 * Counts elapsed seconds on a java.util.Timer background thread. The count rises once immediately
 * and then every 1000 ms until stop cancels the timer.
 */
package unnamed

import java.util.Timer
import java.util.TimerTask

class SecondTicker {

    // 已计时的秒数
    private var c = 0
    private var timer = Timer()

    fun start(){
        timer.schedule(object : TimerTask() {
            override fun run() {
                c++
            }
        }, 0, 1000)
    }

    fun stop(){
        timer.cancel()
    }
}
