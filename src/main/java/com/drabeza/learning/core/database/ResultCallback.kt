/*
 * Callback with separate success and error notifications, neither carrying data.
 */
package com.drabeza.learning.core.database

interface ResultCallback {

    fun onSuccess()

    fun onError()
}
