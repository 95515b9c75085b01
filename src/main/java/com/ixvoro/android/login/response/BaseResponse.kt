/*
 * The common envelope of login replies. Every field is nullable and mutable, and LoginResponse
 * adds its own fields on top.
 */
package com.ixvoro.android.login.response

open class BaseResponse (
    var success:Boolean?,
    var code:String?,  //LOCAL-CODE  LOCAL_NETWORK_ERROR LOCAL_ERROR_JSON
    var message:String?
) {
    /**
     * A null success counts as failure, so a body without the field reads as failed.
     */
    fun isSuccess():Boolean {
        return success == true
    }
    override fun toString(): String {
        return "BaseResponse(success=$success, code=$code, message=$message)"
    }
}
