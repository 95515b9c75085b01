/*
 * Holds a captcha fetch result; its transient bitmap stays out of serialization.
 */
package com.ixvoro.android.login.response

import android.graphics.Bitmap

class CaptchaResponse(
    success:Boolean,
    code:String?="",
    message:String?="",
    @Transient val captcha: Bitmap?=null
): BaseResponse(success,code,message) {
}
