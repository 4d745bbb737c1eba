/*
 * Holds a fixed table of named int constants and nothing else: no methods, no mutable state and no
 * call order to respect. Each value is a compile-time constant, so any class that reads one has
 * the number copied into it when that class is compiled. If a value here is edited, readers keep
 * the old number until they are rebuilt too. Every value is distinct. Reading down the file,
 * values rise strictly as names rise in character-code order, so uppercase names come first.
 * Neighbouring values are often not consecutive, so a constant can only be found by name, never
 * worked out from another.
 */
package app.demo.ui;

/**
 * Marking the class final blocks subclassing. Because no constructor is written, Java still
 * supplies a public no-argument one. An instance would carry no state, since every member is
 * static.
 */
public final class ViewIds {

    /**
     * Uppercase names come before all lowercase ones because uppercase letters have lower
     * character codes. BOTTOM_END, at 2131361796, is the smallest value in the table and
     * zero_corner_chip, at 2131362912, is the largest, a span of 1116.
     */
    public static final int BOTTOM_END = 2131361796;

    public static final int BOTTOM_START = 2131361797;

    public static final int CIRCLE = 2131361798;

    /**
     * Gaps appear even in the uppercase group. CIRCLE is 2131361798 and FLOWER is 2131361802, four
     * apart, so no add-one rule links adjacent names.
     */
    public static final int FLOWER = 2131361802;

    public static final int NO_DEBUG = 2131361809;

    public static final int SHOW_ALL = 2131361813;

    public static final int SHOW_PATH = 2131361814;

    public static final int SHOW_PROGRESS = 2131361815;

    public static final int TOP_END = 2131361818;

    public static final int TOP_START = 2131361819;

    /**
     * accelerate, at 2131361821, follows TOP_START, at 2131361819, with 2131361820 unused. It is
     * the first lowercase name, so it starts the second and much longer sorted run.
     */
    public static final int accelerate = 2131361821;

    public static final int accessibility_action_clickable_span = 2131361822;

    public static final int accessibility_custom_action_0 = 2131361823;

    public static final int accessibility_custom_action_1 = 2131361824;

    /**
     * accessibility_custom_action_10 follows action_1 rather than action_9 because names are
     * compared character by character, so the suffix 10 sorts before 2. As a result, action_0 is
     * 2131361823 while action_10 is only two above it, at 2131361825.
     */
    public static final int accessibility_custom_action_10 = 2131361825;

    public static final int accessibility_custom_action_11 = 2131361826;

    public static final int accessibility_custom_action_12 = 2131361827;

    public static final int accessibility_custom_action_13 = 2131361828;

    public static final int accessibility_custom_action_14 = 2131361829;

    public static final int accessibility_custom_action_15 = 2131361830;

    public static final int accessibility_custom_action_16 = 2131361831;

    public static final int accessibility_custom_action_17 = 2131361832;

    public static final int accessibility_custom_action_18 = 2131361833;

    public static final int accessibility_custom_action_19 = 2131361834;

    /**
     * For the same reason, action_2 lands between action_19 and action_20 and holds 2131361835.
     * That is twelve above action_0, not two, so action N cannot be computed as action_0 plus N.
     */
    public static final int accessibility_custom_action_2 = 2131361835;

    public static final int accessibility_custom_action_20 = 2131361836;

    public static final int accessibility_custom_action_21 = 2131361837;

    public static final int accessibility_custom_action_22 = 2131361838;

    public static final int accessibility_custom_action_23 = 2131361839;

    public static final int accessibility_custom_action_24 = 2131361840;

    public static final int accessibility_custom_action_25 = 2131361841;

    public static final int accessibility_custom_action_26 = 2131361842;

    public static final int accessibility_custom_action_27 = 2131361843;

    public static final int accessibility_custom_action_28 = 2131361844;

    public static final int accessibility_custom_action_29 = 2131361845;

    public static final int accessibility_custom_action_3 = 2131361846;

    public static final int accessibility_custom_action_30 = 2131361847;

    public static final int accessibility_custom_action_31 = 2131361848;

    public static final int accessibility_custom_action_4 = 2131361849;

    public static final int accessibility_custom_action_5 = 2131361850;

    public static final int accessibility_custom_action_6 = 2131361851;

