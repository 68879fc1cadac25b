/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for this
 * module's layouts. A binding request looks up the resource id in INTERNAL_LAYOUT_ID_LOOKUP to get
 * a small local number, switches on that number, and then picks a concrete binding class by
 * comparing the view's tag string exactly. The string-to-id and id-to-name directions use two
 * holder classes, InnerLayoutIdLookup and InnerBrLookup. Those tables are filled in static
 * initializers and only read afterwards. collectDependencies names the mappers of the other
 * modules, so that bindings defined outside this module can also be found.
 */
package com.mivavik.pdfreports;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBindingImpl;
import com.mivavik.pdfreports.databinding.BottomSheetTemplateBindingImpl;
import com.mivavik.pdfreports.databinding.FormFragmentLayoutBindingImpl;
import com.mivavik.pdfreports.databinding.FragmentLinkedPhotosBindingImpl;
import com.mivavik.pdfreports.databinding.FragmentLinkedPhotosBindingSw600dpImpl;
import com.mivavik.pdfreports.databinding.FragmentPendingApprovalReportBindingImpl;
import com.mivavik.pdfreports.databinding.FragmentReportLandingScreenBindingImpl;
import com.mivavik.pdfreports.databinding.FragmentTagBindingImpl;
import com.mivavik.pdfreports.databinding.LinkedFileBottomSheetBindingImpl;
import com.mivavik.pdfreports.databinding.PendingReportLayoutBindingImpl;
import com.mivavik.pdfreports.databinding.PhotoInfoFragmentBindingImpl;
import com.mivavik.pdfreports.databinding.PhotoInfoFragmentBindingSw600dpImpl;
import com.mivavik.pdfreports.databinding.PhotoOptionsBottomSheetBindingImpl;
import com.mivavik.pdfreports.databinding.ReportItemNewBindingImpl;
import com.mivavik.pdfreports.databinding.ReportItemNewBindingLandImpl;
import com.mivavik.pdfreports.databinding.ReportItemsBindingImpl;
import com.mivavik.pdfreports.databinding.ReportItemsBindingLandImpl;
import com.mivavik.pdfreports.databinding.ReportLinkedPhotoItemBindingImpl;
import com.mivavik.pdfreports.databinding.ReportListsFragmentBindingImpl;
import com.mivavik.pdfreports.databinding.ReportListsFragmentBindingSw600dpImpl;
import com.mivavik.pdfreports.databinding.ReportSelectBsBindingImpl;
import com.mivavik.pdfreports.databinding.SearchedTemplateListFragmentBindingImpl;
import com.mivavik.pdfreports.databinding.TagBottomSheetBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateApprovalLayoutBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateContactsBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateCreationFragmentLayoutBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateItemsBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateListFragmentBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateTagFragmentBindingImpl;
import com.mivavik.pdfreports.databinding.TemplateUserNotifyLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts; every lookup table is static, so all instances share the same
 * data and carry no per-instance state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers run from 1 to 25 with no gaps; none is 0, because SparseIntArray.get
     * returns 0 for an absent key and getDataBinder treats 0 as "not one of ours".
     */
    private static final int LAYOUT_ADVANCEREPORTSEARCHBSLAYOUT = 1;

    private static final int LAYOUT_BOTTOMSHEETTEMPLATE = 2;

    private static final int LAYOUT_FORMFRAGMENTLAYOUT = 3;

    private static final int LAYOUT_FRAGMENTLINKEDPHOTOS = 4;

    private static final int LAYOUT_FRAGMENTPENDINGAPPROVALREPORT = 5;

    private static final int LAYOUT_FRAGMENTREPORTLANDINGSCREEN = 6;

    private static final int LAYOUT_FRAGMENTTAG = 7;

    private static final int LAYOUT_LINKEDFILEBOTTOMSHEET = 8;

    private static final int LAYOUT_PENDINGREPORTLAYOUT = 9;

    private static final int LAYOUT_PHOTOINFOFRAGMENT = 10;

    private static final int LAYOUT_PHOTOOPTIONSBOTTOMSHEET = 11;

    private static final int LAYOUT_REPORTITEMNEW = 12;

    private static final int LAYOUT_REPORTITEMS = 13;

    private static final int LAYOUT_REPORTLINKEDPHOTOITEM = 14;

    private static final int LAYOUT_REPORTLISTSFRAGMENT = 15;

    private static final int LAYOUT_REPORTSELECTBS = 16;

    private static final int LAYOUT_SEARCHEDTEMPLATELISTFRAGMENT = 17;

    private static final int LAYOUT_TAGBOTTOMSHEET = 18;

    private static final int LAYOUT_TEMPLATEAPPROVALLAYOUT = 19;

    private static final int LAYOUT_TEMPLATECONTACTS = 20;

    private static final int LAYOUT_TEMPLATECREATIONFRAGMENTLAYOUT = 21;

    private static final int LAYOUT_TEMPLATEITEMS = 22;

    private static final int LAYOUT_TEMPLATELISTFRAGMENT = 23;

    private static final int LAYOUT_TEMPLATETAGFRAGMENT = 24;

    private static final int LAYOUT_TEMPLATEUSERNOTIFYLAYOUT = 25;

    /**
     * Sized for the 25 layouts put below, so filling it needs no growth; keys are R.layout
     * resource ids and values are the local numbers above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

    static {
        // Each R.layout id appears once here, even when the layout has several configuration
        // variants (sw600dp, land); the variant is told apart later by the view tag, not by this
        // table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advance_report_search_bs_layout, LAYOUT_ADVANCEREPORTSEARCHBSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_template, LAYOUT_BOTTOMSHEETTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_fragment_layout, LAYOUT_FORMFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linked_photos, LAYOUT_FRAGMENTLINKEDPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_approval_report, LAYOUT_FRAGMENTPENDINGAPPROVALREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_landing_screen, LAYOUT_FRAGMENTREPORTLANDINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag, LAYOUT_FRAGMENTTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_file_bottom_sheet, LAYOUT_LINKEDFILEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_report_layout, LAYOUT_PENDINGREPORTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_info_fragment, LAYOUT_PHOTOINFOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_options_bottom_sheet, LAYOUT_PHOTOOPTIONSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_item_new, LAYOUT_REPORTITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_items, LAYOUT_REPORTITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_linked_photo_item, LAYOUT_REPORTLINKEDPHOTOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_lists_fragment, LAYOUT_REPORTLISTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_select_bs, LAYOUT_REPORTSELECTBS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searched_template_list_fragment, LAYOUT_SEARCHEDTEMPLATELISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_bottom_sheet, LAYOUT_TAGBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_approval_layout, LAYOUT_TEMPLATEAPPROVALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_contacts, LAYOUT_TEMPLATECONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_creation_fragment_layout, LAYOUT_TEMPLATECREATIONFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_items, LAYOUT_TEMPLATEITEMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_list_fragment, LAYOUT_TEMPLATELISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_tag_fragment, LAYOUT_TEMPLATETAGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_user_notify_layout, LAYOUT_TEMPLATEUSERNOTIFYLAYOUT);
    }

    /**
     * Builds the binding for a single root view: resource id to local number, then the tag to the
     * concrete class. It returns null only when the layout id is not in this module's table; an id
     * it knows but a missing or unmatched tag raises an exception instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.report_items yields 13 (LAYOUT_REPORTITEMS), while any id not put
        // in the static block yields the SparseIntArray default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Skipping the tag check for unknown ids keeps this method from throwing on views that
        // belong to another module's mapper; those fall through to the null return.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is the only thing that identifies which configuration variant was inflated,
            // so a known layout whose root view has no tag cannot be bound and is rejected
            // outright.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every one of the 25 local numbers has a case, and every case either returns a
            // binding or throws, so for a known id control never leaves the switch normally.
            switch(localizedLayoutId) {
                case  LAYOUT_ADVANCEREPORTSEARCHBSLAYOUT: {
                    // Tags have the form "<resource folder>/<layout name>_0"; equals is called on
                    // the literal, so a tag object that is not a String simply fails to match
                    // instead of throwing.
                    if ("layout/advance_report_search_bs_layout_0".equals(tag)) {
                        return new AdvanceReportSearchBsLayoutBindingImpl(component, view);
                    }
                    // Reached when the resource id is known but the tag names another layout or
                    // folder, for instance a tag copied from a different view; the message
                    // includes the received tag to make the mismatch visible.
                    throw new IllegalArgumentException("The tag for advance_report_search_bs_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETTEMPLATE: {
                    if ("layout/bottom_sheet_template_0".equals(tag)) {
                        return new BottomSheetTemplateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_template is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMFRAGMENTLAYOUT: {
                    if ("layout/form_fragment_layout_0".equals(tag)) {
                        return new FormFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for form_fragment_layout is invalid. Received: " + tag);
                }
                // fragment_linked_photos has two variants, so the tag decides the class:
                // "layout-sw600dp/fragment_linked_photos_0" gives the Sw600dp binding and
                // "layout/fragment_linked_photos_0" the default one.
                case  LAYOUT_FRAGMENTLINKEDPHOTOS: {
                    // Because both comparisons are exact string equality, checking the sw600dp tag
                    // before the default tag does not change which class is chosen.
                    if ("layout-sw600dp/fragment_linked_photos_0".equals(tag)) {
                        return new FragmentLinkedPhotosBindingSw600dpImpl(component, view);
                    }
                    if ("layout/fragment_linked_photos_0".equals(tag)) {
                        return new FragmentLinkedPhotosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_linked_photos is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPENDINGAPPROVALREPORT: {
                    if ("layout/fragment_pending_approval_report_0".equals(tag)) {
                        return new FragmentPendingApprovalReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pending_approval_report is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPORTLANDINGSCREEN: {
                    if ("layout/fragment_report_landing_screen_0".equals(tag)) {
                        return new FragmentReportLandingScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_landing_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTAG: {
                    if ("layout/fragment_tag_0".equals(tag)) {
                        return new FragmentTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_LINKEDFILEBOTTOMSHEET: {
                    if ("layout/linked_file_bottom_sheet_0".equals(tag)) {
                        return new LinkedFileBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for linked_file_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_PENDINGREPORTLAYOUT: {
                    if ("layout/pending_report_layout_0".equals(tag)) {
                        return new PendingReportLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pending_report_layout is invalid. Received: " + tag);
                }
                // photo_info_fragment checks the default tag first and the sw600dp tag second; as
                // both are exact matches, the result is the same either way.
                case  LAYOUT_PHOTOINFOFRAGMENT: {
                    if ("layout/photo_info_fragment_0".equals(tag)) {
                        return new PhotoInfoFragmentBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/photo_info_fragment_0".equals(tag)) {
                        return new PhotoInfoFragmentBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_info_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PHOTOOPTIONSBOTTOMSHEET: {
                    if ("layout/photo_options_bottom_sheet_0".equals(tag)) {
                        return new PhotoOptionsBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_options_bottom_sheet is invalid. Received: " + tag);
                }
                // report_item_new has a landscape variant: "layout-land/report_item_new_0" yields
                // ReportItemNewBindingLandImpl, "layout/report_item_new_0" yields
                // ReportItemNewBindingImpl, and any other tag throws.
                case  LAYOUT_REPORTITEMNEW: {
                    if ("layout-land/report_item_new_0".equals(tag)) {
                        return new ReportItemNewBindingLandImpl(component, view);
                    }
                    if ("layout/report_item_new_0".equals(tag)) {
                        return new ReportItemNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_item_new is invalid. Received: " + tag);
                }
                // Same two-way split as report_item_new, for report_items: the land tag picks
                // ReportItemsBindingLandImpl, the plain layout tag picks ReportItemsBindingImpl.
                case  LAYOUT_REPORTITEMS: {
                    if ("layout-land/report_items_0".equals(tag)) {
                        return new ReportItemsBindingLandImpl(component, view);
                    }
                    if ("layout/report_items_0".equals(tag)) {
                        return new ReportItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_items is invalid. Received: " + tag);
                }
                case  LAYOUT_REPORTLINKEDPHOTOITEM: {
                    if ("layout/report_linked_photo_item_0".equals(tag)) {
                        return new ReportLinkedPhotoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_linked_photo_item is invalid. Received: " + tag);
                }
                // Third sw600dp layout; a tag from a "layout-land" folder would not match either
                // branch here and ends in the exception below.
                case  LAYOUT_REPORTLISTSFRAGMENT: {
                    if ("layout-sw600dp/report_lists_fragment_0".equals(tag)) {
                        return new ReportListsFragmentBindingSw600dpImpl(component, view);
                    }
                    if ("layout/report_lists_fragment_0".equals(tag)) {
                        return new ReportListsFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_lists_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REPORTSELECTBS: {
                    if ("layout/report_select_bs_0".equals(tag)) {
                        return new ReportSelectBsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for report_select_bs is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHEDTEMPLATELISTFRAGMENT: {
                    if ("layout/searched_template_list_fragment_0".equals(tag)) {
                        return new SearchedTemplateListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for searched_template_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TAGBOTTOMSHEET: {
                    if ("layout/tag_bottom_sheet_0".equals(tag)) {
                        return new TagBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tag_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATEAPPROVALLAYOUT: {
                    if ("layout/template_approval_layout_0".equals(tag)) {
                        return new TemplateApprovalLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_approval_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATECONTACTS: {
                    if ("layout/template_contacts_0".equals(tag)) {
                        return new TemplateContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_contacts is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATECREATIONFRAGMENTLAYOUT: {
                    if ("layout/template_creation_fragment_layout_0".equals(tag)) {
                        return new TemplateCreationFragmentLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_creation_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATEITEMS: {
                    if ("layout/template_items_0".equals(tag)) {
                        return new TemplateItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_items is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATELISTFRAGMENT: {
                    if ("layout/template_list_fragment_0".equals(tag)) {
                        return new TemplateListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TEMPLATETAGFRAGMENT: {
                    if ("layout/template_tag_fragment_0".equals(tag)) {
                        return new TemplateTagFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_tag_fragment is invalid. Received: " + tag);
                }
                // Last of the 25 cases; adding a layout means a new constant, a put in the static
                // block, a case here, and a tag entry in InnerLayoutIdLookup, or lookups for it
                // will return null or 0.
                case  LAYOUT_TEMPLATEUSERNOTIFYLAYOUT: {
                    if ("layout/template_user_notify_layout_0".equals(tag)) {
                        return new TemplateUserNotifyLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for template_user_notify_layout is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper has no binding for the id; the caller can then try another
        // mapper, such as one returned by collectDependencies.
        return null;
    }

    /**
     * Variant for a layout whose root is several views (a merge-style root). No layout in this
     * module is registered for it, so the result is null unless the first view of a known layout
     * lacks a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is only read
        // when at least one view exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is consulted; tags on the other views in the array are
            // ignored.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same rule as the single-view method: a layout id this mapper knows, with an
                // untagged first view, fails here even though no case below could return a
                // binding.
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so every known id with a tagged first view falls through to
            // the null return.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a view tag to its R.layout id. It returns 0 for a null tag or any string
     * not in InnerLayoutIdLookup, for example "layout-land/report_items_0" maps to
     * R.layout.report_items.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check is needed because HashMap.get would accept null as a key; returning 0
        // early keeps the "not found" value the same for both cases.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here is the first access that triggers InnerLayoutIdLookup's static
        // initializer, so the map is built only when a tag lookup is first made.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary avoids unboxing a null Integer, which would throw NullPointerException for
        // an unknown tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding id, for example 10 gives "reportName" and 0 gives
     * "_all"; any id outside 0 to 101 is absent from the SparseArray and yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists the mappers of the modules and libraries this one builds on, in a fixed order; a new
     * instance of each is created on every call, and nothing is cached here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 6 matches the six mappers added below, so the list does not grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mivavik.camera.DataBinderMapperImpl());
        result.add(new com.mivavik.photodraw.DataBinderMapperImpl());
        result.add(new com.mivavik.skysitebusinessobject.DataBinderMapperImpl());
        result.add(new com.mivavik.skysitemoduleinteractions.DataBinderMapperImpl());
        result.add(new com.mivavik.skysitewidgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for binding-variable names indexed by id. Because it is a nested class, its table is
     * filled by the JVM only on first use, which happens when convertBrIdToString is first called.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 103 covers the 102 entries put below (keys 0 through 101), so the array never
         * resizes while it is filled.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(103);

        static {
            // Key 0 is reserved for "_all" and the other names take consecutive keys from 1, so an
            // id is both the SparseArray key and the variable's position in this list.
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
            sKeys.put(46, "chipItemListener");
            sKeys.put(47, "onClick");
            sKeys.put(48, "enableSelector");
            sKeys.put(49, "linkedFileBslistener");
            sKeys.put(50, "itemDetail");
            sKeys.put(51, "searchClick");
            sKeys.put(52, "refreshListener");
            sKeys.put(53, "listingMode");
            sKeys.put(54, "selectModeEnable");
            sKeys.put(55, "templateAddUserViewModel");
            sKeys.put(56, "scheduleVisiblity");
            sKeys.put(57, "reportItemClickListener");
            sKeys.put(58, "templateCViewInterface");
            sKeys.put(59, "linkedFileBottomSheet");
            sKeys.put(60, "currentPosition");
            sKeys.put(61, "templateBSType");
            sKeys.put(62, "stepTwoEnable");
            sKeys.put(63, "tempTagFragViewModel");
            sKeys.put(64, "contactTagList");
            sKeys.put(65, "count");
            sKeys.put(66, "isVisible");
            sKeys.put(67, "templateBsCallBack");
            sKeys.put(68, "actionListner");
            sKeys.put(69, "tcViewInterface");
            sKeys.put(70, "templateNameAndCount");
            sKeys.put(71, "isMasterList");
            sKeys.put(72, "isEnabled");
            sKeys.put(73, "viewBinderHelper");
            sKeys.put(74, "template");
            sKeys.put(75, "templateContact");
            sKeys.put(76, "templateAppCViewInterface");
            sKeys.put(77, "templateItemClickListener");
            sKeys.put(78, "progressVisible");
            sKeys.put(79, "templateApprovalViewModel");
            sKeys.put(80, "selectionCount");
            sKeys.put(81, "chipTagItemListener");
            sKeys.put(82, "reportLandingClickListener");
            sKeys.put(83, "iReportSelectBS");
            sKeys.put(84, "queryTextChangeListener");
            sKeys.put(85, "submitterCreatorName");
            sKeys.put(86, "clickListener");
            sKeys.put(87, "reportviewmodel");
            sKeys.put(88, "displayModifyDateString");
            sKeys.put(89, "templateContactItemListener");
            sKeys.put(90, "toggleButtonVisibility");
            sKeys.put(91, "toggleVisibility");
            sKeys.put(92, "clickListner");
            sKeys.put(93, "fullName");
            sKeys.put(94, "fileLocation");
            sKeys.put(95, "templateCreationViewModel");
            sKeys.put(96, "templateListViewModel");
            sKeys.put(97, "addToArcVisibility");
            sKeys.put(98, "report");
            sKeys.put(99, "width");
            sKeys.put(100, "reportItemsClickListener");
            sKeys.put(101, "pendingReportViewModel");
        }
    }

    /**
     * Holder mapping each tag string to its R.layout id; it has 30 tags for 25 layouts because
     * five layouts have two configuration variants.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag literals that getDataBinder compares against, so a tag accepted
         * there also resolves here, and the reverse holds too.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            sKeys.put("layout/advance_report_search_bs_layout_0", R.layout.advance_report_search_bs_layout);
            sKeys.put("layout/bottom_sheet_template_0", R.layout.bottom_sheet_template);
            sKeys.put("layout/form_fragment_layout_0", R.layout.form_fragment_layout);
            // Both fragment_linked_photos tags map to one resource id; getLayoutId therefore
            // cannot tell the variants apart, only getDataBinder does, by checking the tag.
            sKeys.put("layout-sw600dp/fragment_linked_photos_0", R.layout.fragment_linked_photos);
            sKeys.put("layout/fragment_linked_photos_0", R.layout.fragment_linked_photos);
            sKeys.put("layout/fragment_pending_approval_report_0", R.layout.fragment_pending_approval_report);
            sKeys.put("layout/fragment_report_landing_screen_0", R.layout.fragment_report_landing_screen);
            sKeys.put("layout/fragment_tag_0", R.layout.fragment_tag);
            sKeys.put("layout/linked_file_bottom_sheet_0", R.layout.linked_file_bottom_sheet);
            sKeys.put("layout/pending_report_layout_0", R.layout.pending_report_layout);
            sKeys.put("layout/photo_info_fragment_0", R.layout.photo_info_fragment);
            sKeys.put("layout-sw600dp/photo_info_fragment_0", R.layout.photo_info_fragment);
            sKeys.put("layout/photo_options_bottom_sheet_0", R.layout.photo_options_bottom_sheet);
            // The land and default tags of report_item_new share R.layout.report_item_new, just as
            // the report_items pair below shares its id.
            sKeys.put("layout-land/report_item_new_0", R.layout.report_item_new);
            sKeys.put("layout/report_item_new_0", R.layout.report_item_new);
            sKeys.put("layout-land/report_items_0", R.layout.report_items);
            sKeys.put("layout/report_items_0", R.layout.report_items);
            sKeys.put("layout/report_linked_photo_item_0", R.layout.report_linked_photo_item);
            // Last of the five variant pairs; both report_lists_fragment tags return the same id
            // from getLayoutId.
            sKeys.put("layout-sw600dp/report_lists_fragment_0", R.layout.report_lists_fragment);
            sKeys.put("layout/report_lists_fragment_0", R.layout.report_lists_fragment);
            sKeys.put("layout/report_select_bs_0", R.layout.report_select_bs);
            sKeys.put("layout/searched_template_list_fragment_0", R.layout.searched_template_list_fragment);
            sKeys.put("layout/tag_bottom_sheet_0", R.layout.tag_bottom_sheet);
            sKeys.put("layout/template_approval_layout_0", R.layout.template_approval_layout);
            sKeys.put("layout/template_contacts_0", R.layout.template_contacts);
            sKeys.put("layout/template_creation_fragment_layout_0", R.layout.template_creation_fragment_layout);
            sKeys.put("layout/template_items_0", R.layout.template_items);
            sKeys.put("layout/template_list_fragment_0", R.layout.template_list_fragment);
            sKeys.put("layout/template_tag_fragment_0", R.layout.template_tag_fragment);
            // Final entry; each put uses a distinct tag string, so no later put overwrites an
            // earlier one and the map ends with 30 entries.
            sKeys.put("layout/template_user_notify_layout_0", R.layout.template_user_notify_layout);
        }
    }
}
