/*
 * Runs blocking GET and JSON POST calls on one lazily built OkHttpClient shared by all callers.
 * Each request gets the default headers and, when it is set, the cookie field; POST bodies come
 * from gson. Timeouts are read once, when the client is first built.
 */
package com.ixvoro.android.login.utils

import android.util.Log
import com.ixvoro.android.login.BestAppLogin
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

object OKHttpUtils{
    /** Default call timeout, unit：seconds */
    val callTimeout = 0L // 整个调用的超时时间
    /** Default connect timeout, unit：seconds */
    val connectTimeout = 10L   // 设置连接超时时间
    /** Default read timeout, unit：seconds */
    val readTimeout = 10L    // 设置读取超时时间
    /** Default write timeout, unit：seconds */
    val writeTimeout = 10L   // 设置写操作超时时间

    /** 每个请求都会携带的请求头 */
    private val defaultHeaders = hashMapOf<String, String>()

    /** 请求头中携带的Cookie */
    var cookie: String? = null

    var token: String? = null

    /** 默认的OkHttpClient */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(callTimeout, TimeUnit.SECONDS)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        .build()
    }

    private fun buildGetRequest(url: String): Request {
        val builder = Request.Builder().url(url).get()
        defaultHeaders.forEach {
            builder.addHeader(it.key, it.value)
        }
        // The cookie is read when the request is built, so a change applies to later requests
        // only.
        cookie?.let { builder.addHeader("cookie", it) }
        return builder.build()
    }

    /**
     * 请求参数以json形式发送
     */
    private fun buildPostRequest(url: String, params: Any?): Request {
        val builder = Request.Builder().url(url)
        defaultHeaders.forEach {
            builder.addHeader(it.key, it.value)
        }
        cookie?.let { builder.addHeader("cookie", it) }
        // With null params no method is set, so the builder keeps its default GET and sends no
        // body.
        if(params!=null){
            builder.post(params.asRequestBody())
        }
        return builder.build()
    }

    /**
     * 将对象序列化为json请求体，null或序列化失败时内容为空字符串
     */
    private fun Any?.asRequestBody(): RequestBody{
        val json = (when (this) {
            null -> {
                null
            }
            else -> {
                try {
                    gson.toJson(this,Any::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        } ?: "")
        // An empty json string still yields a body, of zero length, with this content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    @Throws(IOException::class)
    fun get(url: String): Response {
        if(BestAppLogin.isDebug()) {
            Log.d("BestAppLogin", "GET.url=$url")
        }
        // execute blocks the calling thread, so call this from a background thread; the caller
        // must close the returned Response.
        return okHttpClient.newCall(buildGetRequest(url)).execute()
    }

    @Throws(IOException::class)
    fun post(url: String, params: Any?): Response {
        if(BestAppLogin.isDebug()) {
            Log.d("BestAppLogin", "POST.url=$url" + " params:$params")
        }
        return okHttpClient.newCall(buildPostRequest(url, params)).execute()
    }

}
