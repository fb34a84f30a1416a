package standards.resources;

import com.drabeza.learning.core.R;

/**
 * Dimensions of the standards module.
 */
public final class DimenIds {

    public static final int com_drabeza_standards_dimen_actionbar_elevation = R.dimen.com_drabeza_standards_dimen_actionbar_elevation;

    private DimenIds() {
    }
}
