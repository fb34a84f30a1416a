/*
 * Performs one blocking HTTP download and writes the body to a file, then emits a single
 * ContentFilePath and completes. Errors from a live call are rethrown with the request id
 * attached, so the stream fails. Errors after cancellation are only logged, and the item is still
 * emitted with its cancelled flag set, which lets the result subscriber tell a cancellation from a
 * completion.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.util.Log
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePath
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.domain.coursedownload.model.ProgressResponseBody
import com.drabeza.learning.core.input.TAG
import okhttp3.Call
import okhttp3.Response
import okio.BufferedSink
import okio.Okio
import rx.Observable
import rx.Subscriber
import rx.exceptions.OnErrorThrowable
import java.io.File
import java.io.IOException

internal class ContentDownloadOnSubscribe(
        private val owner: ContentDownloadMapper,
        private val call: Call,
        private val file: File,
        private val contentInfo: ContentUrl
) : Observable.OnSubscribe<ContentFilePath> {

    override fun call(subscriber: Subscriber<in ContentFilePath>) {
        // If the subscriber is already unsubscribed, the call is never executed.
        if (subscriber.isUnsubscribed) {
            return
        }

        var response: Response? = null
        try {
            response = call.execute()
        } catch (exception: Exception) {
            // A failure of a cancelled call is expected and only logged
            if (!call.isCanceled) {
                // addValueAsLastCause attaches the lesson id, so the failure that reaches onError
                // names which lesson broke.
                throw OnErrorThrowable.from(
                        OnErrorThrowable.addValueAsLastCause(exception, owner.request.id))
            } else {
                Log.e(owner.service.TAG, "Error downloading", exception)
            }
        }

        if (!subscriber.isUnsubscribed) {
            var sink: BufferedSink? = null
            try {
                // A null response can only reach here after a cancelled call, and a cancelled call
                // writes nothing to the file.
                if (response != null && call.isExecuted && !call.isCanceled) {
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("Unexpected response code " + response.code())
                    }
                    val progressTracker = owner.progressTracker
                    val body = response.body()
                    // A missing body adds 0, while OkHttp reports -1 for an unknown length and
                    // that value is added as it is.
                    progressTracker.addTotalBytes(body?.contentLength() ?: 0)
                    // The wrapper reports each read to the shared tracker, so progress advances as
                    // writeAll pulls bytes.
                    val progressResponseBody = ProgressResponseBody(
                            owner.service.applicationContext,
                            body,
                            progressTracker)
                    val source = progressResponseBody.source()
                    sink = Okio.buffer(Okio.sink(file))
                    sink.writeAll(source)
                    sink.close()
                }
            } catch (exception: Exception) {
                sink?.close()
                if (!call.isCanceled) {
                    throw OnErrorThrowable.from(
                            OnErrorThrowable.addValueAsLastCause(exception, owner.request.id))
                } else {
                    Log.e(owner.service.TAG, "Error downloading", exception)
                }
            }

            // Reached both on success and after a logged cancellation; isCanceled is read here, so
            // a cancel that arrives during the write is also reported.
            subscriber.onNext(ContentFilePath(
                    contentInfo.id,
                    file.absolutePath,
                    contentInfo.type,
                    isCanceled = call.isCanceled
            ))
            subscriber.onCompleted()
        }
    }

}
