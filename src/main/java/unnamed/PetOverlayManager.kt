/*
 * Keeps the floating pets shown over other apps by binding to PetService and sending every change
 * through its binder. init binds the service; once it connects, restorePets reads the pet list
 * saved as JSON in SPUtils and hands it to the binder to show. Each binder call is null-safe, so
 * calls made before the connection, or after the weak reference is cleared, do nothing, and
 * getPets returns an empty list. Adding a pet first checks the overlay permission, then either
 * shows the pet directly or opens a dialog, depending on how many pets are already shown.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4DoubleDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4SingleDialog
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetService
import com.dalritro.pipi.wallpaper.pet.PetView4Float
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

object PetOverlayManager {

    /**
     * Held weakly so this singleton does not keep the context alive; init stores the Application
     * here.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * Set only in onServiceConnected; while it is null or cleared, every pet operation below is
     * skipped.
     */
    var binderRef: WeakReference<PetService.PetBinder>? = null

    /**
     * Set true by showAllPets, showPet and replacePet, and false by hideAllPets; nothing in this
     * object reads it.
     */
    var petVisible = false
    val petListKey = StringDecoder.decode("")
    /**
     * Built once, on first access to this object; the dp values become pixels for the current
     * display density.
     */
    val dimens = DialogDimens()

    private fun getBinder(): PetService.PetBinder? {
        return binderRef?.get()
    }

    private var petServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Tag.log(StringDecoder.decode(""))
            // If the binder is not a PetBinder, the connection is ignored and nothing is restored.
            val binder = service as? PetService.PetBinder ?: return
            binderRef = WeakReference(binder)
            // Restoring must wait until here, because setPets and showAll need the binder that has
            // just been stored.
            restorePets()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    fun init(application: Application) {
        contextRef = WeakReference(application)
        bindPetService(application)
    }

    private fun bindPetService(application: Application) {
        val serviceIntent = Intent(application, PetService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running, so the binder arrives later
        // through petServiceConnection.
        application.bindService(serviceIntent, petServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * A pet whose id is already shown gets a toast instead of being added. With no pets it is
     * shown at once and the callback receives 1. With one or two pets a dialog takes over the flow
     * and is given the callback. For any other count nothing happens.
     */
    private fun addPet(context: Context, petBean: PetBean, callback: ResultCallback3<Int>? = null) {
        if (containsPet(petBean)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        val petViewList = getPets()
        when (petViewList.size) {
            0 -> {
                showPet(petBean)
                callback?.call(1)
            }

            1 -> {
                val addPetDialog = AddPet4SingleDialog(context, petBean, callback)
                XPopup.Builder(context).asCustom(addPetDialog)
                    .show()
            }

            2 -> {
                val addPetDialog = AddPet4DoubleDialog(context, petBean, callback)
                XPopup.Builder(context).asCustom(addPetDialog)
                    .show()
            }
        }
    }

    fun checkPermissionAndAddPet(
        context: Context,
        petBean: PetBean,
        callback: ResultCallback3<Int>? = null
    ) {
        // Overlay permission is only checked from Android M upward; older versions add the pet
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                addPet(context, petBean, callback)
            } else {
                val requestFloatPermissionDialog =
                    RequestFloatPermissionDialog(
                        context,
                        object : RequestFloatPermissionDialog.RequestFloatPermissionCallback {
                            override fun onOpen() {
                                // Marked before the system permission screen opens, so the ad
                                // tracker sees that leaving the app is expected.
                                AdLifecycleTracker.instance.markAdPending()
                                PermissionUtils.requestDrawOverlays(object :
                                    PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        EventTracker3.track(
                                            StringDecoder.decode(""),
                                            EventTracker3.buildParams(
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode(""),
                                                StringDecoder.decode("")
                                            )
                                        )
                                        // After the user grants permission, the same count-based
                                        // flow in addPet runs.
                                        addPet(
                                            context,
                                            petBean,
                                            callback
                                        )
                                    }

                                    override fun onDenied() {
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                    }
                                })
                            }
                        },
                        0
                    )
                XPopup.Builder(context)
                    .asCustom(requestFloatPermissionDialog)
                    .show()
            }
        } else {
            addPet(context, petBean, callback)
        }
    }

    fun getPets(): List<PetView4Float> {
        // Before the service connects, an empty list is returned, so addPet treats the pet as the
        // first one.
        return getBinder()?.petViews ?: ArrayList()
    }

    fun savePets(views: List<PetView4Float>) {
        // An empty list is stored as an empty string, which restorePets treats as nothing to
        // restore.
        if (views.size <= 0) {
            SPUtils.getInstance().put(petListKey, "")
            return
        }
        val petBeans = mutableListOf<PetBean>()
        // Only each view's PetBean is saved, in list order; the views are rebuilt from these beans
        // on restore.
        for (petView in views) {
            petBeans.add(petView.petBean)
        }
        val petBeansStr = GsonUtils.toJson(petBeans)
        SPUtils.getInstance().put(petListKey, petBeansStr)
    }

    fun restorePets() {
        // Any exception from reading or parsing the saved JSON is swallowed, so the pets simply
        // stay unrestored.
        try {
            val str = SPUtils.getInstance().getString(petListKey)
            if (TextUtils.isEmpty(str)) {
                return
            }
            val petBeans =
                GsonUtils.fromJson<ArrayList<PetBean>>(
                    str,
                    GsonUtils.getListType(PetBean::class.java)
                )
            if (petBeans != null && petBeans.size > 0) {
                // setPets and showAllPets run only for a non-empty list; the sticky event lets
                // subscribers that register later still receive the refresh.
                getBinder()?.setPets(petBeans); showAllPets()
                EventBus.getDefault().postSticky(PetRefreshEvent())
            }
        } catch (e: Exception) {
            // saved data that cannot be read is ignored
        }
    }

    fun hideAllPets() {
        petVisible = false
        // Detaches every pet view through the binder; petVisible is cleared even when no binder is
        // connected.
        getBinder()?.detachAll()
    }

    fun showAllPets() {
        petVisible = true
        getBinder()?.showAll()
    }

    fun removePet(petBean: PetBean) {
        getBinder()?.removePet(petBean)
    }

    fun showPet(petBean: PetBean) {
        petVisible = true
        getBinder()?.addPet(petBean)
    }

    fun replacePet(petBean: PetBean, newPetBean: PetBean) {
        petVisible = true
        getBinder()?.replacePet(petBean, newPetBean)
    }

    /**
     * Builds the cache folder for one pet: the external cache path, a separator, a fixed segment,
     * a separator, the pet id followed by a suffix, and a final separator. The trailing separator
     * lets getAnimFile add a file name directly.
     */
    fun getPetDir(petBean: PetBean): String {
        return StringBuilder()
            .append(MainApplication.getInstanceOrNull()?.applicationContext?.externalCacheDir?.absolutePath)
            .append(File.separator)
            .append(StringDecoder.decode(""))
            .append(File.separator)
            .append(petBean.id)
            .append(StringDecoder.decode(""))
            .append(File.separator).toString()
    }

    fun getAnimFile(petBean: PetBean, anim: PetAnimLottie): File {
        val petDir = getPetDir(petBean)
        val animName = getAnimName(anim)
        // Plain string joining works here because getPetDir already ends with a separator.
        val builder = "$petDir$animName"
        return File(builder)
    }

    fun containsPet(petBean: PetBean): Boolean {
        var contain = false
        // Every view is checked and there is no early exit; the result is true if any shown pet
        // has the same id.
        for (petView in getPets()) {
            if (petView.petBean.id == petBean.id) {
                contain = true
            }
        }
        return contain
    }

    fun getAnimName(anim: PetAnimLottie): String {
        // Exhaustive over PetAnimLottie, so each of the four directions maps to its own file name.
        return when (anim) {
            PetAnimLottie.UP_ANIM -> StringDecoder.decode("")
            PetAnimLottie.DOWN_ANIM -> StringDecoder.decode("")
            PetAnimLottie.LEFT_ANIM -> StringDecoder.decode("")
            PetAnimLottie.RIGHT_ANIM -> StringDecoder.decode("")
        }
    }

    class DialogDimens {
        val margin = ConvertUtils.dp2px(80f)
        val navBarHeight = BarUtils.getNavBarHeight()
        val dialogWidth = ConvertUtils.dp2px(130f)
        val dialogHeight = ConvertUtils.dp2px(130f)
        val offset = ConvertUtils.dp2px(50f)
    }
}
