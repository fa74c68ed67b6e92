/*
 * Sets up the application process. onCreate binds the companion's lateinit instance, turns logging
 * on when SdkConfig reports enabled, then runs the main-process setup. That setup builds the SDK
 * config, starts the feature managers and registers callbacks that check privacy acceptance each
 * time they are called. The companion keeps two references: instance, bound in every process, and
 * currentInstance, set only partway through main-process setup or through setInstance.
 */
package com.dalritro.pipi.wallpaper

import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import android.app.Application
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.AdLifecycleTracker
import unnamed.AppFeatureGate
import unnamed.AppHelper
import unnamed.AppLaunchHelper
import unnamed.AppSessionManager
import unnamed.AppStartup
import unnamed.AppUserState
import unnamed.DecorateManager
import unnamed.HeaderProvider
import unnamed.LogUtil
import unnamed.PetOverlayManager
import unnamed.RequestBuilder
import unnamed.SdkConfig
import unnamed.SensorsTracker
import unnamed.StringDecoder

class MainApplication : Application() {

    companion object {
        /**
         * Stays null in processes that skip initMainProcess unless setInstance is called, which is
         * why getInstanceOrNull returns a nullable value.
         */
        private var currentInstance: MainApplication? = null
        /**
         * Calling getInstance before bindInstance throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: MainApplication

        fun setInstance(app: MainApplication?) {
            currentInstance = app
        }

        fun bindInstance(app: MainApplication) {
            Companion.instance = app
        }

        fun getInstanceOrNull(): MainApplication? {
            return currentInstance
        }

        fun getInstance(): MainApplication {
            return instance
        }
    }

    // Full initialisation only runs in the main process.
    private fun initMainProcess() {
        // Any process whose name differs from the package name, such as a separate service
        // process, returns here and runs none of the setup below.
        if (AppHelper.getCurrentProcessName(this) != packageName) return
        initConfig()
        SensorsTracker.init(this)
        MainActivityAdManage.refreshTodayStartTime()

        AppSessionManager.apply {
            initialize()
        }

        AppStartup.init()
        // Set only here, so getInstanceOrNull still returns null while the calls above it run.
        currentInstance = this
        registerActivityLifecycleCallbacks(AdLifecycleTracker.instance)
        initHeaders()
        DownloadHelper.init(this)
        ChargeManager.attach(this)
        DecorateManager.resumeIfEnabled(this)
        TextLockManager.restoreLock(this)
        AppLaunchHelper.init(this)
        MyAppWidgetHelper.attachApplication(this)
        PetOverlayManager.init(this)
        DesktopIslandManager.init(this)
        initUserStateCheck()

        // Checked once at startup, so if privacy has not yet been accepted the new widget manager
        // is not initialised by this method.
        if (AppSessionManager.isPrivacyAccepted()) {
            NewAppWidgetManager.initialize(applicationContext)
        }
    }

    private fun initUserStateCheck() {
        // The feature gate callback is registered only when the SDK config is enabled at this
        // point.
        if (!SdkConfig.isEnabled()) return
        AppFeatureGate.registerCallback(object : AppFeatureGate.Callback {
            override fun isAgreed(): Boolean {
                return AppSessionManager.isPrivacyAccepted()
            }

            override fun isReady(): Boolean {
                return AppSessionManager.isInitialized()
            }
        })
    }

    // Request headers are only supplied once privacy terms are accepted.
    private fun initHeaders() {
        HeaderProvider.setCallback(object : HeaderProvider.Callback {
            override fun getHeaders(): JSONObject? {
                // Until privacy is accepted, no headers are supplied and null is returned on each
                // call.
                if (!AppSessionManager.isPrivacyAccepted()) return null
                return AppUserState.buildReportJson()
            }
        })
    }

    private fun initConfig() {
        val params = RequestBuilder.Builder()
            .setType(1)
            .setKey(StringDecoder.decode(""))
            .setValue("")
            .setExtra(StringDecoder.decode(""))
            .setName("")
            .build()
        // Relies on bindInstance having run in onCreate; otherwise getInstance throws.
        SdkConfig.init(getInstance(), params)
    }

    override fun onCreate() {
        super.onCreate()
        Tag.log(StringDecoder.decode("") + System.currentTimeMillis())
        if (SdkConfig.isEnabled()) {
            LogUtil.setEnabled(true)
        }
        // Must come before initMainProcess, because initConfig reads the instance through
        // getInstance.
        bindInstance(this)
        initMainProcess()
    }
}
