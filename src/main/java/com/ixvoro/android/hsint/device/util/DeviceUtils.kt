/*
 * Every public reading goes through read, so an Exception thrown inside a reading comes back as
 * null.
 */
package com.ixvoro.android.hsint.device.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * Device readings. Each is null where the device won't tell: no such hardware, no permission, or
 * a value this Android version hides.
 */
@SuppressLint("HardwareIds", "MissingPermission")
object DeviceUtils {
    /**
     * Catches Exception, not Throwable, so Errors still propagate.
     */
    private fun <T> read(block: () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        null
    }

    /**
     * Null when the system has no telephony service; each caller's ?. then yields null.
     */
    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    fun getAndroidId(context: Context): String? =
        read { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }

    fun getPhoneNumber(context: Context): String? = read { telephony(context)?.line1Number }

    fun getImei(context: Context): String? = read { telephony(context)?.imei }

    fun getImsi(context: Context): String? = read { telephony(context)?.subscriberId }

    @Suppress("DEPRECATION")
    fun getDeviceId(context: Context): String? = read { telephony(context)?.deviceId }

    @Suppress("DEPRECATION")
    fun getWifiMacAddress(context: Context): String? =
        read { (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.connectionInfo?.macAddress }

    /**
     * getDefaultAdapter gives null on a device without Bluetooth.
     */
    fun getBluetoothMacAddress(context: Context): String? = read { BluetoothAdapter.getDefaultAdapter()?.address }

    /**
     * A SecurityException for a missing permission comes back as null.
     */
    fun getBuildSerial(context: Context): String? = read { Build.getSerial() }
}
