/*
 * Screen-start tracking for the "menu" screen, with no other data.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.ScreenStartTracking

class MenuEvent : ScreenStartTracking("menu")
