/*
 * Base application that, on creation, registers itself with CommonCockpitAppManager, applies
 * configuration, starts BSKLog and points BestAppLogin at a login server chosen by build type.
 * Subclasses supply the server config and languages. Later configuration changes go to the same
 * manager.
 */
package com.ixvoro.android.commonlib

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import com.ixvoro.android.commonlib.config.ServerConfig
import com.ixvoro.android.hsint.core.common.HostSetting
import com.ixvoro.android.hsint.core.domain.model.Language
import com.ixvoro.android.login.BestAppLogin
import core.base.android.common.app.util.log.BSKLog

abstract class CommonApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // The app is attached before configuration, logging or login setup runs.
        CommonCockpitAppManager.attachApp(this)
        CommonCockpitAppManager.updateConfiguration(this)
        BSKLog.init(this, true)
        configureEnvironment()
    }

    /**
     * 配置不同环境
     */
    private fun configureEnvironment() {
        // Build type names are compared in upper case. Any other build type leaves BestAppLogin's
        // server as it was.
        when (BuildConfig.BUILD_TYPE.uppercase()) {
            "RELEASE" -> {
                BestAppLogin.useSeaServer()
            }
            "DEBUG" -> {
                BestAppLogin.setServer(HostSetting.url("http://sso-test.example"))
            }

            "ALPHA" -> {
                BestAppLogin.useUatServer()
            }
        }
        // Debug mode is turned off for every build type, DEBUG included.
        BestAppLogin.setDebug(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies configuration changes after startup as well as in onCreate.
        CommonCockpitAppManager.updateConfiguration(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    abstract fun createConfig(): ServerConfig

    abstract fun getLanguage(): Language

    abstract fun getLanguages(): List<Language>

}
