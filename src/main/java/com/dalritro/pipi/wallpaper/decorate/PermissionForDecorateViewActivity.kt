/*
 * Guides the user through granting two permissions, drawing over other apps and this app's
 * accessibility service, and reports the outcome to DecorateManager when the screen is destroyed.
 * Each onStart restyles both permission rows from the live permission state and closes the screen
 * once both are held. Tapping an ungranted row logs an event, marks an ad as pending, plays a
 * voice hint and opens the matching system screen, so the refresh happens when the user comes
 * back. Back navigation may be intercepted by a retain dialog whose choices either finish the
 * screen or open the course page.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Intent
import android.graphics.Color
import android.os.Build

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.RetainUser4DecoratePermissionDialog.EventType

import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_permission_for_decorate_view.*

import unnamed.AdLifecycleTracker
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.MediaLinkOpener
import unnamed.PageNavigator
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 功能 : 申请 悬浮窗权限和无障碍权限
 */
class PermissionForDecorateViewActivity : BaseActivity() {


    /**
     * Both permission buttons do nothing beyond logging when their permission is already held, so
     * repeated taps never reopen system settings needlessly.
     */
    override fun initListeners() {

        llBackTitle?.setOnClickListener {


            // Tracking happens before handleBack so the tap is recorded even when the back is then
            // blocked by the retain dialog.
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )

            handleBack()
        }

        tvFloat.setOnClickListener {

            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Uses the same version-aware check as the row styling, so on pre-M devices the
            // overlay request is never issued.
            if (!isFloatPermissionGranted()) {
                // 悬浮窗
                AdLifecycleTracker.instance.markAdPending()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.FLOAT)
                // Both callbacks leave the screen as is; the row is restyled by onStart, which
                // runs again when the activity becomes visible after the system screen.
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    // Only a denial gives feedback, as a short toast.
                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }


        tvAccessible.setOnClickListener {

            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Unlike the overlay row there is no result callback here; whether the service was
            // enabled is only seen on the next onStart.
            if (!DecorateManager.isAccessibilityEnabled(this)) {
                AdLifecycleTracker.instance.markAdPending()
                VoiceHintHelper.playHint(this, VoiceHintHelper.SceneType.ACCESSIBILITY)
                DecorateManager.openAccessibilitySettings(this)
            }
        }

        tvQQGroup.setOnClickListener {
            MediaLinkOpener.handleLinkClick(this, LinkType.QQ_GROUP)
        }

