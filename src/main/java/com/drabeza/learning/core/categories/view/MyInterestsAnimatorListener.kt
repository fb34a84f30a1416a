package com.drabeza.learning.core.categories.view

import android.animation.Animator
import android.widget.TextView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.hide

class MyInterestsAnimatorListener(private val fragment: MyInterestsFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator?) {
        // Does nothing if the fragment's view no longer exists when the animation ends. The action text
        // stays hidden afterwards.
        this.fragment.view?.findViewById<TextView>(ViewIds.my_interests_action)?.hide()
    }

    override fun onAnimationCancel(animator: Animator?) {}
    override fun onAnimationRepeat(animator: Animator?) {}
    override fun onAnimationStart(animator: Animator?) {}
}
