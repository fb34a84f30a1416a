/*
 * Provides a base for one step of a flow. On attach it looks up a StageStateChangedListener and
 * reports Loading, Canceled, Error or Finished states to it through notifyStateChanged. It
 * inflates the layout named by getLayoutResId and adds helpers for error messages, temporary
 * orientation locks, dp conversion and hiding the keyboard. The listener is held only between
 * onAttach and onDetach, so states sent outside that window are logged and dropped.
 */
package com.drabeza.blockbuilder.flow

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.drabeza.blockbuilder.core.extensions.showErrorMessage
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

abstract class StageFragment : TrackingFragment() {

    protected fun notifyIdleState() {
        notifyStateChanged(StageState.Loading)
    }

    protected fun notifyCanceledState() {
        notifyStateChanged(StageState.Canceled)
    }

    protected fun notifyLoadingState() {
        notifyStateChanged(StageState.Loading)
    }

    protected fun notifyErrorState(throwable: Throwable) {
        notifyStateChanged(StageState.Error(throwable))
    }

    protected fun notifyFinishedState(data: Intent? = null) {
        notifyStateChanged(StageState.Finished(data))
    }

    fun displayErrorWithMessage(message: String) {
        view?.let {
            it.showErrorMessage(message)
        }
    }

    /**
     * Locks portrait, then after the timeout (5000 ms by default) hands rotation back to the
     * sensor. The no-argument Handler binds to the calling thread's Looper, so call this on the
     * main thread. If the fragment is detached by then, activity is null and the reset does
     * nothing.
     */
    protected fun forcePortraitOrientation(timeout: Long = OrientationTimeout.DEFAULT_TIMEOUT_IN_MILLIS) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Handler().postDelayed(
            {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }, timeout
        )
    }

    protected fun forceLandscapeOrientation(timeout: Long = OrientationTimeout.DEFAULT_TIMEOUT_IN_MILLIS) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Handler().postDelayed(
            {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }, timeout
        )
    }

    /**
     * A missing listener only produces a warning; the safe call then discards the state.
     */
    protected fun notifyStateChanged(stageState: StageState) {
        if (stateChangedListener == null) {
            BlockBuilderLogger.w(LOG_TAG, MESSAGE_NO_LISTENER_ATTACHED)
        }

        stateChangedListener?.onStageStateChanged(stageState)
    }

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var stateChangedListener: StageStateChangedListener? = null

    abstract fun getLayoutResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutResId(), container, false)

    /**
     * Converts dp to pixels with the system display density, adding 0.5 so truncation rounds. For
     * example, 10f at density 2.75 gives 27.5 + 0.5 = 28.
     */
    protected fun Float.getDp(): Int {
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Does nothing when there is no activity or no view in the activity holds focus.
     */
    fun hideKeyboard() {
        activity?.let { activity ->
            val view = activity.currentFocus ?: return@let
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Closed set of outcomes sent to the listener; only Error and Finished carry data.
     */
    sealed class StageState {
        object Canceled : StageState()
        object Loading : StageState()
        class Error(val throwable: Throwable) : StageState()
        class Finished(val data: Intent? = null) : StageState()
    }

    object Navigation {
        const val NEXT_SCREEN = "NEXT_SCREEN"
    }

    /**
     * The first match wins: parent fragment, then grandparent fragment, then host activity. A
     * stage nested two levels deep therefore reports to the nearest listening ancestor. If none
     * matches, the listener is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        when {
            parentFragment is StageStateChangedListener -> parentFragment as StageStateChangedListener
            parentFragment?.parentFragment is StageStateChangedListener -> parentFragment?.parentFragment as StageStateChangedListener
            context is StageStateChangedListener -> context as StageStateChangedListener
            else -> {
                BlockBuilderLogger.w(LOG_TAG, MESSAGE_NO_LISTENER_ATTACHED)
                null
            }
        }.also {
            stateChangedListener = it
        }
    }

    override fun onDetach() {
        super.onDetach()
        stateChangedListener = null
    }

    interface StageStateChangedListener {
        fun onStageStateChanged(newState: StageState)
    }

    companion object {
        private val LOG_TAG by lazy { this.javaClass.simpleName }

        private const val MESSAGE_NO_LISTENER_ATTACHED: String =
            "It seems that you are trying to use a StageFragment without making its parent" +
                    " implement StageStateChangedListener. If you care about the result of this Stage, please do so."
    }

    private object OrientationTimeout {
        const val DEFAULT_TIMEOUT_IN_MILLIS = 5000L
    }
}
