/*
 * Shows the user's pets in a three-column grid, and a tapped pet is passed to
 * PetOverlayManager.checkPermissionAndAddPet. loadData shows a progress indicator and asks
 * PetPresenter for the list. The presenter answers through the PetListView methods: showPetList
 * fills the adapter and showNoNet reveals a no-network panel, and both hide the progress. Tapping
 * that panel retries the load, throttled. While alive, the activity subscribes to EventBus and
 * rebinds every row on a PetUpdateEvent, so the in-use labels follow the overlay's current pets.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.PetListView
import unnamed.PetOverlayManager
import unnamed.PetPresenter
import unnamed.PetUpdateEvent
import unnamed.StringDecoder

/**
 * 我的宠物 界面
 *
 * */
class MyPetAct : BaseActivity(), PetListView {

    var adapter = MyPetAdapter()
    /**
     * It gets this activity as its view in registerEvents, and its results come back through
     * showPetList or showNoNet.
     */
    var presenter = PetPresenter()


    override fun onStart() {
        super.onStart()

        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )


    }

    override fun getLayoutId(): Int = R.layout.activity_my_pet


    override fun loadData() {
        super.loadData()
        AppUserState.showProgress()
        presenter.loadData()
    }

    override fun showPetList(list: ArrayList<PetBean>) {
        AppUserState.dismissProgress()
        // A successful load hides the no-network panel that an earlier failure may have shown.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
        // Replaces the adapter's whole data set with the new list rather than appending to it.
        adapter.setNewData(list)
    }

    override fun bindListeners() {
        super.bindListeners()

        // 返回
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }

        // 列表点击
        adapter.setOnItemClickListener { _, _, position ->
            val petBean = adapter.data[position]
            // The expression ""+petBean.wallpaperName sends the text "null" when the name is null.
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    ""+petBean.wallpaperName
                )
            )

            PetOverlayManager.checkPermissionAndAddPet(this,petBean)
        }

        // 无网页面点击
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // DebouncingUtils.isValid rejects a repeat click on the same view within 1000 ms, so
            // rapid taps start only one reload.
            if (!DebouncingUtils.isValid(
                    findViewById<ConstraintLayout>(
                        R.id.clNoNetRoot
                    ), 1000
                )
            ) return@setOnClickListener
            loadData()
        }

    }

    override fun registerEvents() {
        super.registerEvents()
        // 注册事件
        EventBus.getDefault().register(this)
        // Attaches this activity as the PetListView the presenter reports to.
        presenter.attachView(this)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        findViewById<RecyclerView>(R.id.rcvMyPetList).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcvMyPetList).adapter = adapter
    }

    override fun showNoNet(index: Int) {
        AppUserState.dismissProgress()
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
    }


    /**
     * Unregisters from EventBus to match the register call in registerEvents, so a destroyed
     * activity receives no further events.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 反注册事件
        EventBus.getDefault().unregister(this)
    }

    /**
     * 事件方法
     * @param mc 事件参数
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mc: PetUpdateEvent) {
        if (adapter != null) {
            // Rebinding every row reruns MyPetAdapter.convert, which rereads the overlay's pets to
            // set each row's labels.
            adapter.notifyDataSetChanged()
        }
    }
}
