/*
 * Data-binding mapper for this module: it turns layout ids and tags into bindings, converts
 * binding ids back to names and lists the mappers of the libraries it depends on. Both layout
 * tables here are empty, so neither getDataBinder overload builds a binding and getLayoutId
 * answers 0 for every tag. Bindings for those layouts are left to other mappers, such as the ones
 * collectDependencies lists. The nested lookup classes hold their tables in static fields filled
 * when each class is first used.
 */
package com.mivavik.tileviewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty table: SparseIntArray.get gives 0 for an absent key, so a lookup here yields 0 for any
   * layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag check runs only for a layout id with a positive entry; a view without a tag then
    // fails with a RuntimeException.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this mapper supplies no binding for layoutId; any id whose lookup gave 0 ends
    // here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The null and length tests come first so views[0] is never read from a null or empty array;
    // only the first view's tag is checked.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary keeps a missing key from unboxing null into a NullPointerException; with the
    // empty map every tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent id, so 44 gives "chipTagItemListener" while 125
    // or -1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below; the list starts with the androidx
    // base-adapters mapper, followed by one per module package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivavik.camera.DataBinderMapperImpl());
    result.add(new com.mivavik.documenttagging.DataBinderMapperImpl());
    result.add(new com.mivavik.equipmentmanagement.DataBinderMapperImpl());
    result.add(new com.mivavik.pdfreports.DataBinderMapperImpl());
    result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitewidgets.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 126 covers the 125 entries, ids 0 through 124, put in the static block; each number
     * pairs with the BR constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(126);

    static {
      // Filled once, when convertBrIdToString first touches InnerBrLookup; later calls only read
      // it.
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
      // Last entry, 124, equal to BR.equipmentModel; any id beyond it has no name here.
      sKeys.put(124, "equipmentModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout-id table read by getLayoutId; its static block adds nothing, so it stays
     * empty.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    static {
    }
  }
}
