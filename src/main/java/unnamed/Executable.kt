/*
 * Lifecycle hooks a popup can override; every hook is empty by default, so an implementer
 * overrides only the steps it needs.
 */
package unnamed

/**
 * A popup with a job of its own: set up when it is created (onInit), run when it shows (execute: the product,
 * then the pay view) and let go when it is dismissed (onRelease).
 */
interface Executable {
    fun onInit() {}

    /**
     * Calls prepareProduct before updatePayView; an override of execute replaces both calls and
     * their order.
     */
    fun execute() {
        prepareProduct()
        updatePayView()
    }

    fun prepareProduct() {}

    fun updatePayView() {}

    fun onRelease() {}
}
