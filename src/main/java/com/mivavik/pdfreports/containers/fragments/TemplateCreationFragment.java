/*
 * Runs a full-screen dialog in which the user creates a PDF report template (creation type 1) or
 * edits an existing one (type 2), with a name, a PDF file, approvers, users to notify, tags, a
 * schedule and a project folder. Every picker dialog and network callback writes into the one
 * shared template field, and the bound view model and layout are refreshed after each change. To
 * create, the user picks a PDF, which is copied to local storage and turned into a thumbnail;
 * saving then creates a report folder, uploads the file and posts the metadata, in that order. To
 * edit, the stored template is loaded, refreshed from the server and its file downloaded to build
 * the thumbnail; saving uploads only when a new file was picked, then sends the metadata.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.TemplateCreationFragmentLayoutBinding;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.FileUploadStatusInterface;
import com.mivavik.pdfreports.interfaces.TemplateAddUserCallBack;
import com.mivavik.pdfreports.interfaces.TemplateApprovalCallBack;
import com.mivavik.pdfreports.interfaces.TemplateCreateEditInterface;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.interfaces.TemplateTagSelectedItemListener;
import com.mivavik.pdfreports.pdfUtils.DocumentPickerUtil;
import com.mivavik.pdfreports.pdfUtils.FileDownLoadUtil;
import com.mivavik.pdfreports.pdfUtils.FileUploadAsync;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.pdfUtils.TemplateSaveTask;
import com.mivavik.pdfreports.viewmodels.TemplateCreationViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.TemplateAssigneeDao;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.FolderCreateModel;
import com.mivavik.skysitebusinessobject.pdfmodel.FolderCreateResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.DownloadOperationCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.equipmentdata.ScheduleFragmentCallBack;
import com.mivavik.skysitewidgets.utility.BottomSheetScheduleFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must provide the file-upload, network and activity-interaction interfaces,
 * which are checked in onAttach. The template field holds the state being edited, and docPath is
 * non-null only once a new PDF has been copied locally in this session.
 */
