/*
 * Time-spent tracking under the "category" screen name, passing the duration through.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.TimeSpentTracking

class CategoryDurationEvent(duration: Long) : TimeSpentTracking("category", duration)
