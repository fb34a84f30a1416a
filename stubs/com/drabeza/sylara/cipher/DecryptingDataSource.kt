// Stand-in for the sylara cipher library (com.drabeza.sylara, not in this repository and not served): a data source that decrypts the AES/CBC bytes of its upstream source from any position.
package com.drabeza.sylara.cipher

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import javax.crypto.CipherInputStream

/**
 * In CBC each block is decrypted with the cipher block before it as IV, so a read from position p
 * opens upstream one block before p's block, takes that block as IV and skips within p's block.
 */
open class DecryptingDataSource(private val cipherSpec: CipherSpec, private val upstream: DataSource) : DataSource {

    private var input: InputStream? = null

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        val blockSize = cipherSpec.blockSize
        val block = dataSpec.position / blockSize
        upstream.open(DataSpec(dataSpec.uri, maxOf(block - 1, 0L) * blockSize, C.LENGTH_UNSET, dataSpec.key))
        val cipherText = DataInputStream(UpstreamInputStream())
        val cipher = if (block == 0L) cipherSpec.initialCipher else {
            val iv = ByteArray(blockSize)
            cipherText.readFully(iv)
            cipherSpec.rebaseCipher(iv)
        }
        val plainText = DataInputStream(CipherInputStream(cipherText, cipher))
        plainText.readFully(ByteArray((dataSpec.position - block * blockSize).toInt()))
        input = plainText
        return C.LENGTH_UNSET
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        val read = input?.read(buffer, offset, readLength) ?: throw EOFException("Not opened")
        return if (read < 0) C.RESULT_END_OF_INPUT else read
    }

    override fun getUri(): Uri? = upstream.uri

    @Throws(IOException::class)
    override fun close() {
        try {
            input?.close()
        } finally {
            input = null
            upstream.close()
        }
    }

    private inner class UpstreamInputStream : InputStream() {
        override fun read(): Int {
            val one = ByteArray(1)
            return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            val read = upstream.read(buffer, offset, length)
            return if (read == C.RESULT_END_OF_INPUT) -1 else read
        }
    }
}
