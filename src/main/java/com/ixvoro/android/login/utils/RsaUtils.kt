/*
 * Turns a server-supplied base64 X.509 key into an RSA PublicKey and encrypts strings with it,
 * returning base64 without padding or line breaks.
 */
package com.ixvoro.android.login.utils

import android.util.Base64
import android.util.Log
import com.ixvoro.android.login.BestAppLogin
import com.ixvoro.android.login.response.PublicKeyResponse
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/** base64解码 */
fun decodeBase64(inputString: String): ByteArray {
    return Base64.decode(inputString, Base64.NO_PADDING or Base64.NO_WRAP)
}

/** base64编码 */
fun encodeBase64(bytes: ByteArray): String {
    // Without padding, a 256-byte ciphertext encodes to 342 characters instead of 344.
    return Base64.encode(bytes, Base64.NO_PADDING or Base64.NO_WRAP).toString(Charsets.UTF_8)
}

/** RSA公钥加密，结果以base64编码 */
fun encrypt(publicKey: PublicKey, inputString: String): String {
    // PKCS1 padding limits input to the key length minus 11 bytes, e.g. 245 UTF-8 bytes for a
    // 2048-bit key; longer input makes doFinal throw.
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    return encodeBase64(cipher.doFinal(inputString.toByteArray(Charsets.UTF_8)))
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun createPublicKey(data: PublicKeyResponse): PublicKey {
    val keyFactory = KeyFactory.getInstance("RSA")
    if(BestAppLogin.isDebug()) {
        Log.d("BestAppLogin", "pubKey.publicKey:" + data.publicKey)
    }
    // data.publicKey must be the base64 DER SubjectPublicKeyInfo form, which X509EncodedKeySpec
    // expects.
    val keySpec = X509EncodedKeySpec(decodeBase64(data.publicKey?:""))
    return keyFactory.generatePublic(keySpec)
}
