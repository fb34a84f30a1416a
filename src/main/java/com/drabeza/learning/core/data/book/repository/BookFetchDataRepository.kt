/*
 * Gives the URI of a decrypted temporary copy of a book PDF. If the encrypted file already exists
 * locally, it is decrypted when the Observable is subscribed. Otherwise the book is downloaded and
 * the response stream is decrypted. Both paths end in saveFileAndReturnPath, which writes the
 * plaintext beside the source file with a ".tmp" extension.
 */
package com.drabeza.learning.core.data.book.repository

import com.drabeza.learning.core.book.repository.BookRepository
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.security.createDecryptionCipher
import rx.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI
import javax.crypto.CipherInputStream

class BookFetchDataRepository : BookRepository {

    override fun fetchBook(assetId: String?, pdfFile: File?): Observable<URI> {

        // pdfFile must be non-null, or this throws at once rather than through the Observable.
        if (pdfFile!!.exists())
            // fromCallable defers the file reading and decryption until subscription.
            return Observable.fromCallable { saveTempFileAndReturnPath(pdfFile) }

        return LearningServerAPIBuilder()
                .build()
                .fetchBook(assetId)
                .map {
                    // A null response body gives a null stream, which leaves an empty temp file.
                    saveFileAndReturnPath(pdfFile, it?.byteStream())
                }
    }

    private fun saveTempFileAndReturnPath(pdf: File): URI {
        val tempPdfPath = getTempPath(pdf)

        return saveFileAndReturnPath(File(tempPdfPath), FileInputStream(pdf))
    }

    private fun saveFileAndReturnPath(pdf: File, inputStream: InputStream?): URI {
        val tempPdf = File(getTempPath(pdf))

        // The temp file is created or truncated here, before the null check on the input, so it
        // exists even when nothing is written.
        val output = FileOutputStream(tempPdf)

        inputStream?.let {
            val decryptedStream = CipherInputStream(it, createDecryptionCipher())
            try {
                val bufferedByte = ByteArray(BUFFER_SIZE)
                // The first read happens here, and writeToDecryptedFile continues from that count
                // until read returns -1.
                var n = decryptedStream.read(bufferedByte)
                writeToDecryptedFile(decryptedStream, output, bufferedByte, n)
            } finally {
                // The finally block closes both streams and the output even if decryption throws
                // partway.
                decryptedStream.close()
                it.close()
                output.flush()
                output.close()
            }
        }

        return tempPdf.toURI()
    }

    private fun writeToDecryptedFile(decryptedStream: CipherInputStream, output: FileOutputStream, bufferedByte: ByteArray, n: Int) {
        var bytesRead = n

        while (bytesRead != END_OF_STREAM) {
            output.write(bufferedByte, 0, bytesRead)
            bytesRead = decryptedStream.read(bufferedByte)
        }
    }

    private fun getTempPath(pdf: File): String {
        val pdfPath = pdf.path

        // "books/a.pdf" becomes "books/a.tmp"; a path with no dot keeps its whole text, so
        // "books/a" becomes "books/a.tmp". Applied again to "books/a.tmp", it gives the same path.
        return pdfPath.substringBeforeLast('.') + TEMP_FILE_EXTENSION
    }

    companion object {
        const val BUFFER_SIZE = 4096
        const val END_OF_STREAM = -1
        const val TEMP_FILE_EXTENSION = ".tmp"
    }

}
