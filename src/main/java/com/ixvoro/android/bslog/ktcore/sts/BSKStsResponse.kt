package com.ixvoro.android.bslog.ktcore.sts

/**
 * The STS server's answer: code 200 carries the credentials in data.
 */
data class BSKStsResponse(
    val code: Int = 0,
    val data: BSKStsCredentials? = null,
)
