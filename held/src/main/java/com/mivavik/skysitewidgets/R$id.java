/*
 * Maps names to int identifiers through public static final fields, in the shape of an Android R
 * id class, with no methods and no mutable state. Most fields carry a literal in their
 * declaration, so they are constant variables and their value is copied into any code that reads
 * them. The other 46 are declared blank and get their literals only in the static initializer at
 * the end. They are therefore read at run time, and the first such read runs that initializer.
 * Every value is a literal; nothing is computed.
 */
package com.mivavik.skysitewidgets;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but the class has only static members: an instance carries no state, and
 * callers simply read the fields through the class name.
 */
public final class R$id {
    /**
     * LinkedFilePreview holds the smallest value in the class, 2131296259, and zoomLayout at the
     * end holds the largest, 2131298589, so every value is positive and well below
     * Integer.MAX_VALUE of 2147483647. Because this is a constant variable, its number is embedded
     * in any code that reads it, and such code sees a change here only once it is rebuilt too.
     */
    public static final int LinkedFilePreview = 2131296259;
    public static final int accessibility_action_clickable_span = 2131296267;
    /**
     * The numbered accessibility_custom_action fields run from 0 to 31, 32 fields in all. Their
     * values follow the text order of the names, not the numeric suffix: _0 is 2131296268, _1 is
     * 2131296269, _10 is 2131296270, and _2 only comes at 2131296280. So adding 2 to the _0 value
     * yields 2131296270, the value of _10, not of _2.
     */
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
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
    public static final int accessibility_custom_action_2 = 2131296280;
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
    public static final int accessibility_custom_action_9 = 2131296299;
    public static final int action0 = 2131296304;
    public static final int action_bar = 2131296311;
    public static final int action_bar_activity_content = 2131296312;
    public static final int action_bar_container = 2131296313;
    public static final int action_bar_root = 2131296314;
    public static final int action_bar_spinner = 2131296315;
    public static final int action_bar_subtitle = 2131296316;
    /**
     * The declaration gives no value, so action_bar_tags is not a constant variable; the static
     * initializer sets it to 2131296317, between action_bar_subtitle (2131296316) and
     * action_bar_title (2131296318). Because it is not a constant expression, it cannot be a case
     * label in a switch, while initialized neighbours such as action_bar_title can.
     */
    public static final int action_bar_tags;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296324;
    public static final int action_menu_divider = 2131296326;
    public static final int action_menu_presenter = 2131296327;
    public static final int action_mode_bar = 2131296328;
    public static final int action_mode_bar_stub = 2131296329;
    public static final int action_mode_close_button = 2131296330;
    public static final int action_text = 2131296336;
    public static final int actions = 2131296337;
    public static final int activity_chooser_view_content = 2131296338;
    public static final int add = 2131296339;
    public static final int addToArcFacilities = 2131296340;
    public static final int add_container = 2131296343;
    /**
     * Also blank, set to 2131296346 below. Another class reading add_linked_button does a real
     * field read at run time. If this class has not been initialized yet, that first read runs the
     * whole static block before the value is returned.
     */
    public static final int add_linked_button;
    public static final int add_photo_icon = 2131296347;
    public static final int album_count_icon = 2131296361;
    public static final int album_name_text = 2131296364;
    public static final int alertTitle = 2131296366;
    public static final int arrow = 2131296388;
    public static final int async = 2131296401;
    public static final int auto = 2131296409;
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
    public static final int bottom_sheet_photo_video = 2131296454;
    public static final int breadcrumbLayout = 2131296456;
    public static final int breadcrumb_container = 2131296457;
    public static final int breadcrumb_label = 2131296458;
    public static final int breadcrumb_separator = 2131296459;
    public static final int btnClose = 2131296473;
    public static final int btnSelectAll = 2131296477;
    public static final int btnSelected = 2131296478;
    public static final int btnSolidColor = 2131296479;
    public static final int btnSolidColor_border = 2131296480;
    public static final int btnSolidColor_fill = 2131296481;
    public static final int btnWheel = 2131296482;
    public static final int btnWheel_border = 2131296483;
    public static final int btnWheel_fill = 2131296484;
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
    public static final int btn_save = 2131296516;
    public static final int btn_view_left = 2131296525;
    public static final int btn_view_right = 2131296526;
    /**
     * Gets 2131296529 in the static block, one below buttonPanel's 2131296530 on the next line.
     * The value is fixed once that block finishes, and the final modifier rules out any later
     * assignment.
     */
    public static final int btns_panel;
    public static final int buttonPanel = 2131296530;
    public static final int button_create = 2131296531;
    public static final int camera_bot_panel = 2131296538;
    public static final int camera_frame = 2131296539;
    public static final int camera_permission_container = 2131296540;
    public static final int camera_source_panel = 2131296541;
    public static final int cancel_action = 2131296543;
    /**
     * Set to 2131296544 below, between cancel_action (2131296543) and capture_button (2131296546).
     * Java requires a blank static final to be definitely assigned exactly once by the end of
     * static initialization. Removing its assignment at the bottom, or adding a second one, is a
     * compile error.
     */
    public static final int cancel_btn;
    public static final int capture_button = 2131296546;
    public static final int capture_swap = 2131296547;
    public static final int card_items = 2131296550;
    public static final int card_view = 2131296551;
    public static final int center = 2131296563;
    public static final int centerCrop = 2131296564;
    public static final int centerInside = 2131296565;
    public static final int checkbox = 2131296570;
    public static final int checked = 2131296576;
    public static final int chip = 2131296578;
    public static final int chronometer = 2131296587;
    public static final int clear = 2131296592;
    public static final int clear_all_btn = 2131296593;
    public static final int color_circle = 2131296600;
    public static final int color_circle_border = 2131296601;
    public static final int color_circle_fill = 2131296602;
    public static final int color_circle_inner = 2131296603;
    public static final int color_circle_inner_border = 2131296604;
    public static final int color_circle_inner_fill = 2131296605;
    public static final int color_seekbar_inner = 2131296610;
    public static final int color_seekbar_inner_border = 2131296611;
    public static final int color_seekbar_inner_fill = 2131296612;
    public static final int color_solid = 2131296613;
    public static final int color_solid_border = 2131296614;
    public static final int color_solid_fill = 2131296615;
    public static final int color_solid_lower = 2131296616;
    public static final int color_solid_lower_border = 2131296617;
    public static final int color_solid_lower_fill = 2131296618;
    public static final int color_solid_upper = 2131296619;
    public static final int color_solid_upper_border = 2131296620;
    public static final int color_solid_upper_fill = 2131296621;
    /**
     * Receives 2131296634 in the static block. Code in other classes reads confirm_btn when it
     * runs, so it picks up a change to that number without being rebuilt. The initialized
     * container on the next line does not behave that way, because its 2131296635 is embedded in
     * the code that uses it.
     */
    public static final int confirm_btn;
    public static final int container = 2131296635;
    public static final int container_root = 2131296636;
    public static final int content = 2131296637;
    public static final int contentPanel = 2131296638;
    public static final int coordinator = 2131296650;
    public static final int cordinateview = 2131296663;
    public static final int count = 2131296664;
    public static final int custom = 2131296676;
    public static final int customPanel = 2131296677;
    public static final int dataBinding = 2131296684;
    public static final int decor_content_parent = 2131296691;
    public static final int default_activity_button = 2131296692;
    public static final int deleteImg = 2131296694;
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
    /**
     * Declared after dlg_show_note and before doneTxt, so field order is not strictly alphabetical
     * here. The value it receives below, 2131296766, is also higher than doneTxt's 2131296737,
     * which shows that declaration order does not reliably follow value order.
     */
    public static final int dummy_txtview;
    public static final int doneTxt = 2131296737;
    public static final int downloadProgress = 2131296743;
    public static final int drawTool_rect = 2131296759;
    public static final int drawTool_text = 2131296760;
    public static final int drawerList = 2131296762;
    public static final int edit_query = 2131296771;
    public static final int edt_auto_complete_input = 2131296779;
    public static final int edt_date_input = 2131296780;
    public static final int edt_parts_input_value;
    public static final int edt_text_area = 2131296784;
    public static final int end = 2131296789;
    public static final int end_padder = 2131296790;
    public static final int equipment_sub_item = 2131296797;
    public static final int etLinkBody = 2131296803;
    /**
     * Receives 2131296804 below, one past etLinkBody's 2131296803 on the line above. The two are
     * declared in different forms: etLinkBody is a constant and etLinkTitle is not, even though
     * their values are adjacent.
     */
    public static final int etLinkTitle;
    public static final int et_text_input = 2131296823;
    public static final int expand_activities_button = 2131296828;
    public static final int expanded_menu = 2131296829;
    public static final int file_list = 2131296846;
    public static final int fill = 2131296850;
    public static final int fill_color_layout = 2131296851;
    public static final int fill_color_main = 2131296852;
    public static final int fill_main_color_view = 2131296854;
    public static final int filled = 2131296856;
    public static final int fixed = 2131296861;
    public static final int flexibleIndicator = 2131296877;
    public static final int folder_icon = 2131296885;
    public static final int font_color_layout = 2131296887;
    public static final int font_color_main = 2131296888;
    public static final int font_main_color_view = 2131296889;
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
    public static final int horizontal_line;
    public static final int icon;
    public static final int icon_group = 2131296949;
    /**
     * Blank like icon two lines up. image receives 2131297005 and icon receives 2131296948, while
     * icon_group between them is the constant 2131296949. Blank and initialized fields therefore
     * interleave freely, and only the form of the declaration, not the value, tells them apart.
     */
    public static final int image;
    public static final int imageViewBottom = 2131297013;
    public static final int imageViewTop = 2131297014;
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
    public static final int img_album = 2131297097;
    public static final int img_back = 2131297101;
    public static final int img_mark = 2131297112;
    public static final int img_report_holder;
    public static final int imvMenuImage = 2131297125;
    public static final int info = 2131297128;
    public static final int invisible = 2131297136;
    public static final int italic = 2131297142;
    public static final int item_name = 2131297149;
    public static final int item_touch_helper_previous_elevation = 2131297151;
    public static final int ivArrowRight;
    public static final int ivClose;
    public static final int ivCross = 2131297166;
    public static final int ivFlash = 2131297176;
    public static final int ivImage = 2131297181;
    public static final int ivPhotos = 2131297191;
    public static final int ivProfile = 2131297192;
    public static final int iv_thumb = 2131297226;
    public static final int labeled = 2131297230;
    public static final int largeLabel = 2131297231;
    public static final int lay_schedule_bottom_sheet = 2131297235;
    public static final int layout_desc = 2131297243;
    public static final int layout_installed_date = 2131297244;
    public static final int layout_manufacturer = 2131297246;
    public static final int layout_model = 2131297247;
    public static final int layout_name = 2131297248;
    public static final int layout_serial_no = 2131297250;
    public static final int layout_type = 2131297253;
    public static final int layout_warranty_date = 2131297254;
    public static final int left = 2131297255;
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
    /**
     * llAddPhotoVideo, llBody and llContent are blank and are set to 2131297298, 2131297299 and
     * 2131297306. The constants llChild (2131297303) and llColorButtonContainer (2131297305) fall
     * between them, so sorting these five fields by value gives the same order as their
     * declarations.
     */
    public static final int llAddPhotoVideo;
    public static final int llBody;
    public static final int llChild = 2131297303;
    public static final int llColorButtonContainer = 2131297305;
    public static final int llContent;
    public static final int llMultiselectPopup = 2131297314;
    public static final int llParent = 2131297317;
    public static final int llSetting = 2131297321;
    public static final int llToolbar = 2131297323;
    public static final int ll_equipment_location = 2131297332;
    public static final int location_map_image;
    public static final int main = 2131297376;
    public static final int maintainance_list = 2131297379;
    public static final int masked = 2131297387;
    public static final int media_actions = 2131297389;
    public static final int message;
    public static final int message_layout;
    public static final int mini = 2131297396;
    public static final int mtrl_child_content_container = 2131297405;
    public static final int mtrl_internal_children_alpha_tag = 2131297406;
    public static final int multiple_auto = 2131297408;
    public static final int multiply = 2131297409;
    public static final int nav_header_container = 2131297416;
    public static final int navigation_header_container = 2131297422;
    public static final int next = 2131297426;
    public static final int none = 2131297436;
    public static final int normal = 2131297437;
    public static final int notification_background = 2131297440;
    public static final int notification_main_column = 2131297441;
    public static final int notification_main_column_container = 2131297442;
    public static final int off = 2131297447;
    public static final int on = 2131297450;
    public static final int onAttachStateChangeListener = 2131297451;
    public static final int onDateChanged = 2131297452;
    public static final int opacity_border_status = 2131297453;
    public static final int opacity_fill_status = 2131297454;
    public static final int opacity_status = 2131297455;
    public static final int outline = 2131297456;
    public static final int packed = 2131297465;
    public static final int parallax = 2131297475;
    public static final int parent = 2131297476;
    public static final int parentPanel = 2131297478;
    public static final int parent_matrix = 2131297480;
    /**
     * Seven part_ fields in this run are blank, while part_order and part_serial_number are
     * initialized. The static block gives the blanks 2131297484 through 2131297489 and 2131297491,
     * leaving 2131297490 and 2131297492 to the two constants. Together, part_attachurl to
     * part_serial_number cover the consecutive range 2131297484 to 2131297492, and
     * parts_recyclerview continues it at 2131297493.
     */
    public static final int part_attachurl;
    public static final int part_dealername;
    public static final int part_desc;
    public static final int part_icon;
    public static final int part_name;
    public static final int part_number;
    public static final int part_order = 2131297490;
    public static final int part_remarks;
    public static final int part_serial_number = 2131297492;
    public static final int parts_recyclerview;
    public static final int pending_recyclerview;
    public static final int percent = 2131297503;
    public static final int permission_text = 2131297505;
    public static final int permission_text_title = 2131297506;
    public static final int photoTolbar = 2131297510;
    public static final int photo_editor_container = 2131297511;
    public static final int photos_recyclerview = 2131297512;
    public static final int pin = 2131297513;
    public static final int pop_layout = 2131297515;
    public static final int progressBar1 = 2131297529;
    public static final int progressBar2 = 2131297530;
    public static final int progressBar3 = 2131297531;
    public static final int progress_circular = 2131297535;
    public static final int progress_horizontal = 2131297536;
    public static final int project_info_layout = 2131297552;
    /**
     * Values are not dense: project_info_layout above holds 2131297552 and radio holds 2131297945,
     * a gap of 393. Code that steps from one field's value to the next by adding one would land on
     * a number that no field here holds.
     */
    public static final int radio = 2131297945;
    public static final int realZoom = 2131297953;
    public static final int recent_capture_item = 2131297955;
    public static final int rejected_status;
    public static final int report_assigne_name = 2131297999;
    public static final int report_foreground;
    public static final int retakeBackTxt = 2131298009;
    public static final int right = 2131298012;
    public static final int right_icon = 2131298016;
    public static final int right_side = 2131298017;
    public static final int rlContent = 2131298023;
    public static final int rlVideoPlayer = 2131298044;
    public static final int root = 2131298068;
    public static final int rotate = 2131298070;
    public static final int rvUsefulLinks;
    public static final int save_image_matrix = 2131298094;
    public static final int save_non_transition_alpha = 2131298095;
    public static final int save_scale_type = 2131298097;
    public static final int scaleLayout = 2131298099;
    /**
     * schedule_spinner and schedule_type_name receive 2131298101 and 2131298102. scaleLayout above
     * holds 2131298099 and screen below holds 2131298103, so the two blank fields sit inside a run
     * of values that is otherwise made of constants.
     */
    public static final int schedule_spinner;
    public static final int schedule_type_name;
    public static final int screen = 2131298103;
    public static final int scrollIndicatorDown = 2131298105;
    public static final int scrollIndicatorUp = 2131298106;
    public static final int scrollView = 2131298107;
    public static final int scrollable = 2131298111;
    public static final int searchBottomView = 2131298115;
    public static final int searchView = 2131298117;
    public static final int search_badge = 2131298122;
    public static final int search_bar = 2131298123;
    public static final int search_button = 2131298124;
    public static final int search_camera_button = 2131298125;
    public static final int search_close_btn = 2131298127;
    public static final int search_edit_frame = 2131298130;
    public static final int search_go_btn = 2131298131;
    public static final int search_mag_icon = 2131298137;
    public static final int search_plate = 2131298140;
    public static final int search_src_text = 2131298141;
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
    public static final int swipeRefreshLayout = 2131298239;
    public static final int sync_toggle_text = 2131298247;
    public static final int tabMode = 2131298250;
    public static final int tablayout = 2131298256;
    public static final int tag_accessibility_actions = 2131298260;
    public static final int tag_accessibility_clickable_spans = 2131298261;
    public static final int tag_accessibility_heading = 2131298262;
    public static final int tag_accessibility_pane_title = 2131298263;
    public static final int tag_screen_reader_focusable = 2131298268;
    public static final int tag_transition_group = 2131298270;
    public static final int tag_unhandled_key_event_manager = 2131298271;
    public static final int tag_unhandled_key_listeners = 2131298272;
    public static final int tags_chipGroup = 2131298274;
    /**
     * The field is read through the name tempalateform exactly as spelled. Renaming it means
     * changing both this declaration and its assignment in the static block, because the
     * blank-final assignment there refers to the field by its simple name.
     */
    public static final int tempalateform;
    public static final int text;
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
    public static final int time = 2131298320;
    /**
     * Assigned 2131298321 in the static block, one below titleDividerNoCustom's 2131298322. A
     * switch that must match title against an int cannot use it as a case label, so such code has
     * to compare with if-else instead.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131298322;
    public static final int title_bar;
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
    public static final int tvAddToSkysite = 2131298367;
    public static final int tvDelete = 2131298377;
    public static final int tvHeaderText = 2131298384;
    public static final int tvInfo = 2131298386;
    public static final int tvKey = 2131298387;
    public static final int tvValue = 2131298407;
    public static final int tv_action_text = 2131298412;
    /**
     * Seven tv_ fields are blank: tv_add_part_title, tv_equipment_title, tv_header,
     * tv_location_title, tv_parts_title, tv_tags_title and tv_useful_links_title. Reflection such
     * as Class.getField("tv_header").getInt(null) returns the same number for blank and
     * initialized fields alike, and it initializes the class first if needed, so it sees
     * 2131298448 rather than 0.
     */
    public static final int tv_add_part_title;
    public static final int tv_equipment_title;
    public static final int tv_font = 2131298446;
    public static final int tv_header;
    public static final int tv_last_update_date = 2131298454;
    public static final int tv_location_title;
    public static final int tv_module_title = 2131298464;
    public static final int tv_parts_title;
    public static final int tv_report_number = 2131298480;
    public static final int tv_reportdate = 2131298481;
    public static final int tv_tags_title;
    public static final int tv_thickness = 2131298498;
    public static final int tv_useful_links_title;
    public static final int txtSizeHeader = 2131298510;
    public static final int txt_content = 2131298517;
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
    /**
     * The last blank field in declaration order. The static block sets it to 2131298554, between
     * the constants verticalSeekbar_opecity_fill (2131298553) and vidPlay (2131298555).
     */
    public static final int vertical_line;
    public static final int vidPlay = 2131298555;
    public static final int videoView = 2131298556;
    public static final int view_offset_helper = 2131298562;
    public static final int viewpager = 2131298571;
    public static final int visible = 2131298572;
    public static final int vpPager = 2131298573;
    public static final int wrap = 2131298584;
    public static final int wrap_content = 2131298585;
    public static final int zoom = 2131298588;
    public static final int zoomLayout = 2131298589;

