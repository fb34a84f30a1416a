/*
 * A singleton function object that builds a new TimeTracker on every invocation.
 */
package com.drabeza.learning.core.presentation.course.view

import com.drabeza.learning.core.tracking.screen.TimeTracker

internal object PresenterFactoryHolder : () -> TimeTracker {
    override fun invoke() = TimeTracker()
}
