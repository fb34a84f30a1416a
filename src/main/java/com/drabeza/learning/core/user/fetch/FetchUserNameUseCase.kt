/*
 * Fetches the current user's name on the IO scheduler and delivers it on the Android main thread.
 * If data, me or name is null, the result is an empty string rather than an error.
 */
package com.drabeza.learning.core.user.fetch

import com.drabeza.learning.core.data.fetchusername.model.DataFetchUserName
import com.drabeza.learning.core.user.repository.UserNameRepository
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FetchUserNameUseCase(private val repository: UserNameRepository) {

  fun fetchUserName(): Single<String> = repository.fetchUserName()
      .map { extractName(it) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

  private fun extractName(name: DataFetchUserName): String =
      name.data?.me?.name ?: ""
}
