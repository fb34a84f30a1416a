/*
 * A dialog that lets the user choose a sort order, a course-type restriction and a set of tags,
 * then hands the result to a CategoryContract callback when Apply is pressed. Callers set the
 * initial state with setFilters and setTags; onCreate reads that state once to preselect the
 * spinner, the radio group and the tag chips. The widget listeners then update the shared fields
 * orderFilter, restrictionFilter, selectedTags and tagsChanged, and also show or hide the
 * remove-filters label. The remove-filters action resets these fields and uses resetRequested so
 * the radio group's listener does not treat the resulting clearCheck as a user choice.
 */
package com.drabeza.learning.core.presentation.category.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.drabeza.learning.core.ColorResources
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.analytics.events.FilterEvent
import com.drabeza.learning.core.analytics.events.OrderEvent
import com.drabeza.learning.core.analytics.events.TagsEvent
import com.drabeza.learning.core.category.view.CategoryContract
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.notEqualTo
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.util.theme.TypefaceProvider
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.course.model.SearchCourse.SortOrder
import com.drabeza.learning.core.presentation.search.view.SearchSpinner
import org.apmem.tools.layouts.FlowLayout

class CategoryFilterDialog(context: Context) : AppCompatDialog(context) {
    var callback: CategoryContract? = null
    internal var orderFilter: SearchCourse.SortOrder? = null
    internal var restrictionFilter: SearchCourse.CourseType? = null
    private var defaultTags: List<Tag> = emptyList()
    internal var selectedTags: MutableList<Tag> = mutableListOf()
    /**
     * Set to true when the order, restriction or tag selection departs from its initial value, and
     * on reset; this class never sets it back to false.
     */
    internal var tagsChanged = false
    /**
     * Set just before the radio group is cleared and consumed by the next check-change callback.
     */
    internal var resetRequested = false
    private var tags: List<Tag> = ArrayList()

    private val applyButton by lazy { findViewById<TextView>(ViewIds.search_dialog_apply) }
    private val cancelButton by lazy { findViewById<TextView>(ViewIds.search_dialog_cancel) }
    internal val courseFilterRadioGroup by lazy { findViewById<RadioGroup>(ViewIds.search_dialog_radiogroup) }
    internal val orderSpinner by lazy { findViewById<SearchSpinner>(ViewIds.search_dialog_spinner) }
    private val tagsLabel by lazy { findViewById<TextView>(ViewIds.tags_label) }
    private val tagsContainer by lazy { findViewById<FlowLayout>(ViewIds.tags_container) }
    internal val removeFiltersLabel by lazy { findViewById<TextView>(ViewIds.remove_filters) }

    /**
     * A per-render snapshot pairing a tag with its selection state, used only inside
     * renderTagChips.
     */
    data class SelectableTag(val id: String, val name: String, val selected: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_category)

