/*
 * Forwards billing log calls to the Android debug log at debug level, passing the throwable along
 * so its stack trace is printed with the message.
 */
package com.drabeza.blockbuilder.billing.logger.adapter

import android.util.Log

import com.drabeza.blockbuilder.billing.logger.BillingLogger

class AndroidDebugBillingLoggerAdapter : BillingLogger.Adapter {

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        Log.d(tag, message, exception)
    }
}
