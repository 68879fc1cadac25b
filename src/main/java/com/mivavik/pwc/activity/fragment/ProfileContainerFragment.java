/*
 * Loads the signed-in user's profile and license data, saves it locally, then builds a two-page
 * profile pager. The first network call fetches user info, and its result comes back through
 * onResult and is stored with IsResponseTypeUserInfo true. Because apiCall starts true, that first
 * result chains into fetchData, which clears both flags and fetches profile info, or asks
 * ResponseUtils for license info when offline. The second result is stored and, with apiCall now
 * false, triggers initTabview and createTabIcons. When offline from the start, the tabs are built
 * at once from whatever is already stored.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.ProfileDBInsert;
import com.mivavik.pwc.utils.ResponseUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts two tabs (Account Information and License Info) for the user profile.
 * */

public class ProfileContainerFragment extends Fragment implements View.OnClickListener, Callback<Object> {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Button btnProjectInvition;
    private Bundle bundle;
    private View profile_root;
    /**
     * True only until fetchData runs. While it is true, a result in onResult chains into the
     * second request instead of building the tabs.
     */
    private boolean apiCall = true;
    /**
     * Passed to ProfileDBInsert.saveUserInfo so it knows whether the response holds user info
     * (true) or profile info (false). fetchData clears it, and a profile edit sets it again.
     */
    private boolean IsResponseTypeUserInfo = true;
    /**
     * Keeps the inflated root so that onResult, which runs later, can pass it to initTabview.
     */
    private View view = null;
    private ArrayList<LicenseInfo> licenseInfoFromDB;


    /**
     * Builds the two pages as fresh ProfileFragment instances. Each page is told which tab to
     * render only through the "tab_type" argument, and it reads its data from ResponseUtils
     * itself.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm,
                int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    ProfileFragment profileFragment = new ProfileFragment();
                    // Each call overwrites the outer fragment's bundle field. The page keeps the
                    // Bundle it was given, so the shared field only ever holds the last one
                    // created.
                    bundle = new Bundle();
                    bundle.putString("tab_type", "account_info");
                    profileFragment.setArguments(bundle);
                    return profileFragment;
                case 1:
                    ProfileFragment profileFragment1 = new ProfileFragment();
                    bundle = new Bundle();
                    bundle.putString("tab_type", "license_info");
                    profileFragment1.setArguments(bundle);
                    return profileFragment1;

                default:
                    return null;
            }
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Must not exceed 2, since getItem returns null for any other position. createViewPager
         * passes 2.
         */
        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        /**
         * POSITION_NONE makes the state adapter drop and recreate every page whenever
         * notifyDataSetChanged is called, instead of keeping old page instances.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public ProfileContainerFragment() {
        // Required empty public constructor
    }

    private ServerResponse serverResponse = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.profile_contener_fragment_layout, container,false);
        // profile_root is the anchor view for showSnackMessage.
        profile_root = view.findViewById(R.id.profile_root);
        ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());
        // Starts the load chain. The tabs are built later in onResult, or right away inside this
        // call when there is no network.
        fetchDataUser();
        // The profile edit button lives in the activity, not in this layout. It is hidden when the
        // activity's isFromSSO flag is set.
        if (((InfolinkMainActivity) getActivity()).isFromSSO) {
            ((InfolinkMainActivity) getActivity()).idProfileEdit.setVisibility(View.GONE);
        } else {
            ((InfolinkMainActivity) getActivity()).idProfileEdit.setVisibility(View.VISIBLE);
        }
        ((InfolinkMainActivity) getActivity()).idProfileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditProfileDialogFragment dialog = new EditProfileDialogFragment();
                if (ARCFrameWork.isNetworkAvailable()) {
                    dialog.show(getActivity().getSupportFragmentManager(), "EditProfileDialogFragment");
                    // After an edit, the user info is fetched again. apiCall is already false by
                    // then, so onResult saves the response as user info and rebuilds the tabs
                    // without repeating the profile-info request.
                    dialog.setOnProfileUpdate(new EditProfileDialogFragment.ProfileUpdate() {
                        @Override
                        public void onUpdate() {
                            IsResponseTypeUserInfo=true;
                            fetchDataUser();
                            Toast.makeText(getActivity(), "User profile successfully updated.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // The dialog is only shown when a network is available. Otherwise a short
                    // snackbar is shown instead.
                    showSnackMessage("Internet not available, Please check your network settings.");
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initTabview(View view) {
        // Initializing ViewPager
        viewPager = view.findViewById(R.id.viewPagerProfile);
        // On phones the activity's shared tab_layout is shown and this layout's own tab strip is
        // hidden. On tablets the fragment's own strip is used.
        if (!InfolinkUtils.isTablet(getActivity())) {
            tabLayout = getActivity().findViewById(R.id.tab_layout);
            tabLayout.setVisibility(View.VISIBLE);
            TabLayout tabLayout1 = view.findViewById(R.id.tab_layout_profile);
            tabLayout1.setVisibility(View.GONE);
        } else {
            tabLayout = view.findViewById(R.id.tab_layout_profile);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager is called before the adapter exists. The TabLayout picks up the
        // adapter set in createViewPager and then creates one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        createViewPager(viewPager);
        if(FrameworkUtil.getPINProjectId() > 0){
            ((InfolinkMainActivity)getActivity()).visibilityStatusChangedOnlyProfile();
        }
        else {
            ((InfolinkMainActivity)getActivity()).visibilityStatusChangedOnlyProject(true);
        }
    }

    /**
     * Needs the two tabs made by initTabview, so it must run after it. Otherwise getTabAt(0) or
     * getTabAt(1) returns null and this throws.
     */
    private void createTabIcons() {
        if (InfolinkUtils.isTablet(getActivity())) {
            tabLayout.getTabAt(0).setCustomView(R.layout.custom_account_info_tab);
            tabLayout.getTabAt(1).setCustomView(R.layout.custom_license_info);
        } else {
            tabLayout.getTabAt(0).setCustomView(R.layout.custom_account_info_mobile);
            tabLayout.getTabAt(1).setCustomView(R.layout.custom_license_info_mobile);
        }
    }

