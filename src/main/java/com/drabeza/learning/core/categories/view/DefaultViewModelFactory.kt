/*
 * A singleton function object that returns a new TimeTracker on each call.
 */
package com.drabeza.learning.core.categories.view

import com.drabeza.learning.core.tracking.screen.TimeTracker

object DefaultViewModelFactory : () -> TimeTracker {
    override fun invoke(): TimeTracker {
        return TimeTracker()
    }
}