    public static final int accessibility_custom_action_7 = 2131361852;

    public static final int accessibility_custom_action_8 = 2131361853;

    /**
     * The custom-action constants, suffixes 0 through 31, fill the unbroken run 2131361823 to
     * 2131361854, which is exactly 32 values. Even with no gaps, the suffix order differs from the
     * value order, so code that walks this block must still look each entry up by name.
     */
    public static final int accessibility_custom_action_9 = 2131361854;

    /**
     * action0 takes 2131361855, the next value after accessibility_custom_action_9, because "acc"
     * sorts before "act". It is a separate constant from the underscored action_ names that follow
     * it.
     */
    public static final int action0 = 2131361855;

    public static final int action_bar = 2131361856;

    public static final int action_bar_activity_content = 2131361857;

    public static final int action_bar_container = 2131361858;

    public static final int action_bar_root = 2131361859;

    public static final int action_bar_spinner = 2131361860;

    public static final int action_bar_subtitle = 2131361861;

    public static final int action_bar_title = 2131361862;

    public static final int action_container = 2131361863;

    public static final int action_context_bar = 2131361864;

    public static final int action_divider = 2131361865;

    public static final int action_image = 2131361866;

    public static final int action_menu_divider = 2131361867;

    public static final int action_menu_presenter = 2131361868;

    public static final int action_mode_bar = 2131361869;

    public static final int action_mode_bar_stub = 2131361870;

    public static final int action_mode_close_button = 2131361871;

    public static final int action_text = 2131361872;

    public static final int actions = 2131361873;

    public static final int activity_chooser_view_content = 2131361874;

    /**
     * adSlider, at 2131361876, sorts ahead of every ad_ name because an uppercase letter has a
     * lower character code than the underscore. ad_advertiser follows at 2131361877.
     */
    public static final int adSlider = 2131361876;

    public static final int ad_advertiser = 2131361877;

    public static final int ad_app_icon = 2131361878;

    public static final int ad_body = 2131361879;

    public static final int ad_call_to_action = 2131361880;

    public static final int ad_choices_container = 2131361881;

    public static final int ad_headline = 2131361882;

    public static final int ad_image = 2131361883;

    public static final int ad_lable = 2131361884;

    public static final int ad_media = 2131361885;

    public static final int ad_price = 2131361886;

    public static final int ad_stars = 2131361887;

    public static final int ad_store = 2131361888;

    /**
     * These are constant expressions, so they may serve as case labels in a switch. That compiles
     * only while the labels used are distinct. It holds today because no two entries share a
     * value, so any new entry needs a number not already in the table.
     */
    public static final int add = 2131361890;

    public static final int album_list = 2131361894;

    public static final int alertTitle = 2131361896;

    public static final int aligned = 2131361899;

    public static final int always = 2131361901;

    public static final int animateToEnd = 2131361902;

    public static final int animateToStart = 2131361903;

    public static final int appBar = 2131361904;

    public static final int appBarLayout = 2131361905;

    public static final int appList = 2131361906;

    public static final int appName = 2131361907;

    public static final int asConfigured = 2131361908;

    public static final int async = 2131361909;

    public static final int auto = 2131361910;

    public static final int autoComplete = 2131361911;

    public static final int autoCompleteToEnd = 2131361912;

    public static final int autoCompleteToStart = 2131361913;

    public static final int baseline = 2131361918;

    public static final int beginning = 2131361920;

    public static final int bidirectional = 2131361921;

    public static final int blocking = 2131361922;

    public static final int bottom = 2131361923;

    public static final int bottomBar = 2131361924;

    public static final int bottom_bar_gallery = 2131361927;

    public static final int bottom_to_top = 2131361928;

    public static final int bounce = 2131361929;

    public static final int browser_actions_header_text = 2131361931;

    public static final int browser_actions_menu_item_icon = 2131361932;

    public static final int browser_actions_menu_item_text = 2131361933;

    public static final int browser_actions_menu_items = 2131361934;

    public static final int browser_actions_menu_view = 2131361935;

    /**
     * The largest single jump in the table is here. browser_actions_menu_view is 2131361935 and
     * btnCancel is 2131362042, 107 apart. Nothing in this class uses the values in between.
     */
    public static final int btnCancel = 2131362042;

