/*
 * Binds the template creation screen: it pulls the layout's views into fields, attaches one click
 * listener per tappable view, and on each rebind copies values from TemplateCreationViewModel and
 * the schedule-visibility flag into text, image and visibility properties. The setters and
 * onChangeIncScheduleBs record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, updates the views whose masks
 * match, then rebinds the included schedule layout. Clicks come back through
 * _internalCallbackOnClick, which maps each listener's source id to a call on
 * TemplateCreationViewInterface.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;

public class TemplateCreationFragmentLayoutBindingImpl extends TemplateCreationFragmentLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Records that the root view, slot 0, contains an include of schedule_layout whose binding
        // lands in slot 25 of the 30-slot array built by mapBindings; that index matches the
        // incScheduleBs argument in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"schedule_layout"},
            new int[] {25},
            new int[] {com.mivavik.skysitewidgets.R.layout.schedule_layout});
        // Views that carry an id but no binding expression are found by id instead of by tag. They
        // fill slots 26 to 29, which the private constructor passes on as tvApprovals,
        // nxtApproval, locationLayout and tvTxtSave.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_approvals, 26);
        sViewsWithIds.put(R.id.nxt_approval, 27);
        sViewsWithIds.put(R.id.location_layout, 28);
        sViewsWithIds.put(R.id.tv_txt_save, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views with bindings but no id of their own are kept privately under their slot number;
     * mboundView17 is typed as a plain View and only ever receives a visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Each listener is built once in the constructor with a fixed source id and attached on the
     * initial pass. The number in the field name is not that id: mCallback104 carries 1 and
     * mCallback115 carries 12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    // State
    /* flag mapping
        0x1L: incScheduleBs
        0x2L: tcViewInterface
        0x4L: scheduleVisiblity
        0x8L: templateCreationViewModel
        0x10L: initial binding of the click listeners
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns a 30-element array holding each tagged
     * view, the include binding and the id-only views, at the indices set up in the static block;
     * the private constructor then unpacks it.
     */
    public TemplateCreationFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private TemplateCreationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single observable slot used for the included schedule
        // binding (local field 0 in onFieldChange). Each cast must match the view type in the
        // layout or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            );
        // The binding tags on these views serve only to find them during mapBindings, and each is
        // cleared here once its view is held in a field.
        this.btnCancel.setTag(null);
        this.locationInfoButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nxtToSchedule.setTag(null);
        this.nxtToTags.setTag(null);
        this.nxtUserToNotify.setTag(null);
        this.templateAddLayout.setTag(null);
        this.templateName.setTag(null);
        this.thumbnailPdf.setTag(null);
        this.tvApprovalType.setTag(null);
        this.tvChange.setTag(null);
        this.tvFolderPath.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(root)
        // later finds it.
        setRootTag(root);
        // listeners
        mCallback104 = new OnClickListener(this, 1);
        // Each source id and the view it is attached to in executeBindings: 1 btnCancel, 2
        // mboundView3, 3 mboundView4, 4 templateAddLayout, 5 thumbnailPdf, 6 mboundView7, 7
        // mboundView9, 8 mboundView11, 9 mboundView14, 10 mboundView18, 11 locationInfoButton, 12
        // tvChange.
        mCallback112 = new OnClickListener(this, 9);
        mCallback108 = new OnClickListener(this, 5);
        mCallback105 = new OnClickListener(this, 2);
        mCallback113 = new OnClickListener(this, 10);
        mCallback109 = new OnClickListener(this, 6);
        mCallback106 = new OnClickListener(this, 3);
        mCallback114 = new OnClickListener(this, 11);
        mCallback110 = new OnClickListener(this, 7);
        mCallback107 = new OnClickListener(this, 4);
        mCallback115 = new OnClickListener(this, 12);
        mCallback111 = new OnClickListener(this, 8);
        // Runs after every listener field is assigned, so the first executeBindings it schedules
        // attaches non-null listeners; it also replaces the starting value -1L of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-pass bit is set, yet it refreshes everything: 0x10 falls inside
                // both the 0x14 and 0x18 masks in executeBindings, so one pass recomputes the
                // schedule visibility and every view-model value and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        // The included schedule binding keeps its own dirty state, so it is invalidated separately
        // before the rebind is requested.
        incScheduleBs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit counts as pending; the included binding is only asked when this
            // binding's own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incScheduleBs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers set a variable by its BR id; an id this layout does not declare returns
        // false and changes nothing.
        boolean variableSet = true;
        if (BR.tcViewInterface == variableId) {
            setTcViewInterface((com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface) variable);
        }
        else if (BR.scheduleVisiblity == variableId) {
            setScheduleVisiblity((java.lang.Boolean) variable);
        }
        else if (BR.templateCreationViewModel == variableId) {
            setTemplateCreationViewModel((com.mivavik.pdfreports.viewmodels.TemplateCreationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTcViewInterface(@Nullable com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface TcViewInterface) {
        this.mTcViewInterface = TcViewInterface;
        synchronized(this) {
            // Bit 0x2 lies inside none of the masks executeBindings tests, so this updates no
            // view. The click handlers read mTcViewInterface at click time, so a new interface
            // takes effect on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tcViewInterface);
        super.requestRebind();
    }
    public void setScheduleVisiblity(@Nullable java.lang.Boolean ScheduleVisiblity) {
        this.mScheduleVisiblity = ScheduleVisiblity;
        synchronized(this) {
            // 0x4 is tested through the 0x14 mask; only mboundView14 and mboundView17 depend on
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.scheduleVisiblity);
        super.requestRebind();
    }
    public void setTemplateCreationViewModel(@Nullable com.mivavik.pdfreports.viewmodels.TemplateCreationViewModel TemplateCreationViewModel) {
        // Only this setter sets bit 0x8 and only invalidateAll sets 0x10. Changes made inside the
        // model therefore reach the views only when this setter runs again, even with the same
        // object, or after invalidateAll.
        this.mTemplateCreationViewModel = TemplateCreationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.templateCreationViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the included schedule binding; any other id returns false, so
        // the base class requests no rebind for it.
        switch (localFieldId) {
            case 0 :
                return onChangeIncScheduleBs((com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncScheduleBs(com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding IncScheduleBs, int fieldId) {
        // Only a change to the whole included binding (BR._all) is recorded; property-level
        // changes return false. Bit 0x1 lies outside the 0x14 and 0x18 masks, so it only leads to
        // the executeBindingsOn call at the end of executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during this pass sets
            // fresh bits that survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every expression below sees the same values
        // even if a setter runs at the same time.
        java.lang.Boolean scheduleVisiblity = mScheduleVisiblity;
        com.mivavik.pdfreports.viewmodels.TemplateCreationViewModel templateCreationViewModel = mTemplateCreationViewModel;
        // Every local starts at false, 0 or null, and these are the values applied when the model
        // or its template is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxScheduleVisiblity = false;
        int scheduleVisiblityViewVISIBLEViewGONE = 0;
        com.mivavik.skysitebusinessobject.pdfmodel.Template templateCreationViewModelTemplate = null;
        java.lang.String templateCreationViewModelLocation = null;
        java.lang.String templateCreationViewModelScheduleDisplayData = null;
        boolean templateCreationViewModelIsTagSelected = false;
        java.lang.String templateCreationViewModelName = null;
        int templateCreationViewModelNotifyUserStatus = 0;
        java.lang.String templateCreationViewModelHeader = null;
        java.lang.String templateCreationViewModelApprovalString = null;
        boolean templateCreationViewModelScheduleType = false;
        java.lang.String templateCreationViewModelNotifyUserStatusString = null;
        android.graphics.drawable.BitmapDrawable templateCreationViewModelThumbnailImage = null;
        boolean templateCreationViewModelReplaceVisibility = false;
        android.graphics.drawable.BitmapDrawable templateCreationViewModelThumbnailImage2 = null;
        java.lang.String templateCreationViewModelTagStatusString = null;
        long templateCreationViewModelTemplateProjectFolderID = 0;
        boolean templateCreationViewModelTemplateProjectFolderIDInt0 = false;
        boolean templateCreationViewModelNotifyUserStatusInt0 = false;
        boolean templateCreationViewModelThumbnailImage2JavaLangObjectNull = false;
        int templateCreationViewModelIsTagSelectedViewGONEViewVISIBLE = 0;
        int templateCreationViewModelIsTagSelectedViewVISIBLEViewGONE = 0;
        int templateCreationViewModelNotifyUserStatusInt0ViewGONEViewVISIBLE = 0;
        int templateCreationViewModelScheduleTypeViewGONEViewVISIBLE = 0;
        int templateCreationViewModelReplaceVisibilityViewVISIBLEViewGONE = 0;
        int templateCreationViewModelThumbnailImage2JavaLangObjectNullViewVISIBLEViewGONE = 0;
        int templateCreationViewModelThumbnailImage2JavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String templateCreationViewModelTemplateProjectFolderIDInt0TvChangeText = null;

        // Mask 0x14 is scheduleVisiblity (0x4) or the initial pass (0x10). safeUnbox turns null
        // into false, so a null flag gives View.GONE, the same as false.
        if ((dirtyFlags & 0x14L) != 0) {

                // read android.databinding.ViewDataBinding.safeUnbox(scheduleVisiblity)
                androidxDatabindingViewDataBindingSafeUnboxScheduleVisiblity = androidx.databinding.ViewDataBinding.safeUnbox(scheduleVisiblity);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScheduleVisiblity) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read android.databinding.ViewDataBinding.safeUnbox(scheduleVisiblity) ? View.VISIBLE : View.GONE
                scheduleVisiblityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxScheduleVisiblity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null model nothing is read and the defaults stand. Tags not selected
                // shows mboundView19 and hides mboundView20 and nxtToTags, and notifyUserStatus 0
                // hides nxtUserToNotify. thumbnailImage is read twice: once for the drawable and
                // once for the null test that drives visibility.
                if (templateCreationViewModel != null) {
                    // read templateCreationViewModel.template
                    templateCreationViewModelTemplate = templateCreationViewModel.getTemplate();
                    // read templateCreationViewModel.location
                    templateCreationViewModelLocation = templateCreationViewModel.getLocation();
                    // read templateCreationViewModel.scheduleDisplayData
                    templateCreationViewModelScheduleDisplayData = templateCreationViewModel.getScheduleDisplayData();
                    // read templateCreationViewModel.isTagSelected
                    templateCreationViewModelIsTagSelected = templateCreationViewModel.isTagSelected();
                    // read templateCreationViewModel.name
                    templateCreationViewModelName = templateCreationViewModel.getName();
                    // read templateCreationViewModel.notifyUserStatus
                    templateCreationViewModelNotifyUserStatus = templateCreationViewModel.getNotifyUserStatus();
                    // read templateCreationViewModel.header
                    templateCreationViewModelHeader = templateCreationViewModel.getHeader();
                    // read templateCreationViewModel.approvalString
                    templateCreationViewModelApprovalString = templateCreationViewModel.getApprovalString();
                    // read templateCreationViewModel.scheduleType
                    templateCreationViewModelScheduleType = templateCreationViewModel.getScheduleType();
                    // read templateCreationViewModel.notifyUserStatusString
                    templateCreationViewModelNotifyUserStatusString = templateCreationViewModel.getNotifyUserStatusString();
                    // read templateCreationViewModel.thumbnailImage
                    templateCreationViewModelThumbnailImage = templateCreationViewModel.getThumbnailImage();
                    // read templateCreationViewModel.replaceVisibility()
                    templateCreationViewModelReplaceVisibility = templateCreationViewModel.replaceVisibility();
                    // read templateCreationViewModel.thumbnailImage
                    templateCreationViewModelThumbnailImage2 = templateCreationViewModel.getThumbnailImage();
                    // read templateCreationViewModel.tagStatusString
                    templateCreationViewModelTagStatusString = templateCreationViewModel.getTagStatusString();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelIsTagSelected) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelScheduleType) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelReplaceVisibility) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // A null template leaves projectFolderID at 0, which the later test treats the
                // same as an explicit 0.
                if (templateCreationViewModelTemplate != null) {
                    // read templateCreationViewModel.template.projectFolderID
                    templateCreationViewModelTemplateProjectFolderID = templateCreationViewModelTemplate.getProjectFolderID();
                }
                // read templateCreationViewModel.isTagSelected() ? View.GONE : View.VISIBLE
                templateCreationViewModelIsTagSelectedViewGONEViewVISIBLE = ((templateCreationViewModelIsTagSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read templateCreationViewModel.isTagSelected() ? View.VISIBLE : View.GONE
                templateCreationViewModelIsTagSelectedViewVISIBLEViewGONE = ((templateCreationViewModelIsTagSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read templateCreationViewModel.notifyUserStatus == 0
                templateCreationViewModelNotifyUserStatusInt0 = (templateCreationViewModelNotifyUserStatus) == (0);
                // read templateCreationViewModel.scheduleType ? View.GONE : View.VISIBLE
                templateCreationViewModelScheduleTypeViewGONEViewVISIBLE = ((templateCreationViewModelScheduleType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read templateCreationViewModel.replaceVisibility() ? View.VISIBLE : View.GONE
                templateCreationViewModelReplaceVisibilityViewVISIBLEViewGONE = ((templateCreationViewModelReplaceVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read templateCreationViewModel.thumbnailImage == null
                templateCreationViewModelThumbnailImage2JavaLangObjectNull = (templateCreationViewModelThumbnailImage2) == (null);
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelNotifyUserStatusInt0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelThumbnailImage2JavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                }
            }

                // read templateCreationViewModel.template.projectFolderID == 0
                templateCreationViewModelTemplateProjectFolderIDInt0 = (templateCreationViewModelTemplateProjectFolderID) == (0);
                // read templateCreationViewModel.notifyUserStatus == 0 ? View.GONE : View.VISIBLE
                templateCreationViewModelNotifyUserStatusInt0ViewGONEViewVISIBLE = ((templateCreationViewModelNotifyUserStatusInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read templateCreationViewModel.thumbnailImage == null ? View.VISIBLE : View.GONE
                templateCreationViewModelThumbnailImage2JavaLangObjectNullViewVISIBLEViewGONE = ((templateCreationViewModelThumbnailImage2JavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read templateCreationViewModel.thumbnailImage == null ? View.GONE : View.VISIBLE
                templateCreationViewModelThumbnailImage2JavaLangObjectNullViewGONEViewVISIBLE = ((templateCreationViewModelThumbnailImage2JavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Worked case: projectFolderID 0, or no template, sets tvChange to the select_location
            // string, while any other id, such as 42, sets the remove_location string. Both
            // strings are looked up from tvChange's resources during the pass.
            if((dirtyFlags & 0x18L) != 0) {
                if(templateCreationViewModelTemplateProjectFolderIDInt0) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read templateCreationViewModel.template.projectFolderID == 0 ? @string/select_location : @string/remove_location
                templateCreationViewModelTemplateProjectFolderIDInt0TvChangeText = ((templateCreationViewModelTemplateProjectFolderIDInt0) ? (tvChange.getResources().getString(R.string.select_location)) : (tvChange.getResources().getString(R.string.remove_location)));
        }

        // Listeners are attached only on the initial pass (bit 0x10). They are final and read the
        // interface at click time, so later passes have nothing to reattach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCancel.setOnClickListener(mCallback104);
            this.locationInfoButton.setOnClickListener(mCallback114);
            this.mboundView11.setOnClickListener(mCallback111);
            this.mboundView14.setOnClickListener(mCallback112);
            this.mboundView18.setOnClickListener(mCallback113);
            this.mboundView3.setOnClickListener(mCallback105);
            this.mboundView4.setOnClickListener(mCallback106);
            this.mboundView7.setOnClickListener(mCallback109);
            this.mboundView9.setOnClickListener(mCallback110);
            this.templateAddLayout.setOnClickListener(mCallback107);
            this.thumbnailPdf.setOnClickListener(mCallback108);
            this.tvChange.setOnClickListener(mCallback115);
        }
        // Pairs of views take opposite visibilities from one test. A null thumbnail shows
        // mboundView4 and hides thumbnailPdf, and a non-null one does the reverse; tag selection
        // likewise toggles mboundView19 against mboundView20 and nxtToTags.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, templateCreationViewModelNotifyUserStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, templateCreationViewModelScheduleDisplayData);
            this.mboundView19.setVisibility(templateCreationViewModelIsTagSelectedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, templateCreationViewModelHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, templateCreationViewModelTagStatusString);
            this.mboundView20.setVisibility(templateCreationViewModelIsTagSelectedViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(templateCreationViewModelThumbnailImage2JavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(templateCreationViewModelReplaceVisibilityViewVISIBLEViewGONE);
            // nxtToSchedule is visible when scheduleType is false and gone when it is true.
            this.nxtToSchedule.setVisibility(templateCreationViewModelScheduleTypeViewGONEViewVISIBLE);
            this.nxtToTags.setVisibility(templateCreationViewModelIsTagSelectedViewVISIBLEViewGONE);
            this.nxtUserToNotify.setVisibility(templateCreationViewModelNotifyUserStatusInt0ViewGONEViewVISIBLE);
            // The name goes through WidgetBindingAdapters.bindEditText rather than the standard
            // text adapter used for the other fields.
            com.mivavik.skysitewidgets.WidgetBindingAdapters.bindEditText(this.templateName, templateCreationViewModelName);
            // The drawable is set even when it is null; the next line sets visibility from the
            // separate null test.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnailPdf, templateCreationViewModelThumbnailImage);
            this.thumbnailPdf.setVisibility(templateCreationViewModelThumbnailImage2JavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApprovalType, templateCreationViewModelApprovalString);
            // tvChange carries both the switching location label and the click with source id 12.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChange, templateCreationViewModelTemplateProjectFolderIDInt0TvChangeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolderPath, templateCreationViewModelLocation);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 again: mboundView14 and mboundView17 share one visibility computed from
            // scheduleVisiblity.
            this.mboundView14.setVisibility(scheduleVisiblityViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(scheduleVisiblityViewVISIBLEViewGONE);
        }
        // Runs on every pass, whatever bits were set, so the included schedule layout applies its
        // own pending changes after this layout's views are updated.
        executeBindingsOn(incScheduleBs);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Ids 1 and 2 go
        // to onExtraActionClicked, ids 3 to 12 go to onTemplateCreationViewClicked with a view
        // code, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                // A click that arrives before setTcViewInterface, or after it has been set to
                // null, is dropped silently; every case below follows the same rule.
                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // btnCancel (id 1) reports extra action 1.
                    tcViewInterface.onExtraActionClicked(1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView14 (id 9) reports view code 3.
                    tcViewInterface.onTemplateCreationViewClicked(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // thumbnailPdf (id 5) reports code 7, the same code as mboundView7 (id 6).
                    tcViewInterface.onTemplateCreationViewClicked(7);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView3 (id 2) reports extra action 2.
                    tcViewInterface.onExtraActionClicked(2);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView18 (id 10) reports code 4.
                    tcViewInterface.onTemplateCreationViewClicked(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView7 (id 6) reports code 7, the same as case 5.
                    tcViewInterface.onTemplateCreationViewClicked(7);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView4 (id 3) reports code 6, the same code as templateAddLayout (id
                    // 4).
                    tcViewInterface.onTemplateCreationViewClicked(6);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // locationInfoButton (id 11) reports code 8.
                    tcViewInterface.onTemplateCreationViewClicked(8);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView9 (id 7) reports code 1.
                    tcViewInterface.onTemplateCreationViewClicked(1);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // tvChange (id 12) reports code 5, whichever of its two labels is showing.
                    tcViewInterface.onTemplateCreationViewClicked(5);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // mboundView11 (id 8) reports code 2.
                    tcViewInterface.onTemplateCreationViewClicked(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // tcViewInterface
                com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface tcViewInterface = mTcViewInterface;


                // tcViewInterface != null
                boolean tcViewInterfaceJavaLangObjectNull = false;

                tcViewInterfaceJavaLangObjectNull = (tcViewInterface) != (null);
                if (tcViewInterfaceJavaLangObjectNull) {



                    // templateAddLayout (id 4) reports code 6, the same as case 3.
                    tcViewInterface.onTemplateCreationViewClicked(6);
                }
                break;
            }
        }
    }

}
