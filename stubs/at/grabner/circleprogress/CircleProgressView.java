// Stand-in for CircleProgressView (at.grabner:CircleProgressView, not served): a View that keeps the value the app sets.
package at.grabner.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;

    public CircleProgressView(Context context) { super(context); }
    public CircleProgressView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getValue() { return value; }
}
