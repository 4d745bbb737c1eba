/*
 * Gives string names fixed int values that other code reads by field name. Each field is a public
 * static final int constant expression, so readers copy its value at compile time and it can label
 * a switch case. Values rise with the names' string order, from 2131886083 to 2131886386. That
 * range lies wholly above the drawable table's 2131230727 to 2131231185, so no int in this table
 * equals one in the other. The class holds no state and no methods.
 */
package app.demo.ui;

public final class StringRes {
    /**
     * The 27 abc_ fields take every value from 2131886083 to 2131886109 with no gap.
     */
    public static final int abc_action_bar_home_description = 2131886083;

    public static final int abc_action_bar_up_description = 2131886084;

    public static final int abc_action_menu_overflow_description = 2131886085;

    public static final int abc_action_mode_done = 2131886086;

    public static final int abc_activity_chooser_view_see_all = 2131886087;

    public static final int abc_activitychooserview_choose_application = 2131886088;

    public static final int abc_capital_off = 2131886089;

    public static final int abc_capital_on = 2131886090;

    public static final int abc_menu_alt_shortcut_label = 2131886091;

    public static final int abc_menu_ctrl_shortcut_label = 2131886092;

    public static final int abc_menu_delete_shortcut_label = 2131886093;

    public static final int abc_menu_enter_shortcut_label = 2131886094;

    public static final int abc_menu_function_shortcut_label = 2131886095;

    public static final int abc_menu_meta_shortcut_label = 2131886096;

    public static final int abc_menu_shift_shortcut_label = 2131886097;

    public static final int abc_menu_space_shortcut_label = 2131886098;

    public static final int abc_menu_sym_shortcut_label = 2131886099;

    public static final int abc_prepend_shortcut_label = 2131886100;

    public static final int abc_search_hint = 2131886101;

    public static final int abc_searchview_description_clear = 2131886102;

    public static final int abc_searchview_description_query = 2131886103;

    public static final int abc_searchview_description_search = 2131886104;

    public static final int abc_searchview_description_submit = 2131886105;

    public static final int abc_searchview_description_voice = 2131886106;

    public static final int abc_shareactionprovider_share_with = 2131886107;

    public static final int abc_shareactionprovider_share_with_application = 2131886108;

    public static final int abc_toolbar_collapse_description = 2131886109;

    public static final int admob_app_id = 2131886110;

    /**
     * The five alert_ fields run from 2131886115 to 2131886119 in name order (no, ok, failure,
     * success, yes), so their values carry no grouping by meaning.
     */
    public static final int alert_no_button = 2131886115;

    public static final int alert_ok_button = 2131886116;

    public static final int alert_title_failure = 2131886117;

    public static final int alert_title_success = 2131886118;

    public static final int alert_yes_button = 2131886119;

    public static final int app_name = 2131886120;

    public static final int appbar_scrolling_view_behavior = 2131886121;

    public static final int artist_name = 2131886123;

    public static final int bad_extension_error = 2131886124;

    public static final int bottom_sheet_behavior = 2131886127;

    public static final int cancel = 2131886154;

    public static final int character_counter_content_description = 2131886157;

    public static final int character_counter_overflowed_content_description = 2131886158;

    public static final int character_counter_pattern = 2131886159;

    public static final int chip_text = 2131886160;

    public static final int clear_text_end_icon_content_description = 2131886162;

    public static final int common_google_play_services_unknown_issue = 2131886195;

    /**
     * durationformatlong sorts before durationformatshort, so it holds the lower value, 2131886219
     * against 2131886220.
     */
    public static final int durationformatlong = 2131886219;

    public static final int durationformatshort = 2131886220;

    public static final int end_label = 2131886221;

    public static final int end_marker = 2131886222;

    public static final int error_icon_content_description = 2131886223;

    public static final int exposed_dropdown_menu_content_description = 2131886224;

    public static final int fab_transformation_scrim_behavior = 2131886225;

    public static final int fab_transformation_sheet_behavior = 2131886226;

    public static final int file_save_button_cancel = 2131886231;

    public static final int file_save_button_save = 2131886232;

    public static final int file_save_title = 2131886233;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886241;

    public static final int icon_content_description = 2131886242;

    public static final int item_view_role_description = 2131886254;

    public static final int mtrl_badge_numberless_content_description = 2131886270;

    public static final int mtrl_chip_close_icon_content_description = 2131886271;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886272;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886273;

