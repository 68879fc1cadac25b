/*
 * Binds the report-list screen's views to a ReportListViewModel and routes their clicks and
 * swipe-to-refresh to a ReportItemClickListener. The constructor resolves 34 view slots from the
 * inflated layout, two of them nested bindings, then creates one callback object per clickable
 * view, each carrying a fixed numeric source id. Setting either variable records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under a
 * lock, pushes view-model values into the views when bit 0x8 or 0x10 is set, attaches the
 * callbacks only when 0x10 is set, and then rebinds both nested bindings. Clicks come back through
 * _internalCallbackOnClick, which switches on the source id and reads the current listener at
 * click time, so a click made while no listener is set does nothing.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;

/**
 * Implements both callback listener interfaces so that every OnClickListener and OnRefreshListener
 * built in the constructor can call back into this object, passing the source id it was created
 * with.
 */
public class ReportListsFragmentBindingImpl extends ReportListsFragmentBinding implements com.mivavik.pdfreports.generated.callback.OnClickListener.Listener, com.mivavik.pdfreports.generated.callback.OnRefreshListener.Listener {

    /**
     * Describes the layouts nested under slot 0, the root: report_select_bs lands in slot 23 and
     * advance_report_search_bs_layout in slot 24. The private constructor casts those two slots to
     * the nested binding types.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 25 through 33 for views that mapBindings locates by their id. None of
     * these views has its tag cleared in the constructor, and none receives a value or callback in
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 34 must stay equal to the slot count passed to mapBindings in the public
        // constructor, because both describe the same bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The three arrays line up by position: the first layout name goes with slot 23 and the
        // first layout resource, the second name with slot 24 and the second resource.
        sIncludes.setIncludes(0, 
            new String[] {"report_select_bs", "advance_report_search_bs_layout"},
            new int[] {23, 24},
            new int[] {R.layout.report_select_bs,
                R.layout.advance_report_search_bs_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the private constructor casts from. For example,
        // et_search_string is stored at bindings[26], and that slot is passed to the base class as
        // the EditText.
        sViewsWithIds.put(R.id.report_bar_layout, 25);
        sViewsWithIds.put(R.id.et_search_string, 26);
        sViewsWithIds.put(R.id.tab_filter_layout, 27);
        sViewsWithIds.put(R.id.ll_clear_search, 28);
        sViewsWithIds.put(R.id.tv_count, 29);
        sViewsWithIds.put(R.id.nested_scroll_view, 30);
        sViewsWithIds.put(R.id.ll_no_forms, 31);
        sViewsWithIds.put(R.id.tv_no_results, 32);
        sViewsWithIds.put(R.id.floating_menu, 33);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views kept only in this class, each the target of one click callback: mboundView1 gets
     * source id 1, mboundView3 id 2, mboundView5 id 4, mboundView11 id 10 and mboundView15 id 12.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * The four floating action buttons in slots 19 to 22 get source ids 14 to 17. Those ids call
     * onFloatingButtonClicked with 3, 2, 1 and 0 respectively.
     */
    @NonNull
    private final com.github.clans.fab.FloatingActionButton mboundView19;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton mboundView20;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton mboundView21;
    @NonNull
    private final com.github.clans.fab.FloatingActionButton mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * A callback's field number and its source id differ by 42. mCallback55 is built with id 13,
     * not 55. Only the id passed to the callback constructor decides which branch of
     * _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    /**
     * The single refresh callback is built with id 9, which is why _internalCallbackOnClick has no
     * case 9.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the root view and fills a 34-slot array. It uses sIncludes for the nested
     * layouts and sViewsWithIds for the id-only views, then hands the array to the private
     * constructor.
     */
    public ReportListsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view type at that slot of the layout. If a slot holds a different
     * type, the cast throws ClassCastException during construction.
     */
    private ReportListsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange. The
        // remaining arguments are the slots the base binding exposes as named views.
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
        // Every view that later receives a value or callback in executeBindings has its tag reset
        // to null here. The id-only views from sViewsWithIds are left unchanged.
        this.filterApproved.setTag(null);
        this.filterDraft.setTag(null);
        this.filterPending.setTag(null);
        this.filterRejected.setTag(null);
        this.imgBtnMore.setTag(null);
        // Slot 0 is the CoordinatorLayout that forms the root of the layout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (com.github.clans.fab.FloatingActionButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.github.clans.fab.FloatingActionButton) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.github.clans.fab.FloatingActionButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.github.clans.fab.FloatingActionButton) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerReportDraftLists.setTag(null);
        this.recyclerReportLists.setTag(null);
        this.relDraftsHolder.setTag(null);
        this.relMasterDraftCombo.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.templateName.setTag(null);
        this.txtHeaderAll.setTag(null);
        this.txtHeaderDraft.setTag(null);
        // Tags the root view with this binding, which is how the binding is looked up again from
        // its root.
        setRootTag(root);
        // listeners
        mCallback43 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 1);
        // Callbacks are created once and held in final fields. Each keeps this binding and a fixed
        // id, so none needs rebuilding when the listener variable changes.
        mCallback55 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 13);
        mCallback56 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 14);
        mCallback44 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 2);
        mCallback49 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 7);
        mCallback52 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 10);
        mCallback54 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 12);
        mCallback53 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 11);
        mCallback47 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 5);
        mCallback59 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 17);
        mCallback50 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 8);
        mCallback48 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 6);
        // Swipe-to-refresh uses its own callback type; it reaches _internalCallbackOnRefresh
        // rather than the click switch.
        mCallback51 = new com.mivavik.pdfreports.generated.callback.OnRefreshListener(this, 9);
        mCallback45 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 3);
        mCallback57 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 15);
        mCallback58 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 16);
        mCallback46 = new com.mivavik.pdfreports.generated.callback.OnClickListener(this, 4);
        // Called last, so the pending 0x10 pass runs with every callback field above already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags. The single bit 0x10 is enough because it passes both
        // tests in executeBindings: 0x10 & 0x18 = 0x10 for the view-model block, and 0x10 & 0x10
        // for the listener block.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated too, so the next pass rebinds them fully through
        // executeBindingsOn.
        bsReport.invalidateAll();
        advSearch.invalidateAll();
        // Schedules executeBindings instead of running it here, so several setter calls before the
        // next pass are merged into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write under. Any set bit counts as
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding has no bits of its own, the nested bindings are checked. Pending work
        // inside either one makes this binding report pending too.
        if (bsReport.hasPendingBindings()) {
            return true;
        }
        if (advSearch.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding's flags are zero and both nested bindings are idle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was ignored. A value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.reportItemClickListener == variableId) {
            setReportItemClickListener((com.mivavik.pdfreports.listeners.ReportItemClickListener) variable);
        }
        else if (BR.reportviewmodel == variableId) {
            setReportviewmodel((com.mivavik.pdfreports.viewmodels.ReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportItemClickListener(@Nullable com.mivavik.pdfreports.listeners.ReportItemClickListener ReportItemClickListener) {
        // Bit 0x4 is recorded, but executeBindings only tests the 0x18 and 0x10 masks, so no view
        // changes. The new listener takes effect because every callback reads
        // mReportItemClickListener when it fires.
        this.mReportItemClickListener = ReportItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property-change callbacks registered on this binding, under
        // BR.reportItemClickListener.
        notifyPropertyChanged(BR.reportItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setReportviewmodel(@Nullable com.mivavik.pdfreports.viewmodels.ReportListViewModel Reportviewmodel) {
        // Null is accepted. The next pass then keeps the defaults in executeBindings, which hide
        // both lists and leave the template name empty.
        this.mReportviewmodel = Reportviewmodel;
        synchronized(this) {
            // 0x8 falls inside the 0x18 mask, so the next executeBindings re-reads every
            // view-model property. The 0x10 listener block is skipped because 0x8 & 0x10 = 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reportviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case fixes the meaning of the id: 0 is advSearch and 1 is bsReport. Any
        // other id returns false, and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeAdvSearch(((com.mivavik.pdfreports.databinding.AdvanceReportSearchBsLayoutBinding) object), fieldId);
            case 1 :
                return onChangeBsReport(((com.mivavik.pdfreports.databinding.ReportSelectBsBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, BR._all, sets bit 0x1 and returns true. A single-property change
     * returns false and marks nothing. The nested binding is still executed at the end of every
     * executeBindings pass.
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
     * Same rule as onChangeAdvSearch, using bit 0x2 for bsReport.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock. A setter that runs while the views are being
        // written sets fresh bits in mDirtyFlags, and a later pass picks them up instead of losing
        // them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one object even if
        // setReportviewmodel runs meanwhile.
        com.mivavik.pdfreports.viewmodels.ReportListViewModel reportviewmodel = mReportviewmodel;
        // The defaults below remain when the view model is null: null adapters and text, false
        // flags and a count of zero. These hide both lists, the combo, the drafts holder and
        // mboundView15, stop the refresh spinner, and leave all four filter tabs unhighlighted.
        java.lang.String reportviewmodelTemplateName = null;
        boolean reportviewmodelMakeDraftListVisible = false;
        boolean reportviewmodelIsMakeMasterListVisible = false;
        boolean reportviewmodelIsMakeMasterDraftComboVisible = false;
        boolean reportviewmodelIsRefreshing = false;
        int reportviewmodelTotalDratfsAvailable = 0;
        int reportviewmodelReportAdapterGetItemCount = 0;
        com.mivavik.pdfreports.Adapters.ReportAdapter reportviewmodelReportAdapter = null;
        com.mivavik.pdfreports.Adapters.ReportPagedAdapter reportviewmodelReportPagedAdapter = null;
        com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus reportviewmodelApprovalStatus = null;
        boolean reportviewmodelTotalDratfsAvailableInt2 = false;
        boolean reportviewmodelApprovalStatusDraft = false;
        boolean reportviewmodelApprovalStatusPending = false;
        boolean reportviewmodelApprovalStatusApproved = false;
        boolean reportviewmodelApprovalStatusRejected = false;
        boolean reportviewmodelReportAdapterGetItemCountInt0 = false;
        int mboundView15Visibility = 0;
        int recyclerReportDraftListsVisibility = 0;
        int recyclerReportListsVisibility = 0;
        int relDraftsHolderVisibility = 0;
        int relMasterDraftComboVisibility = 0;
        android.graphics.drawable.Drawable filterDraftAndroidBackground = null;
        android.graphics.drawable.Drawable filterPendingAndroidBackground = null;
        android.graphics.drawable.Drawable filterApprovedAndroidBackground = null;
        android.graphics.drawable.Drawable filterRejectedAndroidBackground = null;
        int filterDraftTextColor = 0;
        int filterPendingTextColor = 0;
        int filterApprovedTextColor = 0;
        int filterRejectedTextColor = 0;

        // Runs when bit 0x8 (view model replaced) or 0x10 (full invalidation) is set. For example,
        // after setReportviewmodel, 0x8 & 0x18 = 0x8, so this block runs. Every property is
        // re-read each time; there is no per-property tracking.
        if ((dirtyFlags & 0x18L) != 0) {

                // The getters are skipped for a null view model, keeping the defaults declared
                // above.
                if (reportviewmodel != null) {
                    // read reportviewmodel.reportAdapter
                    reportviewmodelReportAdapter = reportviewmodel.getReportAdapter();
                    // read reportviewmodel.makeDraftListVisible
                    reportviewmodelMakeDraftListVisible = reportviewmodel.isMakeDraftListVisible();
                    // read reportviewmodel.makeMasterDraftComboVisible
                    reportviewmodelIsMakeMasterDraftComboVisible = reportviewmodel.isMakeMasterDraftComboVisible();
                    // read reportviewmodel.totalDratfsAvailable
                    reportviewmodelTotalDratfsAvailable = reportviewmodel.getTotalDratfsAvailable();
                    // read reportviewmodel.isMakeMasterListVisible()
                    reportviewmodelIsMakeMasterListVisible = reportviewmodel.isMakeMasterListVisible();
                    // read reportviewmodel.templateName
                    reportviewmodelTemplateName = reportviewmodel.getTemplateName();
                    // read reportviewmodel.approvalStatus
                    reportviewmodelApprovalStatus = reportviewmodel.getApprovalStatus();
                    // read reportviewmodel.reportPagedAdapter
                    reportviewmodelReportPagedAdapter = reportviewmodel.getReportPagedAdapter();
                    // read reportviewmodel.isRefreshing
                    reportviewmodelIsRefreshing = reportviewmodel.isRefreshing();
                }
                // Records in the local dirtyFlags which side of each boolean was taken, using the
                // bit pairs in the flag mapping at the end of the class. A visible draft list sets
                // 0x4000 and a hidden one sets 0x2000.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelMakeDraftListVisible) {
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
                reportviewmodelReportAdapterGetItemCount = reportviewmodelReportAdapter != null ? reportviewmodelReportAdapter.getItemCount() : 0;
                // read reportviewmodel.makeDraftListVisible ? View.VISIBLE : View.GONE
                recyclerReportDraftListsVisibility = (reportviewmodelMakeDraftListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read reportviewmodel.makeMasterDraftComboVisible ? View.VISIBLE : View.GONE
                relMasterDraftComboVisibility = (reportviewmodelIsMakeMasterDraftComboVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read reportviewmodel.totalDratfsAvailable > 2
                reportviewmodelTotalDratfsAvailableInt2 = (reportviewmodelTotalDratfsAvailable) > (2);
                // read reportviewmodel.isMakeMasterListVisible() ? View.VISIBLE : View.GONE
                recyclerReportListsVisibility = (reportviewmodelIsMakeMasterListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read reportviewmodel.approvalStatus == ApprovalStatus.Draft
                reportviewmodelApprovalStatusDraft = (reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft);
                // read reportviewmodel.approvalStatus == ApprovalStatus.Pending
                reportviewmodelApprovalStatusPending = (reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending);
                // read reportviewmodel.approvalStatus == ApprovalStatus.Approved
                reportviewmodelApprovalStatusApproved = (reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved);
                // read reportviewmodel.approvalStatus == ApprovalStatus.Rejected
                reportviewmodelApprovalStatusRejected = (reportviewmodelApprovalStatus) == (com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected);

                // Branch bit for the draft-count test. With totalDratfsAvailable 3, 3 > 2 sets
                // 0x100, and mboundView15 later becomes VISIBLE. With 2 it sets 0x80, and the view
                // becomes GONE.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelTotalDratfsAvailableInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Each approval-status test sets two bits, matching the two entries listed for
                // each status in the flag mapping.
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
                // approvalStatus is compared by reference with each enum constant, so at most one
                // of the four tests is true. A null status makes all four false.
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
                reportviewmodelReportAdapterGetItemCountInt0 = (reportviewmodelReportAdapterGetItemCount) > (0);
                // read reportviewmodel.totalDratfsAvailable > 2 ? View.VISIBLE : View.GONE
                mboundView15Visibility = (reportviewmodelTotalDratfsAvailableInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read reportviewmodel.approvalStatus == ApprovalStatus.Draft ? R.drawable.report_filter_background : R.drawable.selector_button_bg
                filterDraftAndroidBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(filterDraft, (reportviewmodelApprovalStatusDraft) ? (R.drawable.report_filter_background) : (R.drawable.selector_button_bg));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Draft ? R.color.filter_txt_color : R.color.button_text_color
                filterDraftTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(filterDraft, (reportviewmodelApprovalStatusDraft) ? (R.color.filter_txt_color) : (R.color.button_text_color));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Pending ? R.drawable.report_filter_background : R.drawable.selector_button_bg
                filterPendingAndroidBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(filterPending, (reportviewmodelApprovalStatusPending) ? (R.drawable.report_filter_background) : (R.drawable.selector_button_bg));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Pending ? R.color.filter_txt_color : R.color.button_text_color
                filterPendingTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(filterPending, (reportviewmodelApprovalStatusPending) ? (R.color.filter_txt_color) : (R.color.button_text_color));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Approved ? R.color.filter_txt_color : R.color.button_text_color
                filterApprovedTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(filterApproved, (reportviewmodelApprovalStatusApproved) ? (R.color.filter_txt_color) : (R.color.button_text_color));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Approved ? R.drawable.report_filter_background : R.drawable.selector_button_bg
                filterApprovedAndroidBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(filterApproved, (reportviewmodelApprovalStatusApproved) ? (R.drawable.report_filter_background) : (R.drawable.selector_button_bg));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Rejected ? R.drawable.report_filter_background : R.drawable.selector_button_bg
                filterRejectedAndroidBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(filterRejected, (reportviewmodelApprovalStatusRejected) ? (R.drawable.report_filter_background) : (R.drawable.selector_button_bg));
                // read reportviewmodel.approvalStatus == ApprovalStatus.Rejected ? R.color.filter_txt_color : R.color.button_text_color
                filterRejectedTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(filterRejected, (reportviewmodelApprovalStatusRejected) ? (R.color.filter_txt_color) : (R.color.button_text_color));

                // Item-count example: an adapter with 5 items gives 5 > 0, sets 0x40000000 and
                // shows relDraftsHolder. An empty or null adapter gives 0, sets 0x20000000 and
                // hides it.
                if((dirtyFlags & 0x18L) != 0) {
                    if(reportviewmodelReportAdapterGetItemCountInt0) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // read reportviewmodel.reportAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE
                relDraftsHolderVisibility = (reportviewmodelReportAdapterGetItemCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Views are written in a separate block under the same 0x18 test, after every value has
        // been computed. A pass therefore updates all of these views or none of them. setAdapter
        // is called on every such pass, even when the view model returns the same adapter object.
        if ((dirtyFlags & 0x18L) != 0) {

                // Highlight example: with approvalStatus Pending, filterPending gets
                // report_filter_background and filter_txt_color. Draft, Approved and Rejected each
                // get selector_button_bg and button_text_color.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterApproved, filterApprovedAndroidBackground);
                this.filterApproved.setTextColor(filterApprovedTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterDraft, filterDraftAndroidBackground);
                this.filterDraft.setTextColor(filterDraftTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterPending, filterPendingAndroidBackground);
                this.filterPending.setTextColor(filterPendingTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterRejected, filterRejectedAndroidBackground);
                this.filterRejected.setTextColor(filterRejectedTextColor);
                this.mboundView15.setVisibility(mboundView15Visibility);
                // The draft list shows the plain ReportAdapter and the main list shows the
                // ReportPagedAdapter. Visibility comes from the view model's flags, not from
                // whether the adapters are null.
                this.recyclerReportDraftLists.setAdapter(reportviewmodelReportAdapter);
                this.recyclerReportDraftLists.setVisibility(recyclerReportDraftListsVisibility);
                this.recyclerReportLists.setAdapter(reportviewmodelReportPagedAdapter);
                this.recyclerReportLists.setVisibility(recyclerReportListsVisibility);
                this.relDraftsHolder.setVisibility(relDraftsHolderVisibility);
                this.relMasterDraftCombo.setVisibility(relMasterDraftComboVisibility);
                // The spinner follows isRefreshing from the view model. It stops only when a later
                // pass reads false.
                this.swipeRefreshLayout.setRefreshing(reportviewmodelIsRefreshing);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateName, reportviewmodelTemplateName);
        }
        // Callbacks are attached only on a full invalidation (0x10), which the constructor
        // schedules. Each callback is final and looks up the listener when fired, so later
        // variable changes need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.filterApproved.setOnClickListener(mCallback50);
            this.filterDraft.setOnClickListener(mCallback47);
            this.filterPending.setOnClickListener(mCallback48);
            this.filterRejected.setOnClickListener(mCallback49);
            this.imgBtnMore.setOnClickListener(mCallback45);
            this.mboundView1.setOnClickListener(mCallback43);
            this.mboundView11.setOnClickListener(mCallback52);
            this.mboundView15.setOnClickListener(mCallback54);
            this.mboundView19.setOnClickListener(mCallback56);
            this.mboundView20.setOnClickListener(mCallback57);
            this.mboundView21.setOnClickListener(mCallback58);
            this.mboundView22.setOnClickListener(mCallback59);
            this.mboundView3.setOnClickListener(mCallback44);
            this.mboundView5.setOnClickListener(mCallback46);
            this.swipeRefreshLayout.setOnRefreshListener(mCallback51);
            this.txtHeaderAll.setOnClickListener(mCallback55);
            this.txtHeaderDraft.setOnClickListener(mCallback53);
        }
        // Nested bindings are executed on every pass, after this binding's own views, whichever
        // bits were set.
        executeBindingsOn(bsReport);
        executeBindingsOn(advSearch);
    }

    /**
     * Dispatches by the id each callback was built with. Ids map to views as follows: 1
     * mboundView1, 2 mboundView3, 3 imgBtnMore, 4 mboundView5, 5 to 8 the Draft, Pending, Rejected
     * and Approved tabs, 10 mboundView11, 11 txtHeaderDraft, 12 mboundView15, 13 txtHeaderAll, 14
     * to 17 mboundView19 to mboundView22. Id 9 belongs to the refresh callback and has no case
     * here. An unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case copies the listener into a local, so the null check and the call use the
            // same reference even if setReportItemClickListener replaces it on another thread.
            // With no listener set, the click is dropped.
            case 1: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onBackPressButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onReportAddButtonClicked();
                }
                break;
            }
            // imgBtnMore is the only base-class view here that reaches onMoreButtonClicked.
            case 3: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onMoreButtonClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onAdvanceSearch();
                }
                break;
            }
            // Each filter tab sends its own status constant: filterDraft sends Draft,
            // filterPending Pending, filterRejected Rejected and filterApproved Approved.
            case 5: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Pending);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Rejected);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Approved);
                }
                break;
            }
            // mboundView11 sends onClearSearch.
            case 10: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onClearSearch();
                }
                break;
            }
            // txtHeaderDraft passes true to onViewCollapseOrExpandClicked. txtHeaderAll, id 13,
            // passes false.
            case 11: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onViewCollapseOrExpandClicked(true);
                }
                break;
            }
            // mboundView15, which is visible only when more than 2 drafts are available, sends the
            // same Draft filter as the Draft tab (id 5).
            case 12: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFilterTabClickListener(com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus.Draft);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onViewCollapseOrExpandClicked(false);
                }
                break;
            }
            // The four floating buttons pass descending indexes: mboundView19 sends 3,
            // mboundView20 2, mboundView21 1 and mboundView22 0.
            case 14: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(3);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(2);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(1);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // reportItemClickListener != null
                boolean reportItemClickListenerJavaLangObjectNull = false;
                // reportItemClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemClickListener = mReportItemClickListener;

                reportItemClickListenerJavaLangObjectNull = (reportItemClickListener) != (null);
                if (reportItemClickListenerJavaLangObjectNull) {

                    reportItemClickListener.onFloatingButtonClicked(0);
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because the refresh callback with id 9 is the only one of its kind.
     * The listener is copied into a local and null-checked the same way as for clicks, so a
     * refresh with no listener set reaches nothing.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): advSearch
        flag 1 (0x2L): bsReport
        flag 2 (0x4L): reportItemClickListener
        flag 3 (0x8L): reportviewmodel
        flag 4 (0x10L): null
        flags 5/6 (0x20L/0x40L): reportviewmodel.isMakeMasterListVisible() false/true
        flags 7/8 (0x80L/0x100L): reportviewmodel.totalDratfsAvailable > 2 false/true
        flags 9/10 (0x200L/0x400L): reportviewmodel.makeMasterDraftComboVisible false/true
        flags 11/12 (0x800L/0x1000L): reportviewmodel.approvalStatus == ApprovalStatus.Approved false/true
        flags 13/14 (0x2000L/0x4000L): reportviewmodel.makeDraftListVisible false/true
        flags 15/16 (0x8000L/0x10000L): reportviewmodel.approvalStatus == ApprovalStatus.Draft false/true
        flags 17/18 (0x20000L/0x40000L): reportviewmodel.approvalStatus == ApprovalStatus.Draft false/true
        flags 19/20 (0x80000L/0x100000L): reportviewmodel.approvalStatus == ApprovalStatus.Pending false/true
        flags 21/22 (0x200000L/0x400000L): reportviewmodel.approvalStatus == ApprovalStatus.Rejected false/true
        flags 23/24 (0x800000L/0x1000000L): reportviewmodel.approvalStatus == ApprovalStatus.Approved false/true
        flags 25/26 (0x2000000L/0x4000000L): reportviewmodel.approvalStatus == ApprovalStatus.Pending false/true
        flags 27/28 (0x8000000L/0x10000000L): reportviewmodel.approvalStatus == ApprovalStatus.Rejected false/true
        flags 29/30 (0x20000000L/0x40000000L): reportviewmodel.reportAdapter.getItemCount() > 0 false/true
    flag mapping end*/
}
