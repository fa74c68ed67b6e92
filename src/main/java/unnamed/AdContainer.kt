package unnamed

import android.view.ViewGroup

/**
 * 广告展示的容器
 */
class AdContainer {
    private var viewGroup: ViewGroup? = null

    fun getViewGroup(): ViewGroup? = viewGroup
    fun getContainerView(): ViewGroup? = viewGroup
    fun getView(): ViewGroup? = viewGroup

    fun bindView(view: ViewGroup?) {
        viewGroup = view
    }

    fun setContainerView(view: ViewGroup?) = bindView(view)
    fun setContainer(view: ViewGroup?) = bindView(view)
    fun setView(view: ViewGroup?) = bindView(view)
    fun bind(view: ViewGroup?) = bindView(view)
}
