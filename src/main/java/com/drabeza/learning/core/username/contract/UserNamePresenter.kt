/*
 * Actions the user-name screen sends: format checks, saving and availability display.
 */
package com.drabeza.learning.core.username.contract

import com.drabeza.learning.core.view.Presenter

interface UserNamePresenter : Presenter {
    fun validateName(name: String)
    fun saveName(name: String)
    fun checkName(name: String)
}
