/*
 * Shows a dialog listing share items in a RecyclerView under a title and subtitle, with an email
 * body field and an optional expiry date picked in a nested DatePickerFragment. The share button
 * hands the item list, the body text and the picked date to an OnShareButtonClickListener. The
 * listener comes from newInstance, or failing that, from the parent fragment or the host activity
 * in onAttach. The picked date and the listener are static so the nested picker and later
 * instances can reach them, and newInstance resets both for each new dialog.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.ShareItem;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.ShareDialogAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShareDialogFragment extends DialogFragment implements ShareDialogAdapter.OnShareItemInteractionListener{

    private ArrayList<ShareItem> mShareItemList;
    private String mTitle;
    private String mSubTitle;
    /**
     * Static so the nested picker can write it. It is reset for each new dialog and stays null
     * until a date is picked.
     */
    private static String mPickedDate;
    /**
     * Kept in a static field rather than the arguments, so it is not restored when the fragment is
     * recreated; onAttach then takes it from the parent fragment or the activity. It is cleared in
     * onDetach.
     */
    private static OnShareButtonClickListener mListener;

    private static final String ARG_SHARE_ITEMS = "share_items";
    private static final String ARG_DIALOG_TITLE = "dialog_title";
    private static final String ARG_DIALOG_SUB_TITLE = "dialog_sub_title";

    public ShareDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Must be used to create the dialog before it is shown. It stores the listener statically and
     * clears any date left from a previous dialog.
     */
    public static ShareDialogFragment newInstance(ArrayList<ShareItem> shareItemArrayList, String title, String subTitle, OnShareButtonClickListener shareBtnListener) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SHARE_ITEMS, shareItemArrayList);
        args.putString(ARG_DIALOG_TITLE, title);
        args.putString(ARG_DIALOG_SUB_TITLE, subTitle);
        fragment.setArguments(args);
        mListener = shareBtnListener;
        mPickedDate = null;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, which leaves
        // the list, title and subtitle null.
        if (getArguments() != null) {
            mShareItemList = getArguments().getParcelableArrayList(ARG_SHARE_ITEMS);
            mTitle = getArguments().getString(ARG_DIALOG_TITLE);
            mSubTitle = getArguments().getString(ARG_DIALOG_SUB_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        Context context = view.getContext();
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) view.findViewById(R.id.item_list);
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This fragment is the adapter's item listener, but onShareItemInteraction is empty, so
        // item taps have no effect here.
        recyclerView.setAdapter(new ShareDialogAdapter(mShareItemList, this));
        TextView mDialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        mDialogTitle.setText(mTitle);
        TextView mDialogSubTitle = (TextView) view.findViewById(R.id.sub_title);
        mDialogSubTitle.setText(mSubTitle);
        ImageView datePicker = (ImageView) view.findViewById(R.id.date_chooser_btn);
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on each click, and its chosen date lands in the static
                // mPickedDate that the share button reads.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "datePicker");
            }
        });
        final EditText mEmailBody = (EditText) view.findViewById(R.id.mail_body);
        ImageView mCloseButton = (ImageView) view.findViewById(R.id.close_dialog);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView mShareLinks = (ImageView) view.findViewById(R.id.share_links);
        mShareLinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // Nothing is sent when no listener was given and neither the parent fragment
                    // nor the activity is one. The expiry date may be null.
                    mListener.onShareBtnClick(mShareItemList, mEmailBody.getText().toString(),mPickedDate);
                }
            }
        });
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills the gap when no listener was given, for example after the fragment is
        // recreated. The parent fragment is preferred over the activity.
        if (mListener == null) {
            if (getParentFragment() instanceof OnShareButtonClickListener) {
                mListener = (OnShareButtonClickListener) getParentFragment();
            } else if (context instanceof OnShareButtonClickListener) {
                mListener = (OnShareButtonClickListener) context;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later attach looks up a listener again instead of keeping one from a
        // detached host.
        mListener = null;
    }

    @Override
    public void onShareItemInteraction(ShareItem item) {

    }

    public interface OnShareButtonClickListener {
        void onShareBtnClick(List<ShareItem> shareItems, String mailBody, String expiryDate);
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Month is 0-based, so month 0 and day 5 give the year followed by "-1-5", with no
            // zero padding.
            mPickedDate = year+ "-" + (month + 1) + "-"+ day;
        }
    }
}
