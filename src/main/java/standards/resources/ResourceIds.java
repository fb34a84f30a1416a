/*
 * Table of named int constants. Most are assigned where they are declared; eight are declared
 * blank and set in the static block at the end. Down the list, which is ordered by the names'
 * character codes, each value is larger than the one before, with gaps in places. The inline ones
 * are compile-time constants that javac copies into classes that read them. The blank ones are
 * read from this class at run time and cannot serve as switch case labels.
 */
package standards.resources;

public final class ResourceIds {

    /**
     * Smallest value in the table; wrap_content's 2131297271 at the end is the largest.
     */
    public static final int action0 = 2131296268;

    public static final int action_bar = 2131296269;

    public static final int action_bar_activity_content = 2131296270;

    public static final int action_bar_container = 2131296271;

    public static final int action_bar_root = 2131296272;

    public static final int action_bar_spinner = 2131296273;

    public static final int action_bar_subtitle = 2131296274;

    /**
     * Blank final; the static block sets 2131296275, between action_bar_subtitle's 2131296274 and
     * action_container's 2131296279.
     */
    public static final int action_bar_title;

    public static final int action_container = 2131296279;

    public static final int action_context_bar = 2131296280;

    public static final int action_divider = 2131296281;

    public static final int action_image = 2131296282;

    public static final int action_menu_divider = 2131296285;

    public static final int action_menu_presenter = 2131296286;

    public static final int action_mode_bar = 2131296287;

    public static final int action_mode_bar_stub = 2131296288;

    public static final int action_mode_close_button = 2131296289;

    public static final int action_text = 2131296291;

    public static final int actions = 2131296292;

    public static final int activity_chooser_view_content = 2131296293;

    public static final int add = 2131296302;

    public static final int adjust_height = 2131296303;

    public static final int adjust_width = 2131296304;

    public static final int alertTitle = 2131296305;

    public static final int all = 2131296306;

    public static final int always = 2131296309;

    public static final int async = 2131296312;

    public static final int auto = 2131296334;

    public static final int beginning = 2131296344;

    public static final int blocking = 2131296351;

    public static final int bottom = 2131296353;

    public static final int browser_actions_header_text = 2131296355;

    public static final int browser_actions_menu_item_icon = 2131296356;

    public static final int browser_actions_menu_item_text = 2131296357;

    public static final int browser_actions_menu_items = 2131296358;

    public static final int browser_actions_menu_view = 2131296359;

    public static final int button = 2131296368;

    public static final int buttonPanel = 2131296369;

    public static final int buttons_area = 2131296371;

    public static final int cancel_action = 2131296374;

    public static final int center = 2131296405;

    public static final int center_horizontal = 2131296409;

    public static final int center_vertical = 2131296410;

    public static final int checkbox = 2131296412;

    public static final int chronometer = 2131296439;

    /**
     * Blank final; the static block sets 2131296443, between chronometer's 2131296439 and
     * clip_horizontal's 2131296445.
     */
    public static final int clear_defaults;

    public static final int clip_horizontal = 2131296445;

    public static final int clip_vertical = 2131296446;

    public static final int collapseActionView = 2131296447;

    /**
     * The com_mixpanel_android names take the fourteen consecutive values 2131296458 through
     * 2131296471, with no gap.
     */
    public static final int com_mixpanel_android_activity_survey_id = 2131296458;

    public static final int com_mixpanel_android_button_exit = 2131296459;

    public static final int com_mixpanel_android_button_exit_wrapper = 2131296460;

    public static final int com_mixpanel_android_button_next = 2131296461;

    public static final int com_mixpanel_android_button_previous = 2131296462;

    public static final int com_mixpanel_android_multiple_choice_answer_text = 2131296463;

    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131296464;

    public static final int com_mixpanel_android_notification_button = 2131296465;

    public static final int com_mixpanel_android_notification_gradient = 2131296466;

    public static final int com_mixpanel_android_notification_image = 2131296467;

    public static final int com_mixpanel_android_notification_subtext = 2131296468;

    public static final int com_mixpanel_android_notification_title = 2131296469;

    public static final int com_mixpanel_android_progress_text = 2131296470;

    public static final int com_mixpanel_android_question_card_holder = 2131296471;

    /**
     * Blank final; the static block sets 2131296485, one below content's 2131296486.
     */
    public static final int container;

