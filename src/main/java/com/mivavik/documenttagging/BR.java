/*
 * Integer ids for data-binding properties, one constant per bindable name. Each value here matches
 * the key with the same name in DataBinderMapperImpl's InnerBrLookup table, so a constant and its
 * name convert in both directions.
 */
package com.mivavik.documenttagging;

public class BR {
  /**
   * Id 0 is named "_all" in InnerBrLookup, and the other ids follow it up to 124.
   */
  public static final int _all = 0;

  public static final int adapter = 82;

  public static final int asset = 97;

  public static final int associatedEquipmentName = 104;

  public static final int comment = 106;

  public static final int key = 78;

  public static final int listener = 11;

  public static final int listenerBottomSheet = 75;

  public static final int photoVideoBottomSheet = 79;

  public static final int photoViewModel = 5;

  public static final int photosAdapter = 85;

  public static final int photosListener = 67;

  public static final int queryTextListener = 105;

  public static final int recentAdapter = 108;

  public static final int searchListener = 35;

  public static final int tagIcon = 103;

  public static final int tagIconCount = 102;

  public static final int tagListener = 107;

  public static final int value = 77;

  public static final int viewModel = 2;

  public static final int viewModelBottomSheet = 83;

  public static final int width = 62;
}
