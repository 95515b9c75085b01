/*
 * Tracks Bluetooth discovery and one scale connection, publishing the found devices and a status
 * through LiveData. init must run first: it keeps the application context and, only when an
 * adapter exists, registers a receiver for discovery, found-device, ACL and bond broadcasts. Found
 * devices go once into a shared list that is sorted bonded-first and posted, while discovery start
 * and finish move the status unless it is CONNECTED. An ACL disconnect for the current address
 * tears the connection down, returns to IDLE, empties the list and tells the listener.
 */
package com.ixvoro.android.hsint.device.scale

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

object BluetoothScaleManager {

    interface ConnectionListener {
        fun onDisconnected()
    }

    /**
     * Null on hardware without Bluetooth; isAdapterAvailable checks it, and init registers no
     * receiver in that case.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * Set by init; disconnect passes it only when a connection exists, because the safe call skips
     * the argument otherwise.
     */
    private lateinit var applicationContext: Context
    private var scaleConnection: ScaleConnection? = null

    private var deviceAddress: LiveData<String>? = null

    private val discoveredDevices = arrayListOf<BluetoothDevice>()
    /**
     * Holds the same list instance that the receiver changes, so each post hands observers that
     * mutated list, not a copy.
     */
    private val devicesLiveData = MutableLiveData(discoveredDevices)

    private val addressLiveData = MediatorLiveData<String>()
    private val statusLiveData = MutableLiveData(ScaleStatus.IDLE)
    var connectionListener: ConnectionListener? = null

    private fun resetDevices() {
        discoveredDevices.clear()
        // setValue needs the main thread; it is called from onReceive, which runs there for this
        // registration.
        devicesLiveData.setValue(discoveredDevices)
    }

    fun init(context: Context) {
        applicationContext = context.applicationContext
        if (isAdapterAvailable()) {
            val filter = IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            }
            applicationContext.registerReceiver(scanReceiver, filter)
        }
    }

    private val scanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    // A discovery that starts while a scale is connected leaves CONNECTED in
                    // place.
                    if (statusLiveData.value != ScaleStatus.CONNECTED) {
                        statusLiveData.postValue(ScaleStatus.DISCOVERING)
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // Only DISCOVERING moves on, so IDLE or CONNECTED are not overwritten when
                    // discovery ends.
                    if (statusLiveData.value == ScaleStatus.DISCOVERING) {
                        statusLiveData.postValue(ScaleStatus.DISCOVERY_FINISHED)
                    }
                }
                BluetoothDevice.ACTION_FOUND -> {
                    val extra = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    extra?.let {
                        // A device reported more than once is listed once.
                        if (!discoveredDevices.contains(it)) discoveredDevices.add(it)
                        // The sort is stable, so for found devices A (unbonded), B (bonded), C
                        // (bonded) the list becomes B, C, A.
                        discoveredDevices.sortWith(BondedFirstComparator.BONDED_FIRST)
                        devicesLiveData.postValue(discoveredDevices)
                    }
                }
                // Runs for an ACL disconnect of the scale's device only: it disconnects, resets
                // status and the list, then notifies the listener.
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Broadcasts for any other address end here, leaving the connection, status
                    // and list unchanged.
                    if (device?.address != deviceAddress?.value) return
                    if (isScaleConnected()) {
                        disconnect()
                    }
                    statusLiveData.postValue(ScaleStatus.IDLE)
                    resetDevices()
                    connectionListener?.onDisconnected()
                }
            }
        }
    }

    private fun isAdapterAvailable(): Boolean = bluetoothAdapter != null

    fun isScaleConnected() = scaleConnection?.isConnected() ?: false

    /**
     * Returns the connection's result, or false when there is none; the finally block clears the
     * address source and connection even if disconnect throws.
     */
    fun disconnect() = try {
        scaleConnection?.disconnect(applicationContext) ?: false
    } finally {
        deviceAddress?.let { addressLiveData.removeSource(it) }
        deviceAddress = null
        addressLiveData.setValue("")
        scaleConnection = null
    }
}
