/*
 * Offers an infix inverse of equals and a TAG taken from the simple class name.
 */
package com.drabeza.learning.core.input

infix fun Any.notEqualTo(other: Any?): Boolean {
    return !this.equals(other)
}

val Any.TAG: String
    get() = this.javaClass.simpleName
