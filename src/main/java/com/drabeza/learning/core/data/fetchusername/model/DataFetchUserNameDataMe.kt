/*
 * The current user's record, holding only a non-null name.
 */
package com.drabeza.learning.core.data.fetchusername.model

data class DataFetchUserNameDataMe(val name: String) {
}