    static {
        // Runs once, when the class is first initialized, and assigns the 46 blank finals in this
        // textual order. A read made from inside a recursive initialization, before the block has
        // reached a given line, would see Java's default 0 for that field instead of its literal.
        action_bar_tags = 2131296317;
        add_linked_button = 2131296346;
        btns_panel = 2131296529;
        cancel_btn = 2131296544;
        confirm_btn = 2131296634;
        dummy_txtview = 2131296766;
        edt_parts_input_value = 2131296783;
        etLinkTitle = 2131296804;
        horizontal_line = 2131296937;
        icon = 2131296948;
        image = 2131297005;
        img_report_holder = 2131297115;
        ivArrowRight = 2131297155;
        ivClose = 2131297162;
        llAddPhotoVideo = 2131297298;
        llBody = 2131297299;
        llContent = 2131297306;
        location_map_image = 2131297352;
        message = 2131297391;
        message_layout = 2131297392;
        // Each of these assignments must name a field declared blank above. Assigning here to an
        // initialized field such as part_order would not compile, because that field is already
        // definitely assigned in its declaration.
        part_attachurl = 2131297484;
        part_dealername = 2131297485;
        part_desc = 2131297486;
        part_icon = 2131297487;
        part_name = 2131297488;
        part_number = 2131297489;
        part_remarks = 2131297491;
        parts_recyclerview = 2131297493;
        pending_recyclerview = 2131297502;
        rejected_status = 2131297981;
        report_foreground = 2131298002;
        rvUsefulLinks = 2131298085;
        schedule_spinner = 2131298101;
        schedule_type_name = 2131298102;
        tempalateform = 2131298276;
        // text gets 2131298285, one below text2's constant 2131298286, and title gets 2131298321
        // two lines down. Each field is static, so all code that loads this class through the same
        // loader shares that single value.
        text = 2131298285;
        title = 2131298321;
        title_bar = 2131298323;
        tv_add_part_title = 2131298414;
        tv_equipment_title = 2131298442;
        tv_header = 2131298448;
        tv_location_title = 2131298460;
        tv_parts_title = 2131298469;
        tv_tags_title = 2131298495;
        tv_useful_links_title = 2131298502;
        // The final assignment. After it, the static block ends and class initialization
        // completes, so all 46 blank finals hold their literals from then on, and no code can
        // assign them again.
        vertical_line = 2131298554;
    }
}
