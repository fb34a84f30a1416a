/*
 * Fetches categories as an Observable, given a limit and an optional cursor.
 */
package com.drabeza.learning.core.category

import rx.Observable

interface CategoryService {

    fun fetchCategories(limit: Int, cursor: String?): Observable<List<Category>>
}
