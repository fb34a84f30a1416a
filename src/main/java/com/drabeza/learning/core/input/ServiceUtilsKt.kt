/*
 * Scans the services ActivityManager reports as running and matches the given class by its fully
 * qualified name.
 */
package com.drabeza.learning.core.input

import android.app.ActivityManager

fun <T> ActivityManager.isServiceRunning(serviceClass: Class<T>): Boolean {
    val runningServices = getRunningServices(Integer.MAX_VALUE)
    runningServices?.forEach {
        if (serviceClass.name == it.service.className) {
            return true
        }
    }
    return false
}
