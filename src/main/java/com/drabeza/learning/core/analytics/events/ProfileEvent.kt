/*
 * Screen-start tracking for the "profile" screen, with no other data.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.ScreenStartTracking

class ProfileEvent : ScreenStartTracking("profile")
