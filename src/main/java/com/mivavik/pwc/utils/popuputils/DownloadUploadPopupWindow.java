/*
 * Shows a popup listing the progress of download and upload jobs, fed by local broadcasts. The
 * progress receiver copies each job list into the adapter's backing list through updateAdapter.
 * When the list is non-empty, updateAdapter spins the change-set icon and, if the show flag is
 * set, shows or repositions the popup at that icon. When the list is empty, it dismisses the popup
 * and stops the spin. The tile viewer receiver sets or clears the show flag, and dismissing the
 * popup clears it again. Tablets get a drop-down anchored at the icon with a speed line, while
 * phones get a full-screen window with a close button.
 */
package com.mivavik.pwc.utils.popuputils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.jobop.DownloadUploadRecyclerViewAdapter;
import com.mivavik.pwc.services.MetadataDownloaderService;
import com.mivavik.pwc.utils.InfolinkApplication;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.TileViewerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadUploadPopupWindow extends PopupWindowsBreadCrumb {
	private final String	TAG	= DownloadUploadPopupWindow.class.getSimpleName();
	private RecyclerView downloadUploadRecyclerView;
	private final LayoutInflater		mInflater;
	public DownloadUploadRecyclerViewAdapter mDownLoadInfoAdapter;
	private ImageView			ivPopupAnchor;
	private Button				btnClose;
	private TextView			tvTitle;
	/**
	 * Backing list handed to the adapter; createGUIFDownloadAdapter replaces this initial list,
	 * and updateAdapter then refills that same object in place.
	 */
	List<DownloadInfo>			mDownloadInfo							= new ArrayList<DownloadInfo>();
	private List<Fragment>		fragmentList;
	/**
	 * Set by a single tap in the tile viewer and cleared on dismiss or on an empty job list;
	 * updateAdapter only shows the popup while this is true.
	 */
	private boolean shouldShowDownloadUploadPopup = false;
	/**
	 * Last progress map received; it carries the "JobStatus" int and the "DownLoadStatus" list.
	 */
	HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
	/**
	 * Change-set icon in the current activity, looked up again on every non-empty update; it is
	 * both the spin target and the popup anchor.
	 */
	ImageView ivChangeSet = null;
	private Activity activity;
	private TextView tvDownloadUpload;	

	private Animation animation;

	private RelativeLayout.LayoutParams layoutParams;

	BroadcastReceiver tileViewerReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("TileViewerChangeSetAction")) {
				boolean isRotating = intent.getBooleanExtra("isRotating", false);
				boolean singleTap = intent.getBooleanExtra("singleTap", false);
				activity = FrameworkUtil.getRunningActivity();
				InfolinkApplication.getInstance().setRotating(isRotating);
				// A single tap only arms the flag, so the popup appears on the next progress
				// broadcast that has jobs. Any other event disarms it and starts a full metadata
				// download instead.
				if (singleTap) {
					InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(true);
					return;
				} else {
					InfolinkApplication.getInstance().getDownloadUploadPopupWindow().setShouldShowDownloadUploadPopup(false);
					MetadataDownloaderService.startDownloadMetadata(mContext, FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 500, 1, InfolinkEnums.MetadataDownloadOptions.DOWNLOAD_ALL);					
				}

			}
		}
	};
	
	BroadcastReceiver changeSetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA")) {
				String status = intent.getStringExtra("download_status");
				status.equals("success");
			}
		}
	};
	
	private BroadcastReceiver	broadcastReceiver	= new BroadcastReceiver() {

														@Override
														public void onReceive(Context arg0, Intent intent) {
															try {
																// The cast is unchecked; a wrong extra type, a
																// missing key or a null "JobStatus" (unboxed below)
																// throws and is caught at the end.
																hashMap = (HashMap<Object, Object>) intent.getSerializableExtra("MAPJOBPROGRESS");
																if (hashMap == null) {
																	return;
																}
																int status = (int) hashMap.get("JobStatus");

																// Only these status codes refresh the list; any
																// other status leaves the popup as it is.
																if (status == 1 || status == 2 || status == 7 || status==99 || status == 9999) {
																	updateAdapter((CopyOnWriteArrayList<DownloadInfo>) hashMap.get("DownLoadStatus"));
																}
																
															} catch (Exception e) {
																e.printStackTrace();
															}

														}
													};


	public DownloadUploadPopupWindow(Context context) {
		super(context);
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation and adapter creation run before the receivers are registered, because a
		// progress broadcast calls updateAdapter, which uses the adapter.
		this.showDownloadUploadPopupWindow();
		LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, new IntentFilter("InfolinkDownloadUploadReceiver"));
		LocalBroadcastManager.getInstance(mContext).registerReceiver(tileViewerReceiver, new IntentFilter("TileViewerChangeSetAction"));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_METADATA");
		filter.addAction("com.mivavik.infolink.services.action.ACTION_DOWNLOAD_PROJECT_LIST");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(changeSetReceiver, filter);
		InfolinkApplication.getInstance().setBroadcastInstance(broadcastReceiver);
		animation = AnimationUtils.loadAnimation(this.mContext, R.anim.anim_rotation);
		// Screen size is captured once here; onConfigChanged copies it into the window size again
		// for phones.
		displayMetrics = context.getResources().getDisplayMetrics();
		deviceWidth = displayMetrics.widthPixels;		
		deviceHeight = displayMetrics.heightPixels;
	}

	public void showDownloadUploadPopupWindow() {
		mRootView = mInflater.inflate(R.layout.download_upload_popup, null);
		createGUIFDownloadAdapter();
	}

	private void createGUIFDownloadAdapter() {
		downloadUploadRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
		tvTitle = (TextView) mRootView.findViewById(R.id.tvTitle);

		// Tablet and phone layouts hold different views, so whichever branch is not taken leaves
		// its fields null; later code checks ivPopupAnchor and tvDownloadUpload for null.
		if (InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
			ivPopupAnchor = (ImageView) mRootView.findViewById(R.id.arrow_up);
			tvDownloadUpload = (TextView) mRootView.findViewById(R.id.tvDownloadUpload);

		} else {
			btnClose = (Button) mRootView.findViewById(com.mivavik.framework.R.id.btnClose);
			btnClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
		// Fixed 50 px wide params for the tablet arrow; updateAdapter sets their margins to match
		// the current activity.
		layoutParams = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.WRAP_CONTENT);
		downloadUploadRecyclerView.setLayoutManager(mLayoutManager);
		downloadUploadRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mDownloadInfo = new ArrayList<>();
		mDownLoadInfoAdapter = new DownloadUploadRecyclerViewAdapter(this.mContext, mDownloadInfo);
		downloadUploadRecyclerView.setAdapter(mDownLoadInfoAdapter);
	}

	@Override
	protected void onDismiss() {
		super.onDismiss();
	}	
	
	/**
	 * Throttles the speed text to at most one refresh per second. For example, with show at
	 * t=10000 ms, a call at 10500 is skipped (diff 500), and a call at 11200 updates the text and
	 * sets prevTimeMili to 11200.
	 */
	private void getDownloadUploadSpeed(){
		if(tvDownloadUpload != null){
			try{
				currentTimeMili = System.currentTimeMillis();		
				if (currentTimeMili - prevTimeMili >1000  ) {
					tvDownloadUpload.setText(InfolinkUtils.getDownloadUploadSpeedText());
					prevTimeMili = currentTimeMili;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private void getDownloadUploadSpeed1(){
		if(tvDownloadUpload != null){
			try{
				currentTimeMili = System.currentTimeMillis();		
				if (currentTimeMili - prevTimeMili >1000  ) {
					tvDownloadUpload.setText(InfolinkUtils.getDownloadUploadSpeed());
					prevTimeMili = currentTimeMili;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void updateAdapter(CopyOnWriteArrayList<DownloadInfo> model) {		
		// The running activity supplies the icon and container views; with no activity or no list
		// nothing changes.
		activity = FrameworkUtil.getRunningActivity();
		if (activity == null) {
			return;
		}
		if (model == null) {
			return;
		}		
		
		View downloadUploadContainerView = null;

		if (!InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
			downloadUploadContainerView = activity.findViewById(R.id.rlDownloadUploadInfoContainer);
		}
		
		try {
			
			// Clearing and refilling the existing list keeps the adapter's data object the same;
			// notifyDataSetChanged then redraws every row.
			mDownloadInfo.clear();
			mDownloadInfo.addAll(model);
			mDownLoadInfoAdapter.notifyDataSetChanged();
			
			if (mDownloadInfo.size() > 0) {				
				if (activity instanceof InfolinkMainActivity || activity instanceof TileViewerActivity) {
					if(activity instanceof InfolinkMainActivity){
						ivChangeSet = (ImageView) activity.findViewById(R.id.ivChangeSet);
						// The arrow's left margin is a fraction of the popup width: 70% here and
						// 84% in the tile viewer, so a 400 px popup gives 280 px versus 336 px.
						layoutParams.setMargins((int) (mContext.getResources().getDimensionPixelSize(R.dimen.download_upload_popup_width) * .7), 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.negative_bottom_margin));
					} else if(activity instanceof TileViewerActivity){
						ivChangeSet = (ImageView) activity.findViewById(R.id.ivChangeSet);
						layoutParams.setMargins((int) (mContext.getResources().getDimensionPixelSize(R.dimen.download_upload_popup_width) * .84), 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.negative_bottom_margin));
					}

					if (ivPopupAnchor != null) {
						ivPopupAnchor.setLayoutParams(layoutParams);
					}

					// On phones the container bar is shown and the icon is hidden with its
					// animation removed.
					if (!InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
						if (downloadUploadContainerView != null) {
							downloadUploadContainerView.setVisibility(View.VISIBLE);
						}
						if (ivChangeSet != null) {
							ivChangeSet.setVisibility(View.GONE);
							ivChangeSet.clearAnimation();
							ivChangeSet.setAnimation(null);
						}
					}
					if (ivChangeSet != null) {
						// checkAnimation clears the rotating flag when the spin has not started,
						// so the block below starts it again.
						if (shouldShowDownloadUploadPopup) {
							if (!mWindow.isShowing()) {
								show(ivChangeSet);
								checkAnimation(ivChangeSet, animation);
							} else {
								update(ivChangeSet);
								checkAnimation(ivChangeSet, animation);
							}
						}					
						// The rotating flag keeps the spin from restarting on every progress
						// broadcast; it is set once the spin starts.
						if (!InfolinkApplication.getInstance().isRotating()) {
							ivChangeSet.setAnimation(animation);
							ivChangeSet.startAnimation(animation);
							InfolinkApplication.getInstance().setAnimation(animation);
							InfolinkApplication.getInstance().setRotating(true);
						}
					}				
				}			
				// Only tablets show the speed line, and only while the popup is visible.
				if(mWindow.isShowing() &&  InfolinkUtils.isTablet(ARCFrameWork.getContext())){
					getDownloadUploadSpeed();
				}
			} else {
				// An empty job list closes the popup, disarms the show flag and stops the spin. It
				// also clears the rotating flag, so the next non-empty list starts the spin again.
				if (mWindow != null && mWindow.isShowing()) {
					shouldShowDownloadUploadPopup = false;
					this.dismiss();
				}
				if (ivChangeSet != null) {
					ivChangeSet.clearAnimation();
					ivChangeSet.setAnimation(null);
				}
				if (animation != null && animation.hasStarted()) {
					animation.cancel();
					animation.reset();
				}
				InfolinkApplication.getInstance().setAnimation(animation);
				InfolinkApplication.getInstance().setRotating(false);
				if (!InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
					if (downloadUploadContainerView != null) {
						downloadUploadContainerView.setVisibility(View.GONE);
					}					
				}
			}
		

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Clears the shared rotating flag when the animation has not started or the view is missing.
	 */
	private void checkAnimation(View view, Animation animation) {
		if (!animation.hasStarted() || view == null) {
			InfolinkApplication.getInstance().setRotating(false);
		}
	}

	/**
	 * Resets the speed timer and the received-bytes baseline before opening the window. A missing
	 * root view is reported and the window stays closed.
	 */
	public void show(View c) {
		prevTimeMili = System.currentTimeMillis();
		mRxBytesPrevious = TrafficStats.getTotalRxBytes();
		try {
			if (mRootView == null) {
				throw new IllegalStateException("setContentView was not called with a view to display.");
			}
			if (InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
				mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mWindow.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.download_upload_popup_width));
				mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				mWindow.setWidth(deviceWidth);
				mWindow.setHeight(deviceHeight);
			}

			mWindow.setTouchable(true);		
			mWindow.setFocusable(true);
			mWindow.setOutsideTouchable(true);
			mWindow.setContentView(mRootView);
			if (InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
				if (c != null) {
					// anchor the popup relative to the given view, keeping its current size
					mWindow.showAsDropDown(c);
					// After the drop-down the window is shifted up by twice the anchor height plus
					// 8 px; a 48 px anchor gives a y offset of -104.
					mWindow.update(c, 0, -2 * c.getHeight() - 8, -1, -1);
				}
			} else {
				
				 // Phones place the window using the "ancherView" of the activity last stored by
				 // updateAdapter or the tile viewer receiver. If that view is absent, nothing is
				 // shown.
				 View parent = activity.findViewById(R.id.ancherView);
				 if(parent != null){
					 mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, displayMetrics.widthPixels,
							 displayMetrics.heightPixels);
				 }				 
			}
			// Any dismissal, including the close button or an outside touch, disarms the flag, so
			// the popup stays hidden until another single tap arms it.
			mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					shouldShowDownloadUploadPopup = false;
				}
			});

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	private int deviceWidth;

	private int deviceHeight;

	private final DisplayMetrics displayMetrics;

	/**
	 * Repositions an already showing window: tablets re-anchor to c at the current size, and
	 * phones re-anchor to the activity's "ancherView" at full display size.
	 */
	private void update(View c) {
		try {
			if (InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
				mWindow.update(c, mWindow.getWidth(), mWindow.getHeight());
			} else {
				 View parent = activity.findViewById(R.id.ancherView);
				 if(parent != null){
					 mWindow.update(parent,displayMetrics.widthPixels,displayMetrics.heightPixels);
				 }					 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	private String mDownloadSpeedOutput;

	

	/**
	 * Called from the tile viewer receiver through the application singleton.
	 */
	public void setShouldShowDownloadUploadPopup(boolean shouldShowDownloadUploadPopup) {
		this.shouldShowDownloadUploadPopup = shouldShowDownloadUploadPopup;
	}
	/**
	 * Baseline for received bytes, reset on each show.
	 */
	private long mRxBytesPrevious = 0;
	private long currentTimeMili = 0;
	/**
	 * Time of the last speed text refresh; getDownloadUploadSpeed compares against it.
	 */
	private long prevTimeMili = 0;
	private Handler mHandler = new Handler();	
	private Runnable updateSpeed;
	private String mUnits;

	/**
	 * Phone-only resize of a showing window to the width and height held in displayMetrics;
	 * tablets keep their fixed popup width.
	 */
	public void onConfigChanged() {
		try {
			if (!InfolinkUtils.isTablet(ARCFrameWork.getContext())) {
				if (mWindow != null && mWindow.isShowing()) {
					deviceWidth = displayMetrics.widthPixels;
					deviceHeight = displayMetrics.heightPixels;	
					mWindow.setWidth(deviceWidth);
					mWindow.setHeight(deviceHeight);
					mWindow.update(deviceWidth, deviceHeight);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
