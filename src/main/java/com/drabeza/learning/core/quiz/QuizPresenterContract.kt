package com.drabeza.learning.core.quiz

import com.drabeza.learning.core.quiz.model.Option
import com.drabeza.learning.core.quiz.model.Quiz
import com.drabeza.learning.core.quiz.model.QuizResult
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.view.Presenter

/**
 * Presenter for the quiz.
 */
interface QuizPresenterContract : Presenter {
    /**
     * Begin the quiz by loading the questions from the provided JSON URL and setting the
     * provided quiz title and ID for reference.
     *
     * @param jsonUrl      JSON document network address with the quiz questions and answers.
     * @param quizTitle    Title of the quiz.
     * @param assetId      Quiz ID in the content provider.
     * @param refresh      Whether the quiz data should be refreshed.
     * @param savedProgress Saved quiz result.
     */
    fun loadQuiz(
        jsonUrl: String?,
        quizTitle: String?,
        assetId: String?,
        refresh: Boolean?,
        savedProgress: QuizResult?,
        trackingParametersBundle: TrackingParametersBundle?
    )

    /**
     * Called when the quiz is ready to be shown; hides the loading indicator.
     */
    fun onQuizReady()

    /**
     * Called when the quiz failed to load; shows the error to the user.
     */
    fun onQuizLoadError()

    /**
     * Called with the loaded questions; shows the quiz content, its title, the progress
     * and the saved score, if there is one.
     */
    fun onQuestionsLoaded(questions: List<Quiz>?)

    /**
     * Shows the first question with its options.
     */
    fun showScore()

    /**
     * Hides the loading indicator and shows the given progress.
     */
    fun onProgressChanged(progress: String)

    /**
     * Highlight the selected option and remember it as the user choice.
     */
    fun onOptionSelected(index: Int, option: Option)

    /**
     * Check the user choice against the correct answer, or go to the
     * next question, showing the final score if no more questions are available.
     */
    fun onNextClicked()

    /**
     * Start over with the current questions.
     */
    fun restartQuiz()
}
