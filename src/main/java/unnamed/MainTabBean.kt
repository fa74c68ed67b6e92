package unnamed

import androidx.fragment.app.Fragment

/** One bottom tab of the main screen: its name, its icons and its fragment. */
class MainTabBean(
    val name: String,
    val iconRes: Int,
    val selectedIconRes: Int,
    val fragment: Fragment?
)
