package com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard

/**
 * The gift card stage ended because no user is signed in.
 */
class UserNotLoggedException : Throwable("To redeem a gift card the user needs to be logged in.")
