/*
 * Extends BaseView with one refreshData call that implementers supply.
 */
package unnamed

interface RefreshableDataSource: BaseView{

    fun refreshData()
}
