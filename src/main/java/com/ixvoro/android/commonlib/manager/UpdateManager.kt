/*
 * Singleton around one AppUpdate instance that checks for, downloads and installs a new APK. A
 * private listener is attached on first use. It logs each callback and forwards it to an optional
 * delegate. It also starts a download when a check finds an update, and shows an install dialog on
 * the current activity once the download succeeds. The public setters and controls all act on that
 * same shared instance. The dialog's install button hands the file to the package installer and,
 * for forced updates, ends the process.
 */
package com.ixvoro.android.commonlib.manager

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.ixvoro.android.appupdate.AppUpdate
import com.ixvoro.android.appupdate.AppUpdateListener
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.hsint.core.common.util.log.Logger

object UpdateManager {

    /**
     * The single AppUpdate used by every method here, created with silent mode enabled.
     */
    private val appUpdate = AppUpdate.getInstance().setSilent(true)

    private val listener = UpdateListener()

    /**
     * Runs once, when the object is first accessed, so the listener is attached before any start,
     * download or callback can happen.
     */
    init {
        appUpdate.setListener(listener)
    }

    /**
     * Reached from onCheckSuccess when an update exists. If the file is already on disk, the
     * success path (dialog plus delegate) runs at once instead of downloading again.
     */
    private fun installUpdate() {
        if (appUpdate.isDownloaded()) {
            listener.onDownloadSuccess()
            return
        }
        appUpdate.download()
    }

    fun startDownload() {
        appUpdate.start()
    }

    fun cancelDownload() {
        appUpdate.cancel()
    }

    fun isUpdating(): Boolean {
        return appUpdate.isUpdating()
    }

    /**
     * True only when the update info marks the update as forced and the file is downloaded. With
     * no update info the elvis gives false, so a downloaded optional update also returns false.
     */
    fun isReadyToInstall(): Boolean {
        val hasUpdate = appUpdate.getUpdateInfo()?.forceUpdate ?: false
        val isDownloaded = appUpdate.isDownloaded()
        return hasUpdate && isDownloaded
    }

    /**
     * Replaces the delegate rather than adding one. Passing null stops forwarding, while logging,
     * the dialog and the auto-download still happen.
     */
    fun setListener(listener: AppUpdateListener?) {
        this.listener.setDelegate(listener)
    }

    fun setServerUrl(serverUrl: String) {
        appUpdate.setServerUrl(serverUrl)
    }

    fun setUpdateId(updateId: String) {
        appUpdate.setUpdateId(updateId)
    }

    /**
     * Does nothing when there is no current activity, the activity is finishing, nothing is
     * downloaded, or the update info is null.
     */
    fun showUpdateDialog() {
        val activity: BaseActivity = CommonCockpitAppManager.currentActivity ?: return
        if (activity.isFinishing) return
        if (!appUpdate.isDownloaded()) return

        appUpdate.getUpdateInfo()?.let { updateInfo ->
            val sb = StringBuilder(activity.getString(StringIds.updateReady))
            val forceUpdate = updateInfo.forceUpdate
            // The description goes on its own line, only when it has non-blank text.
            if (!updateInfo.description.isNullOrBlank()) {
                sb.append("\n")
                sb.append(updateInfo.description)
            }

            AlertDialog.Builder(activity)
                .setMessage(sb.toString())
                .setPositiveButton(StringIds.install, InstallClickListener(activity, forceUpdate))
                .setCancelable(!forceUpdate)
                .apply {
                    if (!forceUpdate) {
                        setNegativeButton(StringIds.cancel, null)
                    }
                }.show()
        }
    }

    private class UpdateListener : AppUpdateListener {

        private var delegate: AppUpdateListener? = null

        override fun onDownloadProgress(progress: Long) {
            Logger.debug("UpdateManager", "download progress: $progress")
            delegate?.onDownloadProgress(progress)
        }

        override fun onCheckStart() {
            Logger.debug("UpdateManager", "check started")
            delegate?.onCheckStart()
        }

        override fun onDownloadSuccess() {
            Logger.debug("UpdateManager", "download success")
            // The dialog is shown before the delegate hears of the success.
            showUpdateDialog()
            delegate?.onDownloadSuccess()
        }

        override fun onDownloadFailed(message: String?, throwable: Throwable?) {
            Logger.error("UpdateManager", "download update failed: $message")
            if (throwable != null) {
                Logger.exception("UpdateManager", throwable)
            }
            delegate?.onDownloadFailed(message, throwable)
        }

        override fun onCheckSuccess(hasUpdate: Boolean) {
            Logger.debug("UpdateManager", "check success hasUpdate: $hasUpdate")
            // The delegate is told first. installUpdate may then call onDownloadSuccess at once if
            // the file already exists.
            delegate?.onCheckSuccess(hasUpdate)
            if (hasUpdate) {
                installUpdate()
            }
        }

        override fun onCheckFailed(message: String?, throwable: Throwable?) {
            Logger.error("UpdateManager", "check update failed: $message")
            if (throwable != null) {
                Logger.exception("UpdateManager", throwable)
            }
            delegate?.onCheckFailed(message, throwable)
        }

        override fun onDownloadStart() {
            Logger.debug("UpdateManager", "download started")
            delegate?.onDownloadStart()
        }

        fun setDelegate(delegate: AppUpdateListener?) {
            this.delegate = delegate
        }
    }

    private class InstallClickListener(
        private val activity: BaseActivity,
        private val force: Boolean
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // ACTION_VIEW with the APK MIME type opens the downloaded file in the system
            // installer, and the grant flags give that installer access to the URI.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                appUpdate.getApkUri(),
                "application/vnd.android.package-archive"
            )
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            activity.startActivity(intent)
            // For forced updates the process ends right after the installer is launched.
            if (force) {
                CommonCockpitAppManager.exitProcess()
            }
        }
    }
}
