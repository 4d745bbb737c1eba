/*
 * Gives drawable names fixed int values that other code reads by field name. Each field is a
 * public static final int set from a literal, so it is a constant expression. It can serve as a
 * switch case label, and classes that read it copy the number at compile time, so a changed value
 * reaches them only once they are recompiled too. The class holds no state and no methods. Values
 * rise in the same order as the field names sort as strings, from 2131230727 to 2131231185, with
 * gaps between some neighbours.
 */
package app.demo.ui;

public final class DrawableRes {
    /**
     * Lowest value in this table, so an int below 2131230727 matches none of these fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * The _000 and _015 suffixes are only part of the names: the two values here are 2131230732
     * and 2131230733, one apart, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * Likewise _00001 and _00012 map to 2131230740 and 2131230741, one apart, so no value can be
     * computed from these suffixes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    /**
     * The 16dp, 36dp and 48dp star fields take consecutive values 2131230760 to 2131230762; the
     * size in the name has no part in the number.
     */
    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    public static final int abc_vector_test = 2131230812;

    /**
     * ad_ic_box sorts after every abc_ field and continues their run at 2131230813, directly after
     * abc_vector_test at 2131230812.
     */
    public static final int ad_ic_box = 2131230813;

    public static final int ad_ic_btn = 2131230814;

    public static final int ad_ic_dot = 2131230815;

    public static final int ad_ic_dot_select_new = 2131230816;

    public static final int ads_bg = 2131230817;

    public static final int ads_ic_exit_logout = 2131230818;

    public static final int ads_ic_share = 2131230819;

    public static final int ads_image = 2131230820;

    public static final int avd_hide_password = 2131230821;

    public static final int avd_show_password = 2131230822;

    /**
     * back_ sorts before backg because '_' precedes 'g', which puts this field first at
     * 2131230823.
     */
    public static final int back_roundcorner = 2131230823;

    /**
     * The step from back_roundcorner 2131230823 to this 2131230826 skips 2131230824 and
     * 2131230825, which no field here holds, so adding one to a field's value can land on no name
     * at all.
     */
    public static final int background_with_shadow = 2131230826;

    public static final int bg_ad_icon_native = 2131230829;

    public static final int bg_ad_textview = 2131230830;

    public static final int bg_app_name = 2131230831;

    public static final int bg_blur_image = 2131230832;

    /**
     * From 2131230834 here to bg_play_icon at 2131230838 is another gap, of four.
     */
    public static final int bg_btn_download = 2131230834;

    public static final int bg_play_icon = 2131230838;

    public static final int bg_retry_icon = 2131230840;

    public static final int bg_song_name_border = 2131230844;

    public static final int bg_song_name_border_selected = 2131230845;

    /**
     * The four checkbox fields and the four radio fields form one consecutive run from 2131230869
     * to 2131230876, with each state's field ahead of its animation's field as their names sort.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230869;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;

    public static final int btn_checkbox_unchecked_mtrl = 2131230871;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;

    public static final int btn_radio_off_mtrl = 2131230873;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;

    public static final int btn_radio_on_mtrl = 2131230875;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;

    public static final int button_roundcorner_color = 2131230877;

    public static final int button_roundcorner_gray = 2131230879;

    public static final int circle = 2131230885;

    public static final int circular_progress_bar = 2131230887;

    /**
     * corrupt_file at 2131230931 sits 44 above circular_progress_bar at 2131230887, the widest
     * jump in the table.
     */
    public static final int corrupt_file = 2131230931;

    public static final int design_bottom_navigation_item_background = 2131230935;

    public static final int design_fab_background = 2131230936;

    public static final int design_ic_visibility = 2131230937;

    public static final int design_ic_visibility_off = 2131230938;

    public static final int design_password_eye = 2131230939;

    public static final int design_snackbar_background = 2131230940;

    public static final int end_dragger = 2131230945;

    /**
     * end_dragger_selected is end_dragger plus one (2131230946 against 2131230945), and
     * bg_song_name_border and start_dragger pair the same way; rectangle_selected at 2131231147
     * comes before rectangle_unselected at 2131231148, though, so a selected variant cannot be
     * found by adding one.
     */
    public static final int end_dragger_selected = 2131230946;

    public static final int ic_109_error = 2131230950;

    public static final int ic_ad_icon = 2131230951;

    public static final int ic_add = 2131230953;

    public static final int ic_add_frame = 2131230954;

    public static final int ic_addtext = 2131230956;

    public static final int ic_back = 2131230959;

    public static final int ic_btn_gray = 2131230962;

    public static final int ic_cancel = 2131230967;

    public static final int ic_check_circle = 2131230971;

    public static final int ic_check_new = 2131230972;

    public static final int ic_close_black_24dp = 2131230977;

    public static final int ic_done = 2131230993;

    public static final int ic_download = 2131230996;

    public static final int ic_download_effect = 2131230997;

    public static final int ic_effect = 2131230999;

    /**
     * ic_effect_1 through ic_effect_7 are consecutive, so ic_effect_n equals 2131230999 plus n for
     * n from 1 to 7; with n of 0 the sum is ic_effect itself, not a numbered effect.
     */
    public static final int ic_effect_1 = 2131231000;

    public static final int ic_effect_2 = 2131231001;

    public static final int ic_effect_3 = 2131231002;

    public static final int ic_effect_4 = 2131231003;

    public static final int ic_effect_5 = 2131231004;

