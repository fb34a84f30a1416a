/*
 * Builds the "finished_login_proccess" auth v2 event, which has no parameters.
 */
package com.drabeza.blockbuilder.auth.flow.analyticsEvents.v2

class AuthFinishedAnalyticsEvent :
    AuthV2AnalyticsEvent() {
    override var name: String = "finished_login_proccess"

    override var params: Map<String, String> = mutableMapOf<String, String>()
}
