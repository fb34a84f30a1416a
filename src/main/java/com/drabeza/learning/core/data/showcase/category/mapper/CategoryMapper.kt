/*
 * Turns category entities from the server response into domain Category objects, putting empty
 * strings in place of missing ids, names, banner URLs and cursors. transformList walks a
 * ListIterator and maps each entity through transform, giving every resulting Category the same
 * hasNextPage flag.
 */
package com.drabeza.learning.core.data.showcase.category.mapper

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.data.showcase.category.entity.CategoryEntity
import com.drabeza.learning.core.data.showcase.category.entity.CategoryTagEntity

object CategoryMapper {

    fun transform(from: CategoryEntity, hasNextPage: Boolean): Category = Category(
        id = from.node?.id.orEmpty(),
        name = from.node?.name.orEmpty(),
        bannerUrl = from.node?.bannerUrl.orEmpty(),
        cursor = from.cursor.orEmpty(),
        hasNextPage = hasNextPage,
        tags = transformTags(from.node?.tags)
    )

    private fun transformTags(from: List<CategoryTagEntity>?): List<Tag> {
        val list = mutableListOf<Tag>()
        for (categoryTag in from.orEmpty()) {
            val id = categoryTag.id
            val text = categoryTag.text
            // A tag with a null id or text is dropped, not filled with empty strings, so three
            // entities with one null id yield two tags.
            if (id != null && text != null) {
                list.add(Tag(id, text))
            }
        }

        return list
    }

    fun transformList(list: ListIterator<CategoryEntity>?, hasNextPage: Boolean) =
            mutableListOf<Category>().apply {
                // A null iterator leaves the result as an empty list.
                list?.run {
                    while (list.hasNext()) {
                        add(transform(list.next(), hasNextPage))
                    }
                }
            }
}
