/*
 * Takes the "learningUserData" entry from a map of string maps and returns null when that key is
 * absent.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.screen.presenter

import rx.functions.Func1

internal object LearningUserDataMapper : Func1<Map<String, Map<String, String>>, Map<String, String>?> {
    override fun call(map: Map<String, Map<String, String>>): Map<String, String>? {
        return map["learningUserData"]
    }
}
