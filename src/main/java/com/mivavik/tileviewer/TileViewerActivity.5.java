package com.mivavik.tileviewer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.SelectedAnnotationPopup;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.listeners.OnSwipeTouchListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Viewer screen that hosts the TileView with a DrawView overlay and serves as the listener for the
 * many viewer, toolbar, job and network callbacks it implements.
 */
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted,
		TileView.onSingleTouchListiner, View.OnClickListener, RotationDialogSucessListener,
		OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged, ARCFrameWork.OnNetworkStateChangeListener, DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner, OnExportPrintActionClickListner, ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver, JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick, DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction,
		ActivityInteractions, NetworkInterface, PsPdfInteractionListener, ToolbarListener, FileUploadInterface, FilePickerInteraction, DocumentTaggingListener
{
	public ImageView ivRecentViewed ;
	public ImageView mSavedMarkupLyt;
	public ImageView mSavedHyperlinkLyt;
	public ImageView linearLayoutLoadAllAnnot;
	public ImageView mAnnotExport;
	public RelativeLayout  scaleLayout;
	public ImageView ivMakeFileOffLine;
	protected TileView mTileView;
	float mScale;
	public DrawView mDrawView;
	public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
	public ArrayList<SelectedAnnotObject> selectedArryObj;
	public boolean isCloseFromdashBoard = false;
	public boolean isCloseFromdashBoardGotoFolderFile = false;
	/**
	 * Zoom threshold for the swipe and pan-window logic. It starts at 7 and is lowered to the
	 * current scale whenever the view zooms out to or below it.
	 */
	public float mInitialScaleForPan=7;
	protected TileViewerUtil tileViewerUtil = null;
	protected DocumentMarkupsView documentMarkupsView = null;
	boolean isPanWindowDimensionToBeChanged = false;
	boolean mCloseBackButton = false;
	private RecentlyViewDocument recentlyViewDocument = null;
	private float touchX;
	private float touchY;

	private ViewerConstants viewerConstants = null;
	private PopupWindow backOptionPopupWindo;
	private BottomSheetDialog backOptionBottomSheet;
	private SelectedAnnotationPopup annotationPopup;
	private boolean isTileRenderFinished = false;
	private OnSwipeTouchListener mOnSwipeTouchListener;
	private RelativeLayout mPanwindow;
	private LoadAllAnnotationUtil loadAllAnnotationUtil;
	private Intent mChangeSetIntent;

	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == R.id.lin_savedMarkups) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			tileViewerUtil.setTileViewerBCrumbPopup(mSavedMarkupLyt, 2);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.linearLayout_hyperlink) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			tileViewerUtil.setTileViewerBCrumbPopup(mSavedHyperlinkLyt, 5);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.lin_Markups) {

			tileViewerUtil.setHyperlinkList(tileViewerUtil.getHyperlinkListFromDB());
			tileViewerUtil.setMarkupList(tileViewerUtil.getMarkUpListFromDB());
			if (documentMarkupsView != null) {
				// Tablets get an anchored popup in the main layout. Phones get the fragment
				// dialog, and the isAdded guard keeps it from being shown twice.
				if (ARCFrameWork.getInstance().isTab()) {
				documentMarkupsView.markupsPopup(this, view, (RelativeLayout) findViewById(R.id.tile_viewer_main_lyt));
				}else {
					if (!documentMarkupsView.isAdded()) {
						documentMarkupsView.show(getSupportFragmentManager(), "");
					}
				}

			}

		} else if (id == R.id.linearLayout_annot_export) {
			mDrawView.resetOnHypPopupDismiss();
			tileViewerUtil.setTileViewerBCrumbPopup(mAnnotExport, 4);
			ToolBarUtility.getInstance().refreshInit(true);

		} else if (id == R.id.ivMakeFileOffLine) {

			// Column values of the document image job row, keyed by column index
			HashMap<Object, Object> dataMap = new HashMap<>();
			dataMap.put(1, 2);
			dataMap.put(2, 2);
			dataMap.put(3, System.currentTimeMillis());
			dataMap.put(4, 1);
			dataMap.put(5, getTileViewerUtil().getStorageFile().getProjectId());
			dataMap.put(6, FrameworkUtil.getUserId());
			dataMap.put(7, getTileViewerUtil().getStorageFile().getGUID());
			JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), dataMap);
			// The button is disabled and dimmed to half alpha, and only if it is still enabled.
			if(ivMakeFileOffLine.isEnabled()) {
				ivMakeFileOffLine.setEnabled(false);
				ivMakeFileOffLine.setAlpha(0.5f);
			}
			// This is a local broadcast, so it reaches receivers in this process only. The extras
			// mark the request as a download, not an edit.
			Intent intent = new Intent("InfolinkDownloadUploadReceiver");
			intent.putExtra("isDocumentDownloadedFromTileView",true);
				intent.putExtra("isDocumentEditedFromTileView",false);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

		} else if (id == R.id.ivRecentViewed) {

			if(recentlyViewDocument != null) {

				if (ARCFrameWork.getInstance().isTab()) {
					recentlyViewDocument.recentViewPopup(this, ivRecentViewed, (RelativeLayout) findViewById(R.id.tile_viewer_main_lyt));
				}else {
					recentlyViewDocument.show(getSupportFragmentManager(), "");
				}
			}

		} else if (id == R.id.img_view_all) {
			mDrawView.resetOnHypPopupDismiss();
			refreshMarkupValues();
			loadAllAnnotationUtil.setmMarkupList(tileViewerUtil.getMarkupList());
			loadAllAnnotationUtil.setHyperlinkList(tileViewerUtil.getHyperlinkList());
			// The button must carry a tag, because getTag().toString() throws on null.
			loadAllAnnotationUtil.loadAllAnnot(linearLayoutLoadAllAnnot.getTag().toString());
			ToolBarUtility.getInstance().refreshInit(true);
			ToolBarUtility.getInstance().enableDisableMultiselectIcon();

		} else if (id == R.id.tv_next_file_status) {

		} else if (id == R.id.back) {
			// Coming from the dashboard, back offers a choice of destination. Otherwise it is a
			// plain back.
			if(getIsFrom() == InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()){
				getBackAccess(view);
			}else {
				onBackPressed();
			}

		} else if (id == R.id.txtRecent) {

			// The text labels forward to their icons, so both run the same branch.
			ivRecentViewed.performClick();

		} else if (id == R.id.txtView) {

			linearLayoutLoadAllAnnot.performClick();

		} else if (id == R.id.txt_send) {

			mAnnotExport.performClick();
		}

	}

	/**
	 * Shows the back options as a 500x400 px popup on tablets or as a bottom sheet on phones. Each
	 * option sets the close flags and then calls onBackPressed().
	 */
	private void getBackAccess(View view) {
		View contentView;
		TextView textView;
		LinearLayout layoutPrint, LayoutExport;
		ImageView arrowImg;

		if (FrameworkUtil.isTablet(this)) {
			backOptionPopupWindo = new PopupWindow(LayoutInflater.from(this).inflate(R.layout.back_option_view, null), 500, 400);
			backOptionPopupWindo.setBackgroundDrawable(new BitmapDrawable());
			backOptionPopupWindo.setOutsideTouchable(true);
			backOptionPopupWindo.setElevation(5);
			backOptionPopupWindo.setFocusable(true);

			int location[] = new int[2];
			view.getLocationInWindow(location);
			// Gap below the anchor by screen density: 12 at 160 dpi, 10 at 120 dpi, otherwise 20.
			// Example: anchor at y=100, 48 high, 160 dpi gives popup y = 100 + 48 + 12 = 160.
			int height = 20;
			int deviceDpi = com.mivavik.tileviewer.Viewer.annotutils.Utils.getDeviceDPI(this);
			switch (deviceDpi){
				case 480:
						height = 20;
					break;
				case 320:
						height = 20;
					break;
				case 240:
						height = 20;
					break;
				case 160:
						height = 12;
					break;
				case 120:
						height = 10;
					break;
			}

			backOptionPopupWindo.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]+view.getHeight()+height);

			contentView = backOptionPopupWindo.getContentView();
			arrowImg = contentView.findViewById(R.id.arrow_up);

			textView = backOptionPopupWindo.getContentView().findViewById(R.id.proj_collection_name);
			layoutPrint = backOptionPopupWindo.getContentView().findViewById(R.id.linearLayout_annot_print);
			LayoutExport = backOptionPopupWindo.getContentView().findViewById(R.id.linearLayout_annot_export);

		} else {
			backOptionBottomSheet = new BottomSheetDialog(this);
			contentView = LayoutInflater.from(this).inflate(R.layout.back_option_view, null);
			backOptionBottomSheet.setContentView(contentView);
			backOptionBottomSheet.show();

			arrowImg = contentView.findViewById(R.id.arrow_up);

			textView = contentView.findViewById(R.id.proj_collection_name);
			layoutPrint = contentView.findViewById(R.id.linearLayout_annot_print);
			LayoutExport = contentView.findViewById(R.id.linearLayout_annot_export);

		}
		textView.setText(FrameworkUtil.getProjectCustomTerm()+" list");

		layoutPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flags are set before onBackPressed() so they are already in place when back
				// is handled. This option sets the folder-file flag to true, and the other option
				// sets it to false.
				isCloseFromdashBoardGotoFolderFile=true;
				isCloseFromdashBoard=true;
				mCloseBackButton=true;
				onBackPressed();
				// The same tablet test that chose the container picks which one to dismiss, so the
				// field used is always the one shown.
				if (FrameworkUtil.isTablet(TileViewerActivity.this)) {
					backOptionPopupWindo.dismiss();
				}else {
					backOptionBottomSheet.dismiss();
				}

			}
		});

		LayoutExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCloseFromdashBoardGotoFolderFile=false;
				isCloseFromdashBoard = true;
				mCloseBackButton=true;
				onBackPressed();
				if (FrameworkUtil.isTablet(TileViewerActivity.this)) {
					backOptionPopupWindo.dismiss();
				}else {
					backOptionBottomSheet.dismiss();
				}

			}
		});
	}

	/**
	 * Reuses one intent, which must already be set. Each call overwrites its extras, and
	 * isRotating is always false here.
	 */
	public void onChangeSetClick(boolean isFromSingleTap) {

		mChangeSetIntent.putExtra("isRotating", false);
			mChangeSetIntent.putExtra("singleTap", isFromSingleTap);
		LocalBroadcastManager.getInstance(this).sendBroadcast(mChangeSetIntent);
	}

	@Override
	public void setOnMarkupListItemClicked(MarkUpFile markUpFile,
										   int clickType) {
		documentMarkupsView.notifyAdapter(Enums.MarkupPopupType.MARKUP, clickType == Enums.ItemClickedType.ListItem.getCode());

		SavedAnnotObject savedAnnotObject = tileViewerUtil.onMarkupListItemClick(markUpFile);

		if (savedAnnotObject != null) {
			// The hyperlink list is keyed by markup id. The result is null when the markup has no
			// hyperlink entry.
			MarkUpFile hyperMarkUpFile = tileViewerUtil.getHyperlinkList().get(markUpFile.getMarkUpId());

			// Page numbers are 1-based and the page index is 0-based. Only markups on the page
			// being shown are drawn or removed.
			if (savedAnnotObject.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1))
			{
				if (markUpFile.isCheck()) {
					if (hyperMarkUpFile != null) {
						if (hyperMarkUpFile.isCheck()) {
							ArrayList<AnnotObject> anotObjs = savedAnnotObject
									.getAnotobj();
							// When both the markup and its hyperlink entry are checked, types 96,
							// 97 and 98 are filtered out. The filtered list replaces the saved
							// object's list before loading. An empty or null list loads nothing.
							if(anotObjs!=null && anotObjs.size()>0){
								ArrayList<AnnotObject> selAnotObjs = new ArrayList<AnnotObject>();

							for (int i = 0; i < anotObjs.size(); i++) {
								if (anotObjs.get(i).getAnnotType() != 98 && anotObjs.get(i).getAnnotType() != 96 && anotObjs.get(i).getAnnotType() != 97)
								{
									selAnotObjs.add(anotObjs.get(i));

								}
							}
							savedAnnotObject.setAnotobj(selAnotObjs);
							tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout,viewerConstants);
								ToolBarUtility.getInstance().enableDisableMultiselectIcon();
							}
						} else {
							tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
							tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout,viewerConstants);
							ToolBarUtility.getInstance().enableDisableMultiselectIcon();
						}
					} else {
						tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
						tileViewerUtil.loadMarkupOnViewer(savedAnnotObject, mTileView, mDrawView, scaleLayout, viewerConstants);
						ToolBarUtility.getInstance().enableDisableMultiselectIcon();
					}
				} else {
					tileViewerUtil.removeMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
					ToolBarUtility.getInstance().enableDisableMultiselectIcon();
				}

			}

			// The hyperlink entry takes the markup's check state on any page, but not for Internal
			// clicks.
			if (hyperMarkUpFile != null && clickType != Enums.ItemClickedType.Internal.getCode())
			{
				hyperMarkUpFile.setCheck(markUpFile.isCheck());
				ToolBarUtility.getInstance().enableDisableMultiselectIcon();
			}
		}

		enableDisableShowAll();
	}

	@Override
	public void setOnHyperlinkListItemClicked(MarkUpFile markUpFile, boolean isShift) {
		documentMarkupsView.notifyAdapter(Enums.MarkupPopupType.HYPERLINK, isShift);

		SavedAnnotObject savedAnnotObject1 = tileViewerUtil.onHyperlinkListItemClick(markUpFile);

		if (savedAnnotObject1 != null) {
			if (savedAnnotObject1.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1)) {
				MarkUpFile markUpFile1 = tileViewerUtil.getMarkupList().get(markUpFile.getMarkUpId());
					// Checking the markups entity count with hyperlinks files size to show that all hyperlinks are selected or not.
					if (markUpFile1 != null && markUpFile1.getEntityCount() == markUpFile.getHyperlinkCount()){
						markUpFile1.setCheck(markUpFile.isCheck());
					}



				if (savedAnnotObject1.getPageno() == (tileViewerUtil.getIndexInPageArray() + 1)) {
					if(markUpFile.isCheck()) {
						tileViewerUtil.loadMarkupOnViewer(savedAnnotObject1, mTileView, mDrawView, scaleLayout, viewerConstants);
						ToolBarUtility.getInstance().enableDisableMultiselectIcon();
					}else{
						if(!markUpFile.isCheck() && markUpFile1 != null){
							markUpFile1.setCheck(false);
						}
						// Unchecking a hyperlink also always clears the check on its markup entry.
						tileViewerUtil.removeHypWithoutMarkupFromViewer(scaleLayout, arryObj, markUpFile.getMarkUpId());
					}

				}
			}
		}
		enableDisableShowAll();
	}

	@Override
	public void onDrawSelect(int selectedDrawItem) {
		// The DrawView is detached before it is added again, because ViewGroup.addView rejects a
		// child that already has a parent.
		if (mDrawView.isEnabled()) {
			mTileView.removeView(mDrawView);
		}
		mTileView.addView(mDrawView);

		// Every case passes its own value through. Values not listed leave the annotation type
		// unchanged.
		switch (selectedDrawItem) {
			case 2:
				mDrawView .setAnnotationType(2);
				break;
			case 3:
				mDrawView .setAnnotationType(3);
				break;
			case 5:
				mDrawView .setAnnotationType(5);
				break;
			case 7:
				mDrawView .setAnnotationType(7);
				break;
			case 8:
				mDrawView .setAnnotationType(8);
				break;
			case 9:
				mDrawView .setAnnotationType(9);
				break;
			case 15:
				mDrawView .setAnnotationType(15);
				break;
			case 35:
				mDrawView .setAnnotationType(35);
				break;
			case 69:
				mDrawView .setAnnotationType(69);
				break;
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
				mDrawView .setAnnotationType(selectedDrawItem);
				break;
			case 94:
				mDrawView .setAnnotationType(94);
				break;
			case 95:
				mDrawView .setAnnotationType(95);
				break;
			case 96:
				mDrawView .setAnnotationType(96);
				break;
			case 97:
				mDrawView .setAnnotationType(97);
				break;
			case 98:
				mDrawView .setAnnotationType(98);
				break;
			case 100:
				mDrawView .setAnnotationType(100);
				break;
			case 5000:
				mDrawView .setAnnotationType(5000);
				break;

			case 919:
				mDrawView .setAnnotationType(919);
				// The multiselection popup uses the last stored touch coordinates and the current
				// selection list.
				annotationPopup = new SelectedAnnotationPopup(this, mDrawView, mTileView, scaleLayout, selectedArryObj,touchX, touchY);
				annotationPopup.showMultiselectionPopup();
				break;
		}
	}

	@Override
	public void onTileViewScaleChanged(float mScale, float currentScaleForPan) {
		// Non-positive scales are ignored. Until rendering finishes, only the stored scale is
		// updated.
		if (mScale > 0) {
			this.mScale = mScale;

			if (isTileRenderFinished) {
				// Both scales are rounded to 4 decimals before comparing, so float noise cannot
				// make equal scales look different, e.g. 0.123449 and 0.12345 both become 0.1234.
				// Locale.US keeps the decimal point a '.', which Float.parseFloat needs; a
				// comma-decimal locale would make it throw.
				if(Float.parseFloat( String.format(Locale.US, "%.4f",this.mScale)) <= Float.parseFloat(String.format(Locale.US, "%.4f",this.mInitialScaleForPan))) {
					mTileView.setOnTouchListener(mOnSwipeTouchListener);
					mPanwindow.setVisibility(View.GONE);
					// The threshold follows the smallest scale seen, so zooming back in past it
					// switches to the zoomed-in branch.
					this.mInitialScaleForPan =  this.mScale;
					if(isPanWindowDimensionToBeChanged == true){
						isPanWindowDimensionToBeChanged = false;
					}
				}else {
					mPanwindow.setVisibility(View.GONE);
					// Edge flag: setPanWindowImage() runs once per crossing above the threshold,
					// and the flag is cleared again when the scale returns to or below it.
					if(isPanWindowDimensionToBeChanged == false){
						isPanWindowDimensionToBeChanged = true;
						setPanWindowImage();
					}
					// The swipe listener is attached only at or below the threshold and is
					// detached while zoomed in.
					mTileView.setOnTouchListener(null);
				}
			}
		}
	}


}
