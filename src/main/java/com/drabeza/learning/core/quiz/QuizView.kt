package com.drabeza.learning.core.quiz

import com.drabeza.learning.core.quiz.model.Option

/**
 * A view to show the Quiz questions and information.
 */
interface QuizView {
    /**
     * Tell the View that the loading is being performed.
     */
    fun showLoading()

    /**
     * Tell the View that the loading had finished.
     */
    fun hideLoading()

    /**
     * Ask the View to set the progress value in its proper indicator.
     */
    fun setProgress(progress: Int)

    /**
     * States the View that it should set up the questions related texts.
     */
    fun showProgressText(current: String, total: String)

    /**
     * Ask the View to update the currently displayed question.
     *
     * @param text    The question to be shown.
     * @param options The options for this question.
     */
    fun showQuestionOptions(text: String, options: List<Option>)

    /**
     * Ask the View to show the question container.
     */
    fun showQuestionContainer()

    /**
     * Ask the View to animate the new question into view.
     */
    fun animateQuestionIn()

    /**
     * Shows the provided title.
     *
     * @param title The title, which could be null.
     * @param hasTitle Whether there is a title to show.
     * */
    fun showTitle(title: String?, hasTitle: Boolean)

    /**
     * Disable the current options.
     */
    fun disableOptions()

    /**
     * Enable the current options.
     */
    fun enableOptions()

    /**
     * Ask the View to show the wrongly selected option together with the correct answer.
     *
     * @param selectedIndex The option chosen by the user.
     * @param correctIndex  The correct answer.
     */
    fun showAnswers(selectedIndex: Int, correctIndex: Int)

    /**
     * Hide the results panel.
     */
    fun hideResultsPanel()

    /**
     * Show the results panel.
     */
    fun showResultsPanel()

    /**
     * Reset the current options to their normal state.
     */
    fun resetOptions()

    /**
     * Ask the View to highlight the user selected option.
     */
    fun highlightSelectedOption(index: Int, selectedIndex: Int)

    /**
     * Show the next button.
     */
    fun showNextButton()

    /**
     * Make the correct answer to be shown by the view.
     */
    fun markCorrectOption(index: Int)

    /**
     * Call the View to make the user answer tips visible.
     */
    fun showAnswerFeedback()

    /**
     * Ask the View to show the quiz content, giving visibility
     * to the quiz questions view.
     */
    fun showQuizContent()

    /**
     * Hide the quiz empty state.
     */
    fun hideEmptyState()

    /**
     * Ask the View to show the quiz score panel with the results.
     *
     * @param hits   Number of correct answers.
     * @param errors Number of wrong answers.
     */
    fun showScore(hits: Int, errors: Int)

    /**
     * Display the restart button on the screen.
     */
    fun showRestartButton()

    /**
     * Hide the restart button from the screen.
     */
    fun hideRestartButton()

    /**
     * Call the View to hide the score panel.
     */
    fun hideScorePanel()

    /**
     * Hide the user answers tips from the view.
     */
    fun hideFeedback()

    /**
     * Reset the current progress.
     */
    fun resetProgress()

    /**
     * Show an error while loading the quiz.
     */
    fun showLoadError()
}
