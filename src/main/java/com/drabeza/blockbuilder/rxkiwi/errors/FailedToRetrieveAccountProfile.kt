/*
 * Error type signalling that an account profile could not be retrieved.
 */
package com.drabeza.blockbuilder.rxkiwi.errors

class FailedToRetrieveAccountProfile : Throwable() {
}
