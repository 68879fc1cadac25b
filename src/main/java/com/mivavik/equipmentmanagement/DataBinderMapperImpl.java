/*
 * Maps layout resource ids and root-view tags to binding classes for the data binding library, for
 * twenty-five layouts of this module. A layout id is first turned into a small local number
 * through a sparse table, and that number picks a switch case. The case then checks the root
 * view's tag string to choose between the default and the sw600dp binding class, and builds it. A
 * reverse table turns a tag back into its layout id, and a third table turns numeric variable ids
 * into names. All three tables are static, filled once when their class loads, and only read
 * afterwards.
 */
package com.mivavik.equipmentmanagement;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.equipmentmanagement.databinding.BottomSheetAllequipmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.BottomSheetBindingImpl;
import com.mivavik.equipmentmanagement.databinding.DashboardTagFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemDataBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemDataPageBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemDataSearchBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemPageBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentItemSearchBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentManagementFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentManagementSelectionFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentmenuBottomSheetBindingImpl;
import com.mivavik.equipmentmanagement.databinding.EquipmentmenuBottomSheetBindingSw600dpImpl;
import com.mivavik.equipmentmanagement.databinding.PrintDialogBindingImpl;
import com.mivavik.equipmentmanagement.databinding.PrintDialogBindingSw600dpImpl;
import com.mivavik.equipmentmanagement.databinding.PrintDialogSettingsBindingImpl;
import com.mivavik.equipmentmanagement.databinding.ProgresslayoutEquipPrintBindingImpl;
import com.mivavik.equipmentmanagement.databinding.QrcodeAddBottomSheetBindingImpl;
import com.mivavik.equipmentmanagement.databinding.QrcodeAddBottomSheetBindingSw600dpImpl;
import com.mivavik.equipmentmanagement.databinding.QrcodeScannerBindingImpl;
import com.mivavik.equipmentmanagement.databinding.QrcodeViewBindingImpl;
import com.mivavik.equipmentmanagement.databinding.RecentlyViewedFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.SearchFragmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.SearchFragmentFilterBottomSheetBindingImpl;
import com.mivavik.equipmentmanagement.databinding.SearchFragmentFilterItemBindingImpl;
import com.mivavik.equipmentmanagement.databinding.WidgetRowEquipmentBindingImpl;
import com.mivavik.equipmentmanagement.databinding.WidgetRowLocationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers lookups only for this module's own layouts; collectDependencies supplies the mappers
 * that handle the rest. Each layout must be kept in step across four places: its LAYOUT_ constant,
 * its entry in INTERNAL_LAYOUT_ID_LOOKUP, its switch case in getDataBinder, and one tag entry per
 * variant in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 25 in alphabetical order of layout name, each used once.
   * Zero is never used, and must not be, because SparseIntArray.get returns 0 for a missing key.
   * That makes 0 the only way to say a layout is not one of this module's layouts.
   */
  private static final int LAYOUT_BOTTOMSHEET = 1;

  private static final int LAYOUT_BOTTOMSHEETALLEQUIPMENT = 2;

  private static final int LAYOUT_DASHBOARDTAGFRAGMENT = 3;

  private static final int LAYOUT_EQUIPMENTFRAGMENT = 4;

  private static final int LAYOUT_EQUIPMENTITEM = 5;

  private static final int LAYOUT_EQUIPMENTITEMDATA = 6;

  private static final int LAYOUT_EQUIPMENTITEMDATAPAGE = 7;

  private static final int LAYOUT_EQUIPMENTITEMDATASEARCH = 8;

  private static final int LAYOUT_EQUIPMENTITEMPAGE = 9;

  private static final int LAYOUT_EQUIPMENTITEMSEARCH = 10;

  private static final int LAYOUT_EQUIPMENTMANAGEMENTFRAGMENT = 11;

  private static final int LAYOUT_EQUIPMENTMANAGEMENTSELECTIONFRAGMENT = 12;

  /**
   * This is one of three layouts, along with print_dialog and qrcode_add_bottom_sheet, that has a
   * second variant for screens at least 600dp wide. The variant shares this one number and is told
   * apart by its tag inside the switch case.
   */
  private static final int LAYOUT_EQUIPMENTMENUBOTTOMSHEET = 13;

  private static final int LAYOUT_PRINTDIALOG = 14;

  private static final int LAYOUT_PRINTDIALOGSETTINGS = 15;

  private static final int LAYOUT_PROGRESSLAYOUTEQUIPPRINT = 16;

  private static final int LAYOUT_QRCODEADDBOTTOMSHEET = 17;

  private static final int LAYOUT_QRCODESCANNER = 18;

  private static final int LAYOUT_QRCODEVIEW = 19;

  private static final int LAYOUT_RECENTLYVIEWEDFRAGMENT = 20;

  private static final int LAYOUT_SEARCHFRAGMENT = 21;

  private static final int LAYOUT_SEARCHFRAGMENTFILTERBOTTOMSHEET = 22;

  private static final int LAYOUT_SEARCHFRAGMENTFILTERITEM = 23;

  private static final int LAYOUT_WIDGETROWEQUIPMENT = 24;

  private static final int LAYOUT_WIDGETROWLOCATION = 25;

  /**
   * Turns an R.layout id, which is a large resource integer, into the 1-to-25 number the switch
   * uses. The capacity of 25 equals the number of entries put below. Keys are resource ids, so the
   * table holds one entry per layout and cannot separate a layout's variants; that split happens
   * later, by tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs an R.layout id with its LAYOUT_ constant. A layout left out here gets null
    // from getDataBinder even if it has a switch case, because its lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_allequipment, LAYOUT_BOTTOMSHEETALLEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_tag_fragment, LAYOUT_DASHBOARDTAGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_fragment, LAYOUT_EQUIPMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item, LAYOUT_EQUIPMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item_data, LAYOUT_EQUIPMENTITEMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item_data_page, LAYOUT_EQUIPMENTITEMDATAPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item_data_search, LAYOUT_EQUIPMENTITEMDATASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item_page, LAYOUT_EQUIPMENTITEMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_item_search, LAYOUT_EQUIPMENTITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_management_fragment, LAYOUT_EQUIPMENTMANAGEMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_management_selection_fragment, LAYOUT_EQUIPMENTMANAGEMENTSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipmentmenu_bottom_sheet, LAYOUT_EQUIPMENTMENUBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_dialog, LAYOUT_PRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_dialog_settings, LAYOUT_PRINTDIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progresslayout_equip_print, LAYOUT_PROGRESSLAYOUTEQUIPPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_add_bottom_sheet, LAYOUT_QRCODEADDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_scanner, LAYOUT_QRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_view, LAYOUT_QRCODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recently_viewed_fragment, LAYOUT_RECENTLYVIEWEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment_filter_bottom_sheet, LAYOUT_SEARCHFRAGMENTFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment_filter_item, LAYOUT_SEARCHFRAGMENTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_row_equipment, LAYOUT_WIDGETROWEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_row_location, LAYOUT_WIDGETROWLOCATION);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The layout id decides the case
   * and the root view's tag decides the binding class, so the two must agree; a known layout
   * carrying another layout's tag throws instead of returning null. Example: R.layout.print_dialog
   * gives 14, and a tag of "layout-sw600dp/print_dialog_0" fails the first check and matches the
   * second, giving PrintDialogBindingSw600dpImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back from SparseIntArray.get as 0 rather than raising an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is at least 1, so this test is the same as asking whether the layout is
    // present in the table.
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so this method puts no tag requirement on
      // views from other layouts.
      final Object tag = view.getTag();
      // A known layout with no tag at all fails with RuntimeException rather than falling through
      // to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 25 has a case, and each case either returns or throws. After a
      // nonzero lookup, control therefore never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEET: {
          // equals is called on the literal, so a null tag cannot cause an exception here. A tag
          // of any type other than String never matches and leads to the throw below.
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows which layout file actually
          // produced the view.
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETALLEQUIPMENT: {
          if ("layout/bottom_sheet_allequipment_0".equals(tag)) {
            return new BottomSheetAllequipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_allequipment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTAGFRAGMENT: {
          if ("layout/dashboard_tag_fragment_0".equals(tag)) {
            return new DashboardTagFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_tag_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTFRAGMENT: {
          if ("layout/equipment_fragment_0".equals(tag)) {
            return new EquipmentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEM: {
          if ("layout/equipment_item_0".equals(tag)) {
            return new EquipmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMDATA: {
          if ("layout/equipment_item_data_0".equals(tag)) {
            return new EquipmentItemDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_data is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMDATAPAGE: {
          if ("layout/equipment_item_data_page_0".equals(tag)) {
            return new EquipmentItemDataPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_data_page is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMDATASEARCH: {
          if ("layout/equipment_item_data_search_0".equals(tag)) {
            return new EquipmentItemDataSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_data_search is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMPAGE: {
          if ("layout/equipment_item_page_0".equals(tag)) {
            return new EquipmentItemPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_page is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTITEMSEARCH: {
          if ("layout/equipment_item_search_0".equals(tag)) {
            return new EquipmentItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTMANAGEMENTFRAGMENT: {
          if ("layout/equipment_management_fragment_0".equals(tag)) {
            return new EquipmentManagementFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_management_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTMANAGEMENTSELECTIONFRAGMENT: {
          if ("layout/equipment_management_selection_fragment_0".equals(tag)) {
            return new EquipmentManagementSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_management_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EQUIPMENTMENUBOTTOMSHEET: {
          if ("layout/equipmentmenu_bottom_sheet_0".equals(tag)) {
            return new EquipmentmenuBottomSheetBindingImpl(component, view);
          }
          // Tags carry the resource folder, so the default and sw600dp copies of one layout yield
          // different binding classes. The two checks can run in either order because the strings
          // are distinct.
          if ("layout-sw600dp/equipmentmenu_bottom_sheet_0".equals(tag)) {
            return new EquipmentmenuBottomSheetBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipmentmenu_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTDIALOG: {
          if ("layout/print_dialog_0".equals(tag)) {
            return new PrintDialogBindingImpl(component, view);
          }
          if ("layout-sw600dp/print_dialog_0".equals(tag)) {
            return new PrintDialogBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTDIALOGSETTINGS: {
          if ("layout/print_dialog_settings_0".equals(tag)) {
            return new PrintDialogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLAYOUTEQUIPPRINT: {
          if ("layout/progresslayout_equip_print_0".equals(tag)) {
            return new ProgresslayoutEquipPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progresslayout_equip_print is invalid. Received: " + tag);
        }
        case  LAYOUT_QRCODEADDBOTTOMSHEET: {
          // Here the sw600dp tag is tested first. The two tags can never both match, so the order
          // does not change which binding is returned.
          if ("layout-sw600dp/qrcode_add_bottom_sheet_0".equals(tag)) {
            return new QrcodeAddBottomSheetBindingSw600dpImpl(component, view);
          }
          if ("layout/qrcode_add_bottom_sheet_0".equals(tag)) {
            return new QrcodeAddBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qrcode_add_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_QRCODESCANNER: {
          if ("layout/qrcode_scanner_0".equals(tag)) {
            return new QrcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qrcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_QRCODEVIEW: {
          if ("layout/qrcode_view_0".equals(tag)) {
            return new QrcodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qrcode_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLYVIEWEDFRAGMENT: {
          if ("layout/recently_viewed_fragment_0".equals(tag)) {
            return new RecentlyViewedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recently_viewed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENT: {
          if ("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENTFILTERBOTTOMSHEET: {
          if ("layout/search_fragment_filter_bottom_sheet_0".equals(tag)) {
            return new SearchFragmentFilterBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENTFILTERITEM: {
          if ("layout/search_fragment_filter_item_0".equals(tag)) {
            return new SearchFragmentFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETROWEQUIPMENT: {
          if ("layout/widget_row_equipment_0".equals(tag)) {
            return new WidgetRowEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_row_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETROWLOCATION: {
          if ("layout/widget_row_location_0".equals(tag)) {
            return new WidgetRowLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_row_location is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, so null here means this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. None of this module's layouts has a case here,
   * so the method returns null in every call that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload; a result of 0 skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag still
      // throws, as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag checks in getDataBinder, turning a root-view tag back into its R.layout id.
   * Both variant tags of a layout give the same id; for example, "layout/print_dialog_0" and
   * "layout-sw600dp/print_dialog_0" each give R.layout.print_dialog.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, and an unknown tag also ends at 0 below, so 0 is the only "no
    // layout" result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes only a non-null value; unboxing a missing entry directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a numeric variable id. It returns null when the id is not in the table,
   * such as the gap ids 102 to 104 and 106 to 108.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The nested holder class loads, and fills its table, on the first call that reaches it rather
    // than when this mapper is created.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules this module depends on, so layouts and variable
   * ids that are not in the tables here can be resolved by them. Each call builds a new list with
   * new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first entry is the binding library's own base-adapters mapper; the other six are mappers
    // from other packages of the application.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivavik.camera.DataBinderMapperImpl());
    result.add(new com.mivavik.pdfreports.DataBinderMapperImpl());
    result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitewidgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names, indexed by id. Ids run from 0 to 124, with gaps for names this
   * module does not use; each name has one id. The ids must agree with the variable ids used by the binding classes that share
   * them.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 120 covers the 119 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(120);

    static {
      // Id 0 is the name the binding library reserves for a change notice that covers all
      // properties.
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
      sKeys.put(105, "queryTextListener");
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
      // "viewmodel" at 120 and "viewModel" at 2 are separate names because names are
      // case-sensitive. The same holds for "callback" at 123 and "callBack" at 113.
      sKeys.put(120, "viewmodel");
      sKeys.put(121, "isFromDocumentTag");
      sKeys.put(122, "draggableBottomSheetListener");
      sKeys.put(123, "callback");
      sKeys.put(124, "equipmentModel");
    }
  }

  /**
   * Holds the reverse map from root-view tag to R.layout id, used by getLayoutId. It has 28
   * entries: one each for 22 layouts and two each for the 3 layouts that have an sw600dp variant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Tags have the form folder/name_0 and must match the literals in getDataBinder exactly. If
      // they differ, getLayoutId could recognize a tag that getDataBinder then rejects.
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/bottom_sheet_allequipment_0", R.layout.bottom_sheet_allequipment);
      sKeys.put("layout/dashboard_tag_fragment_0", R.layout.dashboard_tag_fragment);
      sKeys.put("layout/equipment_fragment_0", R.layout.equipment_fragment);
      sKeys.put("layout/equipment_item_0", R.layout.equipment_item);
      sKeys.put("layout/equipment_item_data_0", R.layout.equipment_item_data);
      sKeys.put("layout/equipment_item_data_page_0", R.layout.equipment_item_data_page);
      sKeys.put("layout/equipment_item_data_search_0", R.layout.equipment_item_data_search);
      sKeys.put("layout/equipment_item_page_0", R.layout.equipment_item_page);
      sKeys.put("layout/equipment_item_search_0", R.layout.equipment_item_search);
      sKeys.put("layout/equipment_management_fragment_0", R.layout.equipment_management_fragment);
      sKeys.put("layout/equipment_management_selection_fragment_0", R.layout.equipment_management_selection_fragment);
      sKeys.put("layout/equipmentmenu_bottom_sheet_0", R.layout.equipmentmenu_bottom_sheet);
      // Two tags map to the same layout id here, so the map is many-to-one and cannot be inverted
      // by value.
      sKeys.put("layout-sw600dp/equipmentmenu_bottom_sheet_0", R.layout.equipmentmenu_bottom_sheet);
      sKeys.put("layout/print_dialog_0", R.layout.print_dialog);
      sKeys.put("layout-sw600dp/print_dialog_0", R.layout.print_dialog);
      sKeys.put("layout/print_dialog_settings_0", R.layout.print_dialog_settings);
      sKeys.put("layout/progresslayout_equip_print_0", R.layout.progresslayout_equip_print);
      // The sw600dp tag is listed before the default one for this layout. Keys are distinct, so
      // the order of the puts has no effect on lookups.
      sKeys.put("layout-sw600dp/qrcode_add_bottom_sheet_0", R.layout.qrcode_add_bottom_sheet);
      sKeys.put("layout/qrcode_add_bottom_sheet_0", R.layout.qrcode_add_bottom_sheet);
      sKeys.put("layout/qrcode_scanner_0", R.layout.qrcode_scanner);
      sKeys.put("layout/qrcode_view_0", R.layout.qrcode_view);
      sKeys.put("layout/recently_viewed_fragment_0", R.layout.recently_viewed_fragment);
      sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
      sKeys.put("layout/search_fragment_filter_bottom_sheet_0", R.layout.search_fragment_filter_bottom_sheet);
      sKeys.put("layout/search_fragment_filter_item_0", R.layout.search_fragment_filter_item);
      sKeys.put("layout/widget_row_equipment_0", R.layout.widget_row_equipment);
      sKeys.put("layout/widget_row_location_0", R.layout.widget_row_location);
    }
  }
}
