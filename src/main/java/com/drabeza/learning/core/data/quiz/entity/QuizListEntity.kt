/*
 * Wraps the questions of a quiz as a mutable QuizEntity list.
 */
package com.drabeza.learning.core.data.quiz.entity

data class QuizListEntity(val questions: MutableList<QuizEntity>)
