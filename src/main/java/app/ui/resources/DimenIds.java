/*
 * Holds named int constants that other code can refer to by name instead of by a raw number. The
 * class has no methods and no state beyond these fields. Most fields get their value in the
 * declaration, which makes them compile-time constants: the Java compiler copies the number into
 * any class that reads them, so a change here reaches those classes only after they are
 * recompiled. A smaller group of bsp_ fields is declared without a value and assigned in the
 * static block at the end. Those are not constant expressions, so each read goes through this
 * class at run time and first triggers its initialization.
 */
package app.ui.resources;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java still supplies a
 * public no-argument one, and instances can be created even though every field is static and an
 * instance carries nothing.
 */
public final class DimenIds {

	/**
	 * The numbers climb strictly down the whole list, from 2131165944 here to 2131166401 at the
	 * last field, so no two fields share a value. Nothing in the class checks this at run time; a
	 * new entry must be given a number that no other field holds, or two names would stand for the
	 * same value.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165944;
	public static final int abc_action_bar_content_inset_with_nav = 2131165945;
	public static final int abc_action_bar_default_height_material = 2131165946;
	public static final int abc_action_bar_default_padding_end_material = 2131165947;
	public static final int abc_action_bar_default_padding_start_material = 2131165948;
	public static final int abc_action_bar_elevation_material = 2131165949;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
	public static final int abc_action_bar_stacked_max_height = 2131165953;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
	public static final int abc_action_button_min_height_material = 2131165957;
	public static final int abc_action_button_min_width_material = 2131165958;
	public static final int abc_action_button_min_width_overflow_material = 2131165959;
	/**
	 * The next field is 2131165962, so 2131165961 is skipped and no field here holds it. Code that
	 * walks these values by number must not assume they are contiguous.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131165960;
	
	public static final int abc_button_inset_horizontal_material = 2131165962;
	public static final int abc_button_inset_vertical_material = 2131165963;
	public static final int abc_button_padding_horizontal_material = 2131165964;
	public static final int abc_button_padding_vertical_material = 2131165965;
	public static final int abc_cascading_menus_min_smallest_width = 2131165966;

	/**
	 * The mixed-case part of this name is part of the identifier as it stands; renaming it breaks
	 * every class that refers to it by this name.
	 */
	public static final int abc_config_prefDialogWidth = 2131165967;
	public static final int abc_control_corner_material = 2131165968;
	public static final int abc_control_inset_material = 2131165969;
	public static final int abc_control_padding_material = 2131165970;

	
	/**
	 * 2131165971 is skipped between abc_control_padding_material and this field, another gap in
	 * the numbering.
	 */
	public static final int abc_dialog_fixed_height_major = 2131165972;
	public static final int abc_dialog_fixed_height_minor = 2131165973;
	public static final int abc_dialog_fixed_width_major = 2131165974;
	public static final int abc_dialog_fixed_width_minor = 2131165975;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
	public static final int abc_dialog_list_padding_top_no_title = 2131165977;
	public static final int abc_dialog_min_width_major = 2131165978;
	public static final int abc_dialog_min_width_minor = 2131165979;
	public static final int abc_dialog_padding_material = 2131165980;
	public static final int abc_dialog_padding_top_material = 2131165981;
	public static final int abc_dialog_title_divider_material = 2131165982;
	/**
	 * This field and the unprefixed disabled_alpha_material_dark further down share a suffix but
	 * hold different numbers, 2131165983 and 2131166195. Swapping one name for the other silently
	 * changes which value a caller gets; the same holds for the two _light fields.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131165983;
	public static final int abc_disabled_alpha_material_light = 2131165984;
	public static final int abc_dropdownitem_icon_width = 2131165985;
	public static final int abc_dropdownitem_text_padding_left = 2131165986;
	public static final int abc_dropdownitem_text_padding_right = 2131165987;
	public static final int abc_edit_text_inset_bottom_material = 2131165988;
	public static final int abc_edit_text_inset_horizontal_material = 2131165989;
	public static final int abc_edit_text_inset_top_material = 2131165990;
	public static final int abc_floating_window_z = 2131165991;

	/**
	 * The numbering jumps from 2131165991 on abc_floating_window_z to 2131165995 here, leaving
	 * three values unused by this class.
	 */
	public static final int abc_list_item_padding_horizontal_material = 2131165995;
	public static final int abc_panel_menu_list_width = 2131165996;
	public static final int abc_progress_bar_height_material = 2131165997;
	
