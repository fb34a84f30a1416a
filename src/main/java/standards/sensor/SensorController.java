/*
 * Lifecycle handler that listens to the accelerometer through a ShakeListener while the activity
 * is resumed, but only when HockeyApp is enabled. It also ties HockeyApp update registration to
 * create and pause, Kiwi sessions to start and stop, and a Mixpanel flush to destroy. Every
 * wrapper is read from StandardsSdk, so StandardsSdk.init must have run before any activity
 * reaches onCreate.
 */
package standards.sensor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import standards.app.StandardsSdk;
import standards.motion.SensorEventBase;

public class SensorController {

    private SensorManager sensorManager;

    private SensorEventBase listener;

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // When HockeyApp is disabled, sensorManager stays null, and pause and resume test that to
        // skip all sensor work.
        if (StandardsSdk.getHockeyApp().enabled) {
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            listener = new ShakeListener(this, activity);
        }

        // Runs even when disabled, because checkForUpdates makes its own enabled check.
        StandardsSdk.getHockeyApp().checkForUpdates(activity);
    }

    public void onActivityPause(Activity activity) {
        if (sensorManager != null) {
            // Paired with the registration in onActivityResume, so shake events arrive only
            // between resume and pause.
            sensorManager.unregisterListener(listener);
        }

        StandardsSdk.getHockeyApp().unregisterUpdates();
    }

    public void onActivityResume(Activity activity) {
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Registered again on every resume, because every pause removes the listener.
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onActivityStart(Activity activity) {
        StandardsSdk.getKiwi().startSession2(activity);
    }

    public void onActivityStop(Activity activity) {
        StandardsSdk.getKiwi().stopSession2(activity);
    }

    public void onActivityDestroy(Activity activity) {
        StandardsSdk.getMixpanel().flush();
    }

}
