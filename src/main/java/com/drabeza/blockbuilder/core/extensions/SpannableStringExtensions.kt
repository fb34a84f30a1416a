/*
 * Builds clickable text by attaching a click span to a substring, then sets the result on a
 * TextView configured to dispatch those clicks.
 */
package com.drabeza.blockbuilder.core.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

internal fun SpannableString.addSpanClick(clickableText: String, clickAction: (View) -> Unit): SpannableString {
    // Only the first occurrence gets the span, and clickableText must occur in the string, because
    // a missing match gives -1 as the start.
    val startIndex = indexOf(clickableText)
    setSpan(
        clickableSpan { clickAction.invoke(it) },
        startIndex,
        startIndex + clickableText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}

internal fun String.toSpannableString(): SpannableString = SpannableString(this)

internal fun TextView.setSpannableText(spannableString: SpannableString) {
    text = spannableString
    // LinkMovementMethod routes touches to the ClickableSpans; the transparent highlight hides the
    // tap highlight.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