	public static final int abc_search_view_preferred_height = 2131165998;
	public static final int abc_search_view_preferred_width = 2131165999;
	public static final int abc_seekbar_track_background_height_material = 2131166000;
	public static final int abc_seekbar_track_progress_height_material = 2131166001;
	public static final int abc_select_dialog_padding_start_material = 2131166002;
	public static final int abc_switch_padding = 2131166003;
	/**
	 * The text-size run takes consecutive numbers from 2131166004 to 2131166021. Within it,
	 * display_1 to display_4 get 2131166008 to 2131166011 in the same order as their suffixes.
	 */
	public static final int abc_text_size_body_1_material = 2131166004;
	public static final int abc_text_size_body_2_material = 2131166005;
	public static final int abc_text_size_button_material = 2131166006;
	public static final int abc_text_size_caption_material = 2131166007;
	public static final int abc_text_size_display_1_material = 2131166008;
	public static final int abc_text_size_display_2_material = 2131166009;
	public static final int abc_text_size_display_3_material = 2131166010;
	public static final int abc_text_size_display_4_material = 2131166011;
	public static final int abc_text_size_headline_material = 2131166012;
	public static final int abc_text_size_large_material = 2131166013;
	public static final int abc_text_size_medium_material = 2131166014;
	public static final int abc_text_size_menu_header_material = 2131166015;
	public static final int abc_text_size_menu_material = 2131166016;
	public static final int abc_text_size_small_material = 2131166017;
	public static final int abc_text_size_subhead_material = 2131166018;
	public static final int abc_text_size_subtitle_material_toolbar = 2131166019;
	public static final int abc_text_size_title_material = 2131166020;
	public static final int abc_text_size_title_material_toolbar = 2131166021;
	