        tvCourse.setOnClickListener {
            startActivity(Intent(this, Course4DecorateAct::class.java))
        }
    }

    /**
        获取无障碍 和 悬浮窗 权限后 更新 item
     */
    private fun updateFloatItem(): Boolean {

        // Stays false unless the permission check passes, so the return value mirrors the granted
        // state at the moment of styling.
        var canGrantAll = false

        // The granted branch switches the row to a white card with black icon, and the ungranted
        // branch restores the blue card with the highlighted app name.
        if (isFloatPermissionGranted()) {

            clFloat.setBackgroundResource(R.drawable.bg_white_c16)

            img31.setImageResource(R.mipmap.ic_permission_decorate_float_black)

            tv31.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )

            tv32.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            tv32.text = StringDecoder.decode("")

            tvFloat.setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            tvFloat.text = ""
            // A granted row's button is made unclickable and its text cleared, leaving only the
            // grant image as its background.
            tvFloat.isClickable = false

            // This grant log runs on every onStart while the permission is held, not just the
            // first time.
            canGrantAll = true
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        } else {
            // The ungranted branch resets every attribute the granted branch changed, so a
            // permission revoked while away is shown correctly.
            clFloat.setBackgroundResource(R.drawable.bg_5687ff_c16)
            img31.setImageResource(R.mipmap.ic_permission_decorate_float)
            tv31.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            tv32.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            // 用于配置穿插不同颜色的spannable
            val specialColorSpannableBuilder = SpanUtils.with(tv32)
                .append(StringDecoder.decode(""))
                .append(resources.getString(R.string.app_name))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()
            // The spannable colours only the app name, with plain text on either side.
            tv32.text = specialColorSpannableBuilder
            tvFloat.setBackgroundResource(R.drawable.bg_white_c16)
            tvFloat.text = StringDecoder.decode("")
            tvFloat.isClickable = true
        }
        // onStart uses this result together with updateAccessibleItem to decide whether to finish.
        return canGrantAll
    }

    /**
    获取无障碍 和 悬浮窗 权限后 更新 item
     */
    private fun updateAccessibleItem(): Boolean {

        // Same contract as updateFloatItem: true only when the accessibility service is reported
        // enabled by DecorateManager.
        var canGrantAll = false

        if (DecorateManager.isAccessibilityEnabled(this)) {
            clAccessible.setBackgroundResource(R.drawable.bg_white_c16)
            img21.setImageResource(R.mipmap.ic_permission_decorate_accessible_black)

            tv21.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            tv22.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            tv22.text = StringDecoder.decode("")

            tvAccessible.setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            tvAccessible.text = ""
            tvAccessible.isClickable = false

            // Each row's result depends only on its own permission; combining them is left to
            // onStart.
            canGrantAll = true
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        } else {
            clAccessible.setBackgroundResource(R.drawable.bg_5687ff_c16)
            img21.setImageResource(R.mipmap.ic_permission_decorate_accessible)
            tv21.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            tv22.setTextColor(
                Color.parseColor(StringDecoder.decode(""))
            )
            // 用于配置穿插不同颜色的spannable
            val specialColorSpannableBuilder = SpanUtils.with(tv22)
                .append(StringDecoder.decode(""))
                .append(
                    "" +
                            resources.getString(R.string.app_name) + ""
                )
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .create()
            tv22.text = specialColorSpannableBuilder
            tvAccessible.setBackgroundResource(R.drawable.bg_white_c16)
            tvAccessible.text = StringDecoder.decode("")
            tvAccessible.isClickable = true
        }

        return canGrantAll
    }

    /**
     * 判断是否拥有悬浮窗权限
     */
    private fun isFloatPermissionGranted(): Boolean {
        // Below API 23 (M) drawing over other apps needs no runtime grant, so the check
        // short-circuits to true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_for_decorate_view
    }

    override fun initTitle() {
        super.initTitle()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Shared by the back button in the title bar and the system back key, so both paths apply the
     * same retain rule.
     */
    fun handleBack() {
        // The retain dialog appears only on the listed ROMs and only while at least one permission
        // is missing; otherwise default back handling runs.
        if (isSupportedRom() && !isAllPermissionGranted()) {
            showRetainDialog()
        } else {
            // Calls the superclass directly, because calling onBackPressed here would loop back
            // into handleBack.
            super.onBackPressed()
        }
    }

    /**
     * The dialog reports a single EventType through the callback; this activity acts only on BACK
     * and COURSE.
     */
    private fun showRetainDialog() {
        XPopup.Builder(this)
            .asCustom(
                RetainUser4DecoratePermissionDialog(
                    this,
                    object : ResultCallback3<EventType> {
                        override fun call(type: EventType) {
                            when (type) {
                                // BACK uses finish() rather than the default back path, so it does
                                // not re-enter handleBack and reopen the dialog.
                                EventType.BACK -> finish()
                                EventType.COURSE -> showCourseDialog()
                                else -> {}
                            }
                        }

                    }))
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The permission state is read at destroy time, so granting both and then leaving by any
        // route reports success, and leaving early reports failure.
        if (isAllPermissionGranted()) {
            DecorateManager.notifyGranted()
        } else {
            DecorateManager.notifyFailed()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
        // Both rows are computed into separate values first, so each is restyled even when the
        // other permission is missing; joining the calls with && would skip the float row.
        val isAccessibleEnable = updateAccessibleItem()
        val isFloatEnable = updateFloatItem()
        // When both are already granted the screen closes at once, which also triggers the success
        // notification in onDestroy.
        if (isAccessibleEnable && isFloatEnable) {
            finish()
        }
    }

    /**
     * 是否授予了所有权限
     */
    fun isAllPermissionGranted(): Boolean {
        // Both conditions must hold; it is used by handleBack and onDestroy.
        return isFloatPermissionGranted() && DecorateManager.isAccessibilityEnabled(this)
    }

    /**
     * 是否属于特定的 rom
     */
    fun isSupportedRom(): Boolean {


        // Logs the ROM name that is also compared against the decoded name below.
        Tag.log(StringDecoder.decode("") + RomUtils.getRomInfo().name)

        // True for Huawei, Oppo, Vivo or Xiaomi devices, or when the ROM name equals the decoded
        // name.
        return RomUtils.isHuawei()   // 华为


                || StringDecoder.decode("") == RomUtils.getRomInfo().name

                // OPPO
                || RomUtils.isOppo()

                // VIVO
                || RomUtils.isVivo()

                // 小米
                || RomUtils.isXiaomi()
    }


    /**
     * The course reached from the retain dialog goes through PageNavigator, while the course
     * button above starts Course4DecorateAct directly.
     */
    private fun showCourseDialog() {
        PageNavigator.navigateTo(this)
    }
}
