/*
 * Loads a further batch of a course's comments from the repository and streams them one at a time
 * to an observer, using schedulers supplied by the caller.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Comment
import com.drabeza.learning.core.course.domain.CourseRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class LoadMoreCommentsUseCase(
    private val repository: CourseRepository,
    private val courseId: String,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Each response is mapped to its comment list and then flattened, so the observer's onNext
     * receives individual comments. The cursor is passed unchanged to the repository, and
     * unsubscribing the returned Subscription stops delivery.
     */
    fun subscribeToMoreComments(cursor: String, observer: Observer<Comment>): Subscription {
        return repository
                .loadMoreComments(courseId, cursor)
                .map(CourseCommentsExtractor)
                .flatMap(CommentsFlattener)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)
    }
}
