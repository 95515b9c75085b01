/*
 * Produces an HMAC-SHA256 signed header value. Each call draws a fresh timestamp and nonce, orders
 * them with the app id through SpellComparator, joins them and signs the result with the secret,
 * then Base64-encodes the signature. The timestamp and nonce are shared companion fields that are
 * written during signing and read back when the header is assembled.
 */
package com.ixvoro.android.hsint.core.domain.model

import android.util.Base64
import org.apache.commons.lang3.RandomStringUtils
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.SignatureException
import java.util.Collections
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the HMAC-SHA256 signed authorization header value.
 */
class Authorization {
    companion object {
        private const val HASH_ALGORITHM = "HmacSHA256"
        private var timestamp = ""
        private val secureRandom = SecureRandom()
        private var nonce: String = ""
        private var appId = "YOUR_APP_ID"
        private var apiSecret = "YOUR_API_SECRET"

        /**
         * Keys the MAC with the UTF-8 bytes of appSecret and maps both JCA failures to
         * SignatureException, so callers catch a single type.
         */
        @Throws(SignatureException::class)
        private fun setEncryptString(originalString: String, appSecret: String): String {
            return try {
                val signingKey: Key =
                    SecretKeySpec(appSecret.toByteArray(Charsets.UTF_8), HASH_ALGORITHM)
                val mac: Mac = Mac.getInstance(signingKey.algorithm)
                mac.init(signingKey)
                val rawHmac: ByteArray = mac.doFinal(originalString.toByteArray(Charsets.UTF_8))
                // A 32-byte HMAC-SHA256 result encodes to 44 characters, and Base64.DEFAULT
                // appends a line break that the trim in getAuthorization removes.
                val encryptedString: String = Base64.encodeToString(rawHmac, Base64.DEFAULT)
                encryptedString
            } catch (e: NoSuchAlgorithmException) {
                throw SignatureException(
                    "error building signature, no such algorithm in device $HASH_ALGORITHM"
                )
            } catch (e: InvalidKeyException) {
                throw SignatureException(
                    "error building signature, invalid key $HASH_ALGORITHM"
                )
            }
        }

        private fun setOriginalString(appId: String): String {
            timestamp = System.currentTimeMillis().toString()
            // Sixteen characters, letters and digits only, drawn from the shared SecureRandom.
            nonce = RandomStringUtils.random(16, 0, 0, true, true, null, secureRandom)
            val signList = arrayListOf<String>()
            signList.add(appId)
            signList.add(timestamp)
            signList.add(nonce)
            // The comparator's byte order decides the join order, so an all-digit timestamp sorts
            // ahead of an app id that starts with a letter.
            Collections.sort(signList, SpellComparator())
            val sb = StringBuffer()
            signList.forEach {
                sb.append(it)
            }
            return sb.toString()
        }

        /**
         * Get the authorization header value
         * @return Authorization
         */
        fun getAuthorization(): String {
            var authorization = ""
            try {
                // setOriginalString must run before the string below is built, because it
                // refreshes the timestamp and nonce that the header repeats.
                val str = setEncryptString(setOriginalString(appId), apiSecret)
                authorization = "key=$appId,timestamp=$timestamp,nonce=$nonce,signature=$str"
            } catch (e: SignatureException) {
                e.printStackTrace()
            }
            return authorization.trim { it <= ' ' }
        }
    }
}
