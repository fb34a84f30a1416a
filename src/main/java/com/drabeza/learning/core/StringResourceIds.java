/*
 * Maps string resource names to int identifiers through public static final fields and declares no
 * methods. Most fields carry a literal initializer, so they are compile-time constants that javac
 * copies into every class that reads them. The rest are declared blank and receive their values
 * once, in the static block at the end, when this class is initialized. At run time both kinds
 * read the same way. Only the inline kind can appear where Java demands a constant expression,
 * such as a switch case label or an annotation element value.
 */
package com.drabeza.learning.core;

// Identifiers of the app's string resources.
public final class StringResourceIds {

	/**
	 * This and the four cfg_ fields after it store ints only. Whatever the configured resource
	 * holds stays with the resources, and callers must resolve the id to obtain it. Each is an
	 * inline constant, so the literal 2131820717 is copied into any class that reads this field at
	 * the time that class is compiled.
	 */
	public final static int com_drabeza_standards_cfg_git_sha = 2131820717;

	public final static int com_drabeza_standards_cfg_hockeyapp_id = 2131820718;

	public final static int com_drabeza_standards_cfg_kiwi_application_key = 2131820719;

	public final static int com_drabeza_standards_cfg_kiwi_backup_api_key = 2131820720;

	public final static int com_drabeza_standards_cfg_mixpanel_token = 2131820721;

	/**
	 * The com_drabeza_standards_strings_ prefix is part of each identifier. Referring code must
	 * spell it in full, since Java offers no package-style shortening for field names.
	 */
	public final static int com_drabeza_standards_strings_faq = 2131820722;

	public final static int com_drabeza_standards_strings_feedback = 2131820723;

	public final static int com_drabeza_standards_strings_info_debug = 2131820724;

	public final static int com_drabeza_standards_strings_info_scheme = 2131820725;

	/**
	 * Declared without an initializer, so this is a blank final that the static block must assign
	 * exactly once. Javac rejects the class if that assignment is removed or duplicated. Because
	 * it is not a constant variable, readers load 2131820595 from this class at run time instead
	 * of having the number inlined.
	 */
	public final static int analytics_tracking_id;

	/**
	 * Gets 2131820908 from the static block, not here. Like every field in this class it is
	 * nonzero, so a test against 0 never matches it.
	 */
	public final static int empty;

	/**
	 * Blank final, assigned in the static block. Since it is not a constant expression, it cannot
	 * serve as a case label in a switch over ids, unlike the inline cancel just below.
	 */
	public final static int ddi;

	/**
	 * Inline constant: each caller compiled against this class holds its own copy of 2131820650. A
	 * changed value here reaches only callers that are recompiled.
	 */
	public final static int cancel = 2131820650;

	public final static int about = 2131820583;

	/**
	 * Declaration order does not follow numeric order. policy_privacy is 2131821136, the next
	 * field terms_of_use is 2131821263, and the earlier about is 2131820583.
	 * Class.getDeclaredFields also returns fields in no particular order, so neither position nor
	 * reflection order says anything about the values.
	 */
	public final static int policy_privacy = 2131821136;

	public final static int terms_of_use = 2131821263;

	public final static int feedback = 2131820956;

	public final static int email_sent = 2131820907;

	/**
	 * search_menu_title is 2131821210, apart from the search_dialog_ fields below, which hold
	 * 2131821199 through 2131821203. Nothing in the class groups them, so each must be referenced
	 * by its own name.
	 */
	public final static int search_menu_title = 2131821210;

	public final static int search_dialog_filter_type = 2131821203;

	public final static int search_dialog_filter_title = 2131821202;

	public final static int search_dialog_filter_tags = 2131821201;

	public final static int clear = 2131820703;

	public final static int search_dialog_action = 2131821199;

	public final static int search_dialog_cancel = 2131821200;

	/**
	 * The 18 common_ fields from here through common_signin_button_text_long hold consecutive
	 * values, 2131820760 up to 2131820777, in declaration order. Java ties these literals together
	 * in no way, so any code that derives one from another by offset depends on the run staying
	 * unbroken.
	 */
	public final static int common_google_play_services_enable_button = 2131820760;

	public final static int common_google_play_services_enable_text = 2131820761;

	public final static int common_google_play_services_enable_title = 2131820762;

	public final static int common_google_play_services_install_button = 2131820763;

	public final static int common_google_play_services_install_text = 2131820764;

	public final static int common_google_play_services_install_title = 2131820765;

	public final static int common_google_play_services_notification_channel_name = 2131820766;

	public final static int common_google_play_services_notification_ticker = 2131820767;

	public final static int common_google_play_services_unknown_issue = 2131820768;

	public final static int common_google_play_services_unsupported_text = 2131820769;

	public final static int common_google_play_services_update_button = 2131820770;

	public final static int common_google_play_services_update_text = 2131820771;

	public final static int common_google_play_services_update_title = 2131820772;

	public final static int common_google_play_services_updating_text = 2131820773;

	public final static int common_google_play_services_wear_update_text = 2131820774;

	public final static int common_open_on_phone = 2131820775;

	public final static int common_signin_button_text = 2131820776;

	public final static int common_signin_button_text_long = 2131820777;

	/**
	 * Inline int like its neighbours. Reading it from another class does not trigger this class's
	 * static block, because a reference to a constant variable is resolved when the reading class
	 * is compiled.
	 */
	public final static int appbar_scrolling_view_behavior = 2131820599;

	public final static int bottom_sheet_behavior = 2131820645;

	public final static int character_counter_pattern = 2131820660;

	public final static int character_counter_content_description = 2131820659;

	public final static int hide_bottom_view_on_scroll_behavior = 2131821009;

	public final static int fab_transformation_sheet_behavior = 2131820951;

	public final static int fab_transformation_scrim_behavior = 2131820950;

	public final static int password_toggle_content_description = 2131821123;

	public final static int mtrl_chip_close_icon_content_description = 2131821100;

	/**
	 * Unlike the inline fields, reading this one initializes the class first. The static block
	 * therefore has run, and the field holds 2131820705, by the time any caller sees it.
	 */
	public final static int clear_content_course_successfully_deleted;

	public final static int billing_msisdn = 2131820631;

	public final static int billing_price = 2131820636;

	public final static int billing_you_are_a_subscriber = 2131820640;

	public final static int download = 2131820885;

	public final static int clear_defaults = 2131820709;

	public final static int clear_offline_content = 2131820710;

	public final static int release_all_content = 2131821175;

	public final static int clear_all = 2131820704;

	public final static int do_you_want_to_clear_all = 2131820883;

	public final static int use_mobile_data_to_download = 2131821296;

	public final static int enable_notifications = 2131820910;

	/**
	 * One of the blank finals filled in by the static block. If this declaration ever gains an
	 * initializer, the matching assignment below must go too, because Java forbids assigning a
	 * final field twice.
	 */
	public final static int billing_google_play_error_while_restoring;

	public final static int restore_subscribed_by_sms = 2131821186;

	/**
	 * Blank final, 2131821232 after initialization. The neighbouring showcase_restore_ fields
	 * further down are mostly inline, so the shared prefix does not mean they are the same kind of
	 * constant.
	 */
	public final static int showcase_restore_restoring_subscription;

	/**
	 * Only the int id is stored, assigned in the static block. The text for it lives in the
	 * resource it names, not in this class.
	 */
	public final static int settings_version;

	public final static int restore_with_google_play = 2131821190;

	public final static int restore_with_sms = 2131821191;

	/**
	 * restore_with_carrier_will_send_code, _subscribed_by_sms and _send_code hold 2131821189,
	 * 2131821188 and 2131821187. They are declared here in the reverse of that numeric order,
	 * between restore_with_sms at 2131821191 and the end of the group.
	 */
	public final static int restore_with_carrier_will_send_code = 2131821189;

	public final static int restore_with_carrier_subscribed_by_sms = 2131821188;

	public final static int restore_with_carrier_send_code = 2131821187;

	public final static int course_downloading_classes = 2131820803;

	public final static int course_loading_download = 2131820818;

	public final static int course_cancel_download = 2131820786;

	public final static int course_completed_download = 2131820791;

	/**
	 * course_download_dialog_title, _confirm and _cancel are 2131820796, 2131820795 and
	 * 2131820794. They are three separate inline constants with no link beyond their names and
	 * adjacent values.
	 */
	public final static int course_download_dialog_title = 2131820796;

