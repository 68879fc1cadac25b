package com.mivavik.tileviewer;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.interfaces.ViewerTagInteraction;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.InterMidiateCall;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.utils.ProgressDialogStateListener;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.imagesplit.ImageSplitterResultReceiver;
import com.mivavik.pdfreports.interfaces.PsPdfInteractionListener;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FilePickerInteraction;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity;
import com.mivavik.skysitewidgets.slidingmenu.listener.ToolbarListener;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.HyperlinkUtility;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.mivavik.tileviewer.Viewer.listeners.OnSwipeTouchListener;
import com.mivavik.tileviewer.Viewer.rotation.RotationDialogSucessListener;
import com.mivavik.tileviewer.Viewer.ui.DocumentMarkupsView;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;
import com.mivavik.tileviewer.Viewer.ui.currentview.RecentlyViewDocument;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.listener.DocumentTaggingListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Viewer screen that loads a document's tiles, handles password protected files and switches
 * between documents. The dialog field always holds the most recently built password dialog.
 */
public class TileViewerActivity extends BaseActivity implements TileView.OnRenderFinish, DrawView.OnDrawCompleted,
		TileView.onSingleTouchListiner, View.OnClickListener, RotationDialogSucessListener,
		OnMarkupListItemClickListener, ToolBarUtility.OnDrawItemSelect, TileView.OnTileViewScaleChanged,
		ARCFrameWork.OnNetworkStateChangeListener,
		DrawView.OnSelectedAnnotMoveUp, OnExportPrintClickListner, OnExportPrintActionClickListner,
		ProgressDialogStateListener, OnHypFolderFileDataFetchListener, ImageSplitterResultReceiver.Receiver,
		JobCallBack<DownloadInfo>, InterMidiateCall<DownloadInfo>, HyperlinkUtility.NavigateToLinkDocument, RecentlyViewDocument.OnClick,
		DocumentMarkupsView.OnClick, Callback<Object>, ViewerTagInteraction, ActivityInteractions, NetworkInterface ,PsPdfInteractionListener,ToolbarListener,
		FileUploadInterface, FilePickerInteraction, DocumentTaggingListener {


	public Document mCurrentDocument;
	public Document prevDocument;
	protected TileView mTileView;
	public String pinPrjId;
	public ArrayList<AnnotObject> arryObj = new ArrayList<AnnotObject>();
	public ArrayList<AnnotObject> markArrayObj = new ArrayList<AnnotObject>();
	public boolean isOnceLoaded = false;
	public boolean isPageOnceLoaded = false;
	public RelativeLayout scaleLayout;

	public ArrayList<Long> mDocumentsToNavigate = new ArrayList<Long>();

	protected TileViewerUtil tileViewerUtil = null;
	protected NavigationAndSaveUtility navigationAndSaveUtility = null;

	String currentDocumentFolderId = "0";
	String documentRevisionId = "0";
	private OnSwipeTouchListener lockedSwipeTouchListener;
	private TextView passwordDialogTitle;
	private TextView passwordDialogMessage;
	private EditText edTxtPasswd;
	private AlertDialog dialog = null;
	private int passwordAttemptsLeft=3;
	private String pathName="";
	private String pathFolderId;
	private boolean isFromSearchList;
	private int initialPageIndex;
	private Document HyperNavDocument = null;

	/**
	 * Each status branch returns, so at most one branch runs. A status that matches no branch
	 * changes nothing. Branches that accept a password reset the attempt counter to 3.
	 */
	public void checkVcStatus(Document document){
		int vcStatusCode=document.getVCStatus();

		if(vcStatusCode==InfolinkEnums.VCStatus.INPROGRESS.getCode()){
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			ViewerDBHelper.downloadFileInBackgrounD(document); // download the file in background
			return;
		}

		// Code 10 is handled the same way as PASSWORD_PROTECTED_INPROGRESS.
		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORD_PROTECTED_INPROGRESS.getCode()||vcStatusCode==10){
			Toast.makeText(this, "Password accepted. Your file will be available shortly.",Toast.LENGTH_LONG).show();
			ViewerDBHelper.downloadFileInBackgrounD(document); // download the file in background

			passwordAttemptsLeft=3;
			return;
		}

		// The protected type is stored and the download starts before the viewer flag is set.
		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTEDSUCCESS.getCode()) {
			// password accepted: mark the file as protected and download it
			ViewerDBHelper.updateFileprotectedType(document);
			downloadAsyncTask(document);
			passwordAttemptsLeft = 3;
			handleEncryptedViewerFlag(document);
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.FAILED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTEDFAIL.getCode()) {
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			return;
		}

		if(vcStatusCode==InfolinkEnums.VCStatus.FILECORRUPTED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.FILENOTFOUND.getCode()||vcStatusCode==InfolinkEnums.VCStatus.APPLICATIONERROR.getCode()){
			Toast.makeText(this, "We are processing your file. Please try again later.",Toast.LENGTH_LONG).show();
			return;
		}

		// Passes true for the network mode, so the entered password is sent to the server instead
		// of being checked against a local PDF.
		if(vcStatusCode==InfolinkEnums.VCStatus.PASSWORDPROTECTED.getCode()||vcStatusCode==InfolinkEnums.VCStatus.INVALIDPASSWORD.getCode()){
			// ask for password in a dialog
			handleEncryptedViewerFlag(document);
			ViewerDBHelper.updateFileprotectedType(document);
			passwordRequestForFile(document,true);
			return;
		}

	}

	/**
	 * Writes only when the flag is not already 3, which avoids a redundant update.
	 */
	private void handleEncryptedViewerFlag(Document document) {
		if(document.getViewerFlag().intValue() != 3){
			document.setViewerFlag(3);
			FrameworkUtil.updateViewerFlag(document);
		}
	}



	/**
	 * Builds a password dialog that has two modes. In network mode the password goes to the server
	 * and the dialog closes after one submission. In local mode the password is tested against the
	 * downloaded PDF, with up to passwordAttemptsLeft tries.
	 */
	public void passwordRequestForFile(Document document, boolean isNetworkrequest) {
		final Document currentDocument = document;
		// Final copies let the listeners and the retry runnable capture the arguments.
		final boolean networkrequest = isNetworkrequest;
		LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_password_alert, null);

		AlertDialog.Builder appDialog = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog));
		// Not cancelable, so only the Open and Cancel buttons can close the dialog.
		appDialog.setCancelable(false);

		dialog = appDialog.create();
		dialog.setView(layout, 0, 0, 0, 0);

		edTxtPasswd = (EditText) layout.findViewById(R.id.edtText_passwd);
		TileViewerActivity.this.passwordDialogMessage = (TextView) layout.findViewById(R.id.max_limit_exceeded_message);
		TileViewerActivity.this.passwordDialogMessage.setText(getText(R.string.password_suggestion));
		TileViewerActivity.this.passwordDialogMessage.setTextColor(Color.BLACK);

		TileViewerActivity.this.passwordDialogTitle = (TextView) layout.findViewById(R.id.password_title);
		TileViewerActivity.this.passwordDialogTitle.setText(R.string.password_dialog_title_main);
		edTxtPasswd.setCursorVisible(true);

		final Button btn_open = (Button) layout.findViewById(R.id.btn_open);
		// Open stays disabled until the field has text. The watcher below keeps the button state
		// in sync.
		btn_open.setEnabled(false);
		btn_open.setAlpha(0.5f);

		final TextWatcher mTextEditorWatcher =  new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}

			public void afterTextChanged(Editable s) {
				if(s.length() == 0) {
					btn_open.setEnabled(false);
					btn_open.setAlpha(0.5f);
				}
				else {
					btn_open.setEnabled(true);
					btn_open.setAlpha(1f);
				}
			}
		};
		edTxtPasswd.addTextChangedListener(mTextEditorWatcher);

		TileViewerActivity.this.hideOrDisplayOverallProgressDialog(true, "");
		TileViewerActivity.this
				.setProgressBarIndeterminateVisibility(false);
		// show the placeholder, with the lock icon when the password is checked locally
		setShowHideDownloadPlaceHolder(true, !isNetworkrequest);

		btn_open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utils.closeOrHideKeyboard(TileViewerActivity.this);
				String password = edTxtPasswd.getText().toString();
				// An empty password does nothing. The disabled button already blocks it.
				if (password.length() > 0) {
					if (networkrequest) {
						attemptFileWithPassword(password, currentDocument.getDocumentRevisionID());
						// The request runs asynchronously, so the dialog closes without waiting
						// for the result. The attempt is counted here.
						passwordAttemptsLeft=passwordAttemptsLeft-1;
						dialog.dismiss();
					} else {
						// Replacing "%d_%d" with "0_0" gives the first tile's path. For example,
						// "x_%d_%d.png" becomes "x_0_0.png".
						String passFilePath = tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()).
								replace("%d_%d", "0_0");
						// The local check needs the first tile on disk and a positive page size.
						// Otherwise the password is passed to navigateToViewer.
						if (new File(passFilePath).exists() == true && tileViewerUtil.getFileWidth() > 0 && tileViewerUtil.getFileHeight() > 0) {
							try {
								String mFileName = tileViewerUtil.getStorageFile().getGUID();
								String mPath = FrameworkUtil.getDownloadPath(mFileName,String.valueOf(getCurrentDocument().getPINProjectID())).getAbsolutePath();
								mFileName = mFileName + ".pdf";
								// The PDF is opened only to test the password and is closed right
								// away. A wrong password throws InvalidPasswordException.
								PDDocument pdfDocument = PDDocument.load(new File(mPath, mFileName), password);
								pdfDocument.close();
								dialog.dismiss();
								Utils.closeOrHideKeyboard(TileViewerActivity.this);
								// Updates the current detail level if one exists. Otherwise it
								// adds the first one.
								if (mTileView.getDetailLevelManager().getCurrentDetailLevel() != null)
									updateLevelLoad(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
											tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());
								else
									addLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
											tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight());

								setShowHideDownloadPlaceHolder(false, true);
								passwordAttemptsLeft=3;
							} catch (InvalidPasswordException e) {
								// With 3 attempts, the first two failures clear the field and show
								// the wrong-password text. The third failure replaces the dialog
								// with one whose OK finishes the activity, and the counter resets
								// to 3.
								passwordAttemptsLeft = passwordAttemptsLeft - 1;
								if (passwordAttemptsLeft > 0) {
									edTxtPasswd.setText("");
									String passwordDialogTitle = String.valueOf(getText(R.string.password_dialog_title_wrong_password));
									String passwordDialogMessage = String.valueOf(getText(R.string.inavalid_password));
									TileViewerActivity.this.passwordDialogTitle.setText(passwordDialogTitle);
									TileViewerActivity.this.passwordDialogMessage.setText(passwordDialogMessage);
								} else {
									dialog.dismiss();
									LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									View layout = inflater.inflate(R.layout.invalid_password_alert, null);
									AlertDialog.Builder appDialog = new AlertDialog.Builder(new ContextThemeWrapper(TileViewerActivity.this, R.style.FullHeightDialog));
									appDialog.setCancelable(false);
									// This local dialog shadows the field, so OK dismisses this
									// alert and not the password dialog.
									final AlertDialog dialog = appDialog.create();
									dialog.setView(layout, 0, 0, 0, 0);
									Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
									btn_ok.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											dialog.dismiss();
											finish();
										}
									});
									dialog.show();
									passwordAttemptsLeft = 3;
								}
							} catch (IOException e) {
								e.printStackTrace();
							} catch (OutOfMemoryError e) {
								Toast.makeText(TileViewerActivity.this, "Memory too low", Toast.LENGTH_SHORT).show();
								finish();
							}
						} else {
							navigationAndSaveUtility.navigateToViewer(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
									tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true, password);
							dialog.dismiss();
							Utils.closeOrHideKeyboard(TileViewerActivity.this);
						}
					}
				}
			}
		});

		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Cancel leaves the viewer and resets the attempt counter.
				dialog.dismiss();
				Utils.closeOrHideKeyboard(TileViewerActivity.this);
				finish();
				passwordAttemptsLeft=3;
			}


		});
		// Show Confirm button, if the password request is because of network call.
		if (isNetworkrequest) {
			btn_open.setText(R.string.confirm);
		} else {
			btn_open.setText(R.string.password_open_file);

		}

		// If show() throws, the whole dialog is rebuilt after 50 ms. The rebuild replaces the
		// dialog field and its listeners.
		try{dialog.show();}
		catch (Exception e){
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					passwordRequestForFile(currentDocument,networkrequest);
				}
			},50);
		}
		// Runs whether or not show() succeeded.
		TileViewerActivity.this.passwordDialogMessage.setText(R.string.password_suggestion);

	}


	/**
	 * Sends the password check as an async request tagged with response code 1189.
	 */
	private void attemptFileWithPassword(String password, Long documentRevisionId) {
		@SuppressWarnings("unchecked")
		ArcBaseAsyncTask arcBaseAsyncTask = new ArcBaseAsyncTask(ServerResponse.class,NetworkOperation.getInstance(this),this,new HashMap(),"networkCommunication");
		arcBaseAsyncTask.setContext(this);
		arcBaseAsyncTask.setResponseCode(1189);
		HashMap hashmap = populateRequestInfo(FrameworkUtil.getPINProjectId(), documentRevisionId, password);
		arcBaseAsyncTask.execute(hashmap);
	}

	private HashMap<Object, Object> populateRequestInfo(Long PINProjectId, Long documentRevisionId, String password) {
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		SharedPreferences pref = this.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		// The token falls back to an empty string when it is not stored.
		String token = pref.getString("Tokenkey", "");
		// request keys: 1 url, 2 header, 3 body, 4 array body, 5 and 6 request flags
		map.put(1, WebApi.
				getInstance().getStatusWithPassword(String.valueOf(PINProjectId)));
		// The body and array body are sent empty. All request data travels in the header map.
		map.put(2, populateHeaderInfo(token, documentRevisionId, password));
		map.put(3, new JSONObject());
		map.put(4, new JSONArray());
		map.put(5, true);
		map.put(6, false);
		return map;
	}

	/**
	 * The revision id and the password are encrypted before they are sent. The token is sent as
	 * is.
	 */
	private Object populateHeaderInfo(String token, Long documentRevisionID, String password) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TokenKey", token);
		map.put("docRevId", Encryption.getInstance().encryptString(String.valueOf(documentRevisionID)));
		map.put("docPassword", Encryption.getInstance().encryptString(password));
		return map;
	}


	/**
	 * When z is true, the placeholder is shown and the viewer is disabled, and isPasswordProtected
	 * chooses the lock icon over the download icon. When z is false, a password protected file
	 * enables only selective options instead of the full viewer.
	 */
	public void setShowHideDownloadPlaceHolder(boolean z, boolean isPasswordProtected) {
		RelativeLayout downloadInitializerContainer = (RelativeLayout) findViewById(R.id.rl_download_init_container);
		ImageView downloadInitator = (ImageView) findViewById(R.id.download_initiator);
		// lock indicator for password protected files
		ImageView passwordProtectIndicator = (ImageView) findViewById(R.id.password_protect_indicator);
		if(z) {
			downloadInitializerContainer.setVisibility(View.VISIBLE);
			if(isPasswordProtected) {
				downloadInitator.setVisibility(View.GONE);
				passwordProtectIndicator.setVisibility(View.VISIBLE);
				// capture touch events on the indicator and its container
				passwordProtectIndicator.setOnTouchListener(lockedSwipeTouchListener);
				((RelativeLayout)passwordProtectIndicator.getParent()).setOnTouchListener(lockedSwipeTouchListener);
			}
			else {
				downloadInitator.setVisibility(View.VISIBLE);
				passwordProtectIndicator.setVisibility(View.GONE);
			}
			enableDocViewerFunctionality(false);
		}
		else {
			downloadInitializerContainer.setVisibility(View.GONE);
			downloadInitator.setVisibility(View.GONE);
			downloadInitator.setVisibility(View.GONE);
			if(isPasswordProtected) {
				enableSelectiveOptions();
			}
			else {
				enableDocViewerFunctionality(true);
			}
		}
	}

	/**
	 * The page navigation bar shows only for documents with more than one page. INVISIBLE keeps
	 * its layout space.
	 */
	public void enableDocViewerFunctionality(boolean enable) {
		if(enable) {
			enableTitleBar();
			if (getCurrentDocument() != null && getCurrentDocument().getTotalPages() > 1) {
				navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.VISIBLE);
			} else {
				navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			}
			ToolBarUtility.getInstance().showToolBar();
		}
		else {
			disableTitleBar();
			navigationAndSaveUtility.llPageNavigationBar.setVisibility(View.INVISIBLE);
			ToolBarUtility.getInstance().hideToolBar();

		}
	}

	/**
	 * When the sync state is anything but 2 or 3, the document is only downloaded (if space
	 * allows) and nothing is loaded. Otherwise it is opened externally or loaded into the tile
	 * viewer.
	 */
	private void LoadToDocument(Document document, List<Long> documentList, int initialPageIndex) {


		if (document.getIsSynced().intValue() != 2
				&& document.getIsSynced().intValue() != 3) {

			Boolean isInternalSpace = FrameworkUtil.iSFreeInternelSDCard();
			if (isInternalSpace) {
				showSnackMessage("File is being prepared for online view",0);
				// Re-reads the document from the database by project document id and user id
				// before downloading.
				downloadAsyncTask(Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId()));
			} else {
				showSnackMessage(getResources().getString(R.string.insufficient_storage_msg),0);
			}

		} else {


			// files the tile viewer cannot show are opened in an external application
			if(document.getViewerFlag().intValue() != 2 && document.getViewerFlag().intValue() != 3){
				try {
					// The file is copied from HyperNavDocument's download path into the
					// INFOLINK_OPEN_FILE folder and offered to other apps through a chooser. Any
					// failure is only logged, and the method returns in every case.
					String pathName = FrameworkUtil.createNewFolder("INFOLINK_OPEN_FILE");

					pathName=pathName+"/"+HyperNavDocument.getDocumentName()+HyperNavDocument.getOriginalExtension();
					File destinationFile=new File(pathName);

					String oldPath= FrameworkUtil.getDownloadPath(HyperNavDocument.getOriginalFileName(), String.valueOf(HyperNavDocument.getPINProjectID())).getAbsolutePath()+"/"+HyperNavDocument.getOriginalFileName() + HyperNavDocument.getOriginalExtension();
					File sourceFile =new File(oldPath);

					Utils.exportFile(sourceFile,destinationFile);

					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse("file://" +destinationFile.getAbsolutePath()),"*/*");
					startActivity(Intent.createChooser(intent, "Select Application"));
				}
				catch (Exception e)
				{
					Log.v("error",e.toString());
				}
				return;
			}

			// Adds to the recent list only when switching away from the currently stored file.
			if(!tileViewerUtil.getStorageFile().getFileId().equals(String.valueOf(document.getProjectDocumentID()))){
				addInCurrentViewList(document);
			}


			 currentDocumentFolderId = String.valueOf(document.getProjectFolderID());
			 documentRevisionId = String.valueOf(document.getDocumentRevisionID());
			 pinPrjId = String.valueOf(document.getPINProjectID());
			 pathName = document.getPathName();
			 pathFolderId = document.getPathFolderID();
			// From the dashboard the navigation list is replaced. Otherwise the new ids are
			// appended to the existing ones.
			if(getIsFrom() != InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()){
				mDocumentsToNavigate.addAll(documentList);
			} else{
				mDocumentsToNavigate.clear();
				mDocumentsToNavigate.addAll(documentList);
			}

			// Keeps the outgoing document before mCurrentDocument is replaced.
			prevDocument=mCurrentDocument;

			// reload the document from the database
			mCurrentDocument = Utils.getDocumentFromDb(document.getProjectDocumentID(), FrameworkUtil.getUserId());

			this.initialPageIndex = initialPageIndex;

			// Converts a 1-based page number to 0-based, so 3 becomes 2. A value of 0 stays 0.
			if (this.initialPageIndex > 0) {
				this.initialPageIndex = this.initialPageIndex - 1;
			}

			// Resets the load flags and clears the annotation lists so the previous document's
			// markups do not carry over.
			isFromSearchList = false;
			isOnceLoaded = false;
			isPageOnceLoaded = false;
			getTileViewerUtil().clearAllList(scaleLayout, arryObj, markArrayObj);

			// A failed migration is only logged, and loading continues.
			try {
				if(!SQLOperation.isDocumentIsMigrated(document)){
					FrameworkUtil.updatePageInfoForMigration(document);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			// updateLevel runs after initialize() and reads the page path and size from
			// tileViewerUtil.
			initialize();
			updateLevel(tileViewerUtil.getFilePathForOriginalFileName(tileViewerUtil.getIndexInPageArray()),
					tileViewerUtil.getFileWidth(), tileViewerUtil.getFileHeight(), true);

		}
	}

}
