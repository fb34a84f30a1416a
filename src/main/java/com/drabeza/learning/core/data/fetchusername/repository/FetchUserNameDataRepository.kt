/*
 * Fetches the current user's name by sending FetchUserNameQuery through a learning-server API
 * client and returning the typed reply as a Single.
 */
package com.drabeza.learning.core.data.fetchusername.repository

import com.drabeza.learning.core.data.base.remote.LearningServerAPI
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.fetchusername.model.DataFetchUserName
import com.drabeza.learning.core.data.fetchusername.query.FetchUserNameQuery
import com.drabeza.learning.core.user.repository.UserNameRepository
import rx.Single

class FetchUserNameDataRepository : UserNameRepository {

    /**
     * Built on first use, then reused for every later fetch by this instance.
     */
    private val learningServerApi: LearningServerAPI by lazy {
        LearningServerAPIBuilder().build()
    }

    override fun fetchUserName(): Single<DataFetchUserName> {
        return learningServerApi.queryUserName(FetchUserNameQuery())
    }
}
