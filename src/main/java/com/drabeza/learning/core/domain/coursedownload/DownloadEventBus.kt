/*
 * Routes download events to per-lesson subjects keyed by lesson id; events for an unregistered id
 * are dropped.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import rx.subjects.PublishSubject

object DownloadEventBus {
    val subjects: HashMap<String, PublishSubject<DownloadEvent>> = hashMapOf()

    fun publish(event: DownloadEvent) {
        subjects[event.eventLessonId]?.onNext(event)
    }

    /**
     * Registering an id again replaces its earlier subject.
     */
    fun registerSubject(id: String) {
        PublishSubject.create<DownloadEvent>().apply {
            subjects[id] = this
        }
    }
}
