/*
 * Time-spent tracking under the "no_results" screen name, passing the duration through.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.TimeSpentTracking

class NoResultsDurationEvent(duration: Long) : TimeSpentTracking("no_results", duration)
