/*
 * Singleton Action1 for Unit streams that ignores every value it receives.
 */
package com.drabeza.learning.core.course.presenter

import rx.functions.Action1

internal object NoOpAction : Action1<Unit> {

    override fun call(v: Unit?) {
        // no-op
    }
}
