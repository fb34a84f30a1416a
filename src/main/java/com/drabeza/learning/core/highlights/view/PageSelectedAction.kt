/*
 * Rx callback that passes position-selected events from HighlightEvents to one page fragment so it
 * can update its dimming overlay; it ignores every other event type.
 */
package com.drabeza.learning.core.highlights.view

import com.drabeza.learning.core.showcase.highlights.events.HighlightEvents
import rx.functions.Action1

internal class PageSelectedAction(private val fragment: HighlightsFragment) : Action1<HighlightEvents.HighlightEventBase> {

    override fun call(pageSelectedEvent: HighlightEvents.HighlightEventBase) {
        if (pageSelectedEvent is HighlightEvents.HighlightEventBase.PositionSelected) {
            fragment.updateUnselectedOverlay(pageSelectedEvent.position)
        }
    }
}
