/*
 * Supplies the two pages of the my-courses pager: position 0 holds uncompleted courses and
 * position 1 holds completed ones, each with a title from string resources. getCount fixes the
 * page count at 2, so the fallback branches are reached only by direct calls with other positions.
 */
package com.drabeza.learning.core.presentation.mycourses.base.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.mycourses.adapter.CompletedCoursesFragment
import com.drabeza.learning.core.myuncompletedcourses.view.MyUncompletedCoursesFragment

/**
 * The manager parameter may be null, but the !! below throws NullPointerException at construction
 * if it is.
 */
internal class MyCoursesPagerAdapter(
    fragmentManager: FragmentManager?,
    private val context: Context?
) : FragmentPagerAdapter(
    fragmentManager!!
) {

    /**
     * Returns a new fragment on every call; FragmentPagerAdapter calls this only when its manager
     * holds no fragment for that position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MyUncompletedCoursesFragment()
            }
            1 -> {
                CompletedCoursesFragment()
            }
            else -> {
                Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * A null context gives null titles, and the tabs then show no text.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> {
                context?.getString(StringResourceIds.title_my_uncompleted_courses)
            }
            1 -> {
                context?.getString(StringResourceIds.title_my_completed_courses)
            }
            else -> {
                null
            }
        }
    }
}
