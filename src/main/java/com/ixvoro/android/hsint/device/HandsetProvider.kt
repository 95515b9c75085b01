/*
 * A content provider whose onCreate sets up the API, logging, media and Bluetooth scale singletons
 * with its context, in that order.
 */
package com.ixvoro.android.hsint.device

import app.common.provider.BaseContentProvider
import com.ixvoro.android.hsint.device.api.ApiInitializer
import com.ixvoro.android.hsint.device.scale.BluetoothScaleManager

class HandsetProvider : BaseContentProvider() {


    companion object {

    }

    override fun onCreate(): Boolean {
        val context = context
        if (context != null) {
            ApiInitializer.init(context)
            Logging.Config.configure(context)
            MediaManager.init(context)
            BluetoothScaleManager.init(context)
        }
        // With a null context none of the singletons is set up, and returning false reports that
        // creation failed.
        return context != null
    }

}
