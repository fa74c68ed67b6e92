/*
 * Shows a vertical list of the six IssuesEnum entries and reports either the chosen entry or a tap
 * on close to a single Listener2. Inflation, click binding and list loading are all deferred
 * through post, so popRecyclerView and close exist only once that posted block has run.
 * setListener may be called before or after that point, because the click handlers read listener
 * only when a tap happens.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.item_text_lock_secret_protection_issues_pop_list.view.*
import kotlinx.android.synthetic.main.layout_text_lock_secret_protection_issues_pop_list.*

class IssuesPopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    interface Listener2{
        fun onSelect(issues:IssuesEnum)
        fun onClose()
    }

    init {
        post {
            initView()
            bindListeners()
            loadIssues()
        }
    }

    private var listener:Listener2? = null
    // The init block above only posts a lambda, so this initializer has already run by the time
    // initView reads adapter.
    private var adapter = IssuesSelectAdapter()

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_secret_protection_issues_pop_list,this)
        popRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        popRecyclerView.adapter = adapter
    }

    private fun bindListeners() {
        // The position indexes the adapter's data list, so the cast gets back the IssuesEnum added
        // by loadIssues.
        adapter.setOnItemClickListener { adapter, _, position ->
            val issues = adapter.data[position] as IssuesEnum
            listener?.onSelect(issues)
        }
        close.setOnClickListener {
            listener?.onClose()
        }
    }


    private fun loadIssues() {
        adapter.setList(arrayListOf<IssuesEnum>().apply {
            add(IssuesEnum.issues_1)
            add(IssuesEnum.issues_2)
            add(IssuesEnum.issues_3)
            add(IssuesEnum.issues_4)
            add(IssuesEnum.issues_5)
            add(IssuesEnum.issues_6)
        })
    }




    inner class IssuesSelectAdapter(): BaseQuickAdapter<IssuesEnum,BaseViewHolder>(R.layout.item_text_lock_secret_protection_issues_pop_list) {
        override fun convert(helper: BaseViewHolder, item: IssuesEnum) {
            // Each row shows only the entry's key string.
            helper.itemView.textDetail.text = item.key
        }

    }

    fun setListener(listener:Listener2){
        this.listener = listener
    }
}
