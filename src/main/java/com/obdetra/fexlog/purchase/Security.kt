/*
 * Checks a purchase's signature against the store's public key. The Base64 X.509 key is turned
 * into an RSA PublicKey, then SHA1withRSA verifies the signed data's bytes against the decoded
 * signature. Missing or badly encoded signatures give false, but an unreadable key surfaces as
 * IOException.
 */
package com.obdetra.fexlog.purchase

import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase's data was signed with the app's key from the store.
 */
object Security {
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * True only when signedData verifies against signature with the given public key.
     * @throws IOException when the public key cannot be read
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // An empty argument is treated as a refusal, not an error, and never reaches key parsing.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            Log.w("Billing", "Purchase verification failed: missing data")
            return false
        }
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // Base64.decode reports bad input with IllegalArgumentException, and KeyFactory
            // rejects bytes that are not an X.509 key with InvalidKeySpecException; both become
            // IOException for the caller.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid public key: $e")
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid public key: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w("Billing", "Base64 decoding of the signature failed")
            return false
        }
        return try {
            val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
            verifier.initVerify(publicKey)
            // Kotlin's toByteArray encodes as UTF-8, so these bytes must equal what the store
            // signed.
            verifier.update(signedData.toByteArray())
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            Log.w("Billing", "Signature verification failed: $e")
            false
        }
    }
}
