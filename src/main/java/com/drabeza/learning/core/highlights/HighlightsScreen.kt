/*
 * Marker type the highlights presenter implements; it declares no members.
 */
package com.drabeza.learning.core.highlights

internal interface HighlightsScreen
