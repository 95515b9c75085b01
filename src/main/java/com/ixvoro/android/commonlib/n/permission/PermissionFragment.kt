/*
 * Requests runtime permissions for its host and reports the outcome through PermissionCallback.
 * The callback is taken from the context in onAttach when that context implements it, and is
 * cleared in onDetach. ensurePermissions reports success at once if PermissionUtils finds the
 * permissions held. Otherwise it remembers the array and requests it with code 10. The result
 * handler checks the permission state again and then reports a grant, shows a rationale dialog
 * offering another request, or reports a denial. showSettingsDialog is a separate static helper
 * that points the user to the settings screen, and each of its buttons finishes the activity.
 */
package com.ixvoro.android.commonlib.n.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvoro.android.commonlib.StringIds
import com.ixvoro.android.hsint.device.permission.PermissionUtils

class PermissionFragment : Fragment() {

    /**
     * Null unless the host context implements PermissionCallback; in that case no outcome is
     * reported to anyone.
     */
    private var callback: PermissionCallback? = null

    /**
     * Remembered so the rationale dialog can repeat exactly the same request; null until
     * ensurePermissions has had to request.
     */
    private var pendingPermissions: Array<String>? = null

    /**
     * Kept so a second rationale dialog is not stacked on one that is still showing.
     */
    private var rationaleDialog: AlertDialog? = null

    interface PermissionCallback {
        fun onPermissionGranted()

        fun onPermissionDenied()
    }

    companion object {
        /**
         * The arguments Bundle is empty; the fragment takes no parameters.
         */
        fun newInstance(): PermissionFragment {
            val fragment = PermissionFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        fun showSettingsDialog(activity: Activity) {
            activity.let {
                val builder = AlertDialog.Builder(it)
                    .setTitle(StringIds.permission_settings_title)
                    .setMessage(StringIds.permission_settings_message)
                    .setNegativeButton(
                        StringIds.permission_settings_exit
                    ) { dialog, which -> it.finish() }
                    .setCancelable(false)
                // With no settings intent only the exit button is offered, so the user can only
                // leave.
                val settingsIntent = PermissionUtils.getSettingsIntent(it)
                if (settingsIntent != null) {
                    builder.setPositiveButton(
                            StringIds.permission_settings_go
                    ) { dialog, which ->
                        try {
                            // A failure to start the settings screen is swallowed, and finally
                            // still finishes the activity.
                            it.startActivity(settingsIntent)
                        } catch (e: Exception) {
                        } finally {
                            it.finish()
                        }
                    }
                }
                builder.show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Without an attached activity the result is ignored, including results for other request
        // codes.
        activity?.let {
            when (requestCode) {
                10 -> {
                    when {
                        // The decision comes from the current permission state via
                        // PermissionUtils, not from grantResults.
                        PermissionUtils.hasPermissions(it, *permissions) -> {
                            callback?.onPermissionGranted()
                        }
                        // In this case no result reaches the callback yet; the user's choice in
                        // the dialog decides what happens next.
                        PermissionUtils.shouldShowRationale(it, *permissions) -> {
                            showRationaleDialog()
                        }
                        else -> {
                            callback?.onPermissionDenied()
                        }
                    }
                }
                else -> {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PermissionCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it pendingPermissions, across configuration changes.
        retainInstance = true
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun ensurePermissions(permissions: Array<String>) {
        activity?.run {
            when {
                PermissionUtils.hasPermissions(this, *permissions) -> {
                    callback?.onPermissionGranted()
                }
                else -> {
                    pendingPermissions = permissions
                    requestPermissionsNow(permissions)
                }
            }
        }
    }

    private fun showRationaleDialog() {
        if (rationaleDialog != null && rationaleDialog?.isShowing == true) {
            return
        }
        // The positive button repeats the request with the same code 10, so its result comes back
        // through onRequestPermissionsResult. The negative button reports a denial, and the dialog
        // cannot be cancelled any other way.
        rationaleDialog = AlertDialog.Builder(context).setTitle(StringIds.permission_denied_title)
                .setMessage(StringIds.permission_denied_message)
                .setPositiveButton(
                        StringIds.permission_request_again
                ) { dialog, which ->
                    pendingPermissions?.run {
                        requestPermissions(this, 10)
                    }
                }
                .setNegativeButton(
                        StringIds.permission_cancel
                ) { dialog, which ->
                    callback?.onPermissionDenied()
                }
                .setCancelable(false)
                .show()
    }

    private fun requestPermissionsNow(permissions: Array<String>) {
        // The fragment's own requestPermissions is used so the result is delivered to this
        // fragment's onRequestPermissionsResult.
        requestPermissions(permissions, 10)
    }
}
