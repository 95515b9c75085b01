/*
 * Collects device and OS identifiers once, when the object is constructed, for Gson to serialize
 * under the SerializedName keys. Each lookup that yields null is replaced with "unknown", and
 * systemType and dataSource are fixed strings. Because every field is a val set at construction, a
 * reused instance keeps the values read at that time.
 */
package com.ixvoro.android.commonlib.datasource.remote.request

import android.content.Context
import android.os.Build
import app.device.DeviceSnHelper
import com.ixvoro.android.hsint.device.util.DeviceUtils
import com.google.gson.annotations.SerializedName

class DeviceInfo(context: Context) {

    @SerializedName("systemType")
    val systemType = "Android"

    @SerializedName("systemVersion")
    val systemVersion = Build.VERSION.SDK_INT.toString() + ", " + Build.VERSION.RELEASE

    @SerializedName("deviceModel")
    val deviceModel = Build.MANUFACTURER + ", " + Build.MODEL

    @SerializedName("phoneNumber")
    val phoneNumber = DeviceUtils.getPhoneNumber(context) ?: "unknown"

    @SerializedName("imei")
    val imei = DeviceUtils.getImei(context) ?: "unknown"

    @SerializedName("imsi")
    val imsi = DeviceUtils.getImsi(context) ?: "unknown"

    @SerializedName("deviceID")
    val deviceID = DeviceUtils.getDeviceId(context) ?: "unknown"

    @SerializedName("sDeviceSN")
    val sDeviceSN = DeviceSnHelper.getSerialNumber(context) ?: "unknown"

    @SerializedName("wifiMacAddress")
    val wifiMacAddress = DeviceUtils.getWifiMacAddress(context) ?: "unknown"

    @SerializedName("bluetoothMacAddress")
    val bluetoothMacAddress = DeviceUtils.getBluetoothMacAddress(context) ?: "unknown"

    @SerializedName("androidId")
    val androidId = DeviceUtils.getAndroidId(context) ?: "unknown"

    @SerializedName("buildSerial")
    val buildSerial = DeviceUtils.getBuildSerial(context) ?: "unknown"

    @SerializedName("dataSource")
    val dataSource = "HANDSET"
}
