/*
 * Holds the classQuizAnswered integer from the response; null when missing.
 */
package com.drabeza.learning.core.data.quiz.entity

data class QuizAnsweredDataDetails(
    val classQuizAnswered: Int?
)
