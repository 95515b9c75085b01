/*
 * Backs a login screen that loads saved credentials and a server list at construction, switches
 * the login library's server when the user picks an entry, and signs the user in. A sign-in sends
 * a LoginRequest to BestAppLogin, trades the returned ticket through batchSignIn, stores the
 * resulting LoginInfo and opens MainActivity. serverName is the state shared between selectServer,
 * which sets it, and onClickLogin, which uses it to find the base URL. Update events from
 * UpdateManager reach reportCallback, which shows toasts only while reportingEnabled is true. That
 * listener is registered in init and removed in onCleared.
 */
package com.ixvoro.android.commonlib.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.datasource.remote.ApiManager
import com.ixvoro.android.commonlib.manager.BaseUpdateListener
import com.ixvoro.android.commonlib.manager.LanguageManager
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.hsint.core.common.HostSetting
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import com.ixvoro.android.hsint.core.domain.model.Server
import com.ixvoro.android.hsint.core.domain.usecase.LoadLoginData
import com.ixvoro.android.hsint.core.domain.usecase.SaveServer
import com.ixvoro.android.login.BestAppLogin
import com.ixvoro.android.login.request.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    application: Application,
) : BaseViewModel(application) {

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * Holds this initial value only until the init coroutine selects a server. onClickLogin looks
     * up the base URL by this name, not by selectedServerIndex.
     */
    var serverName: String = "Test"
    var loggedIn: Boolean = false
        private set
    /**
     * Written by applyReporting and cleared by reportCallback. Each toast callback checks it
     * before showing anything.
     */
    private var reportingEnabled = false
    val username = MutableLiveData("")
    val password = MutableLiveData("")
    private val loading = MutableLiveData(false)
    /**
     * Only the init coroutine writes it, and only when the saved server is found. selectServer
     * leaves it unchanged.
     */
    val selectedServerIndex = MutableLiveData(0)
    val serverList = MutableLiveData<List<Server>?>(null)

    /**
     * Removes the listener registered in init, so UpdateManager stops calling reportCallback,
     * which writes this ViewModel's reportingEnabled.
     */
    override fun onCleared() {
        UpdateManager.setListener(null)
        super.onCleared()
    }

    override fun handleError(error: Throwable) {
        super.handleError(error)
    }

    private fun applyReporting(enabled: Boolean) {
        reportingEnabled = enabled
        // Only switching reporting off cancels a running download; switching it on reports it.
        if (!enabled) UpdateManager.cancelDownload()
    }

    /**
     * Toasts stay on from here until a download succeeds or fails, or until the init coroutine
     * applies a saved server.
     */
    fun startReporting() {
        applyReporting(true)
    }

    fun onClickLogin() {
        CommonCockpitAppManager.dismissErrorSnackbar()
        // When an update is ready to install, the click opens the update dialog and no login
        // request is sent.
        if (UpdateManager.isReadyToInstall()) {
            UpdateManager.showUpdateDialog()
            return
        }
        viewModelScope.launch(exceptionHandler) {
            try {
                CommonCockpitAppManager.showProgressRes(StringIds.loggingIn)
                // Takes the last server whose name equals serverName, so with two "Uat" entries
                // the later one's baseUrl is used. With no match the request carries an empty
                // service.
                val baseUrl =
                    ServerRepository.getServers().lastOrNull { it.name == serverName }?.baseUrl ?: ""
                val locale = LanguageManager.getLanguage().languageType
                val request = LoginRequest(
                    service = baseUrl,
                    username = username.value ?: "",
                    password = password.value!!,
                    captcha = null,
                    lang = locale,
                    authTypeCode = "uc-ldap",
                    extra = null,
                )
                val loginResponse = BestAppLogin.login(request)
                // Only a successful response has its ticket exchanged. Otherwise the response's
                // message is shown and nothing is stored.
                if (loginResponse.isSuccess()) {
                    val signIn = ApiManager.getApi().batchSignIn(loginResponse.data!!.ticket)
                    val userData = signIn.data
                    if (userData == null) {
                        CommonCockpitAppManager.showErrorSnackbar("服务端返回用户数据为空")
                    } else {
                        val loginInfo = LoginInfo(userData.userName, userData.employeeId, userData.token)
                        // The save finishes on the IO dispatcher before MainActivity is started.
                        withContext(Dispatchers.IO) {
                            LoginInfoRepository.saveLoginInfo(loginInfo)
                        }
                        CommonCockpitAppManager.startActivity(MainActivity::class.java, true)
                    }
                } else {
                    CommonCockpitAppManager.showErrorSnackbar(loginResponse.message)
                }
            } finally {
                CommonCockpitAppManager.dismissProgress()
            }
        }
    }

    /**
     * Returns without effect when serverList is null or the position is outside 0 until its size.
     * For example, position 3 in a three-item list changes nothing.
     */
    fun selectServer(position: Int) {
        val server = serverList.value?.let {
            if (position < 0 || it.size <= position) {
                return
            }
            it[position]
        } ?: return
        serverName = server.name
        // Only these three names reconfigure BestAppLogin. Any other name changes serverName but
        // leaves the login server as it was.
        when (serverName) {
            "Release" -> {
                BestAppLogin.useSeaServer()
            }
            "Uat" -> {
                BestAppLogin.useUatServer()
            }
            "Test" -> {
                BestAppLogin.setServer(HostSetting.url("http://ucp-sso-test.example"))
            }
        }

        // The save runs through CommonCockpitAppManager.launch rather than viewModelScope. It runs
        // for every valid selection, including the one made from init.
        CommonCockpitAppManager.launch {
            SaveServer(ServerRepository, server).execute()
        }
    }

    /**
     * Toasts appear only while reportingEnabled is true. Download completion or error reset it, so
     * later events stay silent until startReporting is called again.
     */
    private val reportCallback = object : BaseUpdateListener() {
        private fun clearReporting() {
            reportingEnabled = false
        }

        override fun onCheckStart() {
            if (reportingEnabled) {
                CommonCockpitAppManager.showToastRes(StringIds.checkingUpdate)
            }
        }

        override fun onDownloadStart() {
            if (reportingEnabled) {
                CommonCockpitAppManager.showToastRes(StringIds.downloadStart)
            }
        }

        override fun onDownloadProgress(progress: Long) {
            if (reportingEnabled) {
                CommonCockpitAppManager.showToastRes(StringIds.downloadProgress, progress)
            }
        }

        // A successful download shows no toast and turns reporting off.
        override fun onDownloadSuccess() {
            clearReporting()
        }

        // The failure toast is shown before reporting is cleared, with an empty message when none
        // is given.
        override fun onDownloadFailed(message: String?, throwable: Throwable?) {
            if (reportingEnabled) {
                CommonCockpitAppManager.showToastRes(StringIds.downloadFailed, message ?: "")
            }
            clearReporting()
        }
    }

    // Runs after all properties above are initialized.
    init {
        // Fills the credential and server LiveData from LoadLoginData, with loggedIn as the
        // parameter, then applies the saved server.
        viewModelScope.launch(exceptionHandler) {
            val result = LoadLoginData(
                LoginInfoRepository,
                ServerRepository,
                LoadLoginData.Param(loggedIn),
            ).execute()
            val savedUser = result.savedUser
            username.value = savedUser.userName
            password.value = savedUser.hashedPassword
            serverList.value = result.serverList
            // The saved server matching savedEnvId, else the first, is applied with its BestAppLogin
            // effect and save. A saved server then also sets the index and the update URL.
            selectServer(result.serverList.indexOfFirst { it.id == result.savedEnvId }.coerceAtLeast(0))
            val savedServer = result.serverList.firstOrNull {
                it.id == result.savedEnvId
            }
            if (savedServer != null) {
                serverName = savedServer.name
                selectedServerIndex.value = result.serverList.indexOf(savedServer)
                UpdateManager.setServerUrl(savedServer.updateUrl)
                // Turns toasts off and cancels any running download.
                applyReporting(false)
            }
        }
        // Registered while the ViewModel is being constructed, without waiting for the coroutine
        // above.
        UpdateManager.setListener(reportCallback)
    }

}
