/*
 * Login reply that maps "employeeName" onto userName. Every parameter has a default, so a missing
 * key leaves null, or "" for userName.
 */
package com.ixvoro.android.commonlib.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("employeeId")
    val employeeId: Long? = null,
    @SerializedName("employeeName")
    val userName: String? = "",
    @SerializedName("token")
    val token: String? = null
) {
    override fun toString(): String = "LoginResponse(employeeId=$employeeId, userName='$userName', token=$token)"
}
