package standards.motion

import android.hardware.Sensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The shake rule behind the shake-to-feedback: past 2.7 g, at most once a second. */
@RunWith(RobolectricTestRunner::class)
class SensorEventBaseTest {

    @Test
    fun aHardShakeCountsOnceWithinASecondAndGravityAloneNever() {
        var shakes = 0
        val listener = object : SensorEventBase() {
            override fun onShake() { shakes++ }
        }
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        fun move(g: Float) = listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, g * 9.80665f)).build())

        move(1f)
        assertEquals(0, shakes)
        move(3f)
        move(3f)
        assertEquals(1, shakes)
    }
}
