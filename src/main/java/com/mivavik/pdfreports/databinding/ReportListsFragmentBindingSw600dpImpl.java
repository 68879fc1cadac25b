/*
 * Binds a ReportListViewModel and a ReportItemClickListener to the views of a report list screen,
 * including two nested layouts. The constructor takes views from a 34-slot array filled by
 * mapBindings, creates click and refresh callback objects keyed by integer source ids, and calls
 * invalidateAll. Setters and invalidateAll record bits in mDirtyFlags and request a rebind.
 * executeBindings then reads the view model, pushes adapters, visibility, filter styling and text
 * into the views, attaches the listeners on a full invalidation, and runs the two included
 * bindings. Each click reaches _internalCallbackOnClick with its source id, which picks the
 * listener method to call.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.listeners.ReportItemClickListener;
import com.mivavik.pdfreports.viewmodels.ReportListViewModel;

/**
 * Extends ReportListsFragmentBinding, which holds the public view fields and the mReportviewmodel
 * and mReportItemClickListener fields read here. It implements both callback Listener interfaces
 * so the callback objects made in the constructor can call back into this instance with a source
 * id.
 */
public class ReportListsFragmentBindingSw600dpImpl extends ReportListsFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener, com.mivavik.pdfreports.generated.callback.OnRefreshListener.Listener {

