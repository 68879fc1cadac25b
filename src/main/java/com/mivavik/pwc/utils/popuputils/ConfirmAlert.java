/*
 * Builds modal confirmation dialogs for the offline-sync switches of files, images and projects,
 * and applies the user's choice to both the row widgets and the stored data. Each method finds the
 * row widgets inside the holder view by tags made from a file name, image name or project ID plus
 * a suffix such as toggle or SyncText, so those tags must match the ones set on the row views.
 * Confirming updates the widgets, then the database, then the listener; cancelling puts the switch
 * back to its earlier state. The dialogs close only through their buttons.
 */
package com.mivavik.pwc.utils.popuputils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.R;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.pwc.listeners.OnProjectSyncUnsyncListener;
import com.mivavik.pwc.listeners.OnRemoveListener;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ResponseUtils;

import java.util.HashMap;

public class ConfirmAlert {
	/**
	 * Placeholder word replaced in project messages by the term from getProjectCustomTerm;
	 * String.replace matches case-sensitively, so a lowercase project in the text is left alone.
	 */
	public static final String PROJECT_GENERIC_NAME = "Project";

	/**
	 * Asks before removing a downloaded Document or Image; holder is the row view searched by tag,
	 * and switchToggle is used only to re-check a Document's switch on cancel.
	 */
	public synchronized static void confirmRemove(final Context context,
												  final OnRemoveListener onRemoveListener,
												  final Object object,
												  final Object holder,
												  final View switchToggle) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context)
				.setMessage(
						context.getString(com.mivavik.pwc.activity.R.string.remove_file_msg))
				.setPositiveButton(com.mivavik.tileviewer.R.string.remove,
						(DialogInterface.OnClickListener) (dialog, which) -> {
							try {
								if (object instanceof Document) {
			  					    Document doc = (Document) object;
									// Each lookup returns null if no view has the tag; the
									// resulting NullPointerException is caught below, which skips
									// the remaining steps but still dismisses the dialog.
									ProgressBar progressBar = ((View) holder).findViewWithTag(doc.getOriginalFileName());
									((View) holder).findViewWithTag(doc.getOriginalFileName() + "rlProgressBar").setEnabled(true);
									ImageView downloadIcon = ((View) holder).findViewWithTag(doc.getOriginalFileName() + "_doc");
									progressBar.setProgress(0);
									((SwitchCompat) ((View) holder).findViewWithTag(((Document) object).getOriginalFileName() + "toggle")).setChecked(false);
									((SwitchCompat) ((View) holder).findViewWithTag(((Document) object).getOriginalFileName() + "toggle")).setTrackResource(com.mivavik.pwc.activity.R.drawable.track_gray);
									((TextView) ((View) holder).findViewWithTag(doc.getOriginalFileName() + "SyncText")).setText("Sync Offline");
									downloadIcon.setImageResource(com.mivavik.pwc.activity.R.drawable.ic_download_new);
									// Integer keys 1 to 7 supply the values for the update
									// statement from getJobUpdateSQLDocImage; documents use
									// statement index 0, images index 5, and the first four values
									// are the same in both branches.
									HashMap<Object, Object> hashMap = new HashMap<>();
									hashMap.put(1, 3);
									hashMap.put(2, 3);
									hashMap.put(3, 0);
									hashMap.put(4, 0);
									hashMap.put(5, doc.getPINProjectID());
									hashMap.put(6, doc.getPWUserID());
									hashMap.put(7, doc.getOriginalFileName());
									JobOperationSQL.getInstance().
											updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(0), hashMap);
									// Only documents also update the project row and recompute the
									// project's sync status; the image branch skips both.
									ResponseUtils.getInstance().
											updateProjectTable(3, doc.getPINProjectID(), doc.getPWUserID());
									onRemoveListener.onRemove(holder);
									DocumentHelper.updateProjectSyncStatus(doc.getPINProjectID());
								} else if (object instanceof Image) {
									Image image = (Image) object;
									ProgressBar progressBar =  ((View) holder).findViewWithTag(image.getImageName() + "progressbar");
									progressBar.setProgress(0);
									((SwitchCompat) ((View) holder).findViewWithTag(((Image) object).getImageName() + "toggle")).setChecked(false);
									((SwitchCompat) ((View) holder).findViewWithTag(((Image) object).getImageName() + "toggle")).setTrackResource(com.mivavik.pwc.activity.R.drawable.track_gray);
									((TextView) ((View) holder).findViewWithTag(image.getImageName() + "SyncText")).setText("Sync Offline");
									HashMap<Object, Object> hashMap = new HashMap<>();
									hashMap.put(1, 3);
									hashMap.put(2, 3);
									hashMap.put(3, 0);
									hashMap.put(4, 0);
									hashMap.put(5, image.getPINProjectID());
									hashMap.put(6, image.getPWUserID());
									hashMap.put(7, image.getImageName());
									JobOperationSQL.getInstance().
											updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(5), hashMap);
									onRemoveListener.onRemove(holder);
								}
							} catch (Exception exception) {
								exception.printStackTrace();
							}
							dialog.dismiss();
						})
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
					dialog.dismiss();
					// Anything that is not a Document is cast to Image here, so any other object
					// type throws a ClassCastException in this cancel handler.
					if (object instanceof Document)
						((CompoundButton) switchToggle).setChecked(true);
					else
						((SwitchCompat) ((View) holder).findViewWithTag(((Image) object).getImageName() + "toggle")).setChecked(true);
				})
				.setIcon(android.R.drawable.ic_dialog_alert);
		// Not cancellable by back press or outside touch, so the dialog closes only through a
		// button, whose handler either commits or restores the switch.
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * Asks before unsyncing a project; position picks the row tagged index:position inside holder,
	 * and the switch is found by the project ID plus toggle.
	 */
	public synchronized static void confirmProjectRemove(final Activity activity,
														 final OnProjectSyncUnsyncListener onProjectSyncUnsyncListener,
														 final Object object,
														 final Object holder,
														 final int position) {
		final Project project = (Project) object;
		AlertDialog.Builder alert = new AlertDialog.Builder(activity)
				.setMessage(
						activity.getString(com.mivavik.pwc.activity.R.string.unsync_project_msg).replace(PROJECT_GENERIC_NAME, getProjectCustomTerm(activity)))
				.setPositiveButton(com.mivavik.tileviewer.R.string.remove,
						(DialogInterface.OnClickListener) (dialog, which) -> {
							try {
								View projectItemView = ((View) holder).findViewWithTag("index:" + position);
								((SwitchCompat) ((View) holder).findViewWithTag(project.getPINProjectID() + "toggle")).setTrackResource(com.mivavik.pwc.activity.R.drawable.track_sync);
								projectItemView.requestLayout();
								onProjectSyncUnsyncListener.onProjectUnSync(project);
							} catch (Exception exception) {
								exception.printStackTrace();
							}
							dialog.dismiss();
						})
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
					onProjectSyncUnsyncListener.onProjectUnSyncCancel();
					View projectItemView = ((View) holder).findViewWithTag("index:" + position);
					((SwitchCompat) ((View) holder).findViewWithTag(project.getPINProjectID() + "toggle")).setChecked(true);
					projectItemView.requestLayout();
					dialog.dismiss();
				})
				.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * Tells the user the network is unavailable and, on OK, unchecks the project's switch so the
	 * row does not show a sync that was not started.
	 */
	public synchronized static void confirmProjectSyncOfflineAlert(final Activity activity,
																   final OnProjectSyncUnsyncListener onProjectSyncUnsyncListener,
																   final Object object,
																   final Object holder,
																   final int position) {
		final Project project = (Project) object;
		AlertDialog.Builder alert = new AlertDialog.Builder(activity)
				.setMessage(activity.getString(com.mivavik.pwc.activity.R.string.network_not_available))
				.setPositiveButton(com.mivavik.pwc.activity.R.string.ok,
						(DialogInterface.OnClickListener) (dialog, which) -> {
							try {
								View projectItemView = ((View) holder).findViewWithTag("index:" + position);
								((SwitchCompat) ((View) holder).findViewWithTag(project.getPINProjectID() + "toggle")).setChecked(false);
								projectItemView.requestLayout();
							} catch (Exception exception) {
								exception.printStackTrace();
							}
							dialog.dismiss();
						}).setIcon(android.R.drawable.ic_dialog_alert);
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * Confirms syncing a project; on OK the stored download status and the Project object are both
	 * set to 2 before the listener is called, so the two agree when it runs.
	 */
	public synchronized static void confirmProjectSync(final Activity activity,
													   final OnProjectSyncUnsyncListener onProjectSyncUnsyncListener,
													   final Object object,
													   final Object holder,
													   final int position) {
		final Project project = (Project) object;
		AlertDialog.Builder alert = new AlertDialog.Builder(activity)
				.setMessage(activity.getString(com.mivavik.pwc.activity.R.string.sync_partial_project_msg).replace(PROJECT_GENERIC_NAME, getProjectCustomTerm(activity)))
				.setPositiveButton(com.mivavik.pwc.activity.R.string.ok,
						(DialogInterface.OnClickListener) (dialog, which) -> {
							try {
								View projectItemView = ((View) holder).findViewWithTag("index:" + position);
								((SwitchCompat) ((View) holder).findViewWithTag(project.getPINProjectID() + "toggle")).setTrackResource(com.mivavik.pwc.activity.R.drawable.track_sync);
								projectItemView.requestLayout();
								InfolinkUtils.updateProjectDownloadStatus(2, project.getPINProjectID());
								project.setIsSynced(2);
								onProjectSyncUnsyncListener.onProjectSync(project);
							} catch (Exception exception) {
								Log.v("error", exception.toString());
								exception.printStackTrace();
							}
							dialog.dismiss();
						})
				.setNegativeButton(R.string.cancel, (dialog, which) -> {
					onProjectSyncUnsyncListener.onProjectSyncCancel();
					View projectItemView = ((View) holder).findViewWithTag("index:" + position);
					((SwitchCompat) ((View) holder).findViewWithTag(project.getPINProjectID() + "toggle")).setChecked(false);
					projectItemView.requestLayout();
					dialog.dismiss();
				})
				.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * Reads the word shown for projects from the private AppCredPref preferences, falling back to
	 * Collection; for example, a stored value of Site turns Project in a message into Site.
	 */
	public static String getProjectCustomTerm(Activity activity){
		SharedPreferences appCredPrefs = activity.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
		return appCredPrefs.getString("PROJECT_CUSTOM_TERM", "Collection");
	}
}
