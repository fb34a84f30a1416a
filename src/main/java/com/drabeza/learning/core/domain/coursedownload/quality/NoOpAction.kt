/*
 * Ignores each emitted Unit, for subscriptions that only handle errors.
 */
package com.drabeza.learning.core.domain.coursedownload.quality

import rx.functions.Action1

internal object NoOpAction : Action1<Unit> {
    override fun call(t: Unit?) {}
}
