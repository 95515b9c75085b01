/*
 * "%02x" turns each signed byte into two hex digits, so the result is always 32 characters long.
 */
package com.ixvoro.android.bslog.ktcore.sts

import java.security.MessageDigest

object MD5 {
    /** The MD5 of the text's UTF-8 bytes, as lowercase hex. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
