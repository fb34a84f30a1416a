/*
 * Supplies AES/CBC/PKCS5Padding decryption ciphers for the CipherSpec interface. The stored key
 * and IV are XORed with a transform key each time they are read, and only the results are handed
 * to the Cipher. initialCipher is built once at construction from the transformed IV. rebaseCipher
 * builds a fresh cipher for any other IV with the same key, and security-provider failures surface
 * as IOException.
 */
package com.drabeza.blockbuilder.mediaplayer.commons.sylara

import android.util.Log
import com.drabeza.sylara.cipher.CipherSpec
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.xor

class DefaultCipherSpec : CipherSpec {
    companion object {
        private const val BLOCK_SIZE = 16
    }

    // SECRET_KEY_PLACEHOLDER: 16 bytes
    private val secretKey = byteArrayOf(
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00)

    // INITIAL_IV_PLACEHOLDER: 16 bytes
    private val initialIV = byteArrayOf(
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00)

    override val blockSize: Int = BLOCK_SIZE

    /**
     * Recomputed on every read, returning a new array each time.
     */
    private val realInitialIV
        get() = byteArrayTransform(initialIV)

    private val realSecretKey
        get() = byteArrayTransform(secretKey)

    /**
     * XORs each byte with the matching byte of the transform key
     */
    private fun byteArrayTransform(byteArray: ByteArray): ByteArray {
        // Works on a copy, so the XOR never alters the stored arrays.
        val newByteArray = byteArray.copyOf()

        // TRANSFORM_KEY_PLACEHOLDER: 16 bytes
        val transformKey = byteArrayOf(
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
        )

        // arrays of different lengths are returned untransformed
        if(transformKey.size == newByteArray.size) {
            for (i in 0 until newByteArray.size) {
                newByteArray[i] = newByteArray[i] xor transformKey[i]
            }
        } else {
            Log.w("CipherFactory", "The array to be transformed should have the same length of the transformer array")
        }

        return newByteArray
    }

    /**
     * Declared after secretKey and initialIV because property initializers run in order; placed
     * above them, it would call rebaseCipher while those arrays were still null.
     */
    override val initialCipher: Cipher = rebaseCipher(realInitialIV)

    /**
     * Always uses DECRYPT_MODE. AES-CBC requires a 16-byte IV, matching BLOCK_SIZE; any other
     * length makes init throw, which is rethrown below.
     */
    override fun rebaseCipher(iv: ByteArray): Cipher {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(realSecretKey, "AES"), IvParameterSpec(iv))
            cipher
        } catch (e: GeneralSecurityException) {
            // Unknown algorithm or padding, and invalid key or IV, are all
            // GeneralSecurityException subtypes and are rethrown as IOException with the original
            // as cause.
            throw IOException("Unable to create a cipher", e)
        }
    }
}
