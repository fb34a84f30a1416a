/*
 * A vertical card that is clickable and focusable, built from the card_list layout. It binds the
 * title, image, date, bookmark icon and likes count the same way Card50 does. Its click handling
 * goes to the action_button_text child instead of the card. Both setOnClickListener and
 * callOnClick are redirected there, so a listener given to this card runs through that button
 * rather than through the card's own click slot.
 */
package com.drabeza.blockbuilder.ui.organisms.cardlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.drabeza.blockbuilder.ui.R
import com.drabeza.learning.core.input.load

class CardListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        this.initCard()
    }

    private fun initCard() {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true

        inflate(context, R.layout.card_list, this)
    }

    private fun setBookmarkIcon(model: CardListItemBindingModel) {
        if (model.isBookmarked) {
            findViewById<AppCompatImageView>(R.id.bookmark_icon)?.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_bookmark_line_filled
                )
            )
        } else {
            findViewById<AppCompatImageView>(R.id.bookmark_icon)?.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_bookmark_line
                )
            )
        }
    }

    /**
     * Returns the action button's callOnClick result, so the value says whether the button had a
     * listener to run, not whether this card did.
     */
    override fun callOnClick(): Boolean {
        return findViewById<TextView>(R.id.action_button_text).callOnClick()
    }

    fun setModel(model: CardListItemBindingModel) {
        findViewById<TextView>(R.id.card_list_title)?.text = model.title
        findViewById<RoundedImageView>(R.id.card_list_image)?.load(model.imageUrl)
        findViewById<TextView>(R.id.card_list_date)?.text = model.date
        setBookmarkIcon(model)
        findViewById<TextView>(R.id.likes_count).text = model.likesCount
    }

    /**
     * The listener is never stored on the card itself. When the layout has no action_button_text
     * view, the call does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.action_button_text)?.apply {
            setOnClickListener(listener)
        }
    }
}
