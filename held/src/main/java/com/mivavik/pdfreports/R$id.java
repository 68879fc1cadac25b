/*
 * Maps view identifier names to fixed int values as a table of compile-time constants, with no
 * methods and no mutable state, so code reads a field and never calls anything here. The names
 * appear in ASCII order and the values rise down the list with them, so the first entry,
 * LinkedFilePreview, holds the smallest value, 2131296259, and the last entry, zoomLayout, holds
 * the largest, 2131298589. Each field is a static final int set from a literal, so the Java
 * compiler copies the value into every class that reads it. A change to a value here therefore
 * reaches those classes only after they are recompiled too.
 */
package com.mivavik.pdfreports;

/**
 * Declared final, so no class can extend it and add or hide entries. It declares no constructor,
 * so Java gives it a default one, but an instance carries no data, because all 730 fields are
 * static. Code reads the values as R$id.name without creating an object. Any rule about a value,
 * such as where it falls in the order, holds for the program's whole run, because nothing can
 * assign these fields after class initialisation.
 */
public final class R$id {
    /**
     * This entry comes first because ASCII puts every uppercase letter before every lowercase one:
     * 'L' is 76 and 'a' is 97. So this mixed-case name sorts ahead of
     * accessibility_action_clickable_span even though the letter L comes later in the alphabet.
     * Its value, 2131296259, is also the smallest in the table, which fits the rule that the
     * values rise with name order.
     */
    public static final int LinkedFilePreview = 2131296259;
    /**
     * The values are not dense. This entry is 2131296267, eight above the previous 2131296259, so
     * the seven numbers in between are not fields of this class. Code must not find a neighbouring
     * entry by adding or subtracting 1, and must not treat the span from the lowest to the highest
     * value as a count of entries.
     */
    public static final int accessibility_action_clickable_span = 2131296267;
    /**
     * Starts a run of 32 fields named with a numeric suffix, from _0 to _31, on consecutive values
     * 2131296268 through 2131296299. The run has no gaps, but its members are ordered by the text
     * of their names, not by the number in the suffix. The next comments trace what that means for
     * the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
    /**
     * Suffix 10 is 2131296270, only two above suffix 0 at 2131296268, because "10" sorts right
     * after "1" as text. The suffix therefore cannot be turned into a value with a formula such as
     * the _0 value plus N. For N = 2 that gives 2131296270, which is the _10 field, while the real
     * _2 field is 2131296280. Pick a member of this run by naming the field.
     */
    public static final int accessibility_custom_action_10 = 2131296270;
    public static final int accessibility_custom_action_11 = 2131296271;
    public static final int accessibility_custom_action_12 = 2131296272;
    public static final int accessibility_custom_action_13 = 2131296273;
    public static final int accessibility_custom_action_14 = 2131296274;
    public static final int accessibility_custom_action_15 = 2131296275;
    public static final int accessibility_custom_action_16 = 2131296276;
    public static final int accessibility_custom_action_17 = 2131296277;
    public static final int accessibility_custom_action_18 = 2131296278;
    public static final int accessibility_custom_action_19 = 2131296279;
    /**
     * Suffix 2 comes after suffix 19 because text comparison looks at one character at a time:
     * "19" and "2" first differ at '1' against '2', and '1' is lower. The whole block from _10 to
     * _19 therefore sits between _1 and _2. Its values run from 2131296270 to 2131296279, and _2
     * follows at 2131296280.
     */
    public static final int accessibility_custom_action_2 = 2131296280;
    /**
     * Suffix 20 directly follows suffix 2, at 2131296281 against 2131296280, because "2" is a
     * prefix of "20" and a shorter prefix sorts first. The same prefix rule puts _3 at 2131296291,
     * just before _30 at 2131296292, on the line that follows _29.
     */
    public static final int accessibility_custom_action_20 = 2131296281;
    public static final int accessibility_custom_action_21 = 2131296282;
    public static final int accessibility_custom_action_22 = 2131296283;
    public static final int accessibility_custom_action_23 = 2131296284;
    public static final int accessibility_custom_action_24 = 2131296285;
    public static final int accessibility_custom_action_25 = 2131296286;
    public static final int accessibility_custom_action_26 = 2131296287;
    public static final int accessibility_custom_action_27 = 2131296288;
    public static final int accessibility_custom_action_28 = 2131296289;
    public static final int accessibility_custom_action_29 = 2131296290;
    public static final int accessibility_custom_action_3 = 2131296291;
    public static final int accessibility_custom_action_30 = 2131296292;
    public static final int accessibility_custom_action_31 = 2131296293;
    public static final int accessibility_custom_action_4 = 2131296294;
    public static final int accessibility_custom_action_5 = 2131296295;
    public static final int accessibility_custom_action_6 = 2131296296;
    public static final int accessibility_custom_action_7 = 2131296297;
    public static final int accessibility_custom_action_8 = 2131296298;
    /**
     * The numbered run ends here at suffix 9, 2131296299, the highest suffix by text order though
     * not by number. Adding 1 to this value gives 2131296300, which is not a field of this class.
     * The next entry, action0, starts at 2131296304.
     */
    public static final int accessibility_custom_action_9 = 2131296299;
    /**
     * action0 comes before action_add_template because '0' is 48 and '_' is 95 in ASCII. So a
     * digit directly after "action" sorts ahead of the underscore. The value jumps five, from
     * 2131296299 to 2131296304, which again shows that neighbouring names do not have neighbouring
     * values.
     */
    public static final int action0 = 2131296304;
    /**
     * action_add_template is 2131296310 and action_bar is 2131296311. The next letter decides the
     * order, 'a' before 'b', and here the two values happen to be consecutive. action_bar then
     * prefixes seven longer names on the following lines, all of which sort after it, with values
     * 2131296312 to 2131296318.
     */
    public static final int action_add_template = 2131296310;
    public static final int action_bar = 2131296311;
    public static final int action_bar_activity_content = 2131296312;
    public static final int action_bar_container = 2131296313;
    public static final int action_bar_root = 2131296314;
    public static final int action_bar_spinner = 2131296315;
    public static final int action_bar_subtitle = 2131296316;
    public static final int action_bar_tags = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    /**
     * action_divider is 2131296322, but action_context_bar on the line before is 2131296320. The
     * value 2131296321 is skipped, so even a run of names with the same prefix can have holes.
     * Read each field directly rather than stepping through values.
     */
    public static final int action_divider = 2131296322;
    public static final int action_holder = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296326;
    public static final int action_menu_presenter = 2131296327;
    public static final int action_mode_bar = 2131296328;
    public static final int action_mode_bar_stub = 2131296329;
    public static final int action_mode_close_button = 2131296330;
    public static final int action_text = 2131296336;
    public static final int actions = 2131296337;
    public static final int activity_chooser_view_content = 2131296338;
    /**
     * add is 2131296339, and it comes before addToArcFacilities, 2131296340, and add_container,
     * 2131296343. A name that is a prefix of another always sorts first. After that, 'T' (84)
     * sorts before '_' (95), so camel-case names come ahead of underscore names that share the
     * same start.
     */
    public static final int add = 2131296339;
    public static final int addToArcFacilities = 2131296340;
    public static final int add_container = 2131296343;
    public static final int add_linked_button = 2131296346;
    public static final int add_photo_icon = 2131296347;
    public static final int adv_search = 2131296357;
    public static final int album_count_icon = 2131296361;
    public static final int album_name_text = 2131296364;
    public static final int alertTitle = 2131296366;
    public static final int approval_ar = 2131296385;
    public static final int apr_notify_toolbar = 2131296386;
    public static final int arcFacilityTV = 2131296387;
    public static final int arrow = 2131296388;
    public static final int async = 2131296401;
    public static final int auto = 2131296409;
    public static final int background_of_black = 2131296420;
    public static final int bar = 2131296428;
    public static final int baseLayout = 2131296436;
    public static final int bgLayout = 2131296441;
    public static final int blocking = 2131296442;
    public static final int bold = 2131296444;
    public static final int border = 2131296445;
    public static final int border_color_layout = 2131296446;
    public static final int border_color_main = 2131296447;
    public static final int border_main_color_view = 2131296448;
    public static final int border_opacity = 2131296449;
    public static final int bottom = 2131296450;
    public static final int bottomToolbar = 2131296451;
    public static final int bottom_sheet = 2131296453;
    public static final int bottom_sheet_photo_video = 2131296454;
    public static final int breadcrumbLayout = 2131296456;
    public static final int breadcrumb_container = 2131296457;
    public static final int breadcrumb_label = 2131296458;
    public static final int breadcrumb_separator = 2131296459;
    public static final int bs_report = 2131296460;
    public static final int bt_apply = 2131296461;
    public static final int bt_apply_approver = 2131296462;
    public static final int bt_approve = 2131296463;
    public static final int bt_back_press = 2131296464;
    public static final int bt_done = 2131296466;
    public static final int bt_resubmit = 2131296467;
    public static final int bt_search = 2131296468;
    /**
     * The btn names run from btnClose, 2131296473, to btnWheel_fill, 2131296484, and all of them
     * precede btn_add at 2131296485. Uppercase letters such as 'C', 'S' and 'W' are all below '_'
     * in ASCII. Someone searching this list for a name must expect the two naming styles to sit in
     * separate blocks rather than mixed together.
     */
    public static final int btnClose = 2131296473;
    public static final int btnSelectAll = 2131296477;
    public static final int btnSelected = 2131296478;
    public static final int btnSolidColor = 2131296479;
    public static final int btnSolidColor_border = 2131296480;
    public static final int btnSolidColor_fill = 2131296481;
    public static final int btnWheel = 2131296482;
    public static final int btnWheel_border = 2131296483;
    public static final int btnWheel_fill = 2131296484;
    /**
     * btn_add is 2131296485 and btn_border_color is 2131296491, so five values in between belong
     * to no field here. The same letter order puts btn_cancel and btn_close at 2131296492 and
     * 2131296493: "btn_ca" is lower than "btn_cl" because 'a' is below 'l'.
     */
    public static final int btn_add = 2131296485;
    public static final int btn_border_color = 2131296491;
    public static final int btn_cancel = 2131296492;
    public static final int btn_close = 2131296493;
    public static final int btn_done = 2131296497;
    public static final int btn_done_text = 2131296498;
    public static final int btn_edit = 2131296499;
    public static final int btn_fill_color = 2131296500;
    public static final int btn_fill_txt = 2131296501;
    public static final int btn_font_color = 2131296502;
    public static final int btn_item = 2131296508;
    public static final int btn_more = 2131296511;
    public static final int btn_reject = 2131296514;
    public static final int btn_save = 2131296516;
    public static final int btn_submit = 2131296522;
    public static final int btn_view_left = 2131296525;
    public static final int btn_view_right = 2131296526;
    public static final int btns_panel = 2131296529;
    public static final int buttonPanel = 2131296530;
    public static final int button_create = 2131296531;
    public static final int camera_bot_panel = 2131296538;
    public static final int camera_frame = 2131296539;
    public static final int camera_permission_container = 2131296540;
    public static final int camera_source_panel = 2131296541;
    public static final int cancel_action = 2131296543;
    public static final int cancel_btn = 2131296544;
    public static final int capture_button = 2131296546;
    public static final int capture_swap = 2131296547;
    public static final int card_items = 2131296550;
    public static final int card_view = 2131296551;
    public static final int cb_approver = 2131296554;
    public static final int cb_date = 2131296555;
    public static final int cb_reports = 2131296556;
    public static final int cb_submitter = 2131296557;
    public static final int cb_submitter_name = 2131296558;
    /**
     * center, centerCrop and centerInside take the consecutive values 2131296563, 2131296564 and
     * 2131296565. The shortest name is a prefix of the other two, so it comes first, and 'C' sorts
     * before 'I'. Each is a different int, so code that matches one of them never matches the
     * others.
     */
    public static final int center = 2131296563;
    public static final int centerCrop = 2131296564;
    public static final int centerInside = 2131296565;
    public static final int checkbox = 2131296570;
    public static final int checked = 2131296576;
    public static final int child_layout = 2131296577;
    public static final int chip = 2131296578;
    public static final int chip_grp_Contacts = 2131296583;
    public static final int chip_parent = 2131296584;
    public static final int chronometer = 2131296587;
    public static final int clear = 2131296592;
    public static final int clear_all_btn = 2131296593;
    /**
     * The six color_circle fields run without gaps from 2131296600 to 2131296605. The next field,
     * color_seekbar_inner, is 2131296610, which skips four values. Code should not assume that a
     * group of related names ends where the numbers stop being consecutive, or that it continues
     * where they resume.
     */
    public static final int color_circle = 2131296600;
    public static final int color_circle_border = 2131296601;
    public static final int color_circle_fill = 2131296602;
    public static final int color_circle_inner = 2131296603;
    public static final int color_circle_inner_border = 2131296604;
    public static final int color_circle_inner_fill = 2131296605;
    public static final int color_seekbar_inner = 2131296610;
    public static final int color_seekbar_inner_border = 2131296611;
    public static final int color_seekbar_inner_fill = 2131296612;
    /**
     * The nine color_solid fields fill 2131296613 through 2131296621 without gaps. The plain name
     * comes first, then the _border and _fill forms, then _lower and _upper with their own _border
     * and _fill forms. That matches plain text order, for example "color_solid_border" before
     * "color_solid_fill" because 'b' is below 'f'.
     */
    public static final int color_solid = 2131296613;
    public static final int color_solid_border = 2131296614;
    public static final int color_solid_fill = 2131296615;
    public static final int color_solid_lower = 2131296616;
    public static final int color_solid_lower_border = 2131296617;
    public static final int color_solid_lower_fill = 2131296618;
    public static final int color_solid_upper = 2131296619;
    public static final int color_solid_upper_border = 2131296620;
    public static final int color_solid_upper_fill = 2131296621;
    public static final int comment_post_layout = 2131296622;
    public static final int comment_toolbar = 2131296623;
    public static final int confirm_btn = 2131296634;
    public static final int container = 2131296635;
    public static final int container_root = 2131296636;
    public static final int content = 2131296637;
    public static final int contentPanel = 2131296638;
    public static final int coordinator = 2131296650;
    /**
     * cordinateview is used here as written, at 2131296663, and it sorts after coordinator at
     * 2131296650 because 'o' is above 'd' at the fourth character. Code must spell it exactly this
     * way, since Java finds fields by their exact name and a near spelling is a compile error.
     */
    public static final int cordinateview = 2131296663;
    public static final int count = 2131296664;
    public static final int custom = 2131296676;
    public static final int customPanel = 2131296677;
    public static final int dataBinding = 2131296684;
    public static final int decor_content_parent = 2131296691;
    public static final int default_activity_button = 2131296692;
    public static final int deleteImg = 2131296694;
    public static final int deleteTV = 2131296695;
    public static final int delete_btn = 2131296697;
    public static final int design_bottom_sheet = 2131296701;
    public static final int design_menu_item_action_area = 2131296702;
    public static final int design_menu_item_action_area_stub = 2131296703;
    public static final int design_menu_item_text = 2131296704;
    public static final int design_navigation_view = 2131296705;
    public static final int dialog_button = 2131296709;
    public static final int dialog_layout = 2131296711;
    public static final int divider = 2131296717;
    public static final int dlg_show_note = 2131296727;
    public static final int doneTxt = 2131296737;
    public static final int down = 2131296739;
    public static final int downloadProgress = 2131296743;
    public static final int drawTool_rect = 2131296759;
    public static final int drawTool_text = 2131296760;
    public static final int drawerList = 2131296762;
    public static final int ds_layout = 2131296765;
    public static final int dummy_txtview = 2131296766;
    public static final int duplicate_share_bs = 2131296767;
    public static final int edit_query = 2131296771;
    public static final int edt_auto_complete_input = 2131296779;
    public static final int edt_date_input = 2131296780;
    public static final int edt_parts_input_value = 2131296783;
    public static final int edt_text_area = 2131296784;
    public static final int end = 2131296789;
    public static final int end_padder = 2131296790;
    public static final int equipment_sub_item = 2131296797;
    public static final int etLinkBody = 2131296803;
    public static final int etLinkTitle = 2131296804;
    public static final int et_comment = 2131296811;
    public static final int et_comment_list = 2131296812;
    public static final int et_search = 2131296820;
    public static final int et_search_string = 2131296821;
    public static final int et_search_tags = 2131296822;
    public static final int et_text_input = 2131296823;
    public static final int expand_activities_button = 2131296828;
    public static final int expanded_menu = 2131296829;
    public static final int fab_label = 2131296834;
    public static final int file_list = 2131296846;
    public static final int fill = 2131296850;
    public static final int fill_color_layout = 2131296851;
    public static final int fill_color_main = 2131296852;
    public static final int fill_main_color_view = 2131296854;
    public static final int filled = 2131296856;
    public static final int filter_approved = 2131296857;
    public static final int filter_draft = 2131296858;
    public static final int filter_pending = 2131296859;
    public static final int filter_rejected = 2131296860;
    public static final int fixed = 2131296861;
    public static final int flexibleIndicator = 2131296877;
    public static final int floating_menu = 2131296878;
    public static final int folder_icon = 2131296885;
    public static final int font_color_layout = 2131296887;
    public static final int font_color_main = 2131296888;
    public static final int font_main_color_view = 2131296889;
    /**
     * font_seek__main_color_view has a double underscore and is used as written, at 2131296890. It
     * sorts after font_main_color_view, 2131296889, because at the sixth character 's' is above
     * 'm'. Writing it with a single underscore names a field that does not exist here.
     */
    public static final int font_seek__main_color_view = 2131296890;
    public static final int font_size_main = 2131296891;
    public static final int forever = 2131296894;
    public static final int frwd = 2131296902;
    public static final int ghost_view = 2131296905;
    public static final int give_us_a_review_landmine_button = 2131296906;
    public static final int give_us_a_review_landmine_main_layout = 2131296907;
    public static final int give_us_a_review_landmine_text_1 = 2131296908;
    public static final int give_us_a_review_landmine_text_2 = 2131296909;
    public static final int glide_custom_view_target_tag = 2131296910;
    public static final int gone = 2131296911;
    public static final int group_divider = 2131296912;
    public static final int hdrTxt = 2131296917;
    public static final int header = 2131296918;
    public static final int headerFrame = 2131296919;
    public static final int heading = 2131296925;
    public static final int heading_sub = 2131296926;
    public static final int history_icon = 2131296931;
    public static final int history_text = 2131296932;
    public static final int home = 2131296933;
    public static final int horizontal_line = 2131296937;
    public static final int icon = 2131296948;
    public static final int icon_group = 2131296949;
    /**
     * image is 2131297005, which is 57 above icon_group at 2131296949. That is one of the larger
     * jumps in the table. It shows that the distance between two values says nothing about how
     * many fields lie between them: here there are none.
     */
    public static final int image = 2131297005;
    public static final int imageViewBottom = 2131297013;
    public static final int imageViewTop = 2131297014;
    /**
     * imageView_circle, 2131297017, sorts after imageViewBottom and imageViewTop, 2131297013 and
     * 2131297014. 'B' (66) and 'T' (84) are both below '_' (95), so the camel-case forms come
     * first, just as in the btn block.
     */
    public static final int imageView_circle = 2131297017;
    public static final int imageView_colorPicker = 2131297021;
    public static final int imageView_fillcolorPicker = 2131297024;
    public static final int imageView_line = 2131297039;
    public static final int imageView_pencil = 2131297047;
    public static final int imageView_square = 2131297060;
    public static final int imageView_text = 2131297065;
    public static final int image_count_icon = 2131297069;
    public static final int image_size_text = 2131297073;
    public static final int image_source_gallery = 2131297075;
    public static final int image_source_photo = 2131297076;
    public static final int image_source_skysite = 2131297077;
    public static final int image_source_video = 2131297078;
    public static final int img_activity_comments = 2131297096;
    public static final int img_album = 2131297097;
    public static final int img_all_must_approve = 2131297098;
    public static final int img_any_one_approve = 2131297099;
    public static final int img_apr_notify_close = 2131297100;
    public static final int img_back = 2131297101;
    public static final int img_btn_more = 2131297103;
    public static final int img_comment_close = 2131297104;
    public static final int img_delete = 2131297105;
    public static final int img_duplicate = 2131297106;
    public static final int img_link_to_files = 2131297110;
    public static final int img_link_to_photos = 2131297111;
    public static final int img_mark = 2131297112;
    public static final int img_no_approval = 2131297113;
    public static final int img_report_holder = 2131297115;
    public static final int img_send_comment = 2131297116;
    public static final int img_tab_option_menu = 2131297117;
    public static final int img_template_holder = 2131297118;
    public static final int img_user_checked = 2131297119;
    public static final int img_user_ph = 2131297120;
    public static final int img_user_to_notify = 2131297121;
    public static final int imvMenuImage = 2131297125;
    public static final int inc_schedule_bs = 2131297126;
    public static final int info = 2131297128;
    public static final int invisible = 2131297136;
    public static final int italic = 2131297142;
    public static final int item_name = 2131297149;
    public static final int item_touch_helper_previous_elevation = 2131297151;
    public static final int ivArrowRight = 2131297155;
    public static final int ivClose = 2131297162;
    public static final int ivCross = 2131297166;
    public static final int ivFlash = 2131297176;
    public static final int ivImage = 2131297181;
    public static final int ivPhotos = 2131297191;
    public static final int ivProfile = 2131297192;
    public static final int iv_approved = 2131297213;
    public static final int iv_rejected = 2131297223;
    public static final int iv_share = 2131297224;
    public static final int iv_thumb = 2131297226;
    public static final int labeled = 2131297230;
    public static final int largeLabel = 2131297231;
    public static final int lay_appr_reje = 2131297233;
    public static final int lay_resubmit = 2131297234;
    public static final int lay_schedule_bottom_sheet = 2131297235;
    public static final int lay_template_bottom_sheet = 2131297236;
    public static final int layout_comments = 2131297241;
    public static final int layout_desc = 2131297243;
    public static final int layout_installed_date = 2131297244;
    public static final int layout_manufacturer = 2131297246;
    public static final int layout_model = 2131297247;
    public static final int layout_name = 2131297248;
    public static final int layout_of_first_child = 2131297249;
    public static final int layout_serial_no = 2131297250;
    public static final int layout_type = 2131297253;
    public static final int layout_warranty_date = 2131297254;
    public static final int left = 2131297255;
    public static final int lin_submit_optional = 2131297262;
    public static final int line = 2131297263;
    public static final int line1 = 2131297264;
    public static final int line3 = 2131297265;
    public static final int linked_file_date_by = 2131297279;
    public static final int linked_file_icon = 2131297280;
    public static final int linked_file_name = 2131297281;
    public static final int linked_file_size = 2131297282;
    public static final int linked_files_list = 2131297283;
    public static final int listMode = 2131297287;
    public static final int list_header = 2131297293;
    public static final int list_item = 2131297294;
    public static final int llAddPhotoVideo = 2131297298;
    public static final int llBody = 2131297299;
    public static final int llChild = 2131297303;
    public static final int llColorButtonContainer = 2131297305;
    public static final int llContent = 2131297306;
    public static final int llMultiselectPopup = 2131297314;
    public static final int llParent = 2131297317;
    public static final int llSetting = 2131297321;
    public static final int llToolbar = 2131297323;
    public static final int ll_adv_search = 2131297326;
    public static final int ll_approve = 2131297327;
    public static final int ll_approver = 2131297328;
    public static final int ll_clear_search = 2131297329;
    public static final int ll_equipment_location = 2131297332;
    public static final int ll_linked_file = 2131297333;
    public static final int ll_linked_photo = 2131297334;
    public static final int ll_no_forms = 2131297335;
    public static final int ll_no_pending_reports = 2131297336;
    public static final int ll_no_template = 2131297337;
    public static final int ll_other = 2131297338;
    public static final int ll_reject = 2131297339;
    public static final int ll_submitter = 2131297340;
    public static final int ll_user = 2131297341;
    public static final int location_info_button = 2131297350;
    public static final int location_layout = 2131297351;
    public static final int location_map_image = 2131297352;
    public static final int lv_approver = 2131297362;
    public static final int lv_submitter = 2131297363;
    public static final int main = 2131297376;
    public static final int maintainance_list = 2131297379;
    public static final int marquee = 2131297386;
    public static final int masked = 2131297387;
    public static final int media_actions = 2131297389;
    public static final int message = 2131297391;
    public static final int message_layout = 2131297392;
    public static final int middle = 2131297393;
    public static final int mini = 2131297396;
    public static final int mtrl_child_content_container = 2131297405;
    public static final int mtrl_internal_children_alpha_tag = 2131297406;
    public static final int multiple_auto = 2131297408;
    public static final int multiply = 2131297409;
    public static final int nav_header_container = 2131297416;
    public static final int navigation_header_container = 2131297422;
    public static final int nested_scroll_view = 2131297424;
    public static final int next = 2131297426;
    /**
     * none and normal take the values 2131297436 and 2131297437, while off is 2131297447 and on is
     * 2131297450. These are ordinary ints like the rest, and no entry in this class has the value
     * zero or a negative value. Code that uses 0 to mean no id can never clash with a field here.
     */
    public static final int none = 2131297436;
    public static final int normal = 2131297437;
    public static final int notification_background = 2131297440;
    public static final int notification_main_column = 2131297441;
    public static final int notification_main_column_container = 2131297442;
    public static final int nxt_approval = 2131297443;
    public static final int nxt_to_schedule = 2131297444;
    public static final int nxt_to_tags = 2131297445;
    public static final int nxt_user_to_notify = 2131297446;
    public static final int off = 2131297447;
    /**
     * on, onAttachStateChangeListener and onDateChanged are 2131297450, 2131297451 and 2131297452.
     * The two-letter name comes first as a prefix of the others, then 'A' before 'D'. All three
     * are distinct constants even though they share a prefix.
     */
    public static final int on = 2131297450;
    public static final int onAttachStateChangeListener = 2131297451;
    public static final int onDateChanged = 2131297452;
    public static final int opacity_border_status = 2131297453;
    public static final int opacity_fill_status = 2131297454;
    public static final int opacity_status = 2131297455;
    public static final int outline = 2131297456;
    /**
     * packed is 2131297465 and parallax is 2131297475, a gap of ten. The order follows "pac"
     * before "par" because 'c' is below 'r'. The gap is simply a stretch of numbers that no field
     * here uses.
     */
    public static final int packed = 2131297465;
    public static final int parallax = 2131297475;
    public static final int parent = 2131297476;
    public static final int parentPanel = 2131297478;
    public static final int parent_matrix = 2131297480;
    public static final int parent_tag_name = 2131297483;
    public static final int part_attachurl = 2131297484;
    public static final int part_dealername = 2131297485;
    public static final int part_desc = 2131297486;
    public static final int part_icon = 2131297487;
    public static final int part_name = 2131297488;
    public static final int part_number = 2131297489;
    public static final int part_order = 2131297490;
    public static final int part_remarks = 2131297491;
    public static final int part_serial_number = 2131297492;
    public static final int parts_recyclerview = 2131297493;
    public static final int pdf_thumb_rel = 2131297497;
    public static final int pending_approval_count = 2131297498;
    public static final int pending_approval_txt = 2131297499;
    public static final int pending_bar_layout = 2131297500;
    public static final int pending_recyclerview = 2131297502;
    public static final int percent = 2131297503;
    public static final int permission_text = 2131297505;
    public static final int permission_text_title = 2131297506;
    public static final int photoImg = 2131297508;
    public static final int photoInfoTv = 2131297509;
    public static final int photoTolbar = 2131297510;
    public static final int photo_editor_container = 2131297511;
    public static final int photos_recyclerview = 2131297512;
    public static final int pin = 2131297513;
    public static final int pop_layout = 2131297515;
    public static final int progressBar1 = 2131297529;
    public static final int progressBar2 = 2131297530;
    public static final int progressBar3 = 2131297531;
    public static final int progress_bar = 2131297534;
    public static final int progress_circular = 2131297535;
    public static final int progress_horizontal = 2131297536;
    public static final int project_info_layout = 2131297552;
    /**
     * ps_fragment is 2131297567 and the next entry, radio, is 2131297945, a jump of 378. Because
     * the values are not packed, the total span of the table, 2331 values from 2131296259 to
     * 2131298589 counted inclusively, is much larger than its 730 fields.
     */
    public static final int ps_fragment = 2131297567;
    /**
     * A value read from one of these fields is a constant variable under Java's rules, so it can
     * serve as a case label in a switch statement. Two labels with the same value would not
     * compile. No two fields here share a value, because each value is higher than the one before
     * it.
     */
    public static final int radio = 2131297945;
    public static final int realZoom = 2131297953;
    public static final int recent_capture_item = 2131297955;
    public static final int recycler_approval_contact = 2131297962;
    public static final int recycler_apr_notify = 2131297963;
    public static final int recycler_comments = 2131297964;
    public static final int recycler_pv = 2131297966;
    public static final int recycler_report_draft_lists = 2131297967;
    public static final int recycler_report_lists = 2131297968;
    public static final int recycler_template_list = 2131297969;
    public static final int rejected_status = 2131297981;
    public static final int rel_approvals = 2131297982;
    public static final int rel_drafts_holder = 2131297983;
    public static final int rel_master_draft_combo = 2131297984;
    public static final int rel_report_submit = 2131297985;
    public static final int rel_status = 2131297986;
    public static final int rel_user_to_notify = 2131297987;
    public static final int report_assigne_name = 2131297999;
    public static final int report_bar_layout = 2131298000;
    public static final int report_cust_toolbar = 2131298001;
    public static final int report_foreground = 2131298002;
    public static final int report_item_toggle_button = 2131298003;
    public static final int retakeBackTxt = 2131298009;
    public static final int right = 2131298012;
    public static final int right_arrow = 2131298015;
    public static final int right_icon = 2131298016;
    public static final int right_side = 2131298017;
    public static final int rlContent = 2131298023;
    public static final int rlVideoPlayer = 2131298044;
    public static final int rl_comments = 2131298048;
    public static final int rl_main_layout = 2131298052;
    public static final int rl_root = 2131298055;
    public static final int root = 2131298068;
    public static final int rotate = 2131298070;
    public static final int rpt_cr_pdf_view = 2131298081;
    public static final int rvUsefulLinks = 2131298085;
    public static final int rv_comment = 2131298086;
    public static final int rv_recent_template = 2131298087;
    public static final int same_level = 2131298088;
    public static final int save_image_matrix = 2131298094;
    public static final int save_non_transition_alpha = 2131298095;
    public static final int save_scale_type = 2131298097;
    public static final int scaleLayout = 2131298099;
    public static final int schedule_spinner = 2131298101;
    public static final int schedule_type_name = 2131298102;
    public static final int screen = 2131298103;
    public static final int scrollIndicatorDown = 2131298105;
    public static final int scrollIndicatorUp = 2131298106;
    public static final int scrollView = 2131298107;
    public static final int scrollable = 2131298111;
    public static final int sd_layout = 2131298113;
    public static final int searchBottomView = 2131298115;
    public static final int searchView = 2131298117;
    public static final int searchView_tag_form = 2131298121;
    public static final int search_badge = 2131298122;
    public static final int search_bar = 2131298123;
    public static final int search_button = 2131298124;
    public static final int search_camera_button = 2131298125;
    public static final int search_cancel_btn = 2131298126;
    public static final int search_close_btn = 2131298127;
    public static final int search_edit_frame = 2131298130;
    public static final int search_go_btn = 2131298131;
    public static final int search_mag_icon = 2131298137;
    public static final int search_more_button = 2131298138;
    public static final int search_plate = 2131298140;
    public static final int search_src_text = 2131298141;
    public static final int search_swipe_refresh_layout = 2131298142;
    public static final int search_view_tags = 2131298143;
    public static final int search_voice_btn = 2131298144;
    public static final int seekbar_font = 2131298153;
    public static final int seekbar_textSize = 2131298154;
    public static final int seekbar_thickness = 2131298155;
    public static final int select_dialog_listview = 2131298158;
    public static final int selected = 2131298160;
    public static final int selected_highlight = 2131298161;
    public static final int settings = 2131298172;
    public static final int shortcut = 2131298179;
    public static final int skip = 2131298187;
    public static final int skip_next = 2131298188;
    public static final int smallLabel = 2131298189;
    public static final int snackbar_action = 2131298191;
    public static final int snackbar_text = 2131298192;
    public static final int spacer = 2131298200;
    public static final int spinner_image = 2131298202;
    public static final int spinner_text = 2131298203;
    public static final int split_action_bar = 2131298204;
    public static final int spread = 2131298205;
    public static final int spread_inside = 2131298206;
    public static final int src_atop = 2131298207;
    public static final int src_in = 2131298208;
    public static final int src_over = 2131298209;
    public static final int start = 2131298214;
    public static final int status_bar_latest_event_content = 2131298219;
    public static final int stretch = 2131298226;
    public static final int submenuarrow = 2131298229;
    public static final int submit_area = 2131298230;
    public static final int subtext_1 = 2131298231;
    public static final int subtext_2 = 2131298232;
    /**
     * swipeRefreshLayout is 2131298239 and swipe_refresh_layout is 2131298242. These are two
     * separate constants with different values, not two spellings of one. A lookup that uses one
     * of them can never return something stored under the other.
     */
    public static final int swipeRefreshLayout = 2131298239;
    public static final int swipe_custom_layout = 2131298240;
    /**
     * This is the underscore form, 2131298242, three above the camel-case swipeRefreshLayout. It
     * sorts after swipe_custom_layout, 2131298240, because 'r' is above 'c'. When editing code
     * that uses either form, keep the exact spelling, since swapping them changes the int passed
     * along.
     */
    public static final int swipe_refresh_layout = 2131298242;
    public static final int sync_toggle_text = 2131298247;
    public static final int tabMode = 2131298250;
    public static final int tab_filter_layout = 2131298251;
    public static final int tablayout = 2131298256;
    public static final int tag_accessibility_actions = 2131298260;
    public static final int tag_accessibility_clickable_spans = 2131298261;
    public static final int tag_accessibility_heading = 2131298262;
    public static final int tag_accessibility_pane_title = 2131298263;
    public static final int tag_bs = 2131298264;
    public static final int tag_screen_reader_focusable = 2131298268;
    public static final int tag_transition_group = 2131298270;
    public static final int tag_unhandled_key_event_manager = 2131298271;
    public static final int tag_unhandled_key_listeners = 2131298272;
    /**
     * tagsChipGroup is 2131298273 and tags_chipGroup is 2131298274. They differ only in the case
     * of C and in one underscore, yet they are different ints. 'C' (67) is below '_' (95), which
     * is why the camel-case form comes first.
     */
    public static final int tagsChipGroup = 2131298273;
    public static final int tags_chipGroup = 2131298274;
    public static final int temp_tag_group = 2131298275;
    /**
     * tempalateform is used as written, at 2131298276. It sorts before templ_tag_auto_complete,
     * 2131298277, because at the fifth character 'a' is below 'l'. It is not the same as
     * template_item or template_name, whose values are higher at 2131298281 and 2131298283.
     */
    public static final int tempalateform = 2131298276;
    public static final int templ_tag_auto_complete = 2131298277;
    public static final int templateName = 2131298278;
    public static final int template_add_layout = 2131298279;
    public static final int template_bs = 2131298280;
    public static final int template_item = 2131298281;
    public static final int template_name = 2131298283;
    public static final int template_toggle_button = 2131298284;
    /**
     * text is 2131298285 and text2 is 2131298286. The name with the extra digit sorts right after
     * its prefix. textSpacerNoButtons follows at 2131298290 because '2' (50) is below 'S' (83).
     */
    public static final int text = 2131298285;
    public static final int text2 = 2131298286;
    public static final int textSpacerNoButtons = 2131298290;
    public static final int textSpacerNoTitle = 2131298291;
    public static final int textWatcher = 2131298298;
    public static final int text_input_password_toggle = 2131298301;
    public static final int textinput_counter = 2131298305;
    public static final int textinput_error = 2131298306;
    public static final int textinput_helper_text = 2131298307;
    public static final int texture = 2131298308;
    public static final int thickness_main_color_view = 2131298310;
    public static final int thickness_size_main = 2131298311;
    public static final int thumbnail = 2131298312;
    public static final int thumbnailProgress = 2131298313;
    public static final int thumbnail_pdf = 2131298315;
    public static final int time = 2131298320;
    public static final int title = 2131298321;
    public static final int titleDividerNoCustom = 2131298322;
    public static final int title_bar = 2131298323;
    public static final int title_header = 2131298324;
    public static final int title_template = 2131298326;
    public static final int toast_layout_root = 2131298332;
    public static final int toolbar = 2131298336;
    public static final int toolbarLayout = 2131298337;
    public static final int top = 2131298347;
    public static final int topPanel = 2131298348;
    public static final int topX = 2131298349;
    public static final int top_bar = 2131298350;
    public static final int touch_outside = 2131298352;
    public static final int transition_current_scene = 2131298354;
    public static final int transition_layout_save = 2131298355;
    public static final int transition_position = 2131298356;
    public static final int transition_scene_layoutid_cache = 2131298357;
    public static final int transition_transform = 2131298358;
    public static final int tutorialImage = 2131298361;
    public static final int tutorialImagedemo = 2131298362;
    public static final int tvAddToArc = 2131298366;
    public static final int tvAddToSkysite = 2131298367;
    public static final int tvDelete = 2131298377;
    public static final int tvHeaderText = 2131298384;
    public static final int tvInfo = 2131298386;
    public static final int tvKey = 2131298387;
    public static final int tvPeek = 2131298397;
    public static final int tvSeeAllTemplate = 2131298401;
    public static final int tvValue = 2131298407;
    public static final int tv_action_text = 2131298412;
    public static final int tv_activity_comments = 2131298413;
    public static final int tv_add_part_title = 2131298414;
    public static final int tv_approval_done_by = 2131298415;
    public static final int tv_approval_status = 2131298416;
    public static final int tv_approval_time = 2131298417;
    public static final int tv_approval_type = 2131298418;
    public static final int tv_approvals = 2131298419;
    public static final int tv_approve = 2131298420;
    public static final int tv_approver_names = 2131298421;
    public static final int tv_approvers = 2131298422;
    public static final int tv_approvers_mode = 2131298423;
    public static final int tv_cancel = 2131298425;
    public static final int tv_change = 2131298427;
    public static final int tv_comment_by_other = 2131298428;
    public static final int tv_comment_by_other_at = 2131298429;
    public static final int tv_comment_by_other_name = 2131298430;
    public static final int tv_comment_by_user = 2131298431;
    public static final int tv_comment_by_user_at = 2131298432;
    public static final int tv_comment_indicator = 2131298433;
    public static final int tv_count = 2131298434;
    public static final int tv_discard = 2131298435;
    public static final int tv_duplicate = 2131298440;
    public static final int tv_empty_state = 2131298441;
    public static final int tv_equipment_title = 2131298442;
    public static final int tv_folder_path = 2131298445;
    public static final int tv_font = 2131298446;
    public static final int tv_from = 2131298447;
    public static final int tv_header = 2131298448;
    public static final int tv_header_name = 2131298449;
    public static final int tv_last_update = 2131298453;
    public static final int tv_last_update_date = 2131298454;
    public static final int tv_linked_file_count = 2131298455;
    public static final int tv_linked_files = 2131298456;
    public static final int tv_linked_photos = 2131298457;
    public static final int tv_linked_photos_count = 2131298458;
    public static final int tv_location_suggestion = 2131298459;
    public static final int tv_location_title = 2131298460;
    public static final int tv_module_title = 2131298464;
    public static final int tv_no_results = 2131298467;
    public static final int tv_parts_title = 2131298469;
    public static final int tv_pdf_edit = 2131298470;
    public static final int tv_pdf_reload = 2131298471;
    public static final int tv_recent = 2131298473;
    public static final int tv_rejection_done_by = 2131298476;
    public static final int tv_rejection_time = 2131298477;
    public static final int tv_report_create_date = 2131298478;
    public static final int tv_report_name = 2131298479;
    public static final int tv_report_number = 2131298480;
    public static final int tv_reportdate = 2131298481;
    public static final int tv_save_draft = 2131298483;
    public static final int tv_see_all_tags = 2131298484;
    public static final int tv_selected_tag_count = 2131298485;
    public static final int tv_share_link = 2131298486;
    public static final int tv_submit_date = 2131298488;
    public static final int tv_submit_status = 2131298489;
    public static final int tv_submitted_by = 2131298490;
    public static final int tv_submitter_name = 2131298491;
    public static final int tv_tag_name = 2131298492;
    public static final int tv_tags_title = 2131298495;
    public static final int tv_template_count = 2131298496;
    public static final int tv_template_name = 2131298497;
    public static final int tv_thickness = 2131298498;
    public static final int tv_to = 2131298499;
    public static final int tv_txt_save = 2131298501;
    public static final int tv_useful_links_title = 2131298502;
    public static final int tv_user_email = 2131298503;
    public static final int tv_user_name = 2131298504;
    public static final int tv_user_to_notify = 2131298505;
    public static final int txtSizeHeader = 2131298510;
    public static final int txt_activity_comments = 2131298515;
    public static final int txt_content = 2131298517;
    public static final int txt_header_all = 2131298519;
    public static final int txt_header_draft = 2131298520;
    public static final int txt_linked_files = 2131298522;
    public static final int txt_linked_photo = 2131298523;
    public static final int txt_subj = 2131298527;
    public static final int unchecked = 2131298528;
    public static final int underline = 2131298529;
    public static final int uniform = 2131298530;
    public static final int unlabeled = 2131298531;
    public static final int up = 2131298533;
    public static final int uploadingDownloadingTxt = 2131298543;
    public static final int useful_link_name = 2131298545;
    public static final int useful_links_add = 2131298546;
    public static final int verticalSeekbar_opecity = 2131298551;
    public static final int verticalSeekbar_opecity_border = 2131298552;
    public static final int verticalSeekbar_opecity_fill = 2131298553;
    public static final int vertical_line = 2131298554;
    public static final int vidPlay = 2131298555;
    public static final int videoView = 2131298556;
    /**
     * The six view_ fields with a trailing underscore are sorted by the spelling of the word, not
     * by the number it names. five is 2131298560, four is 2131298561, one is 2131298563, three is
     * 2131298568, two is 2131298569 and zero is 2131298570. Ordering them by value gives five,
     * four, one, three, two, zero, not zero to five.
     */
    public static final int view_five_ = 2131298560;
    public static final int view_four_ = 2131298561;
    public static final int view_offset_helper = 2131298562;
    public static final int view_one_ = 2131298563;
    /**
     * view_sep is 2131298564 and view_sep_two is 2131298566. Both fall between view_one_ and
     * view_three_ because "view_s" sorts between "view_o" and "view_t". So even the numbered view_
     * group is split by other names, and its members cannot be stepped through by value.
     */
    public static final int view_sep = 2131298564;
    public static final int view_sep_two = 2131298566;
    public static final int view_three_ = 2131298568;
    public static final int view_two_ = 2131298569;
    /**
     * view_zero_ is 2131298570, the highest of its group, because 'z' is the last letter. Code
     * that needs these six in number order must list them by name in that order. Sorting the
     * values would put view_five_ first.
     */
    public static final int view_zero_ = 2131298570;
    public static final int viewpager = 2131298571;
    public static final int visible = 2131298572;
    public static final int vpPager = 2131298573;
    public static final int wrap = 2131298584;
    public static final int wrap_content = 2131298585;
    /**
     * zoom is 2131298588 and zoomLayout is 2131298589, the largest value in the table. It still
     * fits in an int, 16185058 below the int maximum of 2147483647. So no value here overflows,
     * and every value stays positive when stored in an int or compared as one.
     */
    public static final int zoom = 2131298588;
    /**
     * zoomLayout is the last entry because it extends zoom, the last name by text order. Its
     * value, 2131298589, is 2330 above the first entry's 2131296259. The 730 fields are spread
     * over that range with gaps, as traced above, so position in the list cannot be worked out
     * from the value.
     */
    public static final int zoomLayout = 2131298589;
}
