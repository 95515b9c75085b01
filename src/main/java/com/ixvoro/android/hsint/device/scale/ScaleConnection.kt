/*
 * Has only a status query and a close that takes a Context; nothing here opens a connection.
 */
package com.ixvoro.android.hsint.device.scale

import android.content.Context

/**
 * A connection to a Bluetooth scale, as BluetoothScaleManager holds it.
 */
interface ScaleConnection {
    fun isConnected(): Boolean

    /** Closes the connection; true when there was one to close. */
    fun disconnect(context: Context): Boolean
}
