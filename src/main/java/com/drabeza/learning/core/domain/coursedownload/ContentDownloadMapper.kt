/*
 * Turns each prepared call into a cold observable that downloads one lesson content file; the
 * helper picks the target file from course id, lesson id and content entry, and
 * ContentDownloadOnSubscribe does the transfer.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePath
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

internal class ContentDownloadMapper(
        internal val service: DownloadIntentService,
        internal val request: ContentUrls,
        internal val progressTracker: DownloadProgressTracker
) : Func1<CallWrapper, Observable<ContentFilePath>> {

    override fun call(callWrapper: CallWrapper): Observable<ContentFilePath> {
        val contentInfo = callWrapper.contentUrl
        val call = callWrapper.call
        val downloadHelper = service.getDownloadHelper()
        val file = downloadHelper.getContentFile(request.courseId, request.id, contentInfo)
        // subscribeOn keeps the blocking execute and file write off the subscribing thread.
        return Observable.create(ContentDownloadOnSubscribe(this, call, file, contentInfo))
                .subscribeOn(Schedulers.io())
    }
}
