/*
 * Shows a three-column grid of pets loaded page by page, plus a header with previews of the pets
 * currently placed on screen and a switch that shows or hides them all. The presenter fetches
 * pages; onPetListLoaded fills the adapter and advances page. Header state is read from
 * PetOverlayManager by updatePetViews, both when the list is set up and whenever a TagHolder event
 * arrives over EventBus. The EventBus registration made in initData is undone in onDestroy.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PetOverlayManager
import unnamed.PetPresenter
import unnamed.PetView
import unnamed.StringDecoder
import unnamed.TagHolder

class PetAct : BaseActivity(), PetView {
    /**
     * Mirrors the switch icon; it is changed only through updateSwitch so the flag and the image
     * stay in step.
     */
    var switchOn = false
    /**
     * Next page to request, starting at 1; it only grows when a full page comes back.
     */
    var page = 1
    var pageSize = 10
    /**
     * Built on first use, which is the first requestPetList call from initData, and bound to this
     * view at that point.
     */
    private val presenter by lazy {
        PetPresenter().attachView(this)
    }

    private var adapter = PetListAdapter()


    /**
     * Requests whatever page is current; page is not advanced here, so a repeated call before a
     * result arrives asks for the same page again.
     */
    override fun requestPetList() {
        super.requestPetList()
        presenter.loadPetList(page, pageSize)
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. A result of at least pageSize
     * items means more may follow. For example, with pageSize 10, a result of 10 items completes
     * the load-more and moves page to 2, while a result of 4 ends paging and leaves page
     * unchanged.
     */
    override fun onPetListLoaded(list: ArrayList<PetBean>) {
        if (page == 1) {
            adapter.setList(list)
            // The empty view is set only for an empty first page; an empty later page just ends
            // paging.
            if (list.size == 0) { //此时显示空页面
                val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(list)
        }

        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else { //没有更多数据
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun setListeners() {
        super.setListeners()
        imgClose.setOnClickListener { onCloseClick(it) }
        imgOpenPet.setOnClickListener { onOpenPetClick(it)  }
        // The tapped item is read from the adapter's current data by position, then its detail
        // screen is opened.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position]
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    data.wallpaperName.toString()
                )
            )
            PetDetailAct.start(this, data)
        }
        cbPetSwitch.setOnClickListener { onSwitchClick(it) }
    }

    override fun initData() {
        super.initData()
        // Registered before the first request so header refresh events are not missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMoreRequest() }
        requestPetList()
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Three items per row.
        petList.layoutManager = GridLayoutManager(this, 3)
        petList.adapter = adapter
        // Syncs the header with the overlay state once the list is attached.
        updatePetViews()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        finish()
    }

    private fun onOpenPetClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // With pets already on screen this opens the manage screen. Otherwise it opens the detail
        // of the first listed pet, and does nothing if no page has loaded yet.
        if (PetOverlayManager.getPets().isNotEmpty()) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(Intent(this, MyPetAct::class.java))
        } else {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val data = adapter.data
            if(data.isNotEmpty()){
                PetDetailAct.start(this, data[0])
            }
        }
    }

    private fun onSwitchClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        // The flag and icon are flipped before the overlays are shown or hidden.
        val newState = !switchOn
        updateSwitch(newState)
        if (newState) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            PetOverlayManager.showAllPets()
        } else {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            PetOverlayManager.hideAllPets()
        }
    }

    private fun updateSwitch(open: Boolean) {
        switchOn = open
        cbPetSwitch.setBackgroundResource(if (open) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet)
    }

    private fun updatePetViews() {
        // All previews are hidden first so views from an earlier pet count don't linger; any count
        // other than 1 or 2 leaves all three hidden.
        imgSinglePet.visibility = View.GONE
        imgDoublePet1.visibility = View.GONE
        imgDoublePet2.visibility = View.GONE
        val pets = PetOverlayManager.getPets()
        val sz = pets.size
        when (sz) {
            1 -> { //单个桌宠
                imgSinglePet.visibility = View.VISIBLE
                loadPetPreview(imgSinglePet, pets[0].petBean)
            }
            2 -> { //2个桌宠
                imgDoublePet1.visibility = View.VISIBLE
                imgDoublePet2.visibility = View.VISIBLE
                loadPetPreview(imgDoublePet1, pets[0].petBean)
                loadPetPreview(imgDoublePet2, pets[1].petBean)

            }
        } // end when

        // The hint and the open button depend only on whether any pet exists, even when the count
        // is above 2.
        if(pets.size==0){
            clNoPetHint.visibility = View.VISIBLE
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        }else{
            clNoPetHint.visibility = View.GONE
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }

        // The switch is re-read from the overlay manager rather than trusting the local flag.
        updateSwitch(PetOverlayManager.petVisible)
    }

    /**
     * Delivered on the main thread because it touches views; any TagHolder event triggers a full
     * header refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TagHolder) {
        updatePetViews()
    }

    private fun onLoadMoreRequest() {
        requestPetList()
    }

    override fun onStart() {
        super.onStart()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // 停止所有 Lottie 动画
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    // 有本地动画文件时播放动画，否则加载预览图
    private fun loadPetPreview(imageView: LottieAnimationView, petBean: PetBean) {
        // Only the left-facing animation file is used for the preview.
        val lottieFile =  PetOverlayManager.getAnimFile(petBean, PetAnimLottie.LEFT_ANIM)
        if (lottieFile.exists()) {
            // Stops any animation already playing in this view before its composition is replaced.
            imageView.cancelAnimation()
            imageView.setAnimation(
                FileInputStream(lottieFile),
                lottieFile.absolutePath
            )
            imageView.playAnimation()
        } else {
            // Without a local animation file, the static preview image is loaded through Glide
            // instead.
            Glide.with(this)
                .load(petBean.previewImage)
                .into(imageView)
        }
    }

    override fun onPageSelected(tag: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet
    }


}
