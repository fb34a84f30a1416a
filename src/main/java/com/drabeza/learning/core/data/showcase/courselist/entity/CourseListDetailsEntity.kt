/*
 * Holds one course's details, with every field non-null except userProgress; a companion object
 * holds the constants FREE and PREMIUM.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDetailsEntity(
		val id: kotlin.String,
		val title: kotlin.String,
		val description: kotlin.String,
		val restriction: kotlin.String,
		val sumClassesDurationSeconds: Int,
		val bannerUrl: kotlin.String,
		val category: CourseListDetailsCategoryEntity,
		val publisher: CourseListDetailsPublisherEntity,
		val tags: kotlin.collections.List<CourseListDetailsTagEntity>,
		val registeredUsersCount: Int,
		val opinionsCount: Int,
		val scoresAverage: Int,
		val userProgress: Int?
) {
	/**
	 * Returns sumClassesDurationSeconds unchanged, so 7200 seconds gives 7200.
	 */
	val durationHours: Int
		get() = sumClassesDurationSeconds

	companion object {
		const val FREE = "FREE"
		const val PREMIUM = "PREMIUM"
	}
}
