/*
 * Wraps the list of categories that a showcase fetch emits.
 */
package com.drabeza.learning.core.showcase.model

import com.drabeza.learning.core.category.Category

data class Showcase(
    val categories : List<Category>
)