	public final static int course_download_dialog_confirm = 2131820795;

	public final static int course_download_dialog_cancel = 2131820794;

	public final static int account_settings_stage_title = 2131820587;

	public final static int account_settings_my_info_title = 2131820585;

	public final static int title_docs = 2131821270;

	/**
	 * Blank final, set to 2131821292 in the static block. It cannot be used as an annotation value
	 * or case label.
	 */
	public final static int txt_cancel_account;

	/**
	 * The five media_player_ ids span 2131821084 to 2131821088 but are declared out of numeric
	 * order. media_player_general_error, second here, holds the highest value, 2131821088.
	 */
	public final static int media_player_error_file_not_found = 2131821084;

	public final static int media_player_general_error = 2131821088;

	public final static int media_player_error_network = 2131821086;

	public final static int media_player_error_permission_denied = 2131821087;

	public final static int media_player_error_input_format = 2131821085;

	public final static int need_to_accept_terms_of_use = 2131821107;

	public final static int showcase_search_hint = 2131821234;

	public final static int showcase_restore_error_restoring_subscription_no_network = 2131821231;

	public final static int showcase_restore_error_restoring_subscription = 2131821230;

	public final static int showcase_restore_subscription_restored = 2131821233;

	/**
	 * showcase_restore_dialog_ok and the next field, showcase_restore_dialog_wait, are blank here
	 * and get 2131821228 and 2131821229 in the static block. Inline neighbours such as
	 * showcase_restore_error_restoring_subscription, at 2131821230, keep their values on the
	 * declaration.
	 */
	public final static int showcase_restore_dialog_ok;

	public final static int showcase_restore_dialog_wait;

	public final static int showcase_expired_subscription = 2131821224;

	public final static int showcase_expired_dialog_ok = 2131821223;

	public final static int showcase_section_for_you = 2131821235;

	public final static int showcase_section_see_more = 2131821236;

	public final static int showcase_loading = 2131821227;

	public final static int account_settings_subscription_text_last_renew = 2131820590;

	/**
	 * define_roundedimageview at 2131820880 is separate from the library_roundedimageview_ run
	 * below, which holds 2131821063 through 2131821071.
	 */
	public final static int define_roundedimageview = 2131820880;

	public final static int library_roundedimageview_author = 2131821063;

	/**
	 * The library_roundedimageview_ fields keep camelCase suffixes such as authorWebsite and
	 * isOpenSource exactly as declared. Java names are case-sensitive, so a reference spelled
	 * library_roundedimageview_authorwebsite would not compile.
	 */
	public final static int library_roundedimageview_authorWebsite = 2131821064;

	public final static int library_roundedimageview_isOpenSource = 2131821065;

	public final static int library_roundedimageview_libraryDescription = 2131821066;

	public final static int library_roundedimageview_libraryName = 2131821067;

	public final static int library_roundedimageview_libraryVersion = 2131821068;

	public final static int library_roundedimageview_libraryWebsite = 2131821069;

	public final static int library_roundedimageview_licenseId = 2131821070;

	public final static int library_roundedimageview_repositoryLink = 2131821071;

	public final static int account_settings_telephone = 2131820591;

	/**
	 * Declared apart from the other input_pincode_error_ fields further down. Its value,
	 * 2131821056, is one above input_pincode_error_sign_in (2131821055), which shows that
	 * placement in this file has no bearing on the number.
	 */
	public final static int input_pincode_error_sign_up = 2131821056;

	public final static int search_empty_message = 2131821204;

	public final static int search_empty_ops = 2131821205;

	public final static int drawer_showcase = 2131820893;

	public final static int tools_course_description_text = 2131821288;

	public final static int billing_is_subscriber = 2131820630;

	public final static int tools_course_item_description = 2131821289;

	public final static int create_a_free_account = 2131820851;

	public final static int live = 2131821072;

	public final static int grade = 2131821007;

	public final static int opinions = 2131821121;

	public final static int free = 2131820992;

	public final static int workload = 2131821315;

	public final static int course_premium = 2131820825;

	public final static int course_not_logged_warning = 2131820820;

	public final static int exercises = 2131820917;

	public final static int audio = 2131820603;

	public final static int add_to_my_courses = 2131820593;

	public final static int offline_lessons = 2131821111;

	public final static int login = 2131821078;

	public final static int send_email = 2131821218;

	public final static int signin_user_does_not_exists = 2131821239;

	/**
	 * download_download_completed, download_downloading_lessons and download_download are all
	 * blank here. The static block gives them 2131820887, 2131820888 and 2131820886, next to the
	 * inline download at 2131820885.
	 */
	public final static int download_download_completed;

	public final static int download_downloading_lessons;

	public final static int download_download;

	/**
	 * The seven onboarding_ fields declared together here hold 2131821114 to 2131821120, one each,
	 * in shuffled order. For example, onboarding_first_page_big_font_text is the lowest,
	 * 2131821114, and onboarding_third_page_small_font_text, the second declared, is the highest,
	 * 2131821120.
	 */
	public final static int onboarding_second_page_small_font_text = 2131821117;

	public final static int onboarding_third_page_small_font_text = 2131821120;

	public final static int onboarding_subtitle_big_font_text = 2131821118;

	public final static int onboarding_first_page_small_font_text = 2131821115;

	public final static int onboarding_first_page_big_font_text = 2131821114;

	public final static int onboarding_second_page_big_font_text = 2131821116;

	public final static int onboarding_third_page_big_font_text = 2131821119;

	public final static int login_email = 2131821079;

	public final static int login_password = 2131821083;

	public final static int login_forgot_password = 2131821080;

	public final static int bt_msisdn_login = 2131820649;

	public final static int bt_has_account = 2131820648;

	public final static int profile_login = 2131821138;

	/**
	 * The input_msisdn_ fields are inline, with values between 2131821012 and 2131821025, and are
	 * spread over several places in the class. input_msisdn_error_sign_up, for instance, sits near
	 * the end at 2131821015.
	 */
	public final static int input_msisdn_title = 2131821025;

	public final static int input_msisdn_msisdn_hint = 2131821021;

	public final static int input_msisdn_msisdn_description = 2131821020;

	public final static int input_msisdn_resend_code = 2131821022;

	public final static int input_msisdn_send_sms = 2131821024;

	public final static int input_msisdn_error_title = 2131821016;

	public final static int input_msisdn_error_no_connection = 2131821013;

	public final static int input_msisdn_error_general = 2131821012;

	public final static int msisdn_billing_input_helper_text = 2131821098;

	public final static int subscribe_continue = 2131821245;

	public final static int subscribe_how_to_subscribe = 2131821247;

	public final static int subscribe_or = 2131821248;

	/**
	 * The six deeplink_redeem_gift_card_ ids run from 2131820871 to 2131820876. This
	 * first-declared field, _description, is 2131820873, third in that run, so declaration order
	 * again differs from numeric order.
	 */
	public final static int deeplink_redeem_gift_card_description = 2131820873;

	public final static int deeplink_redeem_gift_card_confirm = 2131820871;

	public final static int deeplink_redeem_gift_card_continue = 2131820872;

	public final static int deeplink_redeem_gift_card_success_description = 2131820874;

	public final static int deeplink_redeem_gift_card_success_title = 2131820875;

	public final static int deeplink_redeem_gift_card_title = 2131820876;

	/**
	 * subscription_created_successfully_title is 2131821260. Its _message, _description and
	 * _continue siblings further down are 2131821259, 2131821258 and 2131821257, all inline.
	 */
	public final static int subscription_created_successfully_title = 2131821260;

	public final static int input_pincode_auth_title = 2131821027;

	public final static int input_pincode_auth_hint = 2131821026;

	public final static int input_pincode_did_not_received_code = 2131821052;

	public final static int input_pincode_confirm = 2131821051;

	public final static int input_pincode_error_no_connection = 2131821053;

	public final static int input_pincode_error_sign_in = 2131821055;

	public final static int sign_up_general_error = 2131821238;

	public final static int input_pincode_loading_title = 2131821059;

	public final static int subscription_created_successfully_message = 2131821259;

	public final static int subscription_created_successfully_description = 2131821258;

	public final static int subscription_created_successfully_continue = 2131821257;

	public final static int sign_in_general_error = 2131821237;

