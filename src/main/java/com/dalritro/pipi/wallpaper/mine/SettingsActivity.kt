/*
 * Runs the settings screen: it shows and clears the cache size, hides the quit entry and posts a
 * SelectionState event, opens the about and policy entries, and guards a checkbox with a
 * confirmation dialog. cacheDirPath starts empty, is filled in initData and is then read by both
 * the size and the clear tasks. File work runs inside executeCached, and results that touch views
 * are posted back with runOnUiThread. Each confirmation uses a GeneralDialog shown through XPopup,
 * and only rightClick acts, except for the checkbox dialog.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppInfoReporter
import unnamed.AppUserState
import unnamed.SelectionState
import unnamed.StringDecoder

class SettingsActivity : BaseActivity() {

    /**
     * Empty until initData sets it; the size and clear tasks both read this value.
     */
    var cacheDirPath = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_settings_activity
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<RelativeLayout>(R.id.rlSettingAbout).setOnClickListener {
            startActivity(Intent(this, AboutAct::class.java))
        }
        findViewById<RelativeLayout>(R.id.rlSettingClean).setOnClickListener {
            // Opens a confirmation dialog; the cache is cleared only from rightClick, and
            // leftClick does nothing.
            XPopup.Builder(this).asCustom(GeneralDialog(this)
                .setTitle(StringDecoder.decode(""))
                .setContent(StringDecoder.decode(""))
                .setActionListener(object : GeneralDialog.ActionListener {
                    override fun rightClick() {
                        executeCached {
                            val deleted = FileUtils.deleteAllInDir(cacheDirPath)
                            // Runs whether or not the directory delete succeeded.
                            DownloadHelper.clearCache()
                            runOnUiThread {
                                // The shown size is refreshed only when the delete succeeded; on
                                // failure only a toast appears.
                                if (deleted) {
                                    ToastUtils.showShort(StringDecoder.decode(""))
                                    setCacheFileSize()
                                } else {
                                    ToastUtils.showShort(StringDecoder.decode(""))
                                }
                            }
                        }
                    }

                    override fun leftClick() {
                    }


                })).show()
        }
        findViewById<TextView>(R.id.tvSettingQuit).setOnClickListener {
            XPopup.Builder(this).asCustom(GeneralDialog(this)
                .setTitle(StringDecoder.decode(""))
                .setContent(StringDecoder.decode(""))
                .setActionListener(object : GeneralDialog.ActionListener {
                    override fun rightClick() {
                        // Hides the quit entry and posts SelectionState(enabled = false) on the
                        // default EventBus; subscribers elsewhere react to it.
                        findViewById<TextView>(R.id.tvSettingQuit).visibility = View.GONE
                        EventBus.getDefault().post(SelectionState(enabled = false))
                    }

                    override fun leftClick() {
                    }

                }
                )).show()
        }
        findViewById<RelativeLayout>(R.id.rlSettingPolicy).setOnClickListener {
            AppInfoReporter.reportPrefixInfo(this)
        }
        findViewById<CheckBox>(R.id.cbSettingSpecial).setOnClickListener {
            // A CheckBox toggles before its click listener runs, so unchecked here means the user
            // just turned it off. Turning it on needs no confirmation.
            if (!findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked) {
                // The box is re-checked at once; it stays checked unless the dialog's left button
                // is chosen.
                findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = true
                XPopup.Builder(this).asCustom(GeneralDialog(this)
                    .setMode(GeneralDialog.Mode.LEFT.name)
                    .setTitle(StringDecoder.decode(""))
                    .setContent(StringDecoder.decode(""))
                    .setActionListener(object : GeneralDialog.ActionListener {
                        override fun rightClick() {
                            findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = true
                        }

                        override fun leftClick() {
                            findViewById<CheckBox>(R.id.cbSettingSpecial).isChecked = false
                        }


                    })).show()
            }
        }
    }

    /**
     * Sets the cache path before measuring it, then shows the quit entry only when AppUserState
     * reports a cached user.
     */
    override fun initData() {
        super.initData()
        cacheDirPath = WallPaperModuleHelper.getCacheSubDirPath(this)
        setCacheFileSize()

        if (AppUserState.hasCachedUser()) {
            findViewById<TextView>(R.id.tvSettingQuit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvSettingQuit).visibility = View.GONE
        }
    }

    /**
     * Measures cacheDirPath inside executeCached and writes the size text to tvCleanAbleSize on
     * the UI thread.
     */
    private fun setCacheFileSize() {
        executeCached {
            val formatSize = FileUtils.getSize(cacheDirPath)
            runOnUiThread { findViewById<TextView>(R.id.tvCleanAbleSize).text = formatSize }
        }
    }


}
