/*
 * Hosts the certificate screen for a finished course, which arrives as a parcelable intent extra.
 * createIntent writes the extra under the same key that onCreate reads back. onCreate closes the
 * screen if the extra is missing; otherwise it places a CertificateFragment built from that
 * course. Back leads to the course screen for that course.
 */
package com.drabeza.learning.core.presentation.certificate.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import androidx.fragment.app.FragmentActivity

class CertificateActivity : BaseActivity() {

	private var finishedCourse: FinishedCourse? = null
	private var certificateFragment: CertificateFragment? = null

	companion object {
		internal fun createIntent(host: FragmentActivity?, course: FinishedCourse): Intent {
			val intent = Intent(host, CertificateActivity::class.java)
			intent.putExtra("FINISHED_COURSE", course)
			// CLEAR_TASK together with NEW_TASK empties the existing task, so this screen starts
			// as the only activity in it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			return intent
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutIds.activity_certificate)
		finishedCourse = intent?.extras?.getParcelable("FINISHED_COURSE")
		// A local copy lets the compiler smart-cast the mutable property to non-null in the code
		// below.
		val finishedCourse = finishedCourse

		if (finishedCourse == null) {
			Log.e(TAG, "Finished course is null")
			finish()
			return
		}

		certificateFragment = CertificateFragment.createFragment(finishedCourse)
		certificateFragment?.let {
			putFragmentOnScreen(it, ViewIds.activity_course_rating_container)
		}
	}

	override fun onBackPressed() {
		val finishedCourse = finishedCourse
		// Back opens this course's screen and finishes this one, but only when a course was read
		// in onCreate; otherwise the press has no effect.
		if (finishedCourse != null) {
			val courseActivityIntent = CourseActivity.FACTORY.createIntent(this, finishedCourse.id)
			startActivity(courseActivityIntent)
			finish()
		}
	}
}
