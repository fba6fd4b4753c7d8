package com.ralbero.helper;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int img_game_exit_cancel = 2131231024;

    public static final int img_game_exit_dialog_bg = 2131231025;

    public static final int img_game_exit_dialog_btn1 = 2131231026;

    public static final int img_game_exit_dialog_btn2 = 2131231027;

    public static final int img_game_exit_dialog_close = 2131231028;

    public static final int img_game_exit_ok = 2131231029;

    public static final int img_game_icon = 2131231030;
    public static final int ic_notify_icon = 2131231023;

    public static final int ucrop_crop = 2131231395;

    public static final int ucrop_ic_angle = 2131231396;

    public static final int ucrop_ic_crop = 2131231397;

    public static final int ucrop_ic_crop_unselected = 2131231398;

    public static final int ucrop_ic_next = 2131231401;

    public static final int ucrop_ic_reset = 2131231402;

    public static final int ucrop_ic_rotate = 2131231403;

    public static final int ucrop_ic_rotate_unselected = 2131231404;

    public static final int ucrop_ic_scale = 2131231405;

    public static final int ucrop_ic_scale_unselected = 2131231406;

    public static final int ucrop_rotate = 2131231407;

    public static final int ucrop_scale = 2131231408;

    public static final int ucrop_shadow_upside = 2131231409;

    public static final int ucrop_vector_ic_crop = 2131231410;

    public static final int ucrop_vector_loader = 2131231411;

    public static final int ucrop_vector_loader_animated = 2131231412;

    public static final int ucrop_wrapper_controls_shape = 2131231413;
    public static final int ucrop_ic_cross = 2131231399;

    public static final int ucrop_ic_done = 2131231400;
    public static final int notify_icon = 2131231204;

    private drawable() {}
  }

  public static final class id {
    public static final int ad_choices_container = 2131361861;

    public static final int card_icon = 2131361971;

    public static final int fl_exit_ad = 2131362089;

    public static final int iv_ad_icon = 2131362132;

    public static final int iv_exit = 2131362133;

    public static final int iv_exit_cancel = 2131362134;

    public static final int iv_exit_close = 2131362135;

    public static final int iv_exit_top = 2131362136;

    public static final int iv_test = 2131362137;

    public static final int ll_exit_layout = 2131362156;

    public static final int media_view = 2131362337;

    public static final int native_ad_icon = 2131362378;

    public static final int rl_ad_choices_container = 2131362440;

    public static final int tv_ad_title = 2131362614;

    public static final int tv_exit_title = 2131362615;

    public static final int btn_ad_action = 2131361965;

    public static final int controls_shadow = 2131362011;

    public static final int controls_wrapper = 2131362013;

    public static final int image_view_crop = 2131362118;

    public static final int image_view_logo = 2131362119;

    public static final int image_view_state_aspect_ratio = 2131362120;

    public static final int image_view_state_rotate = 2131362121;

    public static final int image_view_state_scale = 2131362122;

    public static final int layout_aspect_ratio = 2131362143;

    public static final int layout_rotate_wheel = 2131362144;

    public static final int layout_scale_wheel = 2131362145;

    public static final int menu_crop = 2131362338;

    public static final int menu_loader = 2131362339;

    public static final int rotate_scroll_wheel = 2131362441;

    public static final int scale_scroll_wheel = 2131362448;

    public static final int state_aspect_ratio = 2131362499;

    public static final int state_rotate = 2131362500;

    public static final int state_scale = 2131362501;

    public static final int text_view_crop = 2131362540;

    public static final int text_view_rotate = 2131362541;

    public static final int text_view_scale = 2131362542;

    public static final int toolbar = 2131362556;

    public static final int toolbar_title = 2131362557;

    public static final int ucrop = 2131362616;

    public static final int ucrop_frame = 2131362617;

    public static final int ucrop_photobox = 2131362618;

    public static final int view_overlay = 2131362629;

    public static final int wrapper_controls = 2131362641;

    public static final int wrapper_reset_rotate = 2131362642;

    public static final int wrapper_rotate_by_angle = 2131362643;

    public static final int wrapper_states = 2131362644;

    private id() {}
  }

  public static final class layout {
    public static final int exit_admob_layout = 2131558471;

    public static final int exit_facebook_layout = 2131558472;

    public static final int exit_mopub_layout = 2131558473;

    public static final int dialog_exit = 2131558470;

    public static final int ucrop_activity_photobox = 2131558623;

    public static final int ucrop_aspect_ratio = 2131558624;

    public static final int ucrop_controls = 2131558625;

    public static final int ucrop_fragment_photobox = 2131558626;

    public static final int ucrop_layout_rotate_wheel = 2131558627;

    public static final int ucrop_layout_scale_wheel = 2131558628;

    public static final int ucrop_view = 2131558629;

    private layout() {}
  }

  public static final class string {
    public static final int ucrop_mutate_exception_hint = 2131886573;

    public static final int ad_attribution = 2131886113;

    public static final int ucrop_rotate = 2131886574;

    public static final int ucrop_scale = 2131886575;
    public static final int exit_dialog_title = 2131886278;

    public static final int ucrop_crop = 2131886568;

    public static final int ucrop_menu_crop = 2131886572;
    public static final int ucrop_error_input_data_is_absent = 2131886569;
    public static final int ucrop_label_edit_photo = 2131886570;
    public static final int ucrop_label_original = 2131886571;

    private string() {}
  }

  public static final class dimen {
    public static final int exit_button_height = 2131165392;

    public static final int exit_button_width = 2131165393;

    public static final int exit_close_size = 2131165394;

    public static final int exit_dialog_ad_layout_Right = 2131165395;

    public static final int exit_dialog_ad_layout_marginLeft = 2131165396;

    public static final int exit_dialog_close_marginTop = 2131165397;

    public static final int exit_dialog_icon_paddingTop = 2131165398;

    public static final int exit_dialog_marginTop = 2131165399;

    public static final int exit_icon_height = 2131165400;

    public static final int ucrop_default_crop_logo_size = 2131165865;

    public static final int ucrop_height_crop_aspect_ratio_text = 2131165869;

    public static final int ucrop_height_divider_shadow = 2131165870;

    public static final int ucrop_height_wrapper_controls = 2131165872;

    public static final int ucrop_height_wrapper_states = 2131165873;

    public static final int ucrop_margin_top_controls_text = 2131165875;

    public static final int ucrop_margin_top_widget_text = 2131165876;

    public static final int ucrop_padding_crop_frame = 2131165877;

    public static final int ucrop_progress_size = 2131165878;

    public static final int ucrop_size_wrapper_rotate_button = 2131165880;

    public static final int ucrop_text_size_controls_text = 2131165881;

    public static final int ucrop_text_size_widget_text = 2131165882;
    public static final int ucrop_default_crop_frame_stoke_width = 2131165863;
    public static final int ucrop_default_crop_grid_stoke_width = 2131165864;
    public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131165866;
    public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131165867;
    public static final int ucrop_default_crop_rect_min_size = 2131165868;
    public static final int ucrop_height_horizontal_wheel_progress_line = 2131165871;
    public static final int ucrop_margin_horizontal_wheel_progress_line = 2131165874;
    public static final int ucrop_size_dot_scale_text_view = 2131165879;
    public static final int ucrop_width_horizontal_wheel_progress_line = 2131165883;
    public static final int ucrop_width_middle_wheel_progress_line = 2131165884;

    private dimen() {}
  }

  public static final class style {
    public static final int AdAttribution = 2131951616;

    public static final int full_dialog = 2131952753;

    public static final int ucrop_ImageViewWidgetIcon = 2131952779;

    public static final int ucrop_TextViewCropAspectRatio = 2131952780;

    public static final int ucrop_TextViewWidget = 2131952781;

    public static final int ucrop_TextViewWidgetText = 2131952782;

    public static final int ucrop_WrapperIconState = 2131952783;
    public static final int ucrop_WrapperRotateButton = 2131952784;

    private style() {}
  }

  public static final class anim {
    public static final int ucrop_loader_circle_path = 2130772009;

    public static final int ucrop_loader_circle_scale = 2130772010;

    private anim() {}
  }

  public static final class color {
    public static final int gnt_blue = 2131099807;

    public static final int gnt_green = 2131099808;

    public static final int gnt_white = 2131099809;

    public static final int color_675860 = 2131099732;
    public static final int ucrop_color_progress_wheel_line = 2131100437;

    public static final int ucrop_color_statusbar = 2131100438;

    public static final int ucrop_color_toolbar = 2131100439;

    public static final int ucrop_color_toolbar_widget = 2131100440;

    public static final int ucrop_color_widget_background = 2131100444;

    public static final int ucrop_color_widget_rotate_angle = 2131100445;

    public static final int ucrop_color_widget_text = 2131100447;
    public static final int ucrop_color_active_aspect_ratio = 2131100424;

    public static final int ucrop_color_black = 2131100426;

    public static final int ucrop_color_blaze_orange = 2131100427;

    public static final int ucrop_color_ebony_clay = 2131100433;

    public static final int ucrop_color_heather = 2131100434;

    public static final int ucrop_color_inactive_aspect_ratio = 2131100435;

    public static final int ucrop_color_white = 2131100441;

    public static final int ucrop_color_active_controls_color = 2131100425;

    public static final int ucrop_color_crop_background = 2131100428;

    public static final int ucrop_color_default_crop_frame = 2131100429;

    public static final int ucrop_color_default_crop_grid = 2131100430;

    public static final int ucrop_color_default_dimmed = 2131100431;

    public static final int ucrop_color_default_logo = 2131100432;

    public static final int ucrop_color_inactive_controls_color = 2131100436;

    public static final int ucrop_color_widget = 2131100442;

    public static final int ucrop_color_widget_active = 2131100443;

    public static final int ucrop_color_widget_rotate_mid_line = 2131100446;

    public static final int ucrop_scale_text_view_selector = 2131100448;

    private color() {}
  }

  public static final class attr {
    public static final int ucrop_artv_ratio_title = 2130969633;

    public static final int ucrop_artv_ratio_x = 2130969634;

    public static final int ucrop_artv_ratio_y = 2130969635;

    public static final int ucrop_aspect_ratio_x = 2130969636;

    public static final int ucrop_aspect_ratio_y = 2130969637;

    public static final int ucrop_circle_dimmed_layer = 2130969638;

    public static final int ucrop_dimmed_color = 2130969639;

    public static final int ucrop_frame_color = 2130969640;

    public static final int ucrop_frame_stroke_size = 2130969641;

    public static final int ucrop_grid_color = 2130969642;

    public static final int ucrop_grid_column_count = 2130969643;

    public static final int ucrop_grid_row_count = 2130969644;

    public static final int ucrop_grid_stroke_size = 2130969645;

    public static final int ucrop_show_frame = 2130969646;

    public static final int ucrop_show_grid = 2130969647;

    public static final int ucrop_show_oval_crop_frame = 2130969648;

    private attr() {}
  }

  public static final class xml {
    public static final int file_path = 2132082688;

    public static final int network_security_config = 2132082690;

    private xml() {}
  }

  public static final class integer {
    public static final int ucrop_progress_loading_anim_time = 2131427385;

    private integer() {}
  }

  public static final class styleable {
    public static final int[] ucrop_AspectRatioTextView = new int[] {
      2130969633, 2130969634, 2130969635
    };

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

    public static final int[] ucrop_UCropView = new int[] {
      2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648
    };

    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;

    public static final int ucrop_UCropView_ucrop_frame_color = 4;

    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;

    public static final int ucrop_UCropView_ucrop_grid_color = 6;

    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;

    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;

    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;

    public static final int ucrop_UCropView_ucrop_show_frame = 10;

    public static final int ucrop_UCropView_ucrop_show_grid = 11;

    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    private styleable() {}
  }

  public static final class menu {
    public static final int ucrop_menu_activity = 2131623938;

    private menu() {}
  }
}
