/*
 * Collects advanced Outlook search criteria (from, to, cc, subject, a date range and an attachment
 * flag), validates them and turns them into a JSON array of filter objects. On search it either
 * starts SearchActivity from InfolinkMainActivity or reruns the current SearchFragment in place
 * inside SearchActivity. The static jsonArray keeps the last built criteria, so setPreFilledData
 * can refill the fields the next time the view is built, until resetFilter clears it. Dates arrive
 * through the nested SelectDateFragment, whose onDateSet writes through setSelectedDate into the
 * static date fields and calendars. Dates are written in month/day/year form by
 * createCalendarToDateString and read back in that form by setParsedSavedDate.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.PercelableJsonClass;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.SearchActivity;
import com.mivavik.pwc.interfac.OutlookAdvancedSearchInterface;
import com.mivavik.pwc.utils.InfolinkUtils;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advanced Outlook search dialog. The criteria array and the date fields and calendars are static,
 * so they are shared with the nested date picker. The criteria array and calendars outlive any one
 * instance, and the date fields are released when the view is destroyed.
 */
public class SearchOutlookAdvancedDialogFragment extends DialogFragment implements View.OnClickListener, OutlookAdvancedSearchInterface{

    static SearchOutlookAdvancedDialogFragment outlookSearchDialogFragment;
    Context mContext;
    View view;
    Dialog dialog;
    RelativeLayout parentOutlookAdvLayout;
    static EditText advFromDate, advToDate;
    EditText advFrom, advTo, advCc, advSubject;
    AppCompatCheckBox attachmentCheckbox;
    SelectDateFragment frmDateFragment,toDateFragment;
    static Calendar fromCal, toCal;
    /**
     * Holds the last array built on search and outlives each dialog so the next one can prefill. A
     * failed validation stores null here as well, so it also drops the criteria saved earlier.
     */
    public static JSONArray jsonArray;

    /**
     * Set to true whenever a search is launched from either host activity. Nothing in this class
     * sets it back to false.
     */
    public static boolean SearchOutlookAdvancedDialogClicked = false;

    /**
     * Returns outlookSearchDialogFragment when it is non-null and otherwise a new fragment, so
     * callers must not rely on getting the dialog that is showing.
     */
    public static SearchOutlookAdvancedDialogFragment getInstance() {
        if (outlookSearchDialogFragment != null) {
            return outlookSearchDialogFragment;
        } else {
            return new SearchOutlookAdvancedDialogFragment();
        }
    }

    public static boolean isSearchOutlookAdvancedDialogClicked() {
        return SearchOutlookAdvancedDialogClicked;
    }

    public static void setSearchOutlookAdvancedDialogClicked(boolean searchOutlookAdvancedDialogClicked) {
        SearchOutlookAdvancedDialogClicked = searchOutlookAdvancedDialogClicked;
    }

    public SearchOutlookAdvancedDialogFragment() {
        // Default Constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_outlook_advanced_options, container, false);
        mContext = getContext();
        dialog = getDialog();
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches never dismiss the dialog, and with the next line the back key cancels it
        // only on tablets.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(InfolinkUtils.isTablet(mContext));
        // Transparent on every device here; onStart replaces it with white on phones.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (dialog != null) {
            // Tablets get a fraction of the display, for example a 1920 by 1200 landscape display
            // gives 1920/1.75 = 1097 by 1200/1.5 = 800. Phones fill the screen.
            if (InfolinkUtils.isTablet(getActivity())) {
                if (width > height) {
                    dialog.getWindow().setLayout((int) ((double) width / 1.75), (int) ((double) height / 1.5));
                } else if (width < height) {
                    dialog.getWindow().setLayout((int) ((double) width / 1.3), height / 2);
                }
            } else {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        advFromDate = null;
        advToDate = null;
    }

    private void initView(View view) {
        advFrom = (EditText) view.findViewById(R.id.adv_from);
        advTo = (EditText) view.findViewById(R.id.adv_to);
        advCc = (EditText) view.findViewById(R.id.adv_cc);
        advSubject = (EditText) view.findViewById(R.id.adv_subject);
        advFromDate = (EditText) view.findViewById(R.id.adv_from_date);
        advToDate = (EditText) view.findViewById(R.id.adv_to_date);
        attachmentCheckbox = (AppCompatCheckBox) view.findViewById(R.id.attachment_checkbox);

        advFromDate.setOnClickListener(this);
        advToDate.setOnClickListener(this);

        view.findViewById(R.id.cancel_osd).setOnClickListener(this);
        view.findViewById(R.id.search_ok).setOnClickListener(this);
        view.findViewById(R.id.reset_ok).setOnClickListener(this);
        // Both calendars are cleared before prefill so only a saved date range in jsonArray brings
        // them back. Otherwise static calendars left from an earlier dialog would still be used by
        // the next search.
        fromCal = null;
        toCal = null;
        setPreFilledData();
    }

    /**
     * On tablets the layout is sized to half of each display dimension, swapped when the display
     * is not wider than tall, so a 1200 by 1920 portrait display gives 960 wide by 600 high.
     * Phones are left unchanged.
     */
    public void adjustDialogWindow() {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        if (InfolinkUtils.isTablet(mContext)) {
            int w = point.x;
            int h = point.y;
            if (w > h) {
                parentOutlookAdvLayout.setLayoutParams(new LinearLayout.LayoutParams(w / 2, h / 2));
            } else {
                parentOutlookAdvLayout.setLayoutParams(new LinearLayout.LayoutParams(h / 2, w / 2));
            }
        }
    }

    public int getStatusBarHeight() {
        int retVal = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when no such resource
        // exists.
        int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            retVal = mContext.getResources().getDimensionPixelSize(id);
        }
        return retVal;
    }

