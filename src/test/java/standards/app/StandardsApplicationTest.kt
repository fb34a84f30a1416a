package standards.app

import io.fabric.sdk.android.Fabric
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandardsApplication::class)
class StandardsApplicationTest {

    @Test
    fun wrappersAreReadyAfterOnCreate() {
        val application = RuntimeEnvironment.getApplication() as StandardsApplication

        assertSame(application, StandardsApplication.getInstance())
        assertNotNull(application.kiwiWrapper)
        assertNotNull(application.mixpanelWrapper)
        assertNotNull(application.hockeyAppWrapper)
        assertTrue(application.kiwiWrapper.enabled)
        assertNotNull(application.kiwiSdk)
        assertTrue(Fabric.getKits().isNotEmpty())
    }
}
