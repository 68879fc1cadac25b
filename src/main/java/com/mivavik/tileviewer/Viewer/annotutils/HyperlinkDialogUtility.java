/*
 * Shows a popover anchored to an annotation's rectangle where the user picks a file to link to,
 * and wires up its search field, search button and back button. Folder navigation state (parent
 * folder id, level type, folder name, page counter, path strings) is held in fields that the
 * constructor and resetHyperlinkUtil() set to the same defaults. The isPopOverOpen flag stops a
 * second popover from being built, and only the popoverViewDidDismiss delegate callback clears it.
 * The back button does one of three things, depending on what is showing: it leaves a multipage
 * selection, steps up from a first-level folder, or closes the search results.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.CommonStorageInfo;
import com.mivavik.tileviewer.Utils.FolderFileInfo;
import com.mivavik.tileviewer.Utils.PopoverView;
import com.mivavik.tileviewer.Utils.ContentSearchInfo;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.ui.HyperlinkAdapter;
import com.mivavik.tileviewer.Viewer.ui.HyperlinkListAdapter;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

import java.util.ArrayList;

/**
 * Drives the popover that links an annotation to a file. It keeps the folder navigation state
 * (parent folder, level, page, path) between openings until resetHyperlinkUtil() is called.
 */
public class HyperlinkDialogUtility implements PopoverView.PopoverViewDelegate{
	private final String LINKRemoteGoto = "ARC_Hyperlink";
	private Context mContext = null;
	private TileViewerActivity mActivity = null;
	private View cameraAnnotView = null;
	private int mHyperlinkIndexInArray = 0;
	private int viewerType;
	private TileViewerUtil tileViewerUtil = null;
	private boolean isPopupOpen = false;
	private DrawView drawView = null;
	private String userId = null;
	private String pinPrjtId = null;
	/**
	 * Set to true when showPopUpForFileLink builds a popover, and set back to false only in
	 * popoverViewDidDismiss. While it is true, later calls record the index and return without
	 * showing anything.
	 */
	private boolean isPopOverOpen = false;
	int isFirstCount = 0;
	
	private AnnotObject annot = null;
	private int newIndexOfArray = 0;
	private PopoverView popoverView = null;
	/**
	 * Replaced with a new instance on each call to showPopUpForFileLink that passes its checks.
	 */
	public PopoverView popoverViewForLink = null;
	private StorageFile storageFile = null;
	private long prevAnnotId = -10000;
	private RelativeLayout mRelativeLayoutSearch, mHyperlinkSearchLayout = null;
	private ListView lvPopUpFolderFile, lvPopUpSearch;
	private boolean isFromHyperLinkList = true;
	private int goToPage = 0;
	private String folderName = "";
	TextView txtTitle, tvPathName, tvRevisionNo, tvDecipline, tvHyperlinkPageNo;
	private TextView tvNoFileFound;
	ImageView imgThumbnail;
	private ImageView ivBack;
	private EditText etSearch;
	/**
	 * When true, the back button only restores the search bar and header; it does not change the
	 * folder level.
	 */
	private boolean isFromMultipage = false;
	private CommonStorageInfo mCommonStorageInfo = null;
	private CommonStorageInfo mPrevCommonStorageInfo = null;
	private ArrayList<FolderFileInfo> mArrListFolderFileInfo = null;
	private HyperlinkAdapter hyperlinkAdapter = null;
	private HyperlinkListAdapter hyperlinkListAdapter;
	private String mFolderName = "Root";
	private int mParentFolderId = 0;
	private int mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel.getCode();
	private boolean mIsMultiPageSelected = false;
	private RelativeLayout relativeLayoutHyperlinkFolderFile, LinkedFilePreview, rl_progress;
	RelativeLayout not_current;
	private Button btnHeaderText;
	private String hyperlinkedDocumentName = null;
	String hyperlinkedPageNo;
	private int hyperlinkedDocFolderId = 0;
	private CheckBox ivSearch;
	private String mSearchString;
	LinearLayout llDesc, llRevNo;
	ProgressBar progressBar_file_download;
	boolean isDownload;
	int fileDownloadStatus;
	Bitmap bm;
	ImageView ivDownloadCloud;
	private float[] mAnnotArray = null;
	private boolean isFromMultipageDoc = false;
	private boolean isCurrentDeleted = false;
	private ArrayList<ContentSearchInfo> mSearchListForHyperLink;
	private boolean isFromSearch = false;
	private int syncType = 0;
	private boolean isReLink = false;
	private boolean isTouchOutSide = true;
	private boolean isEditState = false;
	/**
	 * Starts at 1, and the back button resets it to 1 when not in multipage mode.
	 */
	private int mCurrentPageDB;
	private String pathName;
	private String pathFolderId;

