// Stand-in for the sylara cipher library (com.drabeza.sylara, not in this repository and not served): decrypts an encrypted file read over HTTP.
package com.drabeza.sylara.remote

import com.drabeza.sylara.cipher.CipherSpec
import com.drabeza.sylara.cipher.DecryptingDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class EncryptedRemoteFileDataSource(cipherSpec: CipherSpec, userAgent: String) :
    DecryptingDataSource(cipherSpec, DefaultHttpDataSource(userAgent))
