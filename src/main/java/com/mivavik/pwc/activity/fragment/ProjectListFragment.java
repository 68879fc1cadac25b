/*
 * Shows one tab of the user's projects in a staggered grid, loaded from the local database 20 rows
 * at a time and extended when scrolling reaches the end. Tapping a project stores the click type
 * app-wide. Depending on dashboard mode and the project's sync status, the tap then starts a
 * metadata download, fetches a changeset, or opens the dashboard start document in the viewer.
 * Database pages, changesets and password replies all return through onResult(Collection, int),
 * which tells them apart by the type of the first element and by response codes 1189 and 1190. The
 * flags pull_to_refresh, for_dashBoard_refresh_folder_file and call_download_async, with
 * currentDocument and tempDocument, carry what a request was for over to that shared callback.
 * Local broadcast receivers registered in onResume and removed in onPause handle finished metadata
 * downloads, job progress and updated project counts.
 */
package com.mivavik.pwc.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Project;
import com.mivavik.documenttagging.works.tagiconwork.GetTagIconListPagedWork;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.ArcJobAsyncTask;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.ClipBoardUtility;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.ProjectAdapter;
import com.mivavik.pwc.listeners.EndlessRecyclerViewScrollListener;
import com.mivavik.pwc.listeners.OnProjectSyncUnsyncListener;
import com.mivavik.pwc.services.MetadataDownloaderService;
import com.mivavik.pwc.services.UpdateDocAsyncTask;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.Constants;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.MarkupHelper;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ProjectHelper;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.passwordapihandler.PasswordStatusChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectListFragment extends Fragment implements Callback<Object>, ProjectAdapter.DownloadStartInterface,
		OnProjectSyncUnsyncListener, ProjectAdapter.OnSelectProject, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo> {

	/**
	 * Broadcast action handled by dataSaveReceiver; the intent carries PINProjectID plus the three
	 * count extras below, and the receiver reads them with literal keys equal to these constants.
	 */
	public static final String ACTION_UPDATE_PROJECT_INFO = "action_update_project_info";
	public static final String TOTAL_FOLDER_COUNT = "total_folder_count";
	public static final String TOTAL_DOCUMENT_COUNT = "total_document_count";
	public static final String TOTAL_PROJECT_SIZE = "total_project_size";

	/**
	 * Root view inflated in onCreateView; every view lookup in initLayout goes through it.
	 */
	public View mViewProjectList;
	/**
	 * Tab key read from the "tab_type" argument. It is the first parameter of every project query,
	 * is copied to Constants.TAB_TYPE when the menu becomes visible, and "favorite" gets special
	 * handling when its result is empty.
	 */
	public String tab_type;
	/**
	 * Set by setUserVisibleHint; onCreateView loads data only while it is false, so a page already
	 * loaded by the visibility hint is not loaded twice.
	 */
	boolean isAttached = false;
	/**
	 * Remaining password tries. It drops by one for each non-empty password submitted and goes
	 * back to 3 on cancel, on the accepted-password statuses, and after the limit dialog. When it
	 * reaches 0 while a password is still required, the 1190 reply shows the limit dialog instead
	 * of asking again.
	 */
	private int passwordAttemptsLeft = 3;
	/**
	 * Suffix added to a document's original file name to find its converted PDF, for example "A1"
	 * becomes "A1.pdf".
	 */
	String EXTENTION_PDF = ".pdf";
	/**
	 * Document that the dashboard flow is opening. It is set on project click, in the metadata
	 * receiver and in the changeset callback, and read by the download callback, the password
	 * replies and callDownloadDocAsync.
	 */
	Document currentDocument = null;
	/**
	 * Job task returned by FrameworkUtil.downloadAsync, kept so cancelDownloadTask can cancel it.
	 */
	ArcJobAsyncTask mDownloadTask = null;
	private SwipeRefreshLayout swipeContainer;

	private ImageView no_result_found;
	private TextView refresh_text;
	/**
	 * True while a list refresh changeset fetch is running. It blocks a second pull or tap from
	 * starting another, and tells the changeset callback to reload the list rather than open
	 * folders.
	 */
	private boolean pull_to_refresh = false;
	/**
	 * Set before a changeset fetch when the dashboard document must be opened once the changeset
	 * has been applied; the callback clears it when used.
	 */
	private boolean for_dashBoard_refresh_folder_file = false;
	/**
	 * Document that the changeset callback opens or downloads. When it is null the callback loads
	 * the dashboard file from the database.
	 */
	private Document tempDocument = null;
	/**
	 * Set by downloadAsyncTask so that the changeset callback starts the document download; the
	 * callback clears it when used.
	 */
	private boolean call_download_async = false;
	/**
	 * Project and recovery dialog saved by onProjectSelected. The recovery branch of
	 * dataSaveReceiver reads them from whichever page the pager currently shows.
	 */
	private Project mProject;
	private AlertDialog recoveryOptionsDialog;
	private EndlessRecyclerViewScrollListener mScrollListenerProjects;

	/**
	 * Row offset for the next scroll page. Full loads reset it to 0, and each appended page moves
	 * it forward by DATA_THRESHOLD.
	 */
	private int mProjectDataRetrievalStartIndex = 0;
	/**
	 * Page size for every project query, both the first page and the scroll pages.
	 */
	private int DATA_THRESHOLD = 20;

	/**
	 * pLObject is the list last handed to the adapter through setList, and scroll pages are
	 * appended to it. scrolledProjectData holds the most recent scroll page, or null if that load
	 * failed.
	 */
	private ArrayList<Project> scrolledProjectData, pLObject = new ArrayList<>();
	/**
	 * Its size is compared with the adapter item count before a scroll page is loaded; initAdapter
	 * empties it.
	 */
	private HashMap<Integer, Boolean> viewedItemList = new HashMap<>();
	ClipBoardUtility clipBoardUtility;
	private Document document_open = null;
	private List<Document> mDocumentListToNavigate = new ArrayList<>();
	private RecyclerView mListviewProjectList;
	private Activity mActivity;
	private ProjectAdapter mAdapterProjectList;
	private HashMap<Object, Object> opetionalParam;
	/**
	 * Refreshed by the scroll listener each time the scroll state changes, and used only for the
	 * end-of-list check.
	 */
	private int totalItemCount ,lastVisibleItemPosition;
	/**
	 * True only when this instance registered dataSaveReceiver. The app-wide flag lets a single
	 * page register it, and onPause unregisters it only in the instance that owns it.
	 */
	private boolean mDataReceiverRegistered = false;
	/**
	 * Blocks overlapping scroll page loads; it is cleared in onPostExecute whether the query
	 * worked or failed.
	 */
	private boolean mIsLoadingProjectPage = false;
	private ARCProgressDialog arcProgressDialog;
	private StaggeredGridLayoutManager mLayoutManagerTab;
	private RelativeLayout layout_contener;
	private ProgressDialogStateListener mListener;
	/**
	 * Directory built in onCreate from the app data dir plus app_INFOLINK/TAG_ICONS, and passed as
	 * extra data with the tag icon request.
	 */
	private String TAG_ICON_PATH_INTERNAL;
	/**
	 * User id read in onCreate from the "PWUserID" preference and passed to every metadata
	 * download started here.
	 */
	private Long mPwUserId;

	/**
	 * Opens currentDocument in the viewer when a document metadata download reports completion.
	 * For viewer flags 2 and 3 the converted PDF must already be in the download folder, otherwise
	 * a toast is shown. The progress dialog is dismissed on every path, including when an
	 * exception is thrown.
	 */
	BroadcastReceiver dataSaveReceiverForDocument = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent != null && intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA_DOC")) {

					if (currentDocument != null) {
						// The viewer receives a navigation list containing only this document.
						mDocumentListToNavigate.clear();
						mDocumentListToNavigate.add(currentDocument);
						if (currentDocument.getViewerFlag() == 2 || currentDocument.getViewerFlag() == 3) {
							// The file is looked up in the download path for the original name and
							// project id, under the name plus ".pdf".
							File filePath = new File(FrameworkUtil.getDownloadPath(currentDocument.getOriginalFileName(), currentDocument.getPINProjectID().toString()), currentDocument.getOriginalFileName() + EXTENTION_PDF);
							if (filePath.exists())
								TileViewerUtils.setIntentForViewer(currentDocument, mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode(), 1);
							else
								Toast.makeText(getActivity(), "No file found", Toast.LENGTH_LONG).show();
						} else
							TileViewerUtils.setIntentForViewer(currentDocument, mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode(), 1);

					}
					// Any other action reaching this receiver leaves the progress dialog as it is.
					mListener.dismissProgress();
				}
			}catch (Exception e){
				e.printStackTrace();
				mListener.dismissProgress();
			}
		}
	};

	/**
	 * Password prompt widgets. passwordRequestForFile replaces them on each call, so the 1190
	 * reply always writes to the newest prompt.
	 */
	private android.app.AlertDialog dialog = null;
	private EditText edTxtPasswd;
	private TextView passwordDialogMessage;

	// Data Receiver for Handling Project List Data Refresh
	BroadcastReceiver dataSaveReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {

				if (intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA")) {
					// For a recovery download, the container's current pager page supplies the
					// project and recovery dialog passed to UpdateDocAsyncTask. The return skips
					// the usual success handling even when that project is null.
					boolean isFromRecovery = intent.getBooleanExtra("isFromRecovery", false);
					if (isFromRecovery) {
						try {
							FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
							List<Fragment> fragmentList = fragmentManager.getFragments();

							for (Fragment fragment : fragmentList) {
								if (fragment instanceof ProjectListContainerFragment) {
									ProjectListContainerFragment projectListFragment = (ProjectListContainerFragment) fragment;
									FragmentManager fragmentManager1 = projectListFragment.getChildFragmentManager();

									List<Fragment> fragmentList1 = fragmentManager1.getFragments();
									// The page is found by using the pager's current item as an
									// index into the container's child fragment list.
									Project project = ((ProjectListFragment) fragmentList1.get(projectListFragment.viewPager.getCurrentItem())).mProject;
									AlertDialog dialog1 = ((ProjectListFragment) fragmentList1.get(projectListFragment.viewPager.getCurrentItem())).recoveryOptionsDialog;
									if (project != null)
										new UpdateDocAsyncTask(getActivity(), project, dialog1, mListener).execute();
									return;
								}
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}

					// On success, click type 1 marks the project with download status 1. Click
					// type 2 marks it 2 and also flags the adapter's copy of the project as
					// synced.
					if (intent.getStringExtra("download_status").equals("success")) {
						if (InfolinkApplication.getInstance().getClickOnDownload() == 1) {
							InfolinkUtils.updateProjectDownloadStatus(1, FrameworkUtil.getPrefLong("PINProjectID"));
						} else if (InfolinkApplication.getInstance().getClickOnDownload() == 2) {
							InfolinkUtils.updateProjectDownloadStatus(2, FrameworkUtil.getPrefLong("PINProjectID"));
							updateProjectIsSyncedLocal();
						}
						mListener.dismissProgress();

						// The dashboard start file is loaded from the database. When the
						// "IsDashboardActive" preference is 1 it is opened at once; otherwise
						// click type 1 goes to folders and any other type reloads the visible tab.
						Document document = DocumentHelper.getDocumentFromDb(FrameworkUtil.getDashBoardFileId(), FrameworkUtil.getUserId());
						SharedPreferences sharedPref = ARCFrameWork.getContext().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
						int isDashboardActive = sharedPref.getInt("IsDashboardActive", 0);
						if (isDashboardActive == 1) {

							currentDocument = document;
							openDocument(document);
						} else {
							if (InfolinkApplication.getInstance().getClickOnDownload() == 1)
								goFolderFile();
							else
								repopulateData();
						}
					} else {
						// The failure toast is shown only when a progress listener is attached.
						if (mListener != null) {
							mListener.dismissProgress();
							Toast.makeText(getActivity(), "You do not have access to the requested project", Toast.LENGTH_LONG).show();

						}
					}
				}

				// Job progress is sent to updateAdapter once, provided the activity holds any
				// project list or container fragment. Exceptions are logged so the receiver keeps
				// running.
				if (intent.getAction().equals("InfolinkDownloadUploadReceiver")) {
					try {
						if (getActivity() != null) {
							FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
							List<Fragment> fragmentList = fragmentManager.getFragments();
							if (fragmentList != null && fragmentList.size() > 0)
								for (Fragment fragment : fragmentList) {
									if (fragment instanceof ProjectListFragment || fragment instanceof ProjectListContainerFragment) {
										updateAdapter(intent);
										break;
									}

								}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The new counts are written to the matching project in the adapter of the page
				// currently shown, which may be a different instance from this one, and only that
				// row is redrawn.
				if(intent.getAction().equals(ACTION_UPDATE_PROJECT_INFO)){
					long selectedProjectId = intent.getLongExtra("PINProjectID", 0);
					int folderCount = intent.getIntExtra("total_folder_count", 0);
					int docCount = intent.getIntExtra("total_document_count", 0);
					// Missing extras default to 0, so an intent without counts clears the counts
					// shown for the project.
					double projectSize = intent.getDoubleExtra("total_project_size", 0.0);
					if(getActivity() != null) {
						Fragment activeFragment = ((InfolinkMainActivity) getActivity()).getActiveFragment();
						if (activeFragment instanceof ProjectListContainerFragment) {
							ProjectAdapter projectAdapter;
							try {
								Fragment currentFragment = activeFragment.getChildFragmentManager().getFragments().get(((ProjectListContainerFragment) activeFragment).getViewPager().getCurrentItem());
								if (currentFragment instanceof ProjectListFragment) {
									projectAdapter = ((ProjectListFragment) currentFragment).getProjectListAdapter();
									if (projectAdapter == null) return;
								} else return;

//								update selected project info
								try {
									// If the id is not in the adapter the lookup or setter throws,
									// and the exception is ignored, so nothing changes.
									int selectedPojectPos = projectAdapter.getProjectPosition(selectedProjectId);
									Project selectedProject = projectAdapter.getProjectAtPosition(selectedPojectPos);
									selectedProject.setFolderCount(folderCount);
									selectedProject.setDocumentCount(docCount);
									selectedProject.setStorageInBytes(projectSize);
//								update project info on selected view
									projectAdapter.notifyItemChanged(selectedPojectPos);

								}catch (Exception ignored){}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

			}
		}
	};

	/**
	 * Public no-argument constructor that Android uses when it recreates the fragment.
	 */
	public ProjectListFragment() {
	}

	/**
	 * Builds the tag icon folder path and reads the user id once; both are needed later when a
	 * project is clicked.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG_ICON_PATH_INTERNAL = getActivity().getApplicationInfo().dataDir + File.separator + "app_INFOLINK" +
				File.separator + "TAG_ICONS";
		mPwUserId = FrameworkUtil.getPrefLong("PWUserID", getActivity());
	}

	/**
	 * Inflates the layout, builds the grid, and loads the first page only when the visibility hint
	 * has not done so and no refresh is pending.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mViewProjectList = inflater.inflate(R.layout.project_list_fragment, container, false);
		arcProgressDialog = new ARCProgressDialog(getActivity());
		initLayout(mViewProjectList);
		// Each new view starts paging from the first row again.
		mProjectDataRetrievalStartIndex = 0;

		if (!isAttached) {
			if (!InfolinkApplication.getInstance().isRefreshProjectList()) {
				initDataLoad();
			}
		}
		clipBoardUtility = ClipBoardUtility.getInstance(getContext().getApplicationContext());
		return mViewProjectList;
	}

	/**
	 * Loads the project list when storage access is available. On Android 6 and later both read
	 * and write external storage must already be granted, otherwise a toast is shown and nothing
	 * loads. Older versions grant these at install, so the permission helper is marked granted
	 * before loading.
	 */
	void initDataLoad() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				populateData();

			} else {
				Toast.makeText(getActivity(), "Without external storage permissions we can not proceed ", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				InfolinkMainActivity.sPermissionHelper.getAndroidPermission().setReadWriteExternalStoragePermission(true);
				populateData();
			}
		}
	}

	// Initialise Project list view layout
	private void initLayout(View viewProjectList) {

		mListviewProjectList = (RecyclerView) viewProjectList.findViewById(R.id.project_list);
		Bundle bundle = getArguments();
		// getArguments() must not be null here; this fragment needs a "tab_type" argument.
		tab_type = bundle.getString("tab_type");

		swipeContainer = (SwipeRefreshLayout) viewProjectList.findViewById(R.id.swipeRefreshLayout);
		no_result_found = (ImageView) viewProjectList.findViewById(R.id.no_result_found);
		refresh_text = (TextView) viewProjectList.findViewById(R.id.refresh_text);

		// Pull to refresh hides the spinner at once and starts a changeset fetch only when the
		// network is up and no refresh is already running. Without a network it shows a toast.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
				if (isNetworkAvailable) {
					if (!pull_to_refresh) {
						swipeContainer.setRefreshing(false);
						pull_to_refresh = true;
						fetchChangeSet();
					}
				} else {
					swipeContainer.setRefreshing(false);
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
				}
			}
		});
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		layout_contener = (RelativeLayout) viewProjectList.findViewById(R.id.layout_contener);
		// Phones get the folder/file background colour; tablets keep the one from the layout.
		if (!InfolinkUtils.isTablet(getContext())) {
			layout_contener.setBackgroundColor(getActivity().getResources().getColor(R.color.backgroung_folderfile));
		}
		// The "Refresh" text shown with an empty list starts the same changeset fetch, without
		// checking the network first.
		refresh_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!pull_to_refresh) {
					pull_to_refresh = true;
					fetchChangeSet();
				}
			}
		});

		initRecyclerViewLayout();
	}

	/**
	 * Column count comes from the folder_file_columns resource and is reapplied on configuration
	 * change. The view cache holds 30 items on tablets and 10 on phones. The adapter receives this
	 * fragment as its download, sync and selection callbacks, and mListener, which onAttach sets
	 * before the view is created.
	 */
	private void initRecyclerViewLayout() {
		int spanCount = getResources().getInteger(R.integer.folder_file_columns);
		mLayoutManagerTab = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
		mListviewProjectList.setLayoutManager(mLayoutManagerTab);
		mListviewProjectList.setItemAnimator(new DefaultItemAnimator());
		mListviewProjectList.setHasFixedSize(true);
		mListviewProjectList.setItemViewCacheSize(InfolinkApplication.getInstance().isTablet() ? 30 : 10);
		mListviewProjectList.setDrawingCacheEnabled(true);
		mListviewProjectList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		mAdapterProjectList = new ProjectAdapter(getActivity(), pLObject, this, this, arcProgressDialog, this, mListener);
		mListviewProjectList.setAdapter(mAdapterProjectList);
	}

	/**
	 * A page that becomes visible once it has an activity resets paging and reloads, and
	 * Constants.COUNT is incremented. isAttached becomes true both then and when the page is
	 * hidden, and false only when the hint arrives before the activity exists, which lets
	 * onCreateView do the first load.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (getActivity() != null) {
				mProjectDataRetrievalStartIndex = 0;
				isAttached = isVisibleToUser;
				++Constants.COUNT;
				initDataLoad();
			} else {
				isAttached = false;
			}
		} else {
			isAttached = true;
		}
	}

	/**
	 * Returns the largest of the per-column last visible positions. For [7, 9] the first value
	 * gives 7, then 9 replaces it, so the result is 9; an empty array returns 0.
	 */
	public int getLastVisibleItem(int[] lastVisibleItemPositions) {
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			} else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}
		return maxSize;
	}

	/**
	 * Rebuilds the scroll handling each time the list is replaced. The endless listener loads a
	 * page from onLoadMore and is reset in onResult. The listener given to setOnScrollListener
	 * replaces any earlier one and loads the next page when scrolling stops near the end.
	 */
	public void initAdapter() {
		viewedItemList.clear();
		mScrollListenerProjects = new EndlessRecyclerViewScrollListener(mLayoutManagerTab) {
			@Override
			public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
				collectProjectListDataFromDb();
			}
		};

		mListviewProjectList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				totalItemCount = mLayoutManagerTab.getItemCount();
				lastVisibleItemPosition = getLastVisibleItem(mLayoutManagerTab.findLastVisibleItemPositions(null));
				// A page loads only when idle and fewer than 2 items follow the last visible one.
				// With 20 items, last visible 18 gives 2 and nothing loads, while 19 gives 1 and
				// loads.
				if(newState == RecyclerView.SCROLL_STATE_IDLE && viewedItemList.size() <= totalItemCount && (totalItemCount - lastVisibleItemPosition < 2)){
					collectProjectListDataFromDb();
				}
			}
		});
	}

	/**
	 * Expects a serializable "MAPJOBPROGRESS" map in the intent. Only job type 0 with
	 * ProjectListRefresh true and job status 2 redraws the progress of the project given by
	 * PINProjectID. A missing key throws while unboxing, and the calling receiver catches that.
	 */
	public void updateAdapter(Intent intent) {
		if (intent == null) {
			return;
		}
		HashMap<Object, Object> mapJobProgress = (HashMap<Object, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
		if (mapJobProgress == null) {
			return;
		}
		int JobType = (int) mapJobProgress.get("JOBTYPE");
		if (JobType == 0 && (boolean) mapJobProgress.get("ProjectListRefresh")) {
			DownloadInfo downloadInfo = (DownloadInfo) mapJobProgress.get("DownLoadStatus11");
			if (downloadInfo.getJobStatus() == 2) {
				if (mAdapterProjectList != null) {
					mAdapterProjectList.updateProjectProgress(mListviewProjectList, (Long) mapJobProgress.get("PINProjectID"));
				}
			}
		}
	}

	/**
	 * Loads the first page of the tab from the database on the framework executor, and the rows
	 * come back in onResult. Map keys 1 to 5 are tab type, search session, search string, start
	 * row 0 and page size 20. The task gets a context only when no refresh was requested, and the
	 * refresh flag is cleared before the task runs.
	 */
	public void populateData() {
		mProjectDataRetrievalStartIndex = 0;
		HashMap<Object, Object> mapParams = new HashMap<>();
		mapParams.put(1, tab_type);
		mapParams.put(2, ((InfolinkMainActivity) getActivity()).mSearchSession);
		mapParams.put(3, ((InfolinkMainActivity) getActivity()).mSearchString);
		mapParams.put(4, mProjectDataRetrievalStartIndex);
		mapParams.put(5, DATA_THRESHOLD);
		ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(Project.class,
				ResponseUtils.getInstance(), this, opetionalParam, "getProjectListFromDb");

		if (!InfolinkApplication.getInstance().isRefreshProjectList())
			asyncTask.setContext(getContext());

		InfolinkApplication.getInstance().setIsRefreshProjectList(false);
		asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), new HashMap[]{mapParams});

	}

	/**
	 * On becoming visible, publishes this page's tab type as the global Constants.TAB_TYPE. A page
	 * with no tab type takes the global one instead, or sets the global to "favorite" when that is
	 * empty too.
	 */
	@Override
	public void setMenuVisibility(boolean visible) {
		if (visible) {
			if (tab_type != null) {
				Constants.TAB_TYPE = tab_type;
			} else if (TextUtils.isEmpty(tab_type)) {
				if (!TextUtils.isEmpty(Constants.TAB_TYPE)) {
					tab_type = Constants.TAB_TYPE;
				} else {
					Constants.TAB_TYPE = "favorite";
				}
			} else {
				Constants.TAB_TYPE = "favorite";
			}
		}
		super.setMenuVisibility(visible);
	}

	/**
	 * The host activity must implement ProgressDialogStateListener or a RuntimeException is
	 * thrown. That listener drives every progress dialog and cancellation check in this class.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (Activity) context;
		if (context instanceof ProgressDialogStateListener) {
		} else {
			throw new RuntimeException(context.toString() + " must implement OnLoginFragmentInteractionListener");
		}
		mListener = (ProgressDialogStateListener) context;
	}

	// Register data receivers when the view resumes
	@Override
	public void onResume() {
		super.onResume();
		// The activity must contain ivChangeSet; its animation is stopped and it is hidden
		// whenever this page resumes.
		ImageView change_set_anim_image = (ImageView) getActivity().findViewById(R.id.ivChangeSet);
		change_set_anim_image.setVisibility(View.GONE);
		change_set_anim_image.clearAnimation();
		// The app-wide flag lets only one project list page receive list broadcasts at a time, and
		// this instance records that it is the one registered.
		if (!InfolinkApplication.getInstance().isBroadcastAlreadyRegisteredProjectList()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
			filter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST");
			filter.addAction("InfolinkDownloadUploadReceiver");
			filter.addAction(ACTION_UPDATE_PROJECT_INFO);
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataSaveReceiver, filter);
			getActivity().invalidateOptionsMenu();
			InfolinkApplication.getInstance().setBroadcastAlreadyRegisteredProjectList(true);
			mDataReceiverRegistered = true;
		}
		InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(false);
		InfolinkApplication.getInstance().setRotating(false);
		// Each resumed instance registers the document receiver, and onPause removes it from the
		// same instance.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA_DOC");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataSaveReceiverForDocument, filter);
		// The list is reloaded on every resume, after the receivers are in place.
		initDataLoad();
	}

	// UnRegister data receiver on pause of the view.
	@Override
	public void onPause() {

		// Clearing the app-wide flag lets the next page that resumes register the list receiver.
		if (mDataReceiverRegistered) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataSaveReceiver);
			InfolinkApplication.getInstance().setBroadcastAlreadyRegisteredProjectList(false);
			mDataReceiverRegistered = false;
		}
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataSaveReceiverForDocument);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Nothing is written to the bundle, so no state of this fragment is restored from it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * Shows the empty-state image and refresh text when there are no rows, then rebinds the
	 * adapter. If the favorites tab is empty and the first fragment in the activity is the
	 * container, the container's All tab is loaded once, with loadAllTab preventing repeats.
	 * Exceptions are logged.
	 */
	private void populateDataFromDB(ArrayList<Project> result) {
		try {
			if (result.size() > 0) {
				no_result_found.setVisibility(View.GONE);
				refresh_text.setVisibility(View.GONE);
			} else {
				no_result_found.setVisibility(View.VISIBLE);
				refresh_text.setVisibility(View.VISIBLE);
			}
			setAdapter(result);
			if ("favorite".equals(tab_type) && result.size() == 0
					&& getActivity().getSupportFragmentManager().getFragments().get(0) instanceof ProjectListContainerFragment) {
				if (!((ProjectListContainerFragment) getActivity().getSupportFragmentManager().getFragments().get(0)).loadAllTab) {
					((ProjectListContainerFragment) getActivity().getSupportFragmentManager().getFragments().get(0)).getAllTab();
					((ProjectListContainerFragment) getActivity().getSupportFragmentManager().getFragments().get(0)).loadAllTab = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initAdapter runs first so that the scroll listener and the viewed-items map start fresh for
	 * the new list.
	 */
	private void setAdapter(ArrayList<Project> result) {
		initAdapter();
		mAdapterProjectList.setList(result);
		mAdapterProjectList.notifyDataSetChanged();
	}

	/**
	 * Shared callback for database pages, changeset fetches and password network calls.
	 */
	@Override
	public void onResult(Collection<?> result, int responseCode) {

		// Arrays.asList wraps the collection as one element, so get(0) returns result itself cast
		// to List.
		List<Object> response = (List<Object>) Arrays.asList(result).get(0);
		// The endless listener is reset even when the fragment has already detached.
		if (mScrollListenerProjects != null) {
			mScrollListenerProjects.resetState();
		}
		// After detaching, the result is dropped before any view or dialog is touched.
		if (getActivity() == null) {
			return;
		}
		no_result_found.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.no_projects, null));
		refresh_text.setText("Refresh");
		refresh_text.setBackgroundColor(getActivity().getResources().getColor(R.color.app_header));

		if (response.size() > 0) {
			if (response.get(0) instanceof Project) {

				// Looks for the project named in the activity's tempProjectName. When
				// hyperlinkNavValue is 2, that project is saved with hyperlink option 2 and the
				// page is replaced by every project of the user, sorted by name. The loop stops at
				// the first match that succeeds and moves on if the query fails.
				for (Project project : (List<Project>) (Object) response) {

					if (project.getProjectName().equals(((InfolinkMainActivity) mActivity).tempProjectName)) {
						if (((InfolinkMainActivity) mActivity).hyperlinkNavValue == 2) {
							project.setHyperlinkNavOption(2);
							ProjectHelper projectHelper = new ProjectHelper(mActivity);
							projectHelper.insertOrUpdateProjectData(project, true);
							try {
								String mUserID = String.valueOf(FrameworkUtil.getUserId());
								// The user id is inserted into the SQL text as a number, and the
								// query returns all of the user's projects, not one page.
								String projectDetailSql = "SELECT * FROM Project WHERE pWUserID = " + mUserID;
								result = SQLOperation.select(Project.class, projectDetailSql);
								// String.compareTo is case-sensitive, so "Zeta" sorts before
								// "alpha".
								Collections.sort((ArrayList<Project>) result, new Comparator<Project>() {
									public int compare(Project project1, Project project2) {
										return project1.getProjectName().compareTo(project2.getProjectName());
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							break;
						}
					}
				}

				// The first page covers indexes 0 to 19, so the next scroll load starts at 20, or
				// after the whole list when all projects were loaded.
				mProjectDataRetrievalStartIndex = Math.max(DATA_THRESHOLD, result.size());
				pLObject = (ArrayList<Project>) result;
				populateDataFromDB(pLObject);
			} else if (response.get(0) instanceof TaskResult) {
				TaskResult taskResult = (TaskResult) response.get(0);
				final List<Object> changesetList = (List<Object>) taskResult.getData();
				switch (((TaskResult) taskResult).getTaskType()) {
					case FETCH_CHANGESET:
						if (changesetList != null && changesetList.size() > 0) {
							new AsyncTask<Void, Void, Void>() {
								ARCProgressDialog progressDialog;
								@Override
								protected void onPreExecute() {
									super.onPreExecute();
									progressDialog = new ARCProgressDialog(getActivity());
									if (progressDialog != null)
										progressDialog.show();
								}

								@Override
								protected Void doInBackground(Void... params) {
									new ChangesetHelper(getActivity()).initiateChangeset((List) changesetList);
									return null;
								}

								@Override
								protected void onPostExecute(Void aVoid) {
									super.onPostExecute(aVoid);
									if (progressDialog != null)
										progressDialog.dismiss();
									// The dashboard and download flags are checked before
									// pull_to_refresh. With neither set, a refresh reloads the
									// list and any other fetch opens the folder screen; otherwise
									// the pending document is opened or downloaded and its flag
									// cleared.
									if (!for_dashBoard_refresh_folder_file && !call_download_async) {
										if (pull_to_refresh) {
											swipeContainer.setRefreshing(false);
											pull_to_refresh = false;
											populateData();

										} else {
											goFolderFile();
										}
									} else {
										// tempDocument falls back to the dashboard start file, and
										// here always replaces currentDocument.
										if (tempDocument == null) {
											tempDocument = DocumentHelper.getDocumentFromDb(FrameworkUtil.getDashBoardFileId(), FrameworkUtil.getUserId());
										}
										currentDocument = tempDocument;

										if (for_dashBoard_refresh_folder_file) {
											for_dashBoard_refresh_folder_file = false;
											openDocument(tempDocument);
										} else if (call_download_async) {
											call_download_async = false;
											callDownloadDocAsync(tempDocument);
										}
									}
								}
							}.execute();
						} else {
							// With an empty changeset, a refresh only stops the spinner and does
							// not reload the list.
							if (!for_dashBoard_refresh_folder_file && !call_download_async) {
								if (pull_to_refresh) {
									swipeContainer.setRefreshing(false);
									pull_to_refresh = false;
								} else {
									goFolderFile();
								}
							} else {
								if (tempDocument == null) {
									tempDocument = DocumentHelper.getDocumentFromDb(FrameworkUtil.getDashBoardFileId(), FrameworkUtil.getUserId());
								}
								// Unlike the non-empty branch, an existing currentDocument is kept
								// here and only filled in when it is null.
								if (currentDocument == null) {
									currentDocument = tempDocument;
								}

								if (for_dashBoard_refresh_folder_file) {
									for_dashBoard_refresh_folder_file = false;
									openDocument(tempDocument);
								} else if (call_download_async) {
									call_download_async = false;
									callDownloadDocAsync(tempDocument);
								}

							}
						}
						// The progress dialog is dismissed here and again below; both calls are
						// made every time.
						mListener.dismissProgress();
						break;
				}
			}
		} else {
			// An empty reply leaves the list empty and shows the empty-state views.
			pLObject = (ArrayList<Project>) (Object) response;
			populateDataFromDB(pLObject);
		}
		mListener.dismissProgress();
		// Code 1189 is the reply to a password attempt. A ResponseType of 1 waits 10000 ms (10
		// seconds) and then asks for the VC status under code 1190. Any other type retries the
		// download of currentDocument.
		if (responseCode == 1189) {
			// The first element is a ServerResponse. A null or error response ends the password
			// flow without any message.
			ServerResponse sResponse = (ServerResponse) new ArrayList<Object>(result).get(0);
			if (sResponse == null || sResponse.isError()) {
				return;
			}
			try {
				// The reply JSON is read from the file where the network stream was saved.
				String responsestr = RotationDataUtils.readJsonFromFile(new File(sResponse.getServerResponseStr().getNetworkStreamFilePath()));
				JSONObject respobject = new JSONObject(responsestr);
				int responseType = respobject.getInt("ResponseType");
				if (responseType == 1) {
					final ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class,
							NetworkOperation.getInstance(getActivity()), this, new HashMap<Object, Object>(), "networkCommunication");
					asyncTask.setContext(getActivity());
					asyncTask.setResponseCode(1190);
					final ARCProgressDialog progressDialog = new ARCProgressDialog(getActivity());
					progressDialog.show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							// The status check runs after the 10 second delay, using the project
							// id and currentDocument's revision id, and currentDocument must still
							// be set by then.
							asyncTask.execute(new HashMap[]{populatePasswordCheckVCStatus(FrameworkUtil.getPINProjectId(), currentDocument.getDocumentRevisionID())});
						}
					}, 10000);
				} else {
					downloadAsyncTask(currentDocument);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (responseCode == 1190) {
			// The reported CurrentVCStatus is stored on currentDocument. While a password is still
			// required and tries remain, checkVcStatus asks again. For example, three wrong
			// passwords bring passwordAttemptsLeft from 3 to 0, and the next reply shows the limit
			// dialog and resets it to 3.
			ServerResponse sResponse = (ServerResponse) new ArrayList<Object>(result).get(0);
			if (sResponse == null || sResponse.isError()) {
				return;
			}
			try {
				String responsestr = RotationDataUtils.readJsonFromFile(new File(sResponse.getServerResponseStr().getNetworkStreamFilePath()));
				JSONObject respobject = new JSONObject(responsestr);
				int vcStatus = respobject.getInt("CurrentVCStatus");
				currentDocument.setVCStatus(vcStatus);
				if (PasswordStatusChecker.requiredToCallPasswordApi(currentDocument) && passwordAttemptsLeft > 0) {
					checkVcStatus(currentDocument);
					// checkVcStatus has just built a new prompt for this status, so the
					// invalid-password text goes into that new dialog.
					if (vcStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()) {
						String message = getText(R.string.inavalid_password) + "";
						passwordDialogMessage.setText(message);
					}
				} else if (!PasswordStatusChecker.requiredToCallPasswordApi(currentDocument)) {
					checkVcStatus(currentDocument);
				} else {
					// The limit dialog cannot be cancelled and closes only through its OK button.
					LayoutInflater alerInflater = (LayoutInflater) getActivity().getApplicationContext().
							getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View passwordView = alerInflater.inflate(R.layout.invalid_password_alert, null);
					android.app.AlertDialog passwordDialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
							R.style.FullHeightDialog))
							.setCancelable(false)
							.create();
					passwordDialog.setView(passwordView, 0, 0, 0, 0);
					Button btn_ok = (Button) passwordView.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							passwordDialog.dismiss();
						}
					});
					passwordDialog.show();
					passwordAttemptsLeft = 3;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the connection map for the status check. Key 1 is the status URL for the project and
	 * key 2 the headers; keys 3 and 4 carry an empty JSON object and array, and keys 5 and 6 are
	 * true and false. The token comes from the "Tokenkey" preference, or is empty when missing.
	 */
	private HashMap<Object, Object> populatePasswordCheckVCStatus(Long pinProjectId, Long currentDocumentID) {
		HashMap<Object, Object> connectionInfo = new HashMap<>();
		connectionInfo.put(1, WebApi.getInstance().getCurrentStatusForPassword(String.valueOf(pinProjectId)));
		SharedPreferences sharedPref = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		String tokenkey = sharedPref.getString("Tokenkey", "");
		connectionInfo.put(2, populateVCStatusCheckHeader(tokenkey, currentDocumentID));
		connectionInfo.put(3, new JSONObject());
		connectionInfo.put(4, new JSONArray());
		connectionInfo.put(5, true);
		connectionInfo.put(6, false);
		return connectionInfo;
	}

	private Object populateVCStatusCheckHeader(String tokenkey, Long currentDocumentID) {
		HashMap<String, String> headerParams = new HashMap<>();
		headerParams.put("TokenKey", tokenkey);
		// The revision id is encrypted as text, so a null id is encrypted as the string "null".
		headerParams.put("docRevId", Encryption.getInstance().encryptString(String.valueOf((currentDocumentID)) + ""));
		return headerParams;
	}

	/**
	 * Job callback for a document download. A null result or any job status other than 2 shows a
	 * failure toast. Status 2 updates the job row, marks the document as synced and checked, and
	 * sets the project's download status from the adapter's toggle. Unless the user cancelled the
	 * progress dialog, it also updates the project table and opens the viewer.
	 */
	@Override
	public void onResult(DownloadInfo downloadInfo) {
		mListener.dismissProgress();
		if (downloadInfo == null) {
			Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
			return;
		}
		if (downloadInfo != null) {
			HashMap<Object, Object> mapParams = new HashMap<>();
			if (downloadInfo.getJobStatus() == 2) {
				// Values are bound in key order 1 to 7 into the job update statement from
				// getJobUpdateSQLDocImage(0).
				mapParams.put(1, 2);
				mapParams.put(2, 2);
				mapParams.put(3, System.currentTimeMillis());
				mapParams.put(4, 1);
				mapParams.put(5, downloadInfo.getPINProjectID());
				mapParams.put(6, downloadInfo.getPWUserID());
				mapParams.put(7, downloadInfo.getJobTypeObjectId());
				// These flags change only the in-memory currentDocument that is handed to the
				// viewer.
				currentDocument.setIsSynced(2);
				currentDocument.setIsChecked(1);
				JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), mapParams);
				// With the project's toggle on, download status becomes 2; with it off, 3.
				boolean projectStatus = mAdapterProjectList.getToggleState(mListviewProjectList, currentDocument.getPINProjectID());
				if (projectStatus) {
					InfolinkUtils.updateProjectDownloadStatus(2, downloadInfo.getPINProjectID());
				} else {
					InfolinkUtils.updateProjectDownloadStatus(3, downloadInfo.getPINProjectID());
				}

				// A cancelled progress dialog stops the viewer from opening even though the file
				// was saved.
				if (!mListener.isProgressBarDialogCancelled()) {
					mDocumentListToNavigate.clear();
					mDocumentListToNavigate.add(currentDocument);
					ResponseUtils.getInstance().updateProjectTable(2, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
					updateProjectSyncStatus();
					TileViewerUtils.setIntentForViewer(currentDocument, mDocumentListToNavigate, getActivity(), InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode(), 1);
				}
			} else {
				Toast.makeText(getActivity(), "Failed to download file, please try again...", Toast.LENGTH_LONG).show();
			}
			return;
		}

	}

	/**
	 * Reads the current project's row, and if its isSynced is 1, sets its download status to 3.
	 * Any exception, such as no row being found, is ignored.
	 */
	public void updateProjectSyncStatus() {
		try {
			Project project = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().
					getProjectDetailSQL(FrameworkUtil.getPINProjectId())).toArray()[0];
			if (project.getIsSynced() == 1)
				InfolinkUtils.updateProjectDownloadStatus(3, project.getPINProjectID());
		} catch (Exception e) {

		}
	}


	/**
	 * Adapter callback. The click type is stored app-wide first because setActionOnClickProject
	 * and the metadata receiver both read it.
	 */
	@Override
	public void startDownload(Project project, int clickActionType) {
		InfolinkApplication.getInstance().setClickOnDownload(clickActionType);
		setActionOnClickProject(project);
	}

	/**
	 * Clears clipboard data, resets the click type to -999, hides the tab bar, and replaces the
	 * main container with the folder/file screen using the activity's intent extras. The
	 * transaction is on the back stack, so Back returns to this list. commitAllowingStateLoss lets
	 * it run after the activity state has been saved. Nothing happens once detached.
	 */
	public void goFolderFile() {
		clipBoardUtility.clearClipData();
		Activity mActivity = getActivity();
		if (mActivity != null) {
			InfolinkApplication.getInstance().setClickOnDownload(-999);
			InfolinkMainActivity infolinkMainActivity = (InfolinkMainActivity) mActivity;
			ProjectFolderFileFragment projectListFragment = new ProjectFolderFileFragment();
			projectListFragment.setArguments(mActivity.getIntent().getExtras());
			if (mActivity.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE)
				mActivity.findViewById(R.id.tab_layout).setVisibility(View.GONE);
			FragmentManager fragmentManager = infolinkMainActivity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.frgment_container, projectListFragment, ProjectFolderFileFragment.class.getSimpleName());
			fragmentTransaction.addToBackStack(ProjectFolderFileFragment.class.getSimpleName());
			fragmentTransaction.commitAllowingStateLoss();
			InfolinkUtils.setTitle(infolinkMainActivity.getSupportActionBar(), "Folders and files", getActivity());
		}
	}


	/**
	 * The dashboard document is loaded into currentDocument first, because the later changeset and
	 * download steps read it. What happens next depends on IsDashboardActive, on the click type
	 * stored app-wide, and on the project's sync status.
	 */
	private void setActionOnClickProject(Project project) {
		Document document = DocumentHelper.getDocumentFromDb(FrameworkUtil.getDashBoardFileId(), FrameworkUtil.getUserId());
		currentDocument = document;

		// Requests the project's tag icons with a page size of 500, along with user id, account id
		// and the internal icon folder.
		PagedRequest request = new PagedRequest(500);
		request.setObj(FrameworkUtil.getPrefLong("PINProjectID", getContext()).longValue());
		request.setAdditionalData(FrameworkUtil.getUserId());
		request.setAdditionalDataMore(FrameworkUtil.getAccountId());
		request.setRequestMode(Request.RequestMode.AUTO);
		request.setExtraData(TAG_ICON_PATH_INTERNAL);
		GetTagIconListPagedWork getTagIconListPagedWork = new GetTagIconListPagedWork(request);

		LiveData<PagedList<TagIcon>> pagedData = PagedDataProvider.INSTANCE.getData(getTagIconListPagedWork);
		// Observing with this fragment as lifecycle owner keeps the paged data active; the pages
		// that arrive are ignored.
		pagedData.observe(this, new Observer<PagedList<TagIcon>>() {
			@Override
			public void onChanged(@Nullable PagedList<TagIcon> tagIcons) {
			}
		});
		// Outside dashboard mode the step depends on the click type and the project's stored sync
		// status. Type 1 downloads metadata for an unsynced project, and fetches a changeset for
		// any other status, after which the callback opens folders. For type 2, status 1 or 3 is
		// set to 2 locally, status 0 starts a download, and status 2 needs nothing.
		if (FrameworkUtil.getPrefInt("IsDashboardActive") == 0) {
			int syncstatus = ResponseUtils.getSyncStatus(FrameworkUtil.getPrefLong("PINProjectID", ARCFrameWork.getContext()));
			if (InfolinkApplication.getInstance().getClickOnDownload() == 1) {
				if (syncstatus == 0) {
					boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
					if (isNetworkAvailable) {
						mListener.showProgress();
						mListener.showOrHide(false);
						// Arguments are project id, user id, 2000, 1 and DOWNLOAD_ALL. The
						// progress dialog stays visible until a receiver dismisses it.
						MetadataDownloaderService.startDownloadMetadata(getActivity(), FrameworkUtil.getPrefLong("PINProjectID", getContext()).longValue(),
								mPwUserId.longValue(), 2000,
								1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_ALL);
					} else {
						InfolinkUtils.showArcToast(R.string.network_not_available_for_project_traverse);
					}
				} else {
					getChangeSetForFolderFile();
				}
			} else if (InfolinkApplication.getInstance().getClickOnDownload() == 2) {
				if (syncstatus == 1) {
					InfolinkUtils.updateProjectDownloadStatus(2, FrameworkUtil.getPrefLong("PINProjectID", getContext()));
					updateProjectIsSyncedLocal();
				} else {
					if (syncstatus == 0) {
						boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
						if (isNetworkAvailable) {
							mListener.showProgress();
							mListener.showOrHide(false);
							MetadataDownloaderService.startDownloadMetadata(getActivity(), FrameworkUtil.getPrefLong("PINProjectID", getContext()).longValue(),
									mPwUserId.longValue(), 2000,
									1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_ALL);
							updateProjectIsSyncedLocal();
						} else {
							InfolinkUtils.showArcToast(R.string.network_not_available_for_project_traverse);
						}
					} else if (syncstatus == 2 || syncstatus == 3) {
						if (syncstatus == 3) {
							InfolinkUtils.updateProjectDownloadStatus(2, FrameworkUtil.getPrefLong("PINProjectID", getContext()));
						}
					}
				}
			}

		} else {

			// In dashboard mode the clicked project's own isSynced is used. An unsynced project
			// downloads metadata first. A synced one fetches a changeset and opens the start
			// document when online, or opens it straight away when offline.
			int isSynced = project.getIsSynced();

			if (isSynced == 0) {
				boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
				if (isNetworkAvailable) {
					mListener.showProgress();
					mListener.showOrHide(false);
					MetadataDownloaderService.startDownloadMetadata(getActivity(), FrameworkUtil.getPrefLong("PINProjectID", getContext()).longValue(),
							mPwUserId.longValue(), 2000,
							1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_ALL);
				} else {
					InfolinkUtils.showArcToast(R.string.network_not_available_for_project_traverse);
				}
			} else {
				boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
				if (isNetworkAvailable) {
					for_dashBoard_refresh_folder_file = true;
					tempDocument = document;
					getChangeSetForFolderFile();
				} else {
					openDocument(document);
				}
			}
		}

		// This runs after every branch, even while a download or fetch started above is still
		// pending.
		InfolinkUtils.deleteFilesOpenedInViewState();
	}

	/**
	 * Marks the adapter's in-memory copy of the current project as synced (2); the database is not
	 * changed here. Lookup failures are logged.
	 */
	private void updateProjectIsSyncedLocal() {
		try {
			if (mAdapterProjectList != null) {
				Project project = mAdapterProjectList.getProjectAtPosition(mAdapterProjectList.getProjectPosition(FrameworkUtil.getPINProjectId()));
				project.setIsSynced(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a document found by its original file name. A document with sync status 2 or 3 fetches
	 * markup-only metadata behind a progress dialog. Any other status downloads the file when the
	 * internal card has free space, and otherwise shows the low-memory alert. A null or unknown
	 * document shows the start-file dialog, which leads to the folder screen.
	 */
	public void openDocument(Document document) {
		if (document != null) {
			Document mDocument = DocumentHelper.getDocumentFromDbByOriginalFileName(document.getOriginalFileName());
			if (mDocument != null) {
				if (mDocument.getIsSynced() == 2 || mDocument.getIsSynced() == 3) {
					mListener.showProgress();
					mListener.showOrHide(false);
					DocumentHelper.getViewableDocumentListFromDb(mDocument.getProjectFolderID(), mDocument.getPINProjectID());
					MetadataDownloaderService.startDownloadMetadataDocument(getActivity(), FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 500
							, 1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_MARKUP_ONLY);
				} else {
					try {
						// Exceptions from the space check or the download are discarded with no
						// message.
						if (FrameworkUtil.isFreeInternalSDCard()) {
							downloadAsyncTask(mDocument);
						} else {
							FrameworkUtil.setIsLowMemoryAlertShown(false);
							((InfolinkMainActivity) getActivity()).showLowMemoryAlert();
						}
					} catch (Exception e) {
					}
				}
			} else {
				showNoStartupFileDialogWithFolderIn();
			}
		} else {
			showNoStartupFileDialogWithFolderIn();
		}
	}

	/**
	 * Shows the start-file error; OK goes to the folder screen and then closes the dialog.
	 */
	private void showNoStartupFileDialogWithFolderIn() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(R.string.start_file_error_msg);
		dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				goFolderFile();
				dialog.dismiss();
			}
		});
		AlertDialog confirmationDialog = dialogBuilder.create();
		confirmationDialog.show();
	}

	/**
	 * Clears any earlier cancellation before starting. When online, the changeset is applied first
	 * and the callback calls callDownloadDocAsync(tempDocument). When offline, the download starts
	 * at once.
	 */
	public void downloadAsyncTask(Document document1) {
		mListener.setProgressBarDialogCancelled(false);
		tempDocument = document1;
		boolean isNetworkAvailable = ARCFrameWork.isNetworkAvailable();
		if (isNetworkAvailable) {
			call_download_async = true;
			getChangeSetForFolderFile();
		} else {
			callDownloadDocAsync(document1);
		}
	}

	/**
	 * Downloads the document in the background behind a progress dialog that can be cancelled.
	 * downloadAsync returns a map whose first entry is the job task and a success flag. The markup
	 * zip is fetched next, then a cancel request is checked. On failure the stored copy of
	 * currentDocument is reloaded, and its conversion status decides between checkVcStatus and the
	 * start-file dialog.
	 */
	public void callDownloadDocAsync(final Document document1) {
		new AsyncTask<Object, Object, Boolean>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mListener.showProgress();               //Show progress dialog
				mListener.showOrHide(true);
			}

			@Override
			protected Boolean doInBackground(Object... params) {
				Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) FrameworkUtil.downloadAsync(document1, ProjectListFragment.this, ProjectListFragment.this)
						.entrySet().iterator().next();
				mDownloadTask = (ArcJobAsyncTask) entry.getKey();
				Boolean status = (Boolean) entry.getValue();
				// The markup zip for the current project is fetched whether or not the document
				// download succeeded.
				MarkupHelper.downloadMarkupZip(FrameworkUtil.getPINProjectId());
				// Runs on the background thread, so its 100 ms sleep does not hold up the UI.
				cancelDownloadTask();
				return status;
			}

			@Override
			protected void onPostExecute(Boolean status) {
				super.onPostExecute(status);
				try{
					// Nothing more happens here on success; the job callback
					// onResult(DownloadInfo) finishes that path.
					if(status==false) {
						mListener.showOrHide(false);
						mListener.dismissProgress();            //Remove progress dialog
						Document document = Utils.getDocumentFromDb(currentDocument.getProjectDocumentID(), FrameworkUtil.getUserId());
						if (document != null && document.getVCStatus() != InfolinkEnums.VCStatus.NONE.getCode()) {
							checkVcStatus(document);
						} else
							showNoStartupFileDialogWithFolderIn();
					}
				}
				catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}.execute(ARCFrameWork.getInstance().getExecutor());

	}

	/**
	 * Maps the document's conversion status to an action. In progress: the file downloads in the
	 * background. Password accepted, or status 10: background download and tries reset. Protected
	 * success: viewer flag set to 3 and the file downloaded again. Failed, corrupt, not found or
	 * application error: a toast. Password protected, invalid or failed: viewer flag set to 3,
	 * file marked protected, password prompt. Other statuses do nothing.
	 */
	private void checkVcStatus(Document document) {
		int vcStatus = document.getVCStatus();
		if (vcStatus == InfolinkEnums.VCStatus.INPROGRESS.getCode()) {
			Toast.makeText(getActivity(), "We are processing your file.Please wait.", Toast.LENGTH_LONG).show();
			DocumentHelper.downloadFileInBackground(document);
		} else if (vcStatus == InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode() || vcStatus == 10) {
			Toast.makeText(getActivity(), "Password accepted. Your file will be available shortly.", Toast.LENGTH_LONG).show();
			mListener.dismissProgress();
			DocumentHelper.downloadFileInBackground(document);
			passwordAttemptsLeft = 3;
		} else if (vcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) {
			ViewerDBHelper.updateFileprotectedType(document);
			downloadAsyncTask(document);
			handleEncryptedViewerFlag(document);
			passwordAttemptsLeft = 3;
		} else if (vcStatus == InfolinkEnums.VCStatus.FAILED.getCode()) {
			Toast.makeText(getActivity(), "We are processing your file.Please try again later.", Toast.LENGTH_LONG).show();
		} else if (vcStatus == InfolinkEnums.VCStatus.FILECORRUPTED.getCode() ||
				vcStatus == InfolinkEnums.VCStatus.FILENOTFOUND.getCode() || vcStatus == InfolinkEnums.VCStatus.APPLICATIONERROR.getCode()) {
			Toast.makeText(getActivity(), "We are unable to process file.Please try again later.", Toast.LENGTH_LONG).show();
		} else if (vcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode() || vcStatus == InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode() || vcStatus == InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode()) {
			handleEncryptedViewerFlag(document);
			DocumentHelper.updateFileprotectedType(document);
			passwordRequestForFile(document, true);
		}
	}

	/**
	 * Sets viewer flag 3 and saves it, but only when the flag is not already 3, so no write
	 * happens otherwise.
	 */
	private void handleEncryptedViewerFlag(Document document) {

		int viewerFlag = document.getViewerFlag();

		if (viewerFlag != 3) {
			document.setViewerFlag(3);
			FrameworkUtil.updateViewerFlag(document);
		}
	}

	/**
	 * Builds a password prompt that cannot be cancelled and stores it in the dialog fields,
	 * replacing any earlier one. Open stays disabled and dimmed until the field has text. Cancel
	 * closes the prompt and restores three tries.
	 */
	public void passwordRequestForFile(final Document document, boolean fromVCProvider) {
		LayoutInflater alerInflater = (LayoutInflater) getActivity().getApplicationContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View passwordView = alerInflater.inflate(R.layout.custom_password_alert, null);
		dialog = new android.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
				R.style.FullHeightDialog)).setCancelable(false).create();
		dialog.setView(passwordView, 0, 0, 0, 0);
		edTxtPasswd = (EditText) passwordView.findViewById(R.id.edtText_passwd);
		passwordDialogMessage = (TextView) passwordView.findViewById(R.id.max_limit_exceeded_message);
		passwordDialogMessage.setText(getText(R.string.password_suggestion));
		passwordDialogMessage.setTextColor(Color.BLACK);
		edTxtPasswd.setCursorVisible(true);
		Button btn_cancel = (Button) passwordView.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.closeOrHideKeyboard(getActivity());
				passwordAttemptsLeft = 3;
			}
		});
		final Button btn_open = (Button) passwordView.findViewById(R.id.btn_open);
		btn_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.closeOrHideKeyboard(getActivity());
				// Only a non-empty password counts as a try. The prompt closes after every Open,
				// and any further prompt comes from the server reply.
				if (edTxtPasswd.getText().toString().length() > 0) {
					attemptFileWithPassword(edTxtPasswd.getText().toString(), document.getDocumentRevisionID());
					passwordAttemptsLeft--;
				}
				dialog.dismiss();
				Utils.closeOrHideKeyboard(getActivity());
			}
		});
		// Starting disabled at half opacity matches the empty field; the text watcher changes both
		// as text is added or removed.
		btn_open.setEnabled(false);
		btn_open.setAlpha(.5f);
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					btn_open.setEnabled(false);
					btn_open.setAlpha(.5f);
				} else {
					btn_open.setEnabled(true);
					btn_open.setAlpha(1f);
				}
			}
		};
		edTxtPasswd.addTextChangedListener(textWatcher);
		dialog.show();
	}

	/**
	 * Sends the password with response code 1189, so the reply arrives in onResult and takes the
	 * password branch.
	 */
	private void attemptFileWithPassword(String s, Long currentDocumentID) {
		ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(ServerResponse.class, NetworkOperation.getInstance(getActivity()),
				this, new HashMap<Object, Object>(), "networkCommunication");
		asyncTask.setContext(getActivity());
		asyncTask.setResponseCode(1189);
		asyncTask.execute(new HashMap[]{populateRequestInfo(FrameworkUtil.getPINProjectId(), currentDocumentID, s)});
	}

	/**
	 * Same map layout as the status check, except that key 1 is the password status URL for the
	 * project and the headers also carry the password.
	 */
	private HashMap<Object, Object> populateRequestInfo(Long pINProjectId, Long currentDocumentID, String password) {
		HashMap<Object, Object> connectionInfo = new HashMap<>();
		connectionInfo.put(1, WebApi.getInstance().getStatusWithPassword(String.valueOf(pINProjectId)));
		SharedPreferences sharedPref = getActivity().getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		String tokenkey = sharedPref.getString("Tokenkey", "");
		connectionInfo.put(2, populateHeaderInfo(tokenkey, currentDocumentID, password));
		connectionInfo.put(3, new JSONObject());
		connectionInfo.put(4, new JSONArray());
		connectionInfo.put(5, true);
		connectionInfo.put(6, false);
		return connectionInfo;
	}

	/**
	 * Both the revision id and the password are sent encrypted; the token key is sent as stored.
	 */
	private Object populateHeaderInfo(String tokenkey, Long pid, String password) {
		HashMap<String, String> headerParams = new HashMap<>();
		headerParams.put("TokenKey", tokenkey);
		headerParams.put("docRevId", Encryption.getInstance().encryptString(String.valueOf((pid)) + ""));
		headerParams.put("docPassword", Encryption.getInstance().encryptString(password));
		return headerParams;
	}

	/**
	 * Progress updates from the download job are ignored; only the final result is handled.
	 */
	@Override
	public void onProgressJobsStatus(DownloadInfo jobStatus) {

	}

	/**
	 * Called from the download thread after the download returns. After a 100 ms pause it cancels
	 * the job task, with interruption, if the user cancelled the progress dialog and the task has
	 * not finished, then clears the cancel flag.
	 */
	public void cancelDownloadTask() {
		try {
			Thread.sleep(100);
			if (mListener.isProgressBarDialogCancelled() && mDownloadTask != null && mDownloadTask.getStatus() != AsyncTask.Status.FINISHED) {
				mDownloadTask.cancel(true);
				mListener.setProgressBarDialogCancelled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a changeset for the list refresh, sending 0 as the first parameter where
	 * getChangeSetForFolderFile sends the project id. Setting pull_to_refresh makes the callback
	 * reload the list, unless a dashboard or download flag is still pending.
	 */
	private void fetchChangeSet() {
		pull_to_refresh = true;
		HashMap<Object, Object> connectionInfo = new HashMap<>();
		connectionInfo.put(1, 0);
		connectionInfo.put(2, 11);
		connectionInfo.put(3, 1);
		ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(TaskResult.class,
				new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchChangesetFromServer");
		asyncTask.setContext(getActivity());
		asyncTask.execute(new HashMap[]{connectionInfo});
	}

	/**
	 * Span count is read from folder_file_columns here. An open details dialog is resized to 70% on
	 * tablets (for example, 2000 px tall becomes 1400 px) and to full screen on phones.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The grid changes its column count to match the new configuration.
		mLayoutManagerTab.setSpanCount(getResources().getInteger(R.integer.folder_file_columns));

		if (mAdapterProjectList != null && mAdapterProjectList.dialogDetails != null && mAdapterProjectList.dialogDetails.isShowing()) {
			int height, width;
			if (InfolinkUtils.isTablet(getActivity())) {
				height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.70);
				width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.70);
				mAdapterProjectList.dialogDetails.getWindow().setLayout(width, height);
			} else {
				height = (getActivity().getResources().getDisplayMetrics().heightPixels);
				width = (getActivity().getResources().getDisplayMetrics().widthPixels);
				mAdapterProjectList.dialogDetails.getWindow().setLayout(width, height);
			}

		}
	}

	// Getters
	public ProjectAdapter getProjectListAdapter() {
		return mAdapterProjectList;
	}

	public RecyclerView getRecyclerView() {
		return mListviewProjectList;
	}

	/**
	 * These four sync callbacks pass straight to the adapter, which exists once onCreateView has
	 * run.
	 */
	@Override
	public void onProjectSync(Object item) {
		mAdapterProjectList.onProjectSync((Project) item);
	}

	@Override
	public void onProjectSyncCancel() {
		mAdapterProjectList.onProjectSyncCancel();
	}

	@Override
	public void onProjectUnSync(Object item) {
		mAdapterProjectList.onProjectUnSync(item);
	}

	@Override
	public void onProjectUnSyncCancel() {
		mAdapterProjectList.onProjectUnSyncCancel();
	}

	/**
	 * Appends the next page of the tab from the database. It returns at once while a page is
	 * loading. Each successful query moves the offset forward by 20, even for a short or empty
	 * page; for example, at offset 20 a page of 7 moves it to 40. A failed query leaves the offset
	 * unchanged so a later scroll can retry.
	 */
	public void collectProjectListDataFromDb() {
		if (mIsLoadingProjectPage) {
			return;
		}
		mIsLoadingProjectPage = true;

		new AsyncTask<Void, Void, Void>() {
			List folderList;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Cleared first so that a failed query cannot append the previous page again.
				scrolledProjectData = null;
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Uses the same tab and search values as populateData, at the current offset.
					scrolledProjectData = new ResponseUtils().getProjectListFromDb(tab_type, ((InfolinkMainActivity) getActivity()).mSearchSession,
							((InfolinkMainActivity) getActivity()).mSearchString, mProjectDataRetrievalStartIndex,
							DATA_THRESHOLD);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				mIsLoadingProjectPage = false;
				if(scrolledProjectData != null) {
					pLObject.addAll(scrolledProjectData);
					mProjectDataRetrievalStartIndex = mProjectDataRetrievalStartIndex + DATA_THRESHOLD;

				}
				// The list is redrawn only when rows were actually added.
				if (scrolledProjectData != null && scrolledProjectData.size() > 0) {
					mAdapterProjectList.notifyDataSetChanged();
				}
			}
		}.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
	}

	/**
	 * Fetches the changeset for the current project without setting pull_to_refresh. The callback
	 * then opens or downloads the pending document, or goes to the folder screen.
	 */
	public void getChangeSetForFolderFile() {
		HashMap<Object, Object> connectionInfo = new HashMap<>();
		connectionInfo.put(1, FrameworkUtil.getPINProjectId());
		connectionInfo.put(2, 11);
		connectionInfo.put(3, 1);

		ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask<>(TaskResult.class,
				new ChangesetHelper(getActivity()), this, new HashMap<Object, Object>(), "fetchChangesetFromServer");
		asyncTask.setContext(getActivity());
		asyncTask.execute(new HashMap[]{connectionInfo});
	}

	/**
	 * Reloads the page the first container currently shows, found by its pager index, which may be
	 * a different instance from this one. Exceptions are logged.
	 */
	private void repopulateData() {
		try {
			FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
			List<Fragment> fragmentList = fragmentManager1.getFragments();

			for (Fragment fragment : fragmentList) {
				if (fragment instanceof ProjectListContainerFragment) {
					ProjectListContainerFragment projectListContainerFragment = (ProjectListContainerFragment) fragment;
					FragmentManager fragmentManager2 = projectListContainerFragment.getChildFragmentManager();
					List<Fragment> fragmentList1 = fragmentManager2.getFragments();
					((ProjectListFragment) fragmentList1.get(projectListContainerFragment.viewPager.getCurrentItem())).populateData();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Callback of alertDialog containing recovery options
	@Override
	public void onProjectSelected(Project mProject, AlertDialog recoveryOptionsDialog) {
		// Saved here so that a later recovery broadcast can pass this project and dialog to
		// UpdateDocAsyncTask.
		this.mProject = mProject;
		this.recoveryOptionsDialog = recoveryOptionsDialog;
	}

}