    public static final int content = 2131296486;

    public static final int contentPanel = 2131296487;

    public static final int custom = 2131296546;

    public static final int customPanel = 2131296547;

    public static final int dark = 2131296548;

    /**
     * Blank final; the static block sets 2131296550, between dark's 2131296548 and
     * decor_content_parent's 2131296551.
     */
    public static final int debug_info_text;

    public static final int decor_content_parent = 2131296551;

    public static final int default_activity_button = 2131296552;

    public static final int design_bottom_sheet = 2131296553;

    public static final int design_menu_item_action_area = 2131296554;

    public static final int design_menu_item_action_area_stub = 2131296555;

    public static final int design_menu_item_text = 2131296556;

    public static final int design_navigation_view = 2131296557;

    public static final int disableHome = 2131296560;

    public static final int edit_query = 2131296585;

    public static final int end = 2131296592;

    public static final int end_padder = 2131296593;

    public static final int enterAlways = 2131296594;

    public static final int enterAlwaysCollapsed = 2131296595;

    public static final int exitUntilCollapsed = 2131296597;

    public static final int expand_activities_button = 2131296639;

    public static final int expanded_menu = 2131296640;

    /**
     * The feedback_ names span 2131296643 to 2131296664. The only value in that range no name here
     * uses is 2131296651, between feedback_about_title and feedback_comment.
     */
    public static final int feedback_about_1 = 2131296643;

    public static final int feedback_about_2 = 2131296644;

    public static final int feedback_about_3 = 2131296645;

    public static final int feedback_about_4 = 2131296646;

    public static final int feedback_about_5 = 2131296647;

    public static final int feedback_about_divider = 2131296648;

    public static final int feedback_about_group = 2131296649;

    public static final int feedback_about_title = 2131296650;

    public static final int feedback_comment = 2131296652;

    public static final int feedback_comment_divider = 2131296653;

    public static final int feedback_email = 2131296654;

    public static final int feedback_recommend_1 = 2131296655;

    public static final int feedback_recommend_2 = 2131296656;

    public static final int feedback_recommend_3 = 2131296657;

    public static final int feedback_recommend_4 = 2131296658;

    public static final int feedback_recommend_5 = 2131296659;

    public static final int feedback_recommend_divider = 2131296660;

    public static final int feedback_recommend_group = 2131296661;

    public static final int feedback_recommend_title = 2131296662;

    public static final int feedback_send_button = 2131296663;

    public static final int feedback_talk_to_us_title = 2131296664;

    public static final int fill = 2131296665;

    public static final int fill_horizontal = 2131296666;

    public static final int fill_vertical = 2131296667;

    public static final int fixed = 2131296677;

    public static final int forever = 2131296681;

    /**
     * Blank final; the static block sets 2131296705, between forever's 2131296681 and
     * group_divider's 2131296709.
     */
    public static final int fullscreen_container;

    public static final int group_divider = 2131296709;

    public static final int home = 2131296719;

    public static final int homeAsUp = 2131296720;

    public static final int icon = 2131296721;

    public static final int icon_group = 2131296722;

    public static final int icon_only = 2131296723;

    public static final int ifRoom = 2131296724;

    public static final int image = 2131296725;

    public static final int info = 2131296731;

    public static final int input_email = 2131296735;

    public static final int input_name = 2131296774;

    public static final int input_password = 2131296777;

    public static final int italic = 2131296807;

    public static final int item_touch_helper_previous_elevation = 2131296867;

    public static final int left = 2131296871;

    public static final int light = 2131296879;

    public static final int line1 = 2131296882;

    public static final int line3 = 2131296883;

    public static final int listMode = 2131296884;

    public static final int list_item = 2131296885;

    public static final int media_actions = 2131296904;

    public static final int message = 2131296908;

    public static final int middle = 2131296911;

    public static final int mini = 2131296912;

    public static final int multiply = 2131296920;

    /**
     * myselector through myselector5 take six consecutive values, 2131296933 to 2131296938.
     */
    public static final int myselector = 2131296933;

    public static final int myselector1 = 2131296934;

    public static final int myselector2 = 2131296935;

    public static final int myselector3 = 2131296936;

    public static final int myselector4 = 2131296937;

    public static final int myselector5 = 2131296938;

    public static final int navigation_header_container = 2131296945;

    public static final int never = 2131296947;

