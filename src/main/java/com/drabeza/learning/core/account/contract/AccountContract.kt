package com.drabeza.learning.core.account.contract

/**
 * Empty marker interface; implementing it adds no members or behaviour.
 */
interface AccountContract
