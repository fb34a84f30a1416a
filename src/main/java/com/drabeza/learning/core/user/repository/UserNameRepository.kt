/*
 * Source of the raw user-name payload, delivered once as a Single.
 */
package com.drabeza.learning.core.user.repository

import com.drabeza.learning.core.data.fetchusername.model.DataFetchUserName
import rx.Single

interface UserNameRepository {

    fun fetchUserName(): Single<DataFetchUserName>
}
