package unnamed

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 使用指定时间来启动Timer定时器（固定频率）
 * @param name 名称，为null时不指定名称
 * @param daemon 是否为守护线程，默认为false
 * @param startAt 启动的时间
 * @param period 定时间隔
 * @param action 定时器任务
 * @return Timer 定时器
 */
inline fun startFixedRateAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).also { it.scheduleAtFixedRate(createTask(action), startAt, period) }

/**
 * 使用指定时间来启动Timer定时器
 * @param name 名称，为null时不指定名称
 * @param daemon 是否为守护线程，默认为false
 * @param startAt 启动的时间
 * @param period 定时间隔
 * @param action 定时器任务
 * @return Timer 定时器
 */
inline fun startAt(
    name: String? = null,
    daemon: Boolean = false,
    startAt: Date,
    period: Long,
    noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).also { it.schedule(createTask(action), startAt, period) }

/**
 * 使用指定延迟来启动Timer定时器（固定频率）
 * @param name 名称，为null时不指定名称
 * @param daemon 是否为守护线程，默认为false
 * @param delay 开始执行的延迟偏移时间
 * @param period 定时间隔
 * @param action 定时器任务
 * @return Timer 定时器
 */
inline fun startFixedRateDelayed(
    name: String? = null,
    daemon: Boolean = false,
    delay: Long=0L,
    period: Long,
    noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).also { it.scheduleAtFixedRate(createTask(action), delay, period) }

/**
 * 使用指定延迟来启动Timer定时器
 * @param name 名称，为null时不指定名称
 * @param daemon 是否为守护线程，默认为false
 * @param delay 开始执行的延迟偏移时间
 * @param period 定时间隔
 * @param action 定时器任务
 * @return Timer 定时器
 */
inline fun startDelayed(
    name: String? = null,
    daemon: Boolean = false,
    delay: Long=0L,
    period: Long,
    noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).also { it.schedule(createTask(action), delay, period) }

/**
 * 创建Timer定时器，名称为null时创建不带名称的定时器
 * @param name 名称
 * @param daemon 是否为守护线程
 */
@PublishedApi
internal fun newTimer(name: String?, daemon: Boolean): Timer =
    if (name == null) Timer(daemon) else Timer(name, daemon)

/**
 * 创建一个定时器任务
 * @param action 任务执行时调用的操作
 */
inline fun createTask(noinline action: (TimerTask) -> Unit) = object : TimerTask() {
    override fun run() {
        action(this)
    }
}

/**
 * 计时器安排一个任务
 * @param time Date 启动时间
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleAt(time: Date, noinline action: (TimerTask) -> Unit) = createTask(action)
    .also { schedule(it, time) }

/**
 * 计时器安排任务
 * @receiver Timer 计时器
 * @param time Date 时间
 * @param period Long 周期
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleAtPeriod(time: Date, period: Long, noinline action: (TimerTask) -> Unit)
        = createTask(action).also { schedule(it, time, period) }

/**
 * 计时器按固定频率安排任务
 * @receiver Timer 计时器
 * @param delay Long 延迟毫秒
 * @param period Long 间隔
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleFixedRateDelay(delay: Long, period: Long, noinline action: (TimerTask) -> Unit)
        = createTask(action).also { scheduleAtFixedRate(it, delay, period) }

/**
 * 计时器从指定时间起按固定频率安排任务
 * @receiver Timer 计时器
 * @param time Date 启动时间
 * @param period Long 间隔毫秒
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleAtFixedRatePeriod(time: Date, period: Long, noinline action: (TimerTask) -> Unit)
        = createTask(action).also { scheduleAtFixedRate(it, time, period) }

/**
 * 计时器安排-延迟执行一次
 * @receiver Timer 计时器
 * @param delay Long 延迟时间
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleDelay(delay: Long, noinline action: (TimerTask) -> Unit) =
    createTask(action).also { schedule(it, delay) }

/**
 * 计时器安排-延迟重复执行
 * @receiver Timer 计时器
 * @param delay Long 延迟时间
 * @param period Long 间隔时间
 * @param action (TimerTask)->Unit 动作
 * @return TimerTask 任务
 */
inline fun Timer.scheduleDelayPeriod(delay: Long, period: Long, noinline action: (TimerTask) -> Unit)
        = createTask(action).also { schedule(it, delay, period) }
