package com.drabeza.learning.core.security

import com.drabeza.blockbuilder.mediaplayer.commons.sylara.DefaultCipherSpec
import javax.crypto.Cipher

/**
 * A fresh cipher that decrypts a content file (book, quiz, audio, video) from its first byte: the
 * scheme the video player reads them with, AES/CBC/PKCS5Padding under [DefaultCipherSpec]'s key and IV.
 */
fun createDecryptionCipher(): Cipher = DefaultCipherSpec().initialCipher
