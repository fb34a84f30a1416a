/*
 * Looks up the activity's toolbar by its id on every call and caches nothing.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import androidx.appcompat.widget.Toolbar
import com.drabeza.learning.core.R

internal class ToolbarLoader(private val activity: HomeActivity) : () -> Toolbar {

    override fun invoke(): Toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
}