	public final static int user_exists = 2131821297;

	public final static int input_pincode_error_requesting_pincode = 2131821054;

	public final static int input_pincode_loading_resending_pincode_title = 2131821058;

	/**
	 * Blank final, 2131820624 after the static block runs. The inline billing_expired_subscription
	 * on the next declaration is 2131820619.
	 */
	public final static int billing_general_error;

	public final static int billing_expired_subscription = 2131820619;

	public final static int input_msisdn_invalid_msisdn = 2131821017;

	public final static int input_msisdn_loading_title = 2131821019;

	public final static int input_msisdn_loading_sending_sms_title = 2131821018;

	public final static int input_msisdn_resend_code_cancel = 2131821023;

	public final static int input_msisdn_error_sign_in = 2131821014;

	public final static int input_pincode_invalid_pincode = 2131821057;

	public final static int la_to_sms_receiver = 2131821062;

	public final static int type_your_email_and_password = 2131821294;

	public final static int invalid_email = 2131821060;

	public final static int invalid_password = 2131821061;

	public final static int input_pincode_billing_stage_title = 2131821048;

	public final static int input_pincode_billing_pincode_hint = 2131821046;

	public final static int restore_has_subscribed = 2131821184;

	public final static int input_pincode_billing_confirm = 2131821030;

	public final static int input_pincode_billing_error_subscription_unknown_status = 2131821041;

	public final static int input_pincode_billing_did_not_received_code = 2131821032;

	public final static int input_pincode_billing_change_number = 2131821029;

	public final static int input_pincode_billing_loading_title = 2131821045;

	/**
	 * Blank final, 2131820606. billing_cancel_error_network, declared much later, is also blank
	 * and gets 2131820607, one above.
	 */
	public final static int billing_cancel_error;

	public final static int input_pincode_billing_requesting_pincode_loading_title = 2131821047;

	public final static int input_pincode_billing_error_requesting_pincode = 2131821038;

	public final static int input_pincode_billing_general_error_title = 2131821043;

	public final static int input_pincode_billing_error_no_network = 2131821037;

	public final static int ok = 2131821112;

	public final static int input_pincode_billing_error_invalid_pincode = 2131821035;

	public final static int error_youtube_player = 2131820914;

	/**
	 * subscribe_title_subscribe and subscribe_title_restore, a few fields below, are both blank.
	 * The static block gives them 2131821255 and 2131821254.
	 */
	public final static int subscribe_title_subscribe;

	public final static int restore_subscribed_by_google_play = 2131821185;

	public final static int feedback_recommend_title = 2131820979;

	public final static int feedback_recommend_missing = 2131820978;

	public final static int feedback_about_title = 2131820958;

	public final static int feedback_about_missing = 2131820957;

	public final static int feedback_both_missing = 2131820960;

	public final static int subscribe_title_restore;

	public final static int search_filter_label = 2131821208;

	public final static int search_filter_free = 2131821207;

	public final static int search_filter_premium = 2131821209;

	public final static int search_filter_all = 2131821206;

	/**
	 * search_order_by_filter_label, error_loading_categories and billing_no_internet_connection
	 * form a run of three blank finals among inline fields. All three must keep their assignments
	 * in the static block for the class to compile.
	 */
	public final static int search_order_by_filter_label;

	public final static int error_loading_categories;

	public final static int billing_no_internet_connection;

	public final static int opinions_caps = 2131821122;

	/**
	 * The renew_period_ fields below cover 2131821178 to 2131821183: monthly 2131821178,
	 * monthly_with_price 2131821179, semesterly 2131821180, weekly 2131821181, weekly_with_price
	 * 2131821182 and yearly 2131821183. subscribe_price_month and subscribe_price_weekly here hold
	 * 2131821249 and 2131821250, outside that range.
	 */
	public final static int subscribe_price_month = 2131821249;

	public final static int subscribe_price_weekly = 2131821250;

	public final static int renew_period_monthly = 2131821178;

	public final static int renew_period_monthly_with_price = 2131821179;

	public final static int renew_period_yearly = 2131821183;

	public final static int renew_period_semesterly = 2131821180;

	public final static int renew_period_weekly_with_price = 2131821182;

	public final static int renew_period_weekly = 2131821181;

	public final static int subscribe_dialog_title = 2131821246;

	public final static int subscribe_cancel = 2131821244;

	public final static int subscribe_subscribe_forms = 2131821251;

	public final static int billing_subscribe = 2131820638;

	public final static int status_bar_notification_info_overflow = 2131821243;

	/**
	 * The 39 abc_ fields run from 2131820544, the lowest value in the class, up to 2131820582 for
	 * abc_toolbar_collapse_description. There is one value per field, in declaration order.
	 */
	public final static int abc_action_bar_home_description = 2131820544;

	public final static int abc_action_bar_up_description = 2131820545;

	public final static int abc_action_menu_overflow_description = 2131820546;

	public final static int abc_action_mode_done = 2131820547;

	public final static int abc_activity_chooser_view_see_all = 2131820548;

	public final static int abc_activitychooserview_choose_application = 2131820549;

	public final static int abc_capital_off = 2131820550;

	public final static int abc_capital_on = 2131820551;

	public final static int abc_font_family_body_1_material = 2131820552;

	public final static int abc_font_family_body_2_material = 2131820553;

	public final static int abc_font_family_button_material = 2131820554;

	public final static int abc_font_family_caption_material = 2131820555;

	public final static int abc_font_family_display_1_material = 2131820556;

	public final static int abc_font_family_display_2_material = 2131820557;

	public final static int abc_font_family_display_3_material = 2131820558;

	public final static int abc_font_family_display_4_material = 2131820559;

	public final static int abc_font_family_headline_material = 2131820560;

	public final static int abc_font_family_menu_material = 2131820561;

	public final static int abc_font_family_subhead_material = 2131820562;

	public final static int abc_font_family_title_material = 2131820563;

	public final static int abc_menu_alt_shortcut_label = 2131820564;

	public final static int abc_menu_ctrl_shortcut_label = 2131820565;

	public final static int abc_menu_delete_shortcut_label = 2131820566;

	public final static int abc_menu_enter_shortcut_label = 2131820567;

	public final static int abc_menu_function_shortcut_label = 2131820568;

	public final static int abc_menu_meta_shortcut_label = 2131820569;

	public final static int abc_menu_shift_shortcut_label = 2131820570;

	public final static int abc_menu_space_shortcut_label = 2131820571;

	public final static int abc_menu_sym_shortcut_label = 2131820572;

	public final static int abc_prepend_shortcut_label = 2131820573;

	public final static int abc_search_hint = 2131820574;

	public final static int abc_searchview_description_clear = 2131820575;

	public final static int abc_searchview_description_query = 2131820576;

	public final static int abc_searchview_description_search = 2131820577;

	public final static int abc_searchview_description_submit = 2131820578;

	public final static int abc_searchview_description_voice = 2131820579;

	public final static int abc_shareactionprovider_share_with = 2131820580;

	public final static int abc_shareactionprovider_share_with_application = 2131820581;

	public final static int abc_toolbar_collapse_description = 2131820582;

	/**
	 * The 23 com_facebook_ fields hold 2131820726 through 2131820748 in declaration order. The 11
	 * com_mixpanel_android_ fields after them continue at 2131820749 through 2131820759.
	 */
	public final static int com_facebook_device_auth_instructions = 2131820726;

	public final static int com_facebook_image_download_unknown_error = 2131820727;

	public final static int com_facebook_internet_permission_error_message = 2131820728;

	public final static int com_facebook_internet_permission_error_title = 2131820729;

	public final static int com_facebook_like_button_liked = 2131820730;

	public final static int com_facebook_like_button_not_liked = 2131820731;

	public final static int com_facebook_loading = 2131820732;

	public final static int com_facebook_loginview_cancel_action = 2131820733;

	public final static int com_facebook_loginview_log_in_button = 2131820734;

	public final static int com_facebook_loginview_log_in_button_continue = 2131820735;

	public final static int com_facebook_loginview_log_in_button_long = 2131820736;

	public final static int com_facebook_loginview_log_out_action = 2131820737;

	public final static int com_facebook_loginview_log_out_button = 2131820738;

	public final static int com_facebook_loginview_logged_in_as = 2131820739;

	public final static int com_facebook_loginview_logged_in_using_facebook = 2131820740;