    public static final int btnDownload = 2131362050;

    public static final int btnInstall = 2131362054;

    public static final int btnNagative = 2131362058;

    public static final int btnPositive = 2131362061;

    public static final int btnSelect = 2131362064;

    public static final int btnStart = 2131362066;

    public static final int buttonPanel = 2131362077;

    public static final int cancel = 2131362082;

    public static final int cancel_action = 2131362083;

    public static final int cancel_button = 2131362084;

    public static final int cardView1 = 2131362090;

    public static final int cardView2 = 2131362091;

    public static final int cbSelect = 2131362094;

    public static final int cbSelectFolder = 2131362095;

    public static final int center = 2131362096;

    public static final int chain = 2131362101;

    public static final int checkbox = 2131362106;

    public static final int checked = 2131362108;

    public static final int chip = 2131362109;

    public static final int chip1 = 2131362110;

    public static final int chip2 = 2131362111;

    public static final int chip3 = 2131362112;

    public static final int chip_group = 2131362113;

    public static final int chronometer = 2131362114;

    public static final int circular = 2131362115;

    /**
     * clMusic, at 2131362117, precedes cl_loading, at 2131362119, for the same reason adSlider
     * precedes the ad_ names: the uppercase M has a lower code than the underscore.
     */
    public static final int clMusic = 2131362117;

    public static final int cl_loading = 2131362119;

    public static final int cl_main_dialog = 2131362120;

    public static final int cl_retry = 2131362121;

    public static final int clear_text = 2131362123;

    public static final int collapseActionView = 2131362126;

    public static final int color_indicator = 2131362127;

    public static final int confirm_button = 2131362138;

    public static final int constraintLayout = 2131362140;

    /**
     * constraintLayout11 sorts before constraintLayout2, and its value is lower as well,
     * 2131362142 against 2131362144. Its digits are compared one character at a time and not as a
     * number.
     */
    public static final int constraintLayout11 = 2131362142;

    public static final int constraintLayout2 = 2131362144;

    public static final int constraintLayout3 = 2131362145;

    public static final int constraintLayout4 = 2131362146;

    public static final int constraintLayout5 = 2131362147;

    public static final int constraintLayout6 = 2131362148;

    public static final int constraintLayout7 = 2131362149;

    public static final int container = 2131362152;

    public static final int content = 2131362153;

    public static final int contentLayout = 2131362154;

    public static final int contentPanel = 2131362155;

    public static final int coordinator = 2131362159;

    public static final int cos = 2131362160;

    public static final int ctError = 2131362177;

    public static final int ctOffline = 2131362178;

    public static final int custom = 2131362179;

    public static final int customPanel = 2131362180;

    public static final int cut = 2131362181;

    public static final int date_picker_actions = 2131362184;

    public static final int decelerate = 2131362185;

    public static final int decelerateAndComplete = 2131362186;

    public static final int decor_content_parent = 2131362187;

    public static final int default_activity_button = 2131362188;

    public static final int deltaRelative = 2131362189;

    public static final int description = 2131362191;

    public static final int design_bottom_sheet = 2131362192;

    public static final int design_menu_item_action_area = 2131362193;

    public static final int design_menu_item_action_area_stub = 2131362194;

    public static final int design_menu_item_text = 2131362195;

    public static final int design_navigation_view = 2131362196;

    public static final int dialog_button = 2131362197;

    public static final int disableHome = 2131362216;

    public static final int dragDown = 2131362220;

    public static final int dragEnd = 2131362221;

    public static final int dragLeft = 2131362222;

    public static final int dragRight = 2131362223;

    public static final int dragStart = 2131362224;

    public static final int dragUp = 2131362225;

    public static final int dropdown_menu = 2131362226;

    public static final int dummy_image_view = 2131362227;

    public static final int easeIn = 2131362229;

    public static final int easeInOut = 2131362230;

    public static final int easeOut = 2131362231;

    public static final int edit_query = 2131362232;

    public static final int edtTextSticker = 2131362236;

    public static final int end = 2131362239;

    public static final int end_padder = 2131362240;

    public static final int endmarker = 2131362241;

    public static final int endtext = 2131362242;

    public static final int expand_activities_button = 2131362249;

    public static final int expanded_menu = 2131362250;

    public static final int fade = 2131362251;

