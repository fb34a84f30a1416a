// Stand-in for the sylara cipher library (com.drabeza.sylara, not in this repository and not served): decrypts a local encrypted file.
package com.drabeza.sylara.local

import com.drabeza.sylara.cipher.CipherSpec
import com.drabeza.sylara.cipher.DecryptingDataSource
import com.google.android.exoplayer2.upstream.FileDataSource

class EncryptedLocalFileDataSource(cipherSpec: CipherSpec) : DecryptingDataSource(cipherSpec, FileDataSource())
