package com.ixvoro.android.commonlib.ui.setting

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.base.BaseViewModel
import com.ixvoro.android.commonlib.manager.BaseUpdateListener
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.hsint.core.domain.usecase.LoadLoginData
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : BaseViewModel(application) {

    // Toasts are shown only until the update flow finishes or fails
    private var active = true

    /**
     * Errors and completion clear active, and nothing sets it back, so no further toast appears
     * for this ViewModel's lifetime.
     */
    private val updateListener = object : BaseUpdateListener() {
        override fun onDownloadStarted() {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.download_started)
            }
        }

        override fun onDownloadProgress(progress: Long) {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.download_progress, progress)
            }
        }

        override fun onDownloadError(message: String?, error: Throwable?) {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.download_error, message ?: "")
            }
            // Deactivating after the toast lets the error message itself still be shown.
            deactivate()
        }

        override fun onInstallStateChanged(locked: Boolean) {
            if (active) {
                if (locked) {
                    CommonCockpitAppManager.showToastRes(StringIds.install_locked)
                } else {
                    CommonCockpitAppManager.showToastRes(StringIds.install_unlocked)
                }
            }
        }

        override fun onInstallError(message: String?, error: Throwable?) {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.install_error, message ?: "")
            }
            deactivate()
        }

        override fun onUpToDate() {
            if (active) {
                CommonCockpitAppManager.showToastRes(StringIds.up_to_date)
            }
        }

        override fun onUpdateComplete() {
            deactivate()
        }

        private fun deactivate() {
            active = false
        }

    }

    /**
     * The update id is set only after login data loads, and only for a non-null userName.
     */
    init {
        viewModelScope.launch(exceptionHandler) {
            val loadLoginData = LoadLoginData(
                LoginInfoRepository,
                ServerRepository,
                LoadLoginData.LoadLoginParam(true),
            )
            val loginData = loadLoginData.execute()
            val id = loginData.savedUser.userName
            if (id != null) {
                UpdateManager.instance.setUpdateId(id)
            }
        }
        // Registered without waiting for the login load above, so callbacks may arrive before the
        // update id is set.
        UpdateManager.instance.setListener(updateListener)
    }

    fun logout() {
        viewModelScope.launch(exceptionHandler) {

        }
    }

    fun reset() {
        // Cancelling does not change active; toasts keep showing until an error or completion.
        UpdateManager.instance.cancelDownload()
    }
}
