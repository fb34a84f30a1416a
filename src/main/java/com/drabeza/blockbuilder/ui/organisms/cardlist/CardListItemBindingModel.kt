/*
 * Values that CardListItem.setModel shows. As a plain class, it compares by identity.
 */
package com.drabeza.blockbuilder.ui.organisms.cardlist

class CardListItemBindingModel(
    val title: String,
    val date: String,
    val imageUrl: String,
    val likesCount: String,
    val isBookmarked: Boolean
)
