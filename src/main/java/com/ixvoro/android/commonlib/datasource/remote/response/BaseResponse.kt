/*
 * Generic envelope that Gson fills from a JSON reply: a success flag, a typed data payload, an
 * error code and messages. Private setters mean only deserialization writes them.
 */
package com.ixvoro.android.commonlib.datasource.remote.response

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {
    @SerializedName("success")
    var success: Boolean = false
        private set

    @SerializedName("data")
    var data: T? = null
        private set

    /**
     * Filled from either the "errorCode" or the "code" key; enMessage likewise accepts "msg".
     */
    @SerializedName(value = "errorCode", alternate = ["code"])
    var errorCode: String? = null
        private set

    @SerializedName(value = "enMessage", alternate = ["msg"])
    var enMessage: String? = null
        private set

    @SerializedName(value = "multiMessage")
    var message: String? = null
        private set

    override fun toString(): String =
        "BaseResponse(success=$success, data=$data, errorCode=$errorCode, enMessage=$enMessage, message=$message)"
}
