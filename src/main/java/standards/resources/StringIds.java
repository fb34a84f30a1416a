package standards.resources;

import com.drabeza.learning.core.R;

/**
 * String resources of the standards module.
 */
public final class StringIds {

    public static final int com_drabeza_standards_cfg_git_sha = R.string.com_drabeza_standards_cfg_git_sha;

    public static final int com_drabeza_standards_cfg_hockeyapp_id = R.string.com_drabeza_standards_cfg_hockeyapp_id;

    public static final int com_drabeza_standards_cfg_kiwi_application_key = R.string.com_drabeza_standards_cfg_kiwi_application_key;

    public static final int com_drabeza_standards_cfg_mixpanel_token = R.string.com_drabeza_standards_cfg_mixpanel_token;

    public static final int copied_text = R.string.copied_text;

    public static final int defaults_cleared = R.string.defaults_cleared;

    private StringIds() {
    }
}
