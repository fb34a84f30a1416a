/*
 * Does nothing and returns Unit, so fromCallable emits one value.
 */
package com.drabeza.learning.core.domain.coursedownload.quality

import java.util.concurrent.Callable

internal object NoOpCallable : Callable<Unit> {
    override fun call() {}
}
