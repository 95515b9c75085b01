/*
 * Result of the key request, storing a null code or message as an empty string.
 */
package com.ixvoro.android.login.response

class PublicKeyResponse(
    success:Boolean,
    code:String?=null,
    message:String?=null,
    val publicKey: String?=null
): BaseResponse(success,code?:"",message?:"") {
}
