/*
 * Opens a category when its section's action button is tapped, by handing the bound category to
 * the fragment's presenter.
 */
package com.drabeza.learning.core.category.view2

import android.view.View
import com.drabeza.learning.core.category.model.ShowcaseCategory
import com.drabeza.learning.core.category.view2.ShowcaseCategoriesFragment.Companion.presenterOf

internal class CategoryClickListener(val fragment: ShowcaseCategoriesFragment, val category: ShowcaseCategory) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Does nothing while the fragment has no presenter.
        presenterOf(fragment)?.onCategorySelected(category)
    }
}
