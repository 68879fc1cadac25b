/*
 * Lists approvers as checkboxes and tracks which ones the user has ticked. Each getView inflates a
 * fresh row, labels the checkbox with the approver's name and attaches a listener that adds that
 * approver to, or removes it from, the adapter's name set, ID set and approvers list. After every
 * change, the toString text of both sets is written into static fields of ReportAdvSearchBS.
 * Approvers found in the previously selected list are ticked when their row is built, and that
 * runs the same listener.
 */
package com.mivavik.pdfreports.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.containers.fragments.ReportAdvSearchBS;
import com.mivavik.skysitebusinessobject.pdfmodel.ApproverList;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApproverListAdapter extends ArrayAdapter<SubmitterList> {
    private List<ApproverList> approverLists;
    private Context context;
    /**
     * Selections carried in from an earlier search; entries are removed here when the user unticks
     * them, and since only the reference is stored, the caller's list changes as well.
     */
    private List<ApproverList> previousSelectedApproverLists;
    public List<ApproverList> approvers = new ArrayList<>();
    /**
     * Sets drop repeated values, so a name or ID ticked twice appears only once in the published
     * text.
     */
    Set<String> approversNames = new HashSet<>();
    Set<String> approversPWUserID = new HashSet<>();

    public ApproverListAdapter(@NonNull Context context, int resource, List<ApproverList> approverLists, List<ApproverList> previousSelectedApproverLists) {
        super(context, resource);
        this.approverLists = approverLists;
        this.context = context;
        this.previousSelectedApproverLists = previousSelectedApproverLists;
    }

    @Override
    public int getCount() {
        // The count comes from approverLists, not from the ArrayAdapter's own storage.
        return approverLists.size();
    }

    @Override
    public SubmitterList getItem(int i) {
        return super.getItem(i);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_submitter, parent, false);

        CheckBox checkBox = convertView.findViewById(R.id.cb_submitter_name);
        checkBox.setText((approverLists.get(position).getAssingneeName()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ApproverList approverList = approverLists.get(position);
                if (b) {
                    approversNames.add(approverList.getAssingneeName());
                    approversPWUserID.add(approverList.getPWUserID().toString());
                    if (!approvers.contains(approverList))
                        approvers.add(approverList);
                } else {
                    approversNames.remove(approverList.getAssingneeName());
                    approversPWUserID.remove(approverList.getPWUserID().toString());
                    approvers.remove(approverList);

                    // Removing the approver from the previous selection stops the row from being
                    // ticked again when getView rebuilds it.
                    if (previousSelectedApproverLists != null && previousSelectedApproverLists.size() > 0) {
                        int idx = previousSelectedApproverLists.indexOf(approverList);
                        if (idx >= 0) {
                            previousSelectedApproverLists.remove(idx);
                        }
                    }
                }

                // A HashSet's toString gives bracketed, comma-separated text, so names A and B
                // yield "[A, B]" in either order.
                ReportAdvSearchBS.ApproversNames = approversNames.toString();
                ReportAdvSearchBS.ApprovedBy = approversPWUserID.toString();
            }
        });
        // This runs after the listener is attached, so ticking a previous selection also records
        // it in the sets and static fields. Matching is by equal name text, not by object
        // equality.
        if (previousSelectedApproverLists != null && previousSelectedApproverLists.size() > 0) {
            for (ApproverList approver : previousSelectedApproverLists) {
                if (approver.getAssingneeName().contentEquals(approverLists.get(position).getAssingneeName())) {
                    checkBox.setChecked(true);
                }
            }
        }
        return convertView;
    }
}
