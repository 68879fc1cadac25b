/*
 * Integer ids for data-binding variable and property names, numbered 0 to 124 with no gaps or
 * repeats. DataBinderMapperImpl.InnerBrLookup pairs each of these numbers with the same name, and
 * convertBrIdToString returns that name. Any id added, removed or renumbered here must be changed
 * there too. Names are matched exactly, so pairs that differ only in case or spelling, such as
 * viewModel and viewmodel, are separate ids.
 */
package com.mivavik.tileviewer;

public class BR {
  /**
   * Id 0 is what data binding uses to mean every property of an observable changed at once, as
   * BaseObservable.notifyChange does, rather than one named field.
   */
  public static final int _all = 0;

  /**
   * Named ids start at 1 and their order is not alphabetical, so code should refer to the constant
   * rather than assume a position.
   */
  public static final int photoVideo = 1;

  public static final int viewModel = 2;

  public static final int type = 3;

  /**
   * Separate from chipTagItemListener (44); a layout variable gets whichever of the two ids
   * matches the name it declares.
   */
  public static final int chipItemListener = 4;

  public static final int photoViewModel = 5;

  /**
   * onClick, onClickListener (86), clickListener (49) and clickListner (55) are four distinct ids,
   * each matched only by its exact name.
   */
  public static final int onClick = 6;

  public static final int displayReportDateString = 7;

  public static final int onAdditionalActionClicked = 8;

  public static final int enableSelector = 9;

  public static final int linkedFileBslistener = 10;

  public static final int listener = 11;

  public static final int itemDetail = 12;

  public static final int searchClick = 13;

  public static final int refreshListener = 14;

  public static final int listingMode = 15;

  public static final int selectModeEnable = 16;

  public static final int templateAddUserViewModel = 17;

  public static final int scheduleVisiblity = 18;

  public static final int reportItemClickListener = 19;

  public static final int templateCViewInterface = 20;

  public static final int linkedFileBottomSheet = 21;

  public static final int currentPosition = 22;

  public static final int templateBSType = 23;

  public static final int stepTwoEnable = 24;

  public static final int tempTagFragViewModel = 25;

  public static final int contactTagList = 26;

  public static final int count = 27;

  public static final int isVisible = 28;

  public static final int templateBsCallBack = 29;

  public static final int actionListner = 30;

  public static final int tcViewInterface = 31;

  public static final int templateNameAndCount = 32;

  public static final int isMasterList = 33;

  public static final int isEnabled = 34;

  public static final int searchListener = 35;

  public static final int viewBinderHelper = 36;

  public static final int template = 37;

  public static final int templateContact = 38;

  public static final int templateAppCViewInterface = 39;

  public static final int templateItemClickListener = 40;

  public static final int progressVisible = 41;

  public static final int templateApprovalViewModel = 42;

  public static final int selectionCount = 43;

  /**
   * Not an alias of chipItemListener (4): setVariable with 44 reaches only a variable named
   * chipTagItemListener.
   */
  public static final int chipTagItemListener = 44;

  public static final int reportLandingClickListener = 45;

  public static final int iReportSelectBS = 46;

  public static final int queryTextChangeListener = 47;

  public static final int submitterCreatorName = 48;

  public static final int clickListener = 49;

  public static final int reportviewmodel = 50;

  public static final int displayModifyDateString = 51;

  public static final int templateContactItemListener = 52;

  public static final int toggleButtonVisibility = 53;

  public static final int toggleVisibility = 54;

  /**
   * Spelled as it stands and separate from clickListener (49); changing the spelling in a layout
   * moves that variable to the other id.
   */
  public static final int clickListner = 55;

  public static final int fullName = 56;

  public static final int fileLocation = 57;

  public static final int templateCreationViewModel = 58;

  public static final int templateListViewModel = 59;

  public static final int addToArcVisibility = 60;

  public static final int report = 61;

  public static final int width = 62;

  public static final int reportItemsClickListener = 63;

  public static final int pendingReportViewModel = 64;

  public static final int date = 65;

  public static final int ontabchange = 66;

  public static final int photosListener = 67;

  public static final int viewPartItemModel = 68;

  public static final int reportName = 69;

  public static final int part = 70;

  public static final int typeName = 71;

  public static final int equipmentFragmentRecentlyViewedDismissCallback = 72;

  public static final int viewPagerAdapter = 73;

  public static final int headertext = 74;

  public static final int listenerBottomSheet = 75;

  public static final int row = 76;

  public static final int value = 77;

  public static final int key = 78;

  public static final int photoVideoBottomSheet = 79;

  public static final int item = 80;

  public static final int controller = 81;

  public static final int adapter = 82;

  public static final int viewModelBottomSheet = 83;

  public static final int length = 84;

  public static final int photosAdapter = 85;

  public static final int onClickListener = 86;

  public static final int usefulLink = 87;

  public static final int linkedFile = 88;

  public static final int v = 89;

  public static final int isEdit = 90;

  public static final int onDateChangeListener = 91;

  public static final int hint = 92;

  public static final int name = 93;

  public static final int dateItemListener = 94;

  public static final int linkedFilesObj = 95;

  public static final int swipeListener = 96;

  public static final int asset = 97;

  public static final int config = 98;

  public static final int setMinDate = 99;

  public static final int swipedeleteListener = 100;

  public static final int status = 101;

  public static final int tagIconCount = 102;

  public static final int tagIcon = 103;

  public static final int associatedEquipmentName = 104;

  /**
   * Separate from queryTextChangeListener (47), despite the similar name.
   */
  public static final int queryTextListener = 105;

  public static final int comment = 106;

  public static final int tagListener = 107;

  public static final int recentAdapter = 108;

  public static final int onSnapPositionChangeListener = 109;

  public static final int chipLayutIds = 110;

  public static final int qrcode = 111;

  public static final int snapHelper = 112;

  /**
   * Differs from callback (123) only by case, and the two names are distinct ids.
   */
  public static final int callBack = 113;

  public static final int enabled = 114;

  public static final int view = 115;

  public static final int equipmentManagementListener = 116;

  public static final int selected = 117;

  public static final int equipmentSearchListener = 118;

  public static final int addEquipmentListener = 119;

  /**
   * Lower-case twin of viewModel (2); case-sensitive matching keeps them apart, so ids 2 and 120
   * are not interchangeable.
   */
  public static final int viewmodel = 120;

  public static final int isFromDocumentTag = 121;

  public static final int draggableBottomSheetListener = 122;

  public static final int callback = 123;

  /**
   * Highest id, 124, matching InnerBrLookup's last entry; a new constant needs an entry there too,
   * or convertBrIdToString returns null for it.
   */
  public static final int equipmentModel = 124;
}
