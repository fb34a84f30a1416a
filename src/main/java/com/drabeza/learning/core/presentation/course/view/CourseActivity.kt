/*
 * Hosts a CourseFragment for one course id and acts as its relay. onCreate reads the id from the
 * intent, falls back to the companion's lastCourseId when the id is missing or empty, then creates
 * and shows the fragment and keeps it as presenter. After that, activity results, audio progress
 * and completion, up and back presses are all forwarded to that fragment. The companion builds
 * launch intents with three different flag sets. A saved-state flag makes the course-opened event
 * tracked only on the first creation, not after the activity is re-created.
 */
package com.drabeza.learning.core.presentation.course.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.audioplayer.presenter.ProgressListener
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.util.theme.ConfigurationUtils

class CourseActivity : BaseActivity(), ProgressListener {

    companion object FACTORY {

        // Course opened last, used when an intent carries no course id
        private var lastCourseId: String = ""
        private const val SHOULD_TRACK_COURSE_OPENED_EVENT = "SHOULD_TRACK_COURSE_OPENED_EVENT"

        fun createIntent(context: Context, courseId: String) =
                Intent(context, CourseActivity::class.java).also {
                    it.putExtra("COURSE_ID", courseId)
                }

        /**
         * Clears activities above an existing CourseActivity in the task and reuses it if it is
         * already on top, instead of stacking a new one.
         */
        fun createIntentSingleTop(context: Context, courseId: String) =
                createIntent(context, courseId).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Starts a fresh task holding only this activity and sets HOME_BACK_STACK, which
         * onBackPressed reads to start home instead of leaving the app.
         */
        fun createIntentHomeBackStack(context: Context, courseId: String) =
            createIntent(context, courseId)
                .putExtra("HOME_BACK_STACK", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private val TAG = CourseActivity::class.java.simpleName

    /**
     * True on a fresh launch (no saved state) or when the key is absent; false after re-creation,
     * because onSaveInstanceState stores false.
     */
    private fun shouldTrackOpenEvent(savedInstanceState: Bundle?): Boolean {
        return savedInstanceState?.getBoolean(SHOULD_TRACK_COURSE_OPENED_EVENT, true) ?: true
    }

    private fun handleResultCode(resultCode: Int) {
        // Only reached from onActivityResult with request 1155, which has already returned for
        // non-OK results.
        if (resultCode == RESULT_OK)
            presenter?.notifyPresenterClosed()
    }

    private var presenter: CourseFragment? = null
    private var homeBackStack = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every non-OK result, cancellation included, is dropped before the request code is
        // inspected.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            1155 -> handleResultCode(resultCode)
            // A null data intent passes null; a data intent without the extra passes 0.
            11 -> presenter?.sendSubscription(data?.getIntExtra("COURSE_PROGRESS_AFTER_QUIZ_ANSWERED", 0))
            10 -> {
                // Both values are null when data is null and false when the extra is absent.
                val activated = data?.getBooleanExtra("SUBSCRIPTION_ACTIVATED", false)
                val isRestore = data?.getBooleanExtra("IS_RESTORE", false)
                presenter?.showBillingResult(activated, isRestore)
            }
        }
    }

    override fun onBackPressed() {
        // The fragment is notified first in both branches.
        presenter?.onBackPressed()
        // Opened with HOME_BACK_STACK, nothing sits below in the task, so home is started in its
        // place instead of the default back.
        if (homeBackStack){
            startActivity(HomeActivity.createIntent(this))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_course)
        var courseId: String? = intent.getStringExtra("COURSE_ID")
        homeBackStack  = intent?.getBooleanExtra("HOME_BACK_STACK", false) ?: false

        // An intent with no id, or an empty one, reopens the last course shown in this process;
        // lastCourseId starts empty, so a first launch without an id passes an empty id on.
        if (courseId.isNullOrEmpty()) {
            courseId = lastCourseId
        }

        val trackCourseOpenedEvent = shouldTrackOpenEvent(savedInstanceState)

        val id = courseId ?: throw InvalidArgumentException("$TAG: Course ID cannot be null.")
        // Remembered so a later launch lacking an id falls back to this course.
        lastCourseId = id
        // Screen size decides the fragment's layout mode; the tracking flag is false after
        // re-creation.
        val fragment = CourseFragment.create(id, ConfigurationUtils.isLargeScreen(resources.configuration), trackCourseOpenedEvent)
        putFragmentOnScreen(fragment, ViewIds.activity_course_container)
        // Kept so activity results, audio callbacks and back presses reach the fragment.
        presenter = fragment
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the open event as already tracked, so the re-created activity passes false to
        // CourseFragment.create.
        outState?.putBoolean(SHOULD_TRACK_COURSE_OPENED_EVENT, false)
    }
    override fun onComplete() {
        presenter?.onAudioPlayerClosed()
    }

    /**
     * The up arrow is always shown; the title only on large screens.
     */
    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)

        val config = resources.configuration
        if (ConfigurationUtils.isLargeScreen(config)) {
            actionBar.setDisplayShowTitleEnabled(true)
        }
    }

    /**
     * Each audio progress value goes straight to the fragment.
     */
    override fun onProgress(progress: Int) {
        presenter?.updateProgress(progress)
    }
}
