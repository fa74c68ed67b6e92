/*
 * Every step defaults to nothing, so a subclass overrides only what it needs. onDetach is not part
 * of execute() and is left to whoever owns the header.
 */
package unnamed

/** A header built in steps: execute() sets up its views, binds its data, then its listeners. */
abstract class BaseHeaderView {
    open fun initView() {}

    open fun bindData() {}

    open fun initListener() {}

    /** When the header goes away. */
    open fun onDetach() {}

    fun execute() {
        initView()
        bindData()
        initListener()
    }
}
