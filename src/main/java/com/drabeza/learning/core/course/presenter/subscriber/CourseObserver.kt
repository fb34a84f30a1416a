/*
 * Shows each non-null Comment as a section and remembers the lastRequestCursor of the latest one.
 * On completion that cursor, or null if no comment arrived, goes to presenter.showMessage before
 * download progress is shown. An error goes to showErrorDetail instead, and under the Rx contract
 * onCompleted then does not run.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import com.drabeza.learning.core.course.domain.Comment
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import rx.Observer

class CourseObserver(private val view: CourseDownloadView, private val presenter: CourseDownloadPresenter) : Observer<Comment> {

    private var title: String? = null

    override fun onCompleted() {
        presenter.showMessage(title)
        view.showDownloadProgress()
    }

    override fun onError(e: Throwable?) {
        view.showErrorDetail(e)
    }

    override fun onNext(comment: Comment?) {
        if (comment != null) {
            title = comment.lastRequestCursor
            view.showSection(comment)
        }
    }
}
