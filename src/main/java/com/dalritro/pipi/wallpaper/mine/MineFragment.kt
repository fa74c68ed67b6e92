/*
 * Runs the account page: a header with avatar, name and VIP text, plus entries that each open an
 * activity, a popup or an external link, many of them logging an EventTracker3 event first.
 * loadData attaches every click listener, and the private helpers below build each destination.
 * The header is first filled from the cached profile in initOnce and then kept current by the
 * EventBus subscriber methods. These run on the main thread only while the fragment is registered,
 * from initOnce until onDestroy. A SelectionState event also stores or clears the profile JSON in
 * SPUtils and AppUserState.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity
import com.lxj.xpopup.XPopup
import de.hdodenhof.circleimageview.CircleImageView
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
import unnamed.WallpaperEvent

/**
 * Setup is split across the BaseFragment hooks: initView sets visibility, loadData wires clicks,
 * bindListener starts the user fetch, and initOnce draws the cached header and registers for
 * events.
 */
class MineFragment : MineView, BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_mine
    }

    override fun initView() {
        super.initView()
        // The same view gets its click listener in loadData. The check below treats a null
        // innerAdConfig like any value other than 1, so openDesk can only be reached when a config
        // with customerSwitch 1 exists at the time initView runs.
        val imgMineDesk = requireView().findViewById<ImageView>(R.id.imgMineDesk)
        // the desk entry is only shown when the customer switch is on
        imgMineDesk.visibility =
            if (AdManager.innerAdConfig?.customerSwitch == 1) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs one event each time refreshData is called. Its params use the named actionType argument
     * instead of the four positional values the click handlers pass.
     */
    override fun refreshData() {
        super.refreshData()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                actionType = StringDecoder.decode("")
            )
        )
    }

    override fun loadData() {
        super.loadData()
        // A Group is a ConstraintLayout helper rather than a drawn view, so the click goes through
        // the setGroupClickListener extension. The choice between the login popup and the profile
        // screen is made at click time, so it follows later logins and logouts.
        requireView().findViewById<Group>(R.id.gpMineLogin).setGroupClickListener {
            showLoginDialog()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollect).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            // Request type 1 takes the second branch of createWallpaperListIntent, so the list
            // screen gets that branch's extra value.
            startActivity(createWallpaperListIntent(1))
        }

        requireView().findViewById<TextView>(R.id.tvMineDownload).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            // Type 3 takes the fourth branch. No listener in this fragment passes 0 or 2.
            startActivity(createWallpaperListIntent(3))
        }

        requireView().findViewById<TextView>(R.id.tvMineAttention).setOnClickListener {
            openMyAttention()
        }

        requireView().findViewById<ImageView>(R.id.imgMineSet).setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }

        requireView().findViewById<ImageView>(R.id.imgVip).setOnClickListener {
            openVipPage()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineHistory).setOnClickListener {
            openHasSetHistory()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clSwitch).setOnClickListener {
            startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineMake).setOnClickListener {
            openMakeHistory()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineQQ).setOnClickListener {
            openQqGroup()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineDouYin).setOnClickListener {
            openDouYin()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineKuaiShou).setOnClickListener {
            openKuaiShou()
        }

        requireView().findViewById<ImageView>(R.id.imgMineDesk).setOnClickListener {
            openDesk()
        }

    }


    override fun bindListener() {
        super.bindListener()
        // Starts a user info request each time bindListener runs. Nothing is returned here; the
        // header only changes through refreshUserInfo and the subscriber methods.
        AppUserState.fetchUserInfo()
    }


    override fun initOnce() {
        super.initOnce()
        // The cached profile is drawn before registering, so a profile delivered by a later event
        // overwrites it rather than the reverse.
        refreshUserInfo()
        // Pairs with the unregister call in onDestroy; events are delivered only between the two
        // calls.
        EventBus.getDefault().register(this)
    }

    override fun onStateChanged(state: Int) {}

    private fun showLoginDialog() {
        // Login state is read at click time. A guest gets an event logged and the LoginDialog
        // popup; a logged-in user goes straight to UserInfoActivity with no event.
        if (!AppUserState.isLogged()) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            // Nothing here reads a result from the popup. The header changes only when a
            // subscriber method later receives an event.
            XPopup.Builder(requireContext())
                .asCustom(LoginDialog(requireContext()))
                .show()
        } else {
            startActivity(Intent(requireContext(), UserInfoActivity::class.java))
        }
    }
    //已设置历史
    private fun openHasSetHistory() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), HasSetHistoryActivity::class.java))
    }
    //我制作的
    private fun openMakeHistory() {
        startActivity(Intent(requireContext(), MakeHistoryListActivity::class.java))
    }

    private fun openDesk() {
        DeskAct.start(requireContext())
    }
    //我关注的
    private fun openMyAttention() {
        // Unlike the other entries this uses the nullable context, so a tap while the fragment is
        // detached does nothing instead of throwing from requireContext.
        context?.let { startActivity(Intent(it, MyAttentionSubjectAct::class.java)) }
    }

    private fun openQqGroup() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        // The three social entries differ only in the LinkType passed. The Kuaishou one below logs
        // no event first.
        MediaLinkOpener.handleLinkClick(requireActivity(), LinkType.QQ_GROUP)
    }

    private fun openDouYin() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        MediaLinkOpener.handleLinkClick(requireActivity(), LinkType.DOU_YIN)
    }

    private fun openKuaiShou() {
        MediaLinkOpener.handleLinkClick(requireActivity(), LinkType.KUAI_SHOU)
    }

    private fun openVipPage() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        // The EventHelper carries fromPage, so VipLauncher learns which page started this launch.
        VipLauncher.launchVipPage(
            requireContext(),
            EventHelper().apply {
                fromPage = StringDecoder.decode("")
            }
        )
    }

    /**
     * Maps a request type to the string stored in the extra. Each of 0 through 3 has its own
     * branch and any other number falls to else. For example, the download entry passes 3 and gets
     * the fourth branch's value.
     */
    private fun createWallpaperListIntent(requestType: Int): Intent {
        return Intent(context, WallPaperListActivity::class.java).apply {
            val type = when (requestType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            // One key is used for every type, so the list screen reads a single extra and tells
            // the kinds apart by its value.
            putExtra(StringDecoder.decode(""), type)
        }
    }

    /**
     * Runs on the main thread for each UserInfoEvent2. A null userInfo leaves both VIP texts as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent2) {
        val userInfo = event.userInfo
        userInfo.let {
            if (it != null) {
                // Only vip equal to 0 counts as non-member. Any other value, negatives included,
                // shows the profile's vipDoc in tvVipInfo.
                if (it.vip == 0) {
                    //非会员
                    requireView().findViewById<TextView>(R.id.tvVipInfo).text = StringDecoder.decode("")
                    requireView().findViewById<TextView>(R.id.tvVipGuide).text = StringDecoder.decode("")
                } else {
                    //已开通VIP
                    requireView().findViewById<TextView>(R.id.tvVipInfo).text = it.vipDoc
                    requireView().findViewById<TextView>(R.id.tvVipGuide).text = StringDecoder.decode("")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {
        // When enabled, event.state is the new profile. It is drawn, serialized with Gson, logged,
        // and stored as a JSON string in SPUtils.
        if (event.enabled) {
            val profile = event.state
            updateUserView(profile)
            val json = GsonUtils.toJson(profile)
            Tag.log(StringDecoder.decode("") + json)
            SPUtils.getInstance().put(StringDecoder.decode(""), json)
        } else {
            // When disabled, the user in AppUserState is cleared and an SPUtils entry removed
            // before the default avatar and name are restored, then a short toast is shown.
            AppUserState.setUserInfo(null)
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            resetUserInfo()
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun refreshUserInfo(){
        val userInfo = AppUserState.loadCachedUser()
        // With no cached user the layout's own defaults stay in place.
        if (userInfo != null) updateUserView(userInfo)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Takes the avatar URL from bundle.summary and the name from bundle.note. A null profile or
     * bundle sets the name to an empty string but leaves the avatar unchanged, because Glide only
     * loads a non-null URL. For example, a bundle with note set and summary null updates the name
     * and keeps the previous picture.
     */
    private fun updateUserView(uInfo: Profile?) {
        val avatarUrl = uInfo?.bundle?.summary
        val name = uInfo?.bundle?.note
        requireView().findViewById<TextView>(R.id.tvMineName).text = name ?: ""
        if (avatarUrl != null) {
            Glide.with(requireContext()).load(avatarUrl)
                .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        }
    }

    private fun resetUserInfo() {
        // Glide.with(this) ties this load to the fragment's lifecycle. The name is then set to a
        // fixed decoded text rather than cleared.
        Glide.with(this).load(R.mipmap.ic_mine_default_head_pic)
            .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        requireView().findViewById<TextView>(R.id.tvMineName).text = StringDecoder.decode("")
    }
}
