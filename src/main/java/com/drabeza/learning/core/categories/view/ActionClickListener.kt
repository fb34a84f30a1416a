/*
 * Starts a save when the fragment's action is clicked; if presenterOf returns null, the click does
 * nothing.
 */
package com.drabeza.learning.core.categories.view

import android.view.View

class ActionClickListener(private val fragment: MyInterestsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.fragment.presenterOf()?.saveCategories()
    }
}
