/*
 * Holds a flat table of 348 named int constants, one per dimension name, with no methods and no
 * mutable state; callers read a field by name and pass the number on. Names appear in ASCII order
 * and the values rise with them, mostly in steps of one, with a few jumps between runs. Most
 * fields are compile-time constants that javac copies into each calling class. The four
 * super_bottom_sheet fields are blank finals filled in by the static initializer at the end, so
 * reads of them go through this class at run time.
 */
package app.resources2;

/**
 * The class is final and every member is static, so nothing here needs an instance and no subclass
 * can add to or shadow the table. Each field is independent of the others: no value is computed
 * from another, and the static block only stores literals.
 */
public final class Dimen {
  /**
   * Starts a run of 80 consecutive values ending at appcompat_dialog_background_inset. The run
   * spans 0x7f070347 - 0x7f0702f8 = 0x4f = 79 steps, one per field. Like every field with an
   * initializer here, this is a compile-time constant, so a class compiled against it holds the
   * literal number. Changing the value here without recompiling those callers leaves them using
   * the old one.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f0702f8;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;

  public static final int abc_action_bar_default_height_material = 0x7f0702fa;

  public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;

  public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;

  public static final int abc_action_bar_elevation_material = 0x7f0702fd;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;

  public static final int abc_action_bar_stacked_max_height = 0x7f070301;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;

  public static final int abc_action_button_min_height_material = 0x7f070305;

  public static final int abc_action_button_min_width_material = 0x7f070306;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070307;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070308;

  public static final int abc_alert_dialog_button_dimen = 0x7f070309;

  public static final int abc_button_inset_horizontal_material = 0x7f07030a;

  public static final int abc_button_inset_vertical_material = 0x7f07030b;

  public static final int abc_button_padding_horizontal_material = 0x7f07030c;

  public static final int abc_button_padding_vertical_material = 0x7f07030d;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;

  public static final int abc_config_prefDialogWidth = 0x7f07030f;

  public static final int abc_control_corner_material = 0x7f070310;

  public static final int abc_control_inset_material = 0x7f070311;

  public static final int abc_control_padding_material = 0x7f070312;

  public static final int abc_dialog_corner_radius_material = 0x7f070313;

  public static final int abc_dialog_fixed_height_major = 0x7f070314;

  public static final int abc_dialog_fixed_height_minor = 0x7f070315;

  public static final int abc_dialog_fixed_width_major = 0x7f070316;

  public static final int abc_dialog_fixed_width_minor = 0x7f070317;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;

  public static final int abc_dialog_min_width_major = 0x7f07031a;

  public static final int abc_dialog_min_width_minor = 0x7f07031b;

  public static final int abc_dialog_padding_material = 0x7f07031c;

  public static final int abc_dialog_padding_top_material = 0x7f07031d;

  public static final int abc_dialog_title_divider_material = 0x7f07031e;

  /**
   * Shares its name ending with disabled_alpha_material_dark further down, but the two are
   * distinct fields with distinct values. 0x7f0703f3 - 0x7f07031f = 0xd4 = 212, so picking the
   * wrong one silently yields a different identifier rather than an error.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07031f;

  public static final int abc_disabled_alpha_material_light = 0x7f070320;

  public static final int abc_dropdownitem_icon_width = 0x7f070321;

  public static final int abc_dropdownitem_text_padding_left = 0x7f070322;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070323;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070324;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;

  public static final int abc_edit_text_inset_top_material = 0x7f070326;

  public static final int abc_floating_window_z = 0x7f070327;

  public static final int abc_list_item_height_large_material = 0x7f070328;

  public static final int abc_list_item_height_material = 0x7f070329;

  public static final int abc_list_item_height_small_material = 0x7f07032a;

  public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;

  public static final int abc_panel_menu_list_width = 0x7f07032c;

  public static final int abc_progress_bar_height_material = 0x7f07032d;

  public static final int abc_search_view_preferred_height = 0x7f07032e;

  public static final int abc_search_view_preferred_width = 0x7f07032f;

  public static final int abc_seekbar_track_background_height_material = 0x7f070330;

  public static final int abc_seekbar_track_progress_height_material = 0x7f070331;

  public static final int abc_select_dialog_padding_start_material = 0x7f070332;

  public static final int abc_switch_padding = 0x7f070333;

  /**
   * Starts a run of 18 text_size fields, from 0x7f070334 to 0x7f070345 (0x11 = 17 steps). The run
   * is ordered by name: "body" < "button" < "caption" < "display" < "headline", and so on. The
   * numeric suffixes _1 through _4 follow the same order.
   */
  public static final int abc_text_size_body_1_material = 0x7f070334;

