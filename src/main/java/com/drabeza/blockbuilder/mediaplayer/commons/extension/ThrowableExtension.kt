/*
 * Walks this throwable and then its cause chain. At the first element that matches breakCondition
 * it calls onBreakAction once; if nothing matches, it calls onBreakActionNeverReached once after
 * the chain ends.
 */
package com.drabeza.blockbuilder.mediaplayer.commons.extension

fun Throwable.forEachExceptionCauseElement(
    breakCondition: (Throwable) -> Boolean,
    onBreakAction: () -> Unit,
    onBreakActionNeverReached: () -> Unit
) {
    var currentThrowable: Throwable? = this
    while (currentThrowable != null) {
        if(breakCondition.invoke(currentThrowable)) {
            onBreakAction.invoke()
            return
        }
        currentThrowable = currentThrowable.cause
    }
    onBreakActionNeverReached.invoke()
}
