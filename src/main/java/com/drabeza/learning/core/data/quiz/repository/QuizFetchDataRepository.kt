/*
 * Loads an encrypted quiz list from a local file or a URL, decrypts it and parses the JSON into a
 * QuizListEntity. fetchQuiz picks the path from the local flag. Both paths do their work inside
 * Observable.fromCallable, so nothing is read or downloaded until subscription, and a null source
 * or any read, decrypt or parse failure reaches the subscriber as onError.
 */
package com.drabeza.learning.core.data.quiz.repository

import com.google.gson.Gson
import com.drabeza.learning.core.util.crypto.Decryptor
import com.drabeza.learning.core.data.quiz.entity.QuizListEntity
import com.drabeza.learning.core.data.quiz.mapper.QuizListMapper
import com.drabeza.learning.core.domain.coursedownload.DownloadHelperImpl
import com.drabeza.learning.core.quiz.model.QuizRepository
import java.io.File
import okhttp3.internal.io.FileSystem
import okio.Okio
import rx.Observable

class QuizFetchDataRepository (val mapper: QuizListMapper,
                               val downloadHelper: DownloadHelperImpl): QuizRepository {

    private val gson = Gson()

    private fun parse(json: String): QuizListEntity {
        return gson.fromJson(json, QuizListEntity::class.java)
    }

    private fun readFile(filePath: String): ByteArray {
        val src = FileSystem.SYSTEM.source(File(filePath))
        val source = Okio.buffer(src)
        // The whole file is read into one byte array in memory.
        val textBytes = source.readByteArray()
        source.close()
        return textBytes
    }

    private fun fetchQuizFromRemote(jsonUrl: String?): Observable<QuizListEntity> {
        return Observable.fromCallable {
            if (jsonUrl != null) {
                // Downloaded bytes go through the same Decryptor and parse steps as local files,
                // so both sources must hold the same encrypted format.
                val textBytes = downloadHelper.downloadFromUrl(jsonUrl)
                parse(Decryptor.decrypt(textBytes))
            } else throw Exception("jsonUrl could not be null")
        }
    }

    private fun fetchQuizFromLocalDatabase(filePath: String?): Observable<QuizListEntity> {
        return Observable.fromCallable {
            if(filePath != null) {
                val textBytes = readFile(filePath)
                parse(Decryptor.decrypt(textBytes))
            } else throw Exception("filePath could not be null")
        }
    }

    /**
     * source is a file path when local is true and a URL otherwise; because it is non-null here,
     * the null branches in the helpers are never reached from this method.
     */
    override fun fetchQuiz(source: String ,local: Boolean): Observable<QuizListEntity> {
        return when(local){
            true -> fetchQuizFromLocalDatabase(source)
            false -> fetchQuizFromRemote(source)
        }
    }

}
