/*
 * Shows the charging wallpaper inside the host activity by adding ChargeManager's float view to
 * the window's decor view and starting playback. The shared overlayShown flag is true from
 * initView until onDetach. Playback pauses on onPause and resumes on onResume. A
 * ChargeRemoveReceiver event posted on EventBus finishes the activity, and the EventBus
 * registration lasts from initListener until onDetach.
 */
package com.dalritro.pipi.wallpaper.charge

import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChargeRemoveReceiver
import unnamed.StringDecoder

class ChargeFragment : BaseFragment() {

    companion object {
        var overlayShown: Boolean  = false
    }

    override fun getLayoutId() = R.layout.fragment_charge

    override fun initView() {
        // The float view goes on the decor view, not the fragment layout, so it covers the whole
        // window.
        val contentView = requireActivity().window.decorView as ViewGroup
        val container = ChargeManager.createFloatView(requireContext())
        contentView.addView(container)
        ChargeManager.playLocalWallPaper(requireContext())
        overlayShown = true
    }


    override fun initListener() {
        // Paired with the unregister in onDetach; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        ChargeManager.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        ChargeManager.playVideo()
    }

    override fun onDetach() {
        super.onDetach()
        Tag.log(StringDecoder.decode(""))
        ChargeManager.pausePlayer()
        overlayShown = false
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChargeRemoveReceiver) {
        Tag.log(StringDecoder.decode(""))
        // Finishing the host tears down this fragment, whose onDetach then pauses playback and
        // unregisters it.
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
