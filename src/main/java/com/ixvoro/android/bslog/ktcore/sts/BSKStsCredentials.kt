/*
 * Holds temporary STS credentials that Gson fills from the matching JSON keys, and reports whether
 * their expiry time has passed.
 */
package com.ixvoro.android.bslog.ktcore.sts

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class BSKStsCredentials(
    @SerializedName("AccessKeyId")
    var AccessKeyId: String? = null,
    @SerializedName("AccessKeySecret")
    var AccessKeySecret: String? = null,
    @SerializedName("SecurityToken")
    var SecurityToken: String? = null,
    @SerializedName("Expiration")
    var Expiration: String? = null
) {
    /**
     * 这个凭证是否过期了
     */
    fun outTime(): Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            // The pattern ends in a literal Z, so the parser is set to UTC to read Expiration as
            // UTC time.
            sdf.timeZone = TimeZone.getTimeZone("UTC");
            sdf.parse(Expiration).before(Date())
        } catch (e: Exception) {
            // A null or unparseable Expiration is treated as expired.
            true
        }
    }
}
