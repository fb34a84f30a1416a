/*
 * Screen-start tracking for the "category" screen, with no other data.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.ScreenStartTracking

class CategoryViewEvent : ScreenStartTracking("category")