    public static final int ffwd = 2131362253;

    public static final int filename = 2131362254;

    public static final int fill = 2131362255;

    public static final int filled = 2131362258;

    public static final int filter_check = 2131362259;

    public static final int filter_img = 2131362260;

    public static final int filter_img1 = 2131362261;

    public static final int filter_txt = 2131362262;

    public static final int fixed = 2131362265;

    public static final int fl_adplaceholder = 2131362266;

    public static final int flip = 2131362267;

    public static final int floating = 2131362268;

    public static final int forever = 2131362270;

    public static final int frmTextFragment = 2131362275;

    public static final int ghost_view = 2131362276;

    public static final int ghost_view_holder = 2131362277;

    public static final int give_us_a_review_landmine_button = 2131362279;

    public static final int give_us_a_review_landmine_main_layout = 2131362280;

    public static final int give_us_a_review_landmine_text_1 = 2131362281;

    public static final int give_us_a_review_landmine_text_2 = 2131362282;

    public static final int gl_texture = 2131362283;

    public static final int glide_custom_view_target_tag = 2131362284;

    public static final int gone = 2131362285;

    public static final int group_divider = 2131362288;

    public static final int home = 2131362302;

    public static final int homeAsUp = 2131362303;

    public static final int honorRequest = 2131362304;

    public static final int icon = 2131362312;

    public static final int icon_group = 2131362313;

    public static final int ifRoom = 2131362315;

    public static final int ignore = 2131362316;

    public static final int ignoreRequest = 2131362317;

    public static final int imAlbumImg = 2131362318;

    public static final int image = 2131362319;

    public static final int imageBackground = 2131362321;

    public static final int imageView = 2131362322;

    public static final int imageView3 = 2131362327;

    public static final int imageView4 = 2131362328;

    public static final int imageView5 = 2131362329;

    public static final int imageView6 = 2131362330;

    public static final int imageView7 = 2131362331;

    public static final int imageViewPager = 2131362333;

    public static final int image_preview = 2131362335;

    public static final int imgAppIcon = 2131362348;

    public static final int imgBlurImage = 2131362351;

    public static final int imgBtnBack = 2131362352;

    public static final int imgBtnClose = 2131362353;

    public static final int imgBtnDelete = 2131362354;

    public static final int imgBtnDone = 2131362355;

    public static final int imgBtnShare = 2131362358;

    public static final int imgLock = 2131362366;

    public static final int imgMoreAPI = 2131362367;

    public static final int imgPhoto = 2131362369;

    public static final int imgShowImage = 2131362372;

    public static final int incoming = 2131362376;

    public static final int info = 2131362377;

    public static final int invisible = 2131362379;

    public static final int italic = 2131362381;

    public static final int item_touch_helper_previous_elevation = 2131362382;

    public static final int ivAddMusic = 2131362383;

    public static final int ivBack = 2131362384;

    public static final int ivDone = 2131362385;

    public static final int ivDownLoad = 2131362386;

    public static final int ivNone = 2131362387;

    public static final int ivPlay = 2131362388;

    public static final int ivPreview = 2131362389;

    public static final int iv_dialog_logo = 2131362391;

    public static final int iv_first = 2131362392;

    public static final int iv_gif = 2131362393;

    public static final int iv_last = 2131362394;

    public static final int iv_second = 2131362396;

    public static final int jumpToEnd = 2131362398;

    public static final int jumpToStart = 2131362399;

    public static final int labeled = 2131362401;

    public static final int largeLabel = 2131362403;

    public static final int layout = 2131362404;

    public static final int left = 2131362425;

    public static final int left_to_right = 2131362426;

    /**
     * line1 and line3 hold the consecutive values 2131362428 and 2131362429, with no line2 in
     * between. A numeric suffix says nothing about the offset between values.
     */
    public static final int line1 = 2131362428;

    public static final int line3 = 2131362429;

    public static final int linear = 2131362430;

    public static final int listMode = 2131362440;

    public static final int list_item = 2131362441;

    public static final int mark_end = 2131362449;

    public static final int mark_start = 2131362450;

    public static final int masked = 2131362451;

    public static final int media_actions = 2131362452;

    public static final int message = 2131362457;

    public static final int middle = 2131362459;

    public static final int mini = 2131362460;

