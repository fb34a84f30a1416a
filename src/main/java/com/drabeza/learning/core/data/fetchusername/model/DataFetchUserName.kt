/*
 * Top-level reply to the user-name query; data may be null.
 */
package com.drabeza.learning.core.data.fetchusername.model

data class DataFetchUserName(val data: DataFetchUserNameData?)
