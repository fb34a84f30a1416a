/*
 * Time-spent tracking under the "menu" screen name, passing the duration through.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.TimeSpentTracking

class MenuDurationEvent(duration: Long) : TimeSpentTracking("menu", duration)
