/*
 * Runs a quiz screen whose presenter drives everything else. newInstance packs the lesson
 * parameters into fragment arguments, and onActivityCreated reads them back and passes them to the
 * presenter's loadQuiz. The presenter then calls the view methods here, which switch panels on and
 * off, set the action bar title, update the shared OptionsAdapter and slide the action label in or
 * out. User input flows back through small listener classes that hold the fragment and call
 * presenter methods, and progress leaves through the host activity's result Intent.
 */
package com.drabeza.learning.core.presentation.quiz.view

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.quiz.model.Option
import com.drabeza.learning.core.quiz.model.QuizResult
import com.drabeza.learning.core.quiz.answer.FetchQuizUseCase
import com.drabeza.learning.core.quiz.answer.SendAnswerUseCase
import com.drabeza.learning.core.data.quiz.mapper.QuizListMapper
import com.drabeza.learning.core.data.quiz.repository.QuizAnsweredDataRepository
import com.drabeza.learning.core.data.quiz.repository.QuizFetchDataRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadHelperImpl
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.quiz.QuizPresenterContract
import com.drabeza.learning.core.quiz.QuizView
import com.drabeza.learning.core.quiz.QuizPresenter
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QuizFragment : BaseLegacyFragment<QuizPresenterContract>(), QuizView {

    companion object {
        /**
         * The argument keys written here must match the ones read in onActivityCreated. Because
         * they are fragment arguments, they are restored with the fragment after recreation.
         * lastSentResult may be null, and getParcelable then returns null for it later.
         */
        fun newInstance(
            quizJsonUrl: String,
            lessonName: String,
            assetId: String,
            shouldLoadFromLocal: Boolean,
            lastSentResult: QuizResult?,
            trackingParametersBundle: TrackingParametersBundle
        ): QuizFragment = with(QuizFragment()) {
            val bundle: Bundle = Bundle()
            bundle.putString("QUIZ_JSON_URL", quizJsonUrl)
            bundle.putString("LESSON_NAME", lessonName)
            bundle.putString("ASSET_ID", assetId)
            bundle.putParcelable("LAST_SENT_RESULT", lastSentResult)
            bundle.putBoolean("SHOULD_LOAD_FROM_LOCAL", shouldLoadFromLocal)
            bundle.putParcelable("TRACKING_PARAMETERS_BUNDLE", trackingParametersBundle)
            // Arguments are attached before the fragment is returned, so they are in place before
            // it is added.
            arguments = bundle
            this
        }
    }

    /**
     * One adapter lives as long as the fragment instance. showQuizContent attaches it to the list,
     * and most option-related view calls delegate to it.
     */
    private val adapter = OptionsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_quiz, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the view lookups that loadQuiz triggers
        // can rely on requireView. The call is skipped while presenter is null. refresh is taken
        // from the SHOULD_LOAD_FROM_LOCAL key, and getBoolean gives false when that key is
        // missing.
        presenter?.loadQuiz(
            jsonUrl = arguments?.getString("QUIZ_JSON_URL"),
            quizTitle = arguments?.getString("LESSON_NAME"),
            assetId = arguments?.getString("ASSET_ID"),
            savedProgress = arguments?.getParcelable("LAST_SENT_RESULT"),
            refresh = arguments?.getBoolean("SHOULD_LOAD_FROM_LOCAL"),
            trackingParametersBundle = arguments?.getParcelable("TRACKING_PARAMETERS_BUNDLE")
        )
    }

    override fun showRestartButton() {
        // The as cast throws if the host activity is not an AppCompatActivity. The title is set
        // only when an action bar exists.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.let { it.title = getString(StringResourceIds.title_quiz_finished) }
    }

    override fun highlightSelectedOption(optionIndex: Int, color: Int) {
        adapter.selectOption(optionIndex, color)
    }

    override fun hideLoading() {
        requireView().findViewById<View>(ViewIds.progress_alpha_layer).hide()
        requireView().findViewById<ProgressBar>(ViewIds.progress).hide()
    }

    /**
     * The layout manager is set before the adapter, and the click listener is installed each time
     * this runs. After that, control returns to the presenter through showScore.
     */
    override fun showQuizContent() {
        requireView().findViewById<RecyclerView>(ViewIds.quiz_list).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.quiz_list).adapter = adapter
        adapter.setListener(OptionSelectedListener(this))
        requireView().findViewById<RecyclerView>(ViewIds.quiz_list).isNestedScrollingEnabled = false
        presenter?.showScore()
    }

    /**
     * A nested class that keeps an explicit fragment reference and forwards the adapter position
     * and the Option unchanged.
     */
    private class OptionSelectedListener(private val fragment: QuizFragment) : OptionsAdapter.OnOptionClickListener {
        override fun onOptionClick(position: Int, option: Option) {
            fragment.presenter?.onOptionSelected(position, option)
        }
    }

    /**
     * Makes quiz_container visible; resetOptions hides the same container.
     */
    override fun hideResultsPanel() {
        requireView().findViewById<LinearLayout>(ViewIds.quiz_container).show()
    }

    override fun markCorrectOption(position: Int) {
        adapter.markCorrect(position)
    }

    override fun setProgress(progress: Int) {
        // Each call replaces the previous result, so the host receives the last progress value
        // when it finishes. The call does nothing once the fragment is detached from its activity.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("COURSE_PROGRESS_AFTER_QUIZ_ANSWERED", progress))
    }

    override fun showScore(rightAnswers: Int, wrongAnswers: Int) {
        // Each count is used twice: first to choose the plural form through getQuantityString,
        // then as the format argument. For example, 1 and 3 may select different plural forms of
        // the same resource.
        requireView().findViewById<TextView>(ViewIds.right_answers_label).text = String.format(resources.getQuantityString(StringIds.right_answers_text, rightAnswers), rightAnswers)
        requireView().findViewById<TextView>(ViewIds.wrong_answers_label).text = String.format(resources.getQuantityString(StringIds.wrong_answers_text, wrongAnswers), wrongAnswers)
    }

    override fun showProgressText(currentQuiz: String, quizCount: String) {
        (activity as AppCompatActivity).supportActionBar?.let {
            // The title resource is formatted with two string arguments, for example currentQuiz
            // "2" and quizCount "5".
            it.title = String.format(getString(StringResourceIds.title_quiz), currentQuiz, quizCount)
        }
    }

    override fun showQuestionOptions(question: String, options: List<Option>) {
        requireView().findViewById<TextView>(ViewIds.question).text = question
        adapter.setOptions(options)
    }

    override fun showTitle(lessonName: String?, isFromManager: Boolean) {
        // The custom message formats lessonName into it; otherwise a fixed default string is
        // shown.
        if (isFromManager) {
            requireView().findViewById<TextView>(ViewIds.finished_quiz_message).text = String.format(
                getString(StringResourceIds.finished_quiz_custom), lessonName)
        } else {
            requireView().findViewById<TextView>(ViewIds.finished_quiz_message).text = getString(StringResourceIds.finished_quiz_default)
        }
        // Each call installs a new listener, replacing the one set on the remake action before.
        requireView().findViewById<TextView>(ViewIds.remake_quiz_action).setOnClickListener(RemakeClickListener(this))
    }

    private class RemakeClickListener(private val fragment: QuizFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.presenter?.restartQuiz()
        }
    }

    /**
     * The getter reads screenName on each access, so declaring that field at the end of the class
     * does not matter to later callers.
     */
    override val analyticsScreenName: String get() = screenName

    override fun hideRestartButton() {
        // Shows toolbar_background_extension; resetProgress hides it again.
        requireView().findViewById<View>(ViewIds.toolbar_background_extension).show()
    }

    override fun showAnswerFeedback() {
        adapter.disableOptions()
    }

    override fun showLoadError() {
        Toast.makeText(activity, getString(StringResourceIds.quiz_error_loading), Toast.LENGTH_SHORT).show()
    }

    /**
     * Has no behaviour of its own. setListener on a view's animator replaces the listener for
     * later animations too, so passing this in disableOptions removes any ActionLabelHideListener
     * left behind by hideFeedback. Without that, the label would be hidden again when the show
     * animation ends.
     */
    private class ActionLabelShowListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) {

        }

        override fun onAnimationEnd(animator: Animator?) {

        }

        override fun onAnimationCancel(animator: Animator?) {

        }

        override fun onAnimationStart(animator: Animator?) {

        }

    }

    override fun enableOptions() {
        requireView().findViewById<TextView>(ViewIds.quiz_action_label).text = getString(StringResourceIds.confirm_answer)
        // Zeros mean no drawable on the left, top and bottom; only the right-hand icon is set.
        requireView().findViewById<TextView>(ViewIds.quiz_action_label).setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawables.white_check_action_selector, 0)
    }

    override fun disableOptions() {
        // The slide runs only when the label is not already visible, so repeated calls do not
        // restart it. The label is shown, moved down by quiz_action_label_height, and then
        // animated back to 0 over 200 ms with acceleration. For example, with a 56 px height it
        // starts 56 px below its resting place.
        if (requireView().findViewById<TextView>(ViewIds.quiz_action_label).visibility != View.VISIBLE) {
            requireView().findViewById<TextView>(ViewIds.quiz_action_label).show()
            requireView().findViewById<TextView>(ViewIds.quiz_action_label).translationY = resources.getDimension(DimenResources.quiz_action_label_height)
            requireView().findViewById<TextView>(ViewIds.quiz_action_label).animate()
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .setListener(ActionLabelShowListener())
                .start()
        }
    }

    override fun showNextButton() {
        requireView().findViewById<TextView>(ViewIds.quiz_action_label).text = getString(StringResourceIds.continue_answering)
        // Same label as enableOptions, with different text and a different right-hand icon.
        requireView().findViewById<TextView>(ViewIds.quiz_action_label).setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawables.white_next_arrow_action_selector, 0)
    }

    override fun hideEmptyState() {
        // A new ActionClickListener replaces any earlier one, so a click calls onNextClicked once.
        requireView().findViewById<TextView>(ViewIds.quiz_action_label).setOnClickListener(ActionClickListener(this))
    }

    private class ActionClickListener(private val fragment: QuizFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.presenter?.onNextClicked()
        }
    }

    override fun hideScorePanel() {
        requireView().findViewById<LinearLayout>(ViewIds.finished_quiz_card_root).hide()
    }

    override fun showLoading() {
        requireView().findViewById<View>(ViewIds.progress_alpha_layer).show()
        requireView().findViewById<ProgressBar>(ViewIds.progress).show()
    }

    override fun animateQuestionIn() {
        // Jumps the scroll view to the top without animation.
        requireView().findViewById<NestedScrollView>(ViewIds.quiz_scroll).scrollTo(0, 0)
    }

    override fun hideFeedback() {
        with(requireView()) {
            // Runs only when the label is visible. translationY is reset to 0 first, so the slide
            // always starts from the resting place and moves down by the label height. Inside
            // with, this is the View, so this@QuizFragment is needed to give
            // ActionLabelHideListener the fragment.
            if (findViewById<TextView>(ViewIds.quiz_action_label).visibility == View.VISIBLE) {
                findViewById<TextView>(ViewIds.quiz_action_label).translationY = 0f
                findViewById<TextView>(ViewIds.quiz_action_label).animate()
                        .translationY(resources.getDimension(DimenResources.quiz_action_label_height))
                        .setDuration(200)
                        .setInterpolator(AccelerateInterpolator())
                        .setListener(ActionLabelHideListener(this@QuizFragment))
                        .start()
            }
        }
    }

    override fun showQuestionContainer() {
        adapter.enableOptions()
    }

    override fun showAnswers(rightAnswers: Int, wrongAnswers: Int) {
        adapter.showAnswers(rightAnswers, wrongAnswers)
    }

    override fun showResultsPanel() {
        requireView().findViewById<LinearLayout>(ViewIds.finished_quiz_card_root).show()
    }

    override fun resetProgress() {
        requireView().findViewById<View>(ViewIds.toolbar_background_extension).hide()
    }

    override fun createPresenter(activity: FragmentActivity): QuizPresenterContract {
        // Both use cases are given Schedulers.io() for subscribing and the Android main-thread
        // scheduler for observing. The fetch repository receives the QuizListMapper object and a
        // DownloadHelperImpl built from the activity.
        return QuizPresenter(
            view = this,
            fetchQuizInteractor = FetchQuizUseCase(
                repository = QuizFetchDataRepository(
                    mapper = QuizListMapper,
                    downloadHelper = DownloadHelperImpl(activity)
                ),
                subscribeScheduler = Schedulers.io(),
                observeScheduler = AndroidSchedulers.mainThread()
            ),
            quizAnsweredInteractor = SendAnswerUseCase(
                repository = QuizAnsweredDataRepository(),
                subscribeScheduler = Schedulers.io(),
                observeScheduler = AndroidSchedulers.mainThread()
            )
        )
    }

    override fun resetOptions() {
        // Hides quiz_container, the same view that hideResultsPanel shows.
        requireView().findViewById<LinearLayout>(ViewIds.quiz_container).hide()
    }

    /**
     * Returned through analyticsScreenName.
     */
    private val screenName = "exercise"
}
