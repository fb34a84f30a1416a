package com.drabeza.blockbuilder.analytics

import android.app.Application
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.core.analytics.events.v1.NetworkAwareAnalyticsEvent
import com.drabeza.blockbuilder.core.blockBuilder
import com.drabeza.learning.core.MiscIds
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackingTest {

    private class LessonOpenedEvent : NetworkAwareAnalyticsEvent() {
        override var name: String = "lesson_opened"
        override var params: Map<String, String> = mapOf("lesson_id" to "42")
    }

    @Test
    fun trackedEventReachesEveryTrackerWithTheNetworkParameter() {
        val context = RuntimeEnvironment.getApplication()
        blockBuilder {
            setContext(context)
            setJsonResource(MiscIds.configuration)
            setRemoteJsonUrl("http://127.0.0.1:1/configuration.json")
            setAnalyticsVersion(AnalyticsEventVersion.V1)
        }
        val received = mutableListOf<AnalyticsEvent>()
        EventTracker.registerTracker(object : Tracker {
            override fun track(event: AnalyticsEvent) {
                received.add(event)
            }
        })

        LessonOpenedEvent().track()

        assertEquals(1, received.size)
        assertEquals("42", received[0].params["lesson_id"])
        assertTrue(received[0].params.containsKey("reachability"))
        val firebaseEvent = FirebaseAnalytics.getInstance(context).loggedEvents.last()
        assertEquals("lesson_opened", firebaseEvent.first)
        assertEquals(received[0].params["reachability"], firebaseEvent.second.getString("reachability"))
    }
}
