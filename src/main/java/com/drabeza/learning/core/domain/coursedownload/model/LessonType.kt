/*
 * Names the kinds of content a lesson download can contain.
 */
package com.drabeza.learning.core.domain.coursedownload.model

enum class LessonType {
    AUDIO,
    VIDEO,
    BOOK,
    EXERCISE;

    companion object {

        /**
         * Case-sensitive match on the constant name, so "BOOK" gives BOOK while "book" or an
         * unknown name returns null instead of throwing.
         */
        fun fromName(name: String): LessonType? {
            return when {
                name == AUDIO.name -> AUDIO
                name == VIDEO.name -> VIDEO
                name == BOOK.name -> BOOK
                name == EXERCISE.name -> EXERCISE
                else -> null
            }
        }
    }
}
