/*
 * Drives the settings actions: it links UpdateManager to this screen's toasts, tags updates with
 * the stored user name, cancels downloads and logs out. Construction registers updateListener with
 * UpdateManager at once. The user name is loaded in a coroutine and is set as the update id only
 * after that load finishes. Every listener callback checks the shared active flag, which only a
 * failed download clears.
 */
package com.ixvoro.android.commonlib.ui.setting

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.manager.BaseUpdateListener
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.hsint.core.domain.usecase.LoadLoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(application: Application) : BaseViewModel(application) {

    // Toasts are shown only until the update download fails
    private var active = true

    /**
     * A download error clears active, and nothing sets it back, so no further toast appears for
     * this ViewModel's lifetime.
     */
    private val updateListener = object : BaseUpdateListener() {
        override fun onDownloadStart() {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.downloadStart)
            }
        }

        override fun onDownloadProgress(progress: Long) {
            if (active) {
                // The progress value is passed as the format argument of the downloadProgress
                // string.
                CommonCockpitAppManager.showToastRes(StringIds.downloadProgress, progress)
            }
        }

        override fun onDownloadFailed(message: String?, throwable: Throwable?) {
            if (active) {
                // A null message is shown as an empty string; the toast appears before deactivate
                // runs, so the failure itself is still reported.
                CommonCockpitAppManager.showToastRes(StringIds.downloadFailed, message ?: "")
            }
            deactivate()
        }

        override fun onCheckSuccess(hasUpdate: Boolean) {
            // Only a check that finds no update shows a toast; hasUpdate true produces nothing
            // here.
            if (active && !hasUpdate) {
                CommonCockpitAppManager.showToastRes(StringIds.up_to_date)
            }
        }

        private fun deactivate() {
            active = false
        }

    }

    init {
        viewModelScope.launch(exceptionHandler) {
            val loadLoginData = LoadLoginData(
                LoginInfoRepository,
                ServerRepository,
                LoadLoginData.Param(true),
            )
            val loginData = loadLoginData.execute()
            val id = loginData.savedUser.userName
            // Without a stored user name the update id is left unchanged.
            if (id != null) {
                UpdateManager.setUpdateId(id)
            }
        }
        // Runs synchronously in init, so the listener is in place before the login data coroutine
        // finishes.
        UpdateManager.setListener(updateListener)
    }

    fun logout() {
        viewModelScope.launch(exceptionHandler) {
            // Login info is cleared on Dispatchers.IO, and that finishes before the login screen
            // is started.
            withContext(Dispatchers.IO) {
                LoginInfoRepository.clearLoginInfo()
            }
            // The login screen replaces the whole task, so no screen of the old session stays behind.
            val intent = Intent(getApplication(), LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            CommonCockpitAppManager.startActivity(intent, true, null)
        }
    }

    fun reset() {
        // Cancelling does not change active; toasts keep showing until a download fails.
        UpdateManager.cancelDownload()
    }
}
