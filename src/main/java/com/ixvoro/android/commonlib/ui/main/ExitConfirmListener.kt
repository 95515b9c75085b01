/*
 * Handles the exit dialog's confirm button by calling UpdateManager.startDownload and then ending
 * the process through CommonCockpitAppManager.exitProcess.
 */
package com.ixvoro.android.commonlib.ui.main

import android.content.DialogInterface
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.manager.UpdateManager

object ExitConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        UpdateManager.startDownload()
        CommonCockpitAppManager.exitProcess()
    }
}
