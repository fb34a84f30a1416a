/*
 * Time-spent tracking under the "profile" screen name, passing the duration through.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.TimeSpentTracking

class ProfileDurationEvent(duration: Long) : TimeSpentTracking("profile", duration)
