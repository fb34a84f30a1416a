/*
 * Asks the fragment's presenter to open the filters on click; does nothing while there is no
 * presenter.
 */
package com.drabeza.learning.core.presentation.search.view

import android.view.View

internal class FilterClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.searchPresenter?.openFilters()
    }
}
