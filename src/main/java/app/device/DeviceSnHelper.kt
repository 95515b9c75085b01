/*
 * Reads the ro.serialno system property by reflection on the hidden SystemProperties class. It
 * treats a blank or "unknown" value, or any reflection failure, as no serial.
 */
package app.device

import android.content.Context

/**
 * The device's serial number from the system properties, or null where the device won't tell.
 */
object DeviceSnHelper {
    fun getSerialNumber(context: Context): String? = try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        val serial = systemProperties.getMethod("get", String::class.java).invoke(null, "ro.serialno") as String?
        serial?.takeUnless { it.isBlank() || it == "unknown" }
    } catch (e: Exception) {
        null
    }
}
