/*
 * Holds a flat table of named int constants that other code can refer to instead of writing the
 * numbers out, with no methods and no mutable state. Each field is a static final int set from a
 * literal, so it is a compile-time constant: Java copies the value into every class that reads it,
 * and it may be used as a switch case label. Field names appear in ASCII order, and the values
 * rise strictly in the same order, with gaps between some neighbours.
 */
package com.mivavik.equipmentmanagement;

/**
 * Declared final so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but every member is static and nothing needs an instance; read the fields
 * through the class name.
 */
public final class R$string {
    /**
     * Edit heads the list because uppercase 'E' (69) sorts before lowercase 'a' (97) in ASCII. It
     * is a separate constant from edit further down, whose value 2131755248 is 237 higher, so the
     * two are not interchangeable even though the names differ only in case.
     */
    public static final int Edit = 2131755011;
    /**
     * Neighbouring values here step by one (2131755013, 2131755014, 2131755015), but that does not
     * hold across the whole class. Edit plus one gives 2131755012, which no field holds, so code
     * must name each constant rather than derive one from another by adding or subtracting.
     */
    public static final int abc_action_bar_home_description = 2131755013;
    public static final int abc_action_bar_up_description = 2131755014;
    public static final int abc_action_menu_overflow_description = 2131755015;
    public static final int abc_action_mode_done = 2131755016;
    public static final int abc_activity_chooser_view_see_all = 2131755017;
    public static final int abc_activitychooserview_choose_application = 2131755018;
    public static final int abc_capital_off = 2131755019;
    public static final int abc_capital_on = 2131755020;
    public static final int abc_menu_alt_shortcut_label = 2131755021;
    public static final int abc_menu_ctrl_shortcut_label = 2131755022;
    public static final int abc_menu_delete_shortcut_label = 2131755023;
    public static final int abc_menu_enter_shortcut_label = 2131755024;
    public static final int abc_menu_function_shortcut_label = 2131755025;
    public static final int abc_menu_meta_shortcut_label = 2131755026;
    public static final int abc_menu_shift_shortcut_label = 2131755027;
    public static final int abc_menu_space_shortcut_label = 2131755028;
    public static final int abc_menu_sym_shortcut_label = 2131755029;
    public static final int abc_prepend_shortcut_label = 2131755030;
    public static final int abc_search_hint = 2131755031;
    public static final int abc_searchview_description_clear = 2131755032;
    public static final int abc_searchview_description_query = 2131755033;
    public static final int abc_searchview_description_search = 2131755034;
    public static final int abc_searchview_description_submit = 2131755035;
    public static final int abc_searchview_description_voice = 2131755036;
    public static final int abc_shareactionprovider_share_with = 2131755037;
    public static final int abc_shareactionprovider_share_with_application = 2131755038;
    public static final int abc_toolbar_collapse_description = 2131755039;
    /**
     * The step from abc_toolbar_collapse_description (2131755039) to activity_comment (2131755043)
     * is four, another case where consecutive names do not get consecutive values.
     */
    public static final int activity_comment = 2131755043;
    public static final int add = 2131755044;
    public static final int add_equipment = 2131755048;
    public static final int add_files = 2131755049;
    public static final int add_links = 2131755050;
    public static final int add_parts = 2131755052;
    public static final int add_photo = 2131755053;
    public static final int add_photo_video = 2131755055;
    public static final int add_reports = 2131755058;
    public static final int add_tags = 2131755059;
    /**
     * add_tagsscren is a distinct constant from add_tags (2131755059), one higher in value. The
     * spelling is part of the identifier, so references must match it exactly.
     */
    public static final int add_tagsscren = 2131755060;
    public static final int add_to_skysite = 2131755063;
    public static final int addtext = 2131755065;
    public static final int all_equipment = 2131755069;
    public static final int allowed_character_set = 2131755073;
    public static final int app_name = 2131755102;
    public static final int appbar_scrolling_view_behavior = 2131755104;
    public static final int approval = 2131755108;
    public static final int approvals = 2131755109;
    public static final int approved = 2131755110;
    public static final int arc_facilities = 2131755111;
    public static final int area = 2131755112;
    public static final int back = 2131755120;
    /**
     * Whatever the name suggests, the field holds only an int, so reading it directly yields
     * 2131755125 and not any text.
     */
    public static final int base_url_of_arc_facilities = 2131755125;
    public static final int bottom_sheet_behavior = 2131755133;
    public static final int bracket_number = 2131755134;
    public static final int browse_files = 2131755135;
    public static final int building = 2131755136;
    public static final int camera = 2131755140;
    public static final int camera_error = 2131755141;
    /**
     * cancel and cancel_ hold consecutive values (2131755142 and 2131755143) but are two separate
     * entries. The trailing underscore makes the second name sort just after the first, which
     * keeps the ascending pairing of names and values. Swapping one for the other changes which
     * entry a caller refers to.
     */
    public static final int cancel = 2131755142;
    /**
     * text_cancel (2131756304) is a third, unrelated value. Of the three cancel-like names, only
     * these two are adjacent.
     */
    public static final int cancel_ = 2131755143;
    public static final int capture = 2131755145;
    public static final int change_camera = 2131755146;
    public static final int character_counter_content_description = 2131755151;
    public static final int character_counter_pattern = 2131755152;
    public static final int close = 2131755158;
    public static final int comment_header = 2131755166;
    public static final int comment_txt = 2131755167;
    public static final int common_google_play_services_enable_button = 2131755169;
    public static final int common_google_play_services_enable_text = 2131755170;
    public static final int common_google_play_services_enable_title = 2131755171;
    public static final int common_google_play_services_install_button = 2131755172;
    public static final int common_google_play_services_install_text = 2131755173;
    public static final int common_google_play_services_install_title = 2131755174;
    public static final int common_google_play_services_notification_channel_name = 2131755175;
    public static final int common_google_play_services_notification_ticker = 2131755176;
    public static final int common_google_play_services_unknown_issue = 2131755177;
    public static final int common_google_play_services_unsupported_text = 2131755178;
    public static final int common_google_play_services_update_button = 2131755179;
    public static final int common_google_play_services_update_text = 2131755180;
    public static final int common_google_play_services_update_title = 2131755181;
    public static final int common_google_play_services_updating_text = 2131755182;
    public static final int common_google_play_services_wear_update_text = 2131755183;
    public static final int common_open_on_phone = 2131755184;
    public static final int common_signin_button_text = 2131755185;
    public static final int common_signin_button_text_long = 2131755186;
    public static final int create_report_header_text = 2131755198;
    public static final int dashboard_tag_header = 2131755206;
    public static final int dealer_name = 2131755208;
    public static final int delete = 2131755211;
    public static final int description = 2131755222;
    public static final int description_info = 2131755223;
    public static final int deselect_ = 2131755226;
    public static final int deselect_template = 2131755227;
    public static final int details = 2131755228;
    public static final int discard = 2131755229;
    public static final int done = 2131755233;
    public static final int download = 2131755234;
    public static final int dp_text = 2131755238;
    public static final int draft = 2131755239;
    public static final int drawer_close = 2131755242;
    public static final int drawer_open = 2131755243;
    public static final int duplicate = 2131755245;
    /**
     * This is the lowercase twin of Edit at the top. A caller that mistypes the case still
     * compiles but gets 2131755011 instead of 2131755248, so the compiler will not catch the
     * mix-up.
     */
    public static final int edit = 2131755248;
    public static final int edit_template = 2131755266;
    public static final int empty_state_msg = 2131755276;
    public static final int empty_text_msg = 2131755277;
    public static final int enter_link = 2131755282;
    public static final int enter_link_title = 2131755283;
    public static final int equipment = 2131755290;
    public static final int equipment_date_display_format = 2131755291;
    public static final int equipment_delete_warning = 2131755292;
    public static final int equipment_details = 2131755293;
    public static final int equipment_floor = 2131755294;
    public static final int equipment_id = 2131755295;
    public static final int equipment_id_head = 2131755296;
    public static final int equipment_management = 2131755297;
    public static final int equipment_name = 2131755298;
    public static final int equipment_reportname = 2131755299;
    public static final int equipment_serial_number = 2131755300;
    public static final int equipment_serial_number_head = 2131755301;
    public static final int error_approve_report = 2131755303;
    public static final int error_delete_report = 2131755304;
    public static final int error_duplicate_report = 2131755305;
    public static final int error_reject_report = 2131755311;
    public static final int error_resubmit_report = 2131755312;
    public static final int error_search = 2131755317;
    public static final int error_submit_report = 2131755318;
    public static final int export_ = 2131755325;
    public static final int fab_transformation_scrim_behavior = 2131755326;
    public static final int fab_transformation_sheet_behavior = 2131755327;
    public static final int file_information = 2131755337;
    public static final int file_name = 2131755340;
    public static final int file_not_found = 2131755341;
    public static final int filter_by = 2131755353;
    public static final int floor = 2131755355;
    /**
     * Because each value is inlined where it is used, changing a number such as 2131755366 here
     * has no effect on classes compiled earlier until they are recompiled too.
     */
    public static final int form_created_msg = 2131755366;
    public static final int form_templates = 2131755367;
    public static final int forms = 2131755368;
    public static final int from_device = 2131755370;
    public static final int from_skysite = 2131755371;
    public static final int gallery = 2131755372;
    public static final int general = 2131755374;
    public static final int generate_qr_code = 2131755375;
    public static final int gotosettings = 2131755383;
    public static final int hash_num = 2131755384;
    public static final int hello_blank_fragment = 2131755386;
    public static final int help_collection_text = 2131755387;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755391;
    public static final int hint_description = 2131755392;
    public static final int hint_enter_tag = 2131755393;
    public static final int hint_instruction = 2131755394;
    public static final int hint_link = 2131755395;
    public static final int hint_name_of_dealer = 2131755396;
    public static final int hint_name_of_the_part = 2131755397;
    public static final int hint_number_of_the_part = 2131755398;
    public static final int history = 2131755399;
    public static final int info = 2131755403;
    public static final int install_date = 2131755405;
    public static final int item_selected_message = 2131755411;
    public static final int just_comment = 2131755413;
    public static final int last_part_of_url_for_building = 2131755417;
    public static final int last_part_of_url_for_emergency = 2131755418;
    public static final int last_part_of_url_for_equipment = 2131755419;
    public static final int last_part_of_url_for_tenant_improvements = 2131755420;
    public static final int learn_more = 2131755423;
    public static final int learn_more_about_buildings = 2131755424;
    public static final int learn_more_about_emergency = 2131755425;
    public static final int learn_more_about_equipment = 2131755426;
    public static final int learn_more_about_tenant_improvements = 2131755427;
    public static final int link_to_order = 2131755433;
    public static final int linked_file_date_by = 2131755435;
    public static final int linked_files = 2131755436;
    public static final int linked_photo = 2131755437;
    public static final int location = 2131755449;
    public static final int location_info_hint = 2131755451;
    public static final int location_map = 2131755452;
    public static final int location_map_text = 2131755453;
    public static final int maintenance_due_date = 2131755461;
    public static final int maintenance_due_date_head = 2131755462;
    public static final int maintenance_header = 2131755463;
    public static final int maintenance_status = 2131755464;
    public static final int make_display_picture = 2131755465;
    public static final int make_model = 2131755466;
    public static final int manufacturer = 2131755467;
    public static final int manufacturer_model = 2131755468;
    public static final int max_limit_reached_error_linked_files = 2131755475;
    /**
     * max_reached_error and max_limit_reached_error_linked_files (2131755475) differ by two and
     * are independent constants. Neither value is computed from the other.
     */
    public static final int max_reached_error = 2131755477;
    public static final int model = 2131755481;
    public static final int module_not_activated = 2131755482;
    public static final int mtrl_chip_close_icon_content_description = 2131755487;
    public static final int name = 2131755488;
    public static final int nav_item_album = 2131755489;
    public static final int nav_item_buildings = 2131755490;
    public static final int nav_item_emergency = 2131755491;
    public static final int nav_item_equipment = 2131755492;
    public static final int nav_item_folderfile = 2131755493;
    public static final int nav_item_forms = 2131755494;
    public static final int nav_item_home = 2131755495;
    public static final int nav_item_others = 2131755496;
    public static final int nav_item_tenant_improvement = 2131755497;
    public static final int new_template_create_txt = 2131755505;
    public static final int no_aprover_msg = 2131755509;
    public static final int no_internet = 2131755516;
    public static final int no_linked_files = 2131755519;
    public static final int no_location_map = 2131755521;
    public static final int no_manufacturer = 2131755522;
    public static final int no_model_found = 2131755526;
    public static final int no_parts = 2131755528;
    public static final int no_recent_items_found = 2131755532;
    public static final int no_report = 2131755533;
    public static final int no_serialnumber = 2131755538;
    public static final int no_useful_link = 2131755541;
    public static final int none = 2131755542;
    public static final int notes = 2131755547;
    public static final int offline_toggle_help_text = 2131755551;
    public static final int okay = 2131755553;
    public static final int optional = 2131755558;
    public static final int order = 2131755560;
    public static final int order_instruct = 2131755561;
    public static final int other_details = 2131755563;
    public static final int overdue = 2131755564;
    public static final int part_desc = 2131755571;
    public static final int part_name = 2131755572;
    public static final int part_number = 2131755573;
    public static final int parts = 2131755574;
    public static final int password_toggle_content_description = 2131755584;
    public static final int path_password_eye = 2131755585;
    public static final int path_password_eye_mask_strike_through = 2131755586;
    public static final int path_password_eye_mask_visible = 2131755587;
    public static final int path_password_strike_through = 2131755588;
    public static final int pending = 2131755592;
    public static final int pending_maintenance = 2131755593;
    public static final int photo = 2131755598;
    public static final int photo_delete_prompt_msg = 2131755600;
    public static final int picture = 2131755604;
    public static final int print = 2131755613;
    public static final int printer_options = 2131755614;
    public static final int printer_text = 2131755615;
    /**
     * The gap from printer_text (2131755615) to recent (2131755934) is 319, the widest in the
     * class. Ascending order still holds across it, so the values stay sorted in declaration order
     * and a binary search over them in that order remains valid.
     */
    public static final int recent = 2131755934;
    public static final int recently_viewed = 2131755935;
    public static final int rejected = 2131755948;
    public static final int reload = 2131755949;
    public static final int remove_form_device = 2131755954;
    public static final int remove_location = 2131755955;
    public static final int report = 2131755959;
    public static final int report_date = 2131755960;
    public static final int request_permission = 2131755961;
    public static final int required = 2131755962;
    public static final int retake = 2131755967;
    public static final int save = 2131755989;
    public static final int save_as_draft = 2131755994;
    public static final int saving_image_msg = 2131756006;
    public static final int saving_image_title = 2131756007;
    public static final int search = 2131756009;
    /**
     * search and search_menu_title share a prefix and sort next to each other, but their values
     * differ by five (2131756009 and 2131756014). Shared prefixes imply nothing about how far
     * apart the values are.
     */
    public static final int search_menu_title = 2131756014;
    /**
     * see_all and text_see_all (2131756312) are separate entries 289 apart. Code that switches on
     * these values must list each case it means to handle.
     */
    public static final int see_all = 2131756023;
    /**
     * select_ sorts before select_all because it is a strict prefix of it. Its value 2131756025 is
     * one below select_all's 2131756026, consistent with names and values rising together.
     */
    public static final int select_ = 2131756025;
    public static final int select_all = 2131756026;
    public static final int select_count = 2131756029;
    public static final int select_location = 2131756034;
    public static final int selected = 2131756037;
    public static final int send_link = 2131756042;
    public static final int separator = 2131756043;
    public static final int serial = 2131756044;
    public static final int serial_number = 2131756045;
    public static final int setfrequency = 2131756051;
    public static final int settings = 2131756052;
    public static final int share = 2131756053;
    public static final int share_link = 2131756059;
    public static final int space = 2131756069;
    public static final int status_bar_notification_info_overflow = 2131756078;
    /**
     * The str_ entries are spread widely: str_border_color is 2131756101, while str_fill_color
     * jumps to 2131756132. Their order follows the names, not any grouping by meaning.
     */
    public static final int str_background_color = 2131756100;
    public static final int str_border_color = 2131756101;
    public static final int str_fill_color = 2131756132;
    public static final int str_font_color = 2131756135;
    public static final int str_font_size = 2131756136;
    public static final int str_header = 2131756140;
    public static final int str_opacity = 2131756189;
    public static final int str_solid_color = 2131756256;
    public static final int str_thickness = 2131756261;
    /**
     * str_wheel sorts before string_no_forms because '_' (95) precedes 'i' (105) in ASCII. The
     * values follow suit: 2131756275 comes before 2131756278.
     */
    public static final int str_wheel = 2131756275;
    public static final int string_no_forms = 2131756278;
    public static final int submitted = 2131756279;
    public static final int tags = 2131756300;
    public static final int tap_on_tags = 2131756301;
    public static final int tap_to_add = 2131756302;
    public static final int text_cancel = 2131756304;
    public static final int text_ok = 2131756309;
    public static final int text_see_all = 2131756312;
    public static final int text_update_by = 2131756315;
    public static final int txt_add_use_to_notify = 2131756331;
    public static final int txt_all_must_approve = 2131756332;
    public static final int txt_any_one_approve = 2131756333;
    public static final int txt_change = 2131756334;
    public static final int txt_hint_template_name = 2131756335;
    /**
     * txt_no_approval_requierd must be written exactly as spelled in every reference. Renaming the
     * field means updating every class that reads it, because Java resolves fields only by their
     * exact name.
     */
    public static final int txt_no_approval_requierd = 2131756336;
    public static final int txt_pending_approval_report = 2131756337;
    public static final int txt_replace = 2131756338;
    public static final int txt_save_location_report = 2131756339;
    public static final int txt_schedule = 2131756340;
    public static final int txt_schedule_report = 2131756341;
    public static final int txt_select_start_date = 2131756342;
    public static final int txt_select_upload_template = 2131756343;
    public static final int txt_skip = 2131756344;
    public static final int txt_status = 2131756345;
    public static final int txt_tag = 2131756346;
    public static final int txt_tags = 2131756347;
    public static final int type = 2131756348;
    /**
     * under_score (2131756352) and upload (2131756380) are 28 apart, while upload and
     * upload_template_ are adjacent. Spacing between values varies throughout and carries no
     * meaning a caller can rely on.
     */
    public static final int under_score = 2131756352;
    public static final int upload = 2131756380;
    public static final int upload_template_ = 2131756381;
    public static final int useful_links = 2131756384;
    public static final int user_to_notify = 2131756385;
    public static final int video = 2131756389;
    public static final int video_delete_prompt_msg = 2131756390;
    public static final int view_equipment = 2131756395;
    /**
     * This is the highest value in the class. The span from Edit is 2131756396 − 2131755011 =
     * 1385, while the class declares 317 fields, so most numbers in that range belong to no field
     * here and must not be assumed to map to one.
     */
    public static final int warranty_expiry = 2131756396;
}
