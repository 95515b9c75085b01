/*
 * Talks to the single sign-on server over OkHttp, runs each call on the IO dispatcher and reports
 * network and HTTP failures as response objects instead of throwing them. getPublicKey must run
 * before login. It clears the shared OKHttpUtils cookie, stores a SESSION cookie from the reply
 * and builds the public key that login uses to encrypt the password and captcha. login posts the
 * encrypted form and copies a TGC value from Set-Cookie into OKHttpUtils.token and the cookie.
 * When the server answers NEED_CAPTCHA, login also fetches an image through getCaptcha. Every
 * request path is built on baseUrl, so the switch methods change the host for all later calls.
 */
package com.ixvoro.android.login.datasource

import android.graphics.BitmapFactory
import android.util.Log
import com.ixvoro.android.hsint.core.common.HostSetting
import com.ixvoro.android.login.BestAppLogin
import com.ixvoro.android.login.extractCookies
import com.ixvoro.android.login.request.LoginRequest
import com.ixvoro.android.login.response.CaptchaResponse
import com.ixvoro.android.login.response.LoginResponse
import com.ixvoro.android.login.response.PublicKeyResponse
import com.ixvoro.android.login.utils.OKHttpUtils
import com.ixvoro.android.login.utils.createPublicKey
import com.ixvoro.android.login.utils.encrypt
import com.ixvoro.android.login.utils.gson
import java.io.InputStream
import java.security.PublicKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

object RemoteDataSource {

        /**
         * Only a successful getPublicKey sets this, and login reads it directly, so calling login
         * first throws UninitializedPropertyAccessException.
         */
        private lateinit var publicKey: PublicKey

        /**
         * Starts on the sea host and is passed through HostSetting.url, as in useSeaUrl and
         * useUatUrl.
         */
        private var baseUrl:String=HostSetting.url("https://ucp-sso-sea.example")

        /**
         * publicKey stays unset until a key request succeeds, so callers can use this to check
         * whether login can encrypt yet.
         */
        fun hasPublicKey():Boolean{
            return this::publicKey.isInitialized
        }

        fun useSeaUrl() {
            baseUrl=HostSetting.url("https://ucp-sso-sea.example")
        }
        fun useUatUrl() {
            baseUrl=HostSetting.url("https://ucp-sso-uat.example")
        }
        /**
         * Unlike the presets, the given URL is stored as it is, without going through
         * HostSetting.url.
         */
        fun changeBaseUrl(url: String) {
            baseUrl=url
        }

        /**
         * A thrown network error gives LOCAL_NETWORK_ERROR with the exception message, and a
         * non-2xx reply gives the HTTP code and status message, e.g. code "500".
         */
        suspend fun getCaptcha(): CaptchaResponse = withContext(Dispatchers.IO) {
            var inputStream: InputStream? =null
            val response:Response
            try {
                response = OKHttpUtils.get("$baseUrl/captcha")
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext CaptchaResponse(false, "LOCAL_NETWORK_ERROR", e.message)
            }
            inputStream = if (response.isSuccessful) {
                response.body()?.byteStream()
            } else {
                // The body is never read on this path, so the response is closed here before
                // returning.
                response.close()
                return@withContext CaptchaResponse(false, response.code().toString(), response.message())
            }
            if (null == inputStream) {
                // 响应体为空时 decodeStream 返回 null
                CaptchaResponse(false, response.code().toString(), response.message())
            }
            // use closes the stream after decoding. If the bytes are not a decodable image,
            // BitmapFactory yields null and the result is still marked successful, so login checks
            // captcha for null.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            return@withContext CaptchaResponse(true, captcha = bitmap)
        }

