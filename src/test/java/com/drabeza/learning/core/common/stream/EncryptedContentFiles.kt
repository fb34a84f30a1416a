package com.drabeza.learning.core.common.stream

import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Writes [plainText] to [file] as a content file: AES/CBC/PKCS5 under DefaultCipherSpec's placeholder (all-zero) key and IV. */
fun writeEncryptedContent(file: File, plainText: ByteArray): File {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(16), "AES"), IvParameterSpec(ByteArray(16)))
    file.writeBytes(cipher.doFinal(plainText))
    return file
}
