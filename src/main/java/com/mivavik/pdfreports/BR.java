/*
 * Defines a fixed table of named integer ids, one public static final int per name, with no
 * methods, instances or mutable state. Because each field is a compile-time constant, Java copies
 * its value into any class that reads it, so changing a value means rebuilding those readers too.
 * The values run from 0 to 64 with 3 unused, and each name maps to a different number.
 */
package com.mivavik.pdfreports;

public class BR {
  /**
   * Holds 0, the lowest value here; every other constant is a distinct positive number from 1 to
   * 64.
   */
  public static final int _all = 0;

  public static final int photoVideo = 1;

  public static final int viewModel = 2;

  /**
   * The sequence skips 3: viewModel is 2 and this is 4, so code must not assume the ids are
   * consecutive or that every number up to the highest has a name.
   */
  public static final int chipItemListener = 4;

  public static final int photoViewModel = 5;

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
   * clickListner (55) and clickListener (49) are separate constants with different ids, so the
   * exact spelling picks which id is used.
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

  /**
   * 64 is the highest id, so an array indexed by these values needs 65 slots; a new constant needs
   * a value not already taken above.
   */
  public static final int pendingReportViewModel = 64;
}