	public final static int com_facebook_send_button_text = 2131820741;

	public final static int com_facebook_share_button_text = 2131820742;

	public final static int com_facebook_smart_device_instructions = 2131820743;

	public final static int com_facebook_smart_device_instructions_or = 2131820744;

	public final static int com_facebook_smart_login_confirmation_cancel = 2131820745;

	public final static int com_facebook_smart_login_confirmation_continue_as = 2131820746;

	public final static int com_facebook_smart_login_confirmation_title = 2131820747;

	public final static int com_facebook_tooltip_default = 2131820748;

	public final static int com_mixpanel_android_close = 2131820749;

	public final static int com_mixpanel_android_done = 2131820750;

	public final static int com_mixpanel_android_exit = 2131820751;

	public final static int com_mixpanel_android_logo = 2131820752;

	public final static int com_mixpanel_android_next = 2131820753;

	public final static int com_mixpanel_android_no_thanks = 2131820754;

	public final static int com_mixpanel_android_notification_image = 2131820755;

	public final static int com_mixpanel_android_previous = 2131820756;

	public final static int com_mixpanel_android_sure = 2131820757;

	public final static int com_mixpanel_android_survey_prompt_dialog_message = 2131820758;

	public final static int com_mixpanel_android_survey_prompt_dialog_title = 2131820759;

	/**
	 * The com_drabeza_blockbuilder_ fields and the com_drabeza_kiwi_sdk_ field below hold
	 * 2131820712 to 2131820716 and keep camelCase suffixes.
	 * com_drabeza_blockbuilder_kiwiApplicationKey (2131820714) and
	 * com_drabeza_standards_cfg_kiwi_application_key (2131820719) are distinct fields with
	 * distinct ids despite their similar names. Likewise, com_drabeza_blockbuilder_facebookAppId
	 * (2131820713) is not the blank facebook_app_id (2131820952).
	 */
	public final static int com_drabeza_blockbuilder_applicationSenderId = 2131820712;

	public final static int com_drabeza_blockbuilder_facebookAppId = 2131820713;

	public final static int com_drabeza_blockbuilder_kiwiApplicationKey = 2131820714;

	public final static int com_drabeza_blockbuilder_pincodeLA = 2131820715;

	public final static int com_drabeza_kiwi_sdk_pinCodeOriginNumbers = 2131820716;

	/**
	 * The upper-case segments in these five drabeza_toolkit_vivo_sdp_ names, valued 2131821091 to
	 * 2131821095, are part of each identifier. References must match that case exactly.
	 */
	public final static int drabeza_toolkit_vivo_sdp_SOAP_ENVELOPE_HEADER_CLIENT_ID = 2131821091;

	public final static int drabeza_toolkit_vivo_sdp_SOAP_ENVELOPE_HEADER_SERVICE_ID = 2131821092;

	public final static int drabeza_toolkit_vivo_sdp_SOAP_ENVELOPE_HEADER_SERVICE_PASS_ID = 2131821093;

	public final static int drabeza_toolkit_vivo_sdp_WS_ENDPOINT_SPTOKEN = 2131821094;

	public final static int drabeza_toolkit_vivo_sdp_WS_MSISDN_PATH = 2131821095;

	public final static int billing_empty_string = 2131820618;

	/**
	 * billing_invalid_pincode_error, billing_invalid_carrier, carrier_id and the two category_
	 * fields are blank finals set in the static block. Reading any of them from outside forces
	 * class initialization.
	 */
	public final static int billing_invalid_pincode_error;

	public final static int billing_invalid_carrier;

	public final static int carrier_id;

	public final static int category_default_title;

	public final static int category_search_error;

	/**
	 * apsalar_api_key and apsalar_secret hold the ints 2131820601 and 2131820602 from the static
	 * block. The fields are resource ids, so the text they refer to is kept with the resources and
	 * does not appear in this class.
	 */
	public final static int apsalar_api_key;

	public final static int apsalar_secret;

	public final static int account_settings_not_possible_to_get_subscription_info = 2131820586;

	public final static int account_settings_subscription = 2131820588;

	public final static int account_settings_subscription_text = 2131820589;

	public final static int msisdn_billing_description = 2131821096;

	public final static int msisdn_billing_input = 2131821097;

	public final static int msisdn_billing_send_sms = 2131821099;

	public final static int input_pincode_billing_accept_terms = 2131821028;

	public final static int input_pincode_billing_terms_of_use = 2131821050;

	public final static int input_pincode_billing_error_need_to_accept_terms_of_use = 2131821036;

	/**
	 * read_more is blank here and gets 2131821154. It sits between inline input_pincode_billing_
	 * fields, which shows that each declaration chooses its own kind independently.
	 */
	public final static int read_more;

	public final static int input_pincode_billing_error_subscription_waiting_renew = 2131821042;

	public final static int input_pincode_billing_error_subscription_cancelled = 2131821039;

	public final static int input_pincode_billing_error_subscription_expired = 2131821040;

	/**
	 * finished_quiz_default and finished_quiz_custom are blank and get 2131820988 and 2131820987,
	 * declared in the reverse of that order.
	 */
	public final static int finished_quiz_default;

	public final static int finished_quiz_custom;

	/**
	 * clear_content_lesson_successfully_deleted, clear_content_error_deleting_course and
	 * clear_content_error_deleting_lesson are blank finals. Together with
	 * clear_content_course_successfully_deleted further up, the static block gives the four of
	 * them 2131820705 to 2131820708.
	 */
	public final static int clear_content_lesson_successfully_deleted;

	public final static int clear_content_error_deleting_course;

	public final static int clear_content_error_deleting_lesson;

	/**
	 * Every field from confirm_answer through course_comments_anonymous_title is blank here. None
	 * of them can label a switch case or appear in an annotation, whereas the rate_course_ fields
	 * just below can.
	 */
	public final static int confirm_answer;

	public final static int continue_answering;

	public final static int billing_giftcard_you_subscribed_at;

	public final static int live_lesson_date;

	public final static int showcase_continue;

	public final static int course_completion_percentage;

	public final static int course_connection_restored;

	public final static int course_comments_anonymous_title;

	public final static int rate_course_title = 2131821151;

	public final static int rate_course_rate_title = 2131821148;

	public final static int rate_course_add_comment_title = 2131821143;

	public final static int rate_course_name_title = 2131821147;

	public final static int rate_course_send_button_text = 2131821149;

	/**
	 * sku_monthly and sku_weekly are blank, 2131821240 and 2131821241. Only the ids are here, and
	 * google_play_sku further down is another blank final with its own id, 2131821005.
	 */
	public final static int sku_monthly;

	public final static int sku_weekly;

	public final static int choose_your_course = 2131820702;

	public final static int select_categories = 2131821217;

	public final static int select_at_least_three_categories = 2131821216;

	public final static int success_saving_categories;

	public final static int error_saving_categories;

	public final static int showcase_categories = 2131821221;

	public final static int general_error_ocurred;

	/**
	 * book_extension, video_extension, audio_extension and exercise_extension are blank finals
	 * whose ids come from the static block. Any extension text stays in the resources they name.
	 */
	public final static int book_extension;

	public final static int video_extension;

	public final static int audio_extension;

	public final static int exercise_extension;

	/**
	 * notification_channel_id (2131821108) and notification_channel_name (2131821109) are blank.
	 * default_notification_channel_name, declared much later, is an inline field with its own
	 * value, 2131820878.
	 */
	public final static int notification_channel_id;

	public final static int notification_channel_name;

	public final static int title_my_profile;

	public final static int title_my_account;

	public final static int title_edit_my_information;

	public final static int title_change_password;

	public final static int edit_my_information_name = 2131820902;

	public final static int edit_my_information_phone_number = 2131820904;

	public final static int edit_my_information_ddd = 2131820896;

	public final static int edit_my_information_email = 2131820898;

	public final static int edit_my_information_password = 2131820903;

	public final static int edit_my_information_save = 2131820906;

	/**
	 * The only blank final among the edit_my_information_ fields, set to 2131820901. Its inline
	 * siblings range from 2131820894 to 2131820906.
	 */
	public final static int edit_my_information_error_loading_name;

	public final static int edit_my_information_empty_error = 2131820900;

	public final static int edit_my_information_email_default_error = 2131820899;

	public final static int edit_my_information_ddd_default_error = 2131820897;

