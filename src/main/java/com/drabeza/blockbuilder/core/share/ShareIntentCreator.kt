/*
 * Builds a chooser intent that offers plain text to apps handling ACTION_SEND.
 */
package com.drabeza.blockbuilder.core.share

import android.content.Context
import android.content.Intent
import com.drabeza.blockbuilder.core.R

object ShareIntentCreator {

    fun createTextIntent(
        context: Context,
        shareText: String,
        dialogTitle: Int = R.string.share_default_dialog_title
    ): Intent {
        val sendIntent = Intent().setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, shareText)
            .setType(MimeType.TEXT_PLAIN)
        // Wrapping in createChooser makes the system show a picker titled from the dialogTitle
        // string resource.
        return Intent.createChooser(sendIntent, context.getString(dialogTitle))
    }

    private object MimeType {
        const val TEXT_PLAIN = "text/plain"
    }
}