	/**
	 * The context must be a TileViewerActivity or the cast throws ClassCastException. The starting
	 * state matches resetHyperlinkUtil(): root level, parent folder 0, page 1, empty path.
	 */
	public HyperlinkDialogUtility(Activity context,
			TileViewerUtil tileViewerUtil) {
		this.mActivity = (TileViewerActivity) context;
		this.mContext = context;
		this.tileViewerUtil = tileViewerUtil;
		this.mCurrentPageDB = 1;
		mArrListFolderFileInfo = new ArrayList<FolderFileInfo>();
		mFolderName = "Root";
		mParentFolderId = 0;
		mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel.getCode();
		pathName = "";
		pathFolderId = "";
		// The same value that resetHyperlinkUtil() restores.
		this.syncType = 2;
		this.isReLink = false;
		this.isTouchOutSide = true;
	}

	/**
	 * Puts navigation back to root with an empty path and page 1, and also clears the multipage
	 * flags, which the constructor leaves at their field defaults. It leaves isPopOverOpen, the
	 * popover and its views as they are, and it replaces the list with a new instance rather than
	 * clearing the old one.
	 */
	public void resetHyperlinkUtil(){
		this.mCurrentPageDB = 1;
		mArrListFolderFileInfo = new ArrayList<FolderFileInfo>();
		mFolderName = "Root";
		mParentFolderId = 0;
		mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel.getCode();
		pathName = "";
		pathFolderId = "";
		this.isFromMultipageDoc = false;
		this.syncType = 2;
		this.mIsMultiPageSelected = false;
		this.isFromMultipage = false;
		this.isTouchOutSide = true;
	}

	public void setAnnot(AnnotObject annot) {
		this.annot = annot;
	}

	public void setDrawView(DrawView drawView) {
		this.drawView = drawView;
	}
	
	public int getParentFolderId() {
		return mParentFolderId;
	}

	public void setParentFolderId(int iParentFolderId) {
		this.mParentFolderId = iParentFolderId;
	}

	public int getProjectFolderFileLevelType() {
		return mProjectFolderFileLevelType;
	}

	public void setProjectFolderFileLevelType(int iProjectFolderFileLevelType) {
		this.mProjectFolderFileLevelType = iProjectFolderFileLevelType;
	}

	public String getFolderName() {
		return mFolderName;
	}

	public void setFolderName(String sFolderName) {
		this.mFolderName = sFolderName;
	}

	@Override
	public void popoverViewWillShow(PopoverView view) {
		
	}