	public final static int edit_my_information_phone_number_default_error = 2131820905;

	public final static int edit_my_information_change_password = 2131820895;

	public final static int profile_update_success_message;

	public final static int profile_update_error_message;

	public final static int create_account_create_account = 2131820852;

	public final static int register_phone_number_create_account = 2131821165;

	/**
	 * register_phone_number_try_again, _ask_phone and _phone_number_default_error are blank. The
	 * other register_phone_number_ fields are inline, between 2131821165 and 2131821173.
	 */
	public final static int register_phone_number_try_again;

	public final static int register_phone_number_ask_phone;

	public final static int register_phone_number_loading = 2131821170;

	public final static int register_phone_number_phone_number_default_error;

	public final static int create_account_phone_number = 2131820863;

	public final static int create_account_ddd = 2131820853;

	public final static int create_account_phone_number_default_error;

	public final static int create_account_ddd_default_error;

	public final static int create_account_empty_error;

	/**
	 * These four rate_course_ messages are blank finals, while the rate_course_ fields above them
	 * are inline. The same prefix does not imply the same kind of constant.
	 */
	public final static int rate_course_success;

	public final static int rate_course_error_blank_name;

	public final static int rate_course_error_blank_comment;

	public final static int rate_course_error_after_rate;

	public final static int showcase_input_pincode_type_pincode = 2131821226;

	public final static int title_settings_dialog = 2131821286;

	public final static int redeem_gift_card_description = 2131821156;

	public final static int redeem_gift_card_error_text = 2131821157;

	public final static int redeem_gift_card_confirm = 2131821155;

	public final static int redeem_gift_card_terms_and_privacy_policy = 2131821163;

	public final static int redeem_gift_card_terms = 2131821162;

	public final static int redeem_gift_card_privacy_policy = 2131821161;

	public final static int redeem_gift_card_must_accept_terms = 2131821160;

	public final static int redeem_gift_card_invalid_code_text = 2131821158;

	public final static int redeem_gift_card_loading_title = 2131821159;

	/**
	 * facebook_app_id is blank and set to 2131820952. fb_login_protocol_scheme and
	 * app_deep_link_scheme below are inline ids, and none of the three holds any text itself.
	 */
	public final static int facebook_app_id;

	public final static int fb_login_protocol_scheme = 2131820955;

	public final static int app_deep_link_scheme = 2131820597;

	public final static int google_play_sku;

	/**
	 * The seven course_lesson_ video quality fields are blank and get values between 2131820806
	 * and 2131820813. course_lesson_download_error after them is 2131820807, inside that same
	 * range.
	 */
	public final static int course_lesson_default_video_quality_label;

	public final static int course_lesson_high_video_quality_with_label;

	public final static int course_lesson_medium_video_quality_with_label;

	public final static int course_lesson_low_video_quality_with_label;

	public final static int course_lesson_high_video_quality;

	public final static int course_lesson_medium_video_quality;

	public final static int course_lesson_low_video_quality;

	public final static int course_lesson_download_error;

	/**
	 * course_download_error is inline at 2131820797. course_download_general_error (2131820798)
	 * and course_lesson_download_error (2131820807) are separate blank finals.
	 */
	public final static int course_download_error = 2131820797;

	/**
	 * app_name is blank and gets 2131820598 in the static block. Because it is not inlined, it is
	 * read from this class at run time like the other blank finals.
	 */
	public final static int app_name;

	public final static int filter_zero_selected;

	public final static int apostila = 2131820596;

	public final static int terms_of_use_url;

	public final static int subscribe_subscribe_with_carrier = 2131821252;

	public final static int subscribe_subscribe_with_google_play = 2131821253;

	/**
	 * drawer_my_courses, drawer_my_profile, drawer_settings and drawer_leave are blank, 2131820889
	 * to 2131820892. drawer_showcase, declared earlier, is inline at 2131820893.
	 */
	public final static int drawer_my_courses;

	public final static int drawer_my_profile;

	public final static int drawer_settings;

	public final static int drawer_leave;

	public final static int privacy_policy_url;

	public final static int title_settings;

	public final static int title_my_courses;

	public final static int title_my_uncompleted_courses;

	public final static int my_courses_see_initiated_courses;

	public final static int my_courses_access_showcase_and_start_course;

	/**
	 * faq (2131820953), title_faq (2131821272, blank), faq_url (2131820954, blank) and
	 * com_drabeza_standards_strings_faq (2131820722) are four different ids. Code picks the
	 * resource by the field it names, not by the shared word.
	 */
	public final static int faq = 2131820953;

	public final static int title_about = 2131821265;

	public final static int title_my_completed_courses;

	public final static int uncompleted_courses_not_logged_state = 2131821295;

	public final static int title_login = 2131821274;

	public final static int title_create_account = 2131821269;

	public final static int sms_permission_rationale = 2131821242;

	public final static int rationale_ask = 2131821152;

	public final static int rationale_ask_again = 2131821153;

	public final static int title_quiz;

	/**
	 * google_play_billing_application_public_key is blank and gets 2131821000. It is an int id,
	 * and the key text it names is not part of this class.
	 */
	public final static int google_play_billing_application_public_key;

	public final static int title_feedback;

	/**
	 * The fields starting with feedback fill 2131820956 through 2131820984 without a gap, 29 in
	 * all. They are declared in four separate places in this file, the last being
	 * feedback_action_bar_title near the end.
	 */
	public final static int feedback_email_hint = 2131820967;

	public final static int feedback_comment_hint = 2131820961;

	public final static int txt_feedback_help = 2131821293;

	public final static int feedback_send_button = 2131820980;

	public final static int feedback_sent_message = 2131820982;

	public final static int feedback_error_sent_message = 2131820968;

	public final static int feedback_spam_text = 2131820983;

	public final static int feedback_default_fake_email = 2131820963;

	public final static int feedback_invalid_comments_dialog_title = 2131820971;

	public final static int feedback_invalid_comments_with_email_dialog_message = 2131820972;

	public final static int feedback_invalid_comments_with_rating_dialog_message = 2131820973;

	public final static int feedback_positive_button = 2131820975;

	public final static int feedback_negative_button = 2131820974;

	public final static int choose_google_play_plan_title = 2131820696;

	public final static int feedback_rating_dialog_title = 2131820977;

	public final static int feedback_rating_dialog_message = 2131820976;

	public final static int feedback_go_to_review_button = 2131820969;

	public final static int feedback_go_to_review_later_button = 2131820970;

	public final static int feedback_dont_go_to_review_button = 2131820964;

	public final static int faq_url;

	/**
	 * Blank, 2131820627. Its counterpart billing_google_play_error_while_restoring, near the top,
	 * is 2131820626.
	 */
	public final static int billing_google_play_error_while_subscribing;

	public final static int billing_subsribe_now = 2131820639;

	public final static int course_video_error_loading = 2131820847;

	public final static int course_video_thumbnail_description = 2131820848;

	public final static int quiz_error_loading;

	public final static int course_error_loading_course_details;

	public final static int error_loading_book;

	public final static int book_base_folder;

	public final static int exercise_base_folder;

	public final static int book_error_loading_book_no_connection;

	public final static int course_lessons;

	public final static int course_live_lessons_count;

	public final static int course_material_count;

	/**
	 * course_lessons_count is inline at 2131820815. course_lessons, course_live_lessons_count and
	 * course_material_count just above are blank, at 2131820814, 2131820817 and 2131820819.
	 */
	public final static int course_lessons_count = 2131820815;

	public final static int course_live_lesson_error_message = 2131820816;

	public final static int course_cannot_load = 2131820788;

	public final static int course_play_next_class;

	public final static int course_rate_button = 2131820826;

	public final static int course_rating_add_a_comment = 2131820828;

	public final static int course_rating_comment_registered;

	public final static int feedback_email_dialog_title = 2131820966;

	public final static int feedback_email_dialog_message = 2131820965;

	public final static int dialog_email_sent_title = 2131820882;

	public final static int billing_no_subscription_error;

	public final static int remove_filters_text = 2131821177;

	public final static int pincode_confirm = 2131821128;

	public final static int pincode_resend_code = 2131821130;

	public final static int pincode_type_the_code_below = 2131821132;

	public final static int pincode_you_only_need_to_confirm = 2131821133;

	public final static int pincode_subscribed_by_sms = 2131821131;

