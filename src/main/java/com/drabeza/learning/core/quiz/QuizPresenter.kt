/*
 * Runs a multiple-choice quiz. loadQuiz checks its arguments and fetches questions through
 * FetchQuizUseCase, handing this presenter to QuizListSubscriber. onQuestionsLoaded stores the
 * questions and shows either a saved score or a fresh start. After onOptionSelected, the first
 * onNextClicked grades the choice and the second moves to the next question. After the last
 * question, the hit and miss counts go to SendAnswerUseCase and an ExerciseEvent is sent;
 * restartQuiz replays the same questions.
 */
package com.drabeza.learning.core.quiz

import com.drabeza.learning.core.quiz.answer.FetchQuizUseCase
import com.drabeza.learning.core.quiz.answer.SendAnswerUseCase
import com.drabeza.learning.core.quiz.model.Option
import com.drabeza.learning.core.quiz.model.Quiz
import com.drabeza.learning.core.quiz.model.QuizResult
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.analytics.events.ExerciseEvent
import com.drabeza.learning.core.quiz.QuizPresenterContract
import com.drabeza.learning.core.quiz.QuizView
import com.drabeza.learning.core.quiz.presenter.progress.ProgressSubscriber
import com.drabeza.learning.core.quiz.presenter.progress.QuizListSubscriber
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.presenter.BasePresenter2

