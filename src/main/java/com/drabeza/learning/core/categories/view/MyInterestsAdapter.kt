/*
 * Shows interest categories as tappable cards in a RecyclerView and keeps each card's selection in
 * the `selected` flag of the category objects in the backing list. Categories arrive through
 * addCategories, which appends them and rebinds every row. Each bind sets the name and banner,
 * then shows or hides the selection overlay from `selected`. A tap flips the flag in the list,
 * hands the category to the callback, then rebinds only that row so the overlay redraws. The
 * holder is an inner class so its click handler can reach the shared list and the adapter's notify
 * methods.
 */
package com.drabeza.learning.core.categories.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabeza.learning.core.R
import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show

import kotlinx.android.synthetic.main.item_my_interests_list.view.*

class MyInterestsAdapter(
    val myInterestsCategories: MutableList<InterestsCategory> = mutableListOf(),
    private val myInterestsCategoryOnClickListener: InterestsCategory.InterestsCategoryCallback
) : RecyclerView.Adapter<MyInterestsAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int = myInterestsCategories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(myInterestsCategory = myInterestsCategories[position], position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
                itemView = parent.inflate(R.layout.item_my_interests_list, false),
                listener = myInterestsCategoryOnClickListener
        )
    }

    // Appends and never replaces, so passing the same categories twice lists them twice.
    fun addCategories(categories: List<InterestsCategory>) {
        myInterestsCategories.addAll(categories)
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(
        itemView: View,
        val listener: InterestsCategory.InterestsCategoryCallback
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lazy lookup finds its view once per holder and reuses it; bind and the show/hide
         * helpers use safe calls on them.
         */
        val root by lazy { itemView.course_category_gradient }
        val name by lazy { itemView.course_name }
        val banner by lazy { itemView.course_banner }
        val selectedIcon by lazy { itemView.course_selected_icon }
        val purpleShadow by lazy { itemView.course_purple_shadow }

        fun bind(myInterestsCategory: InterestsCategory, position: Int) {
            name?.setText(myInterestsCategory.name)
            banner?.load(myInterestsCategory.bannerUrl)

            if (myInterestsCategory.selected) {
                showSelected()
            } else {
                showUnselected()
            }

            // The listener is replaced on every bind, so it always uses the category and position
            // from the latest bind.
            root?.setOnClickListener {
                val isCategorySelected = !myInterestsCategory.selected
                // When the list entry is the same object as myInterestsCategory, the callback on
                // the next line already sees the flipped flag. notifyItemChanged then reruns bind,
                // which picks showSelected or showUnselected.
                myInterestsCategories[position].selected = isCategorySelected
                listener.onCategory(myInterestsCategory)
                notifyItemChanged(position)
            }
        }

        fun showSelected() {
            selectedIcon?.show()
            purpleShadow?.show()
        }

        fun showUnselected() {
            selectedIcon?.hide()
            purpleShadow?.hide()
        }
    }
}
