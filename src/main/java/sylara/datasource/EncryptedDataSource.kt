package sylara.datasource

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.drabeza.sylara.cipher.CipherSpec
import com.drabeza.sylara.local.EncryptedLocalFileDataSource
import com.drabeza.sylara.remote.EncryptedRemoteFileDataSource
import java.io.IOException

/**
 * A [DataSource] that reads local file URIs through [EncryptedLocalFileDataSource] and any other URI
 * through [EncryptedRemoteFileDataSource].
 */
class EncryptedDataSource(
    private val cipherSpec: CipherSpec,
    private val userAgent: String
) : DataSource {

    /**
     * Set again on every open(); every other call goes to whichever source the last open() picked.
     */
    private var isLocalFile = false

    /**
     * Lazy, so a source is created only when it is used or given a transfer listener.
     */
    private val localFileDataSource by lazy { EncryptedLocalFileDataSource(cipherSpec) }
    private val remoteFileDataSource by lazy { EncryptedRemoteFileDataSource(cipherSpec, userAgent) }

    // Picked from the URI of the last opened DataSpec; the remote source until open() is called.
    private val resolvedDataSource: DataSource
        get() = if (isLocalFile) localFileDataSource else remoteFileDataSource

    override fun getUri(): Uri? {
        return resolvedDataSource.uri
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return resolvedDataSource.read(buffer, offset, readLength)
    }

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        // Must be set before delegating, because resolvedDataSource reads it.
        isLocalFile = Util.isLocalFileUri(dataSpec.uri)

        return resolvedDataSource.open(dataSpec)
    }

    @Throws(IOException::class)
    override fun close() {
        // Closes only the source chosen by the last open().
        resolvedDataSource.close()
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // Goes to both sources, since open() may later pick either one.
        localFileDataSource.addTransferListener(transferListener)
        remoteFileDataSource.addTransferListener(transferListener)
    }
}
