package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Adapter Helper Provider
 * 为 BaseQuickAdapter 创建帮助模块
 */
interface AdapterHelperProvider {

    fun createHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
