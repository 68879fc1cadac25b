/*
 * Builds data-binding objects for this module's ten layouts and converts between layout ids,
 * root-view tags and property ids. A layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant that picks a switch case. That case checks
 * the root view's tag string and then constructs the matching binding class. getLayoutId runs the
 * other way, from tag string to resource id, and convertBrIdToString turns a property id back into
 * its name. Layouts this mapper does not list give null, and collectDependencies returns the
 * mappers of other packages.
 */
package com.mivavik.documenttagging;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.documenttagging.databinding.EquipmentListItemBindingImpl;
import com.mivavik.documenttagging.databinding.FragmentCreateTagBindingImpl;
import com.mivavik.documenttagging.databinding.FragmentListEquipmentBindingImpl;
import com.mivavik.documenttagging.databinding.FragmentListTagIconBindingImpl;
import com.mivavik.documenttagging.databinding.FragmentTagCommentsBindingImpl;
import com.mivavik.documenttagging.databinding.FragmentViewerListBindingImpl;
import com.mivavik.documenttagging.databinding.PinKeyValuePairBindingImpl;
import com.mivavik.documenttagging.databinding.TagCommentListItemBindingImpl;
import com.mivavik.documenttagging.databinding.TagIconCountItemBindingImpl;
import com.mivavik.documenttagging.databinding.TagIconListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_EQUIPMENTLISTITEM = 1;

  private static final int LAYOUT_FRAGMENTCREATETAG = 2;

  private static final int LAYOUT_FRAGMENTLISTEQUIPMENT = 3;

  private static final int LAYOUT_FRAGMENTLISTTAGICON = 4;

  private static final int LAYOUT_FRAGMENTTAGCOMMENTS = 5;

  private static final int LAYOUT_FRAGMENTVIEWERLIST = 6;

  private static final int LAYOUT_PINKEYVALUEPAIR = 7;

  private static final int LAYOUT_TAGCOMMENTLISTITEM = 8;

  private static final int LAYOUT_TAGICONCOUNTITEM = 9;

  private static final int LAYOUT_TAGICONLISTITEM = 10;

  /**
   * Maps each R.layout id to its local constant and is sized for the ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // A layout needs a line here, a constant above, a case in getDataBinder and a tag in
    // InnerLayoutIdLookup; without the line here getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_list_item, LAYOUT_EQUIPMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_tag, LAYOUT_FRAGMENTCREATETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_equipment, LAYOUT_FRAGMENTLISTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_tag_icon, LAYOUT_FRAGMENTLISTTAGICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_comments, LAYOUT_FRAGMENTTAGCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewer_list, LAYOUT_FRAGMENTVIEWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_key_value_pair, LAYOUT_PINKEYVALUEPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_comment_list_item, LAYOUT_TAGCOMMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_icon_count_item, LAYOUT_TAGICONCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_icon_list_item, LAYOUT_TAGICONLISTITEM);
  }

  /**
   * Single-root lookup: for example, R.layout.fragment_create_tag maps to 2, the view's tag must
   * equal "layout/fragment_create_tag_0", and a new FragmentCreateTagBindingImpl is built on that
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A lookup result of 0 means the id was never put in the table, so control skips to the null
    // return.
    if(localizedLayoutId > 0) {
      // A known layout whose root carries no tag cannot be checked, so it fails with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EQUIPMENTLISTITEM: {
          // Only the exact tag string passes; any other tag, including one from a different
          // layout, throws IllegalArgumentException that reports the received value.
          if ("layout/equipment_list_item_0".equals(tag)) {
            return new EquipmentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETAG: {
          if ("layout/fragment_create_tag_0".equals(tag)) {
            return new FragmentCreateTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTEQUIPMENT: {
          if ("layout/fragment_list_equipment_0".equals(tag)) {
            return new FragmentListEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTTAGICON: {
          if ("layout/fragment_list_tag_icon_0".equals(tag)) {
            return new FragmentListTagIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_tag_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGCOMMENTS: {
          if ("layout/fragment_tag_comments_0".equals(tag)) {
            return new FragmentTagCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWERLIST: {
          if ("layout/fragment_viewer_list_0".equals(tag)) {
            return new FragmentViewerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PINKEYVALUEPAIR: {
          if ("layout/pin_key_value_pair_0".equals(tag)) {
            return new PinKeyValuePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_key_value_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGCOMMENTLISTITEM: {
          if ("layout/tag_comment_list_item_0".equals(tag)) {
            return new TagCommentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_comment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGICONCOUNTITEM: {
          if ("layout/tag_icon_count_item_0".equals(tag)) {
            return new TagIconCountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_icon_count_item is invalid. Received: " + tag);
        }
        // Local ids 1 to 10 each have a case that either returns or throws, so a known layout
        // never reaches the null return below.
        case  LAYOUT_TAGICONLISTITEM: {
          if ("layout/tag_icon_list_item_0".equals(tag)) {
            return new TagIconListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_icon_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root overload: a null or empty array gives null at once, and only the tag of views[0] is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still yields null; a
      // missing tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. A null tag and an unlisted tag both give 0;
   * for example, "layout/pin_key_value_pair_0" gives R.layout.pin_key_value_pair.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get yields null for a missing key, so the value is checked before unboxing to avoid
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for an id. For example, 62 gives "width", matching BR.width, and an
   * id outside 0 to 124 gives null because no default is passed to SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 fits the eight mappers added below, which are returned in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivavik.camera.DataBinderMapperImpl());
    result.add(new com.mivavik.equipmentmanagement.DataBinderMapperImpl());
    result.add(new com.mivavik.pdfreports.DataBinderMapperImpl());
    result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitewidgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * The name table sits in a nested class, so Java fills it only when convertBrIdToString first
   * touches sKeys. It holds 125 names, more than the 22 constants declared in BR, and each BR
   * constant has the same number here.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 126 leaves room for all 125 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(126);

    static {
      // Keys are put in ascending order, so each new key lands at the end of the sorted key array.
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
      // 67 and 62 above are BR.photosListener and BR.width, and the other BR ids below 100 also
      // appear under their own names.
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
      // Ids 102 to 108 match the tagging constants in BR: tagIconCount, tagIcon,
      // associatedEquipmentName, queryTextListener, comment, tagListener and recentAdapter.
      // Renumbering one side without the other makes convertBrIdToString return the wrong name.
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
      // 124 is the highest key, so any larger id falls outside the table.
      sKeys.put(124, "equipmentModel");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string. It is filled on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Each tag string here equals the one tested in the matching getDataBinder case, so a tag
      // resolved here is also accepted there.
      sKeys.put("layout/equipment_list_item_0", com.mivavik.documenttagging.R.layout.equipment_list_item);
      sKeys.put("layout/fragment_create_tag_0", com.mivavik.documenttagging.R.layout.fragment_create_tag);
      sKeys.put("layout/fragment_list_equipment_0", com.mivavik.documenttagging.R.layout.fragment_list_equipment);
      sKeys.put("layout/fragment_list_tag_icon_0", com.mivavik.documenttagging.R.layout.fragment_list_tag_icon);
      sKeys.put("layout/fragment_tag_comments_0", com.mivavik.documenttagging.R.layout.fragment_tag_comments);
      sKeys.put("layout/fragment_viewer_list_0", com.mivavik.documenttagging.R.layout.fragment_viewer_list);
      sKeys.put("layout/pin_key_value_pair_0", com.mivavik.documenttagging.R.layout.pin_key_value_pair);
      sKeys.put("layout/tag_comment_list_item_0", com.mivavik.documenttagging.R.layout.tag_comment_list_item);
      sKeys.put("layout/tag_icon_count_item_0", com.mivavik.documenttagging.R.layout.tag_icon_count_item);
      sKeys.put("layout/tag_icon_list_item_0", com.mivavik.documenttagging.R.layout.tag_icon_list_item);
    }
  }
}
