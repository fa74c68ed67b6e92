/*
 * Shows a horizontal list of GravityBean items fetched through WallPaperDataLoader, which gets
 * this fragment as its GravityView and reports back through showList or onRetry. bindListener
 * makes the request, and a RefreshHasSet3DEvent posted on EventBus calls it again to reload.
 * Registration in initOnce is undone in onDestroy, so the subscription lasts as long as the
 * fragment, not its view. Tapping any item opens HasSetHistoryActivity.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.GravityView
import unnamed.RefreshHasSet3DEvent
import unnamed.StringDecoder
import unnamed.WallPaperDataLoader

class Item4MineHasSet3DFragment : BaseFragment(), GravityView {
    var historyType = 0
    private val minePresenter by lazy { WallPaperDataLoader(this) }
    val adapter: HasSet3DListAdapter by lazy {
        HasSet3DListAdapter()
    }

    /**
     * Item 点击
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The clicked position is ignored: every tap opens the same history screen, passing the
        // fixed value 3 under a key produced by StringDecoder.decode.
        startActivity(
            Intent(requireContext(), HasSetHistoryActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), 3)
            }
        )
    }

    private fun showEmptyView() {
        // Inflated with no parent and handed to the adapter, which shows it in place of list
        // items.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.setEmptyView(emptyView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_item_4_mine_has_set
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshHasSet3DEvent) {
        bindListener()
    }

    override fun initView() {
        super.initView()
        // Without a context the layout manager and adapter are never attached, so the list stays
        // blank.
        val ctx = context ?: return
        rcvList.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        rcvList.adapter = adapter
    }


    override fun loadData() {
        super.loadData()
        adapter.setOnItemClickListener{adapter1, view, i ->
            onItemClick(adapter1, view, i)
        }
    }


    override fun bindListener() {
        super.bindListener()
        minePresenter.requestGravity(1, 3)
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
    }

    override fun showList(datas: ArrayList<GravityBean>) {

        // An empty result does not clear earlier items; it only installs the empty view.
        if (datas.size != 0) {
            adapter.setNewData(datas)
        }else{
            showEmptyView()
        }
    }

    fun withHistoryType(type: Int) = this.apply {
        historyType = type
    }

    override fun onRetry(index: Int) {
        showEmptyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
