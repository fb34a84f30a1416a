/*
 * Data part of the user-name reply; me may be null.
 */
package com.drabeza.learning.core.data.fetchusername.model

data class DataFetchUserNameData(val me: DataFetchUserNameDataMe?)
