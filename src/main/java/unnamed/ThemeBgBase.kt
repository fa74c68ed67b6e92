/*
 * Subclasses override the no-op hooks. execute calls them in a fixed order: pages first, then the
 * pager, then its tab listener. onRelease is not part of execute.
 */
package unnamed

/** The theme wallpaper picker built in steps: execute() fills its pages, then sets up the pager and the tabs. */
abstract class ThemeBgBase {
    open fun populateAdapter() {}

    open fun setupViewPager() {}

    open fun setupTabListener() {}

    /** When the picker goes away. */
    open fun onRelease() {}

    fun execute() {
        populateAdapter()
        setupViewPager()
        setupTabListener()
    }
}
