package com.drabeza.learning.core.util.crypto

import com.drabeza.learning.core.security.createDecryptionCipher

/** Decrypts a whole text content file (a quiz's JSON) held in memory. */
object Decryptor {

    fun decrypt(bytes: ByteArray?): String = String(createDecryptionCipher().doFinal(bytes), Charsets.UTF_8)
}
