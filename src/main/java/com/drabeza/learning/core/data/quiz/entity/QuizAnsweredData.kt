/*
 * Response wrapper for a quiz-answered call; data may be null.
 */
package com.drabeza.learning.core.data.quiz.entity

data class QuizAnsweredData(
    val data: QuizAnsweredDataDetails?
)
