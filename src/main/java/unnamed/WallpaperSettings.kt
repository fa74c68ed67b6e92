/*
 * Forwards the notification's button actions to the current operation manager: the sound icon, the
 * next previews and rescheduling the alarm. A tap on the notification opens the launch screen.
 */
package unnamed

/**
 * What the operations notification's buttons change (OperateNotificationBroadcast): its sound icon, its next
 * previews (a tap, or the 30-minute alarm, which is then set again), and a tap on it opens the app.
 */
object WallpaperSettings {

    /**
     * The manager is read again on each call. When it is null, every action except opening the app
     * does nothing.
     */
    private val manager get() = NotificationWidgetsUtil.instance.operateManager

    fun setSoundOn(soundOn: Boolean) {
        manager?.updateSoundIcon(soundOn, true)
    }

    fun switchPreview() {
        manager?.updatePreviews(true)
    }

    fun switchTimePreview() {
        manager?.updatePreviews(true)
        // Reschedules the alarm after each timed update, so the previews keep advancing.
        manager?.scheduleAlarm()
    }

    fun switchLayoutBackground() {
        App.appContext().startActivity(AppLaunchHelper.getLaunchIntent(App.appContext()))
    }
}
