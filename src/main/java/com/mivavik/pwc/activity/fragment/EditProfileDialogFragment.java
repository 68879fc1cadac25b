/*
 * Shows a dialog for editing the stored user profile: it fills text fields from
 * ResponseUtils.getUserInfo(), builds country, state, business, occupation and project-role
 * spinners, and posts the edited profile as JSON. Each list is first read from
 * EditProfileLocationHelper, and any list that comes back empty is requested by an async task 800
 * ms later. Every result returns through onResult, which prepends an ID -1 placeholder and builds
 * the spinner the same way the cached path does. Choosing a country starts a state fetch, and its
 * progress bar holds off submission until the fetch ends. Spinner listeners keep the current
 * choices in fields that validationThenCallservice reads, and a finished update dismisses the
 * dialog and, on success, calls the ProfileUpdate listener.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mivavik.businessobject.models.CompanyJobTitle;
import com.mivavik.businessobject.models.CompanyType;
import com.mivavik.businessobject.models.EditProfileLocatitonCountry;
import com.mivavik.businessobject.models.EditProfileLocatitonState;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.ProjectRole;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.EditProfileLocationHelper;
import com.mivavik.pwc.utils.Imageutils;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.tileviewer.Utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click, focus, async-task and image-picker listener for its own views, so every fetch
 * task and Imageutils report back into this one instance.
 */
public class EditProfileDialogFragment extends DialogFragment implements View.OnClickListener, Callback<Object>, Imageutils.ImageAttachmentListener, View.OnFocusChangeListener {
    private ImageView imageView2, imageView_round;
    private ProgressBar state_progress;
    /**
     * country_Spinner and sp_project_role_nm are looked up only when their list is ready, inside
     * the initialize methods; state_Spinner is bound earlier, in initView.
     */
    private Spinner country_Spinner, state_Spinner, sp_project_role_nm;
    /**
     * Once its spinner is built, each list here holds an ID -1 placeholder at index 0, and code
     * that checks for a real choice compares the selected item's ID with -1.
     */
    private ArrayList<EditProfileLocatitonCountry> countries;
    private ArrayList<ProjectRole> projectRole;
    private ArrayList<EditProfileLocatitonState> states;
    /**
     * Current choices, written by the spinner listeners and read by validationThenCallservice;
     * they stay null until a listener fires, and statesSelected is reset to null whenever the
     * country goes back to its placeholder.
     */
    private EditProfileLocatitonCountry countriesSelected;
    private EditProfileLocatitonState statesSelected;
    private ProjectRole projectRoleSelected;
    private ArrayAdapter<EditProfileLocatitonState> stateArrayAdapter;
    private ArrayAdapter<EditProfileLocatitonCountry> countryArrayAdapter;
    private ArrayAdapter<ProjectRole> projectRoleArrayAdapter;
    /**
     * et_fnm holds the full name, which is split into first and last name on submit; et_lnm is
     * filled with the title and read back as the title.
     */
    private EditText et_fnm, et_lnm, et_company_nm, et_address, et_address2, et_city, et_zip, et_phone, et_email, et_job_title, et_company_type, et_country, et_state, et_fax;
    private TextView fnm, lnm, company_nm, company_type, address, zip, phone, fax, country, state, job_title, city;
    private InputMethodManager inputMethodManager;
    /**
     * Trimmed snapshots of the text fields, refreshed on each validationThenCallservice call.
     */
    private String st_fnm, st_lnm, st_company_nm, st_address, st_address2, st_city, st_zip, st_phone, st_jobTitle, st_fax, st_country, st_state, st_title, st_job_title, st_company_type,st_comapnyType;
    private Spinner sp_company_type, sp_job_title;
    /**
     * One adapter class serves both the business list and the occupation list; which list it shows
     * depends on which constructor argument is non-null.
     */
    private CustomSpinnerAdapter companyTypeArrayAdapter;
    private CustomSpinnerAdapter companyJobTitleArrayAdapter;
    private ArrayList<CompanyType> companyTypes;
    private ArrayList<CompanyJobTitle> companyJobTitles;
    private CompanyType companyTypeSelected;
    private CompanyJobTitle jobTitleSelected;
    private Button pro_edit_update, pro_edit_cancel;
    /**
     * Root of the inflated layout, kept so onResult can build spinners after async fetches and so
     * showSnackMessage can take a window token from it.
     */
    View view = null;
    /**
     * Created in onCreateView with this fragment as the attachment listener; the activity and
     * permission results forwarded below let it finish a pick.
     */
    Imageutils imageutils;
    /**
     * Loaded in initView; the spinner initializers and the adapter read it, so initView has to run
     * before any of them, as onCreateView does.
     */
    private InfolinkUser infolinkUser;
    /**
     * Anchor view for every Snackbar shown by showSnackMessage.
     */
    View edit_root;
    /**
     * Set when the cached list was non-empty; the delayed Runnable in onCreateView fetches only
     * the lists whose flag is still false.
     */
    boolean countryAvailable = false;
    boolean companyTypeAvailable = false;
    boolean jobTitleAvailable = false;
    boolean roleAvailable = false;

    /**
     * Containers around the country and state spinners; validation paints them red when the
     * matching choice is missing.
     */
    private RelativeLayout rl_sp_state, rl_sp_country;
    /**
     * Must be set through setOnProfileUpdate before a successful update result arrives, because
     * onResult calls it directly.
     */
    ProfileUpdate profileUpdate;

