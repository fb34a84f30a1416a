package com.drabeza.learning.core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.drabeza.learning.core.username.presenter.AccountNameEmptyError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceNumbersTest {
    @Test
    fun pinnedNumberReadsTheStringItNames() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("create_account_empty_error", context.resources.getResourceEntryName(AccountNameEmptyError.errorResId))
        assertEquals("Enter your name", context.getString(AccountNameEmptyError.errorResId))
    }
}
