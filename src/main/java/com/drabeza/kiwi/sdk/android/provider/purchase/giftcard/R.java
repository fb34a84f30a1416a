package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard;

public final class R {

  private R() {
  }

  public static final class attr {

    public static final int adSize = 2130903075;
    public static final int adSizes = 2130903076;
    public static final int adUnitId = 2130903077;
    public static final int buttonSize = 2130903135;
    public static final int circleCrop = 2130903172;
    public static final int colorScheme = 2130903195;
    public static final int imageAspectRatio = 2130903359;
    public static final int imageAspectRatioAdjust = 2130903360;
    public static final int scopeUris = 2130903527;

    private attr() {
    }
  }

  public static final class color {

    public static final int common_google_signin_btn_text_dark = 2131034203;
    public static final int common_google_signin_btn_text_dark_default = 2131034204;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034205;
    public static final int common_google_signin_btn_text_dark_focused = 2131034206;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034207;
    public static final int common_google_signin_btn_text_light = 2131034208;
    public static final int common_google_signin_btn_text_light_default = 2131034209;
    public static final int common_google_signin_btn_text_light_disabled = 2131034210;
    public static final int common_google_signin_btn_text_light_focused = 2131034211;
    public static final int common_google_signin_btn_text_light_pressed = 2131034212;
    public static final int common_google_signin_btn_tint = 2131034213;

    private color() {
    }
  }

  public static final class drawable {

    public static final int common_full_open_on_phone = 2131165368;
    public static final int common_google_signin_btn_icon_dark = 2131165369;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165370;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165371;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165372;
    public static final int common_google_signin_btn_icon_disabled = 2131165373;
    public static final int common_google_signin_btn_icon_light = 2131165374;
    public static final int common_google_signin_btn_icon_light_focused = 2131165375;
    public static final int common_google_signin_btn_icon_light_normal = 2131165376;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165377;
    public static final int common_google_signin_btn_text_dark = 2131165378;
    public static final int common_google_signin_btn_text_dark_focused = 2131165379;
    public static final int common_google_signin_btn_text_dark_normal = 2131165380;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165381;
    public static final int common_google_signin_btn_text_disabled = 2131165382;
    public static final int common_google_signin_btn_text_light = 2131165383;
    public static final int common_google_signin_btn_text_light_focused = 2131165384;
    public static final int common_google_signin_btn_text_light_normal = 2131165385;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165386;
    public static final int googleg_disabled_color_18 = 2131165482;
    public static final int googleg_standard_color_18 = 2131165483;

    private drawable() {
    }
  }

  public static final class id {

    public static final int adjust_height = 2131296303;
    public static final int adjust_width = 2131296304;
    public static final int auto = 2131296334;
    public static final int dark = 2131296548;
    public static final int icon_only = 2131296723;
    public static final int light = 2131296879;
    public static final int none = 2131296949;
    public static final int standard = 2131297158;
    public static final int wide = 2131297266;

    private id() {
    }
  }

  public static final class integer {

    public static final int google_play_services_version = 2131361802;

    private integer() {
    }
  }

  public static final class raw {

    public static final int feedback_v1 = 2131755009;

    private raw() {
    }
  }

  public static final class string {

    public static final int app_name = 2131820598;
    public static final int common_google_play_services_enable_button = 2131820760;
    public static final int common_google_play_services_enable_text = 2131820761;
    public static final int common_google_play_services_enable_title = 2131820762;
    public static final int common_google_play_services_install_button = 2131820763;
    public static final int common_google_play_services_install_text = 2131820764;
    public static final int common_google_play_services_install_title = 2131820765;
    public static final int common_google_play_services_notification_ticker = 2131820767;
    public static final int common_google_play_services_unknown_issue = 2131820768;
    public static final int common_google_play_services_unsupported_text = 2131820769;
    public static final int common_google_play_services_update_button = 2131820770;
    public static final int common_google_play_services_update_text = 2131820771;
    public static final int common_google_play_services_update_title = 2131820772;
    public static final int common_google_play_services_updating_text = 2131820773;
    public static final int common_google_play_services_wear_update_text = 2131820774;
    public static final int common_open_on_phone = 2131820775;
    public static final int common_signin_button_text = 2131820776;
    public static final int common_signin_button_text_long = 2131820777;
    public static final int s1 = 2131821192;
    public static final int s2 = 2131821193;
    public static final int s3 = 2131821194;
    public static final int s4 = 2131821195;
    public static final int s5 = 2131821196;
    public static final int s6 = 2131821197;

    private string() {
    }
  }

  public static final class style {

    public static final int Theme_IAPTheme = 2131886562;

    private style() {
    }
  }

  public static final class styleable {

    public static final int[] AdsAttrs = new int[]{
        R.attr.adSize,
        R.attr.adSizes,
        R.attr.adUnitId
    };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = new int[]{
        R.attr.circleCrop,
        R.attr.imageAspectRatio,
        R.attr.imageAspectRatioAdjust
    };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton = new int[]{
        R.attr.buttonSize,
        R.attr.colorScheme,
        R.attr.scopeUris
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;

    private styleable() {
    }
  }
}
