/*
 * A view gets its presenter through attach and then the activity's lifecycle callbacks by name;
 * only onCreate receives the activity.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

/** View half of a page: follows its activity's lifecycle. */
interface MvpView {
    fun attach(po: MvpPresenter)
    fun onCreate(activity: AppCompatActivity)
    fun onStart()
    fun onResume()
    fun onStop()
    fun onDestroy()
}