	/**
	 * Holds an id, 2131821135, for a resource; the package text that resource may hold is not
	 * here.
	 */
	public final static int play_store_package_id = 2131821135;

	public final static int choose_auth_option_title = 2131820670;

	public final static int choose_auth_option_phone = 2131820663;

	public final static int choose_auth_option_facebook = 2131820662;

	public final static int course_download_settings = 2131820802;

	public final static int course_download_no_mobile_data = 2131820800;

	public final static int course_download_need_internet_connection;

	public final static int video_qualities = 2131821301;

	public final static int choose_google_play_plan_description = 2131820689;

	public final static int choose_google_play_plan_payment_advice = 2131820693;

	public final static int choose_google_play_plan_terms = 2131820695;

	public final static int choose_google_play_plan_privacy_policy = 2131820694;

	public final static int choose_google_play_plan_accept_terms = 2131820685;

	public final static int choose_google_play_plan_accept_terms_dialog_title = 2131820688;

	public final static int choose_google_play_plan_accept_terms_dialog_message = 2131820686;

	public final static int choose_google_play_plan_accept_terms_dialog_ok = 2131820687;

	/**
	 * The google_play_renew_period_*_price fields (2131821001 to 2131821004) and the
	 * carrier_billing_renew_period_*_price fields below (2131820651 to 2131820654) pair up by name
	 * only. Their values are unrelated.
	 */
	public final static int google_play_renew_period_monthly_price = 2131821001;

	public final static int google_play_renew_period_semesterly_price = 2131821002;

	public final static int google_play_renew_period_weekly_price = 2131821003;

	public final static int google_play_renew_period_yearly_price = 2131821004;

	public final static int billing_cancel_subscription_on_google_play;

	public final static int carrier_billing_renew_period_monthly_price = 2131820651;

	public final static int carrier_billing_renew_period_semesterly_price = 2131820652;

	public final static int carrier_billing_renew_period_weekly_price = 2131820653;

	public final static int carrier_billing_renew_period_yearly_price = 2131820654;

	public final static int choose_carrier_plan_title = 2131820684;

	public final static int choose_carrier_plan_description = 2131820675;

	public final static int choose_carrier_plan_payment_advice = 2131820682;

	/**
	 * billing_change_plan_error is blank, 2131820614. billing_change_plan_txt_confirm on the next
	 * declaration is inline at 2131820615.
	 */
	public final static int billing_change_plan_error;

	public final static int billing_change_plan_txt_confirm = 2131820615;

	public final static int choose_carrier_plan_loading_available_sku_groups = 2131820679;

	public final static int choose_carrier_plan_sending_sms = 2131820683;

	public final static int choose_carrier_plan_button_text = 2131820674;

	public final static int choose_carrier_plan_accept_terms_dialog_title = 2131820673;

	public final static int choose_carrier_plan_accept_terms_dialog_message = 2131820671;

	/**
	 * Placed between choose_carrier_plan_ fields, yet its value 2131820840 belongs with the
	 * course_rating_ ids. Position in the file affects nothing.
	 */
	public final static int course_rating_rate_text = 2131820840;

	public final static int choose_carrier_plan_accept_terms_dialog_ok = 2131820672;

	public final static int choose_carrier_plan_no_sku_for_carrier_title = 2131820681;

	public final static int choose_carrier_plan_error_verifying_carrier_title = 2131820677;

	public final static int choose_carrier_plan_general_error_title = 2131820678;

	public final static int choose_carrier_plan_error_back = 2131820676;

	public final static int choose_carrier_plan_no_network_title = 2131820680;

	public final static int choose_google_play_plan_no_sku_for_carrier_title = 2131820692;

	public final static int choose_google_play_plan_general_error_title = 2131820691;

	public final static int choose_google_play_plan_error_back = 2131820690;

	public final static int choose_payment_option_title = 2131820701;

	public final static int choose_payment_option_subtitle = 2131820700;

	public final static int choose_payment_option_subscribe_with_gift_card = 2131820698;

	public final static int choose_payment_option_subscribe_with_google_play = 2131820699;

	public final static int choose_payment_option_subscribe_with_carrier = 2131820697;

	public final static int almost_there = 2131820594;

	public final static int free_course = 2131820993;

	public final static int most_popular_text = 2131821090;

	public final static int course_categories_continue = 2131820789;

	public final static int could_you_give_us_your_phone_number = 2131820783;

	public final static int input_pincode_billing_sub_title = 2131821049;

	public final static int with_carrier_hint_ddd = 2131821311;

	public final static int with_carrier_hint_phone = 2131821312;

	public final static int with_carrier_continue = 2131821307;

	public final static int with_carrier_will_send_code = 2131821314;

	public final static int with_carrier_accept_terms_of_use = 2131821306;

	/**
	 * The one blank final among the with_carrier_ fields. It gets 2131821313 in the static block,
	 * inside the inline run 2131821306 to 2131821314.
	 */
	public final static int with_carrier_need_to_accept_terms_of_use;

	public final static int with_carrier_error_empty_field = 2131821308;

	public final static int with_carrier_error_invalid_ddd = 2131821309;

	public final static int with_carrier_error_invalid_phone_number = 2131821310;

	/**
	 * about_url, change_password_url, forgot_password_url and voucher_json_url are inline
	 * constants. terms_of_use_url, privacy_policy_url and faq_url earlier are blank finals, so
	 * only these four can be used in constant expressions.
	 */
	public final static int about_url = 2131820584;

	public final static int change_password_url = 2131820658;

	public final static int forgot_password_url = 2131820991;

	public final static int voucher_json_url = 2131821305;

	public final static int doc_loading;

	public final static int input_msisdn_billing_invalid_msisdn_title = 2131821011;

	public final static int input_msisdn_billing_invalid_msisdn = 2131821010;

	public final static int choose_auth_option_terms = 2131820669;

	public final static int choose_auth_option_privacy_policy = 2131820664;

	public final static int choose_auth_option_accept_terms = 2131820661;

	public final static int choose_auth_option_should_accept_terms = 2131820665;

	public final static int choose_auth_option_should_accept_terms_dialog_title = 2131820668;

	public final static int choose_auth_option_should_accept_terms_dialog_message = 2131820666;

	public final static int choose_auth_option_should_accept_terms_dialog_ok = 2131820667;

	/**
	 * billing_pincode_empty_error is blank, 2131820634. billing_pincode_resend, a few fields down,
	 * is also blank at 2131820635.
	 */
	public final static int billing_pincode_empty_error;

	public final static int pincode_hint_code = 2131821129;

	public final static int billing_cancel_subscription = 2131820608;

	public final static int billing_cancel_error_network;

	public final static int billing_conflict_plan_error = 2131820617;

	public final static int billing_conflict_plan_continue = 2131820616;

	public final static int billing_pincode_resend;

	public final static int course_open_banner_button = 2131820821;

	public final static int onboarding_facebook_login_failure = 2131821113;

	/**
	 * course_workload_hours and course_workload_minutes are blank, 2131820849 and 2131820850.
	 * workload, declared earlier, is inline at 2131821315.
	 */
	public final static int course_workload_hours;

	public final static int course_workload_minutes;

	public final static int search_results_fetching_error;

	public final static int action_settings = 2131820592;

	/**
	 * appsflyer_key and audio_base_folder are blank, 2131820600 and 2131820604. Each is an id, and
	 * its text lives with the resources.
	 */
	public final static int appsflyer_key;

	public final static int audio_base_folder;

	public final static int billing_cancel_subscription_cancel = 2131820609;

	public final static int billing_cancel_subscription_confirm = 2131820610;

	public final static int billing_cancel_subscription_title_confirm = 2131820612;

	public final static int billing_cancel_subscription_txt_confirm = 2131820613;

	/**
	 * The four billing_finished_subscribe_flow_ fields are blank and get the consecutive values
	 * 2131820620 through 2131820623 in the static block, in declaration order.
	 */
	public final static int billing_finished_subscribe_flow_failed;

	public final static int billing_finished_subscribe_flow_failed_restore;

	public final static int billing_finished_subscribe_flow_success;

	public final static int billing_finished_subscribe_flow_success_restore;

	public final static int billing_status_toolbar_title;

	public final static int billing_you_subscribed_at;

	public final static int bt_create_account = 2131820646;

	public final static int bt_facebook_login = 2131820647;

