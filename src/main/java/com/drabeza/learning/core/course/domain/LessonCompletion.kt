/*
 * Three completion states of a lesson, carried across parcels by constant name.
 */
package com.drabeza.learning.core.course.domain

enum class LessonCompletion {
    COMPLETED,
    PARTIALLY,
    INCOMPLETE
}
