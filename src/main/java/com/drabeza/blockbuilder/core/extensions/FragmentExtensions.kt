/*
 * Fragment versions of the activity shortcuts: alert dialogs, opening a URL and hiding the soft
 * keyboard. The dialog helpers that take text and the keyboard helper do nothing when the fragment
 * has no context or activity.
 */
package com.drabeza.blockbuilder.core.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Without a context, as when the fragment is detached, nothing is shown and the result is null.
 */
internal fun Fragment.showAlertDialog(text: String) =
    context?.let {
        AlertDialog.Builder(it)
            .apply { setMessage(text) }
            .create()
            .show()
    }

internal fun Fragment.navigateToBrowser(url: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

internal fun Fragment.showAlertDialog(@StringRes textResId: Int) {
    // getString needs an attached fragment and throws IllegalStateException otherwise, unlike the
    // String overload, which just skips the dialog.
    showAlertDialog(getString(textResId))
}

internal fun Fragment.showAlertDialogWithTitle(title: String, text: String) =
    context?.let {
        AlertDialog.Builder(it)
            .apply {
                setTitle(title)
                setMessage(text)
            }.create()
            .show()
    }

internal fun Fragment.hideKeyboard() {
    // Does nothing if there is no activity or no focused view, since the keyboard is hidden
    // through the focused view's window token.
    activity?.let { activity ->
        activity.currentFocus?.let { currentFocus ->
            val inputManager: InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }
}
