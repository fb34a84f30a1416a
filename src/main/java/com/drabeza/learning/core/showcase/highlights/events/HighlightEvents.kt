/*
 * Single shared bus for highlight events. emitPosition wraps a position in PositionSelected and
 * pushes it to a PublishSubject, so only subscribers already attached receive it. getSubject
 * exposes the subject itself.
 */
package com.drabeza.learning.core.showcase.highlights.events

import rx.subjects.PublishSubject

object HighlightEvents {

    sealed class HighlightEventBase {

        class PositionSelected(val position: Int) : HighlightEventBase()

    }

    private val subject: PublishSubject<HighlightEventBase> = PublishSubject.create()

    fun getSubject(): PublishSubject<HighlightEventBase> {
        return subject
    }

    fun emitPosition(position: Int) {
        emit(HighlightEventBase.PositionSelected(position))
    }

    private fun emit(event: HighlightEventBase) {
        subject.onNext(event)
    }
}
