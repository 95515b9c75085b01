/*
 * Sets the login server and debug flag through chainable setters, then logs in with a suspend call
 * that may first fetch a public key. A failed key fetch returns a failed LoginResponse carrying
 * that call's code and message, and the login request is not sent.
 */
package com.ixvoro.android.login

import android.util.Log
import com.ixvoro.android.login.datasource.RemoteDataSource
import com.ixvoro.android.login.request.LoginRequest
import com.ixvoro.android.login.response.LoginResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object BestAppLogin : CoroutineScope by MainScope() {

    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        if (isDebug()) Log.e("BestAppLogin", "exceptionHandler:${e.message}; ", e)
        e.printStackTrace()
    }

    private var debugEnabled = false

    fun setServer(server: String?) = apply {
        server?.let { RemoteDataSource.changeBaseUrl(it) }
    }

    fun setDebug(debug: Boolean) = apply { debugEnabled = debug }

    fun isDebug() = debugEnabled

    fun useUatServer() = apply { RemoteDataSource.useUatUrl() }

    fun useSeaServer() = apply { RemoteDataSource.useSeaUrl() }


    public suspend fun login(loginRequest: LoginRequest): LoginResponse {
        val captcha = loginRequest.captcha
        val hasCaptcha = captcha.isNullOrBlank().not()
        // The key fetch is skipped only with a non-blank captcha and a stored key; a blank captcha
        // such as "  " always fetches first.
        if (!(hasCaptcha && RemoteDataSource.hasPublicKey())) {
            val publicKeyResponse = RemoteDataSource.getPublicKey()
            if (publicKeyResponse.isSuccess().not()) {
                return LoginResponse(false, publicKeyResponse.code, publicKeyResponse.message)
            }
        }
        return RemoteDataSource.login(loginRequest)
    }
}
