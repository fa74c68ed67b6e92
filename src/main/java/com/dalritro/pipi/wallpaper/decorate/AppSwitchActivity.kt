/*
 * Settings screen that ties a set of switches, a clear-wallpaper button and a drag slider to
 * app-wide state held in ChargeManager, WallPaperModuleHelper and DecorateManager. bindListeners
 * wires each control. Turning cbCharge, cbWx or cbQq on takes effect at once, but turning one off
 * first shows a HintDialog and only acts when the dialog reports result 1. onResume reads the
 * stored state back into every control, and onPause writes the slider value to
 * DecorateManager.alphaPercent, so dragging alone does not persist it.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.WallpaperManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.base.custom.HintDialog
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_app_switch.*
import unnamed.ResultCallback3
import unnamed.DecorateManager
import unnamed.StringDecoder

class AppSwitchActivity : BaseActivity() {

    /**
     * Slider value in percent. It is 50 until onResume loads DecorateManager.alphaPercent, and it
     * is saved again in onPause.
     */
    private var progress: Int = 50

    override fun getLayoutId(): Int = R.layout.activity_app_switch

    override fun bindListeners() {
        super.bindListeners()

        imgBack.setOnClickListener {
            finish()
        }

        // These listeners also fire when onResume assigns isChecked and the value changes, so the
        // update method may run twice during a resume.
        cbWallpaperVoice.setOnCheckedChangeListener { button, b -> updateWallpaperVoice(b) }

        cbChargeVoice.setOnCheckedChangeListener { button, b -> updateChargeVoice(b) }

        // The handler sets isCheck itself in both branches, so the switch state follows only the
        // logic below.
        this.cbCharge.setOnClickListener {
            if (cbCharge.isCheck) {
                // The second HintDialog argument is 0 here, 1 for cbWx and 2 for cbQq.
                XPopup.Builder(this)
                    .asCustom(
                        HintDialog(this, 0, object : ResultCallback3<Int> {
                            override fun call(result: Int) {
                                onHintResult(result)
                            }

                            private fun onHintResult(result: Int) {
                                // Any result other than 1 leaves the switch on and ChargeManager
                                // unchanged.
                                if (result == 1) {
                                    cbCharge.isCheck = false
                                    ChargeManager.disableSwitch()
                                }
                            }

                        })
                    )
                    .show()
            } else {
                cbCharge.isCheck = true
                ChargeManager.enableSwitch()
            }
        }

        // The dialog asks for confirmation. Only rightClick acts, and leftClick leaves the
        // wallpaper as it is.
        this.btWallpaper.setOnClickListener {
            // 清除系统壁纸
            XPopup.Builder(this)
                .asCustom(
                    GeneralDialog(this)
                        .setTitle(StringDecoder.decode(""))
                        .setContent(StringDecoder.decode(""))
                        .setActionListener(object : GeneralDialog.ActionListener {
                            override fun rightClick() {
                                val instance = WallpaperManager.getInstance(this@AppSwitchActivity)
                                // WallpaperManager.clear removes the current system wallpaper and
                                // reverts it to the built-in default.
                                instance.clear()
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }

                            override fun leftClick() {
                            }
                        })
                )
                .show()
        }

        this.cbWx.setOnClickListener {
            if (cbWx.isCheck) {
                XPopup.Builder(this)
                    .asCustom(
                        HintDialog(this, 1, object : ResultCallback3<Int> {
                            override fun call(result: Int) {
                                onHintResult(result)
                            }

                            private fun onHintResult(result: Int) {
                                if (result == 1) {
                                    cbWx.isCheck = false
                                    // cbWx mirrors DecorateManager.isPauseFlagged, which is true
                                    // exactly while the box is checked.
                                    DecorateManager.isPauseFlagged = false
                                }
                            }

                        })
                    )
                    .show()
            } else {
                cbWx.isCheck = true
                DecorateManager.isPauseFlagged = true
            }
        }


        this.cbQq.setOnClickListener {
            if (cbQq.isCheck) {
                XPopup.Builder(this)
                    .asCustom(
                        HintDialog(this, 2, object : ResultCallback3<Int> {
                            override fun call(result: Int) {
                                onHintResult(result)
                            }

                            private fun onHintResult(result: Int) {
                                if (result == 1) {
                                    cbQq.isCheck = false
                                    DecorateManager.isDecorateEnabled = false
                                }
                            }

                        })
                    )
                    .show()
            } else {
                // This branch runs only when isCheck is false, so the negation sets it to true,
                // matching the other switches.
                cbQq.isCheck = !cbQq.isCheck
                DecorateManager.isDecorateEnabled = true
            }
        }

        // The listener reports whole percent values, so 37 is shown as "37%" and kept in progress
        // for onPause to store.
        dragProgress.setProgressCallBack(object : DragProgressBar.ProgressListener {
            override fun onProgressChanged(progress: Int) {
                this@AppSwitchActivity.progress = progress
                val progressNum = "${progress}%"
                // runOnUiThread updates the label at once when already on the main thread and
                // posts the update otherwise, so the callback can arrive from any thread.
                this@AppSwitchActivity.runOnUiThread { showAlphaText(progressNum) }
            }


            fun showAlphaText(number: String) {
                tvAlphaNum.text = number
            }

        })
    }

    override fun onRelease() {
        super.onRelease()
    }

    /**
     * The mapping is inverted: enabling the voice stores guide-shown as false, and onResume reads
     * it back through !shouldShowGuide().
     */
    private fun updateWallpaperVoice(enable: Boolean) {
        if (enable) {
            tvWallVoiceInfo.text = StringDecoder.decode("")
            vBg1.setBackgroundResource(R.drawable.bg_e9fafa_circle)
            // 壁纸语音开启
            WallPaperModuleHelper.setGuideShown(false)
        } else {
            tvWallVoiceInfo.text = StringDecoder.decode("")
            vBg1.setBackgroundResource(R.drawable.bg_f6f7f9_circle)
            // 壁纸语音关闭
            WallPaperModuleHelper.setGuideShown(true)
        }
    }

    private fun updateChargeVoice(enable: Boolean) {
        if (enable) {
            tvChargeVoice.text = StringDecoder.decode("")
            vBg2.setBackgroundResource(R.drawable.bg_e9fafa_circle)

            ChargeManager.enableVoice()
        } else {
            tvChargeVoice.text = StringDecoder.decode("")
            vBg2.setBackgroundResource(R.drawable.bg_f6f7f9_circle)

            ChargeManager.muteVoice()
        }
    }


    override fun onPause() {
        super.onPause()
        // Saving happens only here, so the slider value survives leaving the screen.
        DecorateManager.alphaPercent = progress
    }

    override fun onResume() {
        super.onResume()
        // post defers the block until clRoot's pending layout pass has run, so the views are laid
        // out before they are filled.
        clRoot.post {
            val wallOn = !WallPaperModuleHelper.shouldShowGuide()
            cbWallpaperVoice.isChecked = wallOn
            updateWallpaperVoice(wallOn)

            val chargeVoiceOn = ChargeManager.isVoiceEnabled()
            cbChargeVoice.isChecked = chargeVoiceOn
            updateChargeVoice(chargeVoiceOn)

            cbCharge.isCheck = ChargeManager.isSwitchEnabled()
            cbWx.isCheck = DecorateManager.isPauseFlagged
            cbQq.isCheck = DecorateManager.isDecorateEnabled
            progress = DecorateManager.alphaPercent
            // setProgress takes a fraction, so a stored 50 becomes 0.5f.
            dragProgress.setProgress(progress / 100f)
        }
    }

}