	/**
	 * The bsp_ fields start at 2131166026, four above the last abc_ value 2131166021, and then run
	 * without a gap up to 2131166108. Some of them are blank finals that receive their number in
	 * the static block.
	 */
	public static final int bsp_alert_dialog_action_area_height = 2131166026;
	public static final int bsp_alert_dialog_action_area_right_padding = 2131166027;
	public static final int bsp_alert_dialog_width = 2131166028;
	public static final int bsp_ampm_label_size = 2131166029;
	public static final int bsp_ampm_left_padding = 2131166030;
	/**
	 * Blank final: it has no value here, so the compiler requires the static block to assign it
	 * exactly once. The block gives it 2131166031, which sits between its neighbours 2131166030
	 * and 2131166032. Adding an initializer here while the block still assigns it would not
	 * compile.
	 */
	public static final int bsp_bottom_sheet_dialog_width;
	public static final int bsp_bottom_sheet_edge_margin = 2131166032;
	/**
	 * Also blank and set to 2131166033 in the static block. That fills the slot between 2131166032
	 * above and 2131166034 below, keeping the run unbroken.
	 */
	public static final int bsp_bottom_sheet_grid_picker_fab_elevation;
	public static final int bsp_bottom_sheet_grid_picker_fab_margin = 2131166034;
	public static final int bsp_bottom_sheet_grid_picker_fab_size_large = 2131166035;
	public static final int bsp_bottom_sheet_grid_picker_padding_end = 2131166036;
	public static final int bsp_bottom_sheet_grid_picker_padding_start = 2131166037;
	public static final int bsp_bottom_sheet_grid_picker_padding_top = 2131166038;
	/**
	 * Set to 2131166039 in the static block, between the 2131166038 and 2131166040 declared around
	 * it. bsp_bottom_sheet_width two lines down works the same way with 2131166041.
	 */
	public static final int bsp_bottom_sheet_grid_picker_peek_height;
	public static final int bsp_bottom_sheet_vertical_space = 2131166040;
	public static final int bsp_bottom_sheet_width;
	public static final int bsp_date_picker_component_width = 2131166042;
	public static final int bsp_date_picker_header_height = 2131166043;
	public static final int bsp_date_picker_header_text_size = 2131166044;
	/**
	 * These three blank finals receive 2131166045, 2131166046 and 2131166047 in the static block.
	 * That places them between bsp_date_picker_header_text_size at 2131166044 and
	 * bsp_dialog_height at 2131166048.
	 */
	public static final int bsp_date_picker_view_animator_height;
	public static final int bsp_day_number_select_circle_radius;
	public static final int bsp_day_number_size;
	public static final int bsp_dialog_height = 2131166048;
	public static final int bsp_done_button_height = 2131166049;
	public static final int bsp_done_label_size = 2131166050;
	public static final int bsp_extra_time_label_margin = 2131166051;
	public static final int bsp_fab_elevation = 2131166052;
	public static final int bsp_fab_margin = 2131166053;
	public static final int bsp_fab_margin_top = 2131166054;
	public static final int bsp_footer_height = 2131166055;
	public static final int bsp_grid_element_text_size = 2131166056;
	public static final int bsp_gridpicker_button_height = 2131166057;
	public static final int bsp_gridpicker_button_text_size = 2131166058;
	public static final int bsp_gridpicker_padding_bottom = 2131166059;
	public static final int bsp_gridpicker_padding_end = 2131166060;
	public static final int bsp_gridpicker_padding_start = 2131166061;
	public static final int bsp_gridpicker_padding_top = 2131166062;
	public static final int bsp_half_day_icon_padding = 2131166063;
	public static final int bsp_half_day_icon_size = 2131166064;
	public static final int bsp_header_height = 2131166065;
	public static final int bsp_left_side_width = 2131166066;
	public static final int bsp_minimum_margin_sides = 2131166067;
	public static final int bsp_minimum_margin_top_bottom = 2131166068;
	/**
	 * From here through bsp_month_view_top_padding, every field except
	 * bsp_month_list_item_header_height is blank and gets its number in the static block. Together
	 * they cover 2131166069 to 2131166077 in declaration order, with 2131166071 written directly
	 * on the header-height field.
	 */
	public static final int bsp_month_day_label_text_size;
	public static final int bsp_month_label_size;
	public static final int bsp_month_list_item_header_height = 2131166071;
	public static final int bsp_month_list_item_header_height_no_title;
	public static final int bsp_month_navigation_bar_height;
	public static final int bsp_month_picker_month_label_size;
	public static final int bsp_month_select_circle_radius;
	public static final int bsp_month_view_edge_padding;
	public static final int bsp_month_view_top_padding;
	/**
	 * Direct values resume here at 2131166078, one past the 2131166077 that the static block gives
	 * bsp_month_view_top_padding.
	 */
	public static final int bsp_number_grid_24_hour_item_primary_text_size = 2131166078;
	public static final int bsp_number_grid_24_hour_item_secondary_text_size = 2131166079;
	public static final int bsp_number_grid_minute_text_size = 2131166080;
	public static final int bsp_numberpad_time_picker_alt_button_text_size = 2131166081;
	public static final int bsp_numberpad_time_picker_ampm_header_margin_end = 2131166082;
	public static final int bsp_numberpad_time_picker_ampm_header_margin_start = 2131166083;
	public static final int bsp_numberpad_time_picker_backspace_button_width = 2131166084;
	public static final int bsp_numberpad_time_picker_backspace_icon_size = 2131166085;
	public static final int bsp_numberpad_time_picker_header_height = 2131166086;
	public static final int bsp_numberpad_time_picker_input_ampm_text_size = 2131166087;
	public static final int bsp_numberpad_time_picker_input_time_text_size = 2131166088;
	public static final int bsp_numeric_keypad_backspace_height = 2131166089;

