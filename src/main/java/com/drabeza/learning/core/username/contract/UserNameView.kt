/*
 * Screen operations the name presenter calls to show the stored name, loading state, errors and
 * results, and to close.
 */
package com.drabeza.learning.core.username.contract

interface UserNameView {
    fun initialize()
    fun showName(name: String)
    fun showNameTaken()
    fun showNameAvailable()
    fun showNameSaved()
    fun showSaveError()
    fun showFetchError()
    fun showSaveSuccess()
    fun showErrorMessage(resId: Int)
    fun showLoading()
    fun hideLoading()
    fun close()
}