    public static final int none = 2131296949;

    public static final int normal = 2131296950;

    public static final int notification_background = 2131296952;

    public static final int notification_main_column = 2131296953;

    public static final int notification_main_column_container = 2131296954;

    public static final int parallax = 2131296968;

    public static final int parentPanel = 2131296970;

    public static final int pin = 2131296975;

    public static final int progress_circular = 2131296995;

    public static final int progress_horizontal = 2131296996;

    public static final int radio = 2131297012;

    public static final int right = 2131297065;

    public static final int right_icon = 2131297068;

    public static final int right_side = 2131297069;

    public static final int screen = 2131297079;

    public static final int scroll = 2131297080;

    public static final int scrollIndicatorDown = 2131297081;

    public static final int scrollIndicatorUp = 2131297082;

    public static final int scrollView = 2131297083;

    public static final int scrollable = 2131297084;

    /**
     * The search_ names run from 2131297086 to 2131297101. 2131297090 to 2131297093, 2131297096
     * and 2131297099 are skipped.
     */
    public static final int search_badge = 2131297086;

    public static final int search_bar = 2131297087;

    public static final int search_button = 2131297088;

    public static final int search_close_btn = 2131297089;

    public static final int search_edit_frame = 2131297094;

    public static final int search_go_btn = 2131297095;

    public static final int search_mag_icon = 2131297097;

    public static final int search_plate = 2131297098;

    public static final int search_src_text = 2131297100;

    public static final int search_voice_btn = 2131297101;

    public static final int select_dialog_listview = 2131297123;

    /**
     * Blank final; the static block sets 2131297129, between select_dialog_listview's 2131297123
     * and settings' 2131297131.
     */
    public static final int send_email;

    public static final int settings = 2131297131;

    public static final int shortcut = 2131297132;

    public static final int showCustom = 2131297133;

    public static final int showHome = 2131297134;

    public static final int showTitle = 2131297135;

    public static final int snackbar_action = 2131297145;

    public static final int snackbar_text = 2131297146;

    public static final int snap = 2131297147;

    public static final int spacer = 2131297149;

    public static final int spamWarningText = 2131297150;

    public static final int split_action_bar = 2131297152;

    public static final int src_atop = 2131297155;

    public static final int src_in = 2131297156;

    public static final int src_over = 2131297157;

    public static final int standard = 2131297158;

    /**
     * Blank final; together with standards_faq_webview it gets 2131297159 and 2131297160, which
     * fill the gap between standard's 2131297158 and start's 2131297161.
     */
    public static final int standards_faq_progress;

    public static final int standards_faq_webview;

    public static final int start = 2131297161;

    public static final int status_bar_latest_event_content = 2131297162;

    public static final int submenuarrow = 2131297166;

    public static final int submit_area = 2131297167;

    public static final int tabMode = 2131297195;

    public static final int tag_transition_group = 2131297196;

    public static final int tag_unhandled_key_event_manager = 2131297197;

    public static final int tag_unhandled_key_listeners = 2131297198;

    public static final int text = 2131297203;

    public static final int text2 = 2131297204;

    public static final int textSpacerNoButtons = 2131297205;

    public static final int textSpacerNoTitle = 2131297206;

    public static final int text_input_password_toggle = 2131297210;

    public static final int time = 2131297215;

    public static final int title = 2131297216;

    public static final int titleDividerNoCustom = 2131297217;

    public static final int title_template = 2131297218;

    public static final int toolbar = 2131297222;

    public static final int top = 2131297224;

    public static final int topPanel = 2131297225;

    public static final int touch_outside = 2131297226;

    public static final int uniform = 2131297239;

    public static final int up = 2131297242;

    public static final int useLogo = 2131297243;

    public static final int view_offset_helper = 2131297260;

    public static final int wide = 2131297266;

    public static final int withText = 2131297267;

    public static final int wrap_content = 2131297271;

    static {
        // Each blank final above must be assigned exactly once here, or the class does not
        // compile. Adding a blank name without a matching line here, or assigning one twice, is a
        // compile error.
        action_bar_title = 2131296275;
        clear_defaults = 2131296443;
        container = 2131296485;
        debug_info_text = 2131296550;
        fullscreen_container = 2131296705;
        send_email = 2131297129;
        standards_faq_progress = 2131297159;
        standards_faq_webview = 2131297160;
    }

}