	public static final int bsp_numeric_keypad_cell_height = 2131166090;
	public static final int bsp_numeric_keypad_height = 2131166091;
	public static final int bsp_numeric_keypad_output_box_height = 2131166092;
	public static final int bsp_peek_height_upper_limit = 2131166093;
	public static final int bsp_picker_dimen = 2131166094;
	public static final int bsp_selected_calendar_layout_height = 2131166095;
	public static final int bsp_selected_calendar_layout_keyline = 2131166096;
	public static final int bsp_selected_calendar_layout_top_keyline = 2131166097;
	public static final int bsp_selected_date_day_size = 2131166098;
	public static final int bsp_selected_date_month_size = 2131166099;
	public static final int bsp_selected_date_year_size = 2131166100;
	public static final int bsp_separator_padding = 2131166101;
	public static final int bsp_tablet_fab_elevation = 2131166102;
	public static final int bsp_text_size_display_3 = 2131166103;
	public static final int bsp_time_label_size = 2131166104;
	public static final int bsp_time_picker_pad_height = 2131166105;
	/**
	 * The two year-label blank finals get 2131166106 and 2131166107 in the static block. They
	 * follow bsp_time_picker_pad_height at 2131166105 and precede bsp_year_label_text_size at
	 * 2131166108.
	 */
	public static final int bsp_year_label_height;
	public static final int bsp_year_label_selected_text_size;
	public static final int bsp_year_label_text_size = 2131166108;
	/**
	 * The numbering jumps from 2131166108 to 2131166137 here, so the values in between are held by
	 * no field of this class.
	 */
	public static final int default_gap = 2131166137;

	

	/**
	 * The design_ fields start at 2131166148, eleven above default_gap, and have several
	 * single-number gaps of their own.
	 */
	public static final int design_appbar_elevation = 2131166148;
	public static final int design_bottom_navigation_active_item_max_width = 2131166149;
	/**
	 * 2131166150 is skipped between bsp-free neighbours
	 * design_bottom_navigation_active_item_max_width and this field. Likewise, 2131166154,
	 * 2131166160 and 2131166168 are skipped further down.
	 */
	public static final int design_bottom_navigation_active_text_size = 2131166151;
	public static final int design_bottom_navigation_elevation = 2131166152;
	public static final int design_bottom_navigation_height = 2131166153;
	public static final int design_bottom_navigation_item_max_width = 2131166155;
	public static final int design_bottom_navigation_item_min_width = 2131166156;
	public static final int design_bottom_navigation_margin = 2131166157;
	public static final int design_bottom_navigation_shadow_height = 2131166158;
	public static final int design_bottom_navigation_text_size = 2131166159;
	public static final int design_bottom_sheet_modal_elevation = 2131166161;
	public static final int design_bottom_sheet_peek_height_min = 2131166162;
	public static final int design_fab_border_width = 2131166163;
	public static final int design_fab_elevation = 2131166164;
	public static final int design_fab_image_size = 2131166165;

