/*
 * Runs the search screen: onCreate inflates the layout, adds a SearchFragment to the
 * id_searchfragment container and wires up the search bar's clear cross, touch, keyboard search
 * action, filter icon and back button. A search resets the per-module counters and the paging
 * window, copies the typed text into the static mSearchString, and asks the SearchFragment to
 * fetch online or from local storage, depending on that fragment's network flag. The filter
 * dialogs return the chosen modules through setHasModuleToBeSelected, and getModuleString turns
 * that map into a caret-joined code list. A NetworkChangeReceiver calls onStateChange, which shows
 * or hides the filter button and resizes the bar; progress display goes to a shared
 * IndeterminateProgressDialog.
 */
package com.mivavik.pwc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivavik.businessobject.models.CustomProperty;
import com.mivavik.businessobject.models.SearchObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.callback.onNetworkStateChange;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.reciver.NetworkChangeReceiver;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.fragment.SearchFragment;
import com.mivavik.pwc.activity.fragment.SearchOptionsDialogFragment;
import com.mivavik.pwc.activity.fragment.SearchOutlookAdvancedDialogFragment;
import com.mivavik.pwc.utils.IndeterminateProgressDialog;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.SearchHelper;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.tileviewer.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Callback so it can act as the listener of the ArcBaseAsyncTask in fetchData.
 * Implements onNetworkStateChange so the NetworkChangeReceiver can report connectivity. Implements
 * ProgressDialogStateListener by delegating to mProgressDialog.
 */
public class SearchActivity extends AppCompatActivity implements Callback<Object>, View.OnClickListener, onNetworkStateChange, ProgressDialogStateListener {

    /**
     * Static so that other classes can read the search box without a reference to the activity. It
     * is reassigned in each onCreate, so it points at the most recently created instance.
     */
    public static EditText id_search_edittext;
    List<CustomProperty> customProperty;
    /**
     * The per-module counts are zeroed before every new search. mSearchMinIndex and
     * mSearchMaxIndex form the paging window, which ClearCountForScroll resets to 1..50.
     */
    public int mTotalRecordCount = 0, mProjectCount = 0, mDocumentCount = 0, mImageCount = 0, mTaskCount = 0, mMeetingCount = 0, mCommunicationCount = 0, mMessageCount = 0, mSearchMinIndex = 1, mSearchMaxIndex = 50;
    /**
     * Static holder of the last submitted query text. The clear cross and both search paths write
     * it, so it is shared by every instance and by other classes.
     */
    public static String mSearchString = "";
    public boolean mdataFetchingOnProcess = false;
    /**
     * Static custom-search options array. The instance getter and setter below read and replace
     * this one shared value.
     */
    public static JSONArray mJsonCustomSearchOption = new JSONArray();
    /**
     * The insertion order of a LinkedHashMap matters here, because getModuleString walks the
     * entries in order. ALL must come first so its break can short-circuit, and Projects must come
     * before the other modules because it assigns rather than appends.
     */
    LinkedHashMap<String, Boolean> mHasModuleToBeSelected = new LinkedHashMap<>();
    /**
     * Only a starting value; both getModuleString variants clear it and rebuild it on every call.
     */
    String mModuleString = "0^7^14";
    public static ArrayList<String> mSearchHighlightToBe = new ArrayList<>();
    NetworkChangeReceiver networkChangeReceiver;
    private SearchOptionsDialogFragment searchOptionsDialogFragment;
    private SearchOutlookAdvancedDialogFragment outlookAdvancedDialogFragment;
    public RelativeLayout rootRl;
    public boolean isFromOutlook = false;
    private ProgressDialog progressDialog;
    RelativeLayout id_btn_back, search_header_SearchView;
    RelativeLayout id_rl_search_result_desc;
    /**
     * Matches the connectivity broadcasts that drive onStateChange through networkChangeReceiver.
     */
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private static ARCFrameWork sInstance;
    LinearLayout id_ln_imvFilter,id_ln_search_edittext_cross,id_ln_search_edittext;
    TextView id_devider;
    TextView searchViewText;
    View searchViewWeight;

    private IndeterminateProgressDialog mProgressDialog;
    private ProgressDialogStateListener mListener;

    public ImageView id_search_edittext_cross,imvFilter,id_search_icon;

