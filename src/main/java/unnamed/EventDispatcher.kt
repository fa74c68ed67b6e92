package unnamed

import org.greenrobot.eventbus.EventBus

/** Posts an event to the app's subscribers (EventBus). */
object EventDispatcher {
    @JvmStatic
    fun dispatch(event: Any) = EventBus.getDefault().post(event)
}
