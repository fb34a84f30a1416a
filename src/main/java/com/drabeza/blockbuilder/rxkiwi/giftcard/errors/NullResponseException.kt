package com.drabeza.blockbuilder.rxkiwi.giftcard.errors

class NullResponseException : Exception("Gift card redemption gave no response")
