/*
 * Shows the screen for clearing offline course content. It inflates the activity layout and places
 * a single ClearContentCoursesFragment in the container view. The action bar shows an up arrow and
 * the clear-offline-content title.
 */
package com.drabeza.learning.core.presentation.clearcontentcourses.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity

internal class ClearContentCoursesActivity : BaseActivity() {

	/**
	 * One fragment instance per activity object, created at construction and placed in onCreate.
	 */
	private val contentFragment = ClearContentCoursesFragment()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutIds.activity_clear_content_courses)
		val container = findViewById<FrameLayout>(ViewIds.container)
		putFragmentOnScreen(contentFragment, container.id)
	}

	override fun configureActionBar(actionBar: ActionBar) {
		actionBar.setDisplayHomeAsUpEnabled(true)
		actionBar.setDisplayShowHomeEnabled(true)
		actionBar.setTitle(StringResourceIds.title_clear_offline_content)
	}

}
