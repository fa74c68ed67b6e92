/*
 * Shows the signed-in user's name, avatar and VIP status on the "mine" screen, and routes taps to
 * login, settings, VIP purchase, app switching and QQ customer service. At startup, initOnce
 * restores a profile saved as JSON in SPUtils and then registers the fragment with the default
 * EventBus. From then on two subscriber methods keep the screen current: one updates the VIP
 * texts, the other either stores and shows a new profile or clears it. AppUserState.cachedUser is
 * shared with the login check, so a cached user suppresses the login dialog. The fragment
 * unregisters from EventBus in onDestroy.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.mine.SettingsActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog

import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_fragment_mine_nature.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppUserState
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.MediaLinkOpener
import unnamed.MineView
import unnamed.Profile
import unnamed.SelectionState
import unnamed.StringDecoder
import unnamed.UserInfoEvent2
import unnamed.VipLauncher
import unnamed.placeholder

class NatureMineFragment : BaseFragment(), MineView {

    override fun getLayoutId() = R.layout.layout_fragment_mine_nature

    override fun initView() {
        super.initView()
        // The VIP entry is hidden when the natural style is in use, so its click handler set in
        // loadData can't fire then.
        clMineVip.visibility = if (AppUserState.shouldUseNaturalStyle()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun loadData() {
        super.loadData()
        // Each tap target gets exactly one handler here; the login target is a group, so
        // setGroupClickListener attaches the handler to all of its member views.
        gpMineLogin.setGroupClickListener { onLoginClick() }
        clSet.setOnClickListener { openSettings() }
        clMineVip.setOnClickListener { openVipPage() }
        clSwitch.setOnClickListener { openAppSwitch() }
        clMineQQ.setOnClickListener { contactQQService() }
    }

    override fun bindListener() {
        super.bindListener()
        AppUserState.refreshUserInfo()
    }

    override fun initOnce() {
        super.initOnce()
        // The cached profile is applied before registering, so the stored name and avatar are on
        // screen before any event can replace them.
        loadCachedUser()
        EventBus.getDefault().register(this)
    }

    private fun loadCachedUser() {
        // A missing or empty stored string skips the whole restore, leaving cachedUser and the
        // default view untouched.
        val info = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(info)) {
            val userInfo = GsonUtils.fromJson(info, Profile::class.java)
            Tag.log(StringDecoder.decode("") + userInfo)
            AppUserState.cachedUser = userInfo
            updateUserInfo(userInfo)
        }
    }

    /**
     * The handler runs on the main thread because it writes to views; an event with null data
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent: UserInfoEvent2) {
        loginEvent.data?.let {
            // A vip value of 0 selects the non-VIP texts; any other value shows the profile's own
            // vipDoc as the info text.
            if (it.vip == 0) {
                tvGrantVip.text = StringDecoder.decode("")
                tvInfo.text = StringDecoder.decode("")
            } else {
                tvGrantVip.text = StringDecoder.decode("")
                tvInfo.text = it.vipDoc
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {
        // When enabled, the profile from the event is shown and then persisted as JSON, so the
        // next initOnce can restore it.
        if (event.enabled) {
            val userInfo = event.state
            updateUserInfo(userInfo)
            val info = GsonUtils.toJson(userInfo)
            Tag.log(StringDecoder.decode("") + info)
            SPUtils.getInstance().put(StringDecoder.decode(""), info)
        } else {
            // Clearing cachedUser here makes onLoginClick open the login dialog again.
            AppUserState.cachedUser = null
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            resetUserView()
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun updateUserInfo(info: Profile?) {
        // The avatar URL comes from bundle.summary and the name from bundle.note; a null profile
        // or bundle gives an empty name and leaves the current image as it is.
        val avatar = info?.bundle?.summary
        val userName = info?.bundle?.note
        tvMineName.text = userName ?: ""
        avatar?.let {
            Glide.with(requireContext())
                .load(it)
                .into(imgMineHead)
        }
    }

    private fun resetUserView() {
        Glide.with(this)
            .placeholder(R.mipmap.ic_mine_default_head_pic)
            .into(imgMineHead)
        tvMineName.text = StringDecoder.decode("")
    }

    private fun openVipPage() {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The VIP page gets an EventHelper whose fromPage is set before launch.
        VipLauncher.launchVipPage(requireContext(), EventHelper().apply {
            fromPage = StringDecoder.decode("")
        })
    }

    private fun openAppSwitch() {
        startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
    }

    private fun onLoginClick() {
        // The login dialog opens only when no user is cached; a tap while signed in does nothing.
        if (!AppUserState.hasCachedUser()) {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            XPopup.Builder(requireContext())
                .asCustom(LoginDialog(requireContext()))
                .show()
        }
    }

    private fun openSettings() {
        startActivity(Intent(requireContext(), SettingsActivity::class.java))
    }

    private fun contactQQService() {
        MediaLinkOpener.handleLinkClick(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, not in onDestroyView, matches the one-time registration in initOnce,
        // so events keep arriving while the view is rebuilt.
        EventBus.getDefault().unregister(this)
    }

    override fun onStateChanged(position: Int) {
    }
}
