/*
 * Shows the project list as three tabs (favorite, all, pending invitations) in a ViewPager, filled
 * by the inner FragmentStatePagerAdapter. When the view is built, projectListCallFromServer takes
 * one of three paths. It starts the project-list download service when no local records exist.
 * Otherwise it refreshes the stored project size and then either counts pending invitations
 * directly or, after a login, fetches changesets first, with their result coming back through
 * onResult. A local broadcast receiver, registered in onResume and removed in onPause under an
 * app-wide flag, re-enters that flow when the download service reports. The tabs themselves are
 * built only in setPendingProjectCount's post-execute step, so every path has to reach it before
 * the pager has pages.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.ProjectStorageInfo;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.services.ProjectInfoDownloaderService;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.Constants;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MenuItemInfolink;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ProjectHelper;
import com.mivavik.pwc.utils.ProjectInvitationDBInsert;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.SearchHelper;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.google.android.material.tabs.TabLayout;

import infolink.arc.com.arcuiutils.Tutorial.TutorialDialogFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectListContainerFragment extends Fragment implements Callback<Object> {

  /**
   * Static, so it outlives any single instance; it is set true on the first onResume and again by
   * onPause, and once true the tutorial block in onResume is skipped.
   */
  public static boolean PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = false;
  /**
   * Read only in onResume, where a true value stops the tutorial from being scheduled.
   */
  public static boolean MUST_DETACH_FROM_BACKSTACK = false;
  public boolean loadAllTab = false;
  public ViewPager viewPager;
  public TabLayout tabLayout;
  public TextView mPendingCount;
  /**
   * Full-screen overlay; a tap on it forwards a click to the main activity's search clear button
   * while that button is visible.
   */
  public RelativeLayout id_transparent_alrt;
  View view;
  private TutorialDialogFragment tutorialDialogFragment;
  /**
   * Overwritten by every adapter getItem call, so it only holds the arguments of the page created
   * most recently.
   */
  private Bundle bundle;
  private RelativeLayout tab_layout_linear;
  /**
   * The host activity, cast in onAttach; it shows progress before the download starts and is told
   * to dismiss it once the tabs are built.
   */
  private ProgressDialogStateListener mListener;
  /**
   * The filter registers three actions, but only the project-list download action is acted on.
   * Success re-runs projectListCallFromServer; any other status goes straight to
   * setPendingProjectCount, so the tabs are still built when the download did not succeed.
   */
  BroadcastReceiver dataSaveReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }

      if (intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST")) {
        if (intent.getStringExtra("download_status").equals("success")) {
          projectListCallFromServer();
        } else {
          setPendingProjectCount();
        }
      }
    }
  };

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    // initTabview must run before projectListCallFromServer, because the later steps use viewPager
    // and tabLayout; the overlay starts hidden.
    view = inflater.inflate(R.layout.projectlist_contener_fragment_layout, container, false);
    initTabview(view);
    projectListCallFromServer();
    setGoneAlrtScreen();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    fetchSearchData();

    // The app-wide flag allows only one registration at a time across instances; onPause clears it
    // so the next resume registers again.
    if (!InfolinkApplication.getInstance().isBroadcastAlreadyRegistered()) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
      intentFilter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST");
      intentFilter.addAction("InfolinkDownloadUploadReceiver");
      LocalBroadcastManager.getInstance(getActivity())
          .registerReceiver(dataSaveReceiver, intentFilter);
      getActivity().invalidateOptionsMenu();
      InfolinkApplication.getInstance().setBroadcastAlreadyRegistered(true);

    }

    ((InfolinkMainActivity) getActivity()).showOverflowMenu(getMenuItem());

    InfolinkApplication.getInstance().getDownloadUploadPopupWindow()
        .setShouldShowDownloadUploadPopup(false);
    InfolinkApplication.getInstance().setRotating(false);

    /*
     * To show app guide
     */

    if (!PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL) {
      PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = true;

      if (!MUST_DETACH_FROM_BACKSTACK && (FrameworkUtil.getSafeModeFlag()
          || FrameworkUtil.getFirstTimeInstallcount() == 1)) {
        if (!((tutorialDialogFragment != null) && (tutorialDialogFragment.getDialog() != null))) {
          if ((FrameworkUtil.getSafeModeFlag() // SafeModeTurnOn
              || !FrameworkUtil.getProjectListTutFlag() // if Not Finish ProjectList App
              || FrameworkUtil.getFirstTimeInstallcount() == 2)) {  // AppInstallationCount
            // Two 800 ms delays in a row, so the tutorial appears about 1.6 s after resume, and
            // only when isProfileInfoIsComplete passes at the first delay.
            getActivity().getWindow().getDecorView().postDelayed
                (new Runnable() {
                  @Override
                  public void run() {
                    if (isProfileInfoIsComplete()) {
                      new Handler().postDelayed(
                          new Runnable() {
                            @Override
                            public void run() {
                              tutorialDialogFragment = new TutorialDialogFragment();

                              Bundle bundle = new Bundle();
                              bundle.putInt("SCREENID", 1);
                              bundle.putInt("PAGESIZE", 7);
                              tutorialDialogFragment.setArguments(bundle);
                              tutorialDialogFragment
                                  .show(getActivity().getSupportFragmentManager(), "");

                            }
                          }, 800);
                    }
                  }
                }, 800);
          }
        }
      }
    }

    // The change-set icon is hidden and its animation stopped on every resume.
    ImageView ivChangeSet = (ImageView) getActivity().findViewById(R.id.ivChangeSet);
    ivChangeSet.setVisibility(View.GONE);
    ivChangeSet.clearAnimation();
  }

  /**
   * Builds a numbered parameter map and runs SearchHelper.fetchCustomAttributes in an
   * ArcBaseAsyncTask; the result reaches onResult, which acts only on the FETCH_CHANGESET task
   * type.
   */
  public void fetchSearchData() {
    //Fetch Search Changeset
    HashMap<Object, Object> hmParams = new HashMap<>();
    hmParams.put(1, 1);
    hmParams.put(2, 1);
    hmParams.put(3, 3);

    // Both branches end up storing the current PIN project id, which is 0 when none is set.
    if (FrameworkUtil.getPINProjectId() == 0) {
      hmParams.put(4, 0);

    } else {
      hmParams.put(4, FrameworkUtil.getPINProjectId());
    }

    // Passing the value through a string lets parseInt accept whatever numeric type getAccountId
    // returns; a value outside int range would throw NumberFormatException.
    hmParams.put(5, Integer.parseInt(FrameworkUtil.getAccountId() + ""));
    ArcBaseAsyncTask asyncTask =
        new ArcBaseAsyncTask<>(TaskResult.class,
            new SearchHelper(getActivity()), this, new HashMap<Object, Object>(),
            "fetchCustomAttributes");
    asyncTask.execute(hmParams);

  }

  /**
   * Looks at the first fragment in the activity's manager. For the list container or list fragment
   * it stops the popup and rotation and hides the icon on tablets; for anything else it shows the
   * icon on tablets. Any exception, such as an empty fragment list, is caught and printed.
   */
  private void hideChangeSetIcon() {
    //hide changeset icon
    try {
      ImageView ivChangeSet = (ImageView) getActivity().findViewById(R.id.ivChangeSet);
      FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
      List<Fragment> fragments = supportFragmentManager.getFragments();
      Fragment fragment = fragments.get(0);
      if ((fragment instanceof ProjectListContainerFragment) || (fragment
          instanceof ProjectListFragment)) {
        InfolinkApplication.getInstance().getDownloadUploadPopupWindow()
            .setShouldShowDownloadUploadPopup(false);
        InfolinkApplication.getInstance().setRotating(false);
        if (FrameworkUtil.isTablet(getActivity()) && ivChangeSet != null) {
          ivChangeSet.clearAnimation();
          ivChangeSet.setVisibility(View.GONE);
        }

      } else {
        if (FrameworkUtil.isTablet(getActivity()) && ivChangeSet != null) {
          ivChangeSet.setVisibility(View.VISIBLE);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    // Unregisters only if the flag says a registration exists, then clears the flag so onResume
    // will register again.
    if (InfolinkApplication.getInstance().isBroadcastAlreadyRegistered()) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataSaveReceiver);
      InfolinkApplication.getInstance().setBroadcastAlreadyRegistered(false);
      PROJECT_LIST_FRAGMENT_ON_PAUSE_CALL = true;
    }
    super.onPause();
  }

  /**
   * The empty body writes nothing into outState.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ProgressDialogStateListener; any other host makes onAttach
    // throw a RuntimeException.
    if (context instanceof ProgressDialogStateListener) {
      mListener = (ProgressDialogStateListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnLoginFragmentInteractionListener");
    }

  }

  private void initLayout() {
    loadTabView();
  }

  /**
   * Phones use the activity's tab layout and hide this view's tab container, while tablets use the
   * tab layout inside this view. The outlook tab bar is hidden in both cases. The pager has no
   * adapter yet; setupWithViewPager listens for adapter changes, so the tabs appear when
   * createViewPager sets one.
   */
  private void initTabview(View view) {
    viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    tab_layout_linear = (RelativeLayout) view.findViewById(R.id.tab_layout_linear);

    if (!InfolinkUtils.isTablet(getActivity())) {
      tab_layout_linear.setVisibility(View.GONE);
      tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
      tabLayout.setVisibility(View.VISIBLE);
    } else {
      tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
    }

    if (getActivity().findViewById(R.id.tab_layout_outlook).getVisibility() == View.VISIBLE) {
      getActivity().findViewById(R.id.tab_layout_outlook).setVisibility(View.GONE);
    }
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setupWithViewPager(viewPager);

    //initlayout
    id_transparent_alrt = (RelativeLayout) view.findViewById(R.id.id_transparent_alrt);
    id_transparent_alrt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (((InfolinkMainActivity) getActivity()).id_ln_search_edittext_cross.getVisibility()
            == View.VISIBLE) {
          ((InfolinkMainActivity) getActivity()).id_ln_search_edittext_cross.performClick();
        }
      }
    });
    // Clears the nested files in the INFOLINK_OPEN_FILE folder on external storage and resets the
    // static advanced-search array every time the view is built.
    FrameworkUtil.deleteFilesNestedFolder(new File(Environment.getExternalStorageDirectory(),
        "INFOLINK_OPEN_FILE").getPath());
    SearchOutlookAdvancedDialogFragment.jsonArray = null;
  }

  public void setVisibleAlrtScreen() {
    if (id_transparent_alrt != null) {
      id_transparent_alrt.setVisibility(View.VISIBLE);
    }
  }

  public void setGoneAlrtScreen() {
    if (id_transparent_alrt != null) {
      id_transparent_alrt.setVisibility(View.GONE);
    }
  }

  /**
   * The adapter must be set before createTabIcons, which indexes tabs 0 to 2. A failure to dismiss
   * progress is caught so that it cannot stop the tabs from showing.
   */
  private void loadTabView() {
    createViewPager(viewPager);
    createTabIcons();
    try {
      mListener.dismissProgress();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  /**
   * Expects exactly three tabs in favorite, all, pending order. The pending tab's view is inflated
   * by hand so that mPendingCount can be kept for setPendingProjectCount; phone and tablet differ
   * only in the layouts used.
   */
  private void createTabIcons() {

    try {
      if (!InfolinkUtils.isTablet(getActivity())) {
        LayoutInflater mInflater = (LayoutInflater) getActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.custom_mobile_pending, null, false);
        mPendingCount = mCustomView.findViewById(R.id.pending_count);

        tabLayout.getTabAt(0).setCustomView(R.layout.custom_mobile_favorite);
        tabLayout.getTabAt(1).setCustomView(R.layout.custom_mobile_all);
        tabLayout.getTabAt(2).setCustomView(mCustomView);
      } else {
        LayoutInflater mInflater = (LayoutInflater) getActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.custom_tab_pending, null, false);
        mPendingCount = mCustomView.findViewById(R.id.pending_count);

        tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab_favorite);
        tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab_all);
        tabLayout.getTabAt(2).setCustomView(mCustomView);
      }
    } catch (Exception e) {
      Log.e("TAG", e.getMessage());
    }
  }

  /**
   * Every call installs a new three-page adapter. The start page is 0 when Constants.COUNT is 0.
   * Otherwise TAB_TYPE is matched ignoring case: "all" gives 1, "favorite" 0, "pending" 2,
   * anything else 0. For example, COUNT 2 with TAB_TYPE "Pending" opens page 2.
   */
  private void createViewPager(ViewPager viewPager) {
    PagerAdapter PagerAdapter =
        new PagerAdapter(getChildFragmentManager(), 3);
    viewPager.setAdapter(PagerAdapter);

    if (Constants.COUNT == 0) {
      viewPager.setCurrentItem(0);
    } else {
      if (Constants.TAB_TYPE.equalsIgnoreCase("all")) {
        viewPager.setCurrentItem(1);
      } else if (Constants.TAB_TYPE.equalsIgnoreCase("favorite")) {
        viewPager.setCurrentItem(0);
      } else if (Constants.TAB_TYPE.equalsIgnoreCase("pending")) {
        viewPager.setCurrentItem(2);
      } else {
        viewPager.setCurrentItem(0);
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onResult(Collection<?> collection, int tag) {
    // Arrays.asList wraps the collection as one element, so get(0) returns the collection itself,
    // which is then cast to List.
    List<?> collection2 = (List<?>) Arrays.asList(collection).get(0);

    // An empty result, or one whose first element is not a TaskResult, is ignored.
    if (collection2.size() <= 0 || !(collection2.get(0) instanceof TaskResult)) {
      return;
    }
    TaskResult taskResult = (TaskResult) collection2.get(0);

    List changesetList = (List) taskResult.getData();

    // Only FETCH_CHANGESET is handled; any other task type returns without a change.
    switch (taskResult.getTaskType()) {
      case FETCH_CHANGESET:
        // A non-empty changeset list is applied on a background thread behind a progress dialog,
        // and an empty one skips that step. Both paths end in setPendingProjectCount, which builds
        // the tabs.
        if (changesetList != null && changesetList.size() > 0) {
          new AsyncTask<Void, Void, Void>() {
            ARCProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
              super.onPreExecute();
              progressDialog = new ARCProgressDialog(getActivity());
              if (progressDialog != null) {
                progressDialog.show();
              }
            }

            @Override
            protected Void doInBackground(Void... params) {
              new ChangesetHelper(getActivity()).initiateChangeset(changesetList);
              return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
              super.onPostExecute(aVoid);

              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              setPendingProjectCount();
            }
          }.execute();
        } else {
          setPendingProjectCount();
        }
        break;
    }
  }

  /**
   * Selects the "all" tab at index 1; the tabs must already exist, or getTabAt returns null.
   */
  public void getAllTab() {
    tabLayout.getTabAt(1).select();
  }

  /**
   * With no local project records, it shows progress and starts the download service, whose
   * broadcast calls back here or into setPendingProjectCount. With records, it first refreshes the
   * project size in the background.
   */
  public void projectListCallFromServer() {
    if (!InfolinkUtils.isExistRecordForProjectList()) {
      mListener.showProgress();
      ProjectInfoDownloaderService
          .startDownloadProjectList(getActivity(), 1, 1000, 0, false, false);
    } else {
      updateProjectSize();
      // After a login, setIsFromLogin is called and changesets are fetched, so the invitation
      // count waits for onResult; otherwise the count is loaded at once.
      if (!FrameworkUtil.getIsFromLogin()) {
        setPendingProjectCount();
      } else {
        FrameworkUtil.setIsFromLogin();
        fetchChangeSetProjectList();
      }


    }
  }

  /**
   * In the activity's overflow menu only search and invitation are enabled.
   */
  private MenuItemInfolink getMenuItem() {
    MenuItemInfolink menuItemInfolink = new MenuItemInfolink();
    menuItemInfolink.setDownload(false);
    menuItemInfolink.setInfo(false);
    menuItemInfolink.setSearch(true);
    menuItemInfolink.setInvitation(true);
    menuItemInfolink.setSaveFile(false);
    menuItemInfolink.setSync(false);
    menuItemInfolink.setRecentfiles(false);
    return menuItemInfolink;

  }

  /**
   * Runs ChangesetHelper.fetchChangesetFromServer with a numbered parameter map; the result comes
   * back to onResult as FETCH_CHANGESET.
   */
  public void fetchChangeSetProjectList() {
    HashMap<Object, Object> hmParams = new HashMap<>();
    hmParams.put(1, 0);
    hmParams.put(2, 11);
    hmParams.put(3, 1);
    ArcBaseAsyncTask asyncTask =
        new ArcBaseAsyncTask<>(TaskResult.class,
            new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(),
            "fetchChangesetFromServer");
    asyncTask.setContext(getActivity());
    asyncTask.execute(hmParams);
  }

  /**
   * Fetches project invitations from the server in the background, then counts them and rebuilds
   * the pager through initLayout. Each call installs a new adapter, so all three pages are
   * recreated.
   */
  public void setPendingProjectCount() {
    new AsyncTask<Void, Void, Void>() {
      int countProjectInvitation;
      ARCProgressDialog progressDialog;
      ServerResponse responseList;

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ARCProgressDialog(getActivity());
        if (progressDialog != null) {
          progressDialog.show();
        }
      }

      @Override
      protected Void doInBackground(Void... params) {
        // Cleared first, so a failed call leaves null, not a response from an earlier run.
        responseList = null;
        responseList = NetworkOperation.getInstance(getActivity())
            .networkCommunication(WebApi.getInstance().getProjectInvitation(),
                ResponseUtils.makeProfileHeaderInfo(), new JSONObject(), new JSONArray(), true,
                false);
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        if (!isAdded()) {
          return; // the list was left (another page opened) while the count loaded
        }

        // Counted on the main thread, after the isAdded check, so getActivity has an activity to
        // return.
        countProjectInvitation =
            new ProjectInvitationDBInsert(getActivity()).countProjectInvitation(responseList);

        // initLayout must come first, because createTabIcons is what assigns mPendingCount.
        initLayout();
        if (countProjectInvitation > 0) {
          mPendingCount.setVisibility(View.VISIBLE);
          mPendingCount.setText(String.valueOf(countProjectInvitation));
        } else {
          mPendingCount.setVisibility(View.GONE);
        }

      }
    }.execute();
  }

  /**
   * The field initializers run on the calling thread when the task is created, including the query
   * built from the user id. The background step loads the user's first project row; an empty
   * result makes get(0) throw, which is caught and leaves currentProject null. If storage info
   * exists, the file count, folder count and size are copied onto the project and saved. The task
   * runs on the framework's executor.
   */
  void updateProjectSize() {
    new AsyncTask<Void, Void, Void>() {

      Long userId = FrameworkUtil.getUserId();
      String projectQuery = "SELECT * FROM Project WHERE Project.PWUserID=" + userId;
      ProjectHelper projectHelper = new ProjectHelper(getActivity());
      Project currentProject;
      Long pinProjectId;

      @Override
      protected Void doInBackground(Void... voids) {

        try {
          //find current project

          currentProject =
              (Project) ((List) SQLOperation.select(Project.class, projectQuery)).get(0);

          pinProjectId = currentProject.getPINProjectID();

          List<ProjectStorageInfo> projectStorageInfoList =
              projectHelper.getProjectStorageInfo(new long[]{pinProjectId});

          if (!projectStorageInfoList.isEmpty()) {

            ProjectStorageInfo storageInfo = projectStorageInfoList.get(0);
            currentProject.setDocumentCount(storageInfo.getFileCount());
            currentProject.setFolderCount(storageInfo.getFolderCount());
            currentProject.setStorageInBytes(storageInfo.getProjectSize());
            projectHelper.insertOrUpdateProjectData(currentProject, false);
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        // Broadcasts only when a project row was loaded; if no storage info was found, the
        // broadcast carries the values the project already had.
        if (currentProject != null) {
          Intent intent = new Intent("action_update_project_info");
          intent.putExtra("PINProjectID", currentProject.getPINProjectID());
          intent.putExtra("total_document_count", currentProject.getDocumentCount());
          intent.putExtra("total_folder_count", currentProject.getFolderCount());
          intent.putExtra("total_project_size", currentProject.getStorageInBytes());
          LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
      }
    }.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
  }

  /*
   *Checking Profile Information fields
   */
  private boolean isProfileInfoIsComplete() {
    // Returns true only when first name, email, work phone, country and state are all non-null and
    // non-empty; the first missing field returns false.
    InfolinkUser userProfile = ResponseUtils.getUserInfo();

    if (userProfile.getFirstName() == null || userProfile.getFirstName().isEmpty()) {
      return false;
    } else if (userProfile.getEmail() == null || userProfile.getEmail().isEmpty()) {
      return false;
    } else if (userProfile.getPhoneWork() == null || userProfile.getPhoneWork().isEmpty()) {
      return false;
    } else if (userProfile.getCountryName() == null || userProfile.getCountryName().isEmpty()) {
      return false;
    } else if (userProfile.getStateName() == null || userProfile.getStateName().isEmpty()) {
      return false;
    }
    return true;

  }

  /**
   * An inner class because getItem writes the outer bundle field. Page 0 is the favorite list and
   * page 1 the full list, both ProjectListFragment; page 2 is the invitation fragment. Each page
   * gets its tab_type argument.
   */
  public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
      super(fm);
      this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

      switch (position) {
        case 0:
          ProjectListFragment projectListFragment = new ProjectListFragment();
          bundle = new Bundle();
          bundle.putString("tab_type", "favorite");
          projectListFragment.setArguments(bundle);
          return projectListFragment;

        case 1:
          ProjectListFragment projectListFragmentAll = new ProjectListFragment();
          bundle = new Bundle();
          bundle.putString("tab_type", "all");
          projectListFragmentAll.setArguments(bundle);
          return projectListFragmentAll;


        case 2:
          Fragment projectInvitationFragment = new ProjectInvitationFragment();
          bundle = new Bundle();
          bundle.putString("tab_type", "pending");
          projectInvitationFragment.setArguments(bundle);
          return projectInvitationFragment;


      }

      // Positions past 2 return null, so the tab count passed in must stay at 3 or less.
      return null;
    }

    @Override
    public int getCount() {
      return mNumOfTabs;
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     * the pages are recreated, not reused.
     */
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

  }

}
