/*
 * Shows Outlook mail in one or two tabs after a background permission check whose integer result,
 * kept in objectType, sets how many tabs appear. onCreateView starts that check behind a progress
 * dialog, and its result leads startSetUp to request either a changeset or a full download for
 * call type "1". Each request runs through ArcBaseAsyncTask with this fragment as callback. On a
 * non-failed result, onResult switches the call type to "2", repeats the kind of fetch the
 * returned code names, and builds the tabs. initTabView sets up the pager, the phone or tablet tab
 * strip and the tab icons, and it also runs directly when there is no network or a call fails.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MViewPager;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.OutlookHelper;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OutlookContainerFragment extends Fragment implements View.OnClickListener, Callback<Object>,
        ViewPager.OnPageChangeListener {

    /**
     * Created in the permission check's onPreExecute and dismissed in its onPostExecute.
     */
    ARCProgressDialog arcProgressDialog;

    private View view;

    private TabLayout tabLayout;

    private ServerResponse serverResponse=null;

    private boolean apiCall=true;
    private int webOutlookCall=1;


    public MViewPager viewPager;

    /**
     * Sent, parsed to an int, as parameter 2 of every request. It starts at "1", and onResult
     * moves it to "2" after the first successful result, which also stops any further request from
     * being chained.
     */
    private String currentModuleCallType = "1";
    private boolean changeSetCall = false;
    private Bundle bundle;
    /**
     * Result of the permission check: 1 gives two tabs that open on the second, any other positive
     * value gives one tab, and 0 gives no adapter and no tab icons.
     */
    private int objectType = 0;
    private ArrayList<LicenseInfo> licenseInfoFromDB;
    /**
     * onResult treats a first result of 0 as a failed call. The other two codes go out as
     * parameter 3 of a request, and when one comes back it decides whether the follow-up for type
     * "2" is a full download or a changeset.
     */
    public static final int API_CALL_CODE_FAILED = 0;
    public static final int API_CALL_CODE_FETCH_DATA = 1100;
    public static final int API_CALL_CODE_FETCH_CHAIN_SET = 1200;
    /**
     * Static, so it holds the adapter from the latest createViewPager call of any instance.
     */
    public static PagerAdapter pagerAdapter;

    public OutlookContainerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.outlook_contener_fragment_layout, container,
                false);

        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());
        // On phones the activity's general tab strip is hidden here, and initTabView later shows
        // the separate Outlook strip in its place.
        if (!InfolinkUtils.isTablet(getActivity())) {
            if (getActivity().findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE) {
                getActivity().findViewById(R.id.tab_layout).setVisibility(View.GONE);
            }
        }
        OutLookMailPermissionCheckAsync outLookMailPermissionCheckAsync = new OutLookMailPermissionCheckAsync();
        // Runs on the thread pool rather than AsyncTask's serial executor, so it does not wait
        // behind other queued tasks; its onPostExecute continues with startSetUp.
        outLookMailPermissionCheckAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    private void startSetUp() {
        // With stored Outlook records only a changeset is requested, otherwise a full download;
        // the call type is still "1" at this point.
        if (InfolinkUtils.isExistRecordForOutlook()) {
            changeSetCall = true;
            fetchOutlookChangeSet(currentModuleCallType);
        } else {
            fetchDataWeb(currentModuleCallType);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initTabView(View view) {
        viewPager = (MViewPager) view.findViewById(R.id.viewPagerProfile);
        viewPager.addOnPageChangeListener(this);
        // Phones use the Outlook tab strip in the activity and hide the fragment's own strip,
        // while tablets use the fragment's strip.
        if (!InfolinkUtils.isTablet(getActivity())) {
            tabLayout = getActivity().findViewById(R.id.tab_layout_outlook);
            if (tabLayout.getVisibility() == View.GONE) {
                tabLayout.setVisibility(View.VISIBLE);
            }
            ((TabLayout) view.findViewById(R.id.tab_layout_profile)).setVisibility(View.GONE);
        } else {
            tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_profile);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The strip is bound before the adapter is set, so its tabs come from the adapter that
        // createViewPager assigns. createTabIcons reads tabs by index, so it has to run after
        // that.
        tabLayout.setupWithViewPager(viewPager);
        createViewPager(viewPager);
        if (FrameworkUtil.getPINProjectId() > 0) {
            ((InfolinkMainActivity) getActivity()).visibilityStatusChangedOnlyProfile();
        } else {
            ((InfolinkMainActivity) getActivity()).visibilityStatusChangedOnlyProject(true);
        }
        createTabIcons();
    }

    /*Used to create tab icon*/
    private void createTabIcons() {
        // Tab 0 gets the my-email layout whenever objectType is non-zero, and tab 1 exists only
        // for objectType 1. Its label is the project custom term, or the collection string when
        // the term is empty, followed by the project email string.
        if (objectType != 0) {
            tabLayout.getTabAt(0).setCustomView(R.layout.outlook_my_email);
            if (objectType == 1) {
                tabLayout.getTabAt(1).setCustomView(R.layout.outlook_project_email);
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab)).setText(FrameworkUtil.getProjectCustomTerm().equalsIgnoreCase("") ? getActivity().getString(R.string.collection) + " " + getActivity().getString(R.string.tab_project_email) : FrameworkUtil.getProjectCustomTerm() + " " + getActivity().getString(R.string.tab_project_email));
            }
        }
    }

    /*Create tab pager adapter*/
    private void createViewPager(ViewPager viewPager) {
        if (objectType > 0) {
            // Example: objectType 1 gives 2 pages and opens on page 1, the tab_type "1" page;
            // objectType 2 gives 1 page, holding tab_type "2".
            pagerAdapter = new PagerAdapter(getChildFragmentManager(), String.valueOf(objectType).equalsIgnoreCase("1") ? 2 : 1);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(objectType == 1 ? 1 : 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View arg0) {
        int arg0ID=arg0.getId();
        switch (arg0ID) {

        }
    }



    @Override
    public void onResult(Collection<?> objectCollection, int methodType) {
        // Arrays.asList on the collection gives a one-element list that holds the collection
        // itself, so the next line unwraps it; that cast needs the callback's collection to be a
        // List.
        List<?> threadResult = Arrays.asList(objectCollection);
        threadResult = (List<?>) threadResult.get(0);
        if (threadResult.size() > 0) {
            if (threadResult.get(0) instanceof Integer) {
                int responseIntCode = (int) threadResult.get(0);
                if (responseIntCode != API_CALL_CODE_FAILED) {
                    // Only the first successful result chains a request: the type becomes "2", and
                    // the code that came back picks a full download or a changeset.
                    if (this.currentModuleCallType == "1") {
                        this.currentModuleCallType = "2";
                        if (responseIntCode == API_CALL_CODE_FETCH_DATA) {
                            if (this.currentModuleCallType == "2") {
                                this.changeSetCall = false;
                            }
                            fetchDataWeb(currentModuleCallType);
                        }
                        if (responseIntCode == API_CALL_CODE_FETCH_CHAIN_SET) {
                            fetchOutlookChangeSet(currentModuleCallType);
                        }
                    }
                } else {
                    // A failed call still builds the tabs, so pages show whatever data is already
                    // there.
                    this.changeSetCall = false;
                    initTabView(view);
                }
            }
        }
        // Once the type is "2" the tabs are built, both right after the follow-up request starts
        // and again when its result arrives.
        if (this.currentModuleCallType == "2") {
            initTabView(view);
        }
    }

    private void fetchDataWeb(String callTab) {
        HashMap<Integer, Object> params = new HashMap<>();
        apiCall = false;
        if (ARCFrameWork.isNetworkAvailable()) {
            callOutApi(callTab, API_CALL_CODE_FETCH_DATA);
        } else {
            initTabView(view);
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        }
    }

    private void callOutApi(String callTabType, int fetchType) {
        HashMap<Integer, Object> params = new HashMap<>();
        // Keys 1 to 3 carry the project id, the numeric call type and the fetch code.
        params.put(1, FrameworkUtil.getPINProjectId());
        params.put(2, Integer.parseInt(callTabType));
        params.put(3, fetchType);
        ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(OutlookMail.class, OutlookHelper.getInstance(getActivity()), this, params, "downloadOutlookMail");
        arcBaseAsyncTask.setContext(getActivity());
        // The result is delivered to onResult of this fragment.
        arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), params);
    }

    private void fetchOutlookChangeSet(String callTab) {
        apiCall = false;
        if (ARCFrameWork.isNetworkAvailable()) {
            // getLatestTimeOutlookMails gives "" rather than null when no time is stored for the
            // current type, so the request always starts, then without a time.
            if (ResponseUtils.getLatestTimeOutlookMails(this.currentModuleCallType) != null) {
                callOutApi(callTab, API_CALL_CODE_FETCH_CHAIN_SET);
            }
        } else {
            // Without a network no request is made, and the tabs are built at once.
            initTabView(view);
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        }
    }

    private MenuItemInfolink getMenuItem() {
        MenuItemInfolink menuItemInfolink = new MenuItemInfolink();
        menuItemInfolink.setDownload(false);
        // The info menu entry is shown on phones only; every other entry set here is off.
        if (!InfolinkUtils.isTablet(getActivity()))
            menuItemInfolink.setInfo(true);
        else
            menuItemInfolink.setInfo(false);
        menuItemInfolink.setSearch(false);
        menuItemInfolink.setInvitation(false);
        menuItemInfolink.setSaveFile(false);
        menuItemInfolink.setSync(false);
        menuItemInfolink.setRecentfiles(false);
        return menuItemInfolink;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears a static flag owned by ProjectListContainerFragment each time this fragment
        // pauses.
        ProjectListContainerFragment.PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Swiping and the tab strip are opposites: enabling swipe hides the strip, and disabling it
     * shows the strip again.
     */
    public void setPagerTabState(boolean isSwipe) {
        viewPager.setSwipeable(isSwipe);
        viewPager.invalidate();
        tabLayout.setVisibility(isSwipe == true ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pages are built on demand by position, and the page count is fixed by the tab number passed
     * in.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the my-email tab with tab_type "2", and position 1 is the project tab
            // with tab_type "1".
            switch (position) {
                case 0:
                    Fragment f = new OutlookMailFragment();
                    // Overwrites the outer fragment's bundle field, though each page still gets
                    // its own new Bundle.
                    bundle = new Bundle();
                    bundle.putString("tab_type", "2");

                    f.setArguments(bundle);
                    return f;
                case 1:
                    Fragment f1 = new OutlookMailFragment();
                    bundle = new Bundle();
                    bundle.putString("tab_type", "1");
                    f1.setArguments(bundle);
                    return f1;
            }

            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page whenever the adapter's data set
            // changes.
            return POSITION_NONE;
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

    }


    /**
     * Raw AsyncTask whose result must be an Integer for the cast in onPostExecute.
     */
    public class OutLookMailPermissionCheckAsync extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            arcProgressDialog = new ARCProgressDialog(getActivity());
            arcProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread; the returned value becomes objectType.
            return OutlookHelper.getInstance(getActivity()).callOutOutlookMailPermission();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (arcProgressDialog != null) {
                arcProgressDialog.dismiss();
            }
            // A fragment left or recreated (rotation) before the check returned has no activity
            // to set up in; the fragment shown now runs its own check.
            if (!isAdded()) {
                return;
            }
            // Unboxing fails if the helper returns null or a value that is not an Integer.
            objectType = (int) o;
            startSetUp();
        }
    }
}
