/*
 * Shows one pet's detail screen and lets the user add that pet to the screen overlay. The pet to
 * show is passed through the companion's static currentBean, which start sets before launching the
 * screen and onDestroy clears; every method reads the pet from there. loadData fetches the full
 * pet in the background and sets the open button's state from whether the overlay already holds
 * the pet. A click either unlocks the pet at once or first goes through a support dialog and an
 * ad. Unlocking saves a per-pet flag, then asks the overlay manager to check permission and add
 * the pet; its callback reports the result, disables the button and shows a follow-up ad.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.ActionCallback
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppState
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.Code
import unnamed.EncodedString
import unnamed.EventTracker3
import unnamed.PetLoader
import unnamed.PageTagUtil
import unnamed.PetOverlayManager
import unnamed.PetPresenter
import unnamed.ReportSender3
import unnamed.ResultCallback3
import unnamed.ShareInfo
import unnamed.StringDecoder

class PetDetailAct : BaseActivity() {
    
    /**
     * True only while the overlay does not yet hold this pet, as set by enableOpenButton and
     * disableOpenPet.
     */
    private var petEnabled = false
    /**
     * Becomes true only after PetLoader succeeds and is never reset, so after a failed load the
     * open button stays inert.
     */
    private var detailLoaded = false

    override fun getLayoutId(): Int {
        return R.layout.activity_pet_detail
    }

    override fun loadData() {
        super.loadData()
        // Without a bean, nothing loads and petEnabled keeps its false default, so clicks on the
        // open button do nothing.
        val loadingBean = PetDetailAct.PetDetailLauncher.currentBean ?: return
        AppUserState.showProgress(StringDecoder.decode(""))
        PetLoader(loadingBean, object : Callback5<PetBean, PetBean> {
            override fun onSuccess(loadedBean: PetBean) {
                AppUserState.removeProgressView()
                detailLoaded = true
                // View.post runs the update on the UI thread after pending layout work, whatever
                // thread the loader calls back on.
                findViewById<RelativeLayout>(R.id.petView).post {
                    findViewById<PetView4Act>(R.id.petView).visibility = View.VISIBLE
                    findViewById<PetView4Act>(R.id.petView).setBean(loadedBean)
                }
            }

            override fun onFailure(failedPet: PetBean) {
                AppUserState.removeProgressView()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }).load()
        // The button state comes from the overlay right away and does not wait for the load; a
        // click acts only when both flags are true.
        if (PetOverlayManager.containsPet(loadingBean)) {
            disableOpenPet()
        } else {
            enableOpenButton()
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tvOpenPet).setOnClickListener {
            if (!petEnabled || !detailLoaded) return@setOnClickListener
            EventTracker3.log(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), currentBean?.wallpaperName ?: "", null, 0, pageInfo().info))
            // Without ads, for VIP users or an already unlocked pet, the pet is added directly
            if (!AdManager.canShowAd() || AppUserState.hasMonthlyVip() || isPetUnlocked()) {
                // For example, a non-VIP user whose flag for this pet id was saved earlier skips
                // the ad and unlocks at once.
                unlockPet()
            } else {
                showUnlockAd()
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }

    private fun enableOpenButton() {
        petEnabled = true
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.img_open_pet)
    }

    private fun disableOpenPet() {
        petEnabled = false
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.button_open_pet_disable)
    }

    /**
     * currentBean is shared by every instance, so a second start replaces the bean for a screen
     * already open, and destroying either screen clears it.
     */
    companion object PetDetailLauncher {
        var currentBean: PetBean? = null
        fun start(context: Context, bean: PetBean, tag: PageTag = PageTag.UNKNOWN) {
            PetDetailAct.PetDetailLauncher.currentBean = bean
            val serviceIntent = Intent(context, PetDetailAct::class.java)
            PageTagUtil.putPageTag(serviceIntent, tag)
            context.startActivity(serviceIntent)
        }
    }

    /**
     * Sends an open-click report, then hands the pet to the overlay manager; the steps inside call
     * run each time the callback fires, and the Int value is ignored.
     */
    private fun trackExposure() {
        val reporter = ReportSender3
        val r2 = ShareInfo("" + (currentBean?.id ?: ""), Code.createLoader(), EncodedString.openClickType())
        r2.label = "" + AppUserState.getFirstDayFlag()
        r2.url = "" + AppUserState.getSex()
        reporter.send(r2)
        val bean = currentBean
        if (bean != null) {
            PetOverlayManager.checkPermissionAndAddPet(this, bean, object : ResultCallback3<Int> {
                override fun call(value: Int) {
                    EventTracker3.log(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), currentBean?.wallpaperName ?: "", null, 0, pageInfo().info))
                    val reporter2 = ReportSender3
                    val r22 = ShareInfo("" + (currentBean?.id ?: ""), Code.createLoader(), EncodedString.petAddedType())
                    r22.label = "" + AppUserState.getFirstDayFlag()
                    r22.url = "" + AppUserState.getSex()
                    reporter2.send(r22)
                    disableOpenPet()
                    PetPresenter.present(bean)
                    // The follow-up ad has empty listener callbacks, so its outcome does not
                    // change this screen.
                    loadAndShowAd()
                }
            })
        }
    }

    private fun loadAndShowAd() {
        AdSlot3.AdSlotBuilder(AdTag.AD_22012).withSkipCheck().withContainer(AdContainer()).withListener(object : AdListener() {
            override fun onAdLoaded(slot: AdSlot3) {}
            override fun onAdFailed(slot: AdSlot3) {}
            override fun onAdClosed(slot: AdSlot3) {}
            override fun onAdShowed(slot: AdSlot3) {}
        }).build().show(this)
    }

    private fun isPetUnlocked(): Boolean {
        // The key is a decoded prefix plus the pet id; with no bean, Kotlin string concatenation
        // makes the key end in "null".
        return AppState.prefs().getBoolean(StringDecoder.decode("") + currentBean?.id, false)
    }

    private fun unlockPet() {
        // Ad listener callbacks can call this as well as the click handler, so both steps are
        // moved to the UI thread because they touch views.
        runOnUiThread {
            saveUnlockState()
            trackExposure()
        }
    }

    private fun showUnlockAd() {
        // The unlock ad is built and shown only when the support dialog's ActionCallback fires.
        WallPaperModuleHelper.showSupportAuthor(this, EventHelper().apply { bean = currentBean; actionType = 10; fromPage = StringDecoder.decode("") }, object : ActionCallback {
            override fun onAction() {
                // This progress view stays until the ad fails or closes.
                AppUserState.showProgress(StringDecoder.decode(""), 1)
                AdSlot3.AdSlotBuilder(AdTag.AD_44020).withSkipCheck().withContainer(AdContainer()).withListener(object : AdListener() {
                    override fun onAdLoaded(slot: AdSlot3) {
                        unlockPet()
                    }
                    override fun onAdFailed(slot: AdSlot3) {
                        // On failure, nothing is unlocked and the button stays enabled, so the
                        // user can try again.
                        AppUserState.removeProgressView()
                    }
                    override fun onAdClosed(slot: AdSlot3) {
                        AppUserState.removeProgressView()
                        unlockPet()
                    }
                    override fun onAdShowed(slot: AdSlot3) {
                        EventTracker3.log(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                        unlockPet()
                    }
                    override fun onAdClicked(slot: AdSlot3) {
                        EventTracker3.log(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), StringDecoder.decode("")))
                    }
                }).build().show(this@PetDetailAct)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared bean means a later launch without start finds nothing and loadData
        // returns early.
        PetDetailAct.PetDetailLauncher.currentBean = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so the page-show event and report are
        // sent again on every return.
        EventTracker3.log(StringDecoder.decode(""), EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), currentBean?.wallpaperName ?: "", null, 0, pageInfo().info))
        val reporter = ReportSender3
        val r2 = ShareInfo("" + (currentBean?.id ?: ""), Code.createLoader(), EncodedString.pageShowType())
        r2.label = "" + AppUserState.getFirstDayFlag()
        r2.url = "" + AppUserState.getSex()
        reporter.send(r2)
    }

    private fun saveUnlockState() {
        // Writes under the same key that isPetUnlocked reads, so the next attempt skips the ad.
        // The flag is saved before trackExposure, so it stays set even if adding the pet does not
        // complete.
        AppState.prefs().put(StringDecoder.decode("") + currentBean?.id, true)
    }
}
