/*
 * Answers the data binding library's lookups for this module: which binding class serves a layout,
 * which layout id a root view tag names, and which name a BR id stands for. Its layout tables are
 * empty, so getDataBinder returns null for every layout and getLayoutId returns 0 for every tag.
 * Only convertBrIdToString finds real data, in the InnerBrLookup table. collectDependencies hands
 * back ten other modules' mappers, which the library then asks in turn for the layouts this mapper
 * does not claim.
 */
package com.mivavik.pwc.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static tables live in nested classes, so each is built on the first access to that class rather
 * than when this mapper is created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * It is empty, so get on any layout id returns SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the table empty, the lookup is never above 0. The tag check is skipped and execution
    // falls straight through to return null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller that this mapper has no binding for the layout, so a dependency mapper
    // can be tried instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array is checked before views[0] is read, so that index can't throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, so for a layout with several root views that one view
    // carries the tag.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before any map lookup, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which becomes 0 here instead of throwing on unboxing.
    // With InnerLayoutIdLookup empty, every tag ends on this 0.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. For example, 30 yields "actionListner" but
    // 125 yields null, because the table stops at 124.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 matches the ten mappers added below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The library's own base-adapters mapper is listed first, ahead of the nine module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivavik.camera.DataBinderMapperImpl());
    result.add(new com.mivavik.documenttagging.DataBinderMapperImpl());
    result.add(new com.mivavik.equipmentmanagement.DataBinderMapperImpl());
    result.add(new com.mivavik.pdfreports.DataBinderMapperImpl());
    result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitewidgets.DataBinderMapperImpl());
    result.add(new com.mivavik.tileviewer.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * It has a capacity of 126 for the 125 entries, ids 0 to 124.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(126);

    static {
      // Each key is the matching BR constant's value and each string is that constant's name. For
      // example, BR.width is 62 and entry 62 is "width". Any edit to BR must be mirrored here.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoVideo");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "type");
      sKeys.put(4, "chipItemListener");
      sKeys.put(5, "photoViewModel");
      sKeys.put(6, "onClick");
      sKeys.put(7, "displayReportDateString");
      sKeys.put(8, "onAdditionalActionClicked");
      sKeys.put(9, "enableSelector");
      sKeys.put(10, "linkedFileBslistener");
      sKeys.put(11, "listener");
      sKeys.put(12, "itemDetail");
      sKeys.put(13, "searchClick");
      sKeys.put(14, "refreshListener");
      sKeys.put(15, "listingMode");
      sKeys.put(16, "selectModeEnable");
      sKeys.put(17, "templateAddUserViewModel");
      sKeys.put(18, "scheduleVisiblity");
      sKeys.put(19, "reportItemClickListener");
      sKeys.put(20, "templateCViewInterface");
      sKeys.put(21, "linkedFileBottomSheet");
      sKeys.put(22, "currentPosition");
      sKeys.put(23, "templateBSType");
      sKeys.put(24, "stepTwoEnable");
      sKeys.put(25, "tempTagFragViewModel");
      sKeys.put(26, "contactTagList");
      sKeys.put(27, "count");
      sKeys.put(28, "isVisible");
      sKeys.put(29, "templateBsCallBack");
      sKeys.put(30, "actionListner");
      sKeys.put(31, "tcViewInterface");
      sKeys.put(32, "templateNameAndCount");
      sKeys.put(33, "isMasterList");
      sKeys.put(34, "isEnabled");
      sKeys.put(35, "searchListener");
      sKeys.put(36, "viewBinderHelper");
      sKeys.put(37, "template");
      sKeys.put(38, "templateContact");
      sKeys.put(39, "templateAppCViewInterface");
      sKeys.put(40, "templateItemClickListener");
      sKeys.put(41, "progressVisible");
      sKeys.put(42, "templateApprovalViewModel");
      sKeys.put(43, "selectionCount");
      sKeys.put(44, "chipTagItemListener");
      sKeys.put(45, "reportLandingClickListener");
      sKeys.put(46, "iReportSelectBS");
      sKeys.put(47, "queryTextChangeListener");
      sKeys.put(48, "submitterCreatorName");
      sKeys.put(49, "clickListener");
      sKeys.put(50, "reportviewmodel");
      sKeys.put(51, "displayModifyDateString");
      sKeys.put(52, "templateContactItemListener");
      sKeys.put(53, "toggleButtonVisibility");
      sKeys.put(54, "toggleVisibility");
      sKeys.put(55, "clickListner");
      sKeys.put(56, "fullName");
      sKeys.put(57, "fileLocation");
      sKeys.put(58, "templateCreationViewModel");
      sKeys.put(59, "templateListViewModel");
      sKeys.put(60, "addToArcVisibility");
      sKeys.put(61, "report");
      sKeys.put(62, "width");
      sKeys.put(63, "reportItemsClickListener");
      sKeys.put(64, "pendingReportViewModel");
      sKeys.put(65, "date");
      sKeys.put(66, "ontabchange");
      sKeys.put(67, "photosListener");
      sKeys.put(68, "viewPartItemModel");
      sKeys.put(69, "reportName");
      sKeys.put(70, "part");
      sKeys.put(71, "typeName");
      sKeys.put(72, "equipmentFragmentRecentlyViewedDismissCallback");
      sKeys.put(73, "viewPagerAdapter");
      sKeys.put(74, "headertext");
      sKeys.put(75, "listenerBottomSheet");
      sKeys.put(76, "row");
      sKeys.put(77, "value");
      sKeys.put(78, "key");
      sKeys.put(79, "photoVideoBottomSheet");
      sKeys.put(80, "item");
      sKeys.put(81, "controller");
      sKeys.put(82, "adapter");
      sKeys.put(83, "viewModelBottomSheet");
      sKeys.put(84, "length");
      sKeys.put(85, "photosAdapter");
      sKeys.put(86, "onClickListener");
      sKeys.put(87, "usefulLink");
      sKeys.put(88, "linkedFile");
      sKeys.put(89, "v");
      sKeys.put(90, "isEdit");
      sKeys.put(91, "onDateChangeListener");
      sKeys.put(92, "hint");
      sKeys.put(93, "name");
      sKeys.put(94, "dateItemListener");
      sKeys.put(95, "linkedFilesObj");
      sKeys.put(96, "swipeListener");
      sKeys.put(97, "asset");
      sKeys.put(98, "config");
      sKeys.put(99, "setMinDate");
      sKeys.put(100, "swipedeleteListener");
      sKeys.put(101, "status");
      sKeys.put(102, "tagIconCount");
      sKeys.put(103, "tagIcon");
      sKeys.put(104, "associatedEquipmentName");
      sKeys.put(105, "queryTextListener");
      sKeys.put(106, "comment");
      sKeys.put(107, "tagListener");
      sKeys.put(108, "recentAdapter");
      sKeys.put(109, "onSnapPositionChangeListener");
      sKeys.put(110, "chipLayutIds");
      sKeys.put(111, "qrcode");
      sKeys.put(112, "snapHelper");
      sKeys.put(113, "callBack");
      sKeys.put(114, "enabled");
      sKeys.put(115, "view");
      sKeys.put(116, "equipmentManagementListener");
      sKeys.put(117, "selected");
      sKeys.put(118, "equipmentSearchListener");
      sKeys.put(119, "addEquipmentListener");
      sKeys.put(120, "viewmodel");
      sKeys.put(121, "isFromDocumentTag");
      sKeys.put(122, "draggableBottomSheetListener");
      sKeys.put(123, "callback");
      sKeys.put(124, "equipmentModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The map is empty with a capacity of 0, so getLayoutId resolves no tag to a layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