    /**
     * Builds the dialog content and starts data loading. The window settings are applied here
     * because requestWindowFeature takes effect only before the dialog's content is set, which
     * DialogFragment does after onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_profile_dialog_frg, container, false);
        Dialog dialog = getDialog();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //hide titile bar
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        // A transparent window background lets the layout's own shape show through; onStart
        // replaces it with white on phones.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This later call overrides the setCancelable(true) above, so the back key does not
        // dismiss the dialog, and setCanceledOnTouchOutside(false) already ignores outside taps.
        setCancelable(false);
        // Window.setSoftInputMode stores the whole mode value, so the state-hidden mode set here
        // is the one in effect and the keyboard stays closed when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // initView must come first: it loads infolinkUser, which every spinner initializer below
        // reads.
        initView(view);
        imageutils = new Imageutils(getActivity(), this, true);
        EditProfileLocationHelper editProfileLocationHelper = new EditProfileLocationHelper(getActivity());
        // Cached lists come from the helper; an empty list means that list has to be fetched from
        // the server later.
        countries = editProfileLocationHelper.fetchCountrys();
        // The placeholder goes in at index 0 so the spinner opens on a non-choice. Example: a
        // cached [France, Spain] becomes [Select Country, France, Spain], and France sits at
        // position 1.
        if (!countries.isEmpty()) {
            EditProfileLocatitonCountry country = new EditProfileLocatitonCountry();
            country.setCountryID(-1);
            country.setCountryName("Select Country");
            countries.add(0, country);
            initializeSpinner(view);
            countryAvailable=true;
        }
        // Same placeholder pattern for business types, with property ID -1.
        companyTypes = editProfileLocationHelper.fetchCompanyTypes();
        if (!companyTypes.isEmpty()) {
            CompanyType companyType = new CompanyType();
            companyType.setPropertyID(-1L);
            companyType.setPropertyDesc("Select Business");
            companyTypes.add(0, companyType);
            initializeCompanySpinner(view);
            companyTypeAvailable=true;
        }
        companyJobTitles = editProfileLocationHelper.fetchCompanyJobTitles();
        if (!companyJobTitles.isEmpty()) {
            CompanyJobTitle jobTitle = new CompanyJobTitle();
            jobTitle.setPropertyID(-1L);
            jobTitle.setPropertyDesc("Select Occupation");
            companyJobTitles.add(0, jobTitle);
            initializeCompanyJobTitleSpinner(view);
            jobTitleAvailable=true;
        }
        projectRole = editProfileLocationHelper.fetchProjectRoles();
        if (!projectRole.isEmpty()) {
            ProjectRole  role = new ProjectRole();
            role.setCodeID(-1L);
            role.setCodeDesc("Select Project Role");
            projectRole.add(0, role);
            initializeProjectRoleSpinner(view);
            roleAvailable=true;
        }
        /**
         * fetch whatever data is not available yet
         * **/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!countryAvailable){
                    fetchCountryList();
                }
                if (!companyTypeAvailable){
                    fetchCompanyDetails(4);
                }
                if (!jobTitleAvailable){
                    fetchCompanyDetails(3);
                }
                if (!roleAvailable){
                    fetchProjectRole();
                }
            }
        }, 800);
        return view;
    }

    /**
     * Sizes the window every time the dialog starts, using the activity's display size in pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int heigh = display.getHeight();
        if (dialog != null) {
            // Tablets get a fraction of the screen. A 1920x1200 landscape display gives
            // (int)(1920/1.75)=1097 by (int)(1200/1.5)=800, and a 1200x1920 portrait display gives
            // (int)(1200/1.3)=923 by 960. A square display matches neither branch and keeps its
            // default size.
            if (InfolinkUtils.isTablet(getActivity())) {
                  /*Check for Tablet device */
                if (width > heigh) {
                    dialog.getWindow().setLayout((int) (width / 1.75), (int) (heigh / 1.5));
                } else if (width < heigh) {
                    dialog.getWindow().setLayout((int) (width / 1.3), heigh / 2);
                }
            } else {
                // Phones fill the screen, and the white background replaces the transparent one
                // from onCreateView so nothing behind the dialog shows through.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds the views, registers the click and focus handlers, and fills the fields from the
     * stored profile; the spinners for fetched lists are bound later, in their own initialize
     * methods.
     */
    private void initView(View v) {
        edit_root = v.findViewById(R.id.edit_root);
        pro_edit_cancel = (Button) v.findViewById(R.id.pro_edit_cancel);
        pro_edit_cancel.setOnClickListener(this);
        pro_edit_update = (Button) v.findViewById(R.id.pro_edit_update);
        pro_edit_update.setOnClickListener(this);
        imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView_round = (ImageView) v.findViewById(R.id.imageView_round);
        fnm = v.findViewById(R.id.fnm);
        lnm = v.findViewById(R.id.lnm);
        company_nm = v.findViewById(R.id.company_nm);
        job_title = v.findViewById(R.id.job_title);
        company_type = v.findViewById(R.id.company_type);
        address = v.findViewById(R.id.address);
        zip = v.findViewById(R.id.zip);
        phone = v.findViewById(R.id.phone);
        et_fnm = (EditText) v.findViewById(R.id.et_fnm);
        et_lnm = (EditText) v.findViewById(R.id.et_lnm);
        et_company_nm = (EditText) v.findViewById(R.id.et_company_nm);
        et_address = (EditText) v.findViewById(R.id.et_address);
        et_address2 = (EditText) v.findViewById(R.id.et_address2);
        et_zip = (EditText) v.findViewById(R.id.et_zip);
        et_phone = (EditText) v.findViewById(R.id.et_phone);
        et_city = (EditText) v.findViewById(R.id.et_city);
        et_email = (EditText) v.findViewById(R.id.et_email);
        state_Spinner = (Spinner) v.findViewById(R.id.sp_state);
        state_progress = (ProgressBar) v.findViewById(R.id.state_progress);
        rl_sp_country = (RelativeLayout) v.findViewById(R.id.rl_sp_country);
        rl_sp_state = (RelativeLayout) v.findViewById(R.id.rl_sp_state);
        /*focus cursor on update text*/
        setFocusListner();
        /*get user info*/
        infolinkUser = ResponseUtils.getUserInfo();
        // With no stored profile, the text fields stay blank and the company name field keeps its
        // layout default.
        if (infolinkUser != null) {
            if (infolinkUser.getFirstName() != null) {
                et_fnm.setText(infolinkUser.getFirstName() );
            }
            // Overwrites the first-name text set above. With both names present the field shows
            // "Ann Lee", and with only a last name it shows "Lee"; validationThenCallservice later
            // splits this back at the first whitespace.
            if (infolinkUser.getLastName() != null) {
                et_fnm.setText(infolinkUser.getFirstName() != null ? infolinkUser.getFirstName() + " " + infolinkUser.getLastName() : infolinkUser.getLastName());
            }
            // The title goes into et_lnm, and validationThenCallservice reads et_lnm back as
            // Title.
            if (infolinkUser.getTitle() != null) {
                et_lnm.setText(infolinkUser.getTitle());
            }
            // A non-empty company name is locked, so only a user with no company on file can type
            // one.
            if (infolinkUser.getCompanyName() != null && !infolinkUser.getCompanyName().isEmpty()) {
                et_company_nm.setText(infolinkUser.getCompanyName());
                et_company_nm.setEnabled(false);
            }else {
                et_company_nm.setEnabled(true);
            }
            if (infolinkUser.getAddress1() != null) {
                et_address.setText(infolinkUser.getAddress1());
            }
            if (infolinkUser.getAddress2() != null) {
                et_address2.setText(infolinkUser.getAddress2());
            }
            if (infolinkUser.getCity() != null) {
                et_city.setText(infolinkUser.getCity());
            }
            if (infolinkUser.getZipCode() != null) {
                et_zip.setText(infolinkUser.getZipCode());
            }
            if (infolinkUser.getPhoneWork() != null) {
                et_phone.setText(infolinkUser.getPhoneWork());
            }
            if (infolinkUser.getEmail() != null) {
                et_email.setText(infolinkUser.getEmail());
            }
        }
        /*phone keyboard enter press event*/
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The Done key on the phone and city fields submits through the same path as the
                // update button, and likewise waits while state_progress is shown.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (state_progress.getVisibility() == View.VISIBLE) {
                        showSnackMessage(view, "States are loading, Please wait.");
                    } else if (ARCFrameWork.isNetworkAvailable()) {
                        validationThenCallservice();
                    } else {
                        showSnackMessage(view, "Internet not available, Please check your network settings.");
                    }

                    // Returning true consumes the Done action; any other action returns false, so
                    // the editor's default handling still runs.
                    return true;
                }
                return false;
            }
        });
        /*city keyboard enter press event*/
        et_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (state_progress.getVisibility() == View.VISIBLE) {
                        showSnackMessage(view, "States are loading, Please wait.");
                    } else if (ARCFrameWork.isNetworkAvailable()) {
                        validationThenCallservice();
                    } else {
                        showSnackMessage(view, "Internet not available, Please check your network settings.");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Sends the focus events of these fields to onFocusChange, which casts the view to EditText,
     * so only EditText views may be registered here. Registering the same field a second time just
     * sets the same listener again.
     */
    private void setFocusListner() {
        et_fnm.setOnFocusChangeListener(this);
        et_lnm.setOnFocusChangeListener(this);
        et_company_nm.setOnFocusChangeListener(this);
        et_address.setOnFocusChangeListener(this);
        et_address2.setOnFocusChangeListener(this);
        et_zip.setOnFocusChangeListener(this);
        et_phone.setOnFocusChangeListener(this);
        et_city.setOnFocusChangeListener(this);
        et_email.setOnFocusChangeListener(this);
        et_address.setOnFocusChangeListener(this);
        et_address2.setOnFocusChangeListener(this);
        et_city.setOnFocusChangeListener(this);
    }

    /**
     * Binds the business spinner to companyTypes. Callers must insert the placeholder at index 0
     * first, because the selection search below counts the placeholder as position 0.
     */
    private void initializeCompanySpinner(View v) {
        sp_company_type = v.findViewById(R.id.sp_company_type);
        /* get other value from web api user info updated company type */
        if (infolinkUser.getOtherValueBusiness() != null && !infolinkUser.getOtherValueBusiness().isEmpty()) {
            // The user's saved free-text business is attached to the last list item, the same item
            // showOtherDialogBusiness edits; the adapter then shows it as "Other: text".
            companyTypes.get(companyTypes.size()-1).setOtherValue(infolinkUser.getOtherValueBusiness());
        }
        companyTypeArrayAdapter = new CustomSpinnerAdapter(getActivity(), companyTypes, null);
        sp_company_type.setAdapter(companyTypeArrayAdapter);
        sp_company_type.setOnItemSelectedListener(company_type_listener);
        setSpinerDropDownHeight(sp_company_type);

        // Finds the position of the saved business ID with a linear scan. Example: [Select(-1),
        // A(5), B(7)] with ID 7 stops at cnt 2. If nothing matches, the loop runs out with cnt at
        // size-1, so the last item is selected. IDs -1 and 0 skip the search and leave position 0
        // selected.
        if (infolinkUser.getBusinessID() != -1 && infolinkUser.getBusinessID() != 0) {
            int cnt = -1;
            for (CompanyType ct : companyTypes) {
                cnt++;
                if (ct.getPropertyID().longValue() == infolinkUser.getBusinessID().longValue()) {
                    break;
                }
            }
            sp_company_type.setSelection(cnt);
        }

    }

    private void initializeCompanyJobTitleSpinner(View v) {
        sp_job_title = v.findViewById(R.id.sp_job_title);
        companyJobTitleArrayAdapter = new CustomSpinnerAdapter(getActivity(), null, companyJobTitles);
        /* get other value from web api user info updated occupation */
        if (infolinkUser.getOtherValueOccupation() != null && !infolinkUser.getOtherValueOccupation().isEmpty()) {
            // This runs after the adapter was created, and the change still shows because the
            // adapter reads the same companyJobTitles list object.
            companyJobTitles.get(companyJobTitles.size()-1).setOtherValue(infolinkUser.getOtherValueOccupation());
        }
        sp_job_title.setAdapter(companyJobTitleArrayAdapter);
        setSpinerDropDownHeight(sp_job_title);
        sp_job_title.setOnItemSelectedListener(job_title_listener);

        // As with the business spinner, an unmatched occupation ID ends with the last item
        // selected.
        if (infolinkUser.getOccupationID() != -1 && infolinkUser.getOccupationID() != 0) {
            int cnt = -1;
            for (CompanyJobTitle jt : companyJobTitles) {
                cnt++;
                if (jt.getPropertyID().longValue() == infolinkUser.getOccupationID().longValue()) {
                    break;
                }
            }
            sp_job_title.setSelection(cnt);
        }
    }

    /**
     * Project roles use a stock ArrayAdapter, so each row shows the item's toString().
     */
    private void initializeProjectRoleSpinner(View v) {
        sp_project_role_nm = v.findViewById(R.id.sp_project_role_nm);
        projectRoleArrayAdapter = new ArrayAdapter<ProjectRole>(getActivity(), android.R.layout.simple_spinner_dropdown_item, projectRole);
        projectRoleArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_project_role_nm.setAdapter(projectRoleArrayAdapter);
        setSpinerDropDownHeight(sp_project_role_nm);
        sp_project_role_nm.setOnItemSelectedListener(project_role_listener);
        // Matches on code ID; if nothing matches, cnt is left at the last index, as in the other
        // spinners.
        if (infolinkUser.getProjectRoleID() != -1 && infolinkUser.getProjectRoleID() != 0) {
            int cnt = -1;
            for (ProjectRole role : projectRole) {
                cnt++;
                if (role.getCodeID().longValue() == infolinkUser.getProjectRoleID().longValue()) {
                    break;
                }
            }
            sp_project_role_nm.setSelection(cnt);
        }
    }

    /**
     * Country matching goes by name, not by ID. The saved country ID only decides whether to
     * search, and getCountryName() is compared with each item, so a name that matches nothing
     * selects the last country.
     */
    private void initializeSpinner(View v) {
        country_Spinner = (Spinner) v.findViewById(R.id.sp_country);
        countryArrayAdapter = new ArrayAdapter<EditProfileLocatitonCountry>(getActivity(), android.R.layout.simple_spinner_dropdown_item, countries);
        countryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_Spinner.setAdapter(countryArrayAdapter);
        setSpinerDropDownHeight(country_Spinner);
        country_Spinner.setOnItemSelectedListener(country_listener);
        if (infolinkUser.getCountryID() != -1 && infolinkUser.getCountryID() != 0) {
            int cnt = -1;
            for (EditProfileLocatitonCountry country : countries) {
                cnt++;
                if (country.getCountryName().equals(infolinkUser.getCountryName())) {
                    break;
                }
            }
            // The resulting selection fires country_listener, and for any position above 0 that
            // starts the state fetch for the saved country.
            country_Spinner.setSelection(cnt);
        }
    }


    /**
     * Runs after every successful state fetch and replaces the adapter and listener with ones
     * built over the new states list.
     */
    private void initializeSpinnerState(View v) {

        stateArrayAdapter = new ArrayAdapter<EditProfileLocatitonState>(getActivity(), android.R.layout.simple_spinner_dropdown_item, states);
        stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state_Spinner.setAdapter(stateArrayAdapter);
        state_Spinner.setOnItemSelectedListener(state_listener);
        setSpinerDropDownHeight(state_Spinner);
        // The touch guard reads the current states field each time, so after a failed fetch trims
        // the list back to its placeholder (size 1), touches are consumed again.
        state_Spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Disable touch if there are no options to choose
                return states.size() > 1 ? false : true;
            }
        });
        // Unlike the other spinners, a state name that matches nothing leaves the selection on the
        // placeholder instead of the last item, so a newly chosen country never preselects a state
        // from its list by default.
        boolean selected_state = false;
        if (infolinkUser.getStateID() != -1 && infolinkUser.getStateID() != 0) {
            int cnt = -1;
            for (EditProfileLocatitonState state : states) {
                cnt++;
                if (state.getStateName().equals(infolinkUser.getStateName())) {
                    selected_state = true;
                    break;
                }
            }
            if (selected_state) {
                state_Spinner.setSelection(cnt);
            }
        }
    }

    /**
     * Fires on every selection, including the first one made after the adapter is set. A real
     * country starts a state fetch, and the placeholder resets the state list.
     */
    private AdapterView.OnItemSelectedListener country_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View selectedView, int pos, long id) {
            adapterView.getChildAt(0).setPadding(0, 0, 0, 0); //to show text in spinner adjacent to left side
            countriesSelected = (EditProfileLocatitonCountry) country_Spinner.getItemAtPosition(pos);
            // Position 0 is the placeholder; any other position fetches that country's states and
            // hides the state spinner until onResult swaps it back.
            if (pos > 0) {
                fetchStateList(countriesSelected.getCountryID());
            } else {
                //clear state data
                if (states != null) {
                    // states is null until the first successful fetch, so this reset runs only
                    // once a state list exists. It rebuilds the list as just the placeholder and
                    // refreshes the adapter in place.
                    states.clear();
                    EditProfileLocatitonState state = new EditProfileLocatitonState();
                    state.setStateID(-1L);
                    state.setStateName("Select State");
                    states.add(0, state);
                    stateArrayAdapter.notifyDataSetChanged();
                }

                // Clearing the choice makes state validation fail until a new country's states
                // load and one of them is picked.
                statesSelected = null;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Keeps statesSelected in step with the spinner; a placeholder choice is stored too, and
     * validation rejects it by its ID of -1.
     */
    private AdapterView.OnItemSelectedListener state_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            adapterView.getChildAt(0).setPadding(0, 0, 0, 0); //to show text in spinner adjacent to left side
            statesSelected = (EditProfileLocatitonState) state_Spinner.getItemAtPosition(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Stores the chosen business; it also fires for the setSelection calls made by the drop-down
     * rows and the free-text dialogs.
     */
    private AdapterView.OnItemSelectedListener company_type_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            companyTypeSelected = (CompanyType) sp_company_type.getItemAtPosition(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener job_title_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            jobTitleSelected = (CompanyJobTitle) sp_job_title.getItemAtPosition(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * A placeholder choice is kept here and later sent as an empty ProjectRoleID.
     */
    private AdapterView.OnItemSelectedListener project_role_listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            adapterView.getChildAt(0).setPadding(0, 0, 0, 0); //to show text in spinner adjacent to left side
            projectRoleSelected = (ProjectRole) sp_project_role_nm.getItemAtPosition(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };


    /**
     * Handles the three clickable views bound in initView; the update branch follows the same
     * checks as Done on the phone or city field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pro_edit_cancel:
                dismiss();
                break;
            case R.id.imageView2:
                // Starts the image picker with request 1; the forwarded onActivityResult and
                // onRequestPermissionsResult calls let Imageutils finish the pick.
                imageutils.imagepicker(1);
                break;

            case R.id.pro_edit_update:
                // Submission waits while state_progress is visible, because the state list is
                // being replaced and statesSelected may still point at the old country.
                if (state_progress.getVisibility() != View.VISIBLE) {
                    if (ARCFrameWork.isNetworkAvailable()) {
                       /*check validation an call profile update api*/
                        validationThenCallservice();
                    } else {
                        showSnackMessage(view, "Internet not available, Please check your network settings.");
                    }
                } else {
                    showSnackMessage(view, "States are loading, Please wait.");
                }
                break;

        }
    }

    /**
     * Reads the form and checks the mandatory fields, then either posts the profile JSON through
     * an async task or marks each missing field.
     */
    private void validationThenCallservice() {
        st_fnm = et_fnm.getText().toString().trim();
        String lastname = "";
        // The name splits at the first whitespace character. "Ann Marie Lee" gives word[0]="Ann",
        // and the trimmed length 13 > 3, so LastName becomes substring(4)="Marie Lee" and
        // FirstName "Ann". A single word such as "Ann" fails the length test and leaves LastName
        // empty.
        String word[] = st_fnm.split("\\s");
        if (st_fnm.trim().length() > word[0].length()) {
            lastname = st_fnm.substring(word[0].length() + 1);
            st_fnm=word[0];
        }
        st_lnm = lastname;
        st_title = et_lnm.getText().toString().trim();
        st_company_nm = et_company_nm.getText().toString().trim();
        st_address = et_address.getText().toString().trim();
        st_address2 = et_address2.getText().toString().trim();
        st_city = et_city.getText().toString().trim();
        st_zip = et_zip.getText().toString().trim();
        st_phone = et_phone.getText().toString().trim();
/*        this is use for check all input are updated or not if not then show message for
 *       mandatory field is required otherwise update user info*/

        if (st_fnm.length() != 0 && st_phone.length() != 0 && countriesSelected != null && countriesSelected.getCountryID() != -1 && statesSelected != null && statesSelected.getStateID() != -1) {
            // Required: a non-empty first name and phone, plus a country and a state whose IDs are
            // not the -1 placeholder.
            JSONObject profileJson = new JSONObject();
            try {
                if (infolinkUser != null) {
                    // PWContactID names the record to update; it is left out when no profile was
                    // loaded.
                    profileJson.put("PWContactID", infolinkUser.getPWContactID());
                }
                profileJson.put("FirstName", st_fnm);
                // Blank optional fields are sent as empty strings rather than left out, so every
                // key is present in the request body.
                if (st_lnm != null && !st_lnm.isEmpty()) {
                    profileJson.put("LastName", st_lnm);
                } else {
                    profileJson.put("LastName", "");
                }
                if (st_title != null && !st_title.isEmpty()) {
                    profileJson.put("Title", st_title);
                } else {
                    profileJson.put("Title", "");
                }
                if (st_zip != null && !st_zip.isEmpty()) {
                    profileJson.put("ZipCode", st_zip);
                } else {
                    profileJson.put("ZipCode", "");
                }
                if (st_address != null && !st_address.isEmpty()) {
                    profileJson.put("Address1", st_address);
                } else {
                    profileJson.put("Address1", "");
                }
                if (st_address2 != null && !st_address2.isEmpty()) {
                    profileJson.put("Address2", st_address2);
                } else {
                    profileJson.put("Address2", "");
                }
                if (st_city != null && !st_city.isEmpty()) {
                    profileJson.put("City", st_city);
                } else {
                    profileJson.put("City", "");
                }
                if (st_company_nm != null && !st_company_nm.isEmpty()) {
                    profileJson.put("CompanyName", st_company_nm);
                } else {
                    profileJson.put("CompanyName", "");
                }
                if (st_phone != null && !st_phone.isEmpty()) {
                    profileJson.put("PhoneWork", st_phone);
                } else {
                    profileJson.put("PhoneWork", "");
                }
                // Country and State are nested objects that hold only their ID.
                if (countriesSelected != null && countriesSelected.getCountryID() != -1) {
                    JSONObject jj = new JSONObject();
                    jj.put("CountryID", countriesSelected.getCountryID());
                    profileJson.put("Country", jj);
                } else {
                    JSONObject jj = new JSONObject();
                    jj.put("CountryID", 0);
                    profileJson.put("Country", jj);
                }
                if (statesSelected != null && statesSelected.getStateID() != -1) {
                    JSONObject jj = new JSONObject();
                    jj.put("StateID", statesSelected.getStateID());
                    profileJson.put("State", jj);
                } else {
                    JSONObject jj = new JSONObject();
                    jj.put("StateID", 0);
                    profileJson.put("State", jj);
                }
                // ProjectRoleID is sent as a string, and the placeholder or no choice at all sends
                // an empty string.
                if (projectRoleSelected != null && projectRoleSelected.getCodeID() != -1L) {
                        profileJson.put("ProjectRoleID", projectRoleSelected.getCodeID() + "");
                    } else {
                        profileJson.put("ProjectRoleID", "");
                    }
                // Business and Occupation are nested objects with PropertyID as a string, set to
                // "0" when nothing real is chosen.
                if (companyTypeSelected!=null&&companyTypeSelected.getPropertyID() != -1L) {
                    JSONObject jj = new JSONObject();
                    jj.put("PropertyID", companyTypeSelected.getPropertyID()+"");
                    // OtherValue, the free text kept on the item by showOtherDialogBusiness, is
                    // added only when the chosen business property ID is 106.
                    if (companyTypeSelected.getPropertyID() == 106L) {
                        jj.put("OtherValue", companyTypeSelected.getOtherValue());
                    }
                    profileJson.put("Business", jj);
                } else {
                    JSONObject jj = new JSONObject();
                    jj.put("PropertyID", "0");
                    profileJson.put("Business", jj);
                }

                if (jobTitleSelected!=null&&jobTitleSelected.getPropertyID() != -1L) {
                    JSONObject jj = new JSONObject();
                    jj.put("PropertyID", jobTitleSelected.getPropertyID()+"");
                    // For occupations the free text is sent only when the chosen property ID is
                    // 1018.
                    if (jobTitleSelected.getPropertyID() == 1018L) {
                        jj.put("OtherValue", jobTitleSelected.getOtherValue());
                    }
                    profileJson.put("Occupation", jj);
                } else {
                    JSONObject jj = new JSONObject();
                    jj.put("PropertyID", "0");
                    profileJson.put("Occupation", jj);
                }

            } catch (JSONException e) {
                // A JSONException is only printed, and the request below still goes out with
                // whatever keys were added before it.
                e.printStackTrace();
            }
            // Checked again right before sending; if the network dropped since the caller's check,
            // nothing is sent and this method shows no message.
            if (ARCFrameWork.isNetworkAvailable()){
                HashMap<Integer, Object> params = new HashMap<>();
                // The JSON goes in params key 1; the task runs the helper operation named
                // "updateProfile" and reports to onResult, whose UPDATE_PROFILE case closes the
                // dialog.
                params.put(1, profileJson);
                ArcBaseAsyncTask<TaskResult> task = new ArcBaseAsyncTask<>(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "updateProfile");
                task.setContext(getActivity());
                task.setShowProgressBar(true);
                task.execute(params);
            }
        }else {
            /*set color active deactive with error message*/
            if (st_fnm.length()==0){
                // Each mandatory field is repainted on every failed attempt, red when missing and
                // normal when filled, so a mark from an earlier attempt clears once the field is
                // fixed.
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round_red);
                et_fnm.setBackground(fieldBackground);
                et_fnm.setError("Please enter your full name");
            }else {
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round);
                et_fnm.setBackground(fieldBackground);
            }
            if (st_phone.length()==0){
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round_red);
                et_phone.setBackground(fieldBackground);
                et_phone.setError("Please enter phone number");
            }else {
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round);
                et_phone.setBackground(fieldBackground);
            }
            // Country and state have no setError text, so only their containers turn red.
            if (countriesSelected==null || countriesSelected.getCountryID()==-1){
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round_red);
                rl_sp_country.setBackground(fieldBackground);
            }else {
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round);
                rl_sp_country.setBackground(fieldBackground);
            }
            if (statesSelected==null|| statesSelected.getStateID()==-1 ){
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round_red);
                rl_sp_state.setBackground(fieldBackground);
            }else {
                Drawable fieldBackground = getResources().getDrawable(R.drawable.background_round);
                rl_sp_state.setBackground(fieldBackground);
            }
            // One Snackbar sums up the failure, while the setError text appears on the name and
            // phone fields.
            showSnackMessage(view, "Please complete all mandatory fields.");
        }
    }

    /**
     * Receives every async task started here; the first element of the result collection is taken
     * as the TaskResult and handled according to its task type.
     */
    @Override
    public void onResult(Collection<?> result, int what) {
        TaskResult taskResult = (TaskResult) result.iterator().next();
        switch (taskResult.getTaskType()) {
            case UPDATE_PROFILE:
                // The dialog closes whether or not the update succeeded; onUpdate runs only on
                // success.
                dismiss();
                if (taskResult.isSuccess()) {
                    profileUpdate.onUpdate();
                }
                break;
            case FETCH_LOCATION_COUNTRY: {
                // isAdded() skips results that arrive after the fragment was removed, since
                // building a spinner needs its activity and views. A failed country fetch leaves
                // the country spinner without an adapter.
                if (isAdded() && taskResult.isSuccess()) {
                    // The fetched list gets the same -1 placeholder as the cached path before its
                    // spinner is built.
                    countries = (ArrayList<EditProfileLocatitonCountry>) taskResult.getData();
                    EditProfileLocatitonCountry country = new EditProfileLocatitonCountry();
                    country.setCountryID(-1);
                    country.setCountryName("Select Country");
                    countries.add(0, country);
                    initializeSpinner(view);
                }
                break;
            }
            case FETCH_LOCATION_STATE: {
                if (isAdded()) {
                    if (taskResult.isSuccess()) {
                        // The fetched list replaces the states field, so the country listener's
                        // reset and the touch guard both work on the new list.
                        states = (ArrayList<EditProfileLocatitonState>) taskResult.getData();
                        EditProfileLocatitonState state = new EditProfileLocatitonState();
                        state.setStateID(-1L);
                        state.setStateName("Select State");
                        states.add(0, state);
                        initializeSpinnerState(view);
                        // The spinner and progress swap back after the result, whether or not it
                        // succeeded.
                        state_Spinner.setVisibility(View.VISIBLE);
                        state_progress.setVisibility(View.GONE);
                    } else {
                        // The previous country's states are dropped, so none of them is sent with
                        // the new country.
                        if (states != null) {
                            // subList(1, size).clear() keeps only the placeholder at index 0,
                            // which the list always holds after a successful fetch or a reset.
                            states.subList(1, states.size()).clear();
                            stateArrayAdapter.notifyDataSetChanged();
                        }
                        statesSelected = null;
                        state_Spinner.setVisibility(View.VISIBLE);
                        state_progress.setVisibility(View.GONE);
                        // The snackbar appears only when the failure happens with no network;
                        // other failures pass without a message.
                        if (!ARCFrameWork.isNetworkAvailable())
                            showSnackMessage(view, "Internet not available, Please check your network settings.");
                    }
                }
                break;
            }
            case FETCH_COMPANY_LIST: {
                if (isAdded() && taskResult.isSuccess()) {
                    companyTypes = (ArrayList<CompanyType>) taskResult.getData();
                    CompanyType type = new CompanyType();
                    type.setPropertyID(-1L);
                    type.setPropertyDesc("Select Business");
                    companyTypes.add(0, type);
                    initializeCompanySpinner(view);
                }
                break;
            }
            case FETCH_JOB_TITLE: {
                if (isAdded() && taskResult.isSuccess()) {
                    companyJobTitles = (ArrayList<CompanyJobTitle>) taskResult.getData();
                    CompanyJobTitle title = new CompanyJobTitle();
                    title.setPropertyID(-1L);
                    title.setPropertyDesc("Select Occupation");
                    companyJobTitles.add(0, title);
                    initializeCompanyJobTitleSpinner(view);
                    pro_edit_cancel.setOnClickListener(this);
                }
                break;
            }
            case FETCH_PROJECT_ROLE: {
                if (isAdded() && taskResult.isSuccess()) {
                    projectRole = (ArrayList<ProjectRole>) taskResult.getData();
                    ProjectRole role = new ProjectRole();
                    role.setCodeID(-1L);
                    role.setCodeDesc("Select Project Role");
                    projectRole.add(0, role);
                    initializeProjectRoleSpinner(view);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the image picked through imagepicker in the round preview.
     */
    @Override
    public void image_attachment(int from, String filename, Bitmap file, Uri uri) {
        imageView_round.setImageBitmap(file);
    }

    /**
     * Forwards camera or gallery results so Imageutils can finish the pick started in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Fragment", "onActivityResult: ");
        imageutils.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Forwards permission answers to Imageutils, which asked for them while starting a pick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        imageutils.request_permission_result(requestCode, permissions, grantResults);
    }

    /*api for fetching country*/
    public void fetchCountryList() {
        // Runs on the shared ARCFrameWork executor, not on the task's default one, and shows the
        // task's own progress bar; no parameters are needed.
        HashMap<Integer, Object> params = new HashMap<>();
        ArcBaseAsyncTask<TaskResult> task = new ArcBaseAsyncTask<>(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchCountry");
        task.setContext(getActivity());
        task.setShowProgressBar(true);
        task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), params);
    }

    /*api for fetching state*/

    private void fetchStateList(int countryid) {
        // Hiding the spinner and showing state_progress is what holds off submission in onClick
        // and in the Done handlers until onResult swaps them back.
        state_Spinner.setVisibility(View.GONE);
        state_progress.setVisibility(View.VISIBLE);
        HashMap<Integer, Object> params = new HashMap<>();
        // The country ID goes in params key 1; the task's own progress bar stays off because
        // state_progress already shows the wait.
        params.put(1, countryid);
        ArcBaseAsyncTask<TaskResult> task = new ArcBaseAsyncTask<>(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchState");
        task.setContext(getActivity());
        task.setShowProgressBar(false);
        task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), params);
    }

    /*api for fetching company*/

    private void fetchCompanyDetails(int companytypeID) {
        // The list kind goes in params key 1. onCreateView passes 4 when business types are
        // missing and 3 when occupations are missing, and onResult tells the results apart by task
        // type.
        HashMap<Integer, Object> params = new HashMap<>();
        params.put(1, companytypeID);
        ArcBaseAsyncTask<TaskResult> task = new ArcBaseAsyncTask<>(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "getCompanyDetails");
        task.setContext(getActivity());
        task.setShowProgressBar(true);
        task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), params);
    }
  /*api for fetching project role*/
    private void fetchProjectRole() {
        HashMap<Integer, Object> params = new HashMap<>();
        ArcBaseAsyncTask<TaskResult> task = new ArcBaseAsyncTask<>(TaskResult.class, new EditProfileLocationHelper(getActivity()), this, new HashMap<Object, Object>(), "getProjectRole");
        task.setContext(getActivity());
        task.setShowProgressBar(true);
        task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), params);
    }

    //Move focus to end of the text
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Moves the cursor after the last character whenever a field gains focus, so a prefilled
        // value is ready to extend; the cast works because setFocusListner registers only EditText
        // views.
        if (hasFocus == true) {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Call this before the dialog can submit; onResult invokes the listener after a successful
     * update.
     */
    public void setOnProfileUpdate(ProfileUpdate listener) {
        profileUpdate = listener;
    }


    /**
     * The input method manager is fetched once here for showSnackMessage; requireNonNull throws if
     * the fragment has no activity at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Every message is anchored to edit_root, and the view argument is used only for its window
     * token when the keyboard is hidden. The Snackbar is indefinite, and a Handler dismisses it
     * after 3000 ms.
     */
    private void showSnackMessage(View view, String mMsg) {
        final Snackbar mSnackbar = Snackbar.make(edit_root, mMsg, Snackbar.LENGTH_INDEFINITE);
        if (inputMethodManager.isAcceptingText()) {
            hideSoftKeyboard(view);
            mSnackbar.show();
        } else {
            mSnackbar.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSnackbar.dismiss();
            }
        }, 3000);
    }

    private void hideSoftKeyboard(View v) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Adapter over exactly one of two lists: companyTypes wins when both are given, and with
     * neither the spinner is empty. Every item ID is 0, and each call inflates a new row.
     */
    public class CustomSpinnerAdapter extends BaseAdapter {
        Context context;
        ArrayList<CompanyType> companyTypes;
        ArrayList<CompanyJobTitle> companyJobTitles;

        public CustomSpinnerAdapter(Context applicationContext, ArrayList<CompanyType> companyTypes1, ArrayList<CompanyJobTitle> companyJobTitles1) {
            this.context = applicationContext;
            this.companyTypes = companyTypes1;
            this.companyJobTitles = companyJobTitles1;
        }

        @Override
        public int getCount() {
            if (companyTypes != null) {
                return companyTypes.size();
            } else if (companyJobTitles != null) {
                return companyJobTitles.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (companyTypes != null) {
                return companyTypes.get(position);
            } else if (companyJobTitles != null) {
                return companyJobTitles.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Collapsed spinner view: an item with saved free text shows as "Other: text", and any
         * other item shows its plain description.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Object menuItem = null;
            if (companyTypes != null) {
                menuItem = companyTypes.get(position);
            } else if (companyJobTitles != null) {
                menuItem = companyJobTitles.get(position);
            }
            View myView = ((Activity) context).getLayoutInflater().inflate(R.layout.business_occupation_row, viewGroup, false);
            TextView desc = (TextView) myView.findViewById(R.id.textdes);
            TextView others = (TextView) myView.findViewById(R.id.text_others);
            RelativeLayout text_others_rl = (RelativeLayout) myView.findViewById(R.id.text_others_rl);
            ImageView editImage = (ImageView) myView.findViewById(R.id.img_edit);
            text_others_rl.setVisibility(View.GONE);
            editImage.setVisibility(View.GONE);
            if (menuItem instanceof CompanyType) {
                CompanyType menuItemCategory = (CompanyType) menuItem;
                desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                desc.setTextColor(getResources().getColor(R.color.black));
                if (menuItemCategory.getOtherValue() != null && !menuItemCategory.getOtherValue().trim().isEmpty()) {
                    desc.setText("Other: " + menuItemCategory.getOtherValue().trim());
                } else {
                    // For property ID 106, an item with no text of its own falls back to the
                    // user's saved business text.
                    if (menuItemCategory.getPropertyID() == 106L && infolinkUser.getOtherValueBusiness() != null && !infolinkUser.getOtherValueBusiness().trim().isEmpty()) {
                        desc.setText(infolinkUser.getOtherValueBusiness());
                    } else {
                        desc.setText(menuItemCategory.getPropertyDesc());
                    }
                }

            } else if (menuItem instanceof CompanyJobTitle) {
                CompanyJobTitle menuItemCategory = (CompanyJobTitle) menuItem;
                desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                desc.setTextColor(getResources().getColor(R.color.black));
                if (menuItemCategory.getOtherValue() != null && !menuItemCategory.getOtherValue().trim().isEmpty()) {
                    desc.setText("Other: " + menuItemCategory.getOtherValue().trim());
                } else {
                    if (menuItemCategory.getPropertyID() == 106L && infolinkUser.getOtherValueOccupation() != null && !infolinkUser.getOtherValueOccupation().trim().isEmpty()) {
                        desc.setText(infolinkUser.getOtherValueOccupation());
                    } else {
                        desc.setText(menuItemCategory.getPropertyDesc());
                    }
                }

            }
            return myView;
        }

        /**
         * Drop-down row: an item with free text shows its description small and gray, the text
         * beneath it, and an edit icon. Because each row gets its own click listener, the handlers
         * close the popup and set the selection themselves.
         */
        @Override
        public View getDropDownView(final int position, View view, ViewGroup viewGroup) {
            final Object menuItem;
            if (companyTypes != null) {
                menuItem = companyTypes.get(position);
            } else if (companyJobTitles != null) {
                menuItem = companyJobTitles.get(position);
            } else {
                menuItem = null;
            }
            View myView = ((Activity) context).getLayoutInflater().inflate(R.layout.business_occupation_row, viewGroup, false);
            // Padding values are raw pixels, not dp.
            myView.setPadding(30, 15, 30, 28);
            TextView desc = (TextView) myView.findViewById(R.id.textdes);
            TextView others = (TextView) myView.findViewById(R.id.text_others);
            ImageView editImage = (ImageView) myView.findViewById(R.id.img_edit);
            RelativeLayout text_others_rl = (RelativeLayout) myView.findViewById(R.id.text_others_rl);
            text_others_rl.setVisibility(View.GONE);
            editImage.setVisibility(View.GONE);
            if (menuItem instanceof CompanyType) {
                final CompanyType menuItemCategory = (CompanyType) menuItem;
                desc.setText(menuItemCategory.getPropertyDesc());
                if (menuItemCategory.getOtherValue() != null && !menuItemCategory.getOtherValue().trim().isEmpty()) {
                    text_others_rl.setVisibility(View.VISIBLE);
                    editImage.setVisibility(View.VISIBLE);
                    others.setText(menuItemCategory.getOtherValue().trim());
                    desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_12));
                    others.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                    desc.setTextColor(getResources().getColor(R.color.gray3));
                } else {
                    // For property ID 106, an item with no text is filled from the user's saved
                    // business text, and that text is stored on the item, so later views show it
                    // too.
                    if (menuItemCategory.getPropertyID() == 106L && infolinkUser.getOtherValueBusiness() != null && !infolinkUser.getOtherValueBusiness().trim().isEmpty()) {
                        text_others_rl.setVisibility(View.VISIBLE);
                        editImage.setVisibility(View.VISIBLE);
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_12));
                        others.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                        desc.setTextColor(getResources().getColor(R.color.gray3));
                        menuItemCategory.setOtherValue(infolinkUser.getOtherValueBusiness());
                        others.setText(infolinkUser.getOtherValueBusiness());
                        others.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                        desc.setTextColor(getResources().getColor(R.color.black));
                        text_others_rl.setVisibility(View.GONE);
                        editImage.setVisibility(View.GONE);
                    }

                }
                // The edit icon always reopens the free-text dialog, then closes the popup and
                // selects this row.
                editImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOtherDialogBusiness();
                        hideSpinnerDropDown(sp_company_type);
                        sp_company_type.setSelection(position);
                    }
                });
                /* this code for other value is selected*/
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A plain tap opens the dialog only on the ID 106 row while no free text
                        // is shown; once text is present, a tap just selects the row.
                        if (menuItemCategory.getPropertyID()==106L&&text_others_rl.getVisibility()==View.GONE) {
                            showOtherDialogBusiness();
                        }
                        hideSpinnerDropDown(sp_company_type);
                        sp_company_type.setSelection(position);
                    }
                });
            } else if (menuItem instanceof CompanyJobTitle) {
                final CompanyJobTitle menuItemCategory = (CompanyJobTitle) menuItem;
                desc.setText(menuItemCategory.getPropertyDesc());
                if (menuItemCategory.getOtherValue() != null && !menuItemCategory.getOtherValue().trim().isEmpty()) {
                    text_others_rl.setVisibility(View.VISIBLE);
                    editImage.setVisibility(View.VISIBLE);
                    others.setText(menuItemCategory.getOtherValue().trim());
                    desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_12));
                    others.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                    desc.setTextColor(getResources().getColor(R.color.gray3));
                } else {
                    if (menuItemCategory.getPropertyID() == 106L && infolinkUser.getOtherValueOccupation() != null && !infolinkUser.getOtherValueOccupation().trim().isEmpty()) {
                        text_others_rl.setVisibility(View.VISIBLE);
                        editImage.setVisibility(View.VISIBLE);
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_12));
                        others.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                        desc.setTextColor(getResources().getColor(R.color.gray3));
                        menuItemCategory.setOtherValue(infolinkUser.getOtherValueBusiness());
                        others.setText(infolinkUser.getOtherValueBusiness());
                        others.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.other_dimen_16));
                        desc.setTextColor(getResources().getColor(R.color.black));
                        text_others_rl.setVisibility(View.GONE);
                        editImage.setVisibility(View.GONE);
                    }

                }
                editImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOtherDialogOccupation();
                        hideSpinnerDropDown(sp_job_title);
                        sp_job_title.setSelection(position);
                    }
                });
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For occupations, a plain tap opens the dialog on the ID 1018 row while
                        // no free text is shown.
                        if (menuItemCategory.getPropertyID()==1018L&&text_others_rl.getVisibility()==View.GONE) {
                            showOtherDialogOccupation();
                        }
                        hideSpinnerDropDown(sp_job_title);
                        sp_job_title.setSelection(position);
                    }
                });
            }
            return myView;
        }
    }

    /**
     * Implemented by the host, which is told after the profile has been saved.
     */
    public interface ProfileUpdate {
        void onUpdate();
    }

    /**
     * Edits the free text stored on the last business item, the same item the collapsed and
     * drop-down views read. Save with non-blank text stores it, refreshes the adapter and selects
     * the last item; blank text changes nothing.
     */
    public void showOtherDialogBusiness() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.referral_dialog, null);
        alert.setView(convertView);
        final EditText edt = (EditText) convertView.findViewById(R.id.edit1);
        alert.setCancelable(false);
        alert.setTitle("Business type");
        alert.setMessage("Please enter your business type");
       String otherValue = companyTypes.get(companyTypes.size()-1).getOtherValue();
        if (otherValue != null && !otherValue.trim().isEmpty()) {
            edt.setText(otherValue.trim());
            edt.setSelection(otherValue.length());
        }
        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                Utils.closeOrHideKeyboard(imm, edt);
                if (!edt.getText().toString().trim().isEmpty()) {
                    companyTypes.get(companyTypes.size()-1).setOtherValue(edt.getText().toString().trim());
                    companyTypeArrayAdapter.notifyDataSetChanged();
                    sp_company_type.setSelection(companyTypes.size()-1);
                }
                dialog.dismiss();
            }

        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Canceled.
                Log.i("SetNegative Button", "Cancel Clicked");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Cancel drops back to the placeholder, so a choice that needs free text is not
                // left selected without it.
                sp_company_type.setSelection(0);
                Utils.closeOrHideKeyboard(imm, edt);
                dialog.dismiss();
            }
        });
        Dialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Same flow as the business dialog, working on the last occupation item and the occupation
     * spinner.
     */
    public void showOtherDialogOccupation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.referral_dialog, null);
        alert.setView(convertView);
        final EditText edt = (EditText) convertView.findViewById(R.id.edit1);
        alert.setCancelable(false);
        alert.setTitle("Occupation type");
        alert.setMessage("Please enter your occupation type");
       String otherValue = companyJobTitles.get(companyJobTitles.size()-1).getOtherValue();
        if (otherValue != null && !otherValue.trim().isEmpty()) {
            edt.setText(otherValue.trim());
            edt.setSelection(otherValue.length());
        }
        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                Utils.closeOrHideKeyboard(imm, edt);
                if (!edt.getText().toString().trim().isEmpty()) {
                    companyJobTitles.get(companyJobTitles.size()-1).setOtherValue(edt.getText().toString().trim());
                    companyJobTitleArrayAdapter.notifyDataSetChanged();
                    sp_job_title.setSelection(companyJobTitles.size()-1);
                }
                dialog.dismiss();

            }

        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sp_job_title.setSelection(0);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                Utils.closeOrHideKeyboard(imm, edt);
                // Canceled.
                dialog.dismiss();
            }
        });
        Dialog dialog = alert.create();
        dialog.show();
    }
    /**
     * Calls Spinner's non-public onDetachedFromWindow through reflection, which dismisses its
     * popup when it is showing; any reflection failure is printed and the popup stays open.
     */
    public void hideSpinnerDropDown(Spinner spinner) {

        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the Spinner's private mPopup field through reflection. When that popup is a
     * ListPopupWindow (drop-down mode), it gets a white background, a 100 px vertical offset,
     * modal touch handling and a fixed 500 px height. In dialog mode the cast fails and is caught,
     * leaving the default popup, and other reflection failures are likewise printed and ignored.
     */
    public void setSpinerDropDownHeight(Spinner spinner) {

        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow window = (ListPopupWindow) popup.get(spinner);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setVerticalOffset(100);
            window.setModal(true);
            window.setHeight(500);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
