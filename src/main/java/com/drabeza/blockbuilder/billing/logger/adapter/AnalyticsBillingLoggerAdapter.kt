/*
 * Turns billing log calls into analytics events: each call builds a BillingLoggerAnalyticsEvent
 * from the tag, message and optional throwable, then tracks it at once.
 */
package com.drabeza.blockbuilder.billing.logger.adapter

import com.drabeza.blockbuilder.billing.analytics.events.SubscriptionInfoAwareAnalyticsEvent
import com.drabeza.blockbuilder.billing.logger.BillingLogger

class AnalyticsBillingLoggerAdapter : BillingLogger.Adapter {

    override fun log(tag: String, message: String) {
        BillingLoggerAnalyticsEvent(tag, message).track()
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        BillingLoggerAnalyticsEvent(tag, message, exception).track()
    }

    class BillingLoggerAnalyticsEvent(
        tag: String,
        message: String,
        e: Throwable? = null
    ) : SubscriptionInfoAwareAnalyticsEvent() {
        override var name: String = "billing_logger_event"

        override var params: Map<String, String> =
            mutableMapOf(
                "message" to message,
                "tag" to tag,
                "throwable" to (e?.javaClass?.simpleName ?: "NULL_THROWABLE"),
                "throwable_message" to (e?.message ?: "NULL_THROWABLE_MESSAGE")
            )

    }
}