  public static final int abc_text_size_body_2_material = 0x7f070335;

  public static final int abc_text_size_button_material = 0x7f070336;

  public static final int abc_text_size_caption_material = 0x7f070337;

  public static final int abc_text_size_display_1_material = 0x7f070338;

  public static final int abc_text_size_display_2_material = 0x7f070339;

  public static final int abc_text_size_display_3_material = 0x7f07033a;

  public static final int abc_text_size_display_4_material = 0x7f07033b;

  public static final int abc_text_size_headline_material = 0x7f07033c;

  public static final int abc_text_size_large_material = 0x7f07033d;

  public static final int abc_text_size_medium_material = 0x7f07033e;

  public static final int abc_text_size_menu_header_material = 0x7f07033f;

  public static final int abc_text_size_menu_material = 0x7f070340;

  public static final int abc_text_size_small_material = 0x7f070341;

  public static final int abc_text_size_subhead_material = 0x7f070342;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;

  public static final int abc_text_size_title_material = 0x7f070344;

  public static final int abc_text_size_title_material_toolbar = 0x7f070345;

  /**
   * Lacks the abc_ prefix yet still follows every abc_ field, since "act" sorts after "abc". Its
   * value 0x7f070346 keeps the ascending order, and appcompat_dialog_background_inset takes the
   * next value, 0x7f070347.
   */
  public static final int action_bar_size = 0x7f070346;

  public static final int appcompat_dialog_background_inset = 0x7f070347;

  /**
   * The first run breaks here. 0x7f07039e - 0x7f070347 = 0x57 = 87, so neighbouring names need not
   * differ by one. Code must read each field by name rather than derive one value from another by
   * adding an offset.
   */
  public static final int cardview_compat_inset_shadow = 0x7f07039e;

  public static final int cardview_default_elevation = 0x7f07039f;

  public static final int cardview_default_radius = 0x7f0703a0;

  /**
   * After a jump of 0x7f0703b1 - 0x7f0703a0 = 0x11 = 17, a run of 8 values runs to
   * default_dimension at 0x7f0703b8. These compat_button fields are separate from the abc_button
   * fields near the top, for example 0x7f0703b1 against 0x7f07030a, even though the names end
   * alike.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0703b1;

  public static final int compat_button_inset_vertical_material = 0x7f0703b2;

  public static final int compat_button_padding_horizontal_material = 0x7f0703b3;

  public static final int compat_button_padding_vertical_material = 0x7f0703b4;

  public static final int compat_control_corner_material = 0x7f0703b5;

  public static final int compat_notification_large_icon_max_height = 0x7f0703b6;

  public static final int compat_notification_large_icon_max_width = 0x7f0703b7;

  public static final int default_dimension = 0x7f0703b8;

  /**
   * Jumps by 0x7f0703c4 - 0x7f0703b8 = 12, then starts a run of 46 design_ fields ending at
   * 0x7f0703f1. The run spans 0x2d = 45 steps, so no value inside it is skipped.
   */
  public static final int design_appbar_elevation = 0x7f0703c4;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f0703c5;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f0703c6;

  public static final int design_bottom_navigation_active_text_size = 0x7f0703c7;

  public static final int design_bottom_navigation_elevation = 0x7f0703c8;

  public static final int design_bottom_navigation_height = 0x7f0703c9;

  public static final int design_bottom_navigation_icon_size = 0x7f0703ca;

  public static final int design_bottom_navigation_item_max_width = 0x7f0703cb;

  public static final int design_bottom_navigation_item_min_width = 0x7f0703cc;

  public static final int design_bottom_navigation_margin = 0x7f0703cd;

