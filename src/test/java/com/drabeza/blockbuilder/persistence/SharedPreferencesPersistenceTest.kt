package com.drabeza.blockbuilder.persistence

import android.app.Application
import com.drabeza.blockbuilder.persistence.data.SharedPreferencesPersistenceModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesPersistenceTest {

    data class Profile(val name: String) : BasePersistenceModel()

    @Test
    fun storedValuesAreReadBack() {
        val module = SharedPreferencesPersistenceModule(RuntimeEnvironment.getApplication())

        module.setValue("appsflyer_id", "af-1")
        module.setValue("launches", 3)
        module.setValue("profile", Profile("Ana"))

        val reopened = SharedPreferencesPersistenceModule(RuntimeEnvironment.getApplication())
        assertEquals("af-1", reopened.getStringValue("appsflyer_id"))
        assertEquals(3, reopened.getIntValue("launches"))
        assertEquals(Profile("Ana"), reopened.getValue("profile", Profile::class))
    }
}
