/*
 * Binds the pending-approval report screen: it maps the inflated views into fields, sends two
 * click callbacks to a ReportItemClickListener, and fills a RecyclerView and a button's visibility
 * from a PendingReportViewModel. Each setter stores a variable, sets its dirty bit under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits and
 * applies only the affected view updates. A schedule_layout include is held as a child binding
 * that is invalidated, checked for pending work and executed together with this one.
 */
package com.mivavik.pdfreports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.generated.callback.OnClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;

import java.util.List;

public class FragmentPendingApprovalReportBindingImpl extends FragmentPendingApprovalReportBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover binding indices 0 through 6; the include is declared under the root
        // view at index 0, and its binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"schedule_layout"},
            new int[] {4},
            new int[] {com.mivavik.skysitewidgets.R.layout.schedule_layout});
        // Views that have ids but no bound expressions get slots 5 and 6, which the constructor
        // passes to the parent class as its two layout fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_pending_reports, 5);
        sViewsWithIds.put(R.id.pending_bar_layout, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding mboundView01;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback75;

    public FragmentPendingApprovalReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns a 7-element array indexed by
        // binding slot, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPendingApprovalReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so a later change
        // inside the view model's list is not shown until the view model is set again or
        // invalidateAll runs.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.mivavik.skysitewidgets.databinding.ScheduleLayoutBinding) bindings[4];
        // Registering the include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 1);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on: id 1 belongs to
        // the button in slot 1, and id 2 to the image in slot 2.
        mCallback75 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit: it alone makes executeBindings attach the click
                // listeners, and it also falls inside the 0x6 mask, so the view-model values are
                // re-read.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because its bind runs at the end of
        // executeBindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id this layout does not declare returns false, so the caller can tell the
        // value was ignored; a value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.reportItemsClickListener == variableId) {
            setReportItemsClickListener((com.mivavik.pdfreports.listeners.ReportItemClickListener) variable);
        }
        else if (BR.pendingReportViewModel == variableId) {
            setPendingReportViewModel((com.mivavik.pdfreports.viewmodels.PendingReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportItemsClickListener(@Nullable com.mivavik.pdfreports.listeners.ReportItemClickListener ReportItemsClickListener) {
        this.mReportItemsClickListener = ReportItemsClickListener;
        synchronized(this) {
            // No mask in executeBindings checks bit 0x1: click callbacks read
            // mReportItemsClickListener at click time, so a new listener takes effect without
            // touching the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportItemsClickListener);
        super.requestRebind();
    }
    @Override
    public void setPendingReportViewModel(@Nullable com.mivavik.pdfreports.viewmodels.PendingReportViewModel PendingReportViewModel) {
        this.mPendingReportViewModel = PendingReportViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next bind re-reads the list and adapter; a
            // null view model clears the adapter and hides the button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pendingReportViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a setter that runs during this bind
        // marks a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pendingReportListSize = 0;
        boolean pendingReportListSize2 = false;
        com.mivavik.pdfreports.viewmodels.PendingReportViewModel pendingReportViewModel = mPendingReportViewModel;
        List<Report> pendingReportList = null;
        com.mivavik.pdfreports.Adapters.PendingReportAdapter pendingReportAdapter = null;

        // Mask 0x6 combines the view-model bit with the full-invalidate bit; a null view model
        // leaves the list and adapter null, which gives a size of 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (pendingReportViewModel != null) {
                    // read pendingReportViewModel.pendingReportList
                    pendingReportList = pendingReportViewModel.getPendingReportList();
                    // read pendingReportViewModel.pendingReportAdapter
                    pendingReportAdapter = pendingReportViewModel.getPendingReportAdapter();
                }


                // read pendingReportList.size()
                pendingReportListSize = ((pendingReportList) != null) ? pendingReportList.size() : 0;


                // read pendingReportList.size() > 0
                pendingReportListSize2 = (pendingReportListSize) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(pendingReportListSize2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read pendingReportList.size() > 0 ? View.VISIBLE : View.GONE
                pendingReportListSize = ((pendingReportListSize2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidation; they never need replacing, because
        // each callback looks up the current listener when clicked.
        if ((0x4L & dirtyFlags) != 0) {

            this.mboundView1.setOnClickListener(mCallback74);
            this.mboundView2.setOnClickListener(mCallback75);
        }
        // pendingReportListSize now holds a visibility constant, not a count: for a list of 3
        // reports, 3 > 0 gives View.VISIBLE; for an empty or null list it gives View.GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(pendingReportListSize);
            this.mboundView3.setAdapter(pendingReportAdapter);
        }
        // Runs the include's pending bindings after this layout's own, so both update in the same
        // pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // reportItemsClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemsClickListener = mReportItemsClickListener;
                // reportItemsClickListener != null
                boolean reportItemsClickListenerJavaLangObjectNull = false;



                // The listener was copied to a local first, so a concurrent set to null cannot
                // strike between this check and the call; with no listener set, the click is
                // dropped.
                reportItemsClickListenerJavaLangObjectNull = (reportItemsClickListener) != (null);
                if (reportItemsClickListenerJavaLangObjectNull) {



                    reportItemsClickListener.onMoreButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // reportItemsClickListener
                com.mivavik.pdfreports.listeners.ReportItemClickListener reportItemsClickListener = mReportItemsClickListener;
                // reportItemsClickListener != null
                boolean reportItemsClickListenerJavaLangObjectNull = false;



                reportItemsClickListenerJavaLangObjectNull = (reportItemsClickListener) != (null);
                if (reportItemsClickListenerJavaLangObjectNull) {



                    reportItemsClickListener.onBackPressButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportItemsClickListener
        flag 1 (0x2L): pendingReportViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): pendingReportList.size() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): pendingReportList.size() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
