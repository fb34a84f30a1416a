/*
 * Shows the user's courses as two swipeable tabs. It inflates fragment_my_courses and builds a
 * CompletedCoursesPresenter with itself as the view. When initialize is called through the
 * view-initializer contract, it puts a MyCoursesPagerAdapter on the pager and links the tab strip
 * to it. The tab titles come from the adapter.
 */
package com.drabeza.learning.core.presentation.mycourses.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.completedcourses.contract.CompletedCoursesPresenterContract
import com.drabeza.learning.core.completedcourses.contract.CompletedCoursesViewInitializer
import com.drabeza.learning.core.completedcourses.presenter.CompletedCoursesPresenter
import kotlinx.android.synthetic.main.fragment_my_courses.*

class MyCoursesFragment : BaseLegacyFragment<CompletedCoursesPresenterContract>(),
    CompletedCoursesViewInitializer {

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_my_courses, parent, false)
    }

    // The presenter receives this fragment, which is how initialize gets called.
    override fun createPresenter(activity: FragmentActivity) = CompletedCoursesPresenter(this)

    private fun setupViewPager() {
        // The pages are managed by this fragment's child fragment manager. A detached fragment
        // passes a null manager and context.
        val fragmentAdapter = MyCoursesPagerAdapter(activity?.let { childFragmentManager }, context)
        // The synthetic pager and tab views must already be inflated, so initialize must run after
        // onCreateView.
        my_courses_content.adapter = fragmentAdapter
        // The tabs take their count and titles from the adapter's getCount and getPageTitle.
        my_courses_tabs.setupWithViewPager(my_courses_content)
    }

    override fun initialize() {
        setupViewPager()
    }

    companion object {
        /**
         * Returns a plain instance with no arguments set.
         */
        fun newInstance(): MyCoursesFragment {
            return MyCoursesFragment()
        }
    }
}