	public final static int connect_with_facebook = 2131820779;

	public final static int connection_problems = 2131820780;

	public final static int copied_text = 2131820782;

	public final static int course_access_certificate_button_text = 2131820784;

	public final static int course_audio_error_loading = 2131820785;

	public final static int course_cannot_display_live_lesson;

	public final static int course_download_general_error;

	public final static int course_download_select_all = 2131820801;

	public final static int course_error_fetching_certificate_id;

	public final static int course_play_button_description = 2131820822;

	public final static int course_play_next_cancel = 2131820823;

	public final static int course_rating_access_certificate = 2131820827;

	public final static int course_rating_congratulations = 2131820830;

	public final static int course_rating_error_generating_certificate;

	public final static int course_rating_error_saving_opinion;

	public final static int course_rating_input_comment_hint = 2131820833;

	public final static int course_rating_input_comment_title = 2131820834;

	public final static int course_rating_input_name_hint = 2131820835;

	public final static int course_rating_liked_course = 2131820836;

	public final static int course_rating_need_to_select_stars;

	public final static int course_rating_please_fill_comment;

	public final static int course_rating_rate_button = 2131820839;

	public final static int course_rating_receive_certificate = 2131820841;

	public final static int course_rating_save = 2131820842;

	public final static int course_rating_snackbar_name_must_be_filled;

	public final static int course_rating_you_completed_course;

	public final static int course_restoring_connection_with_internet = 2131820845;

	public final static int course_subscription_incentive = 2131820846;

	public final static int create_account_email = 2131820855;

	public final static int create_account_email_default_error = 2131820856;

	public final static int create_account_i_agree_with_the = 2131820858;

	public final static int create_account_name = 2131820859;

	public final static int create_account_name_default_error;

	public final static int create_account_password = 2131820861;

	public final static int create_account_password_default_error = 2131820862;

	public final static int create_account_terms_of_use = 2131820865;

	public final static int create_account_voucher = 2131820866;

	public final static int create_account_voucher_hint = 2131820867;

	public final static int create_account_voucher_validation_error = 2131820868;

	public final static int create_account_wrong_voucher_error = 2131820869;

	public final static int default_notification_channel_description = 2131820877;

	public final static int default_notification_channel_name = 2131820878;

	public final static int defaults_cleared = 2131820879;

	public final static int dialog_clear_content_title = 2131820881;

	public final static int edit_my_information = 2131820894;

	public final static int enable_automatic_play = 2131820909;

	/**
	 * The 32 exo_ fields from here through exo_track_unknown hold 2131820918 through 2131820949,
	 * one per field, in declaration order.
	 */
	public final static int exo_controls_fastforward_description = 2131820918;

	public final static int exo_controls_fullscreen_description = 2131820919;

	public final static int exo_controls_next_description = 2131820920;

	public final static int exo_controls_pause_description = 2131820921;

	public final static int exo_controls_play_description = 2131820922;

	public final static int exo_controls_previous_description = 2131820923;

	public final static int exo_controls_repeat_all_description = 2131820924;

	public final static int exo_controls_repeat_off_description = 2131820925;

	public final static int exo_controls_repeat_one_description = 2131820926;

	public final static int exo_controls_rewind_description = 2131820927;

	public final static int exo_controls_shuffle_description = 2131820928;

	public final static int exo_controls_stop_description = 2131820929;

	public final static int exo_download_completed = 2131820930;

	public final static int exo_download_description = 2131820931;

	public final static int exo_download_downloading = 2131820932;

	public final static int exo_download_failed = 2131820933;

	public final static int exo_download_notification_channel_name = 2131820934;

	public final static int exo_download_removing = 2131820935;

	public final static int exo_item_list = 2131820936;

	public final static int exo_track_bitrate = 2131820937;

	public final static int exo_track_mono = 2131820938;

	public final static int exo_track_resolution = 2131820939;

	public final static int exo_track_selection_auto = 2131820940;

	public final static int exo_track_selection_none = 2131820941;

	public final static int exo_track_selection_title_audio = 2131820942;

	public final static int exo_track_selection_title_text = 2131820943;

	public final static int exo_track_selection_title_video = 2131820944;

	public final static int exo_track_stereo = 2131820945;

	public final static int exo_track_surround = 2131820946;

	public final static int exo_track_surround_5_point_1 = 2131820947;

	public final static int exo_track_surround_7_point_1 = 2131820948;

	public final static int exo_track_unknown = 2131820949;

	public final static int feedback_action_bar_title = 2131820959;

	public final static int feedback_connection_error_sent_message = 2131820962;

	public final static int feedback_sending_progress = 2131820981;

	public final static int feedback_talk_to_us_title = 2131820984;

	public final static int find_courses = 2131820986;

	public final static int font_officina_serif_bold = 2131820990;

	public final static int gcm_fallback_notification_channel_label = 2131820995;

	public final static int hide;

	public final static int input_msisdn_error_sign_up = 2131821015;

	public final static int input_pincode_billing_description = 2131821031;

	public final static int input_pincode_billing_error_back = 2131821033;

	public final static int input_pincode_billing_error_billing_platform = 2131821034;

	public final static int input_pincode_billing_invalid_pincode = 2131821044;

	public final static int live_course = 2131821073;

	public final static int live_has_ocurred = 2131821074;

	public final static int live_lesson_advise = 2131821075;

	public final static int live_lesson_this_class_course = 2131821077;

	public final static int login_help_first_line = 2131821081;

	public final static int login_help_second_line = 2131821082;

	public final static int messenger_send_button_text = 2131821089;

	/**
	 * my_interests_action_disabled, my_interests_action_enabled, navigation_drawer_close,
	 * navigation_drawer_open and of_your_course are consecutive blank finals with values
	 * 2131821103 to 2131821106 and 2131821110.
	 */
	public final static int my_interests_action_disabled;

	public final static int my_interests_action_enabled;

	public final static int navigation_drawer_close;

	public final static int navigation_drawer_open;

	public final static int of_your_course;

	public final static int path_password_eye = 2131821124;

	public final static int path_password_eye_mask_strike_through = 2131821125;

	public final static int path_password_eye_mask_visible = 2131821126;

	public final static int path_password_strike_through = 2131821127;

	public final static int play_next_cancel_button = 2131821134;

	public final static int register_phone_number_ddd = 2131821166;

	public final static int register_phone_number_ddd_default_error = 2131821167;

	public final static int register_phone_number_empty_error = 2131821168;

	public final static int register_phone_number_i_agree_with_the = 2131821169;

	public final static int register_phone_number_phone_number = 2131821171;

	public final static int register_phone_number_terms_of_use = 2131821173;

	public final static int remake_quiz = 2131821176;

	/**
	 * s1 through s7 are inline ints with consecutive values, 2131821192 through 2131821198. Code
	 * that steps from s1 by adding 1 relies on those literals staying consecutive, since the class
	 * does not link them.
	 */
	public final static int s1 = 2131821192;

	public final static int s2 = 2131821193;

	public final static int s3 = 2131821194;

	public final static int s4 = 2131821195;

	public final static int s5 = 2131821196;

	public final static int s6 = 2131821197;

	public final static int s7 = 2131821198;

	public final static int see_courses_list = 2131821213;

	public final static int see_my_courses = 2131821214;

	public final static int see_subscription = 2131821215;

	public final static int share_default_dialog_title = 2131821220;

	public final static int showcase_input_pincode = 2131821225;

	public final static int subscribers = 2131821256;

	public final static int tablet_toolbar_course = 2131821262;

	/**
	 * The title_ fields from here through title_terms_of_use are blank, except
	 * title_register_phone_number, which is inline at 2131821284.
	 */
	public final static int title_clear_offline_content;

	public final static int title_course_categories;

	public final static int title_faq;

	public final static int title_my_interests;

	public final static int title_policy_privacy;

	public final static int title_quiz_finished;

	public final static int title_register_phone_number = 2131821284;

	public final static int title_terms_of_use;

	public final static int try_again = 2131821290;

	public final static int try_again_or_see_your_courses = 2131821291;

	public final static int verify_your_internet_connection = 2131821298;

	/**
	 * The last blank final declared. The static block assigns it 2131821299 as its final
	 * statement.
	 */
	public final static int video_base_folder;

	public final static int video_quality_apply = 2131821302;

	public final static int video_quality_cancel = 2131821303;

