package com.drabeza.blockbuilder.push.sdk.handler

/**
 * A push notification that posts itself on perform.
 */
interface PushNotifier : PushAction
