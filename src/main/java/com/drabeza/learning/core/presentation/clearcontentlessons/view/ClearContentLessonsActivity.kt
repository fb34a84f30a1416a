/*
 * Hosts the lesson-clearing fragment for one course, carrying the course id from the intent extra
 * into the fragment's arguments.
 */
package com.drabeza.learning.core.presentation.clearcontentlessons.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.presentation.base.BaseActivity

class ClearContentLessonsActivity : BaseActivity() {
    companion object {
        const val COURSE_ID_KEY = "COURSE_ID"

        /**
         * Stores courseId under COURSE_ID_KEY, the same key onCreate reads back and the fragment
         * reuses for its arguments.
         */
        fun createIntent(context: FragmentActivity?, courseId: String): Intent {
            val intent = Intent(context, ClearContentLessonsActivity::class.java)
            intent.putExtra(COURSE_ID_KEY, courseId)
            return intent
        }
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    protected open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_clear_content_lessons)
        // The content view is set first so the container FrameLayout exists before its id is
        // passed to putFragmentOnScreen.
        val fragment = ClearContentLessonsFragment.newInstance(intent.getStringExtra(COURSE_ID_KEY))
        val layout = findViewById<FrameLayout>(ViewIds.container)
        putFragmentOnScreen(fragment, layout.getId())
    }
}
