/*
 * Every handle call ends in exactly one onScene call, either at once or when the detain dialog
 * closes.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.dialog.Detain4GetFreeChanceDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import com.lxj.xpopup.XPopup

/**
 * Chooses a VIP page's back scene: after its pay button was used and the user is VIP, the payment's finish. Left
 * from an item that rewarded ads may unlock, it first detains the user with that free chance: once the ads are
 * watched the item's action goes on as after a payment.
 */
class BackSceneHelper(private val activity: Activity) {
    /**
     * Set by markClicked and never cleared here.
     */
    private var clicked = false

    fun markClicked() {
        clicked = true
    }

    fun handle(helper: EventHelper?, onScene: (Detain4ClickBackScene) -> Unit) {
        // Checked first, so a used pay button together with VIP status wins over any detain offer.
        if (clicked && AppUserState.isVip()) return onScene(Detain4ClickBackScene.PAY_SUCCESSFUL)
        if (helper?.bean != null && helper.isDetain4DetailVip && FreeVipHelper.isValidUnlockType(helper.actionType) && AppUserState.canWatchAd()) {
            // Cleared before the dialog shows, so this helper offers the free chance only once. A
            // second back goes straight to CLOSE unless the pay check applies.
            helper.isDetain4DetailVip = false
            XPopup.Builder(activity).asCustom(Detain4GetFreeChanceDialog(activity, helper, object : DetainCallback {
                override fun onComplete() = onScene(Detain4ClickBackScene.PAY_SUCCESSFUL)

                override fun onClose() = onScene(Detain4ClickBackScene.CLOSE)
            })).show()
            return
        }
        onScene(Detain4ClickBackScene.CLOSE)
    }

    fun handleBack(helper: EventHelper?, onScene: (Detain4ClickBackScene) -> Unit) = handle(helper, onScene)
}
