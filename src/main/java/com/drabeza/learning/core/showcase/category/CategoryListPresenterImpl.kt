/*
 * Fetches all categories from the server and reports them to the view through a subscriber.
 */
package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.category.query.AllCategoryQuery
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.presenter.BasePresenter2
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryListPresenterImpl(val view: CategoryListView) : BasePresenter2(),
    CategoryListPresenter {

    // The passed categories are not used; the list is always fetched from the server
    override fun loadCategories(categories: ArrayList<Category>?) {
        // The recycler is set up first, so the progress bar is visible while the request runs.
        view.setupRecycler()
        view.showLoading()

        LearningServerAPIBuilder()
            .build()
            .queryAllCategories(AllCategoryQuery())
            .map(CategoryDataMapper)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategoryListSubscriber(this))

    }
}
