/*
 * Joins the values under the Set-Cookie key of the header multimap, adding a semicolon after each;
 * returns null when that key has no entry.
 */
package com.ixvoro.android.login

import okhttp3.Headers

/**
 * 读取cookie
 */
fun extractCookies(response: Headers): String? {
    var cookies: String? = null
    val headers: Map<String, List<String>> = response.toMultimap()
    val listCookies: List<String>? = headers["Set-Cookie"]
    if (listCookies != null) {
        for (cookie in listCookies) {
            cookies = (cookies ?: "") + cookie + ";"
        }
    }
    return cookies
}
