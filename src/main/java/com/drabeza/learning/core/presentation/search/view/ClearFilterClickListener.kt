/*
 * On click, reports onSearchError to the dialog's listener; nothing happens when the dialog has no
 * listener.
 */
package com.drabeza.learning.core.presentation.search.view

import android.view.View

internal class ClearFilterClickListener(private val dialog: SearchFilterDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.onSearchError()
    }
}
