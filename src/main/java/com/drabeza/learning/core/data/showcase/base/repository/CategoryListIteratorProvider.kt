/*
 * Turns a possibly null category list into a list iterator for the mapping step.
 */
package com.drabeza.learning.core.data.showcase.base.repository

import com.drabeza.learning.core.data.showcase.category.entity.CategoryEntity
import rx.functions.Func1

internal object CategoryListIteratorProvider : Func1<List<CategoryEntity>?, ListIterator<CategoryEntity>?> {
    override fun call(list: List<CategoryEntity>?): ListIterator<CategoryEntity>? {
        // A null list passes through as null.
        return list?.listIterator()
    }
}
