/*
 * Sets the shared Logger switch from the app's manifest flag; whichever of this and BSKLog.init
 * runs last decides it.
 */
package com.ixvoro.android.hsint.device

import android.content.Context
import android.content.pm.ApplicationInfo
import com.ixvoro.android.hsint.core.common.util.log.Logger

object Logging {
    object Config {
        /** Debug output starts on for a debuggable build; BSKLog.init may set it later. */
        fun configure(context: Context) {
            // The infix and binds tighter than !=, so this masks the flag and then tests it.
            Logger.debugEnabled = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
    }
}
