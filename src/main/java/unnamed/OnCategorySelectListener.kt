/*
 * A fun interface, so a Kotlin lambda that takes the selected index can implement it.
 */
package unnamed

fun interface OnCategorySelectListener {
    fun onSelect(index: Int)
}
