/*
 * Overlay view that builds a four-column category grid after it is posted, reports the tapped
 * index to onSelectListener and then hides itself with GONE. The tabs list is shared by reference
 * with the adapter, so setTabs edits the adapter's data in place. Until the posted setup runs,
 * adapter is null and withPosition only stores position, which setupRecyclerView later copies into
 * the adapter.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.layout_home_category_pop_list.view.*
import unnamed.OnCategorySelectListener

/** 首页分类顶部悬浮内容视图
 *
 */
class CategoryPopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var adapter: Adapter? = null            // 分类列表适配器

    private val tabs: ArrayList<CategoryBean>          // 分类列表数据

    var onSelectListener: OnCategorySelectListener? = null  // 分类点击事件回调

    var position = 0    // 当前分类下标

    init {
        // Deferred to the view's message queue, so listHomeCategoryPop and imgHomeCategoryClose
        // only exist, and adapter is only non-null, after this block has run.
        post {
            inflateLayout()
            setupRecyclerView()
            setupDismissClick()
        }

        // Runs before the posted block executes, so setupRecyclerView always sees an initialised
        // list.
        tabs = arrayListOf()
    }

    /** 点击整个布局时隐藏分类视图
     *
     */
    private fun setupDismissClick() {
        setOnClickListener { visibility = GONE }
    }

    /** 设置RecyclerView的适配器、分类点击事件和关闭按钮的点击事件
     *
     */
    private fun setupRecyclerView() {
        val root = this
        listHomeCategoryPop.layoutManager = GridLayoutManager(context, 4)
        // Wraps the same tabs instance, not a copy.
        this.adapter = Adapter(tabs)
        this.adapter?.selectedPosition = position
        listHomeCategoryPop.adapter = this.adapter
        this.adapter?.addChildClickViewIds(com.wallpaper.sxbz.R.id.tvHomeCategoryListItem)
        // i is the adapter position of the tapped cell, passed on as the index into tabs.
        this.adapter?.setOnItemChildClickListener { adapter, view, i ->
            onSelectListener?.onSelect(i)
            root.visibility = GONE
        }

        imgHomeCategoryClose.setOnClickListener {
            root.visibility = GONE
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_home_category_pop_list, this)
    }

    /** 设置分类数据（替换原有数据）
     *
     */
    fun setTabs(data: ArrayList<CategoryBean>) {
        // Clears and refills rather than reassigning, which keeps the adapter's reference valid;
        // no notify happens here.
        tabs.clear()
        tabs.addAll(data)
    }

    /** 添加分类点击回调监听，当用户点击分类项目的时候，根据点击位置触发分类选择的事件[onSelectListener]进行回调
     *
     */
    fun withOnSelectListener(listener: OnCategorySelectListener):CategoryPopLayout {
        this.onSelectListener = listener
        return this
    }

    /**
     * Chainable; when called before setup it only records the index for setupRecyclerView.
     */
    fun withPosition(position: Int): CategoryPopLayout {
        this.position = position
        adapter?.selectedPosition = this.position
        adapter?.notifyDataSetChanged()
        return this
    }
}
