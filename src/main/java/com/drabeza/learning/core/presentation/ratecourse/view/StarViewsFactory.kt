/*
 * Supplies the initializer that the fragment's lazy star delegate runs once. It collects the five
 * star image views from the fragment's view, in order from one to five, and wraps them in a
 * StarRatingView.
 */
package com.drabeza.learning.core.presentation.ratecourse.view

import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.rating.stars.StarRatingView

internal class StarViewsFactory(private val fragment: RateCourseFragment) : () -> StarRatingView {
    override fun invoke(): StarRatingView {
        // Throws if the fragment has no view yet.
        val fragmentView = fragment.requireView()
        return StarRatingView(
                fragmentView.findViewById(ViewIds.course_rating_star_1),
                fragmentView.findViewById(ViewIds.course_rating_star_2),
                fragmentView.findViewById(ViewIds.course_rating_star_3),
                fragmentView.findViewById(ViewIds.course_rating_star_4),
                fragmentView.findViewById(ViewIds.course_rating_star_5)
        )
    }

}
