/*
 * Looks up the activity's drawer layout by its view id each time this function object is invoked.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import androidx.drawerlayout.widget.DrawerLayout
import com.drabeza.learning.core.R

internal class DrawerLayoutLoader(private val activity: HomeActivity) : () -> DrawerLayout {

    override fun invoke(): DrawerLayout = activity.findViewById(R.id.drawer_layout)
}
