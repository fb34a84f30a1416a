package com.drabeza.learning.core.category.listing

/**
 * Declares no members, so implementing it adds no required behaviour.
 */
interface CategoryCoursesListing
