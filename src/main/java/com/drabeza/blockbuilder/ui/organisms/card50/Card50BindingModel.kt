/*
 * Value-equal data for the text, image URL and bookmark state that Card50 shows.
 */
package com.drabeza.blockbuilder.ui.organisms.card50

data class Card50BindingModel(
    val title: String,
    val date: String,
    val imageUrl: String,
    val likesCount: String,
    val isBookmarked: Boolean
)
