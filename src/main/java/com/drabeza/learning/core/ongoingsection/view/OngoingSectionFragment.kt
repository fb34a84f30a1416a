/*
 * Hosts the ongoing-courses section as a fragment that builds its own presenter and implements the
 * view contract that presenter drives. The presenter calls initialize, setupSectionList and
 * showLoading in that order, and results then arrive through showCourses and hideLoading, or the
 * section is hidden. setupSectionList creates the adapter and wires its course clicks back through
 * CourseClickAction, while the action text routes through ContinueClickListener. Both reach the
 * protected presenter through presenterOf.
 */
package com.drabeza.learning.core.ongoingsection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.FragmentActivity

import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.category.view2.CourseCategoryAdapter
import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.courses.unfinished.interactor.UnfinishedCoursesInteractor
import com.drabeza.learning.core.data.userongoingcourses.repository.UserOngoingCoursesDataRepository
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.ongoingsection.contract.OngoingSectionPresenter
import com.drabeza.learning.core.ongoingsection.contract.OngoingSectionView
import com.drabeza.learning.core.ongoingsection.presenter.OngoingSectionPresenterImpl
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.mechanism.view.fonttextview.FontTextView
import com.drabeza.learning.core.presentation.mycourses.base.view.MyCoursesActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OngoingSectionFragment : BaseLegacyFragment<OngoingSectionPresenter>(), OngoingSectionView {

    /**
     * Created in setupSectionList; until then showCourses drops courses silently through the safe
     * call.
     */
    private var adapter: CourseCategoryAdapter? = null
    companion object Factory {

        fun newInstance() = OngoingSectionFragment()

        // Gives the click handlers access to the protected presenter
        fun presenterOf(fragment: OngoingSectionFragment): OngoingSectionPresenter? {
            return fragment.presenter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the row layout without attaching it, because the fragment manager attaches the
        // returned root itself.
        return inflater.inflate(LayoutIds.row_category, container, false)
    }

    override fun createPresenter(hostActivity: FragmentActivity): OngoingSectionPresenter {
        // Builds the loading chain by hand: a repository, then an interactor given the io
        // scheduler and the Android main-thread scheduler, then the presenter with a session store
        // built from the host activity.
        val repository = UserOngoingCoursesDataRepository()
        val interactor = UnfinishedCoursesInteractor(
            repository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

        return OngoingSectionPresenterImpl(
            this,
            interactor,
            SharedPrefsSessionStore(activity)
        )
    }

    override fun showLoading() {
        // view!! requires the fragment's root view, so this and the other view!! methods only work
        // between onCreateView and onDestroyView.
        view!!.findViewById<ProgressBar>(ViewIds.sectionProgress).show()
        view!!.findViewById<RecyclerView>(ViewIds.sectionList).hide()
    }

    override fun hideLoading() {
        view!!.findViewById<ProgressBar>(ViewIds.sectionProgress).hide()
        view!!.findViewById<RecyclerView>(ViewIds.sectionList).show()
    }

    override fun initialize() {
        val title = view!!.findViewById<FontTextView>(ViewIds.sectionName)
        title.text = getString(StringResourceIds.showcase_continue)

        val action = view!!.findViewById<TextView>(ViewIds.sectionAction)
        action.setOnClickListener(ContinueClickListener(this))
    }

    override fun openMyCourses() {
        startActivity(MyCoursesActivity.createIntent(activity))
    }

    override fun showCourses(courseList: CourseList) {
        // Every course is marked selected before display. An empty list hides the entire section
        // root, so zero unfinished courses leaves no visible row, while three courses are appended
        // to the adapter.
        courseList.courses.forEach {
            it.selected = true
        }

        if (courseList.courses.isEmpty()) {
            view?.hide()
        } else {
            adapter?.addCourses(courseList.courses)
        }
    }

    override fun openCourse(course: CategoryCourse) {
        // A detached fragment has no activity, so the course is then not opened; 30 is the request
        // code passed with the intent.
        activity?.let {
            it.startActivityForResult(CourseActivity.FACTORY.createIntent(
                    it,
                    course.id
            ), 30)
        }
    }

    override fun setupSectionList() {
        // Repeats the loading state of showLoading, so the list stays hidden while it is being
        // configured.
        view!!.findViewById<ProgressBar>(ViewIds.sectionProgress).show()
        view!!.findViewById<RecyclerView>(ViewIds.sectionList).hide()

        view!!.findViewById<RecyclerView>(ViewIds.sectionList)?.isNestedScrollingEnabled = false
        // Horizontal row with nested scrolling disabled, so the list does not take part in a
        // parent's nested scroll.
        view!!.findViewById<RecyclerView>(ViewIds.sectionList)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(ViewIds.sectionList)?.setHasFixedSize(false)
        adapter = CourseCategoryAdapter(view!!.findViewById(ViewIds.sectionList))
        // Course taps published by the adapter's courseActionSubject go to the presenter through
        // CourseClickAction.
        adapter!!.courseActionSubject.subscribe(
            CourseClickAction(this)
        )
    }

    override fun hideSectionForGuest() {
        // Guests and load errors both hide the whole root view, not just the list.
        view?.hide()
    }

    override fun hideSectionOnError() {
        view?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
