/*
 * Base activity that forwards each lifecycle callback to a SensorController it owns. On create,
 * start and resume, the superclass method runs first and the controller second. On pause, stop and
 * destroy, the controller runs before the superclass, so its cleanup happens while the activity
 * has not yet moved to the later state.
 */
package standards.app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import standards.sensor.SensorController;

public class LifecycleActivity extends AppCompatActivity {

    /**
     * One controller per activity instance, holding that activity's sensor manager and shake
     * listener.
     */
    private SensorController lifecycle = new SensorController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        lifecycle.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        lifecycle.onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        lifecycle.onActivityResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        lifecycle.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        lifecycle.onActivityStop(this);
        super.onStop();
    }

}
