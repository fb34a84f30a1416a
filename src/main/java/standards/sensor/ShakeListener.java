package standards.sensor;

import android.app.Activity;

import standards.app.StandardsSdk;
import standards.motion.SensorEventBase;

/**
 * Accelerometer listener for SensorController that opens the HockeyApp feedback screen for its
 * activity each time SensorEventBase reports a shake. showFeedback does nothing while HockeyApp is
 * disabled.
 */
class ShakeListener extends SensorEventBase {

    final SensorController owner;

    final Activity activity;

    ShakeListener(SensorController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onShake() {
        StandardsSdk.getHockeyApp().showFeedback(activity);
    }

}
