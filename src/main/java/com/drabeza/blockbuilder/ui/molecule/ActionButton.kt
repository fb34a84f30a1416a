/*
 * A compound button built on FrameLayout that inflates the action_button layout into itself and
 * styles it from XML attributes. All three constructors lead to the three-argument one, which
 * calls initCard. initCard inflates the layout first and then applies the text, active and icon
 * attributes. The setters find their child views by id inside that inflated layout, so they only
 * take effect after inflation. setActive switches the background drawable and the text colour
 * between the enabled and disabled resources.
 */
package com.drabeza.blockbuilder.ui.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.drabeza.blockbuilder.ui.R

/**
 * Action Button
 * Component: Molecule
 *
 * Attributes:
 * - text: text to display
 * - icon: option icon attribute, it sets the designated icon
 * - active
 *
 */
class ActionButton : FrameLayout{

    companion object {
        const val DEFAULT_BUTTON_LABEL = "Button"
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context,
                attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int) : super(context, attrs, defStyle) {
        initCard(attrs)
    }

    fun setText( text: String? ) {
        // Null text, which includes a missing text attribute, is shown as DEFAULT_BUTTON_LABEL
        // ("Button").
        findViewById<TextView>(R.id.action_button_text).text = text ?: DEFAULT_BUTTON_LABEL
    }

    fun setIcon( icon: Drawable? ) {
        findViewById<AppCompatImageView>(R.id.action_button_icon)?.setImageDrawable(icon)
    }

    fun setActive( active: Boolean ) {
        if ( active ) {
            buttonIsEnabled()
        } else {
            buttonIsDisabled()
        }
    }

    private fun buttonIsEnabled() {
        // When context is null the function returns here, so neither the background nor the text
        // colour changes.
        findViewById<FrameLayout>(R.id.action_button_background)?.background = ContextCompat.getDrawable(context ?: return, R.drawable.button_enabled_background)
        findViewById<TextView>(R.id.action_button_text)?.setTextColor(getColorInt(R.color.button_enabled_text_color))
    }

    private fun buttonIsDisabled() {
        findViewById<FrameLayout>(R.id.action_button_background)?.background = ContextCompat.getDrawable(context ?: return, R.drawable.button_disabled_background)
        findViewById<TextView>(R.id.action_button_text)?.setTextColor(getColorInt(R.color.button_disabled_text_color))

    }

    private fun getColorInt( @ColorRes colorRes: Int): Int {
        // Turns a colour resource into its packed ARGB int through ContextCompat. It returns 0
        // when context is null.
        return context?.let { ContextCompat.getColor(it, colorRes) } ?: 0
    }

    private fun initCard(attrs: AttributeSet?) {
        LinearLayout.inflate(context, R.layout.action_button, this)
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ActionButton, 0, 0)
        setText(attributes.getString(R.styleable.ActionButton_text))
        // The active attribute defaults to true, so a button declared without it starts in the
        // enabled style.
        setActive(attributes.getBoolean(R.styleable.ActionButton_active, true))
        setIcon(attributes.getDrawable(R.styleable.ActionButton_icon))
        // The TypedArray goes back to the framework here, so this call must come after the last
        // attribute read.
        attributes.recycle()
    }
}
