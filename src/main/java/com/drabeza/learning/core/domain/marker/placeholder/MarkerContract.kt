package com.drabeza.learning.core.domain.marker.placeholder

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface MarkerContract {
}
