/*
 * Hosts a book screen. start packs the lesson book, lesson and course identifiers, lesson name and
 * tracking parameters into intent extras, and onCreate reads them back under the same keys and
 * hands them to a BookFragment placed in the activity's container. The action bar's up arrow is
 * routed to the back action, so both controls leave the screen the same way.
 */
package com.drabeza.learning.core.presentation.book.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.course.domain.LessonBook
import androidx.fragment.app.FragmentActivity

class BookActivity : BaseActivity() {

    companion object {

        /**
         * Extra keys must match the reads in onCreate; they share names with the argument keys
         * BookFragment uses for the same values.
         */
        private const val BOOK     = "BOOK"
        private const val COURSE_ID = "COURSE_ID"
        private const val LESSON_ID = "LESSON_ID"
        private const val LESSON_NAME = "LESSON_NAME"
        private const val TRACKING_PARAMETERS_BUNDLE = "TRACKING_PARAMETERS_BUNDLE"

        fun start(activity: FragmentActivity?, book: LessonBook, lessonId: String, lessonName: String, courseId: String?, trackingParametersBundle: TrackingParametersBundle) {
            val i = Intent(activity, BookActivity::class.java)
            val params = Bundle()
            params.putParcelable(BOOK, book)
            params.putString(LESSON_ID, lessonId)
            params.putString(LESSON_NAME, lessonName)
            params.putString(COURSE_ID, courseId)
            params.putParcelable(TRACKING_PARAMETERS_BUNDLE, trackingParametersBundle)
            i.putExtras(params)
            // With a null activity the intent is built but nothing is started.
            activity?.startActivity(i)
        }
    }

    override fun configureActionBar(actionBar: ActionBar) = with(actionBar) {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowTitleEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_doc)

        // Every extra is required. If any one is missing, including a null course id passed to
        // start, onCreate returns before a fragment is added and the screen shows only the bare
        // layout.
        intent.extras?.let { params ->
            val book = params.getParcelable<LessonBook>(BOOK) ?: return
            val lessonId = params.getString(LESSON_ID) ?: return
            val lessonName = params.getString(LESSON_NAME) ?: return
            val courseId = params.getString(COURSE_ID) ?: return
            val trackingParametersBundle = params.getParcelable<TrackingParametersBundle>(TRACKING_PARAMETERS_BUNDLE) ?: return
            putFragmentOnScreen(BookFragment.newInstance(book, lessonId, lessonName, courseId, trackingParametersBundle), ViewIds.activity_doc_container)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // Returning true marks the up tap as handled, so the base class does not process
                // it too.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
