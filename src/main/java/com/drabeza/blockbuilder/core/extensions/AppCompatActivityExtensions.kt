/*
 * Shortcuts that let an activity show short toasts and button-less alert dialogs, open a URL in an
 * external viewer, finish with a result code and start another activity by its type.
 */
package com.drabeza.blockbuilder.core.extensions

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

internal fun AppCompatActivity.showToast(@StringRes textResId: Int) =
    Toast.makeText(this, textResId, Toast.LENGTH_SHORT).show()

internal fun AppCompatActivity.showToast(text: CharSequence) =
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

internal fun AppCompatActivity.showAlertDialog(text: String) {
    AlertDialog.Builder(this)
        .apply { setMessage(text) }
        .create()
        .show()
}

internal fun AppCompatActivity.showAlertDialog(@StringRes textResId: Int) =
    showAlertDialog(getString(textResId))

internal fun AppCompatActivity.showAlertDialogWithTitle(title: String, text: String) {
    AlertDialog.Builder(this)
        .apply {
            setTitle(title)
            setMessage(text)
        }.create()
        .show()
}

/**
 * ACTION_VIEW lets the system pick a handler; if none exists, startActivity throws
 * ActivityNotFoundException.
 */
internal fun AppCompatActivity.navigateToBrowser(url: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

internal fun AppCompatActivity.finishWithResult(resultCode: Int) {
    // The result must be set before finish so that it reaches the calling activity.
    setResult(resultCode)
    finish()
}

internal fun AppCompatActivity.finishWithResult(resultCode: Int, data: Intent) {
    setResult(resultCode, data)
    finish()
}

/**
 * Declared inline with a reified T so that T::class.java resolves to the concrete type named at
 * each call site.
 */
internal inline fun <reified T> AppCompatActivity.navigateTo() {
    startActivity(Intent(this, T::class.java))
}
