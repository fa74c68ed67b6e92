/*
 * XPopup attach-style popup showing the same category grid in five columns, built in onCreate from
 * the layout named by getImplLayoutId. Tabs and position given through setTabs and withPosition
 * are read when onCreate creates the adapter, and later withPosition calls redraw it. Tapping a
 * cell reports its index and dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.AttachPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.layout_home_category_pop_list.view.*
import unnamed.OnCategorySelectListener

class HomeCategoryPop(var mContext: Context) : AttachPopupView(mContext) {

    private var adapter: Adapter? = null

    private val tabs: ArrayList<CategoryBean>

    var onSelectListener: OnCategorySelectListener? = null

    var position = 0

    public override fun onCreate() {
        super.onCreate()
        val root = this
        // Five columns, unlike the four used by CategoryPopLayout.
        listHomeCategoryPop.layoutManager = GridLayoutManager(context, 5)
        this.adapter = Adapter(tabs)
        this.adapter?.selectedPosition = position
        listHomeCategoryPop.adapter = this.adapter
        this.adapter?.addChildClickViewIds(com.wallpaper.sxbz.R.id.tvHomeCategoryListItem)
        // Listener is read at tap time, so withOnSelectListener may be called after onCreate.
        this.adapter?.setOnItemChildClickListener { adapter, view, i ->
            onSelectListener?.onSelect(i)
            root.dismiss()
        }

        rootView.imgHomeCategoryClose.setOnClickListener {
            root.dismiss()
        }
    }

    fun setTabs(data: ArrayList<CategoryBean>) {
        tabs.clear()
        tabs.addAll(data)
    }


    fun withOnSelectListener(listener: OnCategorySelectListener):HomeCategoryPop {
        this.onSelectListener = listener
        return this
    }


    fun withPosition(position: Int): HomeCategoryPop {
        this.position = position
        // Null-safe because the adapter exists only once onCreate has run.
        adapter?.selectedPosition = this.position
        adapter?.notifyDataSetChanged()
        return this
    }

    init {
        // The only assignment of the val tabs, shared by reference with the adapter created in
        // onCreate.
        tabs = arrayListOf()
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.layout_home_category_pop_list
    }

}
