/*
 * User record that Gson fills from JSON, with each field nullable and writable only through
 * deserialization. otherUsers holds further records of this same type, so the structure nests as
 * deeply as the payload does.
 */
package com.ixvoro.android.commonlib.datasource.remote.response

import com.google.gson.annotations.SerializedName

class UserInfoResp {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("loginName")
    var loginName: String? = null
        private set

    @SerializedName("userName")
    var userName: String? = null
        private set

    @SerializedName("orgId")
    var orgId: Long? = null
        private set

    @SerializedName("orgName")
    var orgName: String? = null
        private set

    @SerializedName("otherUsers")
    var otherUsers: MutableList<UserInfoResp>? = null
        private set

    @SerializedName("permissions")
    var permissions: String? = null
        private set
}
