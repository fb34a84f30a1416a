/*
 * Builds a new TimeTracker on each call; it serves as the lazy initializer of the fragment's
 * tracker.
 */
package com.drabeza.learning.core.presentation.search.view

import com.drabeza.learning.core.tracking.screen.TimeTracker

internal object TimeTrackerFactory : () -> TimeTracker {
    override fun invoke(): TimeTracker {
        return TimeTracker()
    }
}
