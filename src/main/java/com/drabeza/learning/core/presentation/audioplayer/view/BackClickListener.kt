/*
 * Posts PreviousEvent to PlayerEvents on each click; stateless, so one shared object serves every
 * fragment.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.view.View
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

internal object BackClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        PlayerEvents.post(PlayerEvents.UiEvent.PreviousEvent())
    }
}
