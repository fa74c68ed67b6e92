/*
 * Runs a settings page for a desktop island overlay, with a pet picker, three sliders that move
 * and scale a preview view, and three feature switches. On resume it shows a progress view and
 * asks the presenter for the pet list, and the presenter reports back through the IslandListener
 * callbacks. Picking a pet recomputes widgetTitle, widgetCode and tipText, which feed every dialog
 * and analytics event. Tapping the add button starts a widget flow whose save callback with code 3
 * writes slider values, switches and preview geometry to DesktopIslandManager. A permission dialog
 * then stores the chosen pet and shows a success dialog.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandPermissionDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandRepairDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.desktop.pet.IslandMainPet
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.BaseWidgetActivity
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.lxj.xpopup.XPopup
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.IslandListener
import unnamed.StringDecoder
import unnamed.WidgetController
import unnamed.EventTracker3

/**
 * @describe 灵动岛设置主页
 */
class DesktopIslandMainActivity : BaseWidgetActivity(),IslandListener {

    /**
     * Created on first use, and registers this activity as its island listener at that point, so
     * the first access to presenter also wires up the callbacks.
     */
    private val presenter : WidgetController by lazy { WidgetController().apply { setIslandListener2(this@DesktopIslandMainActivity) } }
    /**
     * Assigned in initViews. Because initEvent calls pet.setListener directly, initViews has to
     * run first or the lateinit access throws.
     */
    private lateinit var pet: IslandMainPet
    /**
     * Scale factor last set by the size slider. It is saved in DesktopIsLandBean because the
     * preview's measured size does not include it.
     */
    var islandScale = 1.0f
    /**
     * These three values start empty and are filled by computeWidgetState on each pet selection.
     * Until then, dialogs and events get empty strings.
     */
    private var widgetTitle = ""
    private var widgetCode = ""
    private var tipText = ""
    /** Where the page was opened from (the start functions' from extra). */
    private val comeFrom: String get() = intent.getStringExtra(EXTRA_FROM) ?: ""

    override fun getLayoutId() = R.layout.activity_desktop_island_main

    override fun getDefaultCategory(): String {
        return DesktopIslandManager.getSelectedPet()
    }