        suspend fun getPublicKey(): PublicKeyResponse {
            // Cleared before the request, so afterwards the cookie holds only a SESSION value from
            // this reply, or stays null.
            OKHttpUtils.cookie=null
            return withContext(Dispatchers.IO) {
                val response: Response
                response = try {
                    OKHttpUtils.get("$baseUrl/public_key")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext PublicKeyResponse(false, "LOCAL_NETWORK_ERROR", e.message)
                }
                if (response.isSuccessful) {
                    val responseBody = response.body()?.string()
                    if (BestAppLogin.isDebug())
                        Log.d("BestAppLogin", "getPublicKey.responseBody:$responseBody")
                    var keyResponse:PublicKeyResponse?=null
                    if (null != responseBody) {
                        try {
                            // A parse failure is only printed and leaves keyResponse null, which
                            // turns into LOCAL_ERROR_JSON below.
                            keyResponse=gson.fromJson(responseBody, PublicKeyResponse::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    //此接口特殊， 200 直接视为成功
                    keyResponse?.success=true
                    // After the line above, this is true exactly when parsing produced an object.
                    if (keyResponse?.success==true){
                        //保存Cookie
                        val headers = response.headers()
                        val cookie=extractCookies(headers)
                        var sessionCookie: String? =null
                        if(cookie != null) {
                            if (BestAppLogin.isDebug())
                                Log.d("BestAppLogin", "Set-Cookie: ***")
                            // Only a cookie string starting with SESSION= is kept. For example,
                            // "SESSION=abc; Path=/" splits into "SESSION=abc" and " Path=/", and
                            // the first part is stored.
                            if (cookie.startsWith("SESSION=")){
                                // 取出第一段包含 SESSION 前缀到第一个 ; 之前
                                val segments = cookie.split(";")
                                val prefixWithSession = segments.firstOrNull { it.contains("SESSION=") }
                                if (prefixWithSession != null) {
                                    val sessionPartIndex = prefixWithSession.indexOf("SESSION=")
                                    sessionCookie = prefixWithSession.substring(sessionPartIndex)
                                } else {
                                    sessionCookie = null // 如果没有 SESSION= 部分，设为 null
                                }
                            }else{
                                sessionCookie=null
                            }
                        }
                        if (BestAppLogin.isDebug())
                            Log.d("BestAppLogin", "cookie:${if (sessionCookie == null) "null" else "***"}")
                        // A reply without a SESSION cookie leaves the cookie null from the reset
                        // above.
                        if (null != sessionCookie) {
                            OKHttpUtils.cookie = sessionCookie
                        }

                        try {
                            // If the key cannot be built, the call returns PUBLIC_KEY_ERROR with
                            // the exception text, although the session cookie is already stored
                            // and any earlier publicKey is kept.
                            publicKey = createPublicKey(keyResponse)
                        } catch (e: Exception) {
                            return@withContext PublicKeyResponse(false, "PUBLIC_KEY_ERROR", e.toString())
                        }
                    }
                    return@withContext keyResponse?: PublicKeyResponse(false, "LOCAL_ERROR_JSON", "Json error")
                } else {
                    if (BestAppLogin.isDebug())
                        Log.d("BestAppLogin", "getPublicKey.message:${response.message()}")
                    return@withContext PublicKeyResponse(false, response.code().toString(), response.message())
                }
            }
        }


    /**
     * Encrypts the password, and the captcha if it is not blank, posts the rebuilt request, takes
     * the TGC from the headers and then parses the body. Every returned response gets tgc set to
     * OKHttpUtils.token, which can still hold an earlier login's value when this reply sets none.
     */
    suspend fun login(loginRequest: LoginRequest): LoginResponse = withContext(Dispatchers.IO) {
        var service = loginRequest.service;
        val username = loginRequest.username;
        // A null password is encrypted as an empty string, so the request always carries an
        // encrypted password.
        val password: String?
        password = encrypt(
            publicKey, loginRequest.password.orEmpty()
        )
        var captcha: String? =null
        if (!loginRequest.captcha.isNullOrBlank())
            captcha = encrypt(publicKey, loginRequest.captcha)

        val state: String? = loginRequest.state;
        val lang: String? = loginRequest.lang;
        val authTypeCode: String? = loginRequest.authTypeCode;
        val extra: String? = loginRequest.extra;

        val md5Encrypt: Boolean = loginRequest.md5Encrypt;
        val rememberMe: Boolean = loginRequest.rememberMe;
        // This new request shadows the parameter and carries the encrypted values, while the
        // caller's object is left unchanged.
        val loginRequest = LoginRequest(
            service, username, password, captcha, lang, state = state, authTypeCode = authTypeCode, extra = extra,
            md5Encrypt = md5Encrypt, rememberMe = rememberMe
        )
        if (BestAppLogin.isDebug()) Log.d("BestAppLogin", "login.request: $loginRequest")

        val response: Response
        response = try {
            OKHttpUtils.post("$baseUrl/ajax_login", loginRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext LoginResponse(false, "LOCAL_NETWORK_ERROR", e.message)
        }
        if (!response.isSuccessful) {
            if (BestAppLogin.isDebug())
                Log.d("BestAppLogin", "login.message:${response.message()}")
            return@withContext LoginResponse(false, response.code().toString(), response.message()).apply {
                tgc=OKHttpUtils.token
            }
        }

        //取出Cookie
        val headers = response.headers()
        val cookie=extractCookies(headers)
        val tgc: String?
        if(cookie == null) {
            //cookie不存在，tgc 为 null
            tgc = null
        }else {
            //cookie存在，取出tgc
            if (BestAppLogin.isDebug())
                Log.d("BestAppLogin", "Set-Cookie: ***")
            // Only a cookie string starting with TGC= yields a value, e.g. "TGC=xyz; Path=/" gives
            // "TGC=xyz". Any other string gives an empty tgc, which the blank checks below treat
            // like null.
            tgc = if (cookie.startsWith("TGC=")) {
                var prefixWithTGC =
                    cookie.split(";").firstOrNull { it.contains("TGC=") }
                var tgcValue: String?
                if (prefixWithTGC != null) {
                    val tgcIndex = prefixWithTGC.indexOf("TGC=")
                    tgcValue = prefixWithTGC.substring(tgcIndex)
                } else {
                    tgcValue = ""
                }
                tgcValue
            } else {
                ""
            }
        }
        if (BestAppLogin.isDebug())
            Log.d("BestAppLogin", "获取到的 tgc 为: ${if (tgc == null) "null" else "***"}")
        if (!tgc.isNullOrBlank() && tgc.startsWith("TGC=")) {
            // Drops the four-character "TGC=" prefix, so "TGC=xyz" is stored as the token "xyz".
            OKHttpUtils.token=tgc.substring(4)
        }
        // The merge happens only when getPublicKey left a cookie. Otherwise the TGC is kept only
        // in token.
        if (!tgc.isNullOrBlank() && null!=OKHttpUtils.cookie) {
            // Prepends the TGC part to the SESSION cookie from getPublicKey in place of any earlier
            // one, e.g. "TGC=xyz;SESSION=abc".
            OKHttpUtils.cookie = tgc+";"+ OKHttpUtils.cookie!!.split(";").filterNot { it.startsWith("TGC=") }.joinToString(";")
        }
        if (BestAppLogin.isDebug())
            Log.d("BestAppLogin", "包含 tgc 的 cookie: ${if (OKHttpUtils.cookie == null) "null" else "***"}")

        val responseBody: String? = response.body()?.string()
        if (BestAppLogin.isDebug())
            Log.d("BestAppLogin", "login.responseBody:$responseBody")

        var loginResponse: LoginResponse? = null
        if (null != responseBody) {
            try {
                loginResponse = gson.fromJson(responseBody, LoginResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // An empty or unparsable body returns LOCAL_ERROR_JSON, although the token from the
        // headers above has already been stored.
        if (null == loginResponse) {
            return@withContext LoginResponse(false, "LOCAL_ERROR_JSON", "JSON ERROR").apply {
                this.tgc=OKHttpUtils.token
            }
        } else if (loginResponse.code == "NEED_CAPTCHA") {
            // Runs inside this IO context against the same baseUrl. If the captcha fetch fails,
            // its code and message replace the login's, so callers see why no image came.
            val responseCaptcha = getCaptcha()
            if (responseCaptcha.isSuccess() && null != responseCaptcha.captcha) {
                loginResponse.captcha = responseCaptcha.captcha
            } else {
                //应该NEED_CAPTCHA的同时提示错误信息
                loginResponse.success=false
                loginResponse.code=responseCaptcha.code
                loginResponse.message=responseCaptcha.message
            }
        }
        return@withContext loginResponse.apply {
            this.tgc=OKHttpUtils.token
        }
    }
}
