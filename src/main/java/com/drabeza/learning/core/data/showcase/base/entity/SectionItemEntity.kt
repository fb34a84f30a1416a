/*
 * Holds one showcase item: id, title, image, live and premium flags, duration and rating.
 */
package com.drabeza.learning.core.data.showcase.base.entity

data class SectionItemEntity(val id: String, val title: String, val imageUrl: String,
                                val live: Boolean, val duration: Int, val rating: Int,
                                val premium: Boolean)