	public final static int video_quality_title = 2131821304;

	public final static int you_have_yet_to_finish_a_course = 2131821316;

	/**
	 * At 2131821317 this is the highest value in the class. Together with
	 * abc_action_bar_home_description at 2131820544, the values span 774 ints, all positive and
	 * below Integer.MAX_VALUE.
	 */
	public final static int you_need_to_download_content = 2131821317;

	static {
		// Runs once, when the class is first initialized, and gives every blank final declared
		// above its value. Java's definite-assignment rule makes each one appear here exactly
		// once. The order of these statements has no effect because none reads another field.
		analytics_tracking_id = 2131820595;
		empty = 2131820908;
		ddi = 2131820870;
		clear_content_course_successfully_deleted = 2131820705;
		billing_google_play_error_while_restoring = 2131820626;
		showcase_restore_restoring_subscription = 2131821232;
		settings_version = 2131821219;
		txt_cancel_account = 2131821292;
		showcase_restore_dialog_ok = 2131821228;
		showcase_restore_dialog_wait = 2131821229;
		download_download_completed = 2131820887;
		download_downloading_lessons = 2131820888;
		download_download = 2131820886;
		billing_general_error = 2131820624;
		billing_cancel_error = 2131820606;
		subscribe_title_subscribe = 2131821255;
		subscribe_title_restore = 2131821254;
		search_order_by_filter_label = 2131821211;
		error_loading_categories = 2131820912;
		billing_no_internet_connection = 2131820632;
		billing_invalid_pincode_error = 2131820629;
		billing_invalid_carrier = 2131820628;
		carrier_id = 2131820655;
		category_default_title = 2131820656;
		category_search_error = 2131820657;
		// apsalar_api_key and apsalar_secret get their ids here. Reading either from outside is
		// what triggers this block.
		apsalar_api_key = 2131820601;
		apsalar_secret = 2131820602;
		read_more = 2131821154;
		finished_quiz_default = 2131820988;
		finished_quiz_custom = 2131820987;
		clear_content_lesson_successfully_deleted = 2131820708;
		clear_content_error_deleting_course = 2131820706;
		clear_content_error_deleting_lesson = 2131820707;
		confirm_answer = 2131820778;
		continue_answering = 2131820781;
		billing_giftcard_you_subscribed_at = 2131820625;
		live_lesson_date = 2131821076;
		showcase_continue = 2131821222;
		course_completion_percentage = 2131820792;
		course_connection_restored = 2131820793;
		course_comments_anonymous_title = 2131820790;
		// sku_monthly and sku_weekly are set together here, 2131821240 and 2131821241, matching
		// their adjacent declarations above.
		sku_monthly = 2131821240;
		sku_weekly = 2131821241;
		success_saving_categories = 2131821261;
		error_saving_categories = 2131820913;
		general_error_ocurred = 2131820996;
		book_extension = 2131820644;
		video_extension = 2131821300;
		audio_extension = 2131820605;
		exercise_extension = 2131820916;
		notification_channel_id = 2131821108;
		notification_channel_name = 2131821109;
		title_my_profile = 2131821279;
		title_my_account = 2131821275;
		title_edit_my_information = 2131821271;
		title_change_password = 2131821266;
		edit_my_information_error_loading_name = 2131820901;
		profile_update_success_message = 2131821140;
		profile_update_error_message = 2131821139;
		register_phone_number_try_again = 2131821174;
		register_phone_number_ask_phone = 2131821164;
		register_phone_number_phone_number_default_error = 2131821172;
		create_account_phone_number_default_error = 2131820864;
		create_account_ddd_default_error = 2131820854;
		create_account_empty_error = 2131820857;
		rate_course_success = 2131821150;
		rate_course_error_blank_name = 2131821146;
		rate_course_error_blank_comment = 2131821145;
		rate_course_error_after_rate = 2131821144;
		// Moving this literal onto the declaration of facebook_app_id would make the field an
		// inline constant. That line would then have to be removed here, and classes compiled
		// afterwards would embed 2131820952.
		facebook_app_id = 2131820952;
		google_play_sku = 2131821005;
		course_lesson_default_video_quality_label = 2131820806;
		course_lesson_high_video_quality_with_label = 2131820809;
		course_lesson_medium_video_quality_with_label = 2131820813;
		course_lesson_low_video_quality_with_label = 2131820811;
		course_lesson_high_video_quality = 2131820808;
		course_lesson_medium_video_quality = 2131820812;
		course_lesson_low_video_quality = 2131820810;
		course_lesson_download_error = 2131820807;
		// app_name gets its id here. Until initialization finishes no reader can observe it,
		// because access from another class waits for this block to complete.
		app_name = 2131820598;
		filter_zero_selected = 2131820985;
		terms_of_use_url = 2131821264;
		drawer_my_courses = 2131820890;
		drawer_my_profile = 2131820891;
		drawer_settings = 2131820892;
		drawer_leave = 2131820889;
		privacy_policy_url = 2131821137;
		title_settings = 2131821285;
		title_my_courses = 2131821277;
		title_my_uncompleted_courses = 2131821280;
		my_courses_see_initiated_courses = 2131821102;
		my_courses_access_showcase_and_start_course = 2131821101;
		title_my_completed_courses = 2131821276;
		title_quiz = 2131821282;
		// The id 2131821000 for google_play_billing_application_public_key is set here. The key
		// text it names stays in the resources.
		google_play_billing_application_public_key = 2131821000;
		title_feedback = 2131821273;
		faq_url = 2131820954;
		billing_google_play_error_while_subscribing = 2131820627;
		quiz_error_loading = 2131821142;
		course_error_loading_course_details = 2131820805;
		error_loading_book = 2131820911;
		book_base_folder = 2131820642;
		exercise_base_folder = 2131820915;
		book_error_loading_book_no_connection = 2131820643;
		course_lessons = 2131820814;
		course_live_lessons_count = 2131820817;
		course_material_count = 2131820819;
		course_play_next_class = 2131820824;
		course_rating_comment_registered = 2131820829;
		billing_no_subscription_error = 2131820633;
		course_download_need_internet_connection = 2131820799;
		billing_cancel_subscription_on_google_play = 2131820611;
		billing_change_plan_error = 2131820614;
		with_carrier_need_to_accept_terms_of_use = 2131821313;
		doc_loading = 2131820884;
		billing_pincode_empty_error = 2131820634;
		billing_cancel_error_network = 2131820607;
		billing_pincode_resend = 2131820635;
		course_workload_hours = 2131820849;
		course_workload_minutes = 2131820850;
		search_results_fetching_error = 2131821212;
		appsflyer_key = 2131820600;
		audio_base_folder = 2131820604;
		// The four billing_finished_subscribe_flow_ assignments run in the same order as their
		// consecutive values, 2131820620 to 2131820623.
		billing_finished_subscribe_flow_failed = 2131820620;
		billing_finished_subscribe_flow_failed_restore = 2131820621;
		billing_finished_subscribe_flow_success = 2131820622;
		billing_finished_subscribe_flow_success_restore = 2131820623;
		billing_status_toolbar_title = 2131820637;
		billing_you_subscribed_at = 2131820641;
		course_cannot_display_live_lesson = 2131820787;
		course_download_general_error = 2131820798;
		course_error_fetching_certificate_id = 2131820804;
		course_rating_error_generating_certificate = 2131820831;
		course_rating_error_saving_opinion = 2131820832;
		course_rating_need_to_select_stars = 2131820837;
		course_rating_please_fill_comment = 2131820838;
		course_rating_snackbar_name_must_be_filled = 2131820843;
		course_rating_you_completed_course = 2131820844;
		create_account_name_default_error = 2131820860;
		hide = 2131821008;
		my_interests_action_disabled = 2131821103;
		my_interests_action_enabled = 2131821104;
		navigation_drawer_close = 2131821105;
		navigation_drawer_open = 2131821106;
		of_your_course = 2131821110;
		title_clear_offline_content = 2131821267;
		title_course_categories = 2131821268;
		title_faq = 2131821272;
		title_my_interests = 2131821278;
		title_policy_privacy = 2131821281;
		title_quiz_finished = 2131821283;
		title_terms_of_use = 2131821287;
		// Final assignment in the block. Once it completes, class initialization is done, and
		// every field of the class holds its value for the rest of the run.
		video_base_folder = 2131821299;
	}
}
