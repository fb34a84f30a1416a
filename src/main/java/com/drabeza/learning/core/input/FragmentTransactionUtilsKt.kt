/*
 * Builds and commits single-step fragment transactions on a FragmentManager: remove, add, replace
 * and animated replace. Each function starts a fresh transaction and commits it at once, so the
 * change is scheduled rather than applied in place. The add and replace variants return commit()'s
 * result and default the tag to the fragment's simple class name.
 */
package com.drabeza.learning.core.input

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.removeAndCommitTransaction(fragment: Fragment, commitAllowingStateLoss: Boolean) {
    val transaction = beginTransaction().remove(fragment)
    // Plain commit throws if the manager's state has already been saved, so only the
    // allowing-state-loss path is usable after that point.
    when {
        !commitAllowingStateLoss -> transaction.commit()
        commitAllowingStateLoss -> transaction.commitAllowingStateLoss()
    }
}

fun FragmentManager.addAndCommitTransaction(@IdRes containerViewId: Int, fragment: Fragment, tag: String = fragment.javaClass.simpleName): Int {
    return beginTransaction().add(containerViewId, fragment, tag).commit()
}

fun FragmentManager.replaceAndCommitTransaction(@IdRes containerViewId: Int, fragment: Fragment, tag: String = fragment.javaClass.simpleName): Int {
    return beginTransaction().replace(containerViewId, fragment, tag).commit()
}

fun FragmentManager.animateReplaceAndCommitTransaction(@IdRes containerViewId: Int,
                                                       fragment: Fragment,
                                                       @AnimRes enterAnim: Int,
                                                       @AnimRes exitAnim: Int,
                                                       tag: String = fragment.javaClass.simpleName): Int {
    val transaction: FragmentTransaction = beginTransaction()
    // Animations must be set before replace because they apply only to operations added after this
    // call.
    transaction.setCustomAnimations(enterAnim, exitAnim)
    transaction.replace(containerViewId, fragment, tag)
    return transaction.commit()
}
