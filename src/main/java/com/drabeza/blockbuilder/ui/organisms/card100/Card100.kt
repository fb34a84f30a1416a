/*
 * A vertical LinearLayout card that can be clicked and focused. It inflates card_100 and fills it
 * from a Card100BindingModel. Construction only sets up the layout. setModel writes the title,
 * date, image, counts, bookmark icon and tag. Each setModel call overwrites every one of those
 * views, so the same card can be bound again with a new model.
 */
package com.drabeza.blockbuilder.ui.organisms.card100

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.drabeza.blockbuilder.ui.R
import com.drabeza.learning.core.input.load

class Card100 : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context,
                attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int) : super(context, attrs, defStyle) {
        initCard()
    }

    private fun initCard() {
        orientation     = VERTICAL
        isClickable     = true
        isFocusable     = true
        LinearLayout.inflate(context, R.layout.card_100, this)
    }

    /**
     * Uses the filled bookmark drawable when isBookmarked is true and the outline drawable
     * otherwise.
     */
    private fun setBookmarkIcon(model: Card100BindingModel) {
        if (model.isBookmarked)
            findViewById<AppCompatImageView>(R.id.bookmark_icon)
                ?.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line_filled))
        else
            findViewById<AppCompatImageView>(R.id.bookmark_icon)
                ?.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line))
    }

    private fun setTagLayout(model: Card100BindingModel.TagViewModel) {
        findViewById<TextView>(R.id.card_100_tag_text)?.text = model.name
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the background. SRC_IN keeps the background's shape but paints it in
        // model.color. model.color must be in a format Color.parseColor accepts, such as
        // "#RRGGBB", or it throws IllegalArgumentException.
        findViewById<TextView>(R.id.card_100_tag_text)?.background?.mutate()
            ?.setColorFilter(Color.parseColor(model.color), PorterDuff.Mode.SRC_IN)
    }


    fun setModel(model: Card100BindingModel) {
        findViewById<TextView>(R.id.card_100_title)?.text = model.title
        findViewById<RoundedImageView>(R.id.card_100_image)?.load(model.imageUrl)
        findViewById<TextView>(R.id.card_100_date)?.text = model.date
        setBookmarkIcon(model)
        setTagLayout(model.tag)
        // The counts are already strings in the model, so they are set exactly as given, with no
        // number formatting here.
        findViewById<TextView>(R.id.likes_count)?.text = model.likesCount
        findViewById<TextView>(R.id.comments_count)?.text = model.commentsCount
    }

}
