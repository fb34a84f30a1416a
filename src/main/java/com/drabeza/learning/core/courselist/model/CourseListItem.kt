package com.drabeza.learning.core.courselist.model

/**
 * Marker interface with no members, so any class can declare it.
 */
interface CourseListItem