    /**
     * Sized for 34 slots, the same count passed to mapBindings, so every slot index used in the
     * private constructor must stay below 34.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The root at slot 0 includes report_select_bs at slot 23 and
        // advance_report_search_bs_layout at slot 24. The private constructor casts those slots to
        // ReportSelectBsBinding and AdvanceReportSearchBsLayoutBinding, so reordering either array
        // would break those casts.
        sIncludes.setIncludes(0, 
            new String[] {"report_select_bs", "advance_report_search_bs_layout"},
            new int[] {23, 24},
            new int[] {com.mivavik.pdfreports.R.layout.report_select_bs,
                com.mivavik.pdfreports.R.layout.advance_report_search_bs_layout});
        // Views found only by resource id are placed in slots 25 to 33. They are passed to the
        // superclass, but executeBindings never sets values on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.report_bar_layout, 25);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.et_search_string, 26);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.tab_filter_layout, 27);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_clear_search, 28);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.tv_count, 29);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.nested_scroll_view, 30);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.ll_no_forms, 31);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.tv_no_results, 32);
        sViewsWithIds.put(com.mivavik.pdfreports.R.id.floating_menu, 33);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Views that get listeners in executeBindings but are not exposed by the superclass are kept
     * privately here, each cast from its fixed slot in the constructor.
     */
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.TextView clearSearchButton;
    @NonNull
    private final android.widget.TextView draftFilterButton;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton fab3;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton fab2;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton fab1;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton fab0;
    @NonNull
    private final android.widget.ImageView addButton;
    @NonNull
    private final android.widget.ImageView advanceSearchButton;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Each callback field is created once in the constructor and never replaced. The source id
     * that decides its action is the second constructor argument, not the number in the field
     * name; for example, mCallback12 carries id 2.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback26;
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    /**
     * This is the only refresh callback, created with source id 9, which never appears in the
     * click switch.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback27;

    /**
     * mapBindings walks the view tree under root and fills a 34-slot array using the view tags,
     * sIncludes and sViewsWithIds. The filled array is then handed to the private constructor.
     */
    public ReportListsFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to the superclass is the number of observed local fields, matching localFieldId
     * 0 and 1 in onFieldChange. Each cast reads a fixed slot; for example, bindings[10] must be
     * the SwipeRefreshLayout and bindings[16] the draft RecyclerView.
     */
    private ReportListsFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding) bindings[24]
            , (com.mivavik.pdfreports.databinding.ReportSelectBsBinding) bindings[23]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.github.clans.fab.FloatingActionMenu) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // Tags are cleared after the array is filled, because each view's slot is already fixed
        // and the lookup no longer needs them.
        this.filterApproved.setTag(null);
        this.filterDraft.setTag(null);
        this.filterPending.setTag(null);
        this.filterRejected.setTag(null);
        this.imgBtnMore.setTag(null);
        // Slot 0 is the root CoordinatorLayout, the view that also received the includes in
        // sIncludes.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.clearSearchButton = (android.widget.TextView) bindings[11];
        this.clearSearchButton.setTag(null);
        this.draftFilterButton = (android.widget.TextView) bindings[15];
        this.draftFilterButton.setTag(null);
        this.fab3 = (com.github.clans.fab.FloatingActionButton) bindings[19];
        this.fab3.setTag(null);
        this.fab2 = (com.github.clans.fab.FloatingActionButton) bindings[20];
        this.fab2.setTag(null);
        this.fab1 = (com.github.clans.fab.FloatingActionButton) bindings[21];
        this.fab1.setTag(null);
        this.fab0 = (com.github.clans.fab.FloatingActionButton) bindings[22];
        this.fab0.setTag(null);
        this.addButton = (android.widget.ImageView) bindings[3];
        this.addButton.setTag(null);
        this.advanceSearchButton = (android.widget.ImageView) bindings[5];
        this.advanceSearchButton.setTag(null);
        this.recyclerReportDraftLists.setTag(null);
        this.recyclerReportLists.setTag(null);
        this.relDraftsHolder.setTag(null);
        this.relMasterDraftCombo.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.templateName.setTag(null);
        this.txtHeaderAll.setTag(null);
        this.txtHeaderDraft.setTag(null);
        // Links the root view to this binding so the binding can later be found from its root.
        setRootTag(root);
        // listeners
        mCallback12 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        // Example of the mapping: mCallback24 carries id 14, is attached to fab3 in
        // executeBindings, and id 14 makes _internalCallbackOnClick call
        // onFloatingButtonClicked(3).
        mCallback24 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 14);
        mCallback17 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 17);
        mCallback13 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 7);
        mCallback18 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 6);
        mCallback23 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 12);
        mCallback26 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 15);
        mCallback25 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 16);
        mCallback22 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 10);
        mCallback21 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 11);
        mCallback16 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 8);
        mCallback14 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        // The refresh callback carries id 9, but _internalCallbackOnRefresh ignores the id because
        // only one refresh source exists.
        mCallback27 = new com.mivavik.pdfreports.generated.callback.OnRefreshListener(this, 9);
        // This sets bit 0x10, so the first executeBindings both reads the view model and attaches
        // every listener.
        invalidateAll();
    }

    /**
     * Assigns 0x10 outright instead of OR-ing it in, which drops other pending bits. That is
     * enough, because 0x10 alone passes both the 0x18 value mask and the 0x10 listener mask. The
     * two includes are invalidated too, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        bsReport.invalidateAll();
        advSearch.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or either included binding still has pending work,
     * so callers waiting on it also wait for the nested layouts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set concurrently is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bsReport.hasPendingBindings()) {
            return true;
        }
        if (advSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. It returns false for ids this layout does not declare and
     * changes nothing in that case. An object of the wrong type for a known id fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.reportItemClickListener == variableId) {
            setReportItemClickListener((ReportItemClickListener) variable);
        }
        else if (BR.reportviewmodel == variableId) {
            setReportviewmodel((ReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x4, which neither the 0x18 mask nor the 0x10 mask contains, so the rebind it
     * requests leaves the views untouched. The callbacks read mReportItemClickListener when they
     * fire, so the new listener handles the next click without listeners being reattached.
     */
    @Override
    public void setReportItemClickListener(@Nullable ReportItemClickListener ReportItemClickListener) {
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which lies within the 0x18 mask, so the next executeBindings rereads every
     * view-model property. Nothing here observes the view model, so changes inside it reach the
     * views only when this setter or invalidateAll is called again.
     */
    @Override
    public void setReportviewmodel(@Nullable ReportListViewModel Reportviewmodel) {
        this.mReportviewmodel = Reportviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reportviewmodel);
        super.requestRebind();
    }

    /**
     * Local field 0 is advSearch and 1 is bsReport, matching the count of 2 given to the
     * superclass. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdvSearch((com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBsReport((com.mivavik.pdfreports.databinding.ReportSelectBsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change. Bit 0x1 makes hasPendingBindings report true, and the
     * resulting pass reaches the include through executeBindingsOn(advSearch).
     */
    private boolean onChangeAdvSearch(com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding AdvSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works the same as onChangeAdvSearch, but for bsReport, recording bit 0x2.
     */
    private boolean onChangeBsReport(com.mivavik.pdfreports.databinding.ReportSelectBsBinding BsReport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: snapshot the flags, compute and apply view-model values when 0x8 or
     * 0x10 is set, and attach listeners when 0x10 is set. The two includes run on every pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called during this pass
        // leaves its bit for a later pass, rather than having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local variable so every property in this pass comes from the same view
        // model even if the setter runs meanwhile.
        com.mivavik.pdfreports.viewmodels.ReportListViewModel reportviewmodel = mReportviewmodel;
        // These defaults apply when the view model is null: both adapters become null, every list
        // and holder becomes GONE, refreshing stops, the template name is null, and all four
        // filter buttons get the unselected look.
        com.mivavik.pdfreports.Adapters.ReportAdapter reportAdapter = null;
        com.mivavik.pdfreports.Adapters.ReportPagedAdapter reportviewmodelReportPagedAdapter = null;
        com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus reportviewmodelApprovalStatus = null;
        java.lang.String reportviewmodelGetTemplateName = null;
        boolean reportviewmodelIsRefreshing = false;
        boolean reportviewmodelIsMakeDraftListVisible = false;
        boolean reportviewmodelIsMakeMasterDraftComboVisible = false;
        boolean reportviewmodelIsMakeMasterListVisible = false;
        int reportviewmodelGetTotalDratfsAvailable = 0;
        boolean reportviewmodelGetTotalDratfsAvailableInt2 = false;
        int reportAdapterGetItemCount = 0;
        boolean reportAdapterGetItemCountInt0 = false;
        int reportviewmodelIsMakeDraftListVisibleViewVISIBLEViewGONE = 0;
        int reportviewmodelIsMakeMasterDraftComboVisibleViewVISIBLEViewGONE = 0;
        int reportviewmodelIsMakeMasterListVisibleViewVISIBLEViewGONE = 0;
        int reportviewmodelGetTotalDratfsAvailableInt2ViewVISIBLEViewGONE = 0;
        int reportAdapterGetItemCountInt0ViewVISIBLEViewGONE = 0;
        boolean reportviewmodelApprovalStatusDraft = false;
        boolean reportviewmodelApprovalStatusPending = false;
        boolean reportviewmodelApprovalStatusApproved = false;
        boolean reportviewmodelApprovalStatusRejected = false;
        android.graphics.drawable.Drawable reportviewmodelApprovalStatusDraftDrawableReportFilterBackgroundDrawableSelectorButtonBg = null;
        android.graphics.drawable.Drawable reportviewmodelApprovalStatusPendingDrawableReportFilterBackgroundDrawableSelectorButtonBg = null;
        android.graphics.drawable.Drawable reportviewmodelApprovalStatusApprovedDrawableReportFilterBackgroundDrawableSelectorButtonBg = null;
        android.graphics.drawable.Drawable reportviewmodelApprovalStatusRejectedDrawableReportFilterBackgroundDrawableSelectorButtonBg = null;
        int reportviewmodelApprovalStatusDraftColorFilterTxtColorColorButtonTextColor = 0;
        int reportviewmodelApprovalStatusPendingColorFilterTxtColorColorButtonTextColor = 0;
        int reportviewmodelApprovalStatusApprovedColorFilterTxtColorColorButtonTextColor = 0;
        int reportviewmodelApprovalStatusRejectedColorFilterTxtColorColorButtonTextColor = 0;

        // 0x18 combines bit 0x8 (view model set) and bit 0x10 (invalidateAll), so either one
        // recomputes every value below.
        if ((dirtyFlags & 0x18L) != 0) {
                // A null view model skips only these reads. The derivations below still run on the
                // defaults.
                if (reportviewmodel != null) {
                    // read reportviewmodel.reportAdapter
                    reportAdapter = reportviewmodel.getReportAdapter();
                    // read reportviewmodel.isMakeDraftListVisible
                    reportviewmodelIsMakeDraftListVisible = reportviewmodel.isMakeDraftListVisible();
                    // read reportviewmodel.isMakeMasterDraftComboVisible
                    reportviewmodelIsMakeMasterDraftComboVisible = reportviewmodel.isMakeMasterDraftComboVisible();
                    // read reportviewmodel.getTotalDratfsAvailable()
                    reportviewmodelGetTotalDratfsAvailable = reportviewmodel.getTotalDratfsAvailable();
                    // read reportviewmodel.isMakeMasterListVisible
                    reportviewmodelIsMakeMasterListVisible = reportviewmodel.isMakeMasterListVisible();
                    // read reportviewmodel.templateName
                    reportviewmodelGetTemplateName = reportviewmodel.getTemplateName();
                    // read reportviewmodel.approvalStatus
                    reportviewmodelApprovalStatus = reportviewmodel.getApprovalStatus();
                    // read reportviewmodel.reportPagedAdapter
                    reportviewmodelReportPagedAdapter = reportviewmodel.getReportPagedAdapter();
                    // read reportviewmodel.isRefreshing
                    reportviewmodelIsRefreshing = reportviewmodel.isRefreshing();
                }
                // Records the chosen branch in the local flag copy: 0x4000 when the draft list is
                // visible, 0x2000 when it is gone. Later blocks do the same with their own bit
                // pairs.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelIsMakeDraftListVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelIsMakeMasterDraftComboVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelIsMakeMasterListVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read reportviewmodel.reportAdapter.getItemCount()
                if (reportAdapter != null) {
                    // A null adapter leaves the count at 0, which later hides relDraftsHolder.
                    reportAdapterGetItemCount = reportAdapter.getItemCount();
                }
                // read reportviewmodel.isMakeDraftListVisible ? View.VISIBLE : View.GONE
                reportviewmodelIsMakeDraftListVisibleViewVISIBLEViewGONE = ((reportviewmodelIsMakeDraftListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reportviewmodel.isMakeMasterDraftComboVisible ? View.VISIBLE : View.GONE
                reportviewmodelIsMakeMasterDraftComboVisibleViewVISIBLEViewGONE = ((reportviewmodelIsMakeMasterDraftComboVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reportviewmodel.getTotalDratfsAvailable() > 2
                reportviewmodelGetTotalDratfsAvailableInt2 = ((reportviewmodelGetTotalDratfsAvailable) > (2));
                // read reportviewmodel.isMakeMasterListVisible ? View.VISIBLE : View.GONE
                reportviewmodelIsMakeMasterListVisibleViewVISIBLEViewGONE = ((reportviewmodelIsMakeMasterListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reportviewmodel.approvalStatus == ApprovalStatus.*
                reportviewmodelApprovalStatusDraft = ((reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft));
                // The enums are compared by reference, so a null status makes all four results
                // false. For example, Pending makes only filterPending get
                // report_filter_background and filter_txt_color, while the other three get
                // selector_button_bg and button_text_color.
                reportviewmodelApprovalStatusPending = ((reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending));
                reportviewmodelApprovalStatusApproved = ((reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved));
                reportviewmodelApprovalStatusRejected = ((reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected));
                // Example: 3 drafts pass the > 2 test and set 0x100, and draftFilterButton becomes
                // VISIBLE. With 2 or fewer, 0x80 is set instead and the button is GONE.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelGetTotalDratfsAvailableInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Each status test sets two bits, one for the background choice and one for the
                // text color choice of its button.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelApprovalStatusDraft) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelApprovalStatusPending) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelApprovalStatusApproved) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelApprovalStatusRejected) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read reportviewmodel.reportAdapter.getItemCount() > 0
                reportAdapterGetItemCountInt0 = ((reportAdapterGetItemCount) > (0));
                // read reportviewmodel.getTotalDratfsAvailable() > 2 ? View.VISIBLE : View.GONE
                reportviewmodelGetTotalDratfsAvailableInt2ViewVISIBLEViewGONE = ((reportviewmodelGetTotalDratfsAvailableInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read reportviewmodel.approvalStatus == Draft ? @drawable/report_filter_background : @drawable/selector_button_bg
                reportviewmodelApprovalStatusDraftDrawableReportFilterBackgroundDrawableSelectorButtonBg = getDrawableFromResource(this.filterDraft, reportviewmodelApprovalStatusDraft ? R.drawable.report_filter_background : R.drawable.selector_button_bg);
                // read reportviewmodel.approvalStatus == Draft ? @color/filter_txt_color : @color/button_text_color
                reportviewmodelApprovalStatusDraftColorFilterTxtColorColorButtonTextColor = getColorFromResource(this.filterDraft, reportviewmodelApprovalStatusDraft ? R.color.filter_txt_color : R.color.button_text_color);
                // read reportviewmodel.approvalStatus == Pending ? @drawable/report_filter_background : @drawable/selector_button_bg
                reportviewmodelApprovalStatusPendingDrawableReportFilterBackgroundDrawableSelectorButtonBg = getDrawableFromResource(this.filterPending, reportviewmodelApprovalStatusPending ? R.drawable.report_filter_background : R.drawable.selector_button_bg);
                // read reportviewmodel.approvalStatus == Pending ? @color/filter_txt_color : @color/button_text_color
                reportviewmodelApprovalStatusPendingColorFilterTxtColorColorButtonTextColor = getColorFromResource(this.filterPending, reportviewmodelApprovalStatusPending ? R.color.filter_txt_color : R.color.button_text_color);
                // read reportviewmodel.approvalStatus == Approved ? @color/filter_txt_color : @color/button_text_color
                reportviewmodelApprovalStatusApprovedColorFilterTxtColorColorButtonTextColor = getColorFromResource(this.filterApproved, reportviewmodelApprovalStatusApproved ? R.color.filter_txt_color : R.color.button_text_color);
                // read reportviewmodel.approvalStatus == Approved ? @drawable/report_filter_background : @drawable/selector_button_bg
                reportviewmodelApprovalStatusApprovedDrawableReportFilterBackgroundDrawableSelectorButtonBg = getDrawableFromResource(this.filterApproved, reportviewmodelApprovalStatusApproved ? R.drawable.report_filter_background : R.drawable.selector_button_bg);
                // read reportviewmodel.approvalStatus == Rejected ? @drawable/report_filter_background : @drawable/selector_button_bg
                reportviewmodelApprovalStatusRejectedDrawableReportFilterBackgroundDrawableSelectorButtonBg = getDrawableFromResource(this.filterRejected, reportviewmodelApprovalStatusRejected ? R.drawable.report_filter_background : R.drawable.selector_button_bg);
                // read reportviewmodel.approvalStatus == Rejected ? @color/filter_txt_color : @color/button_text_color
                reportviewmodelApprovalStatusRejectedColorFilterTxtColorColorButtonTextColor = getColorFromResource(this.filterRejected, reportviewmodelApprovalStatusRejected ? R.color.filter_txt_color : R.color.button_text_color);
                // Example: a draft adapter with 0 items fails the > 0 test, sets 0x20000000, and
                // leaves relDraftsHolder GONE.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportAdapterGetItemCountInt0) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read reportviewmodel.reportAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE
                reportAdapterGetItemCountInt0ViewVISIBLEViewGONE = ((reportAdapterGetItemCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the read phase, so views are only written in a pass that has just
        // computed their values.
        if ((dirtyFlags & 0x18L) != 0) {

                // Each drawable and color was resolved through its own filter button, and
                // background and text color are applied as a pair, so a button's two styles always
                // come from the same status test.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterApproved, reportviewmodelApprovalStatusApprovedDrawableReportFilterBackgroundDrawableSelectorButtonBg);
                this.filterApproved.setTextColor(reportviewmodelApprovalStatusApprovedColorFilterTxtColorColorButtonTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterDraft, reportviewmodelApprovalStatusDraftDrawableReportFilterBackgroundDrawableSelectorButtonBg);
                this.filterDraft.setTextColor(reportviewmodelApprovalStatusDraftColorFilterTxtColorColorButtonTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterPending, reportviewmodelApprovalStatusPendingDrawableReportFilterBackgroundDrawableSelectorButtonBg);
                this.filterPending.setTextColor(reportviewmodelApprovalStatusPendingColorFilterTxtColorColorButtonTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterRejected, reportviewmodelApprovalStatusRejectedDrawableReportFilterBackgroundDrawableSelectorButtonBg);
                this.filterRejected.setTextColor(reportviewmodelApprovalStatusRejectedColorFilterTxtColorColorButtonTextColor);
                // The draft filter button shows only when more than two drafts are available.
                this.draftFilterButton.setVisibility(reportviewmodelGetTotalDratfsAvailableInt2ViewVISIBLEViewGONE);
                // The draft list gets reportAdapter, whose item count also drives relDraftsHolder.
                // The master list gets the paged adapter. Both receive null when there is no view
                // model.
                this.recyclerReportDraftLists.setAdapter(reportAdapter);
                this.recyclerReportDraftLists.setVisibility(reportviewmodelIsMakeDraftListVisibleViewVISIBLEViewGONE);
                this.recyclerReportLists.setAdapter(reportviewmodelReportPagedAdapter);
                this.recyclerReportLists.setVisibility(reportviewmodelIsMakeMasterListVisibleViewVISIBLEViewGONE);
                // The holder follows the draft adapter's item count, not isMakeDraftListVisible,
                // so the holder can be visible while the draft list inside it is GONE.
                this.relDraftsHolder.setVisibility(reportAdapterGetItemCountInt0ViewVISIBLEViewGONE);
                this.relMasterDraftCombo.setVisibility(reportviewmodelIsMakeMasterDraftComboVisibleViewVISIBLEViewGONE);
                // The refresh spinner mirrors isRefreshing. With no view model it is switched off.
                this.swipeRefreshLayout.setRefreshing(reportviewmodelIsRefreshing);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateName, reportviewmodelGetTemplateName);
        }
        // Listeners are attached only after invalidateAll. That is enough, because the callback
        // objects are final and look up the current listener at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            // The four filter buttons map to ids 8, 5, 6 and 7, which pass Approved, Draft,
            // Pending and Rejected to onFilterTabClickListener.
            this.filterApproved.setOnClickListener(mCallback16);
            this.filterDraft.setOnClickListener(mCallback17);
            this.filterPending.setOnClickListener(mCallback18);
            this.filterRejected.setOnClickListener(mCallback19);
            this.imgBtnMore.setOnClickListener(mCallback13);
            this.backButton.setOnClickListener(mCallback11);
            this.clearSearchButton.setOnClickListener(mCallback22);
            this.draftFilterButton.setOnClickListener(mCallback23);
            // The floating buttons pass their own number: fab3 gives onFloatingButtonClicked(3)
            // through id 14, and fab0 gives 0 through id 17.
            this.fab3.setOnClickListener(mCallback24);
            this.fab2.setOnClickListener(mCallback26);
            this.fab1.setOnClickListener(mCallback28);
            this.fab0.setOnClickListener(mCallback29);
            this.addButton.setOnClickListener(mCallback12);
            this.advanceSearchButton.setOnClickListener(mCallback14);
            // A swipe reaches _internalCallbackOnRefresh, which calls onSwipeRefresh on the
            // listener, if one is set.
            this.swipeRefreshLayout.setOnRefreshListener(mCallback27);
            // txtHeaderAll (id 13) calls onViewCollapseOrExpandClicked(false), and txtHeaderDraft
            // (id 11) calls it with true.
            this.txtHeaderAll.setOnClickListener(mCallback25);
            this.txtHeaderDraft.setOnClickListener(mCallback21);
        }
        // The included bindings run after this layout's own views on every pass, whatever the own
        // flags were, and executeBindingsOn leaves any further work to each include's own pending
        // state.
        executeBindingsOn(bsReport);
        executeBindingsOn(advSearch);
    }
    /**
     * Dispatches a click by source id. The listener is copied into a local once, so it cannot
     * change between the null check and the call. With a null listener a click does nothing, and
     * ids without a case, such as 9, fall through with no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull = false;
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;



        switch(sourceId) {
            // Id 1 comes from backButton, 2 from addButton, 3 from imgBtnMore and 4 from
            // advanceSearchButton.
            case 1: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onBackPressButtonClicked();
                }
                break;
            }
            case 2: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onReportAddButtonClicked();
                }
                break;
            }
            case 3: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onMoreButtonClicked();
                }
                break;
            }
            case 4: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onAdvanceSearch();
                }
                break;
            }
            // Id 5 is filterDraft. Id 12, from draftFilterButton, triggers the same Draft filter
            // call.
            case 5: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft);
                }
                break;
            }
            case 6: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending);
                }
                break;
            }
            case 7: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected);
                }
                break;
            }
            case 8: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved);
                }
                break;
            }
            // Id 10 comes from clearSearchButton.
            case 10: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onClearSearch();
                }
                break;
            }
            // Id 11 comes from txtHeaderDraft and passes true. Id 13 from txtHeaderAll passes
            // false.
            case 11: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onViewCollapseOrExpandClicked(true);
                }
                break;
            }
            case 12: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft);
                }
                break;
            }
            case 13: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onViewCollapseOrExpandClicked(false);
                }
                break;
            }
            // Ids 14 to 17 come from fab3, fab2, fab1 and fab0 in that order, and pass 3, 2, 1 and
            // 0 respectively.
            case 14: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(3);
                }
                break;
            }
            case 15: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(2);
                }
                break;
            }
            case 16: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(1);
                }
                break;
            }
            case 17: {
                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(0);
                }
                break;
            }
        }
    }
    /**
     * Takes a local copy of the listener and skips the call when it is null. The source id is not
     * checked, because only the callback with id 9 reaches this method.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // reportItemClickListener != null
        boolean reportItemClickListenerJavaLangObjectNull = false;
        // reportItemClickListener
        com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;


        reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
        if (reportItemClickListenerJavaLangObjectNull) {

            reportItemClickListener.onSwipeRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): advSearch
        flag 1 (0x2L): bsReport
        flag 2 (0x4L): reportItemClickListener
        flag 3 (0x8L): reportviewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
