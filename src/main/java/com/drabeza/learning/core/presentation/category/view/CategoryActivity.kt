/*
 * Shows one category's courses. newIntent packs the Category into the extras, and onCreate and
 * configureActionBar each read it back, to build the CategoryFragment and to set the action bar
 * title. The up button acts like back.
 */
package com.drabeza.learning.core.presentation.category.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.ActionBar

import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.presentation.base.BaseActivity

class CategoryActivity : BaseActivity() {

	override val screenName: String = "category"

	companion object IntentBuilder {
		/**
		 * Start this screen through here so the category is stored under the same key the activity
		 * reads.
		 */
		fun newIntent(context: Context, category: Category): Intent {
			val intent = Intent(context, CategoryActivity::class.java)
			val extras = Bundle().apply {
				putParcelable(ExtraKeyHolder.extraKey, category)
			}
			intent.putExtras(extras)
			return intent
		}
	}

	// Key under which the category is passed in the intent extras
	private object ExtraKeyHolder {
		val extraKey = "CATEGORY"
	}

	override fun configureActionBar(actionBar: ActionBar) {
		actionBar.setDisplayHomeAsUpEnabled(true)
		val category = intent.getParcelableExtra<Category?>(ExtraKeyHolder.extraKey)
		// A missing category, or one without a name, falls back to the default title string.
		val title = category?.name ?: getString(StringResourceIds.category_default_title)
		with(actionBar) {
			setDisplayShowTitleEnabled(true)
			setTitle(title)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(LayoutIds.activity_category)
		// A missing extra yields null, which is passed to CategoryFragment unchanged.
		val category = intent.getParcelableExtra<Category?>(ExtraKeyHolder.extraKey)
		val fragment = CategoryFragment.newInstance(category)
		putFragmentOnScreen(fragment, ViewIds.container)
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		// The home id belongs to the up arrow enabled in configureActionBar, and it behaves like
		// the back button.
		return when (item?.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