	@Override
	public void popoverViewDidShow(PopoverView view) {
		
	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {
		
	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {
		// This is the only place the open flag is cleared; if the delegate were not set,
		// showPopUpForFileLink would ignore every later call.
		isPopOverOpen = false;
		
	}

	public void fetchFolderFileData(){
		
	}
	
	/**
	 * annotRect holds two corners as [x0, y0, x1, y1], and both width and height must exceed 9.
	 * For example, {10, 10, 15, 100} has width 5, so nothing happens. The index is stored before
	 * the open check, so a call made while the popover is open still updates it.
	 */
	public void showPopUpForFileLink(final int index, float annotRect[]) {
		if (Math.abs(annotRect[2] - annotRect[0]) > 9
				&& Math.abs(annotRect[3] - annotRect[1]) > 9) {
			this.mHyperlinkIndexInArray = index;
			if (isPopOverOpen) return;

			// Records the dialog type globally before the popover is built.
			com.mivavik.tileviewer.Utils.Utils.setTileViewerDialogType(Enums.TileViewerDialogType.HyperlinkDialogUtil.getCode());
			this.viewerType = Enums.TileViewerDialogType.HyperlinkCreateDialog
					.getCode();
			isPopOverOpen = true;
			// Inflates the link_to layout and sizes it from the popup_vew_link width and height
			// dimensions.
			popoverViewForLink = new PopoverView(mActivity, R.layout.link_to);
			popoverViewForLink.setContentSizeForViewInPopover(new Point(
					(int) mActivity.getResources().getDimensionPixelSize(
							R.dimen.popup_vew_link_width), (int) mActivity
							.getResources().getDimensionPixelSize(
									R.dimen.popup_vew_link_height)));
			popoverViewForLink.showPopoverFromRectInViewGroup(
					mActivity.mRelativeLayoutMain,
					PopoverView.getFrameForAnnot(annotRect),
					15, true);
			popoverViewForLink.setOutsideTouchDesable(true);
			// Registered so that dismissal reaches popoverViewDidDismiss and clears isPopOverOpen.
			popoverViewForLink.setDelegate(this);
			// The view fields are looked up again on every opening, so the listeners below act on
			// the current popover's views.
			LinkedFilePreview = (RelativeLayout) popoverViewForLink
					.findViewById(R.id.LinkedFilePreview);
			mRelativeLayoutSearch = (RelativeLayout) popoverViewForLink
					.findViewById(R.id.relativelayout_search);
			etSearch = popoverViewForLink.findViewById(R.id.etSearch);
			lvPopUpFolderFile = (ListView) popoverViewForLink
					.findViewById(R.id.lvPopUpFolderFile);
			lvPopUpSearch = popoverViewForLink.findViewById(R.id.lvPopUpSearch);
			tvNoFileFound = popoverViewForLink.findViewById(R.id.tvNoFileFound);
			rl_progress = popoverViewForLink.findViewById(R.id.rl_progress);
			ivSearch = popoverViewForLink.findViewById(R.id.ivSearch);
			relativeLayoutHyperlinkFolderFile = (RelativeLayout) popoverViewForLink
					.findViewById(R.id.relativeLayoutHyperlinkFolderFile);
			btnHeaderText = popoverViewForLink.findViewById(R.id.btnHeaderText);
			// Swallow clicks so they don't reach views beneath the preview
			LinkedFilePreview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			
			ivSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the trimmed query; for example, "  pump " becomes "pump".
					mSearchString = etSearch.getText().toString().trim();
				}
			});
			etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The keyboard search action goes through the button click so both paths store
					// the query the same way. Returning false leaves the event unconsumed.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						isFromSearch = false;
						ivSearch.performClick();
					}
					return false;
				}
			});
			
			ivBack = popoverViewForLink.findViewById(R.id.ivBack);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(tvNoFileFound.getVisibility()== View.VISIBLE)
					{
						tvNoFileFound.setVisibility(View.GONE);
					}
					mIsMultiPageSelected = false;
					// Multipage branch: shows the search bar again with a 15/85 weight split
					// against the folder list and restores the header. mCommonStorageInfo must be
					// non-null here, because its level type is read without a check.
					if (isFromMultipage) {
						if (mRelativeLayoutSearch != null) {
							mRelativeLayoutSearch.setVisibility(View.VISIBLE);
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayoutSearch
									.getLayoutParams();
							layoutParams.weight = 15.0F;
						}
						if (relativeLayoutHyperlinkFolderFile != null) {
							LinearLayout.LayoutParams layoutParamsFolderFile = (LinearLayout.LayoutParams) relativeLayoutHyperlinkFolderFile
									.getLayoutParams();
							layoutParamsFolderFile.weight = 85.0F;
						}
						isFromMultipage = false;
						isFromMultipageDoc = false;
						// At root level the back button is hidden and the generic header is shown;
						// at any other level the current folder name is shown.
						if (mCommonStorageInfo.getLevelType() == Enums.ProjectFolderFileLevelType.RootLevel
								.getCode()) {
							ivBack.setVisibility(View.GONE);
							btnHeaderText.setText(mActivity.getResources()
									.getString(R.string.str_select_sheer));
							mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel.getCode();
						} else {
							btnHeaderText.setText(mFolderName);
						}
					} else {
						// Non-multipage branch: the page counter starts again at 1 and the 15/85
						// layout split is restored.
						mCurrentPageDB = 1;
						   if (mRelativeLayoutSearch != null) {
								mRelativeLayoutSearch.setVisibility(View.VISIBLE);
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayoutSearch
										.getLayoutParams();
								layoutParams.weight = 15.0F;
							}
							if (relativeLayoutHyperlinkFolderFile != null) {
								LinearLayout.LayoutParams layoutParamsFolderFile = (LinearLayout.LayoutParams) relativeLayoutHyperlinkFolderFile
										.getLayoutParams();
								layoutParamsFolderFile.weight = 85.0F;
							}
						// A visible folder list means step up a level; otherwise the search
						// results are showing and the search is closed.
						if (lvPopUpFolderFile.getVisibility() == View.VISIBLE) {
							try {
								// The list is cleared before the level is worked out; for level
								// types other than FirstLevel with non-null info, this clearing is
								// the only change.
								mArrListFolderFileInfo.clear();
									// Null storage info is treated as already being at root.
									if (mCommonStorageInfo == null || mCommonStorageInfo.getLevelType() == Enums.ProjectFolderFileLevelType.FirstLevel
											.getCode()) {
										if (mCommonStorageInfo == null) {
											mParentFolderId = 0;
											mFolderName = mActivity
													.getString(R.string.root_folder);
											mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel
													.getCode();
											ivBack.setVisibility(View.GONE);
											btnHeaderText.setText(mActivity.getResources().getString(R.string.str_select_sheer));
										} else{
											mCommonStorageInfo.setParentFolderId(mCommonStorageInfo.getParentFolderId());
											mParentFolderId = mCommonStorageInfo.getParentFolderId();
											mFolderName = mCommonStorageInfo.getFolderName();
											btnHeaderText.setText(mFolderName);
											// The path of folder ids is split on '>'; fewer than
											// two segments means the folder sits directly under
											// root, so the state falls back to root. For example,
											// "12>34" gives two segments and keeps the folder,
											// while "12" or "" gives one and goes to root.
											String[] str = mCommonStorageInfo.getPathFolderId().split("\\>");
				                		    if(str.length < 2){
				                		    	mCommonStorageInfo.setParentFolderId(0);
												mParentFolderId = 0;
												mFolderName = mActivity
														.getString(R.string.root_folder);
												mProjectFolderFileLevelType = Enums.ProjectFolderFileLevelType.RootLevel
														.getCode();
												ivBack.setVisibility(View.GONE);
												btnHeaderText.setText(mActivity.getResources().getString(R.string.str_select_sheer));
				                		    }
				    					}
									}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						} else {
							// Leaving search clears the query, the stored string and the results
							// adapter, then shows the folder list again. The back button stays
							// visible unless the info is null or at root level.
							etSearch.setText("");
							mSearchString = "";
							lvPopUpSearch.setAdapter(null);
							if (mCommonStorageInfo == null || mCommonStorageInfo.getLevelType() == Enums.ProjectFolderFileLevelType.RootLevel.getCode()) {
								ivBack.setVisibility(View.GONE);
							}
							lvPopUpFolderFile.setVisibility(View.VISIBLE);
							lvPopUpSearch.setVisibility(View.GONE);
							btnHeaderText.setText(mActivity.getResources()
									.getString(R.string.str_select_sheer));
						}
					}
				}
			});
			
			ivSearch = popoverViewForLink.findViewById(R.id.ivSearch);

		}
	}

}
