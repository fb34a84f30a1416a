/*
 * Holds an analytics event name with its string-valued parameter map.
 */
package com.drabeza.learning.core.analytics.events2

data class AnalyticsEventAttributes(
    val name: String,
    val parameters: Map<String, String>
)
