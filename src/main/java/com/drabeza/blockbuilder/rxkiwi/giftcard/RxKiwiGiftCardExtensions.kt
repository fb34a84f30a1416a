/*
 * Lets a KiwiPurchaseGiftCard be wrapped as RxKiwiPurchaseGiftCard through createRxWrapper().
 */
package com.drabeza.blockbuilder.rxkiwi.giftcard

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.KiwiPurchaseGiftCard

fun KiwiPurchaseGiftCard.createRxWrapper() = RxKiwiPurchaseGiftCard(this)
