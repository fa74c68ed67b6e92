/*
 * Shows the user's profile rows (avatar, name, gender, age) and lets the user edit gender and age
 * through popup dialogs. initData registers with EventBus and attaches the presenter; loadUserInfo
 * asks the presenter, and the UserInfoView callbacks showUserInfo or resetUserInfo then fill the
 * gender and age rows. The gender code and ageDescList hold that loaded data until a row is
 * clicked, and the dialogs use them. Name and avatar come from AppUserState, both at setup and
 * again when a SelectionState event arrives.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.GenderSelectListener
import com.bumptech.glide.Glide
import unnamed.ResultCallback5
import unnamed.SelectionState
import unnamed.StringDecoder
import unnamed.UserInfoView
import unnamed.placeholder

class UserInfoActivity : BaseActivity(), UserInfoView {

    /**
     * Gender code passed to GenderDialog as the current choice: 0 until showUserInfo or a dialog
     * selection sets it to 1 or 2.
     */
    private var gender: Int = 0
    /**
     * Stays null until showUserInfo stores the age options; a click on the age row checks it
     * before opening AgeDialog.
     */
    private var ageDescList: ArrayList<String>? = null
    private val presenter = HomePresenter()

    /**
     * Runs on the main thread because it changes views. Only an enabled event copies the cached
     * user's note and summary into the name row and avatar, then turns off clicks on the name row
     * so the login dialog stops opening.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {
        if (event.enabled) {
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).apply {
                text = AppUserState.cachedUser?.bundle?.note
            }
            Glide.with(this).load(AppUserState.cachedUser?.bundle?.summary)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_user_info_activity

    /**
     * Results come back later through showUserInfo or resetUserInfo, not as a return value.
     */
    override fun loadUserInfo() {
        presenter.getUserInfo()
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // The view is attached here, before any getUserInfo call, so the presenter has a view to
        // call back.
        presenter.attachView(this)
        EventTracker3.track(
            unnamed.StringDecoder.decode(""), unnamed.EventTracker3.buildEventData(
                unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""),
                itemName = unnamed.StringDecoder.decode("")
            )
        )

    }

    override fun bindListeners() {
        super.bindListeners()
        this.apply {
            findViewById<View>(R.id.userInfoGenderInclude).setOnClickListener {
                EventTracker3.track(
                    unnamed.StringDecoder.decode(""), unnamed.EventTracker3.buildEventData(
                        unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""),
                        unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("")
                    )
                )
                // A selection string matching the first case sets code 2 and one matching the
                // second sets code 1. Any other string leaves the code unchanged but still becomes
                // the row text.
                XPopup.Builder(this@UserInfoActivity).asCustom(GenderDialog(this@UserInfoActivity, gender,
                    object : GenderSelectListener {
                        override fun onGenderSelected(gender: String?) {
                            // A null selection is ignored: neither the code nor the row text
                            // changes.
                            gender ?: return
                            when (gender) {
                                unnamed.StringDecoder.decode("") -> this@UserInfoActivity.gender = 2
                                unnamed.StringDecoder.decode("") -> this@UserInfoActivity.gender = 1
                            }
                            findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info).text =
                                gender
                        }
                    })).show()
            }
            findViewById<View>(R.id.userInfoAgeInclude).setOnClickListener {
                ageDescList?.let {
                    EventTracker3.track(
                        unnamed.StringDecoder.decode(""), unnamed.EventTracker3.buildEventData(
                            unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode(""),
                            unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("")
                        )
                    )

                    // The chosen age only updates the row text; no field here stores it.
                    XPopup.Builder(this@UserInfoActivity).asCustom(AgeDialog(this@UserInfoActivity, it,
                        object : ResultCallback5 {
                            override fun onResult(age: String?) {
                                age ?: return
                                findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text =
                                    age
                            }
                        })).show()
                } ?: run {
                    // Age options are not loaded yet: tell the user and request them again
                    Toast.makeText(applicationContext, unnamed.StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    loadUserInfo()
                }
            }
            // setOnClickListener also makes the view clickable, so initInfoViews runs afterwards
            // to set the real clickable state of the name row.
            findViewById<View>(R.id.userInfoNameInclude).setOnClickListener {
                XPopup.Builder(this@UserInfoActivity).asCustom(LoginDialog(this@UserInfoActivity)).show()
            }
            initInfoViews()
        }

    }

    private fun initInfoViews() {
        findViewById<TextView>(R.id.tvTitle).text = unnamed.StringDecoder.decode("")
        // Hides the rulerId image inside the avatar row.
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.rulerId).visibility =
            View.GONE
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<TextView>(R.id.title).text =
            unnamed.StringDecoder.decode("")
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.title).text =
            unnamed.StringDecoder.decode("")
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.title).text =
            unnamed.StringDecoder.decode("")
        findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.title).text =
            unnamed.StringDecoder.decode("")

        // A known user shows nickname and avatar; otherwise the name row opens the login dialog
        if (AppUserState.hasCachedUser()) {
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text =
                AppUserState.cachedUser?.bundle?.note
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
            Glide.with(this).load(AppUserState.cachedUser?.bundle?.summary)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))

        } else {
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text =
                unnamed.StringDecoder.decode("")
            findViewById<View>(R.id.userInfoNameInclude).isClickable = true

            // Shows the R.mipmap.ic_head_w44 image in the avatar view through the imported
            // placeholder helper, in place of a loaded avatar.
            Glide.with(this).placeholder(R.mipmap.ic_head_w44)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
        }
    }

    override fun showUserInfo(bean: UserInfoBean) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info)
            .apply {
                text = bean.sexDesc
            }
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info)
            .apply {
                text = bean.ageDesc
            }
        // Storing the list here makes the next click on the age row open AgeDialog instead of
        // showing the toast and reloading.
        ageDescList = bean.ageDescList
        // TextUtils.equals treats null safely, so a null sexDesc gives code 1. Only an exact match
        // with the decoded string gives code 2.
        gender = if (!TextUtils.equals(bean.sexDesc, unnamed.StringDecoder.decode(""))) 1 else 2
    }

    /**
     * The error code is not read. Only the two row texts are reset; gender and ageDescList keep
     * their earlier values.
     */
    override fun resetUserInfo(error: Int) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info)
            .apply {
                text = unnamed.StringDecoder.decode("")
            }
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info)
            .apply {
                text = unnamed.StringDecoder.decode("")
            }
    }

}
