/*
 * Turns parsed quiz entities into domain Quiz objects: transformList runs each question through
 * transform, which keeps text and correct answer and wraps each option in an Option.
 */
package com.drabeza.learning.core.data.quiz.mapper

import com.drabeza.learning.core.data.quiz.entity.QuizEntity
import com.drabeza.learning.core.data.quiz.entity.QuizListEntity
import com.drabeza.learning.core.quiz.model.Option
import com.drabeza.learning.core.quiz.model.Quiz

object QuizListMapper {

    fun transform(entity: QuizEntity): Quiz {
        return Quiz(entity.text, entity.options.map{ Option(it) }, entity.correctAnswer)
    }

    fun transformList(entity: QuizListEntity): List<Quiz> {
        // Question order is kept, and an empty question list yields an empty list.
        return entity.questions.map { transform(it) }
    }

}
