/*
 * Provides a dialog where the user picks a course type filter and a sort order for search.
 * setFilters must be called before the dialog is shown, because onCreate reads selectedFilter and
 * selectedOrder to preset the radio group and the spinner. Clicks, radio changes and spinner picks
 * are handed to separate listener classes that receive this dialog. applyFilters reports the
 * chosen filter and order as analytics events.
 */
package com.drabeza.learning.core.presentation.search.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.R
import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.course.model.SearchCourse.SortOrder
import com.drabeza.learning.core.analytics.events.FilterEvent
import com.drabeza.learning.core.analytics.events.OrderEvent
import com.drabeza.learning.core.search.SearchCoursesPresenter

class SearchFilterDialog(activity: FragmentActivity) : AppCompatDialog(activity) {

  /**
   * All lazy views resolve only after setContentView in onCreate has run.
   */
  val applyButton by lazy { findViewById(R.id.search_dialog_apply) as TextView? }
  val cancelButton by lazy { findViewById(R.id.search_dialog_cancel) as TextView? }
  val courseFilterRadioGroup: RadioGroup? by lazy(SearchRadioGroupProvider(this))
  val orderSpinner: Spinner? by lazy(SearchSpinnerProvider(this))
  internal var listener: SearchCoursesPresenter? = null
  private val defaultFilter = CourseType.all
  /**
   * Starts as CourseType.all until setFilters supplies another type.
   */
  var selectedFilter: CourseType = defaultFilter
  var selectedOrder: SortOrder? = null
  var filtersChanged: Boolean = false

  private companion object

  fun setListener(listener: SearchCoursesPresenter?) {
    this.listener = listener
  }

  fun setFilters(order: SortOrder?, filter: CourseType?) {
    // A null argument keeps the value already selected.
    order?.let { selectedOrder = it }
    filter?.let { selectedFilter = filter }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_search)
    setupClickListeners()
    setupOrderSpinner()
    setupCourseFilter()
  }

  private fun setupClickListeners() {
    applyButton?.setOnClickListener(ApplyFilterClickListener(this))
    cancelButton?.setOnClickListener(ClearFilterClickListener(this))
  }

  private fun setupCourseFilter() {
    val courseFilters = listOf(CourseType.all, CourseType.premium, CourseType.free)
    // radio buttons, by position: all, free, premium
    val filterIndex = when {
      // Radio button positions are all 0, free 1, premium 2; any other type checks the first
      // button.
      selectedFilter.value.equals(CourseType.free.value) -> 1
      selectedFilter.value.equals(CourseType.premium.value) -> 2
      else -> 0
    }

    (courseFilterRadioGroup?.getChildAt(filterIndex) as RadioButton).isChecked = true
    courseFilterRadioGroup?.setOnCheckedChangeListener(RestrictionCheckedListener(this, courseFilters))
  }

  private fun setupOrderSpinner() {
    // The spinner shows these labels in this order, so positions 0 to 2 below match this list.
    val sortOrders = listOf(SortOrder.score, SortOrder.createdAt, SortOrder.popular)
    val adapter =
        ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            sortOrders.map { it.label }
        )
    orderSpinner?.adapter = adapter
    orderSpinner?.prompt =
        orderSpinner?.context?.getString(R.string.search_order_by_filter_label)
    orderSpinner?.onItemSelectedListener =
        SpinnerItemSelectedListener(this, sortOrders)
    // No order set, or an unmatched one, passes -1.
    orderSpinner?.setSelection(
        when {
          selectedOrder?.value.equals(SortOrder.score.value) -> 0
          selectedOrder?.value.equals(SortOrder.createdAt.value) -> 1
          selectedOrder?.value.equals(SortOrder.popular.value) -> 2
          else -> -1
        }
    )
  }

  internal fun applyFilters() {
    FilterEvent(selectedFilter.value, "search_filter", "filter").sendEvent()
    // A missing sort order is sent as an empty value.
    OrderEvent(selectedOrder?.value ?: "", "search_filter", "order").sendEvent()
  }
}