    companion object {
        /**
         * Each starter puts its extras under keys from StringDecoder and starts this activity.
         * This one carries both a title and an extra value.
         */
        fun startWithArgs(context: Context, extra: String, title: String) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), title)
            intent.putExtra(StringDecoder.decode(""), extra)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }

        fun startWithExtra(context: Context, extra: String) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), extra)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }

        fun start(context: Context) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity.
         */
        fun startNewTask(context: Context, from : String){
            val intent = Intent(context, DesktopIslandMainActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), from)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * A reused instance clears the current pet selection if the view exists yet. It then reloads
     * switches and sliders from DesktopIslandManager and fetches the pet list again, as a fresh
     * resume would.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent == null)return
        if(::pet.isInitialized)pet.reset()
        syncSettingsUi()
        onPageResume()
    }

    /**
     * The progress view shown here is removed in onPetListLoaded or onStateChanged, whichever
     * callback the presenter delivers.
     */
    override fun onPageResume() {
        super.onPageResume()
        AppUserState.showProgressView(activity = this)
        presenter.loadIslandPets()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }

        // The function switches panel is shown only while this box is checked, and hidden with
        // GONE so it takes no layout space.
        findViewById<CheckBox>(R.id.islandFunctionHide).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.VISIBLE
            }else{
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.GONE
            }
        }

        findViewById<DragProgressBar>(R.id.islandSizeProgress).setProgressCallBack(object : DragProgressBar.ProgressListener{
            override fun onProgressChanged(progress: Int) {
                // DebouncingUtils allows one report per second for this bar while it is dragged.
                // The preview still updates on every change.
                if(DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandSizeProgress),1000)){
                    // Skipped when no pet is selected. pet.currentPet is read here, so pet must be
                    // initialized before the first drag.
                    if(pet.currentPet != null)reportEvent(StringDecoder.decode(""), desc = StringDecoder.decode(""))
                }
                // Progress 50 gives scale 1.0. Each step away from 50 changes the scale by 0.012,
                // so progress 0 gives 0.4 and progress 100 gives 1.6.
                islandScale = 1f + (progress - 50) / 100f * 1.2f
                findViewById<View>(R.id.islandPreview).scaleX = islandScale
                findViewById<View>(R.id.islandPreview).scaleY = islandScale
            }
        })

        findViewById<DragProgressBar>(R.id.islandMarginsProgress).setProgressCallBack(object : DragProgressBar.ProgressListener{
            override fun onProgressChanged(progress: Int) {
                if(DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandMarginsProgress),1000)){
                    if(pet.currentPet != null)reportEvent(StringDecoder.decode(""), desc = StringDecoder.decode(""))
                }
                // The horizontal travel is the screen width minus 142dp, presumably the preview's
                // width allowance.
                val islanPreviewX = ScreenUtils.getScreenWidth().toFloat() - ConvertUtils.dp2px(142f)
                // Progress 50 puts the preview at x 0. Dividing by 80 means progress 90 moves it
                // half the travel to the right, and progress 10 half the travel to the left
                // (negative x).
                val x = (progress - 50) / 80f * islanPreviewX
                findViewById<View>(R.id.islandPreview).x = x
            }
        })

        findViewById<DragProgressBar>(R.id.islandTopProgress).setProgressCallBack(object : DragProgressBar.ProgressListener{
            override fun onProgressChanged(progress: Int) {
                if(DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandTopProgress),1000)){
                    if(pet.currentPet != null)reportEvent(StringDecoder.decode(""), desc = StringDecoder.decode(""))
                }
                val islanPreviewY = ConvertUtils.dp2px(200f)
                // Same mapping as the margins bar over 200dp vertically: progress 90 gives y =
                // 100dp, and progress 50 gives y = 0.
                val y = (progress - 50) / 80f * islanPreviewY
                findViewById<View>(R.id.islandPreview).y = y
            }
        })

        findViewById<AddWidgetButton>(R.id.abIsland).setOnClickListener {
            // Does nothing until a pet is selected.
            val bean = pet.currentPet ?: return@setOnClickListener
            reportEvent(StringDecoder.decode(""))
            // 3 is the code handled again in onSaveAction
            presenter.handleWidgetClick(this, bean = bean.widgetInfoBean, fect = 3)
        }

        findViewById<TextView>(R.id.goRepair).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // The repair dialog gets the title, code and tip most recently computed for the
            // selected pet. It can be closed only from inside.
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(DesktopIslandRepairDialog(this,widgetTitle,widgetCode,tipText)).show()
        }

        findViewById<TextView>(R.id.tvCloseIsland).setOnClickListener {
            if (pet.currentPet != null)reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            // After the island is disabled, the close button hides itself once
            // DesktopIslandManager.isEnabled turns false.
            DesktopIslandManager.disableIsland()
            updateCloseButton()
        }

        // Called on every selection. The state is recomputed before the button update and before
        // the event so both use the new pet's values. Only user-made selections are reported.
        pet.setListener { _, isUser ->
            val bean = pet.currentPet ?: return@setListener
            computeWidgetState()
            updateAddWidgetButton(bean.widgetInfoBean)

            if(isUser)reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))

            // The Null pet hides the Lottie view and stops its animation. Any other pet loads its
            // animation file, and its image asset folder only when one is defined.
            if(bean.pet == IslandPetEnum.Null){
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.islandPetLottie).cancelAnimation()
            }else{
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.VISIBLE
                if(bean.pet.lottieImageAssets.isNotEmpty()) findViewById<LottieAnimationView>(R.id.islandPetLottie).imageAssetsFolder = bean.pet.lottieImageAssets
                findViewById<LottieAnimationView>(R.id.islandPetLottie).setAnimation(bean.pet.lottieFileName)
                findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()
            }
        }
    }

    override fun initViews() {
        pet = IslandMainPet(this,findViewById(R.id.petLayout))
        syncSettingsUi()
    }

    override fun onPetListLoaded(data: ArrayList<IslandPetBean>) {
        AppUserState.removeProgressView(this)
        // Chooses the pet whose widget code matches the page category. This fires the selection
        // listener, which fills widgetTitle, widgetCode and tipText.
        pet.selectByWidgetCode(data,getCategory())
        reportEvent("",StringDecoder.decode(""))
    }

    override fun onStateChanged(msgCode: Int) {
        AppUserState.removeProgressView(this)
    }

    override fun onSaveAction(code: Int) {
        // Only code 3 is handled, which matches the code passed by the add button's
        // handleWidgetClick call. Other save actions are ignored.
        if(code != 3)return
        val bean = pet.currentPet ?: return
        // Raw slider progress is stored, not the derived scale or offsets. syncSettingsUi reads
        // back the same getters, so size goes through setAlpha/getAlpha, margins through
        // setOpacity/getOpacity, and top through setScale/getScale.
        DesktopIslandManager.setAlpha(findViewById<DragProgressBar>(R.id.islandSizeProgress).getProgress())
        DesktopIslandManager.setOpacity(findViewById<DragProgressBar>(R.id.islandMarginsProgress).getProgress())
        DesktopIslandManager.setScale(findViewById<DragProgressBar>(R.id.islandTopProgress).getProgress())
        // Gathers a label for each enabled feature, joined into the second save event.
        var funcStr = ArrayList<String>()
        if(findViewById<CheckBox>(R.id.islandWxSwitch).isChecked){
            DesktopIslandManager.showIsland()
            funcStr.add(StringDecoder.decode(""))
        }else{
            DesktopIslandManager.hideIsland()
        }
        if(findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked){
            DesktopIslandManager.enableDateIsland()
            funcStr.add(StringDecoder.decode(""))
        }else{
            DesktopIslandManager.disableDateIsland()
        }
        if(findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked){
            DesktopIslandManager.enableChargeIsland()
            funcStr.add(StringDecoder.decode(""))
        }else{
            DesktopIslandManager.disableChargeIsland()
        }

        // Stores the preview's current position, measured size and islandScale.
        val islandPreview = findViewById<View>(R.id.islandPreview)
        islandPreview?.let {
            DesktopIslandManager.setIslandBean(DesktopIsLandBean(it.x,
                it.y,
                it.measuredWidth,
                it.measuredHeight, islandScale)
            )
        }

        reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), funcStr.joinToString(StringDecoder.decode("")))

        // The pet and the success path are committed only from this dialog's listener. If it
        // closes another way, the pet is not saved, but the sliders, switches and geometry above
        // already are.
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            DesktopIslandPermissionDialog(this,
                widgetTitle,
                widgetCode,
                tipText,listener = {
                    DesktopIslandManager.setSelectedPet(bean.widgetInfoBean?.widgetCode ?: "")
                    DesktopIslandManager.onActivityResumed(this)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    updateCloseButton()
                    showSettingSucceedDialog()
                })
        ).show()
    }

    private fun showSettingSucceedDialog() {
        // When the success dialog closes, an ad may show with a chance set by
        // closedInsetScreensProbability, or 30 if no config exists. With 30, a random value of
        // 0–29 shows the ad and 30–99 does not.
        XPopup.Builder(this).asCustom(DesktopIslandSettingSuccessfulDialog(this,widgetTitle,widgetCode,tipText,closListeners = {
            val adConfig = AdManager.innerAdConfig
            val sucessClosedProbability = adConfig?.closedInsetScreensProbability ?: 30
            val random = (Math.random() * 100).toInt()
            Tag.log(StringDecoder.decode("") + random + StringDecoder.decode("") + sucessClosedProbability)
            if(random < sucessClosedProbability){
                val slot = AdSlot3.AdSlotBuilder(AdTag.AD_22018).withSkipCheck().withContainer(AdContainer()).build()
                slot.show(this)
            }
        })).show()
    }

    /**
     * With no widget info the icon is hidden. Otherwise the base class decides the VIP icon for
     * this bean.
     */
    private fun updateAddWidgetButton(bean: WidgetInfoBean?) {
        if(bean == null){
            findViewById<AddWidgetButton>(R.id.abIsland).setIconVisible(View.GONE)
        }else{
            val addButton = findViewById<AddWidgetButton>(R.id.abIsland)
            super.bindVipIcon(bean, addButton)
        }
    }

    /**
     * Builds the title from the entry source and the selected pet, and builds the tip from its VIP
     * status. For the first source, a pet whose code differs from the page category gets a
     * category-based title; otherwise the title is based on getSource().
     */
    private fun computeWidgetState(){
        val bean = pet.currentPet
        val code0 = bean?.widgetInfoBean?.widgetCode ?: ""
        widgetTitle = if(comeFrom == StringDecoder.decode("")){
            if(code0 != getCategory()) StringDecoder.decode("") + getCategory() else StringDecoder.decode("") + getSource()
        }else if(comeFrom == StringDecoder.decode("")){
            StringDecoder.decode("")
        }else{
            if(comeFrom == StringDecoder.decode("")){
                StringDecoder.decode("")
            }else{
                if(comeFrom == StringDecoder.decode("")){
                    StringDecoder.decode("")
                }else ""
            }
        }

        widgetCode = code0
        // A missing status counts as 2. VIP users and status 2 get the same tip. Status 0 splits
        // on whether NewAppWidgetManager is ready, status 1 has its own tip, and any other value
        // clears the tip.
        val state = bean?.widgetInfoBean?.vipStatus ?: 2
        if(AppUserState.isAnyVip() || state == 2){
            tipText = StringDecoder.decode("")
        }else if(state == 0){
            tipText = if(!NewAppWidgetManager.isReady()) StringDecoder.decode("") else StringDecoder.decode("")
        }else if(state == 1){
            tipText = StringDecoder.decode("")
        }else{
            tipText = ""
        }
    }

    /**
     * Loads all persisted switch and slider values into the controls before any pet is loaded, so
     * the previews start from saved settings.
     */
    private fun syncSettingsUi() {
        findViewById<CheckBox>(R.id.islandWxSwitch).isChecked = DesktopIslandManager.isIslandShown
        findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked = DesktopIslandManager.isDateIslandEnabled
        findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked = DesktopIslandManager.isChargeIslandEnabled

        findViewById<DragProgressBar>(R.id.islandSizeProgress).setProgress(DesktopIslandManager.getAlpha())
        findViewById<DragProgressBar>(R.id.islandMarginsProgress).setProgress(DesktopIslandManager.getOpacity())
        findViewById<DragProgressBar>(R.id.islandTopProgress).setProgress(DesktopIslandManager.getScale())

        updateCloseButton()
    }

    private fun updateCloseButton() {
        findViewById<TextView>(R.id.tvCloseIsland).visibility = if (DesktopIslandManager.isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * 埋点
     */
    private fun reportEvent(moduleName:String,
                            eventName:String = StringDecoder.decode(""),
                            desc:String = "",
                            actionType: String = StringDecoder.decode("")
                            ){
        // Each event carries the current tipText, widgetTitle and widgetCode, so events sent
        // before the first pet selection have empty values.
        EventTracker3.report(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""),actionType,moduleName,eventName,desc,tipText,pageTitle = widgetTitle,itemCode = widgetCode))
    }

}
