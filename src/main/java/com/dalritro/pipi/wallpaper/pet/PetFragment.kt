/*
 * Shows a paged three-column grid of pets and, above it, a preview of the pets currently held by
 * PetOverlayManager, with a switch that shows or hides them. initOnce registers for EventBus
 * events and makes load-more call bindListener, which asks the presenter for the current page.
 * Each page arrives in onPetListLoaded, which fills the adapter and advances page. TagHolder and
 * PetRefreshEvent events both run refreshPets, which redraws the preview and resyncs the switch
 * from PetOverlayManager.petVisible. onDestroy unregisters from EventBus and stops the animations.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import java.io.FileInputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PetOverlayManager
import unnamed.PetPresenter
import unnamed.PetRefreshEvent
import unnamed.PetView
import unnamed.StringDecoder
import unnamed.TagHolder
import com.bumptech.glide.Glide
import unnamed.EventTracker3

class PetFragment : BaseFragment(), PetView {

    /**
     * Lazy, so the presenter is only created and attached when bindListener first requests a page.
     */
    private val presenterLazy: PetPresenter by lazy {
        // 绑定
        PetPresenter().attachView(this@PetFragment)
    }

    /**
     * Cached switch state. Only updateSwitchIcon writes it, and the switch click toggles from it
     * rather than reading PetOverlayManager.
     */
    var petSwitchOn: Boolean = false
    /**
     * Next page to request. Page 1 replaces the grid's contents, and the value only grows when a
     * full page arrives.
     */
    var page: Int = 1
    /**
     * A page shorter than this tells load-more that there is no more data.
     */
    var pageSize: Int = 10

    private val adapter: PetListAdapter = PetListAdapter()

    /**
     * Uses requireView, so it must only run while the fragment's view exists.
     */
    private fun updateSwitchIcon(on: Boolean) {
        petSwitchOn = on
        val res = if (on) {
            R.mipmap.ic_switch_open_pet
        } else {
            R.mipmap.ic_switch_close_pet
        }
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setBackgroundResource(res)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.petList).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@PetFragment.adapter
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_pet

    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.imgOpenPet).setOnClickListener {
            // With at least one pet in the overlay this opens the management screen. Otherwise it
            // opens the detail of the first grid item, or does nothing if the grid is still empty.
            if (PetOverlayManager.getPets().size > 0) {
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                val intent = Intent(requireContext(), MyPetAct::class.java)
                startActivity(intent)
            } else {
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                val list = adapter.data
                if (list.size > 0) {
                    PetDetailAct.start(requireContext(), list[0])
                }
            }
        }
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setOnClickListener {
            // Toggles from the cached flag, so it depends on refreshPets having synced the flag
            // with the overlay's real visibility.
            val switchOnNow = !petSwitchOn
            updateSwitchIcon(switchOnNow)
            if (switchOnNow) {
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetOverlayManager.showAllPets()
            } else {
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                PetOverlayManager.hideAllPets()
            }
        }

    }

    override fun loadData() {
        super.loadData()
        // The lambda's own adapter parameter shadows the field, which is why the item is read
        // through this.adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.data[position]
            EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), item.wallpaperName.toString()))
            PetDetailAct.start(requireContext(), item)
        }
    }

    override fun onPetListLoaded(list: ArrayList<PetBean>) {
        // Example with pageSize 10: page 1 returns 10 items, so setList runs, loadMoreComplete is
        // called and page becomes 2. Page 2 then returns 4 items, so they are appended,
        // loadMoreEnd is called and page stays 2.
        if (page == 1) {
            adapter.setList(list)
            // The empty view is only installed when the first page is empty. An empty later page
            // only ends load-more.
            if (list.size == 0) {
                val emptyView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .text = StringDecoder.decode("")
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(list)
        }
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            //没有数据了
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun bindListener() {
        super.bindListener()
        // Also serves as the load-more callback, so each call requests whatever page
        // onPetListLoaded last advanced to.
        presenterLazy.loadPetList(page, pageSize)
    }

    override fun initOnce() {
        super.initOnce()
        // Registered here and unregistered in onDestroy, so events follow the fragment's lifetime
        // rather than its view's.
        EventBus.getDefault().register(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            bindListener()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TagHolder) {
        refreshPets()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: PetRefreshEvent) {
        // Removing the sticky event stops it being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        refreshPets()
    }

    /**
     * Hides all three animation views first, so views left over from a previous pet count do not
     * stay on screen. A count other than 1 or 2 leaves them all hidden.
     */
    private fun refreshPets() {
        //隐藏全部
        requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility = View.GONE
        val pets = PetOverlayManager.getPets()
        when (pets.size) {
            1 -> {
                //显示一个
                requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility =
                    View.VISIBLE
                pets[0].let {
                    loadPetAnimation(
                        requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet),
                        it.petBean
                    )
                }
            }

            2 -> {
                //显示两个
                requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility =
                    View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility =
                    View.VISIBLE
                pets[0].let {
                    loadPetAnimation(
                        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1),
                        it.petBean
                    )
                }
                pets[1].let {
                    loadPetAnimation(
                        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2),
                        it.petBean
                    )
                }
            }
        }

        // With no pets, the hint and the open-pet image are shown. With any pets, the hint is
        // hidden and the image switches to the manage button.
        if (pets.size == 0) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgOpenPet)
                .setImageResource(R.mipmap.img_open_pet)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.imgOpenPet)
                .setImageResource(R.mipmap.button_manage_pet)
        }

        // Resyncs the switch icon and petSwitchOn with the overlay's actual visibility after each
        // refresh.
        updateSwitchIcon(PetOverlayManager.petVisible)
    }

    override fun onPetPositionChanged(position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The view may already be gone by onDestroy, so these null-checked calls only cancel the
        // animations when a view is still attached.
        view?.findViewById<LottieAnimationView>(R.id.imgSinglePet)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet1)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet2)?.cancelAnimation()
    }

    // Plays the pet's left-facing Lottie animation, or falls back to its preview image.
    private fun loadPetAnimation(imgView: LottieAnimationView, pet: PetBean) {
        val animFile = PetOverlayManager.getAnimFile(pet, PetAnimLottie.LEFT_ANIM)
        if (animFile.exists()) {
            // Stops any running animation before the view is given a new composition. The absolute
            // path is passed as the cache key for that file.
            imgView.cancelAnimation()
            imgView.setAnimation(FileInputStream(animFile), animFile.absolutePath)
            imgView.playAnimation()
        } else {
            // Without an animation file, the static preview is loaded with a Glide request tied to
            // this fragment.
            Glide.with(this).load(pet.getPreviewImage()).into(imgView)
        }
    }
}
