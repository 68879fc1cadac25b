/*
 * Shows a modal dialog with a header, an optional sub-header, an optional text field and OK/Cancel
 * buttons, and reports the task type and trimmed field text to a listener when OK is pressed.
 * getInstance stores every display value and the listener in static fields before it creates the
 * fragment, and onCreateView reads them back when it builds the view, so the factory must be
 * called first. A text watcher keeps OK disabled while the field is blank or still matches its
 * starting text.
 */
package com.mivavik.pwc.activity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.R;

import java.util.Objects;

public class SimpleDialogFragment extends DialogFragment {

    /**
     * These fields are static, so each getInstance call replaces the values for every instance; a
     * dialog created earlier reads whatever the latest call stored.
     */
    private static SimpleDialogListener mListener;
    private static String mHeaderTxt;
    private static String mSubHeaderTxt;
    /**
     * Serves as the hint in create mode and as the prefilled text in rename mode; when it is empty
     * the input field is hidden.
     */
    private static String mInputHintTxt;
    private static String mOkBtnTxt;
    private static String mCancelBtnTxt;
    private static InfolinkEnums.TaskType mTaskType;

    public interface SimpleDialogListener {
        public void onDialogPositiveClick(InfolinkEnums.TaskType taskType, String input);
    }

    public static SimpleDialogFragment getInstance(
            InfolinkEnums.TaskType taskType,
            SimpleDialogFragment.SimpleDialogListener listener, String header, String subHeader, String inputHintTxt, String okTxt, String cancelTxt) {

        mListener = listener;
        mHeaderTxt = header;
        mSubHeaderTxt = subHeader;
        mInputHintTxt = inputHintTxt;
        mOkBtnTxt = okTxt;
        mCancelBtnTxt = cancelTxt;
        mTaskType = taskType;

        SimpleDialogFragment frag = new SimpleDialogFragment();
        // Back presses and outside taps do not close the dialog, so it ends only through its two
        // buttons.
        frag.setCancelable(false);

        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.simple_dialog_layout, null);

        // Window features must be requested before content is added to the dialog, so this runs
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final EditText edtInput = customView.findViewById(R.id.edt_input_name);
        edtInput.setBackgroundResource(R.drawable.background_round);

        TextView txtHeader = customView.findViewById(R.id.txt_header);
        TextView txtSubHeader = customView.findViewById(R.id.txt_sub_header);
        Button btnCancel = customView.findViewById(R.id.btn_cancel);
        final Button btnOk = customView.findViewById(R.id.btn_ok);



        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses trimmed text, so a rename prefilled with "Trip" that becomes
                // "Trip " still counts as unchanged, and OK stays disabled until the name really
                // differs.
                if(TextUtils.isEmpty(s.toString().trim()) || mInputHintTxt.equals(s.toString().trim()))
                {
                    btnOk.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.disabled_button_text));
                    btnOk.setEnabled(false);
                }
                else {
                    btnOk.setTextColor(Color.parseColor("#FFFFFF"));
                    btnOk.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With no hint text the field is hidden and OK is never disabled, so the dialog acts as a
        // plain confirmation.
        if (TextUtils.isEmpty(mInputHintTxt)) {
            edtInput.setVisibility(View.GONE);
        } else {
            edtInput.setVisibility(View.VISIBLE);
            edtInput.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // OK starts disabled. For rename types, the setText below fires the watcher, which
            // keeps OK disabled because the text equals the hint.
            btnOk.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.disabled_button_text));
            btnOk.setEnabled(false);

            // Task types not listed here get neither a hint nor prefilled text.
            switch (mTaskType) {
                case CREATE_FOLDER:
                case CREATE_ALBUM:
                    edtInput.setHint(mInputHintTxt);
                    break;

                case RENAME_FOLDER:
                case RENAME_ALBUM:
                    edtInput.setText(mInputHintTxt);
                    // Puts the cursor after the prefilled name so the user can edit it directly.
                    edtInput.setSelection(edtInput.getText().length());
                    break;
            }
        }

        txtHeader.setText(mHeaderTxt);
        txtSubHeader.setText(mSubHeaderTxt);

        // Hides the sub-header row when it has no text, so no blank gap is left.
        if (TextUtils.isEmpty(mSubHeaderTxt))
            txtSubHeader.setVisibility(View.GONE);


        btnCancel.setText(mCancelBtnTxt);
        btnOk.setText(mOkBtnTxt);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the dialog is dismissed and receives trimmed text, so "
                // Trip " arrives as "Trip".
                String input = edtInput.getText().toString();
                // Send the positive button event back to the host activity
                if (mListener != null)
                    mListener.onDialogPositiveClick(mTaskType, input.trim());

                if (getDialog().isShowing())
                    getDialog().dismiss();
            }
        });

        return customView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
