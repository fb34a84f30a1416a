package com.drabeza.learning.core.common

/**
 * Simple marker for views.
 */
interface ViewMarker
