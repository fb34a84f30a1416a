/*
 * Names the analytics event versions, each with a readable string such as "2.0".
 */
package com.drabeza.blockbuilder.analytics.base

enum class AnalyticsEventVersion(val readableName: String) {
    V1("1.0"),
    V2("2.0")
}
