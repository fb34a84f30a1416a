/*
 * Converts a remote category entity into a list of OnboardingCategory values, failing with
 * PlayerException instead of skipping bad entries.
 */
package com.drabeza.learning.core.onboarding.categories.data

import com.drabeza.learning.core.data.showcase.category.entity.CategoryDataEntity
import com.drabeza.learning.core.database.PlayerException

object CategoryDataMapper {

    fun mapCategories(from: CategoryDataEntity): List<OnboardingCategory> {
        // If data, categories or edges is null, the whole chain is null and the return below
        // throws; an empty edges list gives an empty list.
        val onboardingCategories = from.data?.categories?.edges?.let {
            ArrayList<OnboardingCategory>().apply {
                it.forEach { entity ->
                    val node = entity.node ?: throw PlayerException("Node is null")
                    // A missing id, name or bannerUrl raises NullPointerException here, and the
                    // catch turns it into PlayerException, so one incomplete node aborts the whole
                    // list.
                    try {
                        val id = node.id ?: throw NullPointerException()
                        val name = node.name ?: throw NullPointerException()
                        val bannerUrl = node.bannerUrl ?: throw NullPointerException()
                        add(OnboardingCategory(
                                id = id,
                                name = name,
                                bannerUrl = bannerUrl))
                    } catch (e: NullPointerException) {
                        throw PlayerException("Remote category has come with a null field")
                    }
                }
            }
        }
        return onboardingCategories ?: throw PlayerException("Received a null categoires list")
    }

}
