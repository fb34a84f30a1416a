package kiwi.internal

import android.app.Application
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.util.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** HandlerChain's order: the id the session holds wins over the later links, and is kept locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandlerChainTest {
    @Test
    fun sessionUserIdWinsOverInstallIdAndIsStoredLocally() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences("kiwi_local_preferences", 0)
        preferences.edit()
            .putString("USER_INFO", JsonUtils.writeValueAsString(UserInfo().apply { userId = "session-user" }))
            .putString("APP_INSTALL_ID", "install-1")
            .commit()

        assertEquals("session-user", LocalStorage(app).userIdAsync.get(2, TimeUnit.SECONDS))
        assertEquals("session-user", preferences.getString("USER_ID", null))
    }
}
