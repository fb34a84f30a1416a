/*
 * On send, reads the current name and comment text and passes both to the presenter's
 * submitRating. A value is null when the fragment's view or that field is missing.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import android.view.View
import android.widget.EditText
import com.drabeza.learning.core.ViewIds

internal class SendClickListener(private val fragment: RateCourseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        RateCourseFragment.presenterOf(fragment)?.submitRating(
                name = fragment.view?.findViewById<EditText>(ViewIds.rate_course_input_name)?.text?.toString(),
                opinion = fragment.view?.findViewById<EditText>(ViewIds.rate_course_input_comment)?.text?.toString()
        )
    }
}
