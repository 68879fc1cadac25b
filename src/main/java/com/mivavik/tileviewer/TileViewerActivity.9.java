package com.mivavik.tileviewer;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.imagesplit.ImageSplitterService;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.skysitewidgets.utility.IndeterminateProgressDialog;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.listeners.OnSwipeTouchListener;
import com.mivavik.tileviewer.Viewer.maths.MathHelp;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Viewer screen around a TileView. Pages are split by ImageSplitterService, and its progress and
 * results arrive in onReceiveResult.
 */
@SuppressWarnings("deprecation")
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted, TileView.onSingleTouchListiner, View.OnClickListener,  RotationDialogSucessListener, OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
		ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner,
        OnExportPrintActionClickListner, ProgressDialogStateListener, OnHypFolderFileDataFetchListener,
       ImageSplitterResultReceiver.Receiver,
        JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions,
        NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {

	protected IndeterminateProgressDialog mProgressDialog;
	protected TileView mTileView;
	public boolean isSnapShotHypLoaded = false;
	public float[] snapShotHypDescRect = {0.0f, 0.0f, 0.0f, 0.0f};
	public ArrayList<Long> mDocumentsToNavigate = new ArrayList<Long>();
	/**
	 * setSnapShotHyp zooms to five times this value.
	 */
	public float mInitialScaleForPan = 7.0F;
	public Display display;
	public RelativeLayout scaleLayout;
	public Document mCurrentDocument;
	protected TileViewerUtil tileViewerUtil = null;
	protected NavigationAndSaveUtility navigationAndSaveUtility = null;
	/**
	 * These angles are static: every instance shares them, and they outlive a single activity
	 * instance within the process.
	 */
	public static int tileAngle;
	public static int viewerAngle;
	public static int rotateTiles;
	public static int preExistingAngle;
	public String pinPrjId;
	private View relative_act;
	String currentDocumentFolderId = "0";
	String documentRevisionId = "0";
	private AlertDialog dialog = null;
	/**
	 * Reset to 3 after a successful password load and after lockout.
	 */
	private int passwordAttemptsLeft = 3;
	private ViewerConstants viewerConstants = null;
	private SelectedAnnotationPopup annotationPopup;
	private RelativeLayout navigationBtnRoot;
	private TextView passwordDialogTitle, passwordDialogMessage;
	private int initialPageIndex;
	private String pathName = "";
	private String pathFolderId;
	private ImageSplitterResultReceiver mReceiver;
    private OnSwipeTouchListener mOnSwipeTouchListener;
	public static int pageAngle;
	private int isFrom;
	private int statusBarHeight;

	public void showProgress() {

		// A dialog fragment that is still added but not visible is dismissed before show().
		// Showing a fragment that is already added throws.
		if (mProgressDialog != null && !mProgressDialog.isVisible()) {
			try {
				if (mProgressDialog.isAdded()) {
					mProgressDialog.dismissAllowingStateLoss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mProgressDialog.show(getSupportFragmentManager(), "IndeterminateProgressDialog");
		}

	}

	public void dismissProgress() {
		try {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showOrHide(boolean visibility) {
		try {
			if (mProgressDialog != null)
				mProgressDialog.showOrHide(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		try {
			if (mProgressDialog != null) {
				// getDialog() is null before the fragment has created its dialog. The resulting
				// exception is caught, and false is returned.
				return mProgressDialog.getDialog().isShowing();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isProgressBarDialogCancelled() {
		return mProgressDialog.isProgressBarDialogCancelled();
	}

	@Override
	public void setProgressBarDialogCancelled(boolean isProgressBarDialogCancelled) {
		mProgressDialog.setProgressBarDialogCancelled(isProgressBarDialogCancelled);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {

		switch (resultCode) {

		case 0: // splitting in progress
            hideOrDisplayOverallProgressDialog(false, "");
            setProgressBarIndeterminateVisibility(true);
			navigationAndSaveUtility.disableTitleBar();
			navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			navigationAndSaveUtility.llDocNavigationBar.setVisibility(View.INVISIBLE);
			ToolBarUtility.getInstance().hideToolBar();
			// Touch handling is removed while the page is being split, so the page cannot be
			// swiped or zoomed mid-split. Case 1 puts the swipe listener back.
			mTileView.setOnTouchListener(null);
			break;
		case 2:
            hideOrDisplayOverallProgressDialog(true, "");
			break;

		case 3: // wrong password

			// Three wrong entries are allowed: the counter starts at 3, and once it reaches 0 the
			// prompt is replaced by a non-cancelable alert whose OK button closes the activity.
			passwordAttemptsLeft--;
			hideOrDisplayOverallProgressDialog(true, "");
			navigationAndSaveUtility.llDocNavigationBar.setVisibility(View.VISIBLE);
			if (passwordAttemptsLeft > 0) {
				passwordRequestForFile(getCurrentDocument(), false);
				String dialogTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
				String dialogMessage = String.valueOf(getText(R.string.inavalid_password));
				passwordDialogTitle.setText(dialogTitle);
				passwordDialogMessage.setText(dialogMessage);
                setShowHideDownloadPlaceHolder(true, true);
			} else {
				dialog.dismiss();
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View customView = inflater.inflate(R.layout.invalid_password_alert, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog)).setCancelable(false);
				final AlertDialog confirmDiaog = builder.create();
				confirmDiaog.setView(customView, 0, 0, 0, 0);
				Button ok = (Button) customView.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						confirmDiaog.dismiss();
						finish();
					}
				});
				confirmDiaog.show();
				// Reset before the alert is acknowledged, so any later prompt starts again with
				// three attempts.
				passwordAttemptsLeft = 3;
			}

			break;

		case 1: // splitting finished
			boolean isPasswordSuccess = false;
			// Either condition marks the document as opened after a password. In that case the
			// toolbar and title bar stay as case 0 left them, and the level is added directly
			// instead of through initiateFirstPageLoad.
			if ((getCurrentDocument().getVCStatus() == InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) || (getCurrentDocument().getViewerFlag() == 3))
				isPasswordSuccess = true;
            hideOrDisplayOverallProgressDialog(true, "");
			setProgressBarIndeterminateVisibility(false);
			if (!isPasswordSuccess) {
				ToolBarUtility.getInstance().showToolBar();
				navigationAndSaveUtility.enableTitleBar();
			}

			// A key missing from the bundle reads as 0.
			int mHeight = resultData.getInt("height");
			int mWidth = resultData.getInt("width");
			int orgHeight_forThumb = resultData.getInt("orgHeight");
			int orgWidth_forThumb = resultData.getInt("orgWidth");
			int apiPageCount = resultData.getInt("totalPCount");
			// The stored page count is only ever raised to the count the split reports. An equal
			// or smaller reported count leaves the table and page list untouched.
			if (tileViewerUtil.getStorageFile().getTotalPages() < apiPageCount) {
				// The integer keys 1 to 4 follow the order given by the inline labels. Renumbering
				// them changes which value goes to which column.
				HashMap<Object, Object> whereClause = new HashMap<Object, Object>();
				whereClause.put(1, apiPageCount);/* TotalPageCount */
				whereClause.put(2, FrameworkUtil.getPINProjectId());/* PINProjectId */
				whereClause.put(3, FrameworkUtil.getUserId());/* UserId */
				whereClause.put(4, mCurrentDocument.getOriginalFileName());/* OriginalFileName */
                JobOperationSQL job = JobOperationSQL.getInstance();
				job.updateTable(job.getJobUpdateSQLDocImage(11), whereClause);/* Table Docimage */
				mCurrentDocument.setTotalPages(apiPageCount);
				ArrayList<PageInfo> documents = FrameworkUtil.insertPageInfoAfterSuccessfulUnzip(mCurrentDocument);
				tileViewerUtil.getStorageFile().setPageInfoArray(documents);
				// Both utilities are rebuilt after the enlarged page list has been stored. Later
				// steps use the new instances.
				tileViewerUtil = new TileViewerUtil(TileViewerActivity.this, currentDocumentFolderId, documentRevisionId, pinPrjId, initialPageIndex, pathName, pathFolderId, mDocumentsToNavigate, isFrom);
				navigationAndSaveUtility = new NavigationAndSaveUtility(TileViewerActivity.this, tileViewerUtil);
				navigationAndSaveUtility.llSavelayout.setVisibility(View.INVISIBLE);
				setShowHideDownloadPlaceHolder(false, true);
			}

			// The current index must be below the page list size. Otherwise the page cannot be
			// sized, and the case ends early.
			if (tileViewerUtil.getStorageFile().getPageInfoArray() == null || tileViewerUtil.getStorageFile().getPageInfoArray().size() <= tileViewerUtil.getIndexInPageArray()) {
				showSnackMessage("Unable to open file", 0);
				navigationAndSaveUtility.toggleNavigation();
				break;
			}
			// Setting orginal height and width with image split as
			// input
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setPageHeight(mHeight);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setPageWidth(mWidth);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setOriginalHeight(orgHeight_forThumb);
			tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).setOriginalWidth(orgWidth_forThumb);
			// The in-memory page is updated first, then that same object is written to the
			// database.
			ViewerDBHelper.updateHtWdofPageInfo(tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()));
			tileAngle = viewerAngle;

            if (rotateTiles > 0) {
                pageAngle = tileAngle;
                // Page numbers passed to RotationUtil are 1-based, hence the +1 on the array
                // index.
                RotationUtil.getInstance().updateAllAnglesAfterRotation(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1);
            } else {
                int[] fieldToBeChanged = new int[]{2, 2};

                RotationUtil.getInstance().updateAngles(getCurrentDocument(), tileViewerUtil.getIndexInPageArray() + 1, fieldToBeChanged);
            }
			// An existing detail level is replaced in place. With none yet, the first level is
			// either added directly after a password or loaded through the normal first-page path.
			if (TileViewerActivity.this.mTileView.getDetailLevelManager().getCurrentDetailLevel() != null) {
				updateLevelLoad(TileViewerActivity.this.tileViewerUtil.getFilePathForOriginalFileName(TileViewerActivity.this.tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), TileViewerActivity.this.tileViewerUtil.getFileHeight());
                setShowHideDownloadPlaceHolder(false, isPasswordSuccess);
			} else {
				if (isPasswordSuccess) {
					tileViewerUtil.setPageFactor();
					addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()), tileViewerUtil.getFileWidth(), TileViewerActivity.this.tileViewerUtil.getFileHeight());
					passwordAttemptsLeft = 3;
                    setShowHideDownloadPlaceHolder(false, true);
				} else {
                    initiateFirstPageLoad();
				}
			}

			mTileView.setOnTouchListener(mOnSwipeTouchListener);

			navigationAndSaveUtility.toggleNavigation();
			break;
		}
	}

	public void imageSplitter(final String src, final String dest) {
		// The receiver's Handler is bound to the calling thread's looper, so onReceiveResult runs
		// on that thread. Call this from the main thread, since the results update views.
		mReceiver = new ImageSplitterResultReceiver(new Handler());
		mReceiver.setReceiver(this);
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("src", src);
		intent.putExtra("dest", dest);
		// Every overload sends the same request id.
		intent.putExtra("requestId", "101");
		startService(intent);
	}

	public void imageSplitter(final String src, final String dest, String path, String guid, int pageNo, boolean isMultiPage, int pinProjectId) {
		mReceiver = new ImageSplitterResultReceiver(new Handler());
		mReceiver.setReceiver(this);
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("src", src);
		intent.putExtra("dest", dest);
		intent.putExtra("path", path);
		intent.putExtra("GUID", guid);
		intent.putExtra("pageNo", pageNo);
		intent.putExtra("isMultipage", isMultiPage);
		intent.putExtra("pinPrjID", pinProjectId);
		intent.putExtra("requestId", "101");
		startService(intent);
	}

	public void imageSplitter(final String src, final String dest,String thumbPath, String path, String guid, int pageNo, boolean isMultiPage, int pinProjectId,
                              String password,boolean isPasswordProtected) {
        mReceiver = new ImageSplitterResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, ImageSplitterService.class);
        intent.putExtra("receiver", mReceiver);
        intent.putExtra("src", src);
        intent.putExtra("dest", dest);
        intent.putExtra("thumbPath",thumbPath);
        intent.putExtra("path", path);
        intent.putExtra("GUID", guid);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("isMultipage", isMultiPage);
        intent.putExtra("pinPrjID", pinProjectId);
        intent.putExtra("requestId", "101");
        intent.putExtra("rotation", TileViewerActivity.rotateTiles);
		intent.putExtra("isPasswordProtected",isPasswordProtected);
		intent.putExtra("password",password);

        // With rotation on, three CSV strings are sent: index 0 holds page numbers, 1 page angles
        // and 2 viewer angles. If reading them throws, those extras are left out entirely. With
        // rotation off they are sent as empty strings.
        if (rotateTiles > 0) {
            try{
                String[] pageAngles = RotationUtil.getInstance().getAnglesForDocument(getCurrentDocument());
				intent.putExtra("pageNumberCSV", pageAngles[0]);
                intent.putExtra("pageAnglesCSV", pageAngles[1]);
                intent.putExtra("viewerAnglesCSV", pageAngles[2]);
        }catch (Exception e){
        	e.printStackTrace();
		}
        } else {
            intent.putExtra("pageNumberCSV", "");
            intent.putExtra("pageAnglesCSV", "");
            intent.putExtra("viewerAnglesCSV", "");
        }
        startService(intent);
    }

    public float getCurrentScale() {
        return mTileView.getScale();
    }
 
    public float getInitialScaleForPan() {
        return mInitialScaleForPan;
    }
 
    public void setInitialScaleForPan(float mInitialScaleForPan) {
        this.mInitialScaleForPan = mInitialScaleForPan;
    }
 
    public RelativeLayout getScaleLayout() {
        return scaleLayout;
    }
 
    public void setScaleLayout(RelativeLayout scaleLayout) {
        this.scaleLayout = scaleLayout;
    }

	public void setSnapShotHypLoaded(float[] snapShotHypDescRect) {
		// Stored as a copy, so later changes to the caller's array do not move the target.
		this.snapShotHypDescRect = snapShotHypDescRect.clone();
	    this.isSnapShotHypLoaded  = true;
 	}

    /**
     * This method will set the particular annotation in view port.
     */
    public void setSnapShotHyp() {
        isSnapShotHypLoaded = false;
        // With the default pan scale of 7 this zooms to 35 before centring.
        mTileView.setScale(mInitialScaleForPan * 5);

        float height = tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalHeight();
        float width = tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray()).getOriginalWidth();

        // Viewer angle relative to the page's pre-existing angle.
        int TileAngle = RotationDataUtils.getAngleWithLimits(viewerAngle - preExistingAngle);

        // desc holds two points as x1, y1, x2, y2. mapPoints rotates both pairs.
        float[] desc = getRectForViewSnapshot(snapShotHypDescRect, tileViewerUtil.getPageFactor(), width, height, TileAngle);

        Matrix matrix = RotationUtil.getInstance().getCurrentRotationMatrix(TileAngle);
        matrix.mapPoints(desc);

        // Centre of the two mapped corner points.
        desc[0] = desc[0] + desc[2];
        desc[1] = desc[1] + desc[3];

        // Halving the sums gives the midpoint, e.g. corners (10, 20) and (30, 60) centre on (20,
        // 40).
        mTileView.scrollToAndCenter(desc[0] / 2, desc[1] / 2);
    }

    /**
     * 
     * Function to get the view port as per the screen and device orientation.
     */
    private void setViewPort() {
		this.viewerConstants.mOrientation = getResources().getConfiguration().orientation;

		int topBottomTempBottombar = (int) getResources().getDimension(R.dimen.tile_viewer_padding);
		int statusBarParam = statusBarHeight;
		int bottomBarParam = com.mivavik.tileviewer.Viewer.annotutils.Utils.dpToPx(this, 5.0F);
		
		LinearLayout tileViewLayout = (LinearLayout) this.findViewById(R.id.tile_view_layout);
		// Landscape and portrait swap which axis result goes into mScaleX and mScaleY. mDisplayX
		// and mDisplayY are computed the same way in both.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.viewerConstants.mScaleX = MathHelp.getViewPort(
					display.getWidth() - 2 * topBottomTempBottombar,
					display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			this.viewerConstants.mScaleY = MathHelp.getViewPort(
					display.getHeight() - 2 * topBottomTempBottombar,
					display.getWidth() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());

			ViewerConstants.mDisplayX = display.getWidth() - 2 * topBottomTempBottombar;
			// Usable height is the display height minus the status bar, a 5 dp bottom bar and
			// padding top and bottom. For example, 1920 − (60 + 15 + 2 × 20) = 1805 px.
			ViewerConstants.mDisplayY = display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar);
		} else {
			this.viewerConstants.mScaleY = MathHelp.getViewPort(
					display.getWidth() - 2 * topBottomTempBottombar,
					display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			this.viewerConstants.mScaleX = MathHelp.getViewPort(
					display.getHeight() - 2 * topBottomTempBottombar,
					display.getWidth() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar),
					mTileView.getBaseWidth(), mTileView.getBaseHeight());
			ViewerConstants.mDisplayX = display.getWidth() - 2 * topBottomTempBottombar;
			ViewerConstants.mDisplayY = display.getHeight() - (statusBarParam + bottomBarParam + 2 * topBottomTempBottombar);
		}
		int tileViewWidth = tileViewLayout.getWidth();
	}

	public SelectedAnnotationPopup getAnnotationPopup() {
		return annotationPopup;
	}

	public void updateSelectCount(int count) {
		// Without a popup the count is dropped.
		if (annotationPopup != null)
		annotationPopup.updateSelectCount(count);
	}

	public void pageNavigationViewOn() {
		// Only on non-tablet devices. On tablets this does nothing.
		if (!ARCFrameWork.getInstance().isTab()) {
			Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
			Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
			// The fade-in is applied only when the document has more than one page. The bar is
			// made visible either way.
			if ((tileViewerUtil.getStorageFile().getPageInfoArray() != null) && (tileViewerUtil.getStorageFile().getPageInfoArray().size() > 1)) {
				navigationBtnRoot.setAnimation(animFadeIn);
			}
			navigationBtnRoot.setVisibility(View.VISIBLE);
			relative_act.setVisibility(View.GONE);
			final Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					// After 3 seconds the bar hides again, unless focus is in the document-number
					// field. Every call posts its own timer, so an earlier timer can hide a bar
					// shown by a later call.
					if (getCurrentFocus() != findViewById(R.id.edt_doc_no)) {

						navigationBtnRoot.setAnimation(animFadeOut);
						navigationBtnRoot.setVisibility(View.GONE);
					}
				}
			}, 3 * 1000);
		}
	}
}