  public static final int design_bottom_navigation_shadow_height = 0x7f0703ce;

  public static final int design_bottom_navigation_text_size = 0x7f0703cf;

  public static final int design_bottom_sheet_elevation = 0x7f0703d0;

  public static final int design_bottom_sheet_modal_elevation = 0x7f0703d1;

  public static final int design_bottom_sheet_peek_height_min = 0x7f0703d2;

  public static final int design_fab_border_width = 0x7f0703d3;

  public static final int design_fab_elevation = 0x7f0703d4;

  public static final int design_fab_image_size = 0x7f0703d5;

  public static final int design_fab_size_mini = 0x7f0703d6;

  public static final int design_fab_size_normal = 0x7f0703d7;

  public static final int design_fab_translation_z_hovered_focused = 0x7f0703d8;

  public static final int design_fab_translation_z_pressed = 0x7f0703d9;

  public static final int design_navigation_elevation = 0x7f0703da;

  public static final int design_navigation_icon_padding = 0x7f0703db;

  public static final int design_navigation_icon_size = 0x7f0703dc;

  public static final int design_navigation_item_horizontal_padding = 0x7f0703dd;

  public static final int design_navigation_item_icon_padding = 0x7f0703de;

  public static final int design_navigation_max_width = 0x7f0703df;

  public static final int design_navigation_padding_bottom = 0x7f0703e0;

  public static final int design_navigation_separator_vertical_padding = 0x7f0703e1;

  public static final int design_snackbar_action_inline_max_width = 0x7f0703e2;

  public static final int design_snackbar_action_text_color_alpha = 0x7f0703e3;

  public static final int design_snackbar_background_corner_radius = 0x7f0703e4;

  public static final int design_snackbar_elevation = 0x7f0703e5;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0703e6;

  public static final int design_snackbar_max_width = 0x7f0703e7;

  public static final int design_snackbar_min_width = 0x7f0703e8;

  public static final int design_snackbar_padding_horizontal = 0x7f0703e9;

  public static final int design_snackbar_padding_vertical = 0x7f0703ea;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f0703eb;

  public static final int design_snackbar_text_size = 0x7f0703ec;

  public static final int design_tab_max_width = 0x7f0703ed;

  public static final int design_tab_scrollable_min_width = 0x7f0703ee;

  public static final int design_tab_text_size = 0x7f0703ef;

  /**
   * Sorts directly after design_tab_text_size because a name that is a prefix of another comes
   * first. Its value is therefore exactly one higher, 0x7f0703f0 against 0x7f0703ef.
   */
  public static final int design_tab_text_size_2line = 0x7f0703f0;

  public static final int design_textinput_caption_translate_y = 0x7f0703f1;

  /**
   * The step from 0x7f0703f1 to 0x7f0703f3 is 2, not 1. The next 12 fields, through
   * hint_pressed_alpha_material_light at 0x7f0703fe, are consecutive again. Within each pair the
   * _dark name sorts before _light and gets the lower value.
   */
  public static final int disabled_alpha_material_dark = 0x7f0703f3;

  public static final int disabled_alpha_material_light = 0x7f0703f4;

  public static final int fastscroll_default_thickness = 0x7f0703f5;

  public static final int fastscroll_margin = 0x7f0703f6;

  public static final int fastscroll_minimum_range = 0x7f0703f7;

  public static final int highlight_alpha_material_colored = 0x7f0703f8;

  public static final int highlight_alpha_material_dark = 0x7f0703f9;

  public static final int highlight_alpha_material_light = 0x7f0703fa;

  public static final int hint_alpha_material_dark = 0x7f0703fb;

  public static final int hint_alpha_material_light = 0x7f0703fc;

  public static final int hint_pressed_alpha_material_dark = 0x7f0703fd;

  public static final int hint_pressed_alpha_material_light = 0x7f0703fe;

