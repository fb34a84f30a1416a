/*
 * One question: its text, answer options and a correctAnswer integer.
 */
package com.drabeza.learning.core.data.quiz.entity

data class QuizEntity(val text: String, val options: MutableList<String>, val correctAnswer: Int)
