package kiwi.internal

import com.drabeza.kiwi.sdk.api.model.ScenarioParameters
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scenario a feature gets: GLOBAL with the feature's entry laid over it, the catalog untouched. */
class UserSessionScenarioTest {
    private fun scenario(vararg parameters: Pair<String, String>) = SpecificScenario().apply {
        setParameters(ScenarioParameters().apply { putAll(parameters) })
    }

    @Test
    fun featureValuesWinOverGlobalOnes() {
        val catalog = ScenarioCatalog().apply {
            put("GLOBAL", scenario("color" to "blue", "level" to "1"))
            put("quiz", scenario("level" to "3"))
        }

        val built = UserSession.buildScenario("quiz", catalog, 7L)

        assertEquals(mapOf("color" to "blue", "level" to "3"), built.parameters)
        assertEquals(7L, built.scenarioId)
        assertEquals("1", catalog["GLOBAL"]!!.parameters["level"])
    }

    @Test
    fun noCatalogGivesAnEmptyScenarioWithIdZero() {
        assertEquals(0L, UserSession.buildScenario("quiz", null, 7L).scenarioId)
    }
}