    /**
     * Returns null after a toast when validation fails. Otherwise it returns one object for each
     * filled criterion, in the order from, to, cc, subject, date range, attachment. A
     * JSONException partway through returns the objects added so far.
     */
    public JSONArray createOutlookAdvanceSearchJsonObject() {
        String from = advFrom.getText().toString();
        String to = advTo.getText().toString();
        String cc = advCc.getText().toString();
        String subject = advSubject.getText().toString();
        JSONArray jobj = null;
        JSONObject jsonObject;
        // Dates are validated whenever one is picked, as only a full pair is added below, and an
        // empty search is refused when every text field is empty and the checkbox is unchecked.
        if (fromCal != null || toCal != null || (from.equalsIgnoreCase("") && to.equalsIgnoreCase("") && cc.equalsIgnoreCase("") && subject.equalsIgnoreCase("") && !attachmentCheckbox.isChecked())) {
            // Passes only when both dates are set and To is not before From. A same-day range
            // passes.
            if (fromCal == null || toCal == null || toCal.before(fromCal)) {
                // For example, with From set and To empty the first check fails and the second
                // shows the To date message. With neither date set and every field empty, only the
                // last branch is left, and it shows the empty search warning.
                if (fromCal != null && toCal != null && toCal.before(fromCal)) {
                    Toast.makeText(mContext, "To Date always be greater than from date", Toast.LENGTH_SHORT).show();
                    return jobj;
                } else if (fromCal != null && toCal == null) {
                    Toast.makeText(mContext, "Please provide To date", Toast.LENGTH_SHORT).show();
                    return jobj;
                } else if (fromCal == null && toCal != null) {
                    Toast.makeText(mContext, "Please provide From date", Toast.LENGTH_SHORT).show();
                    return jobj;
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.empty_search_warning), Toast.LENGTH_SHORT).show();
                    return jobj;
                }
            }
        }

        try {
            jobj = new JSONArray();
            // Text is compared to the empty string without trimming, so a field holding only
            // spaces still counts as filled.
            if (!from.equalsIgnoreCase("")) {
                jsonObject = new JSONObject();
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 1);
                jsonObject.put("FilterKey", 9);
                jsonObject.put("SelectedValue", from);
                jobj.put(jsonObject);
            }
            if (!to.equalsIgnoreCase("")) {
                jsonObject = new JSONObject();
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 1);
                jsonObject.put("FilterKey", 7);
                jsonObject.put("SelectedValue", to);
                jobj.put(jsonObject);
            }
            if (!cc.equalsIgnoreCase("")) {
                jsonObject = new JSONObject();
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 1);
                jsonObject.put("FilterKey", 10);
                jsonObject.put("SelectedValue", cc);
                jobj.put(jsonObject);
            }
            if (!subject.equalsIgnoreCase("")) {
                jsonObject = new JSONObject();
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 1);
                jsonObject.put("FilterKey", 8);
                jsonObject.put("SelectedValue", subject);
                jobj.put(jsonObject);
            }
            if (fromCal != null && toCal != null) {
                jsonObject = new JSONObject();
                String fromDate = createCalendarToDateString(fromCal);
                String toDate = createCalendarToDateString(toCal);
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 3);
                jsonObject.put("FilterKey", 12);
                // Both dates go into one value joined by "|", which setParsedSavedDate splits back
                // into the two date fields.
                jsonObject.put("SelectedValue", fromDate + "|" + toDate);
                jobj.put(jsonObject);
            }
            if (attachmentCheckbox.isChecked()) {
                jsonObject = new JSONObject();
                jsonObject.put("Operator", 1);
                jsonObject.put("FieldDataType", 4);
                jsonObject.put("FilterKey", 13);
                // Stored as a JSON boolean, which optString reads back as "true" during prefill.
                jsonObject.put("SelectedValue", true);
                jobj.put(jsonObject);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
        return jobj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adv_from_date:
                // Both date fields use the same tag. setFromDate decides which field the picked
                // date fills.
                frmDateFragment = SelectDateFragment.getInstance();
                frmDateFragment.setFromDate(true);
                frmDateFragment.show(getFragmentManager(), "DatePicker");
                break;
            case R.id.adv_to_date:
                toDateFragment = SelectDateFragment.getInstance();
                toDateFragment.setFromDate(false);
                toDateFragment.show(getFragmentManager(), "DatePicker");
                break;
            case R.id.reset_ok:
                resetFilter();
                break;
            case R.id.cancel_osd:
                dismiss();
                break;
            case R.id.search_ok:
                // Dismiss sits inside the null check, so a failed validation leaves the dialog
                // open after its toast, with the fields still filled.
                jsonArray = createOutlookAdvanceSearchJsonObject();
                if(jsonArray !=null) {
                    PackageManager packageManager = mContext.getPackageManager();
                    String activityName = "";
                    try {
                        // The host activity's registered class name chooses between the two flows
                        // below. If lookup fails, activityName stays empty, neither flow runs, and
                        // the dialog is still dismissed.
                        ComponentName cn = ((Activity) mContext).getComponentName();
                        ActivityInfo an = packageManager.getActivityInfo(cn, 0);
                        activityName = an.name;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (activityName.equals("com.mivavik.pwc.activity.InfolinkMainActivity")) {
                        try {
                            JSONObject jObj = new JSONObject();
                            // The array is wrapped under "CustomSearchOption" and passed to
                            // SearchActivity inside a parcelable holder.
                            jObj.put("CustomSearchOption", jsonArray);
                            PercelableJsonClass pjc = new PercelableJsonClass();
                            pjc.setjObj(jObj);
                            setSearchOutlookAdvancedDialogClicked(true);
                            Intent intent = new Intent(mContext, SearchActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("JsonValue", pjc);
                            // The text typed in the main activity's search box travels with the
                            // criteria.
                            bundle.putString("searchKey", ((InfolinkMainActivity) mContext).id_search_edittext.getText().toString());

                            // Both flags are always written, and at most one can be true,
                            // depending on which container fragment is showing in the main
                            // activity.
                            Fragment fragment = ((InfolinkMainActivity) mContext).getSupportFragmentManager().findFragmentById(R.id.frgment_container);
                            if (fragment instanceof ProjectListContainerFragment) {
                                bundle.putBoolean("isFromProjetList", true);
                            } else {
                                bundle.putBoolean("isFromProjetList", false);
                            }
                            if (fragment instanceof OutlookContainerFragment) {
                                bundle.putBoolean("isFromOutlook", true);
                            } else {
                                bundle.putBoolean("isFromOutlook", false);
                            }

                            // Started for a result with request code 12345, so the main activity
                            // gets the outcome in onActivityResult. The header is reset only after
                            // the start call.
                            intent.putExtras(bundle);
                            ((InfolinkMainActivity) mContext).startActivityForResult(intent, 12345);

                            ((InfolinkMainActivity) mContext).resetSearchHeader();
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }else if(activityName.equals("com.mivavik.pwc.activity.SearchActivity")){
                        SearchFragment fragment;
                        // Relies on the first fragment in SearchActivity's manager being the
                        // SearchFragment that shows results.
                        fragment = (SearchFragment) ((SearchActivity) mContext).getSupportFragmentManager().getFragments().get(0);
                        fragment.id_search_result_details.setText("");
                        this.setSearchOutlookAdvancedDialogClicked(true);
                        // The order matters here. The search string and the criteria are stored
                        // and the scroll count cleared before mSearchNew marks a fresh search, so
                        // fetchData starts from the first page with the new filters.
                        String searchKey = SearchActivity.id_search_edittext.getText().toString().trim();
                        SearchActivity.mSearchString = searchKey;
                        ((SearchActivity) mContext).setmJsonCustomSearchOption(jsonArray);
                        ((SearchActivity) mContext).ClearCountForScroll(fragment);
                        fragment.mSearchNew = true;
                        fragment.fetchData();
                    }
                dismiss();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A picker showing during a configuration change is dismissed and shown again with the
        // same from or to role. The From picker is checked first.
        if (frmDateFragment != null && frmDateFragment.getDialog() != null && frmDateFragment.getDialog().isShowing()) {
            frmDateFragment.dismiss();
            frmDateFragment = SelectDateFragment.getInstance();
            frmDateFragment.setFromDate(true);
            frmDateFragment.show(getFragmentManager(), "DatePicker");
        } else if (toDateFragment != null && toDateFragment.getDialog() != null && toDateFragment.getDialog().isShowing()) {
            toDateFragment.dismiss();
            toDateFragment = SelectDateFragment.getInstance();
            toDateFragment.setFromDate(false);
            toDateFragment.show(getFragmentManager(), "DatePicker");
        }
    }

    /**
     * Date picker that opens on today's date and sends the chosen day to whichever date field
     * isFromDate selects.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Decides which field gets the date. It must be set before show, as onDateSet reads it.
         */
        public boolean isFromDate = false;
        public static SelectDateFragment selectDateFragment;

        public static SelectDateFragment getInstance() {
            if (selectDateFragment != null) {
                return selectDateFragment;
            } else {
                return new SelectDateFragment();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            final Calendar c = Calendar.getInstance();
            // The time fields are cleared, so only year, month and day are compared.
            c.clear();
            c.set(year, month, day);
            SearchOutlookAdvancedDialogFragment.getInstance().setSelectedDate(isFromDate, c);
        }

        public void setFromDate(boolean isFromDate) {
            this.isFromDate = isFromDate;
        }
    }

    // The date fields and calendars are static, so any instance updates the visible dialog
    private void setSelectedDate(boolean fromDate, Calendar selDate) {
        if (fromDate) {
            advFromDate.setText(createCalendarToDateString(selDate));
            this.fromCal = selDate;
        } else {
            advToDate.setText(createCalendarToDateString(selDate));
            this.toCal = selDate;
        }
    }

    private String createCalendarToDateString(Calendar calendar) {
        // Calendar months start at 0, hence the +1, so a calendar with month 0 and day 5 gives a
        // string starting "1/5/".
        return calendar.get(Calendar.MONTH) + 1 + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.YEAR);
    }

    public void resetFilter() {
        // Clearing the static array as well means the next dialog also opens empty.
        this.jsonArray=null;
        advFrom.setText("");
        advTo.setText("");
        advCc.setText("");
        advSubject.setText("");
        advFromDate.setText("");
        advToDate.setText("");
        this.fromCal = null;
        this.toCal = null;
        attachmentCheckbox.setChecked(false);
    }

    private void setPreFilledData() {
        // Each saved object is matched by FilterKey back to the field that produced it. Objects
        // with other keys are skipped.
        if(this.jsonArray!=null && this.jsonArray.length() > 0){
            for (int i = 0; i < this.jsonArray.length(); i++) {
                try {
                    JSONObject object = this.jsonArray.getJSONObject(i);
                    int filterkey = object.optInt("FilterKey");
                    String preFillString = object.optString("SelectedValue");
                    switch (filterkey) {
                        case 9:
                            advFrom.setText(preFillString);
                            break;
                        case 7:
                            advTo.setText(preFillString);
                            break;
                        case 10:
                            advCc.setText(preFillString);
                            break;
                        case 8:
                            advSubject.setText(preFillString);
                            break;
                        case 12:
                            setParsedSavedDate(preFillString);
                            break;
                        case 13:
                            // Any value other than the text "true" leaves the box unchecked.
                            if (preFillString.equalsIgnoreCase("true"))
                                attachmentCheckbox.setChecked(true);
                            else
                                attachmentCheckbox.setChecked(false);
                            break;
                    }
                }catch(JSONException je){
                    je.printStackTrace();
                }
            }
        }
    }

    private void setParsedSavedDate(String alldates) {
        try {
            // split takes a regular expression in which "|" means alternation, so the separator is
            // first swapped for a plain quote.
            alldates = alldates.replace("|","'");
            String[] dates = alldates.split("'");
            // The texts are shown before parsing, so if parsing fails the fields still display the
            // saved strings while both calendars stay null from initView.
            advFromDate.setText(dates[0]);
            advToDate.setText(dates[1]);
            // Saved dates are in month/day/year form
            String[] datefrom = dates[0].split("/");
            Calendar parsedFrom = Calendar.getInstance();
            parsedFrom.clear();
            // For "1/5/Y", datefrom is [1, 5, Y] and the calendar gets year Y, month 0 and day 5,
            // with its time fields cleared.
            parsedFrom.set(Integer.parseInt(datefrom[2]), Integer.parseInt(datefrom[0])-1, Integer.parseInt(datefrom[1]));
            String[] dateto = dates[1].split("/");
            Calendar parsedTo = Calendar.getInstance();
            parsedTo.clear();
            parsedTo.set(Integer.parseInt(dateto[2]), Integer.parseInt(dateto[0])-1, Integer.parseInt(dateto[1]));
            // The calendars are assigned only after both dates parse, so a failure leaves neither
            // of them set rather than just one.
            fromCal = parsedFrom;
            toCal = parsedTo;
        }catch (NumberFormatException ne){
            ne.printStackTrace();
        }catch (NullPointerException ne){
            ne.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