        setupButtons()
        setupOrderSpinner()
        setupRestrictionGroup()
        updateTagsVisibility()
        setupRemoveFilters()
    }

    /**
     * A null argument keeps the current value, so this cannot clear a filter; it only affects the
     * widgets if called before onCreate runs the setup methods.
     */
    fun setFilters(order: SearchCourse.SortOrder?,
                   restriction: SearchCourse.CourseType?) {
        if (order != null) {
            orderFilter = order
        }
        if (restriction != null) {
            restrictionFilter = restriction
        }
    }

    /**
     * When defaultTags is non-null it also becomes the starting selection as a separate mutable
     * copy; tags replaces the list that chip positions index into.
     */
    fun setTags(tags: List<Tag>, defaultTags: List<Tag>?) {
        defaultTags?.let {
            this.defaultTags = it
            selectedTags = it.toMutableList()
        }
        this.tags = tags
    }

    private fun setupButtons() {
        applyButton?.setOnClickListener {
            // The dialog itself is not dismissed here; the callback receives the live selectedTags
            // list.
            callback?.updateFilters(orderFilter, restrictionFilter, selectedTags, tagsChanged)
            trackSelectedFilters()
        }

        cancelButton?.setOnClickListener {
            callback?.showLoadError()
        }
    }

    private fun setupOrderSpinner() {
        // The order of this list fixes the spinner positions and must match the indices chosen in
        // the when below.
        val supportedOrders = listOf(SortOrder.score, SortOrder.createdAt, SortOrder.popular)
        val sortAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
                                       supportedOrders.map { it.label })

        orderSpinner?.adapter = sortAdapter
        orderSpinner?.prompt = orderSpinner?.context?.getString(StringResourceIds.search_order_by_filter_label)
        orderSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An out-of-range position is ignored and leaves orderFilter unchanged.
                val order = supportedOrders.getOrNull(position) ?: return
                // Compared by value, so selecting the preset order is not a change; e.g. a preset
                // createdAt gives setSelection(1), and the callback for position 1 flags nothing.
                if (orderFilter?.value != order.value) {
                    tagsChanged = true
                    removeFiltersLabel?.show()
                }
                orderFilter = order
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // With no order set, the result is -1.
        orderSpinner?.setSelection(
                when (orderFilter?.value) {
                    SortOrder.score.value -> 0
                    SortOrder.createdAt.value -> 1
                    SortOrder.popular.value -> 2
                    else -> -1
                }
        )
    }

    private fun setupRestrictionGroup() {
        // Indices 0 to 2 here must match the order of the radio group's children and the all,
        // premium and free view ids below.
        val supportedRestrictions = listOf(CourseType.all, CourseType.premium, CourseType.free)

        restrictionFilter?.let {
            val index = when (it.value) {
                CourseType.premium.value -> 1
                CourseType.free.value    -> 2
                else                     -> 0
            }

            // This runs before the listener below is attached, so the preselection does not mark
            // tagsChanged.
            val defaultSelection = courseFilterRadioGroup?.getChildAt(index) as RadioButton
            defaultSelection.isChecked = true
        }

        courseFilterRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            // A check change caused by clearing the filters is not a user selection
            if (!resetRequested) {
                removeFiltersLabel?.show()
                when (checkedId) {
                    ViewIds.all_restriction -> {
                        // A null restriction counts as a change even when the user picks "all".
                        if (restrictionFilter == null ||
                            restrictionFilter!! notEqualTo supportedRestrictions[0]) {
                            tagsChanged = true
                        }
                        restrictionFilter = supportedRestrictions[0]
                    }
                    ViewIds.premium_restriction -> {
                        if (restrictionFilter == null ||
                            restrictionFilter!! notEqualTo supportedRestrictions[1]) {
                            tagsChanged = true
                        }
                        restrictionFilter = supportedRestrictions[1]
                    }
                    ViewIds.free_restriction -> {
                        if (restrictionFilter == null ||
                            restrictionFilter!! notEqualTo supportedRestrictions[2]) {
                            tagsChanged = true
                        }
                        restrictionFilter = supportedRestrictions[2]
                    }
                }
            }
            // Cleared after every callback, so only the first check change after a reset is
            // skipped; clearCheck reports checkedId -1, which matches no branch anyway.
            resetRequested = false
        }
    }

    private fun setupRemoveFilters() {
        // Sets the label's initial visibility: shown when any filter or tag starts out set.
        if (restrictionFilter != null ||
            orderFilter != null ||
            selectedTags.size > 0 ) {
            removeFiltersLabel?.show()
        } else {
            removeFiltersLabel?.hide()
        }

        removeFiltersLabel?.setOnClickListener {
            defaultTags = listOf()
            selectedTags = mutableListOf()
            tagsChanged = true
            orderFilter = null

            // After a reset, Apply sends "all" rather than null for the restriction.
            restrictionFilter = CourseType.all

            // Must be set before clearCheck, whose callback reads and then clears it.
            resetRequested = true
            courseFilterRadioGroup?.clearCheck()
            orderSpinner?.setSelection(0)
            // Restyles the existing chips; with selectedTags emptied, every chip becomes
            // unselected.
            renderTagChips()
            removeFiltersLabel?.hide()
        }
    }

    private fun setSelectedStyle(view: TextView) {
        view.background = ContextCompat.getDrawable(context, Drawables.purple_rounded_rectangle)
        view.setTextColor(ContextCompat.getColor(context, ColorResources.white))
    }

    private fun setUnselectedStyle(view: TextView) {
        view.background = ContextCompat.getDrawable(context, Drawables.blueish_grey_rounded_rectangle)
        view.setTextColor(ContextCompat.getColor(context, ColorResources.blueish_grey))
    }

    /**
     * Picks one of the two chip styles from the selected flag.
     */
    private fun applyTagStyle(view: TextView, selected: Boolean) {
        if (selected) setSelectedStyle(view) else setUnselectedStyle(view)
    }

    /**
     * Every chip carries the close icon on its right regardless of selection, and a tap toggles
     * its tag.
     */
    private fun createTagChip(label: String): TextView {
        val view = TextView(context)
        view.text = label.toUpperCase()
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        view.typeface = TypefaceProvider.getMediumTypeface()
        view.gravity = Gravity.CENTER
        view.minHeight = context.resources.getDimension(DimenResources.spacing_42).toInt()
        val padding = context.resources.getDimension(DimenResources.spacing_8).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.setOnClickListener { view ->
            toggleTag(view)
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat
            .getDrawable(context, Drawables.ic_close_white_24dp), null)
        return view
    }

    private fun createTagView(label: String, selected: Boolean, position: Int): View {
        val view = createTagChip(label)
        if (selected) setSelectedStyle(view) else setUnselectedStyle(view)
        // The position tag is how toggleTag finds the Tag in tags and how renderTagChips finds an
        // existing chip.
        view.tag = position
        return view
    }

    // Chips are looked up by their position tag; existing ones only get restyled
    internal fun renderTagChips() {
        val tagItems = tags.map { tag ->
            SelectableTag(tag.id, tag.name, selectedTags.contains(tag))
        }
        // This is the last index; an empty list gives the range 0..-1, which runs no iterations.
        val tagsCount = tagItems.size - 1
        (0..tagsCount).forEach { i ->
            val item = tagItems[i]
            // findViewWithTag compares with equals, so the boxed Int position matches.
            val existingView = tagsContainer?.findViewWithTag<View>(i)
            if (existingView == null) {
                val view = createTagView(item.name, item.selected, i)
                tagsContainer?.addView(view)
                // Runs after layout and fixes the chip's measured height as its layout height.
                view.post({
                    val params = view.layoutParams
                    params.height = view.height
                    view.layoutParams = params
                })
            } else {
                // Existing chips keep their text and only get restyled, so a changed tag name at
                // the same position is not shown.
                applyTagStyle(existingView as TextView, item.selected)
            }
        }
    }

    private fun toggleTag(view: View?) {
        if (view != null && view.tag is Int) {
            // Selection is tracked by Tag equality through contains and remove, not by chip
            // position.
            val tag = tags[view.tag as Int]
            val v = view as TextView
            if (selectedTags.contains(tag)) {
                selectedTags.remove(tag)
                setUnselectedStyle(v)
                // Only removing a default tag or adding a non-default one marks a change; undoing
                // that toggle later does not clear the flag.
                if (defaultTags.contains(tag)) {
                    tagsChanged = true
                }
            } else {
                removeFiltersLabel?.show()
                selectedTags.add(tag)
                setSelectedStyle(v)
                if (!defaultTags.contains(tag)) {
                    tagsChanged = true
                }
            }
            // The label is hidden only when no tag, order or restriction remains set.
            if (selectedTags.size == 0 && orderFilter == null && restrictionFilter == null) {
                removeFiltersLabel?.hide()
            }
        }
    }

    /**
     * Called once from onCreate, so tags passed to setTags later are not shown unless
     * renderTagChips is called.
     */
    private fun updateTagsVisibility() {
        if (tags.isNotEmpty()) {
            tagsLabel?.show()
            tagsContainer?.show()
            renderTagChips()
        } else {
            tagsLabel?.hide()
            tagsContainer?.hide()
        }
    }

    private fun trackSelectedFilters() {
        if (selectedTags.isNotEmpty()) {
            // For example, tags named A and B produce the event value "[A;B]".
            val tags = selectedTags.joinToString(separator = ";") { it.name }
            TagsEvent("[$tags]").sendEvent()
        }

        // A null order or restriction is sent as an empty string.
        OrderEvent(orderFilter?.value ?: "", screenName = "search_filter", buttonName = "order").sendEvent()
        FilterEvent(restrictionFilter?.value ?: "", screenName = "search_filter", buttonName = "filter").sendEvent()
    }
}
