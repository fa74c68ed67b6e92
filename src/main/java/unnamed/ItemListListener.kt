/*
 * A view callback that receives a list of ConfigEntity items; handling page changes is optional
 * and does nothing by default.
 */
package unnamed

import java.util.ArrayList

interface ItemListListener:BaseView {
    fun setItems(items: ArrayList<ConfigEntity>)

    fun onPageChanged(page: Int) {}
}