    public static final int month_grid = 2131362462;

    public static final int month_navigation_bar = 2131362463;

    public static final int month_navigation_fragment_toggle = 2131362464;

    public static final int month_navigation_next = 2131362465;

    public static final int month_navigation_previous = 2131362466;

    public static final int month_title = 2131362467;

    public static final int motion_base = 2131362468;

    public static final int movie_add = 2131362469;

    public static final int movie_add_float = 2131362470;

    public static final int movie_bottom_layout = 2131362471;

    public static final int movie_menu_filter = 2131362472;

    public static final int movie_menu_transfer = 2131362473;

    public static final int mtrl_calendar_day_selector_frame = 2131362474;

    public static final int mtrl_calendar_days_of_week = 2131362475;

    public static final int mtrl_calendar_frame = 2131362476;

    public static final int mtrl_calendar_main_pane = 2131362477;

    public static final int mtrl_calendar_months = 2131362478;

    public static final int mtrl_calendar_selection_frame = 2131362479;

    public static final int mtrl_calendar_text_input_frame = 2131362480;

    public static final int mtrl_calendar_year_selector_frame = 2131362481;

    public static final int mtrl_card_checked_layer_id = 2131362482;

    public static final int mtrl_child_content_container = 2131362483;

    public static final int mtrl_internal_children_alpha_tag = 2131362484;

    public static final int mtrl_motion_snapshot_view = 2131362485;

    public static final int mtrl_picker_fullscreen = 2131362486;

    public static final int mtrl_picker_header = 2131362487;

    public static final int mtrl_picker_header_selection_text = 2131362488;

    public static final int mtrl_picker_header_title_and_selection = 2131362489;

    public static final int mtrl_picker_header_toggle = 2131362490;

    public static final int mtrl_picker_text_input_date = 2131362491;

    public static final int mtrl_picker_text_input_range_end = 2131362492;

    public static final int mtrl_picker_text_input_range_start = 2131362493;

    public static final int mtrl_picker_title_text = 2131362494;

    public static final int multiply = 2131362495;

    public static final int native_ad_body = 2131362498;

    public static final int native_ad_call_to_action = 2131362499;

    public static final int native_ad_container = 2131362500;

    public static final int native_ad_icon = 2131362501;

    public static final int native_ad_media = 2131362502;

    public static final int native_ad_social_context = 2131362503;

    public static final int native_ad_sponsored_label = 2131362504;

    public static final int native_ad_title = 2131362505;

    public static final int native_icon_view = 2131362506;

    public static final int navigation_header_container = 2131362507;

    public static final int nestedScrollview = 2131362508;

    public static final int never = 2131362509;

    public static final int newReleaseAppList = 2131362511;

    public static final int noImageSelected = 2131362512;

    public static final int none = 2131362514;

    public static final int normal = 2131362515;

    public static final int notification_background = 2131362516;

    public static final int notification_main_column = 2131362517;

    public static final int notification_main_column_container = 2131362518;

    public static final int off = 2131362519;

    public static final int on = 2131362520;

    public static final int onClickMain = 2131362521;

    public static final int outgoing = 2131362530;

    public static final int outline = 2131362531;

    public static final int packed = 2131362533;

    public static final int parallax = 2131362535;

    public static final int parent = 2131362536;

    public static final int parentLayout = 2131362537;

    public static final int parentPanel = 2131362538;

    public static final int parentRelative = 2131362539;

    public static final int parent_matrix = 2131362540;

    public static final int password_toggle = 2131362541;

    public static final int path = 2131362542;

    public static final int pathRelative = 2131362543;

    public static final int percent = 2131362545;

    public static final int photo_fragment = 2131362546;

    public static final int photo_list = 2131362547;

    public static final int pin = 2131362548;

    public static final int play = 2131362549;

    public static final int playPause = 2131362550;

    public static final int position = 2131362551;

    public static final int postLayout = 2131362552;

    public static final int progressBar = 2131362553;

    public static final int progressBar2 = 2131362555;

    public static final int progress_circular = 2131362568;

    public static final int progress_horizontal = 2131362569;

    public static final int radial = 2131362570;

    public static final int radio = 2131362571;

    public static final int rectangles = 2131362577;

    public static final int recyclerFont = 2131362583;

