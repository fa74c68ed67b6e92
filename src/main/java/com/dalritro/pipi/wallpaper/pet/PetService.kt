/*
 * Runs as a bound service whose binder holds the pet views and is where they are added, removed,
 * replaced or bulk-loaded. Each bind makes a new PetBinder and keeps it in the binder field.
 * onDestroy calls release on the last one kept. Adding goes through an asynchronous PetAddTask:
 * only on success is a view built, stored, saved with PetOverlayManager.savePets and announced
 * with events. Removal saves and posts at once.
 */
package com.dalritro.pipi.wallpaper.pet

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.Callback5
import unnamed.PetAddTask
import unnamed.PetOverlayManager
import unnamed.PetUpdateEvent
import unnamed.StringDecoder
import unnamed.TagHolder
import java.util.Collections

class PetService : Service() {
    private var binder: PetBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        binder = PetBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    inner class PetBinder : Binder() {
        /**
         * Synchronized wrapper around the pet views. petViews returns this same list, not a copy,
         * so callers see and change the stored views.
         */
        private var petViewList = Collections.synchronizedList(ArrayList<PetView4Float>())
        val petViews: MutableList<PetView4Float>
            get() = petViewList
        var dialog: PetDialog? = null

        private val windowManager: WindowManager by lazy {
            getSystemService(StringDecoder.decode("")) as WindowManager
        }

         fun release() {

        }

         fun detachAll() {
            petViewList.forEach {
                it.removeFromWindow()
            }
        }

        /**
         * Order matters here. The old pet is taken off and the list is saved without it. The
         * remaining pets are then shown, and the new one is added through the asynchronous task.
         */
        fun replacePet(oldBean: PetBean, newBean: PetBean) {
            removePet(oldBean)
            showAll()
            addPet(newBean)
        }

        fun dismissDialog() {
            dialog?.dismiss()
        }

        fun showDialog(bean: PetBean) {
            // The dialog is created once, with the service as context, and reused for every later
            // bean.
            dialog ?: kotlin.run {
                dialog = PetDialog(this@PetService)
            }
            dialog?.show(bean)
        }

        fun addPet(bean: PetBean) {
            showAll()
            PetAddTask(bean, object : Callback5<PetBean, PetBean> {
                override fun onSuccess(b: PetBean) {
                    // The view is built from the bean passed to addPet, then shown, stored, saved
                    // and announced, in that order.
                    val pvf = PetView4Float(this@PetService, bean).show()
                    petViewList.add(pvf)
                    PetOverlayManager.savePets(petViewList)
                    EventBus.getDefault().post(PetUpdateEvent())
                    EventBus.getDefault().post(TagHolder())
                }

                override fun onFailure(b: PetBean) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

            }).start()

        }

        fun removePet(bean: PetBean) {
            // Every view whose bean id matches is taken off the window, but only the last match
            // found is removed from the list before it is saved.
            var pvf2remove: PetView4Float? = null
            petViewList.forEach {
                if (it.petBean.id == bean.id) {
                    it.removeFromWindow()
                    pvf2remove = it
                }
            }
            if (pvf2remove != null) {
                petViewList.remove(pvf2remove)
            }
            PetOverlayManager.savePets(petViewList)
            EventBus.getDefault().post(TagHolder())
        }

        fun setPets(petBeanList: ArrayList<PetBean>) {
            // Replaces the list contents without taking old views off the window. New views are
            // created but not shown until showAll runs, and nothing is saved here.
            petViewList.clear()
            petBeanList.forEach {
                val pvf = PetView4Float(this@PetService, it)
                petViewList.add(pvf)
            }
        }

        fun showAll() {
            petViewList.forEach {
                it.show()
            }
        }
    }
}
