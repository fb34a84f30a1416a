/*
 * Reports a subscription restore from a fixed screen and button, carrying the restore type and a
 * result status derived from the success flag.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory.RestoreType
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory.ResultStatus

class RestoreSubscriptionEvent(type: RestoreType, isSuccess: Boolean) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.restoreSubsClickEvent(
        "subscription",
        "restore_subs",
        type,
        toResultState(isSuccess)
    )

    /**
     * Runs while the payload is being initialized; it reads no instance state, so it can be used
     * at that point. True maps to Success and false maps to Fail.
     */
    fun toResultState(isSuccess: Boolean): ResultStatus {
        return if (isSuccess) ResultStatus.Success else ResultStatus.Fail
    }
}
