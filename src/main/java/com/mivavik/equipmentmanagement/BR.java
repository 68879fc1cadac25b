/*
 * Holds named int constants, one per name, with _all fixed at 0 and each other name at a distinct
 * positive value. As static final primitives set from literals, they are compile-time constants
 * that referring code inlines, so a changed value only takes effect once that code is recompiled.
 */
package com.mivavik.equipmentmanagement;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 82;

  public static final int addEquipmentListener = 119;

  public static final int asset = 97;

  /**
   * callBack and callback are separate constants with different values because Java names are
   * case-sensitive, so using the wrong spelling selects the other id.
   */
  public static final int callBack = 113;

  public static final int callback = 123;

  public static final int chipItemListener = 4;

  public static final int chipLayutIds = 110;

  public static final int config = 98;

  public static final int draggableBottomSheetListener = 122;

  public static final int enabled = 114;

  public static final int equipmentFragmentRecentlyViewedDismissCallback = 72;

  public static final int equipmentManagementListener = 116;

  public static final int equipmentModel = 124;

  public static final int equipmentSearchListener = 118;

  public static final int isFromDocumentTag = 121;

  public static final int item = 80;

  public static final int listener = 11;

  public static final int listenerBottomSheet = 75;

  public static final int onSnapPositionChangeListener = 109;

  public static final int photoVideoBottomSheet = 79;

  public static final int photoViewModel = 5;

  public static final int photosAdapter = 85;

  public static final int photosListener = 67;

  public static final int qrcode = 111;

  public static final int queryTextListener = 105;

  public static final int row = 76;

  public static final int searchClick = 13;

  public static final int searchListener = 35;

  public static final int selected = 117;

  public static final int snapHelper = 112;

  public static final int v = 89;

  public static final int view = 115;

  /**
   * viewModel (2) differs from viewmodel (120) below only by letter case.
   */
  public static final int viewModel = 2;

  public static final int viewModelBottomSheet = 83;

  public static final int viewmodel = 120;

  public static final int width = 62;
}
