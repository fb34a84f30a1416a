/*
 * Hosts the search screen: it reads the search term from the launching intent, shows a
 * SearchFragment for it and reports each search as an analytics event. The term is read in
 * onCreate and again in onNewIntent; a new term is also pushed into the fragment already on
 * screen. A saved-state flag stops a recreated activity from reporting the first search twice. The
 * options menu puts a SearchView in the action bar that sends its queries back to this same
 * activity and shows the current term once laid out.
 */
package com.drabeza.learning.core.presentation.search.view

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.drabeza.learning.core.R
import com.drabeza.learning.core.analytics.events.SearchEvent
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.util.exception.InvalidArgumentException

class SearchActivity : BaseActivity() {

  /**
   * Last term read from the intent; null only when an ACTION_SEARCH intent carries no query.
   */
  private var searchTerm: String? = null
  /**
   * Stays null until onCreate has put the fragment on screen, so the first applyQueryToFragment
   * call does nothing.
   */
  private var searchFragment: SearchFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search)
    // Must come before newInstance, which receives the term directly because the fragment does not
    // exist yet.
    loadSearchTermFromIntent()
    trackInitialSearch(savedInstanceState)
    val fragment = SearchFragment.newInstance(searchTerm)
    putFragmentOnScreen(fragment, R.id.container)
    searchFragment = fragment
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.home, menu)
    val searchItem = menu.findItem(R.id.action_search)
    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
    val searchView: SearchView? = searchItem.actionView as SearchView?

    searchView?.let {
      // Points the SearchView at this activity, so a submitted query comes back through
      // onNewIntent as an ACTION_SEARCH intent.
      val searchComponentName =
          ComponentName(this, SearchActivity::class.java)
      val searchableInfo = searchManager.getSearchableInfo(searchComponentName)
      it.setSearchableInfo(searchableInfo)
      it.imeOptions = EditorInfo.IME_ACTION_SEARCH

      val searchText = it.findViewById(androidx.appcompat.R.id.search_src_text) as TextView?
      searchText?.setHintTextColor(ContextCompat.getColor(this, R.color.purple))
      searchText?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    if (searchTerm != null && searchView != null) {
      // Posted so it runs after the view is attached; it expands the view, fills in the current
      // term without submitting it (false), then drops focus from the field.
      searchView.post {
        searchView.isIconified = false
        searchView.setQuery(searchTerm, false)
        searchView.clearFocus()
      }
    }
    return true
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so loadSearchTermFromIntent reads the new one rather than the
    // launch intent.
    setIntent(intent)
    loadSearchTermFromIntent()
    // Every new search is tracked; the saved-state flag only guards onCreate.
    searchTerm?.let { trackSearch(it) }
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    when (item?.itemId) {
      android.R.id.home -> {
        // The up arrow enabled in configureActionBar behaves like back.
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // a recreated activity must not track the same search again
    outState?.putBoolean("SHOULD_TRACK_SEARCH_EVENT", false)
  }

  override fun configureActionBar(actionBar: ActionBar) {
    super.configureActionBar(actionBar)
    actionBar.setDisplayHomeAsUpEnabled(true)
  }

  private fun trackInitialSearch(savedInstanceState: Bundle?) {
    searchTerm?.let { term ->
      if (shouldTrackSearch(savedInstanceState)) {
        trackSearch(term)
      }
    }
  }

  /**
   * With no saved bundle (a fresh launch) the result is true; after recreation the bundle holds
   * false, so the search is not reported again.
   */
  private fun shouldTrackSearch(savedInstanceState: Bundle?) =
      savedInstanceState?.getBoolean("SHOULD_TRACK_SEARCH_EVENT", true) ?: true

  private fun trackSearch(searchTerm: String) {
    SearchEvent(searchTerm, "home", "search")
        .sendEvent()
  }

  private fun loadSearchTermFromIntent() {
    searchTerm =
      if (Intent.ACTION_SEARCH == intent?.action) {
        intent?.getStringExtra(SearchManager.QUERY)
      } else {
        if (intent.getStringExtra("SEARCH_TERM") != null) {
          intent.getStringExtra("SEARCH_TERM")
        } else {
          throw InvalidArgumentException("$TAG: Search term cannot be null.")
        }
      }

    applyQueryToFragment()
  }

  private fun applyQueryToFragment() {
    searchFragment?.search(searchTerm)
  }

  private val TAG = SearchActivity::class.java.simpleName

  companion object
}
