/*
 * True when the device's API level is Android O (26) or above.
 */
package com.drabeza.learning.core.input

fun isOreoOrLater(): Boolean {
    return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
}
