/*
 * Holds the new-user VIP offer in memory and records in SharedPreferences that the new-user and
 * gain dialogs have been shown.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean

/**
 * 新人VIP数据: the new-user VIP offer of the server and whether its dialogs were shown.
 */
object VipDataManager {
    /**
     * The key names are the stored preference keys. Renaming them loses flags already saved on
     * devices.
     */
    private const val KEY_NEW_PEOPLE_SHOWN = "vip_new_people_dialog_shown"
    private const val KEY_GAIN_SHOWN = "vip_gain_dialog_shown"

    /**
     * Null until set; this code only reads it.
     */
    private var newPeopleVipBean: NewPeopleVipBean? = null

    @JvmStatic
    fun getNewPeopleVipBean(): NewPeopleVipBean? = newPeopleVipBean

    @JvmStatic
    fun markNewPeopleDialogShown() {
        // Only ever written as true here, so the flag persists across launches once the dialog has
        // shown.
        SPUtils.getInstance().put(KEY_NEW_PEOPLE_SHOWN, true)
    }

    @JvmStatic
    fun onGainDialogShown() {
        SPUtils.getInstance().put(KEY_GAIN_SHOWN, true)
    }
}
