/*
 * Collects a real-world length for a drawn line, as feet plus inches or metres plus centimetres,
 * and turns it into a scale factor kept in CalibrationLine's static fields. onCreate builds the
 * two inputs and unit tabs and, once calibrated, refills them from the stored value; the Done view
 * and the keyboard's Done or Enter both lead to completeCalibration. That method reads the total
 * from getValue, then either derives the first scale from the line's endpoints and adds the
 * annotation, or rescales from the previous calibration and refreshes measurements. The chosen
 * unit is shared through CalibrationLine.lengthUnits, written by setCalibrationUnit and read by
 * getValue and setValueInEditText.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalibratorDialog extends Dialog
        implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    TileViewerActivity mTileViewerActivity;
    /**
     * Last total entered, in inches or centimetres; set to 0 when the text cannot be parsed, which
     * leads to the invalid-length message.
     */
    double length = 0;
    private EditText etPrimary, etSecondary;
    private AnnotObject testAnnot;
    private int annotationType;
    private TabLayout tabLayout;
    /**
     * Read as two points, (0,1) and (2,3), to measure the drawn line on a first calibration, so it
     * needs at least four values then.
     */
    private float rectAdd[];

    public CalibratorDialog(Context context, float rectMine[], int annotationType, AnnotObject annotationObject) {
        super(context);
        // The context must be a TileViewerActivity, or this cast throws ClassCastException.
        mTileViewerActivity = (TileViewerActivity) context;
        rectAdd = rectMine;
        this.annotationType = annotationType;
        this.testAnnot = annotationObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calibration_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setOnDismissListener(this);
        setOnCancelListener(this);
        setCancelable(true);

        etPrimary = findViewById(R.id.calibration_input_primary);
        etSecondary = findViewById(R.id.calibration_input_secondary);
        // Limits the smaller-unit field to at most 10 digits before the point and 2 after; the
        // larger-unit field gets no filter here.
        etSecondary.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(10, 2) });
        etSecondary.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after calibration completes.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    completeCalibration();
                }
                return false;
            }
        });

        tabLayout = findViewById(R.id.calibration_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.calibration_imperial));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.calibration_metric));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The unit is picked by matching the tab text against the metric label, so any
                // other text falls back to inches.
                String tabSelected = (String) tab.getText();
                if (!TextUtils.isEmpty(tabSelected)) {
                    if (tabSelected.equalsIgnoreCase(
                            mTileViewerActivity.getString(R.string.calibration_metric))) {
                        setCalibrationUnit(Enums.CalibratorLengthUnits.CENTI_METER);
                    } else {
                        setCalibrationUnit(Enums.CalibratorLengthUnits.INCH);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        findViewById(R.id.tvDone).setOnClickListener(this);

        // Restores the stored unit and value; the metric tab is selected explicitly because the
        // imperial tab, added first, is the one initially selected.
        if (CalibrationLine.isCalibrated) {
            setCalibrationUnit(CalibrationLine.lengthUnits);
            setValueInEditText(CalibrationLine.userInput);
            if (CalibrationLine.lengthUnits == Enums.CalibratorLengthUnits.CENTI_METER)
                tabLayout.getTabAt(1).select();
        } else {
            setCalibrationUnit(Enums.CalibratorLengthUnits.INCH);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tvDone:
                completeCalibration();
                break;
        }
    }

    private void setValueInEditText(double userInput) {
        double secondary = 0, primary = 0;
        switch (CalibrationLine.lengthUnits) {
            case INCH:
                // Splits a total into whole larger units and a remainder; for example 30.5 inches
                // gives secondary 6.5 and primary (int)24 / 12 = 2, and 250.25 cm gives 50.25 and
                // 2.
                secondary = userInput % 12;
                primary = (int) (userInput - secondary) / 12;
                break;
            case CENTI_METER:
                secondary = userInput % 100;
                primary = (int) (userInput - secondary) / 100;
                break;
        }

        // "#.##" shows at most two decimals and drops trailing zeros, matching the input filter's
        // two-decimal limit.
        etSecondary.setText(new DecimalFormat("#.##").format(secondary));
        etPrimary.setText(String.valueOf((int) primary));
    }

    private void setCalibrationUnit(Enums.CalibratorLengthUnits lengthUnits) {
        switch (lengthUnits) {
            case INCH:
                etPrimary.setHint(mTileViewerActivity.getString(R.string.unit_feet));
                etSecondary.setHint(mTileViewerActivity.getString(R.string.unit_inch));
                break;
            case CENTI_METER:
                etPrimary.setHint(mTileViewerActivity.getString(R.string.unit_metre));
                etSecondary.setHint(mTileViewerActivity.getString(R.string.unit_cm));
                break;
        }
        // Changing this shared unit also changes how text already in the fields is read by
        // getValue.
        CalibrationLine.lengthUnits = lengthUnits;
    }

    private void completeCalibration() {

        // Only both fields empty is rejected here; a single empty field counts as zero in
        // getValue.
        if (etPrimary.getText().length() < 1 && etSecondary.getText().length() < 1) {
            Toast.makeText(mTileViewerActivity, mTileViewerActivity.getString(R.string.enter_length),
                    Toast.LENGTH_LONG).show();
        } else {
            // Text such as "-" or "." passes the filter but fails parsing, ending up as length 0.
            try {
                length = getValue();
            } catch (NumberFormatException e) {
                length = 0;
            }
            double previousCalibrationValue = 0;
            if (length > 0) {
                // userInput divided by calibrationValue gives back the line's drawn distance from
                // the last calibration; it has to be computed before userInput is overwritten
                // below.
                if (CalibrationLine.isCalibrated)
                    previousCalibrationValue = CalibrationLine.userInput / CalibrationLine.calibrationValue.doubleValue();

                CalibrationLine.userInput = length;

                Utils.hideKeyboardFromDialog(this, mTileViewerActivity);
                dismiss();

                // First calibration: scale is length per drawn unit; points (0,0) and (30,40) give
                // distance 50, so an input of 100 inches yields 2.
                if (!CalibrationLine.isCalibrated) {
                    double power1 = Math.pow(rectAdd[0] - rectAdd[2], 2);
                    double power2 = Math.pow(rectAdd[1] - rectAdd[3], 2);
                    double distance = Math.sqrt(power1 + power2);
                    CalibrationLine.calibrationValue = new BigDecimal(CalibrationLine.userInput / distance);
                    mTileViewerActivity.addAnnotation(Rectangle.transformRectangle(rectAdd), annotationType,
                            testAnnot);
                } else {
                    // Re-calibration divides the new length by the old drawn distance, then
                    // updates this annotation's measurement and lets CalibrationUpdater recompute
                    // the others before redrawing; testAnnot must be non-null on this path.
                    CalibrationLine.calibrationValue = new BigDecimal(
                            CalibrationLine.userInput / previousCalibrationValue);
                    testAnnot.getMeasurementObject()
                            .setValue(BigDecimal.valueOf(CalibrationLine.userInput));
                    testAnnot.getMeasurementObject().setUnit(CalibrationLine.lengthUnits);
                    CalibrationUpdater.updateValues(mTileViewerActivity);
                    mTileViewerActivity.mDrawView.invalidate();
                }
                // Set after both branches so later openings restore the input and take the
                // re-calibration path.
                CalibrationLine.isCalibrated = true;
            } else {
                Toast.makeText(mTileViewerActivity, mTileViewerActivity.getString(R.string.enter_valid_length),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    // Combines both fields into the smaller unit (inches or centimetres).
    private double getValue() {
        // Example: with inches, primary 5 and secondary 3.5 give 5 * 12 + 3.5 = 63.5. An unhandled
        // unit returns 0, which the caller treats as invalid.
        long multiplyWith = 0;
        double result = 0;
        // Either parse can throw NumberFormatException, which completeCalibration catches.
        long primaryUnits = TextUtils.isEmpty(etPrimary.getText()) ? 0
                : Long.parseLong(String.valueOf(etPrimary.getText()));
        double secondaryUnits = TextUtils.isEmpty(etSecondary.getText()) ? 0
                : Double.parseDouble(String.valueOf(etSecondary.getText()));

        switch (CalibrationLine.lengthUnits) {
            case INCH:
                multiplyWith = 12;
                break;
            case CENTI_METER:
                multiplyWith = 100;
                break;
            default:
                return result;
        }
        result = primaryUnits * multiplyWith + secondaryUnits;
        return result;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * Accepts an edit only if the whole field text after it still matches the decimal pattern.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        private static final int DIGITS_BEFORE_ZERO_DEFAULT = 100;
        private static final int DIGITS_AFTER_ZERO_DEFAULT = 100;


        private Pattern mPattern;

        private int mDigitsBeforeZero;
        private int mDigitsAfterZero;

        public DecimalDigitsInputFilter(Integer digitsBeforeZero, Integer digitsAfterZero) {
            mDigitsBeforeZero = (digitsBeforeZero != null ? digitsBeforeZero : DIGITS_BEFORE_ZERO_DEFAULT);
            mDigitsAfterZero = (digitsAfterZero != null ? digitsAfterZero : DIGITS_AFTER_ZERO_DEFAULT);
            // Allows an optional minus, up to the given number of digits, and an optional point
            // with limited decimals, or else an empty string or a lone point; with (10, 2),
            // "12.34" is accepted and "12.345" rejected.
            mPattern = Pattern.compile("-?[0-9]{0," + (mDigitsBeforeZero) + "}+((\\.[0-9]{0," + (mDigitsAfterZero) + "})?)||(\\.)?");

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Rebuilds the text as it would read after the edit by putting the inserted range in
            // place of dest's dstart to dend.
            String replacement = source.subSequence(start, end).toString();
            String newVal = dest.subSequence(0, dstart).toString() + replacement + dest.subSequence(dend, dest.length()).toString();

            Matcher matcher = mPattern.matcher(newVal);
            // Returning null keeps the edit unchanged.
            if (matcher.matches())
                return null;

            // An empty source is a deletion; returning the removed range puts it back and so
            // blocks the deletion, while "" discards a rejected insertion.
            if (TextUtils.isEmpty(source))
                return dest.subSequence(dstart, dend);
            else
                return "";
        }
    }

}
