/*
 * Hosts a horizontal strip of categories whose rows come from the presenter rather than from the
 * arguments passed in. Once the activity is created, it asks the presenter to load. The presenter
 * calls setupRecycler, which shows the progress bar, hides the list and attaches the adapter.
 * showCategories later swaps the progress bar for the filled list. The loading and error callbacks
 * do nothing here.
 */
package com.drabeza.learning.core.showcase.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.category.view2.SpacingItemDecoration
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

class CategoryListFragment : BaseLegacyFragment<CategoryListPresenter>(), CategoryListView {

    companion object {

        fun newInstance(categoryList: ArrayList<Category>): CategoryListFragment {

            return CategoryListFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onActivityCreated.
                    putParcelableArrayList("CATEGORY_LIST", categoryList)
                }
            }
        }
    }

    /**
     * The adapter is created with the fragment, so showCategories can fill it even before the
     * recycler is set up.
     */
    private val adapter = CategoryListAdapter()

    override fun setupRecycler() {
        view?.findViewById<ProgressBar>(ViewIds.categories_list_progress)?.show()
        view?.findViewById<RecyclerView>(ViewIds.categories_list_recycler)?.hide()
        view?.findViewById<RecyclerView>(ViewIds.categories_list_recycler)?.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(SpacingItemDecoration(activity?.resources))
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // The this@ label is needed because inside apply, adapter refers to the RecyclerView's
            // own property.
            adapter = this@CategoryListFragment.adapter
            setHasFixedSize(false)
        }
    }

    override fun createPresenter(activity: FragmentActivity): CategoryListPresenter {
        return CategoryListPresenterImpl(this)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the view lookups in setupRecycler find the inflated
        // layout.
        presenter?.loadCategories(arguments?.getParcelableArrayList<Category>("CATEGORY_LIST"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutIds.row_category_list,
            container,
            false
        )
    }

    override fun showCategories(categories: ArrayList<Category>?) {
        // A null list leaves the progress bar showing and the list hidden.
        categories?.let {
            adapter.setCategories(it)
            view?.findViewById<ProgressBar>(ViewIds.categories_list_progress)?.hide()
            view?.findViewById<RecyclerView>(ViewIds.categories_list_recycler)?.show()
        }
    }
}
