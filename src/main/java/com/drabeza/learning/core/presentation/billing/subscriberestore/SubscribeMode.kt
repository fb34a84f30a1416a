/*
 * Two-value screen mode, with boolean shortcuts used to put it into an Intent.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore

enum class SubscribeMode {
    SUBSCRIBE,
    RESTORE;

    val isSubscribe get() = this == SUBSCRIBE
    val isRestore get() = this == RESTORE
}