    public static final int ic_effect_6 = 2131231005;

    public static final int ic_effect_7 = 2131231006;

    public static final int ic_exit_close = 2131231008;

    public static final int ic_exit_correct = 2131231009;

    /**
     * The ic_image fields follow string order, not numeric order: ic_image_10 (2131231015) and
     * ic_image_11 come before ic_image_2 (2131231017), there is no ic_image_4 or ic_image_6, and
     * ic_image_new_4 ends the run at 2131231023 because '9' sorts before 'n'.
     */
    public static final int ic_image_1 = 2131231014;

    public static final int ic_image_10 = 2131231015;

    public static final int ic_image_11 = 2131231016;

    public static final int ic_image_2 = 2131231017;

    public static final int ic_image_3 = 2131231018;

    public static final int ic_image_5 = 2131231019;

    public static final int ic_image_7 = 2131231020;

    public static final int ic_image_8 = 2131231021;

    public static final int ic_image_9 = 2131231022;

    public static final int ic_image_new_4 = 2131231023;

    public static final int ic_launcher_background = 2131231027;

    public static final int ic_launcher_foreground = 2131231028;

    public static final int ic_lock_color = 2131231033;

    public static final int ic_mtrl_checked_circle = 2131231036;

    public static final int ic_mtrl_chip_checked_black = 2131231037;

    public static final int ic_mtrl_chip_checked_circle = 2131231038;

    public static final int ic_mtrl_chip_close_circle = 2131231039;

    /**
     * ic_music, ic_music_pause and ic_music_play run consecutively from 2131231040 to 2131231042.
     */
    public static final int ic_music = 2131231040;

    public static final int ic_music_pause = 2131231041;

    public static final int ic_music_play = 2131231042;

    public static final int ic_no_internet = 2131231044;

    public static final int ic_none = 2131231045;

    public static final int ic_pause = 2131231048;

    public static final int ic_play = 2131231049;

    public static final int ic_retry = 2131231056;

    public static final int ic_save = 2131231059;

    /**
     * ic_sticke_dropper comes before ic_sticker because '_' sorts before 'r', so it holds the
     * lower value, 2131231078 against 2131231079.
     */
    public static final int ic_sticke_dropper = 2131231078;

    public static final int ic_sticker = 2131231079;

    public static final int ic_sticker_edit = 2131231080;

    public static final int ic_sticker_zoom = 2131231082;

    public static final int ic_transition = 2131231084;

    public static final int ic_vi_add = 2131231089;

    public static final int ic_vi_back = 2131231090;

    public static final int ic_vi_preview = 2131231091;

    public static final int ic_video = 2131231092;

    /**
     * item_back_select sorts before itme_back ("ite" before "itm"), so it holds 2131231103 and
     * itme_back holds 2131231104.
     */
    public static final int item_back_select = 2131231103;

    public static final int itme_back = 2131231104;

    /**
     * The seven material_ icon fields take the unbroken run 2131231105 to 2131231111.
     */
    public static final int material_ic_calendar_black_24dp = 2131231105;

    public static final int material_ic_clear_black_24dp = 2131231106;

    public static final int material_ic_edit_black_24dp = 2131231107;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231108;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231109;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231110;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231111;

    public static final int mtrl_dialog_background = 2131231121;

    public static final int mtrl_dropdown_arrow = 2131231122;

    public static final int mtrl_ic_arrow_drop_down = 2131231123;

    public static final int mtrl_ic_arrow_drop_up = 2131231124;

    public static final int mtrl_ic_cancel = 2131231125;

    public static final int mtrl_ic_error = 2131231126;

    public static final int mtrl_popupmenu_background = 2131231127;

    public static final int mtrl_popupmenu_background_dark = 2131231128;

    public static final int mtrl_tabs_default_indicator = 2131231129;

    public static final int navigation_empty_icon = 2131231130;

    /**
     * From here through notify_panel_notification_icon_bg, twelve fields take every value from
     * 2131231131 to 2131231142; notify_ follows notification_ because 'i' sorts before 'y'.
     */
    public static final int notification_action_background = 2131231131;

    public static final int notification_bg = 2131231132;

    public static final int notification_bg_low = 2131231133;

    public static final int notification_bg_low_normal = 2131231134;

    public static final int notification_bg_low_pressed = 2131231135;

    public static final int notification_bg_normal = 2131231136;

    public static final int notification_bg_normal_pressed = 2131231137;

    public static final int notification_icon_background = 2131231138;

    public static final int notification_template_icon_bg = 2131231139;

    public static final int notification_template_icon_low_bg = 2131231140;

    public static final int notification_tile_bg = 2131231141;

    public static final int notify_panel_notification_icon_bg = 2131231142;

    public static final int playstore = 2131231144;

    public static final int rectangle_selected = 2131231147;

    public static final int rectangle_unselected = 2131231148;

    public static final int start_dragger = 2131231165;

    public static final int start_dragger_selected = 2131231166;

    public static final int sticker_closed = 2131231167;

    public static final int sticker_ic_close = 2131231168;

    public static final int sticker_rotate = 2131231172;

    public static final int sticker_transparent_background = 2131231173;

    public static final int test_custom_background = 2131231183;

    public static final int tooltip_frame_dark = 2131231184;

    /**
     * Highest value, 2131231185; even between this and the lowest, an int need not match a field,
     * because of the gaps.
     */
    public static final int tooltip_frame_light = 2131231185;
}