@SuppressWarnings("ALL")
public class TemplateCreationFragment extends FullScreenDialogFragment implements
        TemplateCreationViewInterface, TemplateApprovalCallBack,
        TemplateAddUserCallBack, ScheduleFragmentCallBack, TemplateTagSelectedItemListener,
        NetworkCallback, DownloadOperationCallBack, FileUploadStatusInterface,
        SkySiteFolderSelectionListener, TemplateSaveTask.RemoteFileSaveListener {

    private static final String TAG = TemplateCreationFragment.class.getSimpleName();

    /**
     * Captured in onAttach and used as the context for toasts, dialogs, fragment managers and
     * posting work back to the UI thread.
     */
    private FragmentActivity activity;
    TemplateCreationFragmentLayoutBinding creationFragmentLayoutBinding;
    TemplateCreateConfiguration templateCreateConfiguration;
    TemplateCreationViewModel templateCreationViewModel;
    private BottomSheetBehavior bottomSheetBehavior;
    private NetworkInterface networkInterface;
    private FileUploadInterface fileUploadInterface;
    private ActivityInteractions activityInteraction;
    /**
     * Null until remoteFileSaveCompleted stores the copied PDF path; when it is non-null, saving
     * an edited template uploads the file before sending metadata.
     */
    private String docPath;
    /**
     * Built by createJobData during upload and read again in onSuccess to find the uploaded file's
     * local path and server file name.
     */
    private JobInfo jobInfo;
    /**
     * Non-null only through the second factory; its presence marks a call from another module,
     * which hides the schedule controls and leaves schedule fields out of the request.
     */
    private GetTemplateListCallBack getTemplateListCall;
    /**
     * Starts as an empty template for creation and is replaced in onCreate by the stored record
     * when editing, then again after the server detail fetch and save responses.
     */
    Template template = new Template();
    private TemplateListFragment templateListFragment;
    public TemplateCreateEditInterface templateCreateEditListener;

    /**
     * The configuration travels in the arguments bundle, so onCreate can read it back under the
     * same key.
     */
    public static TemplateCreationFragment newInstance(TemplateCreateConfiguration templateCreateConfiguration) {
        Bundle args = new Bundle();
        args.putSerializable("key_template_creation_configuration", templateCreateConfiguration);
        TemplateCreationFragment fragment = new TemplateCreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setInteract(GetTemplateListCallBack getTemplateListCall) {
        this.getTemplateListCall = getTemplateListCall;
    }

    /**
     * Unlike the configuration, the list callback is held only in a field rather than in the
     * arguments bundle.
     */
    public static TemplateCreationFragment newInstance(TemplateCreateConfiguration templateCreateConfiguration, GetTemplateListCallBack getTemplateListCall) {
        Bundle args = new Bundle();
        args.putSerializable("key_template_creation_configuration", templateCreateConfiguration);
        TemplateCreationFragment fragment = new TemplateCreationFragment();
        fragment.setInteract(getTemplateListCall);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The configuration must be present; onCreate reads it before super.onCreate so the
        // template is ready before any view is built.
        templateCreateConfiguration = (TemplateCreateConfiguration) getArguments().getSerializable("key_template_creation_configuration");
        // For a new template the DAO session is attached first, so the related tag and assignee
        // lists can be resolved and cleared, and defaults are set: approval type 0, template type
        // 1, creator and project from the configuration.
        if (templateCreateConfiguration.getTemplateCreationType() == 1) {
            template.__setDaoSession(DataProvider.daoSession);
            template.getTemplateTags().clear();
            template.getTemplateAssignee().clear();
            template.setApprovalType(0);
            template.setCreateBy(templateCreateConfiguration.getPwUserId());
            template.setTemplateType(1);
            template.setPINProjectID(templateCreateConfiguration.getPinProjectId());
        } else if (templateCreateConfiguration.getTemplateCreationType() == 2) {
            // Editing starts from the locally stored record for the configured id; if none exists
            // an empty template is used until the server detail arrives.
            template = DataProvider.daoSession.getTemplateDao().load(templateCreateConfiguration.getTemplateId());
            if (template == null) {
                template = new Template();
            }

            // onAttach has already run at this point, so the network interface is set; the result
            // comes back in onSuccess under the template-detail request code.
            fetchTemplateDetailFromServer();

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before the dialog is built by the superclass so it takes effect on
        // this dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Each required interface is checked in turn, and a host missing any of them stops the
        // attach with a RuntimeException.
        if (context instanceof FileUploadInterface) {
            fileUploadInterface = (FileUploadInterface) context;
        } else {
            throw new RuntimeException("Must implement FileUploadInterface");
        }

        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface");
        }

        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Must implement ActivityInteractions");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        creationFragmentLayoutBinding = TemplateCreationFragmentLayoutBinding.inflate(inflater);
        // The view model is scoped to the activity, so it can outlive this dialog; clearing the
        // thumbnail keeps a bitmap from an earlier dialog from passing the attached-PDF check in
        // onExtraActionClicked.
        templateCreationViewModel = ViewModelProviders.of(getActivity()).get(TemplateCreationViewModel.class);
        templateCreationViewModel.setThumbnail(null);
        templateCreationViewModel.initData(templateCreateConfiguration, template);
        creationFragmentLayoutBinding.setTemplateCreationViewModel(templateCreationViewModel);
        // The schedule controls are shown only when no list callback was given, matching the
        // schedule fields sent in createTemplateNetworkDataObject.
        creationFragmentLayoutBinding.setScheduleVisiblity(getTemplateListCall == null);
        creationFragmentLayoutBinding.setTcViewInterface(this);
        creationFragmentLayoutBinding.executePendingBindings();
        // The add-file area is made visible only when creating; in edit mode it keeps the
        // visibility given by the layout.
        if (templateCreateConfiguration.getTemplateCreationType() == 1) {
            creationFragmentLayoutBinding.templateAddLayout.setVisibility(View.VISIBLE);
        }
        return creationFragmentLayoutBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The schedule bottom sheet starts hidden and may be hidden again by swiping, since
        // setHideable is set before the state change.
        bottomSheetBehavior = BottomSheetBehavior.from(creationFragmentLayoutBinding.incScheduleBs.layScheduleBottomSheet);
        setBottomSheetBehavior();
        // The name watcher is attached after the binding has pushed the initial name, so the model
        // is updated from typing from then on.
        setTextChangeListener(creationFragmentLayoutBinding.templateName);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setBottomSheetBehavior() {
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onTemplateCreationViewClicked(int view) {
        // Codes come from the layout: 1 approvers, 2 users to notify, 3 schedule, 4 tags, 5
        // project folder, 6 and 7 PDF picking, 8 the location hint.
        switch (view) {
            case 1:
                // The assignee list is copied here, though the approval dialog receives its own
                // filtered copy built in openApprovalFragment.
                openApprovalFragment(template.getApprovalType(), new ArrayList<>(template.getTemplateAssignee()));
                break;
            case 2:
                openUserToNotifyFragment();
                break;
            case 3:
                openScheduleBottomSheet();
                break;
            case 4:
                openTagFragment(template.getApprovalType(), template.getTemplateTags());
                break;
            case 5:
                // The folder control toggles: with a folder already set it clears the id and path,
                // otherwise it opens the folder picker, whose choice returns through
                // onFolderSelected.
                if (template.getProjectFolderID() > 0L) {
                    template.setProjectFolderID(0L);
                    template.setFilePath("");
                    creationFragmentLayoutBinding.invalidateAll();
                } else {
                    activityInteraction.openSkysiteFolderSelectionFragment(this);
                }
                break;
            case 6:
            case 7:
                // Without both storage permissions the chooser is not opened; the request is sent
                // and the user has to tap again after granting.
                if (checkPermission()) {
                    DocumentPickerUtil.getInstance().callChooserForPdfFile(this, activity);
                } else {
                    requestPermission();
                }
                break;
            case 8:
                showLocationHintDialog();
                break;
        }
    }

    private boolean checkPermission() {
        // Both write and read storage permissions must be granted; either one missing makes this
        // false.
        int result = ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Runtime permission requests exist only from Android M on; below that the permissions
        // come with installation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code 2309 is matched again in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2309);
        }
    }

    @Override
    public void onExtraActionClicked(int action) {
        switch (action) {
            // Save checks run in order: an attached PDF (a thumbnail exists), a non-empty name,
            // then allowed characters, and each failure shows its own toast and stops.
            case 2:
                String templateName = template.getTemplateName();
                if (templateCreationViewModel.bitmapThumbnail == null) {
                    Toast.makeText(activity, "Please attach a PDF template", Toast.LENGTH_SHORT).show();
                } else if (templateName != null && !TextUtils.isEmpty(templateName)) {
                    if (!isValidTemplateName(templateName)) {
                        Toast.makeText(activity, "Invalid characters in template name", Toast.LENGTH_SHORT).show();
                    } else {
                        template.setTemplateName(templateName);
                        // Creation always goes through the report folder first; its response
                        // triggers the upload, and the upload result triggers the metadata call.
                        if (templateCreateConfiguration.getTemplateCreationType() == 1) {
                            createReportFolder();
                        } else {
                            // When editing, a newly picked file has to be uploaded before the
                            // metadata; with no new file only the metadata is sent.
                            if (docPath != null) {
                                uploadTemplate();
                            } else {
                                callTemplateMetadataUpdateApi();
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please enter a template name", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                dismiss();
                break;
        }
    }

    // A name is valid when it contains none of \ / ? * : | " < >
    private boolean isValidTemplateName(String templateName) {
        // For example "Site A" matches and "Site: A" fails on the colon; the + also rejects an
        // empty name, though empty names are caught earlier.
        Pattern pattern = Pattern.compile("^[^\\\\/?*:|\"<>]+$");
        Matcher matcher = pattern.matcher(templateName);
        return matcher.matches();
    }

    private void openApprovalFragment(int selectedApprovalType, ArrayList<TemplateAssignee> preSelectedItem) {
        // Approvers and users to notify share one assignee list, and address type 0 selects the
        // approvers given to this dialog as already chosen.
        TemplateApprovalFragment templateApprovalFragment =
                TemplateApprovalFragment.newInstance(selectedApprovalType,
                        new ArrayList<>(PDRModelConverter.getInstance().
                                getFilteredDataOnAddressType(template.getTemplateAssignee(), 0)),
                        templateCreateConfiguration.getModuleType(), templateCreateConfiguration.getPinProjectId());
        templateApprovalFragment.setTemplateApprovalCallBack(this);
        templateApprovalFragment.show(activity.getSupportFragmentManager(), TemplateApprovalFragment.class.getSimpleName());
    }

    private void openTagFragment(int selectedApprovalType, List<TemplateTag> selectedItemList) {
        TemplateTagsFragment templateTagsFragment =
                TemplateTagsFragment.newInstance(selectedApprovalType, new ArrayList<>(selectedItemList),
                        templateCreateConfiguration.getModuleType(), templateCreateConfiguration.getPinProjectId());
        templateTagsFragment.setTagSelectedItemListener(this);
        templateTagsFragment.show(activity.getSupportFragmentManager(), TemplateTagsFragment.class.getSimpleName());
    }

    private void openUserToNotifyFragment() {
        TemplateUserToNotifyFragment templateAddUserFragment =
                TemplateUserToNotifyFragment.newInstance(templateCreateConfiguration.getPinProjectId(), templateCreateConfiguration.getModuleType());
        // Only assignees with address type 1 are given back to the picker, converted to contacts,
        // so approvers do not appear as chosen users.
        if (template.getTemplateAssignee() != null && template.getTemplateAssignee().size() > 0) {
            List<TemplateAssignee> alreadyPreSelectedItem = PDRModelConverter.getInstance().getFilteredDataOnAddressType(template.getTemplateAssignee(), 1);
            if (alreadyPreSelectedItem != null && alreadyPreSelectedItem.size() > 0) {
                templateAddUserFragment.setPreSelectedContacts(PDRModelConverter.getInstance().convertTemplateAssigneeToTemplateContact(alreadyPreSelectedItem));
            }
        }
        templateAddUserFragment.setTemplateAddUserCallBack(this);
        // The approval fragment's class name is used as the tag for this dialog as well.
        templateAddUserFragment.show(activity.getSupportFragmentManager(), TemplateApprovalFragment.class.getSimpleName());
    }

    private void openScheduleBottomSheet() {
        // The sheet opens with the template's current schedule type and date, and the saved values
        // come back through onScheduleSave.
        BottomSheetScheduleFragment scheduleFragment = BottomSheetScheduleFragment.newInstance(template.getScheduleType(),
                template.getScheduleDate());
        scheduleFragment.setScheduleFragmentCallBack(this);
        // showNow commits at once, so the sheet is attached before this method returns.
        scheduleFragment.showNow(activity.getSupportFragmentManager(), BottomSheetScheduleFragment.class.getSimpleName());
    }

    @Override
    public void onTemplateApprovalDismiss(int selectedApprovalType, List<TemplateAssignee> selectedItemList) {
        template.setApprovalType(selectedApprovalType);
        // Only assignees with address type 0 are replaced by the new selection; those with type 1
        // stay in the list.
        template.setTemplateAssignee(PDRModelConverter.getInstance().filterSelectedAndRemoveOnPreSelectedAssignee(template.getTemplateAssignee(), selectedItemList, 0));
        refreshLayout();
    }

    @Override
    public void onTemplateAddUserDismiss(List<TemplateContact> selectedContacts) {
        // Selected contacts are converted to assignees with address type 1 and replace only the
        // existing type-1 entries, leaving approvers alone.
        template.setTemplateAssignee(PDRModelConverter.getInstance().filterSelectedAndRemoveOnPreSelectedAssignee(template.getTemplateAssignee(), PDRModelConverter.getInstance().convertTemplateContactToTemplateAssignee(selectedContacts, 1), 1));
        refreshLayout();
    }

    private void refreshLayout() {
        // invalidateAll marks every binding expression dirty, and notifyChange tells observers of
        // the binding object, so both the layout and any listeners see the mutated template.
        creationFragmentLayoutBinding.invalidateAll();
        creationFragmentLayoutBinding.notifyChange();
    }

    @Override
    public void onScheduleSave(int scheduleType, String scheduleDate, Object object) {

    }

    @Override
    public void onScheduleSave(int scheduleType, String scheduleDate) {
        // This two-argument callback is the one that updates the template; the three-argument
        // overload does nothing.
        template.setScheduleType(scheduleType);
        template.setScheduleDate(scheduleDate);
        refreshLayout();
    }

    @Override
    public void openTemplateCreation() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the PDF chooser request is handled; a cancelled pick
        // leaves the template as it was.
        if (requestCode == JobType.REQUEST_CODE_PDF_CHOOSER && resultCode == Activity.RESULT_OK) {
            saveFilesToDevice(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions are requested together, write first and read second, so result 0 is
        // write and result 1 is read.
        if (requestCode == 2309 && grantResults.length > 0) {
            boolean writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readExternalStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (!writeExternalStorage || !readExternalStorage) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The explanation dialog and a new request are shown only while the system
                    // still allows a rationale; when it does not, nothing more happens and the
                    // picker stays closed.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showMessageOKCancel("You need to allow access to both the permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2309);
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void saveFilesToDevice(Intent data) {
        Uri uri = null;
        // A single pick may come back as the intent's data or as a clip with one item; more than
        // one clipped item gets a toast, leaves uri null and copies nothing.
        if (data.getClipData() == null) {
            uri = data.getData();
        } else {
            ClipData mClip = data.getClipData();
            if (mClip.getItemCount() == 1) {
                uri = data.getClipData().getItemAt(0).getUri();
            } else if (mClip.getItemCount() > 1) {
                Toast.makeText(activity, "More than 1 file selected !", Toast.LENGTH_SHORT).show();
            }
        }
        if (uri != null) {
            File outputLocation = ReportUtils.TEMPLATE_DOWNLOAD_FOLDER;
            // The template download folder is created on demand so the copy task has a target
            // directory.
            if (!outputLocation.exists()) {
                outputLocation.mkdirs();
            }
            TemplateSaveTask saveTask =
                    new TemplateSaveTask(uri, outputLocation.getAbsolutePath(), this, activity, activityInteraction);
            // The copy runs on the serial executor, and its result returns through
            // remoteFileSaveCompleted.
            saveTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    public void onTagItemSelected(List<TemplateTag> tagItemList) {
        template.setTemplateTags(tagItemList);
        // The view model keeps a reference to the same template, so it is passed again so the
        // binding reads the new tags.
        templateCreationViewModel.setTemplate(template);
        refreshLayout();
    }

    /**
     * The drawable is drawn across a bitmap of its intrinsic size in RGB_565, which has no alpha
     * channel; below Lollipop it is wrapped and mutated first.
     */
    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Called from the thumbnail worker thread, so all view model and layout work is posted to the
     * UI thread; nothing runs once the activity reference is gone.
     */
    public void onThumbnailCreateComplete(final Boolean isCreated, final Bitmap bitmap) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isCreated) {
                        templateCreationViewModel.setThumbnail(bitmap);
                    } else {
                        // When rendering failed, a generic PDF icon stands in so the attached-PDF
                        // check in onExtraActionClicked still passes.
                        templateCreationViewModel.setThumbnail(getBitmapFromVectorDrawable(getContext(), R.drawable.ic_pdf_file));
                        Toast.makeText(activity, "Preview thumbnail can't be generated", Toast.LENGTH_SHORT).show();
                    }
                    refreshLayout();
                    // Hiding the progress here ends the indicator shown by downloadFile, or any
                    // other caller, once a thumbnail or fallback is in place.
                    activityInteraction.showProgress(0);
                }
            });
        }
    }

    private void createThumbnail(final String filePath) {
        // Pdfium rendering runs on a plain background thread, so the UI stays responsive; the
        // result goes through onThumbnailCreateComplete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                Bitmap bmp = null;
                ParcelFileDescriptor fd = null;
                PdfiumCore pdfiumCore = null;
                PdfDocument pdfDocument = null;
                try {
                    // A missing file leaves bmp null, which leads to the fallback icon.
                    if (file.exists()) {
                        pdfiumCore = new PdfiumCore(activity);
                        fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        pdfDocument = pdfiumCore.newDocument(fd);
                        // Only the first page is opened and rendered, scaled into a 300 by 300
                        // ARGB_8888 bitmap from the top-left corner.
                        pdfiumCore.openPage(pdfDocument, 0);
                        bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                        pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, 300, 300);
                    }
                } catch (PdfPasswordException | NoSuchMethodError e) {
                    e.printStackTrace();
                    passwordProtectedFileAction();
                    return;
                } catch (Exception e) {
                    Log.e(TAG, "createThumbnail: " + e.getMessage());
                } finally {
                    // The document is closed before its file descriptor; both run whether
                    // rendering succeeded or not, after the early return as well.
                    if (pdfDocument != null) {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                    if (fd != null) {
                        try {
                            fd.close();
                        } catch (IOException e) {
                            Log.e(TAG, "createThumbnail: " + e.getMessage());
                        }
                    }
                }
                try {
                    // The null check decides success, for example a failed render gives isCreated
                    // false and the icon path.
                    onThumbnailCreateComplete(bmp != null, bmp);
                } catch (Exception e) {
                    Log.e(TAG, "createThumbnail: " + e.getMessage());
                }
            }
        }).start();
    }

    private void passwordProtectedFileAction() {
        // Runs on the thumbnail worker thread, so view changes are posted to the UI thread.
        try {
            activityInteraction.showProgress(0);
            // A template that already has a server id is closed outright, while a new one has its
            // file fields reset so another PDF can be picked.
            if (template.getPDFReportTemplateID() > 0L) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        creationFragmentLayoutBinding.templateName.setText("");
                        Toast.makeText(activity, "Found unsupported password protect pdf file !", Toast.LENGTH_SHORT).show();
                    }
                });
                dismiss();
            } else {
                // The cleared thumbnail makes the save check fail until a readable PDF is
                // attached.
                docPath = "";
                template.setTemplateName("");
                template.setDocumentName("");
                template.setFilesize(0);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        creationFragmentLayoutBinding.templateName.setText("");
                        templateCreationViewModel.setThumbnail(null);
                        refreshLayout();
                        Toast.makeText(activity, "File is password protected. Try other file !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private JobInfo createJobData() {
        // A new GUID becomes the template's stored file name, and the server file is named GUID
        // plus .pdf, while the display name stays the local file's name.
        String guid = ReportUtils.generateGuid();
        template.setOriginalFileName(guid);
        jobInfo = new JobInfo();
        jobInfo.setMUploadOrDownload(1);
        jobInfo.setMJobProgress(0);
        jobInfo.setJobType(JobType.JOBTYPE_TEMPLATE_UPLOAD);
        jobInfo.setPINProjectID(templateCreateConfiguration.getPinProjectId());
        jobInfo.setPWUserID(templateCreateConfiguration.getPwUserId());
        jobInfo.setFileName(guid.concat(".pdf"));
        jobInfo.setJobDescDisplay(new File(docPath).getName());
        jobInfo.setJobFileType(".pdf");
        jobInfo.setMFileType(".pdf");
        jobInfo.setJobFilePath(docPath);
        return jobInfo;
    }

    private void createReportFolder() {
        // Without a network interface or connectivity nothing happens and no message is shown.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            final HashMap<String, String> headerData = new HashMap<>();
            headerData.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headerData.put("Content-Type", "application/json");
            headerData.put("moduleid", "pwc");
            // The name is read from the template, as validated and capped, and the folder is
            // named after it.
            String templateName = template.getTemplateName();
            template.setTemplateName(templateName);
            FolderCreateModel folderCreateModel = new FolderCreateModel();
            folderCreateModel.setPinProjectID(templateCreateConfiguration.getPinProjectId());
            folderCreateModel.setReportFolderName(template.getTemplateName());
            folderCreateModel.setCreateBy(template.getCreateBy());

            // The request body is parsed from the model's toString, so that string must be JSON; a
            // parse failure leaves this null and shows a generic toast.
            JSONObject folderCreateModelJson = null;
            try {
                folderCreateModelJson = new JSONObject(folderCreateModel.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (folderCreateModelJson != null) {
                // The response comes back through onSuccess under the report-folder code, which
                // then starts the upload.
                networkInterface.performNetworkOperation(ReportWebApi.getInstance().getCreateReportApi(), headerData, folderCreateModelJson, true, true, JobType.CODE_CREATE_REPORT_FOLDER, this);
            } else {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void callTemplateMetadataUpdateApi() {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            // A non-zero server id means an existing template: the analytics event names an edit
            // and the request uses PATCH, while a new template gets a create event and POST.
            if (template.getPDFReportTemplateID() != 0L) {
                WidgetUtils.INSTANCE.postToAnalytics("Forms", "EditTemplate");
            } else {
                WidgetUtils.INSTANCE.postToAnalytics("Forms", "CreateTemplate");
            }
            final HashMap<String, String> headerData = new HashMap<>();
            headerData.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headerData.put("Content-Type", "application/json");
            headerData.put("moduleid", "pwc");
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getCreateTemplateApi(templateCreateConfiguration.getPinProjectId()), headerData, createTemplateNetworkDataObject(), template.getPDFReportTemplateID() != 0L ? RequestMethod.PATCH : RequestMethod.POST, true, JobType.CODE_CREATE_TEMPLATE_REPORT, this);
        }
    }

    private void uploadTemplate() {
        // Uploading needs a report folder id; without one this does nothing, which is why creation
        // waits for the folder response.
        if (template.getReportFolderID() != 0L) {
            // The modify date is set before the body is built, so the later metadata request
            // carries the upload time.
            template.setFileModifyDate(DateTimeUtil.getServerTimeOfCurrentTimeInMillis());
            FileUploadAsync fileUploadAsync = new FileUploadAsync(activity, createJobData(), this, fileUploadInterface, 0, true);
            // The upload runs on the thread pool, and its result comes back through
            // onUploadComplete.
            fileUploadAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int requestType) {
        switch (requestType) {
            case JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH:
                // The detail response uses the same list wrapper as the save response, and its
                // first result is the template.
                Type templateListResponseType2 = new TypeToken<TemplateListResponse>() {
                }.getType();
                TemplateListResponse templateListResponse2 = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, templateListResponseType2);
                if (templateListResponse2 != null && !templateListResponse2.isError()) {
                    Template template1 = templateListResponse2.getResult().get(0);
                    template1.setTemplateDetailAvailable(1);
                    // The project and user ids come from the host rather than the response, so the
                    // stored record is tied to the current session.
                    template1.setPINProjectID(activityInteraction.getPinProjectId());
                    template1.setPWUserID(activityInteraction.getCurrentUserId());
                    ReportHelper.getInstance().insertTemplate(template1);
                    // The template is reloaded from the DAO after insertion so the field holds the
                    // stored entity with its session, and then the view model is pointed at it.
                    template = DataProvider.daoSession.getTemplateDao().load(templateCreateConfiguration.getTemplateId());
                    templateCreationViewModel.setTemplate(template);
                    // With the detail stored, the file is downloaded by its stored name, and
                    // onDownloadComplete then builds the thumbnail.
                    downloadFile();
                    refreshLayout();
                } else {
                    Toast.makeText(activity, "Failed to fetch Template Data !", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                break;
            case JobType.CODE_CREATE_TEMPLATE_REPORT:
                Type templateListResponseType = new TypeToken<TemplateListResponse>() {
                }.getType();

                TemplateListResponse templateListResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, templateListResponseType);

                if (templateListResponse != null && !templateListResponse.isError()) {
                    String message;
                    // A zero id means this save created the template; otherwise the old local tags
                    // and assignees are removed before the server copy is stored, so stale rows do
                    // not remain.
                    if (template.getPDFReportTemplateID() == 0L) {
                        message = "Template added";
                    } else {
                        deleteExistingTagAndAssignee(template.getPDFReportTemplateID());
                        message = "Template updated";
                    }
                    Template template1 = templateListResponse.getResult().get(0);
                    template1.setPINProjectID(activityInteraction.getPinProjectId());
                    template1.setPWUserID(activityInteraction.getCurrentUserId());
                    template1.setTemplateDetailAvailable(1);
                    // The synced flag is set twice, and the second value, 3, is the one stored.
                    template1.setIsSynced(2);
                    template1.setUploadOrDownload(1);
                    template1.setIsSynced(3);
                    template1.setLastSeenContext(System.currentTimeMillis());
                    ReportHelper.getInstance().insertTemplate(template1);

                    // A non-null docPath means a file was uploaded in this session, so jobInfo
                    // from createJobData is set and the local file is copied under the server file
                    // name.
                    if (docPath != null) { // Template replaced
                        copyTemplateToTemplateDirectory(template1.getPINProjectID(), jobInfo.getJobFilePath(), jobInfo.getFileName());
                    }

                    // Callers from another module are told through the list fragment; otherwise
                    // the create or edit listener receives the stored template.
                    if (isCalledFromOtherModule()) {
                        if (templateListFragment != null)
                            templateListFragment.templateCreatedFromPIN(template1);
                    } else {
                        if (templateCreateEditListener != null)
                            templateCreateEditListener.onTemplateInformationChanged(template1);
                    }

                    showCenterToast(R.drawable.toast_ic_created, message, activity);
                    dismiss();
                }
                break;
            case JobType.CODE_CREATE_REPORT_FOLDER:
                Type folderCreateResponseType = new TypeToken<FolderCreateResponse>() {
                }.getType();

                FolderCreateResponse folderCreateResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, folderCreateResponseType);

                // The first folder in the result supplies the report folder id, and the upload
                // follows at once.
                if (folderCreateResponse != null && folderCreateResponse.getResult() != null) {
                    FolderCreateModel folderCreateModel = folderCreateResponse.getResult().get(0);
                    template.setReportFolderID(folderCreateModel.getReportFolderID());
                    uploadTemplate();
                }
                break;
        }
    }

    private void deleteExistingTagAndAssignee(long pdfReportTemplateId) {
        DaoSession localDaoSession = DataProvider.daoSession;
        // The tags are read from the stored template before anything is deleted; the only caller
        // passes the template's own id, so both deletes target the same template.
        Template existingTemplate = localDaoSession.getTemplateDao().load(pdfReportTemplateId);
        final QueryBuilder<TemplateAssignee> queryBuilder = DataProvider.daoSession.getTemplateAssigneeDao().queryBuilder();
        queryBuilder.where(TemplateAssigneeDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()));
        DeleteQuery<TemplateAssignee> bd = queryBuilder.buildDelete();
        // This deletes the assignee rows in the database without removing cached entities from the
        // DAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();

        List<TemplateTag> tags = existingTemplate.getTemplateTags();

        AbstractDao abstractDao = localDaoSession.getTemplateTagDao();
        // Each tag is deleted by its tag id from the tag table.
        for (TemplateTag tag : tags){
            abstractDao.deleteByKey(tag.getTagId());
        }
    }

    private void copyTemplateToTemplateDirectory(long pinProjectId, String fromPath, String fileName) {
        File fromFile = new File(fromPath);
        // The destination is the project's template path for the server file name, so the file is
        // found there later without another download.
        File toFile = ReportUtils.getTemplateLocalPath(pinProjectId, fileName);
        try {
            ReportUtils.copy(fromFile, toFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String updatedString = editable.toString();

                // The stored name is capped at 100 characters, for example 130 typed characters
                // keep the first 100; the text box itself keeps what was typed.
                if (updatedString.length() > 100)
                    updatedString = updatedString.substring(0, 100);

                template.setTemplateName(updatedString);
                // Storing the name on every edit lets the save action read it from the template
                // rather than from the view.
                templateCreationViewModel.setTemplate(template);
                creationFragmentLayoutBinding.templateName.invalidate();
            }
        });
    }

    @Override
    public void onError(String error, int requestType) {
        switch (requestType) {
            case JobType.CODE_CREATE_REPORT_FOLDER:
                // Nothing to do here now.
                break;
            case JobType.CODE_CREATE_TEMPLATE_REPORT:
                // Only a failed metadata save shows a toast; a failed folder creation is silent.
                showCustomToast("Failed !");
                break;
        }
        // The progress indicator is hidden for every failed request, including those without a
        // case.
        activityInteraction.showProgress(0);
    }

    public void fetchTemplateDetailFromServer() {
        // Offline this does nothing, and the screen keeps the local record or the empty template
        // set in onCreate.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            final HashMap<String, String> headerData = new HashMap<>();
            headerData.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headerData.put("Content-Type", "application/json");
            // This request is sent without the module id header used by the other calls, and its
            // result is handled under the detail-fetch code in onSuccess.
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getTemplateDetailApi(templateCreateConfiguration.getTemplateId(), templateCreateConfiguration.getPinProjectId(), templateCreateConfiguration.getModuleType()), headerData, new JSONObject(), false, true, JobType.CODE_TEMPLATE_DETAIL_SERVER_FETCH, this);
        }
    }

    public void downloadFile() {
        // The progress shown here is hidden by onThumbnailCreateComplete, onDownloadComplete or
        // passwordProtectedFileAction.
        activityInteraction.showProgress(1);
        FileDownLoadUtil fileDownLoadUtil = new FileDownLoadUtil(networkInterface, this);
        // The file is identified by the template's stored file name and project, and completion is
        // reported through onDownloadComplete.
        fileDownLoadUtil.downloadFile(template.getOriginalFileName(), template.getPINProjectID(), templateCreateConfiguration.getModuleType());
    }

    @Override
    public void onDownloadComplete(JobInfo jobInfo) {
        if (jobInfo != null) {
            // Status 2 builds the thumbnail from the local template path when that file exists,
            // status 100 only hides the progress, and any other status changes nothing.
            if (jobInfo.getJobStatus() == 2) {
                // The path uses the same project and file name as copyTemplateToTemplateDirectory,
                // so a file copied earlier is found here too.
                File outputFile = ReportUtils.getInstance().getTemplateLocalPath(template.getPINProjectID(), template.getOriginalFileName());
                if (outputFile.exists()) {
                    createThumbnail(outputFile.getAbsolutePath());
                }
            } else if (jobInfo.getJobStatus() == 100) {
                activityInteraction.showProgress(0);
            }
        } else {
            activityInteraction.showProgress(0);
        }
    }

    @Override
    public void onUploadComplete(JobInfo jobInfo, int statusCode, int actionType) {

        // Only action type 1 with status code 0 goes on to send the metadata; any other result
        // stops the save chain.
        if (actionType == 1 && statusCode == 0) {
            callTemplateMetadataUpdateApi();
        }
    }

    @Override
    public void onFolderSelected(Long projectFolderID, String folderPath) {
        // The chosen folder id and path are stored on the template and sent as ProjectFolderID and
        // FilePath in the request body.
        template.setProjectFolderID(projectFolderID);
        template.setFilePath(folderPath);
        refreshLayout();
    }

    private JSONObject createTemplateNetworkDataObject() {
        JSONObject object = new JSONObject();
        try {
            // Schedule fields are sent only when no list callback was given, the same rule that
            // shows the schedule controls; a missing date is sent as an empty string.
            if (getTemplateListCall == null) {
                object.put("ScheduleType", template.getScheduleType());
                object.put("ScheduleDate", template.getScheduleDate()==null ? "" : template.getScheduleDate());
            }
            object.put("OriginalFileName", template.getOriginalFileName());
            // A zero id is sent for a new template, and callTemplateMetadataUpdateApi uses POST in
            // that case.
            object.put("PDFReportTemplateID", template.getPDFReportTemplateID());
            object.put("PINProjectID", template.getPINProjectID());
            object.put("CreateBy", template.getCreateBy());
            object.put("ReportFolderID", template.getReportFolderID());
            object.put("Filesize", template.getFilesize());
            object.put("ApprovalType", template.getApprovalType());
            object.put("TemplateName", template.getTemplateName());
            object.put("DocumentName", template.getDocumentName());
            object.put("TemplateType", template.getTemplateType());
            object.put("FileModifyDate", template.getFileModifyDate());
            object.put("ProjectFolderID", template.getProjectFolderID());

            // A missing file path is sent as an empty string, for example after the folder control
            // has cleared it.
            object.put("FilePath", template.getFilePath()==null ? "" : template.getFilePath());

            JSONArray tags = new JSONArray();
            // Each tag is sent with its id and name, and an empty tag list gives an empty array.
            for (TemplateTag templateTag : template.getTemplateTags()) {
                JSONObject obj = new JSONObject();
                obj.put("TagID", templateTag.getTagId());
                obj.put("TagName", templateTag.getTagName());
                tags.put(obj);
            }
            object.put("Tags", tags);

            JSONArray assignees = new JSONArray();
            // Approvers and users to notify go out in one array, told apart by the AddressType
            // field.
            for (TemplateAssignee templateAssignee : template.getTemplateAssignee()) {
                JSONObject obj = new JSONObject();
                obj.put("PWUserID", templateAssignee.getPWUserID());
                obj.put("AssingneeName", templateAssignee.getAssingneeName());
                obj.put("Email", templateAssignee.getEmail());
                obj.put("IsPrimaryAssignee", templateAssignee.getIsPrimaryAssignee());
                obj.put("PWContactID", templateAssignee.getPWContactID());
                obj.put("AddressType", templateAssignee.getAddressType());
                obj.put("IsOwner", templateAssignee.getIsOwner());
                obj.put("ApprovalStatus", templateAssignee.getApprovalStatus());
                obj.put("PDFTemplateAssigneeID", templateAssignee.getPDFTemplateAssigneeID());
                assignees.put(obj);
            }
            object.put("Assignees", assignees);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("TEMPLATE_DATA", object.toString());
        return object;
    }

    private boolean isCalledFromOtherModule() {
        return getTemplateListCall != null;
    }


    public void setTemplateListFragment(TemplateListFragment templateListFragment) {
        this.templateListFragment = templateListFragment;
    }

    private void showLocationHintDialog() {
        // The hint dialog can be cancelled by tapping outside, and its single neutral button only
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(activity.getDrawable(R.drawable.ic_info_location));
        builder.setMessage(activity.getString(R.string.location_info_hint));
        builder.setCancelable(true);

        builder.setNeutralButton(activity.getString(R.string.okay),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void remoteFileSaveCompleted(File file, String actionName) {
        // A null file means the copy failed and the template is left unchanged.
        if (file != null) {
            docPath = file.getAbsolutePath();
            String fileName;
            // The template name is the picked name up to its first dot, for example
            // "report.v2.pdf" gives "report", while the full name is kept as the document name.
            if (!actionName.contains(".")) {
                fileName = actionName;
            } else {
                fileName = actionName.subSequence(0, actionName.indexOf(".")).toString();
            }

            // The name gets the same 100-character cap as typed names.
            if (fileName.length() > 100)
                fileName = fileName.substring(0, 100);

            template.setTemplateName(fileName);
            template.setDocumentName(actionName);
            // The size is stored in whole kilobytes using integer division, for example 2560 bytes
            // gives 2.
            long fileSize = file.length() / 1024;
            template.setFilesize(Integer.parseInt(String.valueOf(fileSize)));
            templateCreationViewModel.setTemplate(template);
            refreshLayout();
            // The thumbnail is built from the local copy, and the save check passes once it or the
            // fallback icon is set.
            createThumbnail(docPath);
        }
    }
}
