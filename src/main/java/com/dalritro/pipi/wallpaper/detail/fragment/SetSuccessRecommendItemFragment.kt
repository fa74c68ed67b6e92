/*
 * Shows recommended items after a set-success action as a two-column grid, loading them once from
 * RecommendLoader for currentBean and passing taps to clickListener. The caller assigns sourceId,
 * currentBean, scene and clickListener on the instance. sourceId feeds the adapter, the loader
 * call and every click callback, so it should be set before the view is built. When loading
 * returns a list, bindList hides the loading view and fills the adapter.
 */
package com.dalritro.pipi.wallpaper.detail.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.adapter.SetSuccessRecommendListAdapter
import kotlinx.android.synthetic.main.fragment_set_success_recommend_item.*
import unnamed.RecommendClickListener
import unnamed.RecommendLoader
import unnamed.StringDecoder

/**
 * 设置成功推荐页 - 推荐内容列表Fragment
 */
class SetSuccessRecommendItemFragment : BaseFragment() {

    /**
     * Lazy, so sourceId is read only once, on first access in initView; changing sourceId
     * afterwards does not reach the adapter.
     */
    private val adapter: SetSuccessRecommendListAdapter by lazy {
        SetSuccessRecommendListAdapter(sourceId)
    }

    /**
     * 推荐数据加载器
     */
    private var recommendLoader = RecommendLoader()

    /**
     * 来源数据源ID
     */
    var sourceId: String = ""

    /**
     * 点击事件监听器
     */
    var clickListener: RecommendClickListener? = null

    /**
     * 当前壁纸数据（用于加载推荐）
     */
    var currentBean: BaseBean? = null

    /**
     * 设置成功场景
     */
    var scene: SetSuccessScene = SetSuccessScene.DYNAMIC_WALLPAPER

    override fun getLayoutId() = R.layout.fragment_set_success_recommend_item

    override fun initView() {
        super.initView()

        // Span count 2 gives two items per row.
        rcvList.layoutManager = GridLayoutManager(requireActivity(), 2)
        rcvList.adapter = adapter
    }

    override fun bindListener() {
        super.bindListener()

        // 点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // The position indexes the adapter's current data, so the bean passed on is the one
            // bound at that row; with a null clickListener the tap does nothing.
            clickListener?.onRecommendClick(bean, sourceId)
        }
    }

    override fun loadData() {
        super.loadData()

        // With no currentBean nothing is requested and the loading view stays as laid out.
        currentBean?.let { bean ->
            val sceneId = when (scene) {
                // Each listed scene maps to its own decoded scene id; any other scene takes the
                // else branch.
                SetSuccessScene.DYNAMIC_WALLPAPER -> StringDecoder.decode("")
                SetSuccessScene.TEXT_LOCK -> StringDecoder.decode("")
                SetSuccessScene.DECORATE_WALLPAPER -> StringDecoder.decode("")
                SetSuccessScene.DESKTOP_THEME -> StringDecoder.decode("")
                else -> ""
            }
            // The callback may receive null; then bindList is skipped and the loading view stays
            // visible.
            recommendLoader.load(bean.execId, sourceId, sceneId) { list ->
                list?.let { bindList(it) }
            }
        }
    }

    /**
     * 绑定推荐列表数据
     */
    private fun bindList(list: List<BaseBean>) {
        loading.visibility = View.GONE
        adapter.setList(list)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
