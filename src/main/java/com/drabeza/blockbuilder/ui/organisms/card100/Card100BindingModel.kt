/*
 * Display-ready values that Card100.setModel copies into its views. TagViewModel.color is parsed
 * with Color.parseColor to tint the tag.
 */
package com.drabeza.blockbuilder.ui.organisms.card100

data class Card100BindingModel(
    val title: String,
    val date: String,
    val imageUrl : String,
    val tag: TagViewModel,
    val likesCount: String,
    val commentsCount: String,
    val isBookmarked: Boolean
) {
    data class TagViewModel(
        val name: String,
        val id: String,
        val color: String
    )
}