    public static final int recyclerView = 2131362586;

    public static final int recyclerViewApp = 2131362587;

    /**
     * recyclerView and recyclerview differ only in the case of one letter yet are distinct
     * constants, 2131362586 and 2131362590. Both spellings compile, so using the wrong one
     * silently yields a different value.
     */
    public static final int recyclerview = 2131362590;

    public static final int restart = 2131362595;

    public static final int reverse = 2131362596;

    public static final int reverseSawtooth = 2131362597;

    public static final int rew = 2131362598;

    public static final int right = 2131362599;

    public static final int right_icon = 2131362600;

    public static final int right_side = 2131362601;

    public static final int right_to_left = 2131362602;

    public static final int ringtone_type = 2131362603;

    public static final int rootDialog = 2131362609;

    public static final int rootView = 2131362610;

    public static final int rounded = 2131362613;

    public static final int row_index_key = 2131362614;

    public static final int save = 2131362616;

    public static final int save_non_transition_alpha = 2131362618;

    public static final int save_overlay_view = 2131362619;

    public static final int sawtooth = 2131362620;

    public static final int scale = 2131362621;

    public static final int screen = 2131362624;

    public static final int scrollIndicatorDown = 2131362626;

    public static final int scrollIndicatorUp = 2131362627;

    public static final int scrollView = 2131362629;

    public static final int scrollable = 2131362630;

    public static final int search_badge = 2131362631;

    public static final int search_bar = 2131362632;

    public static final int search_button = 2131362633;

    public static final int search_close_btn = 2131362634;

    public static final int search_edit_frame = 2131362635;

    public static final int search_go_btn = 2131362636;

    public static final int search_mag_icon = 2131362637;

    public static final int search_plate = 2131362638;

    public static final int search_src_text = 2131362639;

    public static final int search_voice_btn = 2131362640;

    public static final int seekBar = 2131362641;

    public static final int select_dialog_listview = 2131362645;

    public static final int selected = 2131362646;

    public static final int selected_image_list = 2131362648;

    public static final int shortcut = 2131362651;

    public static final int showCustom = 2131362652;

    public static final int showHome = 2131362653;

    public static final int showTitle = 2131362654;

    public static final int sin = 2131362655;

    public static final int slide = 2131362657;

    public static final int smallLabel = 2131362659;

    public static final int snackbar_action = 2131362661;

    public static final int snackbar_text = 2131362662;

    public static final int spacer = 2131362666;

    public static final int spline = 2131362667;

    public static final int split_action_bar = 2131362668;

    public static final int spread = 2131362669;

    public static final int spread_inside = 2131362670;

    public static final int square = 2131362671;

    public static final int src_atop = 2131362672;

    public static final int src_in = 2131362673;

    public static final int src_over = 2131362674;

    public static final int standard = 2131362675;

    public static final int start = 2131362676;

    public static final int startHorizontal = 2131362677;

    public static final int startVertical = 2131362678;

    public static final int startmarker = 2131362679;

    public static final int starttext = 2131362680;

    public static final int staticLayout = 2131362684;

    public static final int staticPostLayout = 2131362685;

    public static final int status_bar_latest_event_content = 2131362686;

    public static final int stickerContainer = 2131362687;

    public static final int stickerView = 2131362688;

    public static final int stop = 2131362689;

    public static final int stretch = 2131362690;

    public static final int submenuarrow = 2131362691;

    public static final int submit_area = 2131362692;

    public static final int tabMode = 2131362697;

    public static final int tag_accessibility_actions = 2131362698;

    public static final int tag_accessibility_clickable_spans = 2131362699;

    public static final int tag_accessibility_heading = 2131362700;

    public static final int tag_accessibility_pane_title = 2131362701;

    public static final int tag_screen_reader_focusable = 2131362702;

    public static final int tag_transition_group = 2131362703;

    public static final int tag_unhandled_key_event_manager = 2131362704;

    public static final int tag_unhandled_key_listeners = 2131362705;

    public static final int test_checkbox_android_button_tint = 2131362706;

    public static final int test_checkbox_app_button_tint = 2131362707;

    public static final int test_radiobutton_android_button_tint = 2131362708;

    public static final int test_radiobutton_app_button_tint = 2131362709;

    public static final int text = 2131362710;

