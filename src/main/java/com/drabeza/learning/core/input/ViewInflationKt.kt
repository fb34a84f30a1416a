/*
 * Inflates a layout with this ViewGroup as its parent, so the parent's layout params apply; by
 * default the view is not attached.
 */
package com.drabeza.learning.core.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
