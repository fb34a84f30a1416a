/*
 * Shows categories as clickable rows, each with a banner image and a name. The fragment hands over
 * a new list through setCategories, which redraws every row. Each view holder looks up its views
 * lazily on first bind. A click sends an analytics event before it opens the category screen.
 */
package com.drabeza.learning.core.showcase.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.analytics.events.CategoryTypeEvent
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.presentation.category.view.CategoryActivity
import com.drabeza.learning.core.input.load

class CategoryListAdapter(
    categoryList: List<Category> = ArrayList()
) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    private var categories = categoryList

    /**
     * Keeps a copy of the given list, so later changes to the caller's list don't reach the
     * adapter. Every row is then redrawn, because no per-item difference is worked out.
     */
    fun setCategories(categories: ArrayList<Category>) {
        this.categories = categories.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.row_category_list_category,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    class CategoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        // View that receives the row clicks
        val rootView by lazy {
            root.findViewById<View>(ViewIds.dummy_click)
        }
        val background by lazy {
            root.findViewById<ImageView>(ViewIds.showcase_category_background)
        }
        val title by lazy {
            root.findViewById<TextView>(ViewIds.showcase_category_text)
        }

        fun bind(category: Category) {
            background.load(category.bannerUrl)
            title.text = category.name
            // The listener is set again on each bind and replaces the one from the row's previous
            // category, so a recycled row opens the category it now shows.
            rootView.setOnClickListener {
                CategoryTypeEvent(
                    category.name,
                    AnalyticsEventFactory.ToggleStatus.Enabled
                ).sendEvent()
                root.context.startActivity(
                    CategoryActivity
                        .newIntent(root.context, category)
                )
            }
        }
    }

}