    public LinearLayout id_searchfragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolBar = findViewById(R.id.toolbar);
        id_search_edittext_cross = findViewById(R.id.id_search_edittext_cross);
        id_search_edittext = findViewById(R.id.id_search_edittext);
        rootRl = findViewById(R.id.rootRl);
        id_searchfragment = findViewById(R.id.id_searchfragment);

        setSupportActionBar(toolBar);

        // The dialog is fetched once here; the progress methods and resetProperties all use this
        // reference.
        mProgressDialog = IndeterminateProgressDialog.getInstance();

        // If the activity was started without extras, getExtras returns null and getBoolean
        // throws. The catch keeps isFromOutlook at false in that case.
        try {
            Bundle bundle = getIntent().getExtras();
            isFromOutlook = bundle.getBoolean("isFromOutlook");
        } catch (Exception e) {
             e.printStackTrace();
        }

        // Load the SearchFragment into the layout
        Fragment searchFragment = new SearchFragment();
        // Adds the results fragment and puts it on the back stack. The handlers below assume this
        // SearchFragment is the first entry in getFragments().
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.id_searchfragment, searchFragment, SearchFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(SearchFragment.class.getSimpleName());
        fragmentTransaction.commit();

         // The clear cross empties both the box and the static query, hides the fragment's alert
         // screen and closes the keyboard.
         id_search_edittext_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_search_edittext.setText("");
                SearchActivity.mSearchString = "";
                SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().getFragments().get(0);
                searchFragment.setGoneAlrtScreen();
                Utils.hideKeyboard(SearchActivity.this);
            }
        });

        // Touching the box shows the fragment's alert screen. Returning false leaves the event
        // unconsumed, so the EditText still takes focus and places the cursor.
        id_search_edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().getFragments().get(0);
                searchFragment.setVisibleAlrtScreen();
                return false;
            }
        });

        id_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; every other action returns
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                     // Clears the per-module counts and rewinds the paging start before reading
                     // the new text, so the results of the new query are counted from zero.
                     mProjectCount = 0;
                    mDocumentCount = 0;
                    mImageCount = 0;
                    mTaskCount = 0;
                    mMeetingCount = 0;
                    mCommunicationCount = 0;
                    mMessageCount = 0;
                    mSearchMinIndex = 1;
                    mSearchString = id_search_edittext.getText().toString();
                    SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().getFragments().get(0);
                    searchFragment.id_search_result_details.setText("");

                    // Clears the static tap flags of both filter dialogs, so a search typed into
                    // the box is not treated as one started from a dialog.
                    if (SearchOptionsDialogFragment.isSearchDialogFragmentTaped()) {
                        SearchOptionsDialogFragment.setIsSearchDialogFragmentTaped(false);
                    }

                    if (SearchOutlookAdvancedDialogFragment.isSearchOutlookAdvancedDialogClicked()) {
                        SearchOutlookAdvancedDialogFragment.setSearchOutlookAdvancedDialogClicked(false);
                    }

                    // The fragment's own network flag decides the source: fetchData when online,
                    // fetchDataLocal when offline.
                    if (searchFragment.isNetworkAvailable) {
                        searchFragment.fetchData();
                    } else {
                        searchFragment.fetchDataLocal();
                    }

                    // Dismisses any open file or folder tooltip, empties the result list and
                    // resets the window to 1..50.
                    ClearCountForScroll(searchFragment);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(id_search_edittext.getWindowToken(), 0);
                    // The same first fragment is looked up again. It is marked as a new search so
                    // it starts fresh, and its alert screen is hidden.
                    SearchFragment searchFragment1 = (SearchFragment) getSupportFragmentManager().getFragments().get(0);
                    searchFragment1.mSearchNew = true;
                    searchFragment1.setGoneAlrtScreen();
                    searchFragment.listSearchData.clear();
                    searchFragment.listAdapter.notifyDataSetChanged();
                    // Returning true consumes the search action, so the keyboard does not also
                    // handle it.
                    return true;
                }
                return false;
            }
        });

        imvFilter = findViewById(R.id.imvFilter);
        imvFilter.setOnClickListener(this);

        id_search_icon = findViewById(R.id.id_search_icon);

        search_header_SearchView = findViewById(R.id.search_header_SearchView);
        imvFilter = findViewById(R.id.imvFilter);
        id_ln_imvFilter = findViewById(R.id.id_ln_imvFilter);
        id_ln_search_edittext_cross = findViewById(R.id.id_ln_search_edittext_cross);
        id_ln_search_edittext = findViewById(R.id.id_ln_search_edittext);
        id_devider = findViewById(R.id.id_devider);
        // Sets the same state as the id_search_icon click below: header shown, icon hidden.
        search_header_SearchView.setVisibility(View.VISIBLE);
        id_search_icon.setVisibility(View.GONE);

        // The receiver calls back into onStateChange. It is registered again in onResume and
        // unregistered in onPause and onDestroy.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, filter);

        id_search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_header_SearchView.setVisibility(View.VISIBLE);
                id_search_icon.setVisibility(View.GONE);
            }
        });

        // Sets the initial bar layout from the current connectivity, before any broadcast arrives.
        isSearchSettingsOnOff(ARCFrameWork.getInstance().isNetworkAvailable());

        // Runs the listener set just above, which makes the header visible and hides the icon.
        id_search_icon.performClick();

        // By default all modules are selected. This map is what getModuleStringForInsideCollection
        // reads until a filter dialog replaces it.
        mHasModuleToBeSelected.put("ALL", true);
        mHasModuleToBeSelected.put("Projects", true);
        mHasModuleToBeSelected.put("Files", true);
        mHasModuleToBeSelected.put("Albums", true);
        mHasModuleToBeSelected.put("Email", true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // widthPixels divided by xdpi is the width in inches. For example, 1080 px at 420 dpi is
        // 2.57 in, and 2340 px at 420 dpi is 5.57 in.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
        // The diagonal by Pythagoras. With the example above, sqrt(6.61 + 31.04) is about 6.14
        // inches.
        final double mScreenSize = Math.sqrt(x + y);
        Log.e("debug een inches : ",""+mScreenSize);
        // Below 6 inches the search label and its spacer are hidden to free space in the bar. A
        // 6.14-inch screen keeps them.
        if(mScreenSize < 6)
        {
            TextView searchViewText =  findViewById(R.id.searchViewText);
            View searchViewWeight =  findViewById(R.id.searchViewWeight);
            searchViewText.setVisibility(View.GONE);
            searchViewWeight.setVisibility(View.GONE);
        }

        id_btn_back  = findViewById(R.id.id_btn_back);

        id_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

    }

    @Override
    protected void onPause() {
        // Stops connectivity callbacks while the screen is not in the foreground; onResume
        // registers the receiver again.
        unregisterReceiver(networkChangeReceiver);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when the options dialog's tooltip is on screen is it told to re-lay itself out for
        // the new orientation.
        if (searchOptionsDialogFragment != null && searchOptionsDialogFragment.customTooltip != null && searchOptionsDialogFragment.customTooltip.isShown()) {
            searchOptionsDialogFragment.changeOrientation();
        }
    }


    public  JSONArray getmJsonCustomSearchOption() {
        return mJsonCustomSearchOption;
    }

    public  void setmJsonCustomSearchOption(JSONArray mJsonCustomSearchOption1) {
        // Replaces the static array, so every instance and every static reader sees the new
        // options.
        mJsonCustomSearchOption = mJsonCustomSearchOption1;
    }


    @Override
    public void onStateChange(boolean isConnected) {
        if (isConnected) Log.i("Network State:  ", "$$$$$$ Connected");
        else Log.i("Network State:  ", "$$$$$$  Not Connected");

        // Each connectivity change re-applies the bar layout, so the filter button appears only
        // while online.
        isSearchSettingsOnOff(isConnected);
    }

    public void isSearchSettingsOnOff(boolean isConnected){
        if(isConnected) {

            // Converts dp to pixels with the current density; at density 2.0, 80 dp becomes 160
            // px.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

            // Online: the cross container is 80 dp wide with an 80 dp right margin, and the text
            // box starts 85 dp from the left. These sizes go together with the filter icon and
            // divider being visible.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            params.setMargins(0, 0, margin, 0);
            id_ln_search_edittext_cross.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
            params1.setMargins(leftMargin, 0, 0, 0);
            id_ln_search_edittext.setLayoutParams(params1);

            id_ln_imvFilter.setVisibility(View.VISIBLE);
            id_devider.setVisibility(View.VISIBLE);
        }else {
            // Offline: the spacing shrinks to 40 dp, 40 dp and 45 dp, and the filter icon and
            // divider are hidden, so advanced filters are only reachable online.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            params.setMargins(0, 0, margin, 0);
            id_ln_search_edittext_cross.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
            params1.setMargins(leftMargin, 0, 0, 0);
            id_ln_search_edittext.setLayoutParams(params1);

            id_ln_imvFilter.setVisibility(View.GONE);
            id_devider.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        hideChangeSetIcon();
        // Pairs with the unregister in onPause, so the receiver is active only while the screen is
        // resumed.
        registerReceiver(networkChangeReceiver, filter);
    }


    /**
     * Turns off the download/upload popup and the rotation flag. On tablets it also stops and
     * hides the change-set icon if this layout has one. Any exception is logged and ignored.
     */
    private void hideChangeSetIcon() {
        try {
            ImageView ivChangeSets = (ImageView) findViewById(R.id.ivChangeSet);
            InfolinkApplication.getInstance().getDownloadUploadPopupWindow()
                    .setShouldShowDownloadUploadPopup(false);
            InfolinkApplication.getInstance().setRotating(false);
            if (InfolinkUtils.isTablet(this)) {
                if (ivChangeSets != null) {
                    ivChangeSets.clearAnimation();
                    ivChangeSets.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
     e.printStackTrace();
        }
    }

    /**
     * Keys 1 to 5 are the positional arguments of the SearchHelper "fetchCustomAttributes" call.
     * Key 5 holds the account id, converted to text and parsed back into an int, so an id outside
     * the int range throws NumberFormatException.
     */
    public void fetchData() {
        HashMap<Integer, Integer> mCustomPropertyMap = new HashMap<>();
        mCustomPropertyMap.put(1, 1);
        mCustomPropertyMap.put(2, 1);
        mCustomPropertyMap.put(3, 3);
        mCustomPropertyMap.put(4, 0);
        mCustomPropertyMap.put(5, Integer.parseInt(FrameworkUtil.getAccountId() + ""));
        // This activity is passed as the Callback, and its onResult below does nothing.
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask<>(TaskResult.class, new SearchHelper(this), this, new HashMap<Object, Object>(), "fetchCustomAttributes");
        arcBaseAsyncTask.setContext(this);
        arcBaseAsyncTask.setShowProgressBar(true);
        arcBaseAsyncTask.execute(new HashMap[]{mCustomPropertyMap});
    }

    public List<CustomProperty> getCustomproperty(){
        return customProperty;
    }

    @Override
    public void onResult(Collection<?> result, int requestCode) {

    }

    @Override
    public void onBackPressed() {
        // With no fragments the default back handling runs; otherwise the back stack of the
        // framework FragmentManager, not the support one, is popped. Either way the custom
        // property data is reset and the activity finishes.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
        resetProperties();
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    private void resetProperties() {
        // Resets the stored custom property values off the main thread. The shared progress dialog
        // is shown before the work and dismissed after it, but only if it is still visible.
        new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                if (mProgressDialog != null) {
                    mProgressDialog.showOrHide(true);
                }
                super.onPreExecute();
            }

            protected Void doInBackground(Void... params1) {
                List<CustomProperty> allProperties;
                // A pinned project id of 0 means no pin, so the user's own account is used.
                // Otherwise the shared project's account is looked up, falling back to the user's
                // account when none is found.
                long projectId = FrameworkUtil.getPINProjectId();//pick up from active pin
                Long accountId;
                if (projectId == 0) {
                    accountId = FrameworkUtil.getAccountId();
                } else {
                    accountId = JobOperationSQL.getAccountIdForShareProject(projectId);
                    if (accountId != null) {
                        accountId = accountId.longValue();
                    } else {
                        accountId = FrameworkUtil.getAccountId();
                    }
                }
                allProperties = SearchHelper.getCustomPropertyListFromDb(FrameworkUtil.getUserId(), accountId, -1);
                // A null list from the database skips the reset.
                if (allProperties != null) {
                    SearchHelper.resetCustomPropertyData(allProperties);
                }
                return null;
            }

            protected void onPostExecute(Void result) {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isVisible()) {
                        mProgressDialog.dismiss();
                    }
                }
                super.onPostExecute(result);
            }
        }.execute(new Void[0]);
    }

    /**
     * Refreshes the adapter and zeroes the per-module counts; the paging window is left unchanged.
     */
    public void clearAll(SearchFragment searchFragment) {
        searchFragment.listAdapter.notifyDataSetChanged();
        mProjectCount = 0;
        mDocumentCount = 0;
        mImageCount = 0;
        mTaskCount = 0;
        mMeetingCount = 0;
        mCommunicationCount = 0;
        mMessageCount = 0;
    }

    /**
     * Used at the start of a new search to drop the old rows and rewind paging to the first window
     * of 1..50.
     */
    public void ClearCountForScroll(SearchFragment searchFragment) {
        if (searchFragment.fileFolderOptionTooltip != null) {
            searchFragment.fileFolderOptionTooltip.dismissTooltip();
        }
        searchFragment.listSearchData.clear();
        mSearchMinIndex = 1;
        mSearchMaxIndex = 50;
    }

    public interface OnClickMakeDecissionInterface {
        void OnClickMakeDecissionInterfaceMethod(SearchObject position, int successDecission);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvFilter:

                // The filter does nothing until a cached search response file exists for the
                // current user.
                File file = FrameworkUtil.getSearchResponseFile(FrameworkUtil.getUserId() + "", this);
                if (file == null || !file.exists()) {
                    return;
                }
                Utils.hideKeyboard(this);
                // The SearchFragment's isFromOutlook decides which dialog opens, overriding the
                // value read from the intent in onCreate. The flag stays false if no
                // SearchFragment is found.
                isFromOutlook = false;
                FragmentManager  fragmentManager = getSupportFragmentManager();

                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof SearchFragment) {
                        isFromOutlook = ((SearchFragment)fragment).isFromOutlook;
                        break;
                    }
                }
                // Outlook searches get the advanced Outlook dialog from getInstance; other
                // searches get a new options dialog each time, shown with an empty tag.
                if (isFromOutlook) {
                    outlookAdvancedDialogFragment = SearchOutlookAdvancedDialogFragment.getInstance();
                    outlookAdvancedDialogFragment.show(fragmentManager, SearchOutlookAdvancedDialogFragment.class.getSimpleName());
                } else {
                    searchOptionsDialogFragment = new SearchOptionsDialogFragment();
                    searchOptionsDialogFragment.show(fragmentManager, "");

                }
             break;


            default:
                break;

        }
    }

    /**
     * Returns the live map, not a copy, so changes by callers are visible to getModuleString.
     */
    public LinkedHashMap<String, Boolean> getHasModuleToBeSelected() {
        return mHasModuleToBeSelected;
    }

    boolean isSearchFilterClicked = false;

    /**
     * Each call sets the flag, so getModuleString then builds the list from the map passed.
     */
    public void setHasModuleToBeSelected(LinkedHashMap<String, Boolean> module) {
        isSearchFilterClicked = true;
        mHasModuleToBeSelected = module;
    }

    /**
     * Builds the module code list. Before any filter is applied, the default depends on the pin: a
     * pinned project gives "0^14^17", and no pin gives "0^7^14^17".
     */
    public String getModuleString() {
        mModuleString = "";

        if (!isSearchFilterClicked){
            // The long id is compared as text, so only an id of exactly 0 counts as no pin.
            if (!String.valueOf(FrameworkUtil.getPINProjectId()).equals("0"))
                return "0^14^17";
            else
                return "0^7^14^17";
        }else {
            // Example: ALL=false, Projects=true, Files=false, Albums=true, Email=true gives "7",
            // then "7^14", then "7^14^17". ALL=true returns "0^7^14^17" at once, and an all-false
            // map returns "".
            for (Map.Entry<String, Boolean> entry : getHasModuleToBeSelected().entrySet()) {
               if (entry.getKey().equals("ALL")) {
                    if (entry.getValue()) {
                        mModuleString = "0^7^14^17";
                        break;
                    }
                } else if (entry.getKey().equals("Projects")) {
                    if (entry.getValue()) {
                        // Projects assigns "7" rather than appending, which is only correct
                        // because the map order puts Projects before Files, Albums and Email.
                        mModuleString = "7";
                    }
                } else if (entry.getKey().equals("Files")) {
                    if (entry.getValue()) {
                        if (mModuleString.length() > 0) {
                            mModuleString = mModuleString + "^0";
                        } else {
                            mModuleString = "0";
                        }
                    }
                } else if (entry.getKey().equals("Albums")) {
                    if (entry.getValue()) {
                        if (mModuleString.length() > 0) {
                            mModuleString = mModuleString + "^14";
                        } else {
                            mModuleString = "14";
                        }
                    }
                } else if (entry.getKey().equals("Email")) {
                    if(entry.getValue()){
                        if(mModuleString.length()>0) {
                            mModuleString = mModuleString + "^17";
                        }
                        else{
                            mModuleString = "17";
                        }
                    }
                }
            }
        }
        return mModuleString;
    }
    /**
     * Same loop as getModuleString but without the unfiltered default. Before any filter is set it
     * reads the all-true map from onCreate and returns "0^7^14^17" whatever the pin.
     */
    public String getModuleStringForInsideCollection() {
        mModuleString = "";
        for (Map.Entry<String, Boolean> entry : getHasModuleToBeSelected().entrySet()) {
            if (entry.getKey().equals("ALL")) {
                if (entry.getValue()) {
                    mModuleString = "0^7^14^17";
                    break;
                }
            } else if (entry.getKey().equals("Projects")) {
                if (entry.getValue()) {
                    mModuleString = "7";
                }
            } else if (entry.getKey().equals("Files")) {
                if (entry.getValue()) {
                    if (mModuleString.length() > 0) {
                        mModuleString = mModuleString + "^0";
                    } else {
                        mModuleString = "0";
                    }
                }
            } else if (entry.getKey().equals("Albums")) {
                if (entry.getValue()) {
                    if (mModuleString.length() > 0) {
                        mModuleString = mModuleString + "^14";
                    } else {
                        mModuleString = "14";
                    }
                }
            } else if (entry.getKey().equals("Email")) {
                if(entry.getValue()){
                    if(mModuleString.length()>0) {
                        mModuleString = mModuleString + "^17";
                    }
                    else{
                        mModuleString = "17";
                    }
                }
            }
        }
        return mModuleString;
    }


    @Override
    public boolean isAdded() {
        // Always false, whatever the dialog's state.
        return false;
    }

    @Override
    public void showProgress() {
        // Shows the dialog only if it is not already visible. A stale instance that is still added
        // is dismissed first, because showing a fragment that is already added would fail.
        if (this.mProgressDialog != null && !this.mProgressDialog.isVisible()) {

            if (this.mProgressDialog.isAdded()) {
                this.mProgressDialog.dismissAllowingStateLoss();
            }
            this.mProgressDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void dismissProgress() {
        if (this.mProgressDialog != null) {
            // Dismisses only while the dialog fragment is attached.
            if (this.mProgressDialog.isAdded()) {
                this.mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void showOrHide(boolean isShow) {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.showOrHide(isShow);
        }
    }

    @Override
    public boolean isShowing() {
        if (this.mProgressDialog != null) {
            return this.mProgressDialog.getDialog().isShowing();
        } else {
            return false;
        }
    }

    /**
     * Calls mProgressDialog without a null check, relying on the instance fetched in onCreate;
     * isProgressBarDialogCancelled below does the same.
     */
    @Override
    public void setProgressBarDialogCancelled(boolean value) {
        this.mProgressDialog.setProgressBarDialogCancelled(value);
    }

    @Override
    public boolean isProgressBarDialogCancelled() {
        return this.mProgressDialog.isProgressBarDialogCancelled();
    }

    /**
     * Turns each stored custom property that has a non-empty value into a report-filter argument.
     * An empty or null list, or any exception thrown in the loop, gives an empty array.
     */
    public JSONArray createJsonArray() {

        JSONObject jsonObjectData;
        Map<Integer, JSONObject> mCustomPropertyMap = new HashMap<>();
        JSONArray mArrMainReportFilterArguments = new JSONArray();

        long projectId = FrameworkUtil.getPINProjectId();//pick up from active pin
        Long accountId = FrameworkUtil.getAccountId().longValue();
        // Picks the account the same way as resetProperties: the user's own account when nothing
        // is pinned, otherwise the shared project's account, falling back to the user's.
        if (projectId == 0) {
            accountId = FrameworkUtil.getAccountId();
        } else {
            accountId = JobOperationSQL.getAccountIdForShareProject(projectId);
            if (accountId != null) {
                accountId = accountId.longValue();
            } else {
                 accountId = FrameworkUtil.getAccountId();
            }
        }

        List<CustomProperty> customPropertyList = SearchHelper.getCustomPropertyListFromDb(FrameworkUtil.getUserId(), accountId, -1);


        jsonObjectData = new JSONObject();

        if (customPropertyList != null && !customPropertyList.isEmpty() && customPropertyList.size() > 0) {
            mCustomPropertyMap.clear();
            try {
                for (CustomProperty object : customPropertyList) {
                    if (!object.getValue().isEmpty()) {
                        JSONObject  jsonBeforeCustProp = new JSONObject();
                        // Each argument has the form {"Join":1, "Condition":<spinner choice>,
                        // "CusField":{"ID", "CustFieldDataType", "CustFieldType", ...}}.
                        jsonBeforeCustProp.put("Join", 1);
                        jsonBeforeCustProp.put("Condition", object.getSpinnerSelectedItem());
                        JSONObject cusField = new JSONObject();
                        cusField.put("ID", object.getCustomPropertyID());
                        cusField.put("CustFieldDataType", object.getDataType());
                        cusField.put("CustFieldType", object.getPropertyType());
                        // Pick-list properties send either SelectAllOption 1 when the value is
                        // "[ALL]" (any case), or SelectAllOption 0 together with
                        // SelectedAttributeValue. Other property types send SelectedValue.
                        if (object.getPropertyType() == InfolinkEnums.SearchFilterPropertyType.KEYBOARD_FALSE.getCode()) {
                            if (object.getValue().equalsIgnoreCase("[ALL]")) {
                                cusField.put("SelectAllOption", 1);
                            } else {
                                cusField.put("SelectAllOption", 0);
                                cusField.put("SelectedAttributeValue", object.getValue());
                            }
                        } else {
                            cusField.put("SelectedValue", object.getValue());
                        }
                        jsonBeforeCustProp.put("CusField", cusField);
                        // Keyed by property id, so a duplicate id keeps only the last entry. The
                        // output order follows HashMap iteration, not the order of the database
                        // list.
                        mCustomPropertyMap.put(Integer.parseInt(object.getCustomPropertyID() + ""), jsonBeforeCustProp);
                    }
                }

                if (!mCustomPropertyMap.isEmpty() && mCustomPropertyMap.size() > 0) {
                    List<JSONObject> values = new ArrayList<>(mCustomPropertyMap.values());
                    mArrMainReportFilterArguments = new JSONArray(values);
                }


            } catch (Exception e) {
                mArrMainReportFilterArguments = new JSONArray();
                e.printStackTrace();
            }
        }else {
            mArrMainReportFilterArguments = new JSONArray();
        }
        return mArrMainReportFilterArguments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // onPause has usually unregistered the receiver already, and unregistering one that is
            // not registered throws IllegalArgumentException, which this catch absorbs.
            unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the keyboard search path for the current box text. It does not reset the dialogs'
     * tap flags or clear the fragment's result-details text.
     */
    public void searchFromFilter() {
        mProjectCount = 0;
        mDocumentCount = 0;
        mImageCount = 0;
        mTaskCount = 0;
        mMeetingCount = 0;
        mCommunicationCount = 0;
        mMessageCount = 0;
        mSearchMinIndex = 1;
        mSearchString = id_search_edittext.getText().toString();
        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().getFragments().get(0);

        if (searchFragment.isNetworkAvailable) {
            searchFragment.fetchData();
        } else {
            searchFragment.fetchDataLocal();
        }

        ClearCountForScroll(searchFragment);

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(id_search_edittext.getWindowToken(), 0);
        SearchFragment searchFragment1 = (SearchFragment) getSupportFragmentManager().getFragments().get(0);
        searchFragment1.mSearchNew = true;
        searchFragment1.setGoneAlrtScreen();
        searchFragment.listSearchData.clear();
        searchFragment.listAdapter.notifyDataSetChanged();

    }
}
