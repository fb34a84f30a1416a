package com.drabeza.learning.core.presentation.drm.viewtest

import d.c.a.a.b_2

/**
 * Lazy initializer that builds one player per activity instance.
 */
class PlayerProvider(private val activity: TestDrmVideoActivity) : () -> b_2 {

    override fun invoke(): b_2 = b_2(activity)

}
