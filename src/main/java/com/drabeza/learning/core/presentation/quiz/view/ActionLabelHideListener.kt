package com.drabeza.learning.core.presentation.quiz.view

import android.animation.Animator
import android.widget.TextView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.hide

class ActionLabelHideListener(private val fragment: QuizFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    /**
     * Animator reports end after a cancel too, so the label is hidden either way. If the
     * fragment's view is gone by then, there is no label left to hide.
     */
    override fun onAnimationEnd(animation: Animator?) {
        fragment.view?.findViewById<TextView>(ViewIds.quiz_action_label)
            ?.hide()
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
