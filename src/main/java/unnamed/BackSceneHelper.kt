package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene

/** Chooses a VIP page's back scene: after its pay button was used and the user is VIP, the payment's finish. */
class BackSceneHelper(private val activity: Activity) {
    private var clicked = false

    fun markClicked() {
        clicked = true
    }

    fun reset() = markClicked()

    fun handle(helper: EventHelper?, onScene: (Detain4ClickBackScene) -> Unit) {
        onScene(if (clicked && AppUserState.isVip()) Detain4ClickBackScene.PAY_SUCCESSFUL else Detain4ClickBackScene.CLOSE)
    }

    fun handleBack(helper: EventHelper?, onScene: (Detain4ClickBackScene) -> Unit) = handle(helper, onScene)
}