	public static final int design_fab_size_mini = 2131166166;
	public static final int design_fab_size_normal = 2131166167;
	public static final int design_fab_translation_z_pressed = 2131166169;
	public static final int design_navigation_elevation = 2131166170;
	public static final int design_navigation_icon_padding = 2131166171;
	public static final int design_navigation_icon_size = 2131166172;
	/**
	 * 2131166173 and 2131166174 are skipped between design_navigation_icon_size and this field.
	 */
	public static final int design_navigation_max_width = 2131166175;
	public static final int design_navigation_padding_bottom = 2131166176;
	public static final int design_navigation_separator_vertical_padding = 2131166177;
	public static final int design_snackbar_action_inline_max_width = 2131166178;
	public static final int design_snackbar_background_corner_radius = 2131166180;
	public static final int design_snackbar_elevation = 2131166181;
	public static final int design_snackbar_extra_spacing_horizontal = 2131166182;
	public static final int design_snackbar_max_width = 2131166183;
	public static final int design_snackbar_min_width = 2131166184;
	public static final int design_snackbar_padding_horizontal = 2131166185;
	public static final int design_snackbar_padding_vertical = 2131166186;
	public static final int design_snackbar_padding_vertical_2lines = 2131166187;
	public static final int design_snackbar_text_size = 2131166188;
	public static final int design_tab_max_width = 2131166189;
	public static final int design_tab_scrollable_min_width = 2131166190;
	public static final int design_tab_text_size = 2131166191;
	public static final int design_tab_text_size_2line = 2131166192;
	/**
	 * These unprefixed alpha fields are separate entries from the abc_ ones with matching suffixes
	 * and carry their own numbers, 2131166195 and 2131166196.
	 */
	public static final int disabled_alpha_material_dark = 2131166195;
	public static final int disabled_alpha_material_light = 2131166196;
	public static final int highlight_alpha_material_colored = 2131166200;
	public static final int highlight_alpha_material_dark = 2131166201;
	public static final int highlight_alpha_material_light = 2131166202;
	public static final int hint_alpha_material_dark = 2131166203;
	public static final int hint_alpha_material_light = 2131166204;
	public static final int hint_pressed_alpha_material_dark = 2131166205;
	public static final int hint_pressed_alpha_material_light = 2131166206;
	/**
	 * The three item_touch_helper fields take 2131166213 to 2131166215, after a gap of six
	 * following hint_pressed_alpha_material_light at 2131166206.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166213;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131166214;
	public static final int item_touch_helper_swipe_escape_velocity = 2131166215;
	/**
	 * The numbering jumps from 2131166215 to 2131166387 here. The notification_ fields then run
	 * without a gap to 2131166401, the highest value in this class.
	 */
	public static final int notification_action_icon_size = 2131166387;

	public static final int notification_action_text_size = 2131166388;
	public static final int notification_big_circle_margin = 2131166389;
	public static final int notification_content_margin_start = 2131166390;
	public static final int notification_large_icon_height = 2131166391;
	public static final int notification_large_icon_width = 2131166392;
	public static final int notification_main_column_padding_top = 2131166393;
	public static final int notification_media_narrow_margin = 2131166394;
	public static final int notification_right_icon_size = 2131166395;
	public static final int notification_right_side_padding_top = 2131166396;
	public static final int notification_small_icon_background_padding = 2131166397;
	public static final int notification_small_icon_size_as_large = 2131166398;
	public static final int notification_subtext_size = 2131166399;
	public static final int notification_top_pad = 2131166400;
	public static final int notification_top_pad_large_text = 2131166401;
	static {
		// The block runs once, when the class is first initialized and before any outside code can
		// read these fields. Each of the 17 blank finals above is assigned here exactly once,
		// which the compiler checks. Because these fields are not constant expressions, they
		// cannot serve as switch case labels or annotation element values, unlike the fields
		// initialized in their declarations.
		bsp_bottom_sheet_dialog_width = 2131166031;
		bsp_bottom_sheet_grid_picker_peek_height = 2131166039;
		bsp_bottom_sheet_width = 2131166041;
		// The assignments here follow a different order from the declarations, for example
		// month_label_size before month_day_label_text_size. That has no effect, because each line
		// stores a literal and none reads another field.
		bsp_month_label_size = 2131166070;
		bsp_month_list_item_header_height_no_title = 2131166072;
		bsp_month_day_label_text_size = 2131166069;
		bsp_month_picker_month_label_size = 2131166074;
		bsp_month_navigation_bar_height = 2131166073;
		bsp_month_view_edge_padding = 2131166076;
		bsp_month_view_top_padding = 2131166077;
		bsp_month_select_circle_radius = 2131166075;
		bsp_day_number_select_circle_radius = 2131166046;
		bsp_day_number_size = 2131166047;
		bsp_date_picker_view_animator_height = 2131166045;
		bsp_year_label_height = 2131166106;
		bsp_year_label_selected_text_size = 2131166107;
		bsp_bottom_sheet_grid_picker_fab_elevation = 2131166033;
	}
}
