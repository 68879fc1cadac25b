/*
 * Resolves data-binding requests for this module's layouts, turning a layout resource id plus its
 * inflated root view into the matching ViewDataBinding, and a view tag back into a layout id. A
 * layout id first becomes a small case number through INTERNAL_LAYOUT_ID_LOOKUP. The single-view
 * getDataBinder then switches on that number and picks a binding class by comparing the root
 * view's tag string. InnerLayoutIdLookup maps tags back to layout ids, and InnerBrLookup maps
 * binding-variable ids to their names. The tables and the switch are separate static data that
 * must be kept in step by hand.
 */
package com.mivavik.skysitewidgets;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.skysitewidgets.databinding.EquipmentDataBindingImpl;
import com.mivavik.skysitewidgets.databinding.EquipmentLocationBindingImpl;
import com.mivavik.skysitewidgets.databinding.FragmentNavigationDrawerBindingImpl;
import com.mivavik.skysitewidgets.databinding.KeyValuePairBindingImpl;
import com.mivavik.skysitewidgets.databinding.KeyValuePairPageBindingImpl;
import com.mivavik.skysitewidgets.databinding.KeyValueViewBindingImpl;
import com.mivavik.skysitewidgets.databinding.KeyValueViewDateBindingImpl;
import com.mivavik.skysitewidgets.databinding.LinkedFileAddBottomSheetBindingImpl;
import com.mivavik.skysitewidgets.databinding.LinkedFileAddBottomSheetBindingSw600dpImpl;
import com.mivavik.skysitewidgets.databinding.LinkedFileItemBottomSheetBindingImpl;
import com.mivavik.skysitewidgets.databinding.LinkedFilesBindingImpl;
import com.mivavik.skysitewidgets.databinding.LinkedFilesItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.LinkedfilesDetailsFragmentBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintainceDeatilsInspectionReportBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintainceInspectionReportBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintenanceFragmentPendingHistoryBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintenanceHistoryItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintenanceItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintenancePendingItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.MaintenanceTemplateItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.NavDrawerHeaderBindingImpl;
import com.mivavik.skysitewidgets.databinding.NavDrawerRowBindingImpl;
import com.mivavik.skysitewidgets.databinding.PartDataBindingImpl;
import com.mivavik.skysitewidgets.databinding.PartDataBindingLandImpl;
import com.mivavik.skysitewidgets.databinding.PartsBindingImpl;
import com.mivavik.skysitewidgets.databinding.PartsItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.PhotoItemBottomSheetBindingImpl;
import com.mivavik.skysitewidgets.databinding.PhotosBindingImpl;
import com.mivavik.skysitewidgets.databinding.PhotosItemAddBindingImpl;
import com.mivavik.skysitewidgets.databinding.PhotosItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.PhotovideoDetailsFragmentBindingImpl;
import com.mivavik.skysitewidgets.databinding.ScheduleLayoutBindingImpl;
import com.mivavik.skysitewidgets.databinding.SkysiteTagsBindingImpl;
import com.mivavik.skysitewidgets.databinding.TextWidgetBindingImpl;
import com.mivavik.skysitewidgets.databinding.UsefulLinkAddBindingImpl;
import com.mivavik.skysitewidgets.databinding.UsefulLinkAddBindingSw600dpImpl;
import com.mivavik.skysitewidgets.databinding.UsefulLinkItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.UsefulLinksBindingImpl;
import com.mivavik.skysitewidgets.databinding.ViewPartItemBindingImpl;
import com.mivavik.skysitewidgets.databinding.ViewPartItemMultilineBindingImpl;
import com.mivavik.skysitewidgets.databinding.WidgetRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method answers only for the layouts and ids in its own tables. Ids it does not list give
 * null or 0 instead of an exception, and collectDependencies returns the mappers of five other
 * modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to the case number used by the switch in getDataBinder. SparseIntArray.get
   * returns 0 for a missing key, so case numbers start at 1 and 0 means "not one of these
   * layouts". The initial capacity of 38 equals the number of entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // The static block runs once, when the class is initialized. Each value must equal a case
    // label in getDataBinder: R.layout.part_data maps to 22 and is handled by case 22. Adding a
    // layout takes three edits: an entry here, a case in the switch, and its tag or tags in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_data, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equipment_location, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_drawer, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_value_pair, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_value_pair_page, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_value_view, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_value_view_date, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_file_add_bottom_sheet, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_file_item_bottom_sheet, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_files, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_files_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linkedfiles_details_fragment, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintaince_deatils_inspection_report, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintaince_inspection_report, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_fragment_pending_history, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_history_item, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_pending_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_template_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_header, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_row, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_data, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parts, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parts_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_item_bottom_sheet, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photos, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photos_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photos_item_add, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photovideo_details_fragment, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_layout, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skysite_tags, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_widget, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useful_link_add, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useful_link_item, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.useful_links, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_part_item, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_part_item_multiline, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_row, 38);
  }

  /**
   * Builds the binding for one inflated root view. The layout id only selects which case to enter;
   * inside the case, the view's tag decides which binding class is constructed, or whether the
   * call fails.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Traced example: R.layout.widget_row gives 38 and reaches case 38. A layout id that is not in
    // the table gives 0, so the whole block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing this method uses to tell apart layout variants that share one
      // resource id, such as the default and sw600dp versions of useful_link_add.
      final Object tag = view.getTag();
      // For a listed layout, a missing tag is an error rather than a miss. The method throws here
      // instead of returning null, so a caller never gets a null binding for a layout this mapper
      // owns.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with String.equals against fixed strings. A tag that is not a
      // String, or has a different folder or suffix, matches nothing and ends in that case's
      // IllegalArgumentException, whose message includes the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/equipment_data_0".equals(tag)) {
            return new EquipmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_data is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/equipment_location_0".equals(tag)) {
            return new EquipmentLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equipment_location is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_navigation_drawer_0".equals(tag)) {
            return new FragmentNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/key_value_pair_0".equals(tag)) {
            return new KeyValuePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_value_pair is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/key_value_pair_page_0".equals(tag)) {
            return new KeyValuePairPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_value_pair_page is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/key_value_view_0".equals(tag)) {
            return new KeyValueViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_value_view is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/key_value_view_date_0".equals(tag)) {
            return new KeyValueViewDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_value_view_date is invalid. Received: " + tag);
        }
        // Two layout folders share the linked_file_add_bottom_sheet id. The default tag builds
        // LinkedFileAddBottomSheetBindingImpl, the sw600dp tag builds
        // LinkedFileAddBottomSheetBindingSw600dpImpl, and any other tag throws.
        case  8: {
          if ("layout/linked_file_add_bottom_sheet_0".equals(tag)) {
            return new LinkedFileAddBottomSheetBindingImpl(component, view);
          }
          if ("layout-sw600dp/linked_file_add_bottom_sheet_0".equals(tag)) {
            return new LinkedFileAddBottomSheetBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_file_add_bottom_sheet is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/linked_file_item_bottom_sheet_0".equals(tag)) {
            return new LinkedFileItemBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_file_item_bottom_sheet is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/linked_files_0".equals(tag)) {
            return new LinkedFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_files is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/linked_files_item_0".equals(tag)) {
            return new LinkedFilesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_files_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/linkedfiles_details_fragment_0".equals(tag)) {
            return new LinkedfilesDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linkedfiles_details_fragment is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/maintaince_deatils_inspection_report_0".equals(tag)) {
            return new MaintainceDeatilsInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintaince_deatils_inspection_report is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/maintaince_inspection_report_0".equals(tag)) {
            return new MaintainceInspectionReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintaince_inspection_report is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/maintenance_fragment_pending_history_0".equals(tag)) {
            return new MaintenanceFragmentPendingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintenance_fragment_pending_history is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/maintenance_history_item_0".equals(tag)) {
            return new MaintenanceHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintenance_history_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/maintenance_item_0".equals(tag)) {
            return new MaintenanceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintenance_item is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/maintenance_pending_item_0".equals(tag)) {
            return new MaintenancePendingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintenance_pending_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/maintenance_template_item_0".equals(tag)) {
            return new MaintenanceTemplateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maintenance_template_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/nav_drawer_header_0".equals(tag)) {
            return new NavDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_header is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/nav_drawer_row_0".equals(tag)) {
            return new NavDrawerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_row is invalid. Received: " + tag);
        }
        // Here the variant is a landscape folder. "layout/part_data_0" builds PartDataBindingImpl,
        // "layout-land/part_data_0" builds PartDataBindingLandImpl, and anything else throws.
        case  22: {
          if ("layout/part_data_0".equals(tag)) {
            return new PartDataBindingImpl(component, view);
          }
          if ("layout-land/part_data_0".equals(tag)) {
            return new PartDataBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_data is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/parts_0".equals(tag)) {
            return new PartsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parts is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/parts_item_0".equals(tag)) {
            return new PartsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parts_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/photo_item_bottom_sheet_0".equals(tag)) {
            return new PhotoItemBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_item_bottom_sheet is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/photos_0".equals(tag)) {
            return new PhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photos is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/photos_item_0".equals(tag)) {
            return new PhotosItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photos_item is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/photos_item_add_0".equals(tag)) {
            return new PhotosItemAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photos_item_add is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/photovideo_details_fragment_0".equals(tag)) {
            return new PhotovideoDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photovideo_details_fragment is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/schedule_layout_0".equals(tag)) {
            return new ScheduleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_layout is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/skysite_tags_0".equals(tag)) {
            return new SkysiteTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skysite_tags is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/text_widget_0".equals(tag)) {
            return new TextWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_widget is invalid. Received: " + tag);
        }
        // This case tests the sw600dp tag before the default one, unlike case 8. Because equals
        // needs an exact match and the two strings differ, the order of the tests does not change
        // which class is returned.
        case  33: {
          if ("layout-sw600dp/useful_link_add_0".equals(tag)) {
            return new UsefulLinkAddBindingSw600dpImpl(component, view);
          }
          if ("layout/useful_link_add_0".equals(tag)) {
            return new UsefulLinkAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for useful_link_add is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/useful_link_item_0".equals(tag)) {
            return new UsefulLinkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for useful_link_item is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/useful_links_0".equals(tag)) {
            return new UsefulLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for useful_links is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/view_part_item_0".equals(tag)) {
            return new ViewPartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_part_item is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_part_item_multiline_0".equals(tag)) {
            return new ViewPartItemMultilineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_part_item_multiline is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/widget_row_0".equals(tag)) {
            return new WidgetRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_row is invalid. Received: " + tag);
        }
      }
    }
    // Every case from 1 to 38 either returns or throws, and the lookup table holds only those
    // values. So with the current tables this line is reached only for layout ids the table does
    // not list.
    return null;
  }

  /**
   * Array form, for layouts whose root is made of several views. In every path it returns null.
   * Its only other effect is that a listed layout whose first view has no tag throws, matching the
   * single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the later read of views[0] cannot
    // go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for a listed layout whose first view is tagged, because no case in this method
    // constructs a binding.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, with 0 meaning unknown. For example,
   * "layout-sw600dp/useful_link_add_0" and "layout/useful_link_add_0" both return
   * R.layout.useful_link_add. That id leads to case 33 of getDataBinder, where the same tag
   * chooses the class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once and never reaches the map.
    if (tag == null) {
      return 0;
    }
    // The first call initializes InnerLayoutIdLookup and fills its map. The null check on the
    // boxed result comes before unboxing, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id: 2 gives "viewModel" and 0 gives "_all". Ids
   * outside 0 to 45 give null, because SparseArray.get returns null for a missing key. The first
   * call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new mapper per dependency. The list keeps the
   * order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the androidx data-binding base adapters mapper. The other four are the
    // mappers of other modules of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivavik.camera.DataBinderMapperImpl());
    result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
    result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the table below is built only when convertBrIdToString first reads sKeys;
   * the JVM initializes a nested class on first use of its static field. The capacity of 47 is
   * only a starting size.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Keys run without gaps from 0 to 45. Each key is the number convertBrIdToString receives,
      // and each value is the name it returns.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoVideo");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "type");
      sKeys.put(4, "date");
      sKeys.put(5, "photoViewModel");
      sKeys.put(6, "ontabchange");
      sKeys.put(7, "photosListener");
      sKeys.put(8, "viewPartItemModel");
      sKeys.put(9, "displayReportDateString");
      sKeys.put(10, "reportName");
      sKeys.put(11, "onAdditionalActionClicked");
      sKeys.put(12, "part");
      sKeys.put(13, "typeName");
      sKeys.put(14, "listener");
      sKeys.put(15, "equipmentFragmentRecentlyViewedDismissCallback");
      sKeys.put(16, "viewPagerAdapter");
      sKeys.put(17, "headertext");
      sKeys.put(18, "listenerBottomSheet");
      sKeys.put(19, "row");
      sKeys.put(20, "value");
      sKeys.put(21, "key");
      sKeys.put(22, "photoVideoBottomSheet");
      sKeys.put(23, "item");
      sKeys.put(24, "controller");
      sKeys.put(25, "adapter");
      sKeys.put(26, "viewModelBottomSheet");
      sKeys.put(27, "length");
      sKeys.put(28, "photosAdapter");
      sKeys.put(29, "onClickListener");
      sKeys.put(30, "usefulLink");
      sKeys.put(31, "linkedFile");
      sKeys.put(32, "v");
      sKeys.put(33, "isEdit");
      sKeys.put(34, "onDateChangeListener");
      sKeys.put(35, "hint");
      sKeys.put(36, "name");
      sKeys.put(37, "dateItemListener");
      sKeys.put(38, "linkedFilesObj");
      sKeys.put(39, "searchListener");
      sKeys.put(40, "swipeListener");
      sKeys.put(41, "asset");
      sKeys.put(42, "config");
      sKeys.put(43, "setMinDate");
      sKeys.put(44, "swipedeleteListener");
      sKeys.put(45, "status");
    }
  }

  /**
   * A holder for the tag-to-layout-id map, built on first use by getLayoutId. It holds 41 tags but
   * only 38 distinct layout ids: three layouts also have a variant folder tag. Its initial
   * capacity is a sizing hint, and the map grows as needed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each tag has the form folder/layoutname_0. Every key must be spelled exactly like the
      // string tested in the matching getDataBinder case, or a view that resolves here would throw
      // there.
      sKeys.put("layout/equipment_data_0", R.layout.equipment_data);
      sKeys.put("layout/equipment_location_0", R.layout.equipment_location);
      sKeys.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
      sKeys.put("layout/key_value_pair_0", R.layout.key_value_pair);
      sKeys.put("layout/key_value_pair_page_0", R.layout.key_value_pair_page);
      sKeys.put("layout/key_value_view_0", R.layout.key_value_view);
      sKeys.put("layout/key_value_view_date_0", R.layout.key_value_view_date);
      sKeys.put("layout/linked_file_add_bottom_sheet_0", R.layout.linked_file_add_bottom_sheet);
      // The sw600dp tag maps to the same id as the default tag on the line above. getLayoutId
      // cannot tell the two apart; only the tag test in getDataBinder case 8 does.
      sKeys.put("layout-sw600dp/linked_file_add_bottom_sheet_0", R.layout.linked_file_add_bottom_sheet);
      sKeys.put("layout/linked_file_item_bottom_sheet_0", R.layout.linked_file_item_bottom_sheet);
      sKeys.put("layout/linked_files_0", R.layout.linked_files);
      sKeys.put("layout/linked_files_item_0", R.layout.linked_files_item);
      sKeys.put("layout/linkedfiles_details_fragment_0", R.layout.linkedfiles_details_fragment);
      sKeys.put("layout/maintaince_deatils_inspection_report_0", R.layout.maintaince_deatils_inspection_report);
      sKeys.put("layout/maintaince_inspection_report_0", R.layout.maintaince_inspection_report);
      sKeys.put("layout/maintenance_fragment_pending_history_0", R.layout.maintenance_fragment_pending_history);
      sKeys.put("layout/maintenance_history_item_0", R.layout.maintenance_history_item);
      sKeys.put("layout/maintenance_item_0", R.layout.maintenance_item);
      sKeys.put("layout/maintenance_pending_item_0", R.layout.maintenance_pending_item);
      sKeys.put("layout/maintenance_template_item_0", R.layout.maintenance_template_item);
      sKeys.put("layout/nav_drawer_header_0", R.layout.nav_drawer_header);
      sKeys.put("layout/nav_drawer_row_0", R.layout.nav_drawer_row);
      sKeys.put("layout/part_data_0", R.layout.part_data);
      // The landscape tag also resolves to R.layout.part_data, and getDataBinder case 22 then uses
      // the tag to pick PartDataBindingLandImpl.
      sKeys.put("layout-land/part_data_0", R.layout.part_data);
      sKeys.put("layout/parts_0", R.layout.parts);
      sKeys.put("layout/parts_item_0", R.layout.parts_item);
      sKeys.put("layout/photo_item_bottom_sheet_0", R.layout.photo_item_bottom_sheet);
      sKeys.put("layout/photos_0", R.layout.photos);
      sKeys.put("layout/photos_item_0", R.layout.photos_item);
      sKeys.put("layout/photos_item_add_0", R.layout.photos_item_add);
      sKeys.put("layout/photovideo_details_fragment_0", R.layout.photovideo_details_fragment);
      sKeys.put("layout/schedule_layout_0", R.layout.schedule_layout);
      sKeys.put("layout/skysite_tags_0", R.layout.skysite_tags);
      sKeys.put("layout/text_widget_0", R.layout.text_widget);
      // Both useful_link_add tags map to one id. Listing sw600dp first here has no effect, since
      // keys in a HashMap carry no order.
      sKeys.put("layout-sw600dp/useful_link_add_0", R.layout.useful_link_add);
      sKeys.put("layout/useful_link_add_0", R.layout.useful_link_add);
      sKeys.put("layout/useful_link_item_0", R.layout.useful_link_item);
      sKeys.put("layout/useful_links_0", R.layout.useful_links);
      sKeys.put("layout/view_part_item_0", R.layout.view_part_item);
      sKeys.put("layout/view_part_item_multiline_0", R.layout.view_part_item_multiline);
      sKeys.put("layout/widget_row_0", R.layout.widget_row);
    }
  }
}
