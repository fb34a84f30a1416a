package com.drabeza.learning.core.user.marker

/**
 * Marker interface.
 */
interface LoggedUserMarker
