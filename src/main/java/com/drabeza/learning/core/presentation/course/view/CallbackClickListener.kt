/*
 * Wraps a no-argument lambda as a View click listener, running it on each click.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View

internal class CallbackClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke()
    }
}
