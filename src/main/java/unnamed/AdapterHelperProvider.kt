/*
 * Supplies a default load-more hook that wraps any given quick adapter in a fresh
 * BaseLoadMoreModule when implementers don't override it.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Adapter Helper Provider
 * 为 BaseQuickAdapter 创建帮助模块
 */
interface AdapterHelperProvider : LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
