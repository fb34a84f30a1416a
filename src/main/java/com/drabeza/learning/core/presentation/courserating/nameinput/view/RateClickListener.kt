/*
 * Click handler for the rate button. It passes the name field's current text, or null if the view
 * or field is missing, to the presenter's saveUserName.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.view

import android.view.View
import android.widget.EditText
import com.drabeza.learning.core.ViewIds

internal class RateClickListener(
    private val fragment: NameInputFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
        val editText = fragment.view
            ?.findViewById<EditText>(ViewIds.user_name_edit_text)
        NameInputFragment.presenterOf(fragment)
            ?.saveUserName(editText?.text?.toString())
    }
}
