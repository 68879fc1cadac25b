/*
 * Binds the report landing screen's clickable views to a ReportLandingClickListener. The
 * constructor maps 17 view slots and hands most of them to the parent's public fields. It then
 * wires five click callbacks numbered 1 to 5 and calls invalidateAll, so the first executeBindings
 * attaches them. Clicks come back through _internalCallbackOnClick, which forwards each source id
 * to one listener method. No expression here reads the view model, so only the full-invalidate bit
 * leads to view changes.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;

public class FragmentReportLandingScreenBindingImpl extends FragmentReportLandingScreenBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 6 to 16; slots 0 to 5 are the root and the five views that
        // carry click bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main_layout, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.pending_approval_txt, 8);
        sViewsWithIds.put(R.id.pending_approval_count, 9);
        sViewsWithIds.put(R.id.right_arrow, 10);
        sViewsWithIds.put(R.id.tv_recent, 11);
        sViewsWithIds.put(R.id.rv_recent_template, 12);
        sViewsWithIds.put(R.id.tagsChipGroup, 13);
        sViewsWithIds.put(R.id.bar, 14);
        sViewsWithIds.put(R.id.tv_selected_tag_count, 15);
        sViewsWithIds.put(R.id.ll_no_template, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;

    public FragmentReportLandingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentReportLandingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: bar is slot
        // 14, and the SwipeRefreshLayout is slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker that was used to find this view during mapping.
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // The root and the two see-all texts are parent fields but carry click bindings, so their
        // lookup tags are cleared here as well.
        this.swipeRefreshLayout.setTag(null);
        this.tvSeeAllTags.setTag(null);
        this.tvSeeAllTemplate.setTag(null);
        // setRootTag lets the binding be retrieved later from its root view.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 3);
        mCallback24 = new OnClickListener(this, 4);
        mCallback21 = new OnClickListener(this, 1);
        // Source id 1 is the layout in slot 1, 2 the see-all-templates text, 3 the see-all-tags
        // text, 4 the text in slot 4 and 5 the button in slot 5; each number selects a case in
        // _internalCallbackOnClick.
        mCallback22 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit and the only one executeBindings checks; there is
                // no included layout to invalidate.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 and 0x2, which no view update depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the listener and the view model return false, so the caller knows the
        // value was not taken.
        boolean variableSet = true;
        if (BR.reportLandingClickListener == variableId) {
            setReportLandingClickListener((com.mivavik.pdfreports.interfaces.ReportLandingClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.mivavik.pdfreports.viewmodels.LandingScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportLandingClickListener(@Nullable com.mivavik.pdfreports.interfaces.ReportLandingClickListener ReportLandingClickListener) {
        this.mReportLandingClickListener = ReportLandingClickListener;
        synchronized(this) {
            // Bit 0x1 marks the change and observers are notified, but the views need no update,
            // since the callbacks read the field on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportLandingClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.mivavik.pdfreports.viewmodels.LandingScreenViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a bit set by a concurrent setter
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind after construction and after any invalidateAll; the listeners are
        // fixed objects, so attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback21);
            this.mboundView4.setOnClickListener(mCallback24);
            this.mboundView5.setOnClickListener(mCallback25);
            this.tvSeeAllTags.setOnClickListener(mCallback23);
            this.tvSeeAllTemplate.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the listener to a local before the null check, so a concurrent change
        // cannot null it between the check and the call. Without a listener the click does
        // nothing. For example, tapping tvSeeAllTags fires id 3, which calls onSeeAllTags.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // reportLandingClickListener
                com.mivavik.pdfreports.interfaces.ReportLandingClickListener reportLandingClickListener = mReportLandingClickListener;
                // reportLandingClickListener != null
                boolean reportLandingClickListenerJavaLangObjectNull = false;



                reportLandingClickListenerJavaLangObjectNull = (reportLandingClickListener) != (null);
                if (reportLandingClickListenerJavaLangObjectNull) {



                    reportLandingClickListener.pendingReviewApproval();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reportLandingClickListener
                com.mivavik.pdfreports.interfaces.ReportLandingClickListener reportLandingClickListener = mReportLandingClickListener;
                // reportLandingClickListener != null
                boolean reportLandingClickListenerJavaLangObjectNull = false;



                reportLandingClickListenerJavaLangObjectNull = (reportLandingClickListener) != (null);
                if (reportLandingClickListenerJavaLangObjectNull) {



                    reportLandingClickListener.showAllReport();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // reportLandingClickListener
                com.mivavik.pdfreports.interfaces.ReportLandingClickListener reportLandingClickListener = mReportLandingClickListener;
                // reportLandingClickListener != null
                boolean reportLandingClickListenerJavaLangObjectNull = false;



                reportLandingClickListenerJavaLangObjectNull = (reportLandingClickListener) != (null);
                if (reportLandingClickListenerJavaLangObjectNull) {



                    reportLandingClickListener.onSeeAllTags();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // reportLandingClickListener
                com.mivavik.pdfreports.interfaces.ReportLandingClickListener reportLandingClickListener = mReportLandingClickListener;
                // reportLandingClickListener != null
                boolean reportLandingClickListenerJavaLangObjectNull = false;



                reportLandingClickListenerJavaLangObjectNull = (reportLandingClickListener) != (null);
                if (reportLandingClickListenerJavaLangObjectNull) {



                    // Id 4 comes from the TextView in slot 4.
                    reportLandingClickListener.onDoneClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // reportLandingClickListener
                com.mivavik.pdfreports.interfaces.ReportLandingClickListener reportLandingClickListener = mReportLandingClickListener;
                // reportLandingClickListener != null
                boolean reportLandingClickListenerJavaLangObjectNull = false;



                reportLandingClickListenerJavaLangObjectNull = (reportLandingClickListener) != (null);
                if (reportLandingClickListenerJavaLangObjectNull) {



                    // Id 5 comes from the Button in slot 5.
                    reportLandingClickListener.onAddTemplate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportLandingClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
