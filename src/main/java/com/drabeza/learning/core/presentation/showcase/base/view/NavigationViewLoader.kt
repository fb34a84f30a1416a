/*
 * Returns the activity's navigation drawer view, found by its id, every time this function object
 * is invoked.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import com.google.android.material.navigation.NavigationView
import com.drabeza.learning.core.R

internal class NavigationViewLoader(private val activity: HomeActivity) : () -> NavigationView {

    override fun invoke(): NavigationView =
        activity.findViewById(R.id.nav_drawer_view)
}