class QuizPresenter(
    private val view: QuizView,
    private val fetchQuizInteractor: FetchQuizUseCase,
    private val quizAnsweredInteractor: SendAnswerUseCase
) :
        QuizPresenterContract, BasePresenter2() {

    private val tag = QuizPresenter::class.java.simpleName
    /**
     * Filled by onQuestionsLoaded. restartQuiz keeps it and replays it from index 0.
     */
    private val questions: MutableList<Quiz> = mutableListOf()
    /**
     * One entry per graded question. The sizes of the two lists are the score and the answered
     * count.
     */
    private val correctAnswers: MutableList<Option?> = mutableListOf()
    private val wrongAnswers: MutableList<Option?> = mutableListOf()

    private var currentIndex = 0
    /**
     * Turns zero-based currentIndex into the one-based number shown, and into the bound check in
     * onNextClicked.
     */
    private val indexOffset = 1
    /**
     * -1 until the first pick. It is passed to highlightSelectedOption as the previously chosen
     * index.
     */
    private var selectedIndex = -1
    /**
     * True between a pick and the grading press, so it decides which role the next onNextClicked
     * plays.
     */
    private var optionSelected = false

    private var shuffleQuestions = false
    private var quizTitle: String? = null
    private var assetId: String? = null
    private var savedProgress: QuizResult? = null
    private var selectedOption: Option? = null
    private var quizInfo: TrackingParametersBundle? = null

    override fun loadQuiz(jsonUrl: String?, quizTitle: String?, assetId: String?, refresh: Boolean?, savedProgress: QuizResult?, trackingParametersBundle: TrackingParametersBundle?) {
        // quizTitle, savedProgress and the tracking bundle may be null. Missing URL, asset id or
        // refresh throws at once.
        if (jsonUrl == null || assetId == null || refresh == null) {
            throw InvalidArgumentException("$tag: Quiz JSON URL and asset ID cannot be null.")
        }

        this.quizTitle = quizTitle
        this.assetId = assetId
        this.savedProgress = savedProgress
        this.shuffleQuestions = refresh

        this.quizInfo = trackingParametersBundle

        view.showLoading()
        view.resetOptions()
        view.resetProgress()

        // The URL and refresh flag are set before subscribe so that the call sees them.
        fetchQuizInteractor.setJsonUrl(jsonUrl)
        fetchQuizInteractor.setRefresh(refresh)
        subscriptions.add(fetchQuizInteractor.subscribe(QuizListSubscriber(this)))
    }

    override fun onQuizReady() =
        view.hideLoading()

    override fun onQuizLoadError() {
        view.hideLoading()
        view.showLoadError()
    }

    override fun onQuestionsLoaded(questions: List<Quiz>?) {
        // Null or empty input throws, since showScore and restartQuiz read questions.first().
        if (questions == null || questions.isEmpty()) {
            throw InvalidArgumentException("$tag: Quiz cannot be null.")
        } else {
            this.questions.addAll(questions)

            view.showQuizContent()
            view.hideEmptyState()
            view.showTitle(quizTitle, quizTitle != null)
            view.hideLoading()

            updateProgress()

            // Saved progress shows its stored hits and misses with the restart button; otherwise
            // both stay hidden.
            savedProgress?.let {
                view.showResultsPanel()
                view.showRestartButton()
                view.showScore(it.hits, it.misses)
            } ?: kotlin.run {
                view.hideResultsPanel()
                view.hideRestartButton()
            }
        }
    }

    override fun showScore() {
        // Shows the first question and its options. first() throws if nothing was loaded.
        view.showQuestionOptions(questions.first().text, questions.first().options)
    }

    override fun onProgressChanged(progress: String) {
        view.hideLoading()
        // An empty string becomes 0. Other non-numeric text makes toInt throw
        // NumberFormatException.
        view.setProgress(if (progress.isNotEmpty()) progress.toInt() else 0)
    }

    private fun submitAnswers() {
        // loadQuiz always sets assetId, so nothing is sent only when no quiz has been loaded.
        assetId?.let { assetId ->
            view.showLoading()
            quizAnsweredInteractor.setAnswerId(assetId)
            quizAnsweredInteractor.setQuizResult(QuizResult(correctAnswers.size, wrongAnswers.size))
            subscriptions.add(quizAnsweredInteractor.subscribe(ProgressSubscriber(this)))
            // Example: 7 right and 3 wrong give done = 10, reported beside total = questions.size.
            val totalAnsweredQuestions : Int = correctAnswers.size+wrongAnswers.size
            // The event is sent only when a title exists. Absent tracking fields become empty
            // strings.
            quizTitle?.let {
                ExerciseEvent(
                    categoryName = quizInfo?.categoryName ?: "",
                    categoryId = quizInfo?.categoryId ?: "",
                    courseName = quizInfo?.courseName ?: "",
                    courseId = quizInfo?.courseId ?: "",
                    className = it,
                    classId = quizInfo?.lessonId ?: "",
                    total = questions.size,
                    done = totalAnsweredQuestions,
                    correct = correctAnswers.size).sendEvent()

            }
        }
    }

    override fun onNextClicked() {
        if (optionSelected) {
            optionSelected = false
            val correctAnswer = questions[currentIndex].correctAnswer
            // correctAnswer is compared with the option position. Example: picking 1 when it is 2
            // marks 1 wrong and shows 2.
            if (selectedIndex == correctAnswer) {
                view.markCorrectOption(selectedIndex)
                correctAnswers.add(selectedOption)
            } else {
                view.showAnswers(selectedIndex, correctAnswer)
                wrongAnswers.add(selectedOption)
            }
            view.showAnswerFeedback()
            view.showNextButton()
        } else {
            view.hideFeedback()
            // Example: with 5 questions at currentIndex 3, 5 > 4 shows question 5. At index 4, 5 >
            // 5 fails and the quiz ends.
            if (questions.size > currentIndex + indexOffset) {
                currentIndex++
                view.showQuestionOptions(
                        questions[currentIndex].text, questions[currentIndex].options)
                view.showQuestionContainer()
                view.animateQuestionIn()
                updateProgress()
            } else {
                // The score shown uses the same list sizes that were just sent in the QuizResult.
                submitAnswers()
                view.resetOptions()
                view.showResultsPanel()
                view.showRestartButton()
                view.showScore(correctAnswers.size, wrongAnswers.size)
            }
        }
    }

    override fun onOptionSelected(index: Int, option: Option) {
        // Runs before selectedIndex changes, so the view receives the new index and the last
        // chosen one.
        view.highlightSelectedOption(index, selectedIndex)
        view.disableOptions()
        view.enableOptions()

        selectedOption = option
        selectedIndex = index
        optionSelected = true
    }

    /**
     * Example: currentIndex 0 with 5 questions shows "1" and "5".
     */
    private fun updateProgress() = view.showProgressText(
            (currentIndex + indexOffset).toString(),
            questions.size.toString())

    override fun restartQuiz() {
        view.hideScorePanel()
        view.hideResultsPanel()
        // Display flags live on the Option objects, so they are cleared before the questions are
        // shown again.
        for (question in questions) {
            question.options.map {
                it.selected = false
                it.showSelected = false
                it.showWrong = false
                it.showRight = false
            }
        }
        correctAnswers.clear()
        wrongAnswers.clear()
        // Back to the first question, with both answer lists emptied above.
        currentIndex = 0
        updateProgress()
        view.showQuestionContainer()
        view.showQuestionOptions(questions.first().text, questions.first().options)
    }
}