    /**
     * The 31 mtrl_picker_ fields fill 2131886274 to 2131886304 without a gap, in name order, so an
     * a11y label and a toggle label are neighbours only by sorting.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886274;

    public static final int mtrl_picker_a11y_prev_month = 2131886275;

    public static final int mtrl_picker_announce_current_selection = 2131886276;

    public static final int mtrl_picker_cancel = 2131886277;

    public static final int mtrl_picker_confirm = 2131886278;

    public static final int mtrl_picker_date_header_selected = 2131886279;

    public static final int mtrl_picker_date_header_title = 2131886280;

    public static final int mtrl_picker_date_header_unselected = 2131886281;

    public static final int mtrl_picker_day_of_week_column_header = 2131886282;

    public static final int mtrl_picker_invalid_format = 2131886283;

    public static final int mtrl_picker_invalid_format_example = 2131886284;

    public static final int mtrl_picker_invalid_format_use = 2131886285;

    public static final int mtrl_picker_invalid_range = 2131886286;

    public static final int mtrl_picker_navigate_to_year_description = 2131886287;

    public static final int mtrl_picker_out_of_range = 2131886288;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886289;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886290;

    public static final int mtrl_picker_range_header_selected = 2131886291;

    public static final int mtrl_picker_range_header_title = 2131886292;

    public static final int mtrl_picker_range_header_unselected = 2131886293;

    public static final int mtrl_picker_save = 2131886294;

    public static final int mtrl_picker_text_input_date_hint = 2131886295;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886296;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886297;

    public static final int mtrl_picker_text_input_day_abbr = 2131886298;

    public static final int mtrl_picker_text_input_month_abbr = 2131886299;

    public static final int mtrl_picker_text_input_year_abbr = 2131886300;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886301;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886302;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886303;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886304;

    public static final int mtrl_slider_range_content_description = 2131886305;

    public static final int no_extension_error = 2131886306;

    /**
     * no_space_error is 2131886308 while no_extension_error is 2131886306; 2131886307 belongs to
     * no field here.
     */
    public static final int no_space_error = 2131886308;

    public static final int no_unique_filename = 2131886309;

    public static final int offline_notification_text = 2131886310;

    public static final int offline_notification_title = 2131886311;

    public static final int offline_opt_in_confirm = 2131886312;

    public static final int offline_opt_in_confirmation = 2131886313;

    public static final int offline_opt_in_decline = 2131886314;

    public static final int offline_opt_in_message = 2131886315;

    public static final int offline_opt_in_title = 2131886316;

    public static final int password_toggle_content_description = 2131886319;

    public static final int path_password_eye = 2131886320;

    public static final int path_password_eye_mask_strike_through = 2131886321;

    public static final int path_password_eye_mask_visible = 2131886322;

    public static final int path_password_strike_through = 2131886323;

    public static final int play = 2131886325;

    public static final int play_error = 2131886326;

    public static final int progress_dialog_loading = 2131886331;

    public static final int progress_dialog_saving = 2131886332;

    public static final int read_error = 2131886335;

    public static final int ringtone_name_label = 2131886338;

    public static final int ringtone_type_label = 2131886339;

    /**
     * s1 through s7 are consecutive, so s_n equals 2131886339 plus n for n from 1 to 7; with n of
     * 0 the sum gives ringtone_type_label, not an s field.
     */
    public static final int s1 = 2131886340;

    public static final int s2 = 2131886341;

    public static final int s3 = 2131886342;

    public static final int s4 = 2131886343;

    public static final int s5 = 2131886344;

    public static final int s6 = 2131886345;

    public static final int s7 = 2131886346;

    /**
     * save_success_message directly follows s7 at 2131886347 because '7' sorts before 'a'.
     */
    public static final int save_success_message = 2131886347;

    public static final int search_menu_title = 2131886348;

    public static final int select_photos = 2131886349;

    public static final int set_default_notification = 2131886350;

    public static final int something_went_wrong = 2131886352;

    public static final int start_label = 2131886354;

    public static final int start_marker = 2131886355;

    public static final int status_bar_notification_info_overflow = 2131886356;

    public static final int stop = 2131886357;

    public static final int time_seconds = 2131886364;

    public static final int too_small_error = 2131886366;

    public static final int try_again_later = 2131886367;

    /**
     * The four type_ fields take 2131886368 to 2131886371 in name order: alarm, music,
     * notification, ringtone.
     */
    public static final int type_alarm = 2131886368;

    public static final int type_music = 2131886369;

    public static final int type_notification = 2131886370;

    public static final int type_ringtone = 2131886371;

    public static final int watch = 2131886382;

    public static final int watch_video = 2131886384;

    /**
     * wathch_video_to_unlock_text sorts after watch_video ("watc" before "wath") and holds
     * 2131886385; watch at 2131886382 and watch_video at 2131886384 leave 2131886383 unused by any
     * field.
     */
    public static final int wathch_video_to_unlock_text = 2131886385;

    /**
     * Highest value in this table, 2131886386.
     */
    public static final int write_error = 2131886386;
}
