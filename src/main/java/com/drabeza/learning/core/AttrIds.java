package com.drabeza.learning.core;

public final class AttrIds {

    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    public static final int abc_allow_stacked_button_bar = 0x7f040001;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f040002;

    public static final int debug_mode_enabled;

    public static final int feedback_back_transaction = 0x7f040004;

    public static final int mock_login_enabled = 0x7f040005;

    public static final int mock_subscription_enabled;

    public static final int mtrl_btn_textappearance_all_caps = 0x7f040007;

    static {
        debug_mode_enabled = 0x7f040003;
        mock_subscription_enabled = 0x7f040006;
    }

}
