package com.drabeza.blockbuilder.rxkiwi.errors

class FailedToRetrieveSharedSettings : Throwable()