  /**
   * Jumps by 0x7f070405 - 0x7f0703fe = 7 and then starts the longest run in the table. It holds
   * 137 fields and reaches mtrl_navigation_item_shape_vertical_margin at 0x7f07048d, a span of
   * 0x88 = 136 steps.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070405;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070406;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070407;

  public static final int material_emphasis_disabled = 0x7f070408;

  public static final int material_emphasis_high_type = 0x7f070409;

  public static final int material_emphasis_medium = 0x7f07040a;

  public static final int material_text_view_test_line_height = 0x7f07040b;

  public static final int material_text_view_test_line_height_override = 0x7f07040c;

  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07040d;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f07040e;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f07040f;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070410;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070411;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070412;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070413;

  public static final int mtrl_badge_radius = 0x7f070414;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070415;

  public static final int mtrl_badge_text_size = 0x7f070416;

  public static final int mtrl_badge_with_text_radius = 0x7f070417;

  /**
   * Sorts before mtrl_bottomappbar_fab_bottom_margin because uppercase 'O' (0x4f) comes before '_'
   * (0x5f) in ASCII. The values agree with that order: 0x7f070418 here and 0x7f070419 next.
   * Mixed-case names are ordered by character code, not case-insensitively.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070418;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f070419;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07041a;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07041b;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07041c;

  public static final int mtrl_bottomappbar_height = 0x7f07041d;

  public static final int mtrl_btn_corner_radius = 0x7f07041e;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f07041f;

  public static final int mtrl_btn_disabled_elevation = 0x7f070420;

  public static final int mtrl_btn_disabled_z = 0x7f070421;

  public static final int mtrl_btn_elevation = 0x7f070422;

  public static final int mtrl_btn_focused_z = 0x7f070423;

  public static final int mtrl_btn_hovered_z = 0x7f070424;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f070425;

  public static final int mtrl_btn_icon_padding = 0x7f070426;

  public static final int mtrl_btn_inset = 0x7f070427;

  public static final int mtrl_btn_letter_spacing = 0x7f070428;

  public static final int mtrl_btn_padding_bottom = 0x7f070429;

  public static final int mtrl_btn_padding_left = 0x7f07042a;

  public static final int mtrl_btn_padding_right = 0x7f07042b;

  public static final int mtrl_btn_padding_top = 0x7f07042c;

  public static final int mtrl_btn_pressed_z = 0x7f07042d;

  public static final int mtrl_btn_stroke_size = 0x7f07042e;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f07042f;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f070430;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f070431;

  public static final int mtrl_btn_text_size = 0x7f070432;

  public static final int mtrl_btn_z = 0x7f070433;

  /**
   * Starts 41 consecutive mtrl_calendar fields, from 0x7f070434 to 0x7f07045c (0x28 = 40 steps).
   * The _fullscreen variants sit right after their base names because each base name is a prefix
   * of its variant.
   */
  public static final int mtrl_calendar_action_height = 0x7f070434;

  public static final int mtrl_calendar_action_padding = 0x7f070435;

  public static final int mtrl_calendar_bottom_padding = 0x7f070436;

  public static final int mtrl_calendar_content_padding = 0x7f070437;

  public static final int mtrl_calendar_day_corner = 0x7f070438;

  public static final int mtrl_calendar_day_height = 0x7f070439;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f07043a;

  public static final int mtrl_calendar_day_today_stroke = 0x7f07043b;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f07043c;

  public static final int mtrl_calendar_day_width = 0x7f07043d;

  public static final int mtrl_calendar_days_of_week_height = 0x7f07043e;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f07043f;

  public static final int mtrl_calendar_header_content_padding = 0x7f070440;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070441;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f070442;

  public static final int mtrl_calendar_header_height = 0x7f070443;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f070444;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f070445;

  public static final int mtrl_calendar_header_text_padding = 0x7f070446;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070447;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070448;

  public static final int mtrl_calendar_landscape_header_width = 0x7f070449;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07044a;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f07044b;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f07044c;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f07044d;

  public static final int mtrl_calendar_navigation_height = 0x7f07044e;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f07044f;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070450;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070451;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070452;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070453;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070454;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f070455;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f070456;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070457;

  public static final int mtrl_calendar_year_corner = 0x7f070458;

  public static final int mtrl_calendar_year_height = 0x7f070459;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f07045a;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f07045b;

  public static final int mtrl_calendar_year_width = 0x7f07045c;

  public static final int mtrl_card_checked_icon_margin = 0x7f07045d;

