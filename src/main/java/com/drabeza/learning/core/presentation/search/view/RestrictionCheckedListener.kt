/*
 * Maps the checked radio button to a course type on the dialog and flags the filters as changed
 * when the type differs from the current one.
 */
package com.drabeza.learning.core.presentation.search.view

import android.widget.RadioGroup
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.input.notEqualTo

/**
 * restrictions needs at least three entries, ordered all, premium, free, matching the three button
 * ids; any other id leaves the dialog untouched.
 */
internal class RestrictionCheckedListener(private val dialog: SearchFilterDialog,
                                          private val restrictions: List<SearchCourse.CourseType>) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            ViewIds.all_restriction -> {
                // filtersChanged is only set here, never cleared, so going back to the earlier
                // choice keeps it true.
                if (dialog.selectedFilter.notEqualTo(restrictions[0])) dialog.filtersChanged = true
                dialog.selectedFilter = restrictions[0]
            }
            ViewIds.premium_restriction -> {
                if (dialog.selectedFilter.notEqualTo(restrictions[1])) dialog.filtersChanged = true
                dialog.selectedFilter = restrictions[1]
            }
            ViewIds.free_restriction -> {
                if (dialog.selectedFilter.notEqualTo(restrictions[2])) dialog.filtersChanged = true
                dialog.selectedFilter = restrictions[2]
            }
        }
    }
}