    private void createViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the page fragments are owned by this fragment and go
        // away with it.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(),
                2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResult(Collection<?> result, int flag)  {

        // Arrays.asList(result) wraps the whole collection as one element, so get(0) is the result
        // collection itself. An empty result does nothing, and no tabs are built.
        List list = (List) Arrays.asList(result).get(0);
        if (list.size() > 0) {
            serverResponse = (ServerResponse) list.get(0);
            try {
                // Any failure while saving or continuing is swallowed, which leaves the tabs
                // unbuilt for this round.
                new ProfileDBInsert(getActivity()).saveUserInfo(serverResponse,IsResponseTypeUserInfo);
                if(apiCall){
                    fetchData();
                }else{
                    initTabview(view);
                    createTabIcons();
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Sends an empty request map. The real request is the HashMap built by
     * ResponseUtils.callNetworkApiForInfoLink for the user-info endpoint, with profile headers and
     * an empty JSON body.
     */
    public void fetchDataUser(){
        HashMap<String, Object> requestparam = new HashMap<>();
        boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();

        if(isNetworkAvailable) {
            ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(ServerResponse.class,NetworkOperation.getInstance(getActivity()),this,requestparam,"networkCommunication");
            task.setContext(getActivity());
            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{ResponseUtils.callNetworkApiForInfoLink(WebApi.getInstance().getUserInfo(),ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray())});
        }else{
            // Offline, nothing is fetched, and the tabs show the data already stored locally.
            initTabview(view);
            createTabIcons();

        }


    }
    private void fetchData() {
        HashMap<String, Object> requestparam = new HashMap<>();
        boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
        // Both flags are cleared before the request starts, so the next onResult builds the tabs
        // instead of chaining again.
        apiCall = false;
        IsResponseTypeUserInfo = false;
        if (isNetworkAvailable) {
            ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()), this, requestparam, "networkCommunication");
            task.setContext(getActivity());
            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{ResponseUtils.callNetworkApiForInfoLink(WebApi.getInstance().getProfileInfo(), ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray())});
        } else {
            HashMap<String, Object> requestMap = new HashMap<>();
            // Offline, the same callback receives LicenseInfo objects loaded by ResponseUtils
            // through its "getProfileLicenseInfo" operation rather than a server response.
            ArcBaseAsyncTask task = new ArcBaseAsyncTask<>(LicenseInfo.class, ResponseUtils.getInstance(), this, requestparam, "getProfileLicenseInfo");
            task.setContext(getActivity());
            task.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{requestMap});

        }
    }


    // Main Activity action bar
    private MenuItemInfolink getMenuItem() {
        // Turns off every overflow action except info, which is enabled on phones only.
        MenuItemInfolink menuItem = new MenuItemInfolink();
        menuItem.setDownload(false);
        if (!InfolinkUtils.isTablet(getActivity())) {
            menuItem.setInfo(true);
        } else {
            menuItem.setInfo(false);
        }
        menuItem.setSearch(false);
        menuItem.setInvitation(false);
        menuItem.setSaveFile(false);
        menuItem.setSync(false);
        menuItem.setRecentfiles(false);
        return menuItem;
    }

    @Override
    public void onPause() {
        super.onPause();
        ProjectListContainerFragment.PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = false;
    }

    private void showSnackMessage(String Message){
        // An indefinite snackbar is dismissed after 1000 ms by a Handler on the calling thread's
        // looper, so it shows for about one second.
        final Snackbar mSnackbar = Snackbar.make(profile_root,Message, Snackbar.LENGTH_INDEFINITE);
        mSnackbar.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSnackbar.dismiss();
            }
        }, 1000);
    }
}