  public static final int mtrl_card_checked_icon_size = 0x7f07045e;

  public static final int mtrl_card_corner_radius = 0x7f07045f;

  public static final int mtrl_card_dragged_z = 0x7f070460;

  public static final int mtrl_card_elevation = 0x7f070461;

  public static final int mtrl_card_spacing = 0x7f070462;

  public static final int mtrl_chip_pressed_translation_z = 0x7f070463;

  public static final int mtrl_chip_text_size = 0x7f070464;

  public static final int mtrl_edittext_rectangle_top_offset = 0x7f070465;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070466;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070467;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070468;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f070469;

  public static final int mtrl_extended_fab_corner_radius = 0x7f07046a;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f07046b;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f07046c;

  public static final int mtrl_extended_fab_elevation = 0x7f07046d;

  public static final int mtrl_extended_fab_end_padding = 0x7f07046e;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f07046f;

  public static final int mtrl_extended_fab_icon_size = 0x7f070470;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070471;

  public static final int mtrl_extended_fab_min_height = 0x7f070472;

  public static final int mtrl_extended_fab_min_width = 0x7f070473;

  public static final int mtrl_extended_fab_start_padding = 0x7f070474;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f070475;

  public static final int mtrl_extended_fab_top_padding = 0x7f070476;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f070477;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070478;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070479;

  public static final int mtrl_fab_elevation = 0x7f07047a;

  public static final int mtrl_fab_min_touch_target = 0x7f07047b;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07047c;

  public static final int mtrl_fab_translation_z_pressed = 0x7f07047d;

  /**
   * The four mtrl_high_ripple alphas take 0x7f07047e to 0x7f070481. mtrl_large_touch_target takes
   * 0x7f070482 between them and the low_ripple set, because "high" < "large" < "low". Within each
   * set the states run default, focused, hovered, pressed in name order.
   */
  public static final int mtrl_high_ripple_default_alpha = 0x7f07047e;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f07047f;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070480;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070481;

  public static final int mtrl_large_touch_target = 0x7f070482;

  public static final int mtrl_low_ripple_default_alpha = 0x7f070483;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f070484;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f070485;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f070486;

  public static final int mtrl_min_touch_target_size = 0x7f070487;

  public static final int mtrl_navigation_elevation = 0x7f070488;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070489;

  public static final int mtrl_navigation_item_icon_padding = 0x7f07048a;

  public static final int mtrl_navigation_item_icon_size = 0x7f07048b;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07048c;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07048d;

  /**
   * Jumps by 0x7f070491 - 0x7f07048d = 4, then starts a run of 49 values ending at
   * notification_top_pad_large_text, 0x7f0704c1. That run spans 0x30 = 48 steps.
   */
  public static final int mtrl_shape_corner_size_large_component = 0x7f070491;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f070492;

  public static final int mtrl_shape_corner_size_small_component = 0x7f070493;

  public static final int mtrl_slider_halo_radius = 0x7f070494;

  public static final int mtrl_slider_label_padding = 0x7f070495;

  public static final int mtrl_slider_label_radius = 0x7f070496;

  public static final int mtrl_slider_label_square_side = 0x7f070497;

  public static final int mtrl_slider_thumb_elevation = 0x7f070498;

  public static final int mtrl_slider_thumb_radius = 0x7f070499;

  public static final int mtrl_slider_track_height = 0x7f07049a;

  public static final int mtrl_slider_track_side_padding = 0x7f07049b;

  public static final int mtrl_slider_track_top = 0x7f07049c;

  public static final int mtrl_slider_widget_height = 0x7f07049d;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07049e;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f07049f;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0704a0;

  public static final int mtrl_snackbar_margin = 0x7f0704a1;

  public static final int mtrl_switch_thumb_elevation = 0x7f0704a2;

