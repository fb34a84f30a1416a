/*
 * A vertical card that is clickable and focusable. It inflates the card_50 layout into itself
 * once, at construction. Each setModel call then fills the title, image, date, bookmark icon and
 * likes count from a Card50BindingModel. Every call overwrites all five child views, so setModel
 * can be called again when the card shows new data.
 */
package com.drabeza.blockbuilder.ui.organisms.card50

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.drabeza.blockbuilder.ui.R
import com.drabeza.learning.core.input.load

class Card50 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        this.initCard()
    }

    private fun initCard() {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true

        // Attaching to this view puts the inflated children under the card itself, so the later
        // findViewById calls search this card's own subtree.
        inflate(context, R.layout.card_50, this)
    }

    /**
     * Picks the filled bookmark drawable when the model is bookmarked and the outline drawable
     * otherwise. Nothing happens when the layout has no bookmark_icon view.
     */
    private fun setBookmarkIcon(model: Card50BindingModel) {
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

    fun setModel(model: Card50BindingModel) {
        findViewById<TextView>(R.id.card_50_title)?.text = model.title
        findViewById<RoundedImageView>(R.id.card_50_image)?.load(model.imageUrl)
        findViewById<TextView>(R.id.card_50_date)?.text = model.date
        setBookmarkIcon(model)
        findViewById<TextView>(R.id.likes_count).text = model.likesCount
    }
}
