/*
 * Routes each fetched lesson URL to the presenter by its type, and refreshes the presenter when
 * the stream completes. VIDEO goes to onModuleDeleted and ASSET goes to onModuleClicked. Errors
 * are only logged, so onRefresh does not run after a failure.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter

class LessonUrlSubscriber(private val presenter: CourseDownloadPresenter) : BaseSubscriber<FetchedLessonUrl>() {

    public override fun onCompleted() {
        presenter.onRefresh()
    }

    public override fun onError(e: Throwable?) {
        Log.e(TAG, "Error fetching lesson url", e)
    }

    public override fun onNext(fetchedLessonUrl: FetchedLessonUrl) {
        when(fetchedLessonUrl.type) {
            FetchedLessonUrl.LessonType.VIDEO -> presenter.onModuleDeleted(fetchedLessonUrl)
            FetchedLessonUrl.LessonType.ASSET -> presenter.onModuleClicked(fetchedLessonUrl)
        }
    }
}
