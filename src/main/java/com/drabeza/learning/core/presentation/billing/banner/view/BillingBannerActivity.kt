/*
 * Hosts BillingBannerFragment for a course or an origin: onCreate reads the intent extras and
 * places the fragment, and activity results are mapped to presenter calls. The companion's
 * createIntent overloads write the COURSE or ORIGIN_NAME extras that onCreate reads back.
 * subscribeMode, switched by selectRestoreMode and selectSubscribeMode, is consulted only when a
 * request-10 result arrives. There it is copied into the returned data as IS_RESTORE before the
 * activity finishes with RESULT_OK.
 */
package com.drabeza.learning.core.presentation.billing.banner.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.R
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode

class BillingBannerActivity: BaseActivity() {

    /**
     * Holds the fragment, not a separate presenter; it stays null until onCreate places the
     * fragment, so the result handlers use safe calls.
     */
    private var presenter: BillingBannerFragment? = null
    private var course: Course? = null
    /**
     * Empty-string defaults mean newInstance always gets non-null ids and names, even when the
     * intent has no extras.
     */
    private var courseName: String = ""
    private var courseId: String =""


    /**
     * Null when the intent carries no ORIGIN_NAME extra.
     */
    private var originName: String? = null

    /**
     * Starts in SUBSCRIBE mode; only the request-10 result path reads it.
     */
    private var subscribeMode: SubscribeMode = SubscribeMode.SUBSCRIBE

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Unknown request codes and any result other than RESULT_OK fall into Unit branches and are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1134 -> when (resultCode) {
                Activity.RESULT_OK -> presenter?.sendTimeSpent()
                else -> Unit
            }
            4356 -> when (resultCode) {
                Activity.RESULT_OK -> presenter?.getTimeTracker3()
                else -> Unit
            }
            10 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // When data is null the extra is skipped, but setResult and finish still run,
                    // so the caller gets RESULT_OK with null data.
                    data?.putExtra("IS_RESTORE",
                            subscribeMode.isRestore)
                    setResult(Activity.RESULT_OK,
                            data)
                    finish()
                }
                else -> Unit
            }
            else -> Unit
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is optional: COURSE_ID falls back to course.id, then to an empty string, and
        // COURSE_NAME falls back to course.title, then to an empty string; e.g. an intent holding
        // only a COURSE with id "c1" yields courseId "c1".
        intent.extras?.let {
            course = it.getParcelable("COURSE")
            courseId = it.getString("COURSE_ID") ?: course?.id ?: ""
            courseName = it.getString("COURSE_NAME")?: course?.title.orEmpty()
            originName = it.getString("ORIGIN_NAME")
        }
        // Runs before setContentView, so the fragment does not exist yet at this point.
        getTimeTracker2()
        this.run {
            setContentView(R.layout.activity_billing_banner)
            // The fragment is built from the values resolved above, so the extras must be parsed
            // first; the reference is kept for onActivityResult.
            presenter = BillingBannerFragment
                    .newInstance(courseId, courseName, originName)
                    .also {
                        putFragmentOnScreen(it, R.id.billing_banner_container)
                    }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The up arrow enabled in configureActionBar acts like the back button and consumes
            // the event.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the value later returned as IS_RESTORE; it only takes effect if called before the
     * request-10 result arrives.
     */
    fun selectRestoreMode()
            = run { subscribeMode = SubscribeMode.RESTORE }

    fun selectSubscribeMode()
            = run { subscribeMode = SubscribeMode.SUBSCRIBE }

    companion object {
        /**
         * With a null course the intent has no extras, so onCreate leaves courseId and courseName
         * empty and originName null.
         */
        fun createIntent(activity: androidx.fragment.app.FragmentActivity?, course: Course?): Intent =
                Intent(activity, BillingBannerActivity::class.java).also { intent ->
                    course?.let {
                        Bundle().run {
                            putParcelable("COURSE", course)
                            intent.putExtras(this)
                        }
                    }
                }

        /**
         * The inner this@run refers to the Bundle, which becomes the let argument; inside let,
         * this@run refers to the Intent, which receives the extras and is returned.
         */
        fun createIntent(context: Context, originName: String): Intent =
                Intent(context, BillingBannerActivity::class.java).run {
                    Bundle().run {
                        putString("ORIGIN_NAME", originName)
                        this@run
                    }.let {
                        this@run.putExtras(it)
                        this@run
                    }
                }
    }
}
