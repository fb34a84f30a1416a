/*
 * Looks up the dialog's tags-container FlowLayout by id, doing a fresh lookup on each call; the
 * result may be null.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.ViewIds
import org.apmem.tools.layouts.FlowLayout

internal class TagsContainerLookup(private val dialog: CategoryFilterDialog) : () -> FlowLayout? {
    override fun invoke(): FlowLayout? = dialog.findViewById(ViewIds.tags_container)
}