  /**
   * The suffix _medium gets the lower value because it sorts before _small: 0x7f0704a3 against
   * 0x7f0704a4. Order here follows the name, not the size the suffix suggests.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0704a3;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0704a4;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0704a5;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f0704a6;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0704a7;

  public static final int mtrl_textinput_counter_margin_start = 0x7f0704a8;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0704a9;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0704aa;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0704ab;

  public static final int mtrl_toolbar_default_height = 0x7f0704ac;

  /**
   * Another camelCase group. Its four names after mtrl_tooltip_, "arrowSize", "cornerSize",
   * "minHeight" and "minWidth", sort by character code and take 0x7f0704ad through 0x7f0704b0 in
   * that order.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f0704ad;

  public static final int mtrl_tooltip_cornerSize = 0x7f0704ae;

  public static final int mtrl_tooltip_minHeight = 0x7f0704af;

  public static final int mtrl_tooltip_minWidth = 0x7f0704b0;

  public static final int mtrl_tooltip_padding = 0x7f0704b1;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0704b2;

  /**
   * Starts 15 consecutive notification fields, 0x7f0704b3 to 0x7f0704c1. After them the table
   * jumps by 0x7f0704c6 - 0x7f0704c1 = 5 to the super_bottom_sheet values set in the static block.
   */
  public static final int notification_action_icon_size = 0x7f0704b3;

  public static final int notification_action_text_size = 0x7f0704b4;

  public static final int notification_big_circle_margin = 0x7f0704b5;

  public static final int notification_content_margin_start = 0x7f0704b6;

  public static final int notification_large_icon_height = 0x7f0704b7;

  public static final int notification_large_icon_width = 0x7f0704b8;

  public static final int notification_main_column_padding_top = 0x7f0704b9;

  public static final int notification_media_narrow_margin = 0x7f0704ba;

  public static final int notification_right_icon_size = 0x7f0704bb;

  public static final int notification_right_side_padding_top = 0x7f0704bc;

  public static final int notification_small_icon_background_padding = 0x7f0704bd;

  public static final int notification_small_icon_size_as_large = 0x7f0704be;

  public static final int notification_subtext_size = 0x7f0704bf;

  public static final int notification_top_pad = 0x7f0704c0;

  public static final int notification_top_pad_large_text = 0x7f0704c1;

  /**
   * A blank final with no initializer, so it is not a constant variable. It cannot be a case label
   * in a switch or an annotation element value, and javac does not copy it into callers. Each read
   * goes through this class, and the first such read triggers initialization of Dimen. Reading an
   * inlined constant field does not trigger it.
   */
  public static final int super_bottom_sheet_dim;

  public static final int super_bottom_sheet_peek_height;

  public static final int super_bottom_sheet_radius;

  public static final int super_bottom_sheet_width;

  /**
   * Continues directly from super_bottom_sheet_width's 0x7f0704c9. The four blank finals and the
   * nine fields from here to the end therefore form 13 consecutive values, 0x7f0704c6 through
   * 0x7f0704d2, even though four of them are set elsewhere.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0704ca;

  /**
   * Starts the last eight fields, all tooltip_, at 0x7f0704cb through 0x7f0704d2.
   * "precise_anchor_extra_offset" sorts before "precise_anchor_threshold", and
   * "y_offset_non_touch" comes before "y_offset_touch", so the values follow.
   */
  public static final int tooltip_corner_radius = 0x7f0704cb;

  public static final int tooltip_horizontal_padding = 0x7f0704cc;

  public static final int tooltip_margin = 0x7f0704cd;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f0704ce;

  public static final int tooltip_precise_anchor_threshold = 0x7f0704cf;

  public static final int tooltip_vertical_padding = 0x7f0704d0;

  public static final int tooltip_y_offset_non_touch = 0x7f0704d1;

  public static final int tooltip_y_offset_touch = 0x7f0704d2;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final must be definitely assigned exactly once by the end of static
    // initialization. Deleting one of these statements, or assigning a field twice, is a compile
    // error. The statements are independent, so their order does not change any value.
    super_bottom_sheet_dim = 0x7f0704c6;
    super_bottom_sheet_peek_height = 0x7f0704c7;
    super_bottom_sheet_radius = 0x7f0704c8;
    // This is the highest of the four values set here, 0x7f0704c9. It sits one below
    // test_mtrl_calendar_day_cornerSize's 0x7f0704ca, so the ascending order across the whole
    // table holds once this block has run.
    super_bottom_sheet_width = 0x7f0704c9;
  }
}
