/*
 * Screen-start tracking for the "no_results" screen, with no other data.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.tracking.screen.ScreenStartTracking

class NoResultsEvent : ScreenStartTracking("no_results")