    public static final int text2 = 2131362711;

    public static final int textSpacerNoButtons = 2131362713;

    public static final int textSpacerNoTitle = 2131362714;

    public static final int textView = 2131362717;

    /**
     * textView is 2131362717, textView10 is 2131362718 and textView11 is 2131362719. textView2
     * comes next at 2131362726, seven further on, which shows both the character-order placement
     * of numbered names and the gaps between them.
     */
    public static final int textView10 = 2131362718;

    public static final int textView11 = 2131362719;

    public static final int textView2 = 2131362726;

    public static final int textView3 = 2131362732;

    public static final int textView4 = 2131362735;

    public static final int textView5 = 2131362736;

    public static final int textView6 = 2131362737;

    public static final int textView7 = 2131362738;

    public static final int textView8 = 2131362739;

    public static final int text_input_end_icon = 2131362742;

    public static final int text_input_start_icon = 2131362743;

    public static final int textinput_counter = 2131362752;

    public static final int textinput_error = 2131362753;

    public static final int textinput_helper_text = 2131362754;

    public static final int textinput_placeholder = 2131362755;

    public static final int textinput_prefix_text = 2131362756;

    public static final int textinput_suffix_text = 2131362757;

    public static final int time = 2131362759;

    public static final int title = 2131362760;

    public static final int titleDividerNoCustom = 2131362761;

    public static final int title_template = 2131362763;

    public static final int toolBar = 2131362766;

    /**
     * toolbar, at 2131362767, sits directly after toolBar, at 2131362766. As with the recycler
     * pair, only the case of one letter tells them apart.
     */
    public static final int toolbar = 2131362767;

    public static final int toolbar_title = 2131362770;

    public static final int top = 2131362772;

    public static final int topPanel = 2131362773;

    public static final int top_releative = 2131362776;

    public static final int top_to_bottom = 2131362777;

    public static final int touch_outside = 2131362778;

    public static final int transfer_check = 2131362779;

    public static final int transfer_img = 2131362780;

    public static final int transfer_txt = 2131362781;

    public static final int transition_current_scene = 2131362784;

    public static final int transition_layout_save = 2131362785;

    public static final int transition_position = 2131362786;

    public static final int transition_scene_layoutid_cache = 2131362787;

    public static final int transition_transform = 2131362788;

    public static final int triangle = 2131362789;

    public static final int tvProgress = 2131362792;

    public static final int tvSelectAll = 2131362793;

    public static final int tvSongName = 2131362794;

    public static final int tvTime = 2131362795;

    public static final int tv_count_selectedimages = 2131362797;

    /**
     * txt, at 2131362799, comes before txtAd, at 2131362806, because a name that is a prefix of
     * another sorts first.
     */
    public static final int txt = 2131362799;

    public static final int txtAd = 2131362806;

    public static final int txtAlbumName = 2131362809;

    public static final int txtAppName = 2131362810;

    public static final int txtAppSize = 2131362811;

    public static final int txtCount = 2131362815;

    public static final int txtFont = 2131362821;

    public static final int txtMessage = 2131362828;

    public static final int txtNoFound = 2131362834;

    public static final int txtRetry = 2131362842;

    public static final int txtRetry1 = 2131362843;

    public static final int txtTitle = 2131362851;

    public static final int txtToolbarTitle = 2131362853;

    public static final int unchecked = 2131362871;

    public static final int uniform = 2131362872;

    public static final int unlabeled = 2131362874;

    public static final int up = 2131362875;

    public static final int useLogo = 2131362876;

    public static final int view2 = 2131362881;

    public static final int view3 = 2131362882;

    public static final int view4 = 2131362883;

    public static final int view_offset_helper = 2131362892;

    public static final int visible = 2131362899;

    public static final int waveform = 2131362901;

    public static final int waveformView = 2131362902;

    public static final int withText = 2131362905;

    public static final int withinBounds = 2131362906;

    public static final int wrap = 2131362907;

    public static final int wrap_content = 2131362908;

    /**
     * zero_corner_chip closes the table with 2131362912, which leaves 16120735 below the int
     * maximum of 2147483647. Every value is therefore positive, and subtracting any one constant
     * here from another cannot overflow.
     */
    public static final int zero_corner_chip = 2131362912;

}
