/*
 * Extends the envelope with language, login data, tgc and a captcha image. toString lists every
 * field, including captcha and passwordStatus.
 */
package com.ixvoro.android.login.response

import android.graphics.Bitmap

/**
 * A null code or message passed to this constructor reaches BaseResponse as an empty string.
 */
class LoginResponse(
    success:Boolean,
    code:String?,
    message:String?,
    private val lang:String?=null,
    val data: LoginData?=null,
    var tgc:String?=null
): BaseResponse(success,code?:"",message?:"") {
    /**
     * Filled in from a separate captcha request after parsing, so JSON serialization skips it.
     */
    @Transient
    var captcha: Bitmap?=null
    private var passwordStatus: List<*>?=null
    override fun toString(): String {
        return "LoginResponse(success=$success, code=$code, message=$message lang=$lang, data=$data, tgc=$tgc, captcha=$captcha, passwordStatus=$passwordStatus)"
    }
}
