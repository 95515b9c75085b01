/*
 * Fetches STS credentials by posting project, uid, data and a derived key as a form to url, then
 * reading a JSON reply whose data field holds the credentials. The call blocks until the reply
 * arrives, so it must not run on the main thread.
 */
package com.ixvoro.android.bslog.ktcore.sts

import android.util.Log
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class BSKStsRegister(
    val url: String,
    val project: String,
    val uid: String,
    val data: String
){

    fun requestStsCredentials(): BSKStsCredentials? {
        try {
            val client = OkHttpClient()
            // The key is MD5.md5 of project, then uid, then MD5.md5(data), joined in that order.
            val signature = MD5.md5(project + uid + MD5.md5(data))
            val formBody = FormBody.Builder()
                .add("project", project)
                .add("uid", uid)
                .add("data", data)
                .add("key", signature)
                .build()
            val request = Request.Builder().url(url).post(formBody).build()
            val response = client.newCall(request).execute()
            val json = response.body()?.string()
            // A null or empty body makes Gson return null, so reading code below throws and ends
            // in the catch.
            val stsResponse = Gson().fromJson(json, BSKStsResponse::class.java)
            // Any code other than 200 gives null instead of an exception.
            if (stsResponse.code == 200) {
                return stsResponse.data
            } else {
                Log.w(TAG, "can't get credentials from response:")
            }
        } catch (e: Exception) {
            // Network, parse and null failures are all logged and turned into a null result.
            Log.e(TAG, e.message, e)
        }
        return null
    }

    companion object {
        private const val TAG = "BSKStsCommonRegister"
    }

}
