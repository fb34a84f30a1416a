package standards.resources;

import com.drabeza.learning.core.R;

/**
 * Layouts of the standards module.
 */
public final class LayoutIds {

    public static final int activity_debug_info = R.layout.activity_debug_info;

    public static final int activity_webview = R.layout.activity_webview;

    public static final int standards_webview = R.layout.standards_webview;

    private LayoutIds() {
    }
}
