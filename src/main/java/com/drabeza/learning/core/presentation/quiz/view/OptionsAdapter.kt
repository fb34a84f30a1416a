/*
 * Shows a quiz question's answer options as radio-button rows and turns taps into
 * OnOptionClickListener callbacks. The caller loads rows with setOptions, moves the check mark
 * with selectOption, sets result flags with showAnswers or markCorrect, and locks input with
 * disableOptions. These methods change fields on the Option objects held in options. bind reads
 * those fields each time a row is drawn, so a change shows only after that row is bound again.
 */
package com.drabeza.learning.core.presentation.quiz.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.Colors
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.inflate
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.quiz.model.Option

class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    /**
     * Holds the filtered list from setOptions, so every position passed to this adapter indexes
     * this list, not the caller's original one.
     */
    private var options: List<Option> = emptyList()
    private var listener: OnOptionClickListener? = null
    /**
     * Read by bind when a row is drawn, not when it is tapped, so a new value reaches existing
     * rows only after they are rebound.
     */
    private var optionsEnabled = true

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.bind(option, position)
    }

    /**
     * Only flags change here, with no redraw of their own. The rows show them the next time they
     * are bound, such as through disableOptions. If both positions are equal, the second block
     * wins, so that row ends green with its radio button visible.
     */
    fun showAnswers(selectedOptionPosition: Int, rightAnswerPosition: Int) {
        options[selectedOptionPosition].apply {
            showWrong = true
            showSelected = true
            showRight = false
        }
        options[rightAnswerPosition].apply {
            showRight = true
            showWrong = false
            showSelected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = parent.inflate(LayoutIds.row_quiz)
        return OptionViewHolder(view)
    }

    fun setListener(listener: OnOptionClickListener) {
        this.listener = listener
    }

    fun setOptions(options: List<Option>) {
        // Options without answer text are left out
        this.options = options.asSequence().filterNot { it.answer.isNullOrEmpty() }.toList()
        notifyDataSetChanged()
    }

    /**
     * A negative oldOptionPosition, such as -1, means nothing was checked before, so only the new
     * row is changed and redrawn.
     */
    fun selectOption(newOptionPosition: Int, oldOptionPosition: Int) {
        if (oldOptionPosition >= 0) {
            options[oldOptionPosition].selected = false
            notifyItemChanged(oldOptionPosition)
        }

        options[newOptionPosition].selected = true
        notifyItemChanged(newOptionPosition)
    }

    fun enableOptions() {
        optionsEnabled = true
    }

    /**
     * Flags the given row as right and selected, so on its next bind it gets green text and the
     * right-answer image instead of the radio button.
     */
    fun markCorrect(rightOptionPosition: Int) {
        options[rightOptionPosition].apply {
            showRight = true
            showSelected = true
            showWrong = false
        }
    }

    fun disableOptions() {
        optionsEnabled = false
        // Rebinds every row so each click handler captures the disabled state.
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use, and reused on later binds.
         */
        val radioButton by lazy { itemView.findViewById<View>(ViewIds.radio_button) as RadioButton }
        val answerImage by lazy { itemView.findViewById<View>(ViewIds.answer_image) as ImageView }
        val optionLabel by lazy { itemView.findViewById<View>(ViewIds.option_label) as TextView }

        fun bind(option: Option, position: Int) {
            // Copied into locals so the click lambda keeps the values current at bind time.
            val editingEnabled = optionsEnabled
            val optionsListener = this@OptionsAdapter.listener

            optionLabel.text = option.answer
            itemView?.setOnClickListener {
                // Taps are ignored while options are disabled or on the already selected row. The
                // position reported is the one this row was bound with.
                if (editingEnabled && !option.selected) {
                    optionsListener?.onOptionClick(position, option)
                }
            }

            bindChecked(option)
            bindState(option)
        }

        private fun bindChecked(option: Option) {
            radioButton.isChecked = option.selected
        }

        private fun bindState(option: Option) {
            // showRight is checked before showWrong, so a row with both flags set is drawn as
            // right. showSelected only chooses between the result image and the plain radio
            // button.
            when {
                option.showRight -> {
                    optionLabel.setTextColor(ContextCompat.getColor(radioButton.context, Colors.light_green))
                    if (option.showSelected) {
                        radioButton.hide()
                        answerImage.show()
                        answerImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                answerImage.context,
                                Drawables.ic_answer_right
                            )
                        )
                    } else {
                        answerImage.hide()
                        radioButton.show()
                    }
                }
                option.showWrong -> {
                    optionLabel.setTextColor(ContextCompat.getColor(radioButton.context, Colors.light_red))
                    if (option.showSelected) {
                        radioButton.hide()
                        answerImage.show()
                        answerImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                answerImage.context,
                                Drawables.ic_answer_wrong
                            )
                        )
                    } else {
                        answerImage.hide()
                        radioButton.show()
                    }
                }
                else -> {
                    optionLabel.setTextColor(ContextCompat.getColor(radioButton.context, Colors.dark))
                    radioButton.show()
                    answerImage.hide()
                }
            }
        }
    }

    interface OnOptionClickListener {

        fun onOptionClick(optionPosition: Int, option: Option)

    }
}
