// Stand-in for the sylara cipher library (com.drabeza.sylara, not in this repository and not served): the cipher settings an encrypted video data source reads.
package com.drabeza.sylara.cipher

import javax.crypto.Cipher

interface CipherSpec {
    val blockSize: Int
    val initialCipher: Cipher
    fun rebaseCipher(iv: ByteArray): Cipher
}
