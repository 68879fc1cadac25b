/*
 * Shows each submitter as a checkbox labelled with first and last name, and keeps at most one
 * chosen in submitterSelected, which the host reads back. Checking a box stores its submitter,
 * unchecking the chosen one clears it, and every change redraws the list so the other boxes show
 * the new choice. Submitters are matched by getSubmittedBy, not by object identity, so a
 * preselected submitter from another list still shows as checked.
 */
package com.mivavik.pdfreports.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.R;
import com.mivavik.skysitebusinessobject.pdfmodel.SubmitterList;

import java.util.List;

/**
 * Checkbox list of submitters with a single choice: checking one unchecks the others, and the
 * checked one is kept in submitterSelected (null when none is checked).
 */
public class SubmitterListAdapter extends ArrayAdapter<SubmitterList> {
    private final List<SubmitterList> submitterLists;
    private final Context context;
    public SubmitterList submitterSelected;

    public SubmitterListAdapter(@NonNull Context context, int resource, List<SubmitterList> submitterLists, SubmitterList submitterSelected) {
        super(context, resource, submitterLists);
        this.submitterLists = submitterLists;
        this.context = context;
        this.submitterSelected = submitterSelected;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The context must be an Activity, because its inflater is reached through a cast.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_submitter, parent, false);
        final SubmitterList submitter = submitterLists.get(position);
        CheckBox checkBox = convertView.findViewById(R.id.cb_submitter_name);
        checkBox.setText(submitter.getFirstName() + " " + submitter.getLastName());
        // The state is set before the listener is attached, so showing a row's state never changes
        // the selection.
        checkBox.setChecked(isSelected(submitter));
        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                submitterSelected = submitter;
            } else if (isSelected(submitter)) {
                submitterSelected = null;
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    private boolean isSelected(SubmitterList submitter) {
        // False when nothing is chosen or when the chosen submitter has no getSubmittedBy value.
        return submitterSelected != null && submitterSelected.getSubmittedBy() != null
                && submitterSelected.getSubmittedBy().equals(submitter.getSubmittedBy());
    }
}
