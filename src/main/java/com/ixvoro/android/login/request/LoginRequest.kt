package com.ixvoro.android.login.request

import java.util.Locale

/**
 * Omitted values: lang is read from the default locale at each construction, e.g. "zh"; clientType
 * is "app"; both flags are false.
 */
data class LoginRequest(
    /**
     * 应用标识
     */
    val service: String?,
    /**
     * 用户名
     */
    val username: String?,
    /**
     * 密码
     */
    val password: String?,
    /**
     * 登录验证码
     */
    val captcha: String? = null,
    /**
     * 国际化语言
     */
    val lang: String? = Locale.getDefault().language,

    /**
     * 登录类型
     */
    val clientType: String? = "app",
    val state: String? = null,
    val authTypeCode: String? = null,
    val extra: String? = null,
    val md5Encrypt: Boolean = false,
    val rememberMe: Boolean = false
) {

    /**
     * Prints the label BestLoginRequest; quoted fields show a null as 'null'. The password is
     * never printed, only masked.
     */
    override fun toString(): String {
        return "BestLoginRequest(" +
                "service='$service', " +
                "username='$username', " +
                "password=***, " +
                "captcha=$captcha, " +
                "lang=$lang, " +
                "clientType='$clientType', " +
                "state=$state, " +
                "authTypeCode=$authTypeCode, " +
                "extra=$extra, " +
                "md5Encrypt=$md5Encrypt, " +
                "rememberMe=$rememberMe)"
    }
}
