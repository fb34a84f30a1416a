/*
 * Declares an empty class with no members or behaviour.
 */
package com.drabeza.learning.core.domain.marker.placeholder

class PlaceholderMarker
