/*
 * Routes the app after the splash screen. startSplash loads the saved login data and points
 * UpdateManager at the update URL of the saved server. It then cancels any update download and
 * opens LoginActivity or MainActivity depending on whether a stored token exists.
 */
package com.ixvoro.android.commonlib.ui.splash

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.hsint.core.domain.usecase.LoadLoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(application: Application) : BaseViewModel(application) {
    private var splashJob: Job? = null

    fun startSplash() {
        // Runs in viewModelScope, so the work stops if the view model is cleared; exceptions go to
        // the exceptionHandler inherited from BaseViewModel.
        splashJob = viewModelScope.launch(exceptionHandler) {
            val loginData = LoadLoginData(LoginInfoRepository, ServerRepository, LoadLoginData.Param(false)).execute()

            // If no listed server's id equals savedEnvId, the update URL is left as it was.
            loginData.serverList.firstOrNull { it.id == loginData.savedEnvId }?.let {
                UpdateManager.setServerUrl(it.updateUrl)
            }
            UpdateManager.cancelDownload()

            val loginInfo = withContext(Dispatchers.IO) {
                LoginInfoRepository.getLoginInfo()
            }
            // A missing login info and a null, empty or whitespace-only token all lead to
            // LoginActivity.
            if (loginInfo?.token.isNullOrBlank()) {
                CommonCockpitAppManager.startActivity(LoginActivity::class.java, true)
            } else {
                CommonCockpitAppManager.startActivity(MainActivity::class.java, true)
            }
        }

    }

}
