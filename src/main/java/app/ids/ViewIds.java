/*
 * Defines a flat table of int view ids, each marked @IdRes so Android lint accepts them wherever
 * the platform or a library expects a view id. There are no methods and no mutable state; callers
 * read the static fields directly. Each field is a compile-time constant, so javac copies its
 * value into every class that uses it. Values rise by one per field from 0x7f0a0000, the fields
 * are ordered by name in character-code order, and one more field follows that sorted run.
 */
package app.ids;

import androidx.annotation.IdRes;

/**
 * Being final, the class cannot be subclassed, so no subtype can hide these fields with its own.
 * No constructor is written, so Java supplies a public no-argument one, but an instance holds
 * nothing because every field is static. Callers hold copied values rather than references. After
 * adding, removing or renumbering a field, any class compiled earlier keeps the old number until
 * it is rebuilt, so such a change needs every user recompiled.
 */
public final class ViewIds {
    /**
     * The lowest value is 0x7f0a0000, which is 2131361792. Android packs a resource id as a
     * package byte, a type byte and a 16-bit entry number. Here the package byte is 0x7f and the
     * type byte is 0x0a for every field, and only the low 16 bits change, counting up from 0x0000
     * by one per field. The top byte 0x7f is below 0x80, so every value is a positive int, and
     * signed comparison of two ids agrees with their hex order.
     */
    @IdRes
    public static final int ALT = 0x7f0a0000;
    /**
     * Because these are constant variables, any of them can be a case label in a Java switch. No
     * two fields here share a value, so a switch over several of them compiles. If an edit made
     * two fields equal, a switch that lists both would stop compiling with a duplicate-label
     * error. Code that tests with if/else would instead quietly match the first branch.
     */
    @IdRes
    public static final int BLOCK = 0x7f0a0001;
    @IdRes
    public static final int BOTH = 0x7f0a0002;
    @IdRes
    public static final int BOTTOM = 0x7f0a0003;
    @IdRes
    public static final int BOTTOM_END = 0x7f0a0004;
    @IdRes
    public static final int BOTTOM_START = 0x7f0a0005;
    @IdRes
    public static final int CIRCLE = 0x7f0a0006;
    @IdRes
    public static final int CTRL = 0x7f0a0007;
    /**
     * Fields are sorted by comparing names one character code at a time. Digits (48–57) come
     * before uppercase letters (65–90), then underscore (95), then lowercase letters (97–122). So
     * CTRL precedes CropOverlayView: the second characters are 'T' (84) and 'r' (114), and 84 is
     * smaller. A new name slotted into its sorted place would push every later field up by one.
     */
    @IdRes
    public static final int CropOverlayView = 0x7f0a0008;
    @IdRes
    public static final int CropProgressBar = 0x7f0a0009;
    @IdRes
    public static final int FLOWER = 0x7f0a000a;
    @IdRes
    public static final int FUNCTION = 0x7f0a000b;
    /**
     * Underscore (95) sorts after every uppercase letter, so ImageView_image lands after FUNCTION.
     * The first characters decide this: 'I' is greater than 'F'. The underscore only matters
     * against names that share the prefix "ImageView", and no such name exists here.
     */
    @IdRes
    public static final int ImageView_image = 0x7f0a000c;
    @IdRes
    public static final int LEFT = 0x7f0a000d;
    @IdRes
    public static final int META = 0x7f0a000e;
    @IdRes
    public static final int NONE = 0x7f0a000f;
    /**
     * NORMAL is entry 16 (0x0010), while the lowercase normal is entry 723 (0x02d3). Their
     * lowercase forms are equal, but the first differing character code differs, so the sort
     * places them 707 entries apart.
     */
    @IdRes
    public static final int NORMAL = 0x7f0a0010;
    @IdRes
    public static final int NO_DEBUG = 0x7f0a0011;
    @IdRes
    public static final int RIGHT = 0x7f0a0012;
    @IdRes
    public static final int SELECT = 0x7f0a0013;
    @IdRes
    public static final int SHIFT = 0x7f0a0014;
    @IdRes
    public static final int SHOW_ALL = 0x7f0a0015;
    @IdRes
    public static final int SHOW_PATH = 0x7f0a0016;
    @IdRes
    public static final int SHOW_PROGRESS = 0x7f0a0017;
    @IdRes
    public static final int SYM = 0x7f0a0018;
    @IdRes
    public static final int TOP = 0x7f0a0019;
    @IdRes
    public static final int TOP_END = 0x7f0a001a;
    @IdRes
    public static final int TOP_START = 0x7f0a001b;
    @IdRes
    public static final int TRIANGLE = 0x7f0a001c;
    /**
     * accelerate is the first field whose name starts with a lowercase letter. Its entry is
     * 0x001d, which is 29, so exactly 29 fields (entries 0 to 28) have names starting with an
     * uppercase letter. All names in the lowercase run sort after all of those.
     */
    @IdRes
    public static final int accelerate = 0x7f0a001d;
    @IdRes
    public static final int accessibility_action_clickable_span = 0x7f0a001e;
    /**
     * The 32 custom-action ids run from entry 31 (0x001f, suffix _0) to entry 62 (0x003e, suffix
     * _9). The suffixes sort as text, giving the order _0, _1, _10 … _19, _2, _20 … _29, _3, _30,
     * _31, _4 … _9. For example, _1 is 0x0020 and _10 is 0x0021, but _2 is 0x002b (43). Code that
     * maps an action number n to an id therefore cannot compute base + n; it has to name each
     * field or keep a lookup table.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 0x7f0a001f;
    @IdRes
    public static final int accessibility_custom_action_1 = 0x7f0a0020;
    @IdRes
    public static final int accessibility_custom_action_10 = 0x7f0a0021;
    @IdRes
    public static final int accessibility_custom_action_11 = 0x7f0a0022;
    @IdRes
    public static final int accessibility_custom_action_12 = 0x7f0a0023;
    @IdRes
    public static final int accessibility_custom_action_13 = 0x7f0a0024;
    @IdRes
    public static final int accessibility_custom_action_14 = 0x7f0a0025;
    @IdRes
    public static final int accessibility_custom_action_15 = 0x7f0a0026;
    @IdRes
    public static final int accessibility_custom_action_16 = 0x7f0a0027;
    @IdRes
    public static final int accessibility_custom_action_17 = 0x7f0a0028;
    @IdRes
    public static final int accessibility_custom_action_18 = 0x7f0a0029;
    @IdRes
    public static final int accessibility_custom_action_19 = 0x7f0a002a;
    @IdRes
    public static final int accessibility_custom_action_2 = 0x7f0a002b;
    @IdRes
    public static final int accessibility_custom_action_20 = 0x7f0a002c;
    @IdRes
    public static final int accessibility_custom_action_21 = 0x7f0a002d;
    @IdRes
    public static final int accessibility_custom_action_22 = 0x7f0a002e;
    @IdRes
    public static final int accessibility_custom_action_23 = 0x7f0a002f;
    @IdRes
    public static final int accessibility_custom_action_24 = 0x7f0a0030;
    @IdRes
    public static final int accessibility_custom_action_25 = 0x7f0a0031;
    @IdRes
    public static final int accessibility_custom_action_26 = 0x7f0a0032;
    @IdRes
    public static final int accessibility_custom_action_27 = 0x7f0a0033;
    @IdRes
    public static final int accessibility_custom_action_28 = 0x7f0a0034;
    @IdRes
    public static final int accessibility_custom_action_29 = 0x7f0a0035;
    @IdRes
    public static final int accessibility_custom_action_3 = 0x7f0a0036;
    @IdRes
    public static final int accessibility_custom_action_30 = 0x7f0a0037;
    @IdRes
    public static final int accessibility_custom_action_31 = 0x7f0a0038;
    @IdRes
    public static final int accessibility_custom_action_4 = 0x7f0a0039;
    @IdRes
    public static final int accessibility_custom_action_5 = 0x7f0a003a;
    @IdRes
    public static final int accessibility_custom_action_6 = 0x7f0a003b;
    @IdRes
    public static final int accessibility_custom_action_7 = 0x7f0a003c;
    @IdRes
    public static final int accessibility_custom_action_8 = 0x7f0a003d;
    @IdRes
    public static final int accessibility_custom_action_9 = 0x7f0a003e;
    /**
     * action0 (0x003f) comes before action_bar (0x0040) because '0' (48) is less than '_' (95).
     * Every action_… field that follows still sorts after action0.
     */
    @IdRes
    public static final int action0 = 0x7f0a003f;
    @IdRes
    public static final int action_bar = 0x7f0a0040;
    @IdRes
    public static final int action_bar_activity_content = 0x7f0a0041;
    @IdRes
    public static final int action_bar_container = 0x7f0a0042;
    @IdRes
    public static final int action_bar_root = 0x7f0a0043;
    @IdRes
    public static final int action_bar_spinner = 0x7f0a0044;
    @IdRes
    public static final int action_bar_subtitle = 0x7f0a0045;
    @IdRes
    public static final int action_bar_title = 0x7f0a0046;
    @IdRes
    public static final int action_container = 0x7f0a0047;
    @IdRes
    public static final int action_context_bar = 0x7f0a0048;
    @IdRes
    public static final int action_divider = 0x7f0a0049;
    @IdRes
    public static final int action_image = 0x7f0a004a;
    @IdRes
    public static final int action_menu_divider = 0x7f0a004b;
    @IdRes
    public static final int action_menu_presenter = 0x7f0a004c;
    @IdRes
    public static final int action_mode_bar = 0x7f0a004d;
    @IdRes
    public static final int action_mode_bar_stub = 0x7f0a004e;
    @IdRes
    public static final int action_mode_close_button = 0x7f0a004f;
    @IdRes
    public static final int action_text = 0x7f0a0050;
    @IdRes
    public static final int actions = 0x7f0a0051;
    @IdRes
    public static final int activity_chooser_view_content = 0x7f0a0052;
    /**
     * adLayout and adSlider (0x0053, 0x0054) sit before the ad_ fields because 'L' (76) and 'S'
     * (83) are below '_' (95). adapterImage (0x0061) comes only after ad_store (0x0060), since 'a'
     * (97) is above '_'. Fields that share the visible prefix "ad" are therefore not contiguous by
     * their second word.
     */
    @IdRes
    public static final int adLayout = 0x7f0a0053;
    @IdRes
    public static final int adSlider = 0x7f0a0054;
    @IdRes
    public static final int ad_advertiser = 0x7f0a0055;
    @IdRes
    public static final int ad_app_icon = 0x7f0a0056;
    @IdRes
    public static final int ad_body = 0x7f0a0057;
    @IdRes
    public static final int ad_call_to_action = 0x7f0a0058;
    @IdRes
    public static final int ad_choices_container = 0x7f0a0059;
    @IdRes
    public static final int ad_headline = 0x7f0a005a;
    @IdRes
    public static final int ad_image = 0x7f0a005b;
    @IdRes
    public static final int ad_lable = 0x7f0a005c;
    @IdRes
    public static final int ad_media = 0x7f0a005d;
    @IdRes
    public static final int ad_price = 0x7f0a005e;
    @IdRes
    public static final int ad_stars = 0x7f0a005f;
    @IdRes
    public static final int ad_store = 0x7f0a0060;
    /**
     * adapterImage follows the whole ad_ group and precedes add. This is because "ada" versus
     * "add" is decided by 'a' (97) being below 'd' (100).
     */
    @IdRes
    public static final int adapterImage = 0x7f0a0061;
    @IdRes
    public static final int add = 0x7f0a0062;
    @IdRes
    public static final int addTextToolbar = 0x7f0a0063;
    @IdRes
    public static final int adjust_height = 0x7f0a0064;
    @IdRes
    public static final int adjust_width = 0x7f0a0065;
    @IdRes
    public static final int album_list = 0x7f0a0066;
    @IdRes
    public static final int alert = 0x7f0a0067;
    @IdRes
    public static final int alertTitle = 0x7f0a0068;
    @IdRes
    public static final int alignBounds = 0x7f0a0069;
    @IdRes
    public static final int alignMargins = 0x7f0a006a;
    @IdRes
    public static final int aligned = 0x7f0a006b;
    @IdRes
    public static final int all = 0x7f0a006c;
    @IdRes
    public static final int always = 0x7f0a006d;
    @IdRes
    public static final int animateToEnd = 0x7f0a006e;
    @IdRes
    public static final int animateToStart = 0x7f0a006f;
    @IdRes
    public static final int appBar = 0x7f0a0070;
    @IdRes
    public static final int appBarLayout = 0x7f0a0071;
    @IdRes
    public static final int appList = 0x7f0a0072;
    @IdRes
    public static final int appName = 0x7f0a0073;
    @IdRes
    public static final int asConfigured = 0x7f0a0074;
    @IdRes
    public static final int async = 0x7f0a0075;
    @IdRes
    public static final int auto = 0x7f0a0076;
    @IdRes
    public static final int autoComplete = 0x7f0a0077;
    @IdRes
    public static final int autoCompleteToEnd = 0x7f0a0078;
    @IdRes
    public static final int autoCompleteToStart = 0x7f0a0079;
    @IdRes
    public static final int automatic = 0x7f0a007a;
    @IdRes
    public static final int back_btn = 0x7f0a007b;
    @IdRes
    public static final int back_img = 0x7f0a007c;
    @IdRes
    public static final int barrier = 0x7f0a007d;
    @IdRes
    public static final int baseline = 0x7f0a007e;
    @IdRes
    public static final int beginOnFirstDraw = 0x7f0a007f;
    @IdRes
    public static final int beginning = 0x7f0a0080;
    @IdRes
    public static final int bidirectional = 0x7f0a0081;
    @IdRes
    public static final int blocking = 0x7f0a0082;
    /**
     * bottom (0x0083, entry 131) is a different field from BOTTOM (0x0003, entry 3). The same
     * holds for BOTTOM_END and BOTTOM_START against bottom_bar_gallery and bottom_to_top. The
     * uppercase forms sit in the first 29 entries, and the lowercase forms sit where lowercase
     * names sort.
     */
    @IdRes
    public static final int bottom = 0x7f0a0083;
    @IdRes
    public static final int bottomBar = 0x7f0a0084;
    @IdRes
    public static final int bottomMenu = 0x7f0a0085;
    @IdRes
    public static final int bottomSheet = 0x7f0a0086;
    @IdRes
    public static final int bottom_bar_gallery = 0x7f0a0087;
    @IdRes
    public static final int bottom_to_top = 0x7f0a0088;
    @IdRes
    public static final int bounce = 0x7f0a0089;
    @IdRes
    public static final int box_count = 0x7f0a008a;
    @IdRes
    public static final int browser_actions_header_text = 0x7f0a008b;
    @IdRes
    public static final int browser_actions_menu_item_icon = 0x7f0a008c;
    @IdRes
    public static final int browser_actions_menu_item_text = 0x7f0a008d;
    @IdRes
    public static final int browser_actions_menu_items = 0x7f0a008e;
    @IdRes
    public static final int browser_actions_menu_view = 0x7f0a008f;
    /**
     * The bsp_ names form one unbroken run from bsp_am_label (0x0090, entry 144) to bsp_viewpager
     * (0x00f2, entry 242), which is 99 fields. No other name sorts inside that prefix. Adding a
     * bsp_ name would shift every later field in the whole table, not only those in the run.
     */
    @IdRes
    public static final int bsp_am_label = 0x7f0a0090;
    @IdRes
    public static final int bsp_ampm_hitspace = 0x7f0a0091;
    @IdRes
    public static final int bsp_ampm_toggles = 0x7f0a0092;
    @IdRes
    public static final int bsp_animator = 0x7f0a0093;
    @IdRes
    public static final int bsp_backspace = 0x7f0a0094;
    @IdRes
    public static final int bsp_cancel = 0x7f0a0095;
    @IdRes
    public static final int bsp_center_view = 0x7f0a0096;
    @IdRes
    public static final int bsp_date_picker_first_textview = 0x7f0a0097;
    @IdRes
    public static final int bsp_date_picker_header = 0x7f0a0098;
    @IdRes
    public static final int bsp_date_picker_month_day_year = 0x7f0a0099;
    @IdRes
    public static final int bsp_date_picker_second_textview = 0x7f0a009a;
    @IdRes
    public static final int bsp_day_picker_selected_date_layout = 0x7f0a009b;
    @IdRes
    public static final int bsp_dec_min = 0x7f0a009c;
    @IdRes
    public static final int bsp_divider = 0x7f0a009d;
    @IdRes
    public static final int bsp_done = 0x7f0a009e;
    @IdRes
    public static final int bsp_done_button = 0x7f0a009f;
    @IdRes
    public static final int bsp_fab = 0x7f0a00a0;
    @IdRes
    public static final int bsp_half_day_toggle_1 = 0x7f0a00a1;
    @IdRes
    public static final int bsp_half_day_toggle_2 = 0x7f0a00a2;
    @IdRes
    public static final int bsp_half_day_toggles = 0x7f0a00a3;
    @IdRes
    public static final int bsp_half_days_hitspace = 0x7f0a00a4;
    @IdRes
    public static final int bsp_header = 0x7f0a00a5;
    /**
     * The 24 hour ids run from 0x00a6 to 0x00bd, and their text order mixes the two naming
     * patterns. For example, bsp_hour_1 is 0x00a7, bsp_hour_10 is 0x00a8, bsp_hour_10_22 is
     * 0x00a9, and bsp_hour_2 is 0x00ae. The step from hour 1 to hour 2 is therefore 7, not 1. An
     * hour-to-id mapping must use the named fields, not arithmetic on them.
     */
    @IdRes
    public static final int bsp_hour_0_12 = 0x7f0a00a6;
    @IdRes
    public static final int bsp_hour_1 = 0x7f0a00a7;
    @IdRes
    public static final int bsp_hour_10 = 0x7f0a00a8;
    @IdRes
    public static final int bsp_hour_10_22 = 0x7f0a00a9;
    @IdRes
    public static final int bsp_hour_11 = 0x7f0a00aa;
    @IdRes
    public static final int bsp_hour_11_23 = 0x7f0a00ab;
    @IdRes
    public static final int bsp_hour_12 = 0x7f0a00ac;
    @IdRes
    public static final int bsp_hour_1_13 = 0x7f0a00ad;
    @IdRes
    public static final int bsp_hour_2 = 0x7f0a00ae;
    @IdRes
    public static final int bsp_hour_2_14 = 0x7f0a00af;
    @IdRes
    public static final int bsp_hour_3 = 0x7f0a00b0;
    @IdRes
    public static final int bsp_hour_3_15 = 0x7f0a00b1;
    @IdRes
    public static final int bsp_hour_4 = 0x7f0a00b2;
    @IdRes
    public static final int bsp_hour_4_16 = 0x7f0a00b3;
    @IdRes
    public static final int bsp_hour_5 = 0x7f0a00b4;
    @IdRes
    public static final int bsp_hour_5_17 = 0x7f0a00b5;
    @IdRes
    public static final int bsp_hour_6 = 0x7f0a00b6;
    @IdRes
    public static final int bsp_hour_6_18 = 0x7f0a00b7;
    @IdRes
    public static final int bsp_hour_7 = 0x7f0a00b8;
    @IdRes
    public static final int bsp_hour_7_19 = 0x7f0a00b9;
    @IdRes
    public static final int bsp_hour_8 = 0x7f0a00ba;
    @IdRes
    public static final int bsp_hour_8_20 = 0x7f0a00bb;
    @IdRes
    public static final int bsp_hour_9 = 0x7f0a00bc;
    @IdRes
    public static final int bsp_hour_9_21 = 0x7f0a00bd;
    @IdRes
    public static final int bsp_hour_space = 0x7f0a00be;
    @IdRes
    public static final int bsp_hours = 0x7f0a00bf;
    @IdRes
    public static final int bsp_inc_min = 0x7f0a00c0;
    @IdRes
    public static final int bsp_input_ampm = 0x7f0a00c1;
    @IdRes
    public static final int bsp_input_time = 0x7f0a00c2;
    @IdRes
    public static final int bsp_input_time_container = 0x7f0a00c3;
    @IdRes
    public static final int bsp_line = 0x7f0a00c4;
    /**
     * The twelve minute ids span 0x00c5 to 0x00d0 in text order. bsp_minute_0 is 0x00c5 and
     * bsp_minute_10 is 0x00c6, but bsp_minute_5 is 0x00ce, placed just before bsp_minute_50
     * (0x00cf) and bsp_minute_55 (0x00d0). So minute 5 has a larger id than minute 45 (0x00cd).
     */
    @IdRes
    public static final int bsp_minute_0 = 0x7f0a00c5;
    @IdRes
    public static final int bsp_minute_10 = 0x7f0a00c6;
    @IdRes
    public static final int bsp_minute_15 = 0x7f0a00c7;
    @IdRes
    public static final int bsp_minute_20 = 0x7f0a00c8;
    @IdRes
    public static final int bsp_minute_25 = 0x7f0a00c9;
    @IdRes
    public static final int bsp_minute_30 = 0x7f0a00ca;
    @IdRes
    public static final int bsp_minute_35 = 0x7f0a00cb;
    @IdRes
    public static final int bsp_minute_40 = 0x7f0a00cc;
    @IdRes
    public static final int bsp_minute_45 = 0x7f0a00cd;
    @IdRes
    public static final int bsp_minute_5 = 0x7f0a00ce;
    @IdRes
    public static final int bsp_minute_50 = 0x7f0a00cf;
    @IdRes
    public static final int bsp_minute_55 = 0x7f0a00d0;
    @IdRes
    public static final int bsp_minutes = 0x7f0a00d1;
    @IdRes
    public static final int bsp_minutes_space = 0x7f0a00d2;
    @IdRes
    public static final int bsp_month_animator = 0x7f0a00d3;
    @IdRes
    public static final int bsp_month_picker = 0x7f0a00d4;
    @IdRes
    public static final int bsp_month_text_view = 0x7f0a00d5;
    @IdRes
    public static final int bsp_month_view = 0x7f0a00d6;
    @IdRes
    public static final int bsp_month_year_title = 0x7f0a00d7;
    @IdRes
    public static final int bsp_month_year_title_container = 0x7f0a00d8;
    @IdRes
    public static final int bsp_next = 0x7f0a00d9;
    @IdRes
    public static final int bsp_numberpad_time_picker_view = 0x7f0a00da;
    @IdRes
    public static final int bsp_ok_button = 0x7f0a00db;
    @IdRes
    public static final int bsp_pad_numeric = 0x7f0a00dc;
    @IdRes
    public static final int bsp_pm_label = 0x7f0a00dd;
    @IdRes
    public static final int bsp_prev = 0x7f0a00de;
    @IdRes
    public static final int bsp_primary = 0x7f0a00df;
    @IdRes
    public static final int bsp_secondary = 0x7f0a00e0;
    @IdRes
    public static final int bsp_separator = 0x7f0a00e1;
    /**
     * bsp_text0 through bsp_text11 occupy 0x00e2 to 0x00ed. The sequence is text0, text1, text10,
     * text11, then text2 up to text9. Indexing them as 0x00e2 + n gives the right field only for n
     * of 0 and 1; for n = 2, that formula yields 0x00e4, which is bsp_text10.
     */
    @IdRes
    public static final int bsp_text0 = 0x7f0a00e2;
    @IdRes
    public static final int bsp_text1 = 0x7f0a00e3;
    @IdRes
    public static final int bsp_text10 = 0x7f0a00e4;
    @IdRes
    public static final int bsp_text11 = 0x7f0a00e5;
    @IdRes
    public static final int bsp_text2 = 0x7f0a00e6;
    @IdRes
    public static final int bsp_text3 = 0x7f0a00e7;
    @IdRes
    public static final int bsp_text4 = 0x7f0a00e8;
    @IdRes
    public static final int bsp_text5 = 0x7f0a00e9;
    @IdRes
    public static final int bsp_text6 = 0x7f0a00ea;
    @IdRes
    public static final int bsp_text7 = 0x7f0a00eb;
    @IdRes
    public static final int bsp_text8 = 0x7f0a00ec;
    @IdRes
    public static final int bsp_text9 = 0x7f0a00ed;
    @IdRes
    public static final int bsp_time_display = 0x7f0a00ee;
    @IdRes
    public static final int bsp_time_display_background = 0x7f0a00ef;
    @IdRes
    public static final int bsp_time_picker = 0x7f0a00f0;
    @IdRes
    public static final int bsp_time_picker_dialog = 0x7f0a00f1;
    @IdRes
    public static final int bsp_viewpager = 0x7f0a00f2;
    @IdRes
    public static final int btnAd = 0x7f0a00f3;
    @IdRes
    public static final int btnAddReminder = 0x7f0a00f4;
    @IdRes
    public static final int btnAgeCalc = 0x7f0a00f5;
    @IdRes
    public static final int btnBdayCard = 0x7f0a00f6;
    @IdRes
    public static final int btnCake = 0x7f0a00f7;
    @IdRes
    public static final int btnCakeNew = 0x7f0a00f8;
    @IdRes
    public static final int btnCalculate = 0x7f0a00f9;
    @IdRes
    public static final int btnCancel = 0x7f0a00fa;
    @IdRes
    public static final int btnClear = 0x7f0a00fb;
    @IdRes
    public static final int btnClose = 0x7f0a00fc;
    @IdRes
    public static final int btnColor = 0x7f0a00fd;
    @IdRes
    public static final int btnCopy = 0x7f0a00fe;
    @IdRes
    public static final int btnCreation = 0x7f0a00ff;
    @IdRes
    public static final int btnDatePicker = 0x7f0a0100;
    @IdRes
    public static final int btnDigitalWish = 0x7f0a0101;
    @IdRes
    public static final int btnDownload = 0x7f0a0102;
    @IdRes
    public static final int btnGallery = 0x7f0a0103;
    @IdRes
    public static final int btnGoToCrop = 0x7f0a0104;
    @IdRes
    public static final int btnHeaderText = 0x7f0a0105;
    @IdRes
    public static final int btnInstall = 0x7f0a0106;
    @IdRes
    public static final int btnMoreAPI = 0x7f0a0107;
    @IdRes
    public static final int btnMoreAPINew = 0x7f0a0108;
    @IdRes
    public static final int btnMoreApps = 0x7f0a0109;
    /**
     * The button fields are spread by name, not by role. btnNagative is 0x010a and btnPositive is
     * 0x010d, with btnNextTime and btnOk between them. Code that pairs them must name both fields
     * rather than offset from one.
     */
    @IdRes
    public static final int btnNagative = 0x7f0a010a;
    @IdRes
    public static final int btnNextTime = 0x7f0a010b;
    @IdRes
    public static final int btnOk = 0x7f0a010c;
    @IdRes
    public static final int btnPositive = 0x7f0a010d;
    @IdRes
    public static final int btnPreview = 0x7f0a010e;
    @IdRes
    public static final int btnQuotes = 0x7f0a010f;
    @IdRes
    public static final int btnSelect = 0x7f0a0110;
    @IdRes
    public static final int btnShare = 0x7f0a0111;
    @IdRes
    public static final int btnStart = 0x7f0a0112;
    @IdRes
    public static final int btnSticker = 0x7f0a0113;
    @IdRes
    public static final int btnStory = 0x7f0a0114;
    @IdRes
    public static final int btnSubscribe = 0x7f0a0115;
    @IdRes
    public static final int btnText = 0x7f0a0116;
    @IdRes
    public static final int btnUpdate = 0x7f0a0117;
    @IdRes
    public static final int btnVideo = 0x7f0a0118;
    @IdRes
    public static final int btnWallpaper = 0x7f0a0119;
    @IdRes
    public static final int btnlayout = 0x7f0a011a;
    @IdRes
    public static final int button = 0x7f0a011b;
    @IdRes
    public static final int button2 = 0x7f0a011c;
    @IdRes
    public static final int buttonPanel = 0x7f0a011d;
    @IdRes
    public static final int button_snackbar_action = 0x7f0a011e;
    @IdRes
    public static final int cache_measures = 0x7f0a011f;
    @IdRes
    public static final int cakeImage = 0x7f0a0120;
    @IdRes
    public static final int cakeImage1 = 0x7f0a0121;
    @IdRes
    public static final int cancel = 0x7f0a0122;
    @IdRes
    public static final int cancel_action = 0x7f0a0123;
    @IdRes
    public static final int cancel_button = 0x7f0a0124;
    @IdRes
    public static final int card = 0x7f0a0125;
    @IdRes
    public static final int card1 = 0x7f0a0126;
    @IdRes
    public static final int card2 = 0x7f0a0127;
    @IdRes
    public static final int card3 = 0x7f0a0128;
    @IdRes
    public static final int cardView = 0x7f0a0129;
    @IdRes
    public static final int cardView1 = 0x7f0a012a;
    @IdRes
    public static final int cardView2 = 0x7f0a012b;
    @IdRes
    public static final int cardView3 = 0x7f0a012c;
    @IdRes
    public static final int cardView4 = 0x7f0a012d;
    @IdRes
    public static final int cbSelect = 0x7f0a012e;
    @IdRes
    public static final int cbSelectFolder = 0x7f0a012f;
    @IdRes
    public static final int center = 0x7f0a0130;
    @IdRes
    public static final int centerCrop = 0x7f0a0131;
    @IdRes
    public static final int centerInside = 0x7f0a0132;
    @IdRes
    public static final int center_horizontal = 0x7f0a0133;
    @IdRes
    public static final int center_vertical = 0x7f0a0134;
    @IdRes
    public static final int chain = 0x7f0a0135;
    @IdRes
    public static final int chains = 0x7f0a0136;
    @IdRes
    public static final int checkBoxDate = 0x7f0a0137;
    @IdRes
    public static final int checkBoxImage = 0x7f0a0138;
    @IdRes
    public static final int checkBoxReminder = 0x7f0a0139;
    @IdRes
    public static final int checkbox = 0x7f0a013a;
    @IdRes
    public static final int checkboxOuter = 0x7f0a013b;
    @IdRes
    public static final int checked = 0x7f0a013c;
    @IdRes
    public static final int chip = 0x7f0a013d;
    @IdRes
    public static final int chip1 = 0x7f0a013e;
    @IdRes
    public static final int chip2 = 0x7f0a013f;
    @IdRes
    public static final int chip3 = 0x7f0a0140;
    @IdRes
    public static final int chip_group = 0x7f0a0141;
    @IdRes
    public static final int chronometer = 0x7f0a0142;
    @IdRes
    public static final int circular = 0x7f0a0143;
    @IdRes
    public static final int clAddImage = 0x7f0a0144;
    @IdRes
    public static final int clMusic = 0x7f0a0145;
    @IdRes
    public static final int clSubscribe = 0x7f0a0146;
    @IdRes
    public static final int cl_loading = 0x7f0a0147;
    @IdRes
    public static final int cl_main_dialog = 0x7f0a0148;
    @IdRes
    public static final int cl_retry = 0x7f0a0149;
    @IdRes
    public static final int clamp = 0x7f0a014a;
    @IdRes
    public static final int clear_text = 0x7f0a014b;
    @IdRes
    public static final int clip_horizontal = 0x7f0a014c;
    @IdRes
    public static final int clip_vertical = 0x7f0a014d;
    @IdRes
    public static final int collapseActionView = 0x7f0a014e;
    @IdRes
    public static final int color_indicator = 0x7f0a014f;
    /**
     * Names that share a long prefix land together only because of the sort, not because of a
     * separate range. The ten com_facebook_ fields take 0x0150 to 0x0159 inside the same count,
     * between color_indicator (0x014f) and confirm_button (0x015a).
     */
    @IdRes
    public static final int com_facebook_body_frame = 0x7f0a0150;
    @IdRes
    public static final int com_facebook_button_xout = 0x7f0a0151;
    @IdRes
    public static final int com_facebook_device_auth_instructions = 0x7f0a0152;
    @IdRes
    public static final int com_facebook_fragment_container = 0x7f0a0153;
    @IdRes
    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0154;
    @IdRes
    public static final int com_facebook_smart_instructions_0 = 0x7f0a0155;
    @IdRes
    public static final int com_facebook_smart_instructions_or = 0x7f0a0156;
    @IdRes
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0157;
    @IdRes
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0158;
    @IdRes
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0159;
    @IdRes
    public static final int confirm_button = 0x7f0a015a;
    @IdRes
    public static final int confirmation_code = 0x7f0a015b;
    /**
     * The numbered constraintLayout fields sort as text. constraintLayout is 0x015c and
     * constraintLayout10, 11 and 12 are 0x015d to 0x015f. constraintLayout2 then starts at 0x0160
     * and constraintLayout9 ends at 0x0167.
     */
    @IdRes
    public static final int constraintLayout = 0x7f0a015c;
    @IdRes
    public static final int constraintLayout10 = 0x7f0a015d;
    @IdRes
    public static final int constraintLayout11 = 0x7f0a015e;
    @IdRes
    public static final int constraintLayout12 = 0x7f0a015f;
    @IdRes
    public static final int constraintLayout2 = 0x7f0a0160;
    @IdRes
    public static final int constraintLayout3 = 0x7f0a0161;
    @IdRes
    public static final int constraintLayout4 = 0x7f0a0162;
    @IdRes
    public static final int constraintLayout5 = 0x7f0a0163;
    @IdRes
    public static final int constraintLayout6 = 0x7f0a0164;
    @IdRes
    public static final int constraintLayout7 = 0x7f0a0165;
    @IdRes
    public static final int constraintLayout8 = 0x7f0a0166;
    @IdRes
    public static final int constraintLayout9 = 0x7f0a0167;
    @IdRes
    public static final int container = 0x7f0a0168;
    @IdRes
    public static final int content = 0x7f0a0169;
    @IdRes
    public static final int contentLayout = 0x7f0a016a;
    @IdRes
    public static final int contentPanel = 0x7f0a016b;
    @IdRes
    public static final int control_layout = 0x7f0a016c;
    @IdRes
    public static final int controls_shadow = 0x7f0a016d;
    @IdRes
    public static final int controls_wrapper = 0x7f0a016e;
    @IdRes
    public static final int coordinator = 0x7f0a016f;
    @IdRes
    public static final int cos = 0x7f0a0170;
    @IdRes
    public static final int crash_reporting_present = 0x7f0a0171;
    @IdRes
    public static final int cropImageView = 0x7f0a0172;
    @IdRes
    public static final int crop_image_menu_crop = 0x7f0a0173;
    @IdRes
    public static final int crop_image_menu_flip = 0x7f0a0174;
    @IdRes
    public static final int crop_image_menu_flip_horizontally = 0x7f0a0175;
    @IdRes
    public static final int crop_image_menu_flip_vertically = 0x7f0a0176;
    @IdRes
    public static final int crop_image_menu_rotate_left = 0x7f0a0177;
    @IdRes
    public static final int crop_image_menu_rotate_right = 0x7f0a0178;
    @IdRes
    public static final int cropedImage = 0x7f0a0179;
    @IdRes
    public static final int croptoolbar = 0x7f0a017a;
    @IdRes
    public static final int cst = 0x7f0a017b;
    @IdRes
    public static final int cstAddReminder = 0x7f0a017c;
    @IdRes
    public static final int cstBottom = 0x7f0a017d;
    @IdRes
    public static final int cstDelete = 0x7f0a017e;
    @IdRes
    public static final int cstOneMonth = 0x7f0a017f;
    @IdRes
    public static final int cstOneYear = 0x7f0a0180;
    @IdRes
    public static final int ctError = 0x7f0a0181;
    @IdRes
    public static final int ctOffline = 0x7f0a0182;
    @IdRes
    public static final int custom = 0x7f0a0183;
    @IdRes
    public static final int customPanel = 0x7f0a0184;
    @IdRes
    public static final int cut = 0x7f0a0185;
    @IdRes
    public static final int cxstl = 0x7f0a0186;
    @IdRes
    public static final int dark = 0x7f0a0187;
    @IdRes
    public static final int date_picker_actions = 0x7f0a0188;
    @IdRes
    public static final int decelerate = 0x7f0a0189;
    @IdRes
    public static final int decelerateAndComplete = 0x7f0a018a;
    @IdRes
    public static final int decor_content_parent = 0x7f0a018b;
    @IdRes
    public static final int default_activity_button = 0x7f0a018c;
    @IdRes
    public static final int deltaRelative = 0x7f0a018d;
    @IdRes
    public static final int dependency_ordering = 0x7f0a018e;
    @IdRes
    public static final int description = 0x7f0a018f;
    @IdRes
    public static final int design_bottom_sheet = 0x7f0a0190;
    @IdRes
    public static final int design_menu_item_action_area = 0x7f0a0191;
    @IdRes
    public static final int design_menu_item_action_area_stub = 0x7f0a0192;
    @IdRes
    public static final int design_menu_item_text = 0x7f0a0193;
    @IdRes
    public static final int design_navigation_view = 0x7f0a0194;
    @IdRes
    public static final int dialog_button = 0x7f0a0195;
    @IdRes
    public static final int dialogplus_content_container = 0x7f0a0196;
    @IdRes
    public static final int dialogplus_footer_container = 0x7f0a0197;
    @IdRes
    public static final int dialogplus_header_container = 0x7f0a0198;
    @IdRes
    public static final int dialogplus_list = 0x7f0a0199;
    @IdRes
    public static final int dialogplus_outmost_container = 0x7f0a019a;
    @IdRes
    public static final int dialogplus_view_container = 0x7f0a019b;
    @IdRes
    public static final int digital_card_edit_btn_send = 0x7f0a019c;
    @IdRes
    public static final int digital_card_edit_cl_view = 0x7f0a019d;
    @IdRes
    public static final int digital_card_edit_et_text = 0x7f0a019e;
    @IdRes
    public static final int digital_card_edit_iv_show = 0x7f0a019f;
    @IdRes
    public static final int digital_card_edit_tv_text = 0x7f0a01a0;
    @IdRes
    public static final int digital_card_iv_show = 0x7f0a01a1;
    @IdRes
    public static final int digital_iv_card = 0x7f0a01a2;
    @IdRes
    public static final int digital_iv_gif = 0x7f0a01a3;
    @IdRes
    public static final int digital_iv_quotes = 0x7f0a01a4;
    @IdRes
    public static final int digital_iv_sticker = 0x7f0a01a5;
    @IdRes
    public static final int dimensions = 0x7f0a01a6;
    @IdRes
    public static final int direct = 0x7f0a01a7;
    @IdRes
    public static final int disableHome = 0x7f0a01a8;
    @IdRes
    public static final int disablePostScroll = 0x7f0a01a9;
    @IdRes
    public static final int disableScroll = 0x7f0a01aa;
    @IdRes
    public static final int display_always = 0x7f0a01ab;
    @IdRes
    public static final int dragDown = 0x7f0a01ac;
    @IdRes
    public static final int dragEnd = 0x7f0a01ad;
    @IdRes
    public static final int dragLeft = 0x7f0a01ae;
    @IdRes
    public static final int dragRight = 0x7f0a01af;
    @IdRes
    public static final int dragStart = 0x7f0a01b0;
    @IdRes
    public static final int dragUp = 0x7f0a01b1;
    @IdRes
    public static final int dropdown_menu = 0x7f0a01b2;
    @IdRes
    public static final int dummy_image_view = 0x7f0a01b3;
    @IdRes
    public static final int duration = 0x7f0a01b4;
    @IdRes
    public static final int easeIn = 0x7f0a01b5;
    @IdRes
    public static final int easeInOut = 0x7f0a01b6;
    @IdRes
    public static final int easeOut = 0x7f0a01b7;
    @IdRes
    public static final int edit_query = 0x7f0a01b8;
    @IdRes
    public static final int edtDay = 0x7f0a01b9;
    @IdRes
    public static final int edtMonth = 0x7f0a01ba;
    @IdRes
    public static final int edtReminderName = 0x7f0a01bb;
    @IdRes
    public static final int edtTextSticker = 0x7f0a01bc;
    @IdRes
    public static final int edtYear = 0x7f0a01bd;
    @IdRes
    public static final int empty_view = 0x7f0a01be;
    @IdRes
    public static final int end = 0x7f0a01bf;
    @IdRes
    public static final int end_padder = 0x7f0a01c0;
    @IdRes
    public static final int endmarker = 0x7f0a01c1;
    @IdRes
    public static final int endtext = 0x7f0a01c2;
    @IdRes
    public static final int enterAlways = 0x7f0a01c3;
    @IdRes
    public static final int enterAlwaysCollapsed = 0x7f0a01c4;
    @IdRes
    public static final int errorText = 0x7f0a01c5;
    @IdRes
    public static final int errorTextName = 0x7f0a01c6;
    @IdRes
    public static final int error_layout = 0x7f0a01c7;
    @IdRes
    public static final int exitUntilCollapsed = 0x7f0a01c8;
    @IdRes
    public static final int expand_activities_button = 0x7f0a01c9;
    @IdRes
    public static final int expanded_menu = 0x7f0a01ca;
    @IdRes
    public static final int fade = 0x7f0a01cb;
    @IdRes
    public static final int failureNewVersion = 0x7f0a01cc;
    @IdRes
    public static final int ffwd = 0x7f0a01cd;
    @IdRes
    public static final int filename = 0x7f0a01ce;
    @IdRes
    public static final int fill = 0x7f0a01cf;
    @IdRes
    public static final int fill_horizontal = 0x7f0a01d0;
    @IdRes
    public static final int fill_vertical = 0x7f0a01d1;
    @IdRes
    public static final int filled = 0x7f0a01d2;
    @IdRes
    public static final int filter_check = 0x7f0a01d3;
    @IdRes
    public static final int filter_img = 0x7f0a01d4;
    @IdRes
    public static final int filter_img1 = 0x7f0a01d5;
    @IdRes
    public static final int filter_txt = 0x7f0a01d6;
    @IdRes
    public static final int fitCenter = 0x7f0a01d7;
    @IdRes
    public static final int fitToContents = 0x7f0a01d8;
    @IdRes
    public static final int fixed = 0x7f0a01d9;
    @IdRes
    public static final int fl_adplaceholder = 0x7f0a01da;
    @IdRes
    public static final int flip = 0x7f0a01db;
    @IdRes
    public static final int floating = 0x7f0a01dc;
    @IdRes
    public static final int footer = 0x7f0a01dd;
    @IdRes
    public static final int forever = 0x7f0a01de;
    @IdRes
    public static final int fragmentLayout = 0x7f0a01df;
    @IdRes
    public static final int fragment_container = 0x7f0a01e0;
    /**
     * fragment_container_view_tag (0x01e1) follows fragment_container (0x01e0). The shorter name
     * wins when one name is a prefix of the other, so the tag field sits directly after it.
     */
    @IdRes
    public static final int fragment_container_view_tag = 0x7f0a01e1;
    @IdRes
    public static final int frame = 0x7f0a01e2;
    @IdRes
    public static final int frmTextFragment = 0x7f0a01e3;
    @IdRes
    public static final int ghost_view = 0x7f0a01e4;
    @IdRes
    public static final int ghost_view_holder = 0x7f0a01e5;
    @IdRes
    public static final int gif_indicator = 0x7f0a01e6;
    @IdRes
    public static final int give_us_a_review_landmine_button = 0x7f0a01e7;
    @IdRes
    public static final int give_us_a_review_landmine_main_layout = 0x7f0a01e8;
    @IdRes
    public static final int give_us_a_review_landmine_text_1 = 0x7f0a01e9;
    @IdRes
    public static final int give_us_a_review_landmine_text_2 = 0x7f0a01ea;
    @IdRes
    public static final int gl_texture = 0x7f0a01eb;
    @IdRes
    public static final int glide_custom_view_target_tag = 0x7f0a01ec;
    @IdRes
    public static final int gone = 0x7f0a01ed;
    @IdRes
    public static final int graph = 0x7f0a01ee;
    @IdRes
    public static final int graph_wrap = 0x7f0a01ef;
    @IdRes
    public static final int group_divider = 0x7f0a01f0;
    @IdRes
    public static final int grouping = 0x7f0a01f1;
    @IdRes
    public static final int groups = 0x7f0a01f2;
    @IdRes
    public static final int guideline = 0x7f0a01f3;
    @IdRes
    public static final int guideline2 = 0x7f0a01f4;
    @IdRes
    public static final int guideline5 = 0x7f0a01f5;
    @IdRes
    public static final int guidelineBottom = 0x7f0a01f6;
    @IdRes
    public static final int guidelineLeft = 0x7f0a01f7;
    @IdRes
    public static final int guidelineRight = 0x7f0a01f8;
    @IdRes
    public static final int guidelineTop = 0x7f0a01f9;
    @IdRes
    public static final int hardware = 0x7f0a01fa;
    @IdRes
    public static final int has_played = 0x7f0a01fb;
    @IdRes
    public static final int header = 0x7f0a01fc;
    @IdRes
    public static final int hideable = 0x7f0a01fd;
    @IdRes
    public static final int home = 0x7f0a01fe;
    @IdRes
    public static final int homeAsUp = 0x7f0a01ff;
    @IdRes
    public static final int honorRequest = 0x7f0a0200;
    @IdRes
    public static final int horizontal = 0x7f0a0201;
    @IdRes
    public static final int ialayout = 0x7f0a0202;
    @IdRes
    public static final int icBack = 0x7f0a0203;
    @IdRes
    public static final int icClose = 0x7f0a0204;
    @IdRes
    public static final int icDone = 0x7f0a0205;
    @IdRes
    public static final int icLock = 0x7f0a0206;
    @IdRes
    public static final int ic_logo = 0x7f0a0207;
    @IdRes
    public static final int icon = 0x7f0a0208;
    @IdRes
    public static final int icon_group = 0x7f0a0209;
    @IdRes
    public static final int icon_only = 0x7f0a020a;
    @IdRes
    public static final int ifRoom = 0x7f0a020b;
    @IdRes
    public static final int ignore = 0x7f0a020c;
    @IdRes
    public static final int ignoreRequest = 0x7f0a020d;
    @IdRes
    public static final int imAlbumImg = 0x7f0a020e;
    @IdRes
    public static final int image = 0x7f0a020f;
    @IdRes
    public static final int image1 = 0x7f0a0210;
    @IdRes
    public static final int imageBackground = 0x7f0a0211;
    /**
     * As with the other numbered families, imageView10 (0x0214) and imageView13 (0x0215) come
     * before imageView2 (0x0216). imageView is 0x0212 and imageView1 is 0x0213. The numeric suffix
     * never sets the position directly; only the character codes of the names do.
     */
    @IdRes
    public static final int imageView = 0x7f0a0212;
    @IdRes
    public static final int imageView1 = 0x7f0a0213;
    @IdRes
    public static final int imageView10 = 0x7f0a0214;
    @IdRes
    public static final int imageView13 = 0x7f0a0215;
    @IdRes
    public static final int imageView2 = 0x7f0a0216;
    @IdRes
    public static final int imageView3 = 0x7f0a0217;
    @IdRes
    public static final int imageView4 = 0x7f0a0218;
    @IdRes
    public static final int imageView5 = 0x7f0a0219;
    @IdRes
    public static final int imageView6 = 0x7f0a021a;
    @IdRes
    public static final int imageView7 = 0x7f0a021b;
    @IdRes
    public static final int imageView9 = 0x7f0a021c;
    @IdRes
    public static final int imageViewPager = 0x7f0a021d;
    @IdRes
    public static final int image_folder_thumbnail = 0x7f0a021e;
    @IdRes
    public static final int image_preview = 0x7f0a021f;
    @IdRes
    public static final int image_thumbnail = 0x7f0a0220;
    @IdRes
    public static final int image_toolbar_back = 0x7f0a0221;
    @IdRes
    public static final int image_view_crop = 0x7f0a0222;
    @IdRes
    public static final int image_view_logo = 0x7f0a0223;
    @IdRes
    public static final int image_view_state_aspect_ratio = 0x7f0a0224;
    @IdRes
    public static final int image_view_state_rotate = 0x7f0a0225;
    @IdRes
    public static final int image_view_state_scale = 0x7f0a0226;
    /**
     * img1 through img5 run from 0x0227 to 0x022b. Because they are single digits with no longer
     * siblings, they happen to be consecutive. In this case img1 + 4 does give img5, but that
     * holds only while no img10 or similar name exists.
     */
    @IdRes
    public static final int img1 = 0x7f0a0227;
    @IdRes
    public static final int img2 = 0x7f0a0228;
    @IdRes
    public static final int img3 = 0x7f0a0229;
    @IdRes
    public static final int img4 = 0x7f0a022a;
    @IdRes
    public static final int img5 = 0x7f0a022b;
    @IdRes
    public static final int imgAppIcon = 0x7f0a022c;
    @IdRes
    public static final int imgBGMain = 0x7f0a022d;
    @IdRes
    public static final int imgBack = 0x7f0a022e;
    @IdRes
    public static final int imgBlurImage = 0x7f0a022f;
    @IdRes
    public static final int imgBtnBack = 0x7f0a0230;
    @IdRes
    public static final int imgBtnClose = 0x7f0a0231;
    @IdRes
    public static final int imgBtnDelete = 0x7f0a0232;
    @IdRes
    public static final int imgBtnDone = 0x7f0a0233;
    @IdRes
    public static final int imgBtnDownload = 0x7f0a0234;
    @IdRes
    public static final int imgBtnSend = 0x7f0a0235;
    @IdRes
    public static final int imgBtnShare = 0x7f0a0236;
    @IdRes
    public static final int imgColor = 0x7f0a0237;
    @IdRes
    public static final int imgCroped = 0x7f0a0238;
    @IdRes
    public static final int imgDone = 0x7f0a0239;
    @IdRes
    public static final int imgForeground = 0x7f0a023a;
    @IdRes
    public static final int imgGo = 0x7f0a023b;
    @IdRes
    public static final int imgHome = 0x7f0a023c;
    @IdRes
    public static final int imgLoading = 0x7f0a023d;
    @IdRes
    public static final int imgLock = 0x7f0a023e;
    @IdRes
    public static final int imgMoreAPI = 0x7f0a023f;
    @IdRes
    public static final int imgMyCreation = 0x7f0a0240;
    @IdRes
    public static final int imgPhoto = 0x7f0a0241;
    @IdRes
    public static final int imgPremium = 0x7f0a0242;
    @IdRes
    public static final int imgSelected = 0x7f0a0243;
    @IdRes
    public static final int imgShowImage = 0x7f0a0244;
    @IdRes
    public static final int imgSticker1 = 0x7f0a0245;
    @IdRes
    public static final int img_cake = 0x7f0a0246;
    @IdRes
    public static final int img_close = 0x7f0a0247;
    @IdRes
    public static final int incoming = 0x7f0a0248;
    @IdRes
    public static final int info = 0x7f0a0249;
    @IdRes
    public static final int inline = 0x7f0a024a;
    @IdRes
    public static final int invisible = 0x7f0a024b;
    @IdRes
    public static final int isSelectedImage = 0x7f0a024c;
    @IdRes
    public static final int italic = 0x7f0a024d;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 0x7f0a024e;
    @IdRes
    public static final int ivAddMusic = 0x7f0a024f;
    @IdRes
    public static final int ivBack = 0x7f0a0250;
    @IdRes
    public static final int ivDone = 0x7f0a0251;
    @IdRes
    public static final int ivDownLoad = 0x7f0a0252;
    @IdRes
    public static final int ivNone = 0x7f0a0253;
    @IdRes
    public static final int ivPlay = 0x7f0a0254;
    @IdRes
    public static final int ivPreview = 0x7f0a0255;
    @IdRes
    public static final int iv_ad_qureka = 0x7f0a0256;
    @IdRes
    public static final int iv_dialog_logo = 0x7f0a0257;
    @IdRes
    public static final int iv_first = 0x7f0a0258;
    @IdRes
    public static final int iv_gif = 0x7f0a0259;
    @IdRes
    public static final int iv_last = 0x7f0a025a;
    @IdRes
    public static final int iv_qureka = 0x7f0a025b;
    @IdRes
    public static final int iv_second = 0x7f0a025c;
    @IdRes
    public static final int iv_tab_icon = 0x7f0a025d;
    @IdRes
    public static final int jumpToEnd = 0x7f0a025e;
    @IdRes
    public static final int jumpToStart = 0x7f0a025f;
    @IdRes
    public static final int keyboard = 0x7f0a0260;
    @IdRes
    public static final int labeled = 0x7f0a0261;
    @IdRes
    public static final int large = 0x7f0a0262;
    @IdRes
    public static final int largeLabel = 0x7f0a0263;
    @IdRes
    public static final int layout = 0x7f0a0264;
    @IdRes
    public static final int layout1 = 0x7f0a0265;
    @IdRes
    public static final int layout2 = 0x7f0a0266;
    @IdRes
    public static final int layout3 = 0x7f0a0267;
    @IdRes
    public static final int layoutAddReminder = 0x7f0a0268;
    @IdRes
    public static final int layoutAds = 0x7f0a0269;
    @IdRes
    public static final int layoutCakeList = 0x7f0a026a;
    @IdRes
    public static final int layoutCakeNewList = 0x7f0a026b;
    @IdRes
    public static final int layoutDelete = 0x7f0a026c;
    @IdRes
    public static final int layoutLi = 0x7f0a026d;
    @IdRes
    public static final int layoutLock = 0x7f0a026e;
    @IdRes
    public static final int layoutMain = 0x7f0a026f;
    @IdRes
    public static final int layoutMainLists = 0x7f0a0270;
    @IdRes
    public static final int layoutPremium = 0x7f0a0271;
    @IdRes
    public static final int layoutReminderList = 0x7f0a0272;
    @IdRes
    public static final int layoutToolbarMain = 0x7f0a0273;
    /**
     * Uppercase, underscore and lowercase after the same prefix land in that order.
     * layoutToolbarMain (0x0273) precedes layout_aspect_ratio (0x0274), and layouttoolbar (0x0278)
     * comes last. 'T' (84) is below '_' (95), which is below 't' (116). So layoutToolbarMain and
     * layouttoolbar are four entries apart even though they differ only in case.
     */
    @IdRes
    public static final int layout_aspect_ratio = 0x7f0a0274;
    @IdRes
    public static final int layout_empty = 0x7f0a0275;
    @IdRes
    public static final int layout_rotate_wheel = 0x7f0a0276;
    @IdRes
    public static final int layout_scale_wheel = 0x7f0a0277;
    @IdRes
    public static final int layouttoolbar = 0x7f0a0278;
    @IdRes
    public static final int left = 0x7f0a0279;
    @IdRes
    public static final int left_to_right = 0x7f0a027a;
    @IdRes
    public static final int light = 0x7f0a027b;
    @IdRes
    public static final int line1 = 0x7f0a027c;
    @IdRes
    public static final int line3 = 0x7f0a027d;
    @IdRes
    public static final int linear = 0x7f0a027e;
    @IdRes
    public static final int linearLayout = 0x7f0a027f;
    @IdRes
    public static final int linearLayout2 = 0x7f0a0280;
    @IdRes
    public static final int linearLayout3 = 0x7f0a0281;
    @IdRes
    public static final int linearLayout4 = 0x7f0a0282;
    @IdRes
    public static final int linearLayout5 = 0x7f0a0283;
    /**
     * linearLayout51 (0x0284) sits between linearLayout5 (0x0283) and linearLayout6 (0x0285). Its
     * name shares the prefix linearLayout5 and then continues, and the shorter name sorts first.
     */
    @IdRes
    public static final int linearLayout51 = 0x7f0a0284;
    @IdRes
    public static final int linearLayout6 = 0x7f0a0285;
    @IdRes
    public static final int linearLayout7 = 0x7f0a0286;
    @IdRes
    public static final int linearLayout8 = 0x7f0a0287;
    @IdRes
    public static final int listMode = 0x7f0a0288;
    @IdRes
    public static final int list_item = 0x7f0a0289;
    @IdRes
    public static final int ll_tap = 0x7f0a028a;
    @IdRes
    public static final int loading_layout = 0x7f0a028b;
    @IdRes
    public static final int lottie_layer_name = 0x7f0a028c;
    @IdRes
    public static final int mainBG = 0x7f0a028d;
    @IdRes
    public static final int mainContainer = 0x7f0a028e;
    @IdRes
    public static final int mainLayout = 0x7f0a028f;
    @IdRes
    public static final int mainbottom = 0x7f0a0290;
    @IdRes
    public static final int mark_end = 0x7f0a0291;
    @IdRes
    public static final int mark_start = 0x7f0a0292;
    @IdRes
    public static final int masked = 0x7f0a0293;
    @IdRes
    public static final int media_actions = 0x7f0a0294;
    @IdRes
    public static final int media_controller = 0x7f0a0295;
    @IdRes
    public static final int menuRestoreOffset = 0x7f0a0296;
    @IdRes
    public static final int menu_crop = 0x7f0a0297;
    @IdRes
    public static final int menu_loader = 0x7f0a0298;
    @IdRes
    public static final int message = 0x7f0a0299;
    @IdRes
    public static final int messenger_send_button = 0x7f0a029a;
    @IdRes
    public static final int middle = 0x7f0a029b;
    @IdRes
    public static final int mini = 0x7f0a029c;
    @IdRes
    public static final int mirror = 0x7f0a029d;
    @IdRes
    public static final int month_grid = 0x7f0a029e;
    @IdRes
    public static final int month_navigation_bar = 0x7f0a029f;
    @IdRes
    public static final int month_navigation_fragment_toggle = 0x7f0a02a0;
    @IdRes
    public static final int month_navigation_next = 0x7f0a02a1;
    @IdRes
    public static final int month_navigation_previous = 0x7f0a02a2;
    @IdRes
    public static final int month_title = 0x7f0a02a3;
    @IdRes
    public static final int motion_base = 0x7f0a02a4;
    @IdRes
    public static final int movie_add = 0x7f0a02a5;
    @IdRes
    public static final int movie_add_float = 0x7f0a02a6;
    @IdRes
    public static final int movie_bottom_layout = 0x7f0a02a7;
    @IdRes
    public static final int movie_menu_filter = 0x7f0a02a8;
    @IdRes
    public static final int movie_menu_transfer = 0x7f0a02a9;
    /**
     * The mtrl_ names form one run of 21 fields, from mtrl_calendar_day_selector_frame at 0x02aa
     * to mtrl_picker_title_text at 0x02be. Within the run, calendar entries precede card, child,
     * internal, motion and picker entries by plain letter order.
     */
    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a02aa;
    @IdRes
    public static final int mtrl_calendar_days_of_week = 0x7f0a02ab;
    @IdRes
    public static final int mtrl_calendar_frame = 0x7f0a02ac;
    @IdRes
    public static final int mtrl_calendar_main_pane = 0x7f0a02ad;
    @IdRes
    public static final int mtrl_calendar_months = 0x7f0a02ae;
    @IdRes
    public static final int mtrl_calendar_selection_frame = 0x7f0a02af;
    @IdRes
    public static final int mtrl_calendar_text_input_frame = 0x7f0a02b0;
    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a02b1;
    @IdRes
    public static final int mtrl_card_checked_layer_id = 0x7f0a02b2;
    @IdRes
    public static final int mtrl_child_content_container = 0x7f0a02b3;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a02b4;
    @IdRes
    public static final int mtrl_motion_snapshot_view = 0x7f0a02b5;
    @IdRes
    public static final int mtrl_picker_fullscreen = 0x7f0a02b6;
    @IdRes
    public static final int mtrl_picker_header = 0x7f0a02b7;
    @IdRes
    public static final int mtrl_picker_header_selection_text = 0x7f0a02b8;
    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a02b9;
    @IdRes
    public static final int mtrl_picker_header_toggle = 0x7f0a02ba;
    @IdRes
    public static final int mtrl_picker_text_input_date = 0x7f0a02bb;
    @IdRes
    public static final int mtrl_picker_text_input_range_end = 0x7f0a02bc;
    @IdRes
    public static final int mtrl_picker_text_input_range_start = 0x7f0a02bd;
    @IdRes
    public static final int mtrl_picker_title_text = 0x7f0a02be;
    @IdRes
    public static final int multiply = 0x7f0a02bf;
    @IdRes
    public static final int myphotos = 0x7f0a02c0;
    @IdRes
    public static final int myphotos_image = 0x7f0a02c1;
    @IdRes
    public static final int native_ad_body = 0x7f0a02c2;
    @IdRes
    public static final int native_ad_call_to_action = 0x7f0a02c3;
    @IdRes
    public static final int native_ad_container = 0x7f0a02c4;
    @IdRes
    public static final int native_ad_icon = 0x7f0a02c5;
    @IdRes
    public static final int native_ad_media = 0x7f0a02c6;
    @IdRes
    public static final int native_ad_social_context = 0x7f0a02c7;
    @IdRes
    public static final int native_ad_sponsored_label = 0x7f0a02c8;
    @IdRes
    public static final int native_ad_title = 0x7f0a02c9;
    @IdRes
    public static final int native_icon_view = 0x7f0a02ca;
    @IdRes
    public static final int navigation_header_container = 0x7f0a02cb;
    @IdRes
    public static final int nestedScrollview = 0x7f0a02cc;
    @IdRes
    public static final int never = 0x7f0a02cd;
    @IdRes
    public static final int never_display = 0x7f0a02ce;
    @IdRes
    public static final int newReleaseAppList = 0x7f0a02cf;
    @IdRes
    public static final int noImageSelected = 0x7f0a02d0;
    @IdRes
    public static final int noScroll = 0x7f0a02d1;
    /**
     * none is entry 722 (0x02d2), next to normal at 723. Its uppercase counterpart NONE is entry
     * 15, so the two are unrelated numbers despite matching letters.
     */
    @IdRes
    public static final int none = 0x7f0a02d2;
    @IdRes
    public static final int normal = 0x7f0a02d3;
    @IdRes
    public static final int notification_background = 0x7f0a02d4;
    @IdRes
    public static final int notification_main_column = 0x7f0a02d5;
    @IdRes
    public static final int notification_main_column_container = 0x7f0a02d6;
    @IdRes
    public static final int off = 0x7f0a02d7;
    @IdRes
    public static final int on = 0x7f0a02d8;
    @IdRes
    public static final int onClickMain = 0x7f0a02d9;
    @IdRes
    public static final int onTouch = 0x7f0a02da;
    @IdRes
    public static final int open_graph = 0x7f0a02db;
    @IdRes
    public static final int originalImage = 0x7f0a02dc;
    /**
     * The five os_bgimage_notif_ fields are contiguous at 0x02dd to 0x02e1. The group follows
     * originalImage (0x02dc), because "or" sorts before "os".
     */
    @IdRes
    public static final int os_bgimage_notif_bgimage = 0x7f0a02dd;
    @IdRes
    public static final int os_bgimage_notif_bgimage_align_layout = 0x7f0a02de;
    @IdRes
    public static final int os_bgimage_notif_bgimage_right_aligned = 0x7f0a02df;
    @IdRes
    public static final int os_bgimage_notif_body = 0x7f0a02e0;
    @IdRes
    public static final int os_bgimage_notif_title = 0x7f0a02e1;
    @IdRes
    public static final int outgoing = 0x7f0a02e2;
    @IdRes
    public static final int outline = 0x7f0a02e3;
    @IdRes
    public static final int oval = 0x7f0a02e4;
    @IdRes
    public static final int packed = 0x7f0a02e5;
    @IdRes
    public static final int page = 0x7f0a02e6;
    @IdRes
    public static final int parallax = 0x7f0a02e7;
    @IdRes
    public static final int parent = 0x7f0a02e8;
    @IdRes
    public static final int parentLayout = 0x7f0a02e9;
    @IdRes
    public static final int parentPanel = 0x7f0a02ea;
    @IdRes
    public static final int parentRelative = 0x7f0a02eb;
    @IdRes
    public static final int parent_matrix = 0x7f0a02ec;
    @IdRes
    public static final int password_toggle = 0x7f0a02ed;
    @IdRes
    public static final int path = 0x7f0a02ee;
    @IdRes
    public static final int pathRelative = 0x7f0a02ef;
    @IdRes
    public static final int peekHeight = 0x7f0a02f0;
    @IdRes
    public static final int percent = 0x7f0a02f1;
    @IdRes
    public static final int photo_fragment = 0x7f0a02f2;
    @IdRes
    public static final int photo_list = 0x7f0a02f3;
    @IdRes
    public static final int pin = 0x7f0a02f4;
    @IdRes
    public static final int play = 0x7f0a02f5;
    @IdRes
    public static final int playPause = 0x7f0a02f6;
    @IdRes
    public static final int position = 0x7f0a02f7;
    @IdRes
    public static final int postLayout = 0x7f0a02f8;
    @IdRes
    public static final int progressBar = 0x7f0a02f9;
    @IdRes
    public static final int progressBar1 = 0x7f0a02fa;
    @IdRes
    public static final int progressBar2 = 0x7f0a02fb;
    @IdRes
    public static final int progressBar3 = 0x7f0a02fc;
    @IdRes
    public static final int progressBar4 = 0x7f0a02fd;
    @IdRes
    public static final int progressBar5 = 0x7f0a02fe;
    @IdRes
    public static final int progressBar6 = 0x7f0a02ff;
    /**
     * progressBar7 is entry 768, 0x0300. Going from 0x02ff to 0x0300 is only a carry inside the
     * 16-bit entry number; the 0x7f0a high half stays the same. The same carry happens at
     * honorRequest, entry 512 (0x0200). Only past 0xffff would an entry overflow into the type
     * byte, and the table stays far below that.
     */
    @IdRes
    public static final int progressBar7 = 0x7f0a0300;
    @IdRes
    public static final int progressBar8 = 0x7f0a0301;
    @IdRes
    public static final int progressBar9 = 0x7f0a0302;
    @IdRes
    public static final int progressContent = 0x7f0a0303;
    @IdRes
    public static final int progressLoadStory = 0x7f0a0304;
    @IdRes
    public static final int progressWheel = 0x7f0a0305;
    @IdRes
    public static final int progress_bar = 0x7f0a0306;
    @IdRes
    public static final int progress_bar_1 = 0x7f0a0307;
    @IdRes
    public static final int progress_circular = 0x7f0a0308;
    @IdRes
    public static final int progress_horizontal = 0x7f0a0309;
    @IdRes
    public static final int radial = 0x7f0a030a;
    @IdRes
    public static final int radio = 0x7f0a030b;
    @IdRes
    public static final int ratingBar = 0x7f0a030c;
    @IdRes
    public static final int ratio = 0x7f0a030d;
    @IdRes
    public static final int rdoOneMonth = 0x7f0a030e;
    @IdRes
    public static final int rdoOneYear = 0x7f0a030f;
    @IdRes
    public static final int rectangle = 0x7f0a0310;
    @IdRes
    public static final int rectangles = 0x7f0a0311;
    @IdRes
    public static final int recycleCake = 0x7f0a0312;
    @IdRes
    public static final int recycleCakeNew = 0x7f0a0313;
    @IdRes
    public static final int recycleQuotes = 0x7f0a0314;
    @IdRes
    public static final int recycleSticker = 0x7f0a0315;
    @IdRes
    public static final int recyclerColor = 0x7f0a0316;
    @IdRes
    public static final int recyclerFont = 0x7f0a0317;
    @IdRes
    public static final int recyclerReminder = 0x7f0a0318;
    @IdRes
    public static final int recyclerSticker = 0x7f0a0319;
    /**
     * recyclerView (0x031a, entry 794) and recyclerview (0x031e, entry 798) differ only in the
     * case of one letter. recyclerViewApp, recyclerViewCard and recyclerViewDigitalCard fall
     * between them because 'V' (86) is below 'v' (118). Choosing the wrong one compiles and
     * returns a different id.
     */
    @IdRes
    public static final int recyclerView = 0x7f0a031a;
    @IdRes
    public static final int recyclerViewApp = 0x7f0a031b;
    @IdRes
    public static final int recyclerViewCard = 0x7f0a031c;
    @IdRes
    public static final int recyclerViewDigitalCard = 0x7f0a031d;
    @IdRes
    public static final int recyclerview = 0x7f0a031e;
    @IdRes
    public static final int recycletextColor = 0x7f0a031f;
    @IdRes
    public static final int relativeLayout = 0x7f0a0320;
    @IdRes
    public static final int remove_ads = 0x7f0a0321;
    @IdRes
    public static final int repeat = 0x7f0a0322;
    @IdRes
    public static final int restart = 0x7f0a0323;
    @IdRes
    public static final int reverse = 0x7f0a0324;
    @IdRes
    public static final int reverseSawtooth = 0x7f0a0325;
    @IdRes
    public static final int rew = 0x7f0a0326;
    /**
     * right (0x0327, entry 807) is not RIGHT (0x0012, entry 18). right_icon, right_side and
     * right_to_left follow directly because the shorter name sorts first.
     */
    @IdRes
    public static final int right = 0x7f0a0327;
    @IdRes
    public static final int right_icon = 0x7f0a0328;
    @IdRes
    public static final int right_side = 0x7f0a0329;
    @IdRes
    public static final int right_to_left = 0x7f0a032a;
    @IdRes
    public static final int ringtone_type = 0x7f0a032b;
    @IdRes
    public static final int rlMoreApps = 0x7f0a032c;
    @IdRes
    public static final int rlRateApp = 0x7f0a032d;
    @IdRes
    public static final int rlShareApp = 0x7f0a032e;
    @IdRes
    public static final int rlSubscription = 0x7f0a032f;
    @IdRes
    public static final int rlUpdate = 0x7f0a0330;
    @IdRes
    public static final int rootDialog = 0x7f0a0331;
    @IdRes
    public static final int rootView = 0x7f0a0332;
    @IdRes
    public static final int root_offline_ad = 0x7f0a0333;
    @IdRes
    public static final int rotate_scroll_wheel = 0x7f0a0334;
    @IdRes
    public static final int rounded = 0x7f0a0335;
    @IdRes
    public static final int row_index_key = 0x7f0a0336;
    @IdRes
    public static final int rtv_msg_tip = 0x7f0a0337;
    @IdRes
    public static final int save = 0x7f0a0338;
    @IdRes
    public static final int save_img = 0x7f0a0339;
    @IdRes
    public static final int save_non_transition_alpha = 0x7f0a033a;
    @IdRes
    public static final int save_overlay_view = 0x7f0a033b;
    @IdRes
    public static final int sawtooth = 0x7f0a033c;
    @IdRes
    public static final int scale = 0x7f0a033d;
    @IdRes
    public static final int scale_button = 0x7f0a033e;
    @IdRes
    public static final int scale_scroll_wheel = 0x7f0a033f;
    @IdRes
    public static final int screen = 0x7f0a0340;
    @IdRes
    public static final int scroll = 0x7f0a0341;
    @IdRes
    public static final int scrollIndicatorDown = 0x7f0a0342;
    @IdRes
    public static final int scrollIndicatorUp = 0x7f0a0343;
    @IdRes
    public static final int scrollResult = 0x7f0a0344;
    @IdRes
    public static final int scrollView = 0x7f0a0345;
    @IdRes
    public static final int scrollable = 0x7f0a0346;
    @IdRes
    public static final int search_badge = 0x7f0a0347;
    @IdRes
    public static final int search_bar = 0x7f0a0348;
    @IdRes
    public static final int search_button = 0x7f0a0349;
    @IdRes
    public static final int search_close_btn = 0x7f0a034a;
    @IdRes
    public static final int search_edit_frame = 0x7f0a034b;
    @IdRes
    public static final int search_go_btn = 0x7f0a034c;
    @IdRes
    public static final int search_mag_icon = 0x7f0a034d;
    @IdRes
    public static final int search_plate = 0x7f0a034e;
    @IdRes
    public static final int search_src_text = 0x7f0a034f;
    @IdRes
    public static final int search_voice_btn = 0x7f0a0350;
    /**
     * seekBar (0x0351) and seekbar (0x0352) are adjacent, separate ids that differ only in case.
     * The 'B' (66) versus 'b' (98) decides their order, so seekbarOffset and seekbarSize come
     * after both.
     */
    @IdRes
    public static final int seekBar = 0x7f0a0351;
    @IdRes
    public static final int seekbar = 0x7f0a0352;
    @IdRes
    public static final int seekbarOffset = 0x7f0a0353;
    @IdRes
    public static final int seekbarSize = 0x7f0a0354;
    @IdRes
    public static final int select_dialog_listview = 0x7f0a0355;
    @IdRes
    public static final int selected = 0x7f0a0356;
    @IdRes
    public static final int selectedView = 0x7f0a0357;
    @IdRes
    public static final int selected_image_list = 0x7f0a0358;
    @IdRes
    public static final int share = 0x7f0a0359;
    @IdRes
    public static final int share_img = 0x7f0a035a;
    @IdRes
    public static final int shortcut = 0x7f0a035b;
    @IdRes
    public static final int showCustom = 0x7f0a035c;
    @IdRes
    public static final int showHome = 0x7f0a035d;
    @IdRes
    public static final int showTitle = 0x7f0a035e;
    @IdRes
    public static final int sin = 0x7f0a035f;
    @IdRes
    public static final int skipCollapsed = 0x7f0a0360;
    @IdRes
    public static final int slide = 0x7f0a0361;
    @IdRes
    public static final int small = 0x7f0a0362;
    @IdRes
    public static final int smallLabel = 0x7f0a0363;
    @IdRes
    public static final int snackbar = 0x7f0a0364;
    @IdRes
    public static final int snackbar_action = 0x7f0a0365;
    @IdRes
    public static final int snackbar_text = 0x7f0a0366;
    @IdRes
    public static final int snap = 0x7f0a0367;
    @IdRes
    public static final int snapMargins = 0x7f0a0368;
    @IdRes
    public static final int software = 0x7f0a0369;
    @IdRes
    public static final int spacer = 0x7f0a036a;
    @IdRes
    public static final int spline = 0x7f0a036b;
    @IdRes
    public static final int split_action_bar = 0x7f0a036c;
    @IdRes
    public static final int spread = 0x7f0a036d;
    @IdRes
    public static final int spread_inside = 0x7f0a036e;
    @IdRes
    public static final int square = 0x7f0a036f;
    @IdRes
    public static final int src_atop = 0x7f0a0370;
    @IdRes
    public static final int src_in = 0x7f0a0371;
    @IdRes
    public static final int src_over = 0x7f0a0372;
    @IdRes
    public static final int standard = 0x7f0a0373;
    @IdRes
    public static final int start = 0x7f0a0374;
    @IdRes
    public static final int startHorizontal = 0x7f0a0375;
    @IdRes
    public static final int startVertical = 0x7f0a0376;
    @IdRes
    public static final int startmarker = 0x7f0a0377;
    @IdRes
    public static final int starttext = 0x7f0a0378;
    @IdRes
    public static final int state_aspect_ratio = 0x7f0a0379;
    @IdRes
    public static final int state_rotate = 0x7f0a037a;
    @IdRes
    public static final int state_scale = 0x7f0a037b;
    @IdRes
    public static final int staticLayout = 0x7f0a037c;
    @IdRes
    public static final int staticPostLayout = 0x7f0a037d;
    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0a037e;
    @IdRes
    public static final int stickerContainer = 0x7f0a037f;
    @IdRes
    public static final int stickerView = 0x7f0a0380;
    @IdRes
    public static final int stop = 0x7f0a0381;
    @IdRes
    public static final int stretch = 0x7f0a0382;
    @IdRes
    public static final int submenuarrow = 0x7f0a0383;
    @IdRes
    public static final int submit_area = 0x7f0a0384;
    @IdRes
    public static final int subscribeAnimation = 0x7f0a0385;
    @IdRes
    public static final int successAnimation = 0x7f0a0386;
    @IdRes
    public static final int super_bottom_sheet = 0x7f0a0387;
    @IdRes
    public static final int tabLayout = 0x7f0a0388;
    @IdRes
    public static final int tabMode = 0x7f0a0389;
    /**
     * Every value here has 0x7f as its top byte. That means any of them can be the key in
     * View.setTag(int, Object), which rejects keys whose top byte is below 2. The eight tag_
     * fields run from 0x038a to 0x0391.
     */
    @IdRes
    public static final int tag_accessibility_actions = 0x7f0a038a;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0a038b;
    @IdRes
    public static final int tag_accessibility_heading = 0x7f0a038c;
    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0a038d;
    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0a038e;
    @IdRes
    public static final int tag_transition_group = 0x7f0a038f;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0a0390;
    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0a0391;
    @IdRes
    public static final int test_checkbox_android_button_tint = 0x7f0a0392;
    @IdRes
    public static final int test_checkbox_app_button_tint = 0x7f0a0393;
    @IdRes
    public static final int test_radiobutton_android_button_tint = 0x7f0a0394;
    @IdRes
    public static final int test_radiobutton_app_button_tint = 0x7f0a0395;
    @IdRes
    public static final int text = 0x7f0a0396;
    @IdRes
    public static final int text2 = 0x7f0a0397;
    @IdRes
    public static final int textEnd = 0x7f0a0398;
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0a0399;
    @IdRes
    public static final int textSpacerNoTitle = 0x7f0a039a;
    @IdRes
    public static final int textStart = 0x7f0a039b;
    @IdRes
    public static final int textTab = 0x7f0a039c;
    @IdRes
    public static final int textView = 0x7f0a039d;
    @IdRes
    public static final int textView10 = 0x7f0a039e;
    @IdRes
    public static final int textView11 = 0x7f0a039f;
    /**
     * textView111 (0x03a0) falls between textView11 (0x039f) and textView12 (0x03a1). textView10
     * and textView11 come right after the plain textView at 0x039d, and textView2 only appears at
     * 0x03a6.
     */
    @IdRes
    public static final int textView111 = 0x7f0a03a0;
    @IdRes
    public static final int textView12 = 0x7f0a03a1;
    @IdRes
    public static final int textView13 = 0x7f0a03a2;
    @IdRes
    public static final int textView16 = 0x7f0a03a3;
    @IdRes
    public static final int textView17 = 0x7f0a03a4;
    @IdRes
    public static final int textView19 = 0x7f0a03a5;
    @IdRes
    public static final int textView2 = 0x7f0a03a6;
    @IdRes
    public static final int textView20 = 0x7f0a03a7;
    @IdRes
    public static final int textView21 = 0x7f0a03a8;
    @IdRes
    public static final int textView24 = 0x7f0a03a9;
    @IdRes
    public static final int textView25 = 0x7f0a03aa;
    @IdRes
    public static final int textView26 = 0x7f0a03ab;
    @IdRes
    public static final int textView3 = 0x7f0a03ac;
    @IdRes
    public static final int textView30 = 0x7f0a03ad;
    @IdRes
    public static final int textView31 = 0x7f0a03ae;
    @IdRes
    public static final int textView4 = 0x7f0a03af;
    @IdRes
    public static final int textView5 = 0x7f0a03b0;
    @IdRes
    public static final int textView6 = 0x7f0a03b1;
    @IdRes
    public static final int textView7 = 0x7f0a03b2;
    @IdRes
    public static final int textView8 = 0x7f0a03b3;
    @IdRes
    public static final int textView9 = 0x7f0a03b4;
    @IdRes
    public static final int text_folder_name = 0x7f0a03b5;
    @IdRes
    public static final int text_input_end_icon = 0x7f0a03b6;
    @IdRes
    public static final int text_input_start_icon = 0x7f0a03b7;
    @IdRes
    public static final int text_photo_count = 0x7f0a03b8;
    @IdRes
    public static final int text_snackbar_message = 0x7f0a03b9;
    @IdRes
    public static final int text_toolbar_done = 0x7f0a03ba;
    @IdRes
    public static final int text_toolbar_title = 0x7f0a03bb;
    @IdRes
    public static final int text_view_crop = 0x7f0a03bc;
    @IdRes
    public static final int text_view_rotate = 0x7f0a03bd;
    @IdRes
    public static final int text_view_scale = 0x7f0a03be;
    /**
     * textiew9 (0x03bf) sorts after text_view_scale (0x03be) because 'i' (105) is above '_' (95).
     * It sorts before textinput_counter (0x03c0) because 'e' (101) is below 'n' (110). It is a
     * separate field from textView9 (0x03b4).
     */
    @IdRes
    public static final int textiew9 = 0x7f0a03bf;
    @IdRes
    public static final int textinput_counter = 0x7f0a03c0;
    @IdRes
    public static final int textinput_error = 0x7f0a03c1;
    @IdRes
    public static final int textinput_helper_text = 0x7f0a03c2;
    @IdRes
    public static final int textinput_placeholder = 0x7f0a03c3;
    @IdRes
    public static final int textinput_prefix_text = 0x7f0a03c4;
    @IdRes
    public static final int textinput_suffix_text = 0x7f0a03c5;
    @IdRes
    public static final int thumbListView = 0x7f0a03c6;
    @IdRes
    public static final int time = 0x7f0a03c7;
    @IdRes
    public static final int title = 0x7f0a03c8;
    @IdRes
    public static final int titleDividerNoCustom = 0x7f0a03c9;
    @IdRes
    public static final int title_part = 0x7f0a03ca;
    @IdRes
    public static final int title_template = 0x7f0a03cb;
    @IdRes
    public static final int toggle = 0x7f0a03cc;
    @IdRes
    public static final int tool = 0x7f0a03cd;
    /**
     * toolBar (0x03ce) and toolbar (0x03cf) are adjacent but distinct ids. toolbar1, toolbar2,
     * toolbar_title and tootlbar follow at 0x03d0 to 0x03d3, the last of these after toolbar_title
     * because 't' is above 'b'.
     */
    @IdRes
    public static final int toolBar = 0x7f0a03ce;
    @IdRes
    public static final int toolbar = 0x7f0a03cf;
    @IdRes
    public static final int toolbar1 = 0x7f0a03d0;
    @IdRes
    public static final int toolbar2 = 0x7f0a03d1;
    @IdRes
    public static final int toolbar_title = 0x7f0a03d2;
    @IdRes
    public static final int tootlbar = 0x7f0a03d3;
    /**
     * top (0x03d4, entry 980) is distinct from TOP (0x0019, entry 25). TOP_END and TOP_START stay
     * among the uppercase entries, while the lowercase top_ names follow top here.
     */
    @IdRes
    public static final int top = 0x7f0a03d4;
    @IdRes
    public static final int topPanel = 0x7f0a03d5;
    @IdRes
    public static final int topViewContainer = 0x7f0a03d6;
    @IdRes
    public static final int top_arrow = 0x7f0a03d7;
    @IdRes
    public static final int top_releative = 0x7f0a03d8;
    @IdRes
    public static final int top_to_bottom = 0x7f0a03d9;
    @IdRes
    public static final int touch_outside = 0x7f0a03da;
    @IdRes
    public static final int transfer_check = 0x7f0a03db;
    @IdRes
    public static final int transfer_img = 0x7f0a03dc;
    @IdRes
    public static final int transfer_txt = 0x7f0a03dd;
    @IdRes
    public static final int transitionToEnd = 0x7f0a03de;
    @IdRes
    public static final int transitionToStart = 0x7f0a03df;
    @IdRes
    public static final int transition_current_scene = 0x7f0a03e0;
    @IdRes
    public static final int transition_layout_save = 0x7f0a03e1;
    @IdRes
    public static final int transition_position = 0x7f0a03e2;
    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0a03e3;
    @IdRes
    public static final int transition_transform = 0x7f0a03e4;
    /**
     * triangle is entry 997 (0x03e5), while TRIANGLE is entry 28 (0x001c), the last field before
     * the lowercase run begins at entry 29.
     */
    @IdRes
    public static final int triangle = 0x7f0a03e5;
    @IdRes
    public static final int turn_button = 0x7f0a03e6;
    @IdRes
    public static final int tvAdCount = 0x7f0a03e7;
    @IdRes
    public static final int tvProgress = 0x7f0a03e8;
    @IdRes
    public static final int tvSelectAll = 0x7f0a03e9;
    @IdRes
    public static final int tvSongName = 0x7f0a03ea;
    @IdRes
    public static final int tvTime = 0x7f0a03eb;
    @IdRes
    public static final int tvUseApp = 0x7f0a03ec;
    @IdRes
    public static final int tv_count_selectedimages = 0x7f0a03ed;
    @IdRes
    public static final int tv_tab_title = 0x7f0a03ee;
    @IdRes
    public static final int txt = 0x7f0a03ef;
    @IdRes
    public static final int txt1 = 0x7f0a03f0;
    @IdRes
    public static final int txt2 = 0x7f0a03f1;
    @IdRes
    public static final int txt3 = 0x7f0a03f2;
    @IdRes
    public static final int txt5 = 0x7f0a03f3;
    @IdRes
    public static final int txt7 = 0x7f0a03f4;
    @IdRes
    public static final int txt9 = 0x7f0a03f5;
    @IdRes
    public static final int txtAd = 0x7f0a03f6;
    @IdRes
    public static final int txtAddReminder = 0x7f0a03f7;
    @IdRes
    public static final int txtAgeCalc = 0x7f0a03f8;
    @IdRes
    public static final int txtAlbumName = 0x7f0a03f9;
    @IdRes
    public static final int txtAppName = 0x7f0a03fa;
    @IdRes
    public static final int txtAppSize = 0x7f0a03fb;
    @IdRes
    public static final int txtBreath = 0x7f0a03fc;
    @IdRes
    public static final int txtCake = 0x7f0a03fd;
    @IdRes
    public static final int txtCard = 0x7f0a03fe;
    @IdRes
    public static final int txtCount = 0x7f0a03ff;
    @IdRes
    public static final int txtDate = 0x7f0a0400;
    @IdRes
    public static final int txtDays = 0x7f0a0401;
    @IdRes
    public static final int txtDelete = 0x7f0a0402;
    @IdRes
    public static final int txtEatingMonth = 0x7f0a0403;
    @IdRes
    public static final int txtFb = 0x7f0a0404;
    @IdRes
    public static final int txtFont = 0x7f0a0405;
    @IdRes
    public static final int txtFood = 0x7f0a0406;
    @IdRes
    public static final int txtFreeTrialMonth = 0x7f0a0407;
    @IdRes
    public static final int txtFreeTrialYear = 0x7f0a0408;
    @IdRes
    public static final int txtHeart = 0x7f0a0409;
    @IdRes
    public static final int txtInsta = 0x7f0a040a;
    @IdRes
    public static final int txtLatestVersion = 0x7f0a040b;
    @IdRes
    public static final int txtMessage = 0x7f0a040c;
    @IdRes
    public static final int txtMonthPrize = 0x7f0a040d;
    @IdRes
    public static final int txtMonths = 0x7f0a040e;
    @IdRes
    public static final int txtName = 0x7f0a040f;
    @IdRes
    public static final int txtNextDays = 0x7f0a0410;
    @IdRes
    public static final int txtNextMonths = 0x7f0a0411;
    @IdRes
    public static final int txtNoFound = 0x7f0a0412;
    @IdRes
    public static final int txtNone = 0x7f0a0413;
    @IdRes
    public static final int txtOther = 0x7f0a0414;
    @IdRes
    public static final int txtPremium = 0x7f0a0415;
    @IdRes
    public static final int txtPrivacyPolicy = 0x7f0a0416;
    @IdRes
    public static final int txtProUserLabal = 0x7f0a0417;
    @IdRes
    public static final int txtQuote = 0x7f0a0418;
    @IdRes
    public static final int txtReminder = 0x7f0a0419;
    @IdRes
    public static final int txtRetry = 0x7f0a041a;
    @IdRes
    public static final int txtRetry1 = 0x7f0a041b;
    @IdRes
    public static final int txtSkip = 0x7f0a041c;
    @IdRes
    public static final int txtSleep = 0x7f0a041d;
    @IdRes
    public static final int txtStory = 0x7f0a041e;
    @IdRes
    public static final int txtTDay = 0x7f0a041f;
    @IdRes
    public static final int txtTMonth = 0x7f0a0420;
    @IdRes
    public static final int txtTYear = 0x7f0a0421;
    @IdRes
    public static final int txtTearmsCondition = 0x7f0a0422;
    @IdRes
    public static final int txtTitle = 0x7f0a0423;
    @IdRes
    public static final int txtToolbar = 0x7f0a0424;
    @IdRes
    public static final int txtToolbarTitle = 0x7f0a0425;
    @IdRes
    public static final int txtTwitter = 0x7f0a0426;
    @IdRes
    public static final int txtUpcoming1 = 0x7f0a0427;
    @IdRes
    public static final int txtUpcoming2 = 0x7f0a0428;
    @IdRes
    public static final int txtUpcoming3 = 0x7f0a0429;
    @IdRes
    public static final int txtUpcoming4 = 0x7f0a042a;
    @IdRes
    public static final int txtVideo = 0x7f0a042b;
    @IdRes
    public static final int txtView02 = 0x7f0a042c;
    @IdRes
    public static final int txtView22 = 0x7f0a042d;
    @IdRes
    public static final int txtWp = 0x7f0a042e;
    @IdRes
    public static final int txtYearPrize = 0x7f0a042f;
    @IdRes
    public static final int txtYears = 0x7f0a0430;
    @IdRes
    public static final int txtYearsOn = 0x7f0a0431;
    @IdRes
    public static final int txtdayText = 0x7f0a0432;
    @IdRes
    public static final int txtmonthsText = 0x7f0a0433;
    @IdRes
    public static final int ucrop = 0x7f0a0434;
    @IdRes
    public static final int ucrop_frame = 0x7f0a0435;
    @IdRes
    public static final int ucrop_photobox = 0x7f0a0436;
    @IdRes
    public static final int unchecked = 0x7f0a0437;
    @IdRes
    public static final int uniform = 0x7f0a0438;
    @IdRes
    public static final int unknown = 0x7f0a0439;
    @IdRes
    public static final int unlabeled = 0x7f0a043a;
    @IdRes
    public static final int up = 0x7f0a043b;
    @IdRes
    public static final int useLogo = 0x7f0a043c;
    @IdRes
    public static final int validTime = 0x7f0a043d;
    @IdRes
    public static final int vertical = 0x7f0a043e;
    @IdRes
    public static final int videoView = 0x7f0a043f;
    @IdRes
    public static final int view = 0x7f0a0440;
    @IdRes
    public static final int view2 = 0x7f0a0441;
    @IdRes
    public static final int view3 = 0x7f0a0442;
    @IdRes
    public static final int view4 = 0x7f0a0443;
    @IdRes
    public static final int view6 = 0x7f0a0444;
    @IdRes
    public static final int view7 = 0x7f0a0445;
    @IdRes
    public static final int view9 = 0x7f0a0446;
    @IdRes
    public static final int viewImage = 0x7f0a0447;
    /**
     * Case and underscore interleave this family. viewPager is 0x0448, viewPager2 is 0x0449,
     * viewPagerCard is 0x044a, then view_alpha through view_tree_view_model_store_owner take
     * 0x044b to 0x044e, and viewpager is 0x044f. The two spellings viewPager and viewpager are
     * seven entries apart; the underscore names fall between them because 95 lies between 'P' (80)
     * and 'p' (112).
     */
    @IdRes
    public static final int viewPager = 0x7f0a0448;
    @IdRes
    public static final int viewPager2 = 0x7f0a0449;
    @IdRes
    public static final int viewPagerCard = 0x7f0a044a;
    @IdRes
    public static final int view_alpha = 0x7f0a044b;
    @IdRes
    public static final int view_offset_helper = 0x7f0a044c;
    @IdRes
    public static final int view_overlay = 0x7f0a044d;
    @IdRes
    public static final int view_tree_view_model_store_owner = 0x7f0a044e;
    @IdRes
    public static final int viewpager = 0x7f0a044f;
    @IdRes
    public static final int viewpagerQuote = 0x7f0a0450;
    @IdRes
    public static final int viewpagertab = 0x7f0a0451;
    @IdRes
    public static final int viewshadow = 0x7f0a0452;
    @IdRes
    public static final int visible = 0x7f0a0453;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 0x7f0a0454;
    @IdRes
    public static final int waveform = 0x7f0a0455;
    @IdRes
    public static final int waveformView = 0x7f0a0456;
    @IdRes
    public static final int webView = 0x7f0a0457;
    @IdRes
    public static final int wide = 0x7f0a0458;
    @IdRes
    public static final int withText = 0x7f0a0459;
    @IdRes
    public static final int withinBounds = 0x7f0a045a;
    @IdRes
    public static final int wrap = 0x7f0a045b;
    @IdRes
    public static final int wrap_content = 0x7f0a045c;
    @IdRes
    public static final int wrapper_controls = 0x7f0a045d;
    @IdRes
    public static final int wrapper_reset_rotate = 0x7f0a045e;
    @IdRes
    public static final int wrapper_rotate_by_angle = 0x7f0a045f;
    /**
     * zero_corner_chip is entry 1120 (0x0460), the last of the sorted run. That puts 1121 sorted
     * fields here, from 0x7f0a0000 (2131361792) to 0x7f0a0460 (2131362912). A new field must avoid
     * every value in the class, including the one after this run, or it will equal an existing id
     * and break any switch that lists both.
     */
    @IdRes
    public static final int zero_corner_chip = 0x7f0a0460;

    /** The GL test screen's view, the one id added after the range above. */
    @IdRes
    public static final int glView = 0x7f0a0461;
}
