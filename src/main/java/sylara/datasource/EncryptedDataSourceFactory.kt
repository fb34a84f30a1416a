/*
 * Makes a new EncryptedDataSource for each request, and every one shares this factory's cipher
 * spec and user agent.
 */
package sylara.datasource

import com.google.android.exoplayer2.upstream.DataSource
import com.drabeza.sylara.cipher.CipherSpec

class EncryptedDataSourceFactory(
    private val cipherSpec: CipherSpec,
    private val userAgent: String
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        return EncryptedDataSource(cipherSpec, userAgent)
    }
}
