package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.SimpleDialogFragment;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.FolderHelper;
import com.mivavik.pwc.utils.PermissionUtil;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves as the callback for every async task, the adapter, the click handlers, the
 * input dialog, FolderHelper and ChangeSetTask, so onResult tells the answers apart only by the
 * response code each task was given.
 */
public class AddFromSkySiteDlgFragment extends AddFromSkySiteDlgFragmentView implements Callback<Object>,
        AddFromSkySiteAdapter.SelectListener, View.OnClickListener, SimpleDialogFragment.SimpleDialogListener,
        FolderHelper.FolderCreationListener, ChangeSetTask.ChangeSetTaskCompleteListener {

    /**
     * The mode goes into the arguments Bundle, while the listener and the remaining selection
     * count are set directly on the new instance. The count later caps how many documents
     * performPushPopOperation accepts.
     */
    public static AddFromSkySiteDlgFragment newInstance(ActivityCallback interactionListener) {
        AddFromSkySiteDlgFragment fragment = new AddFromSkySiteDlgFragment();
        Bundle args = new Bundle();
        args.putInt("VISIBILITY_MODE_KEY", interactionListener.visibilityMode());
        fragment.setArguments(args);
        fragment.setInteractionListener(interactionListener);
        fragment.setRemainingSelectionCount(interactionListener.remainingSelectCount());
        return fragment;
    }

    @Override
    public void onResult(Collection<?> items, int responseCode) {
        // fetchChangeSet shows the progress indicator, so each task result hides it before any
        // branch runs.
        dismissARCProgress();
        // Arrays.asList wraps the single Collection argument as a one-element list, so get(0)
        // returns items itself, which is then used as a List.
        List<?> docs = (List<?>) Arrays.asList(items).get(0);
        // An empty result from any of the three tasks shows the empty-state image and hides the
        // list.
        if (docs.size() > 0) {
            switch (responseCode) {
                case 10:
                    if (docs != null) {
                        // Code 10 comes from folder creation. On success, paging and search are
                        // reset and the whole chain runs again, so the new folder appears in the
                        // list. On failure, the task's own error message is shown.
                        if (((TaskResult) docs.get(0)).isSuccess()) {
                            startingPosition = 0;
                            searchSession = false;
                            searchString = "";
                            fetchChangeSet(startingPosition, searchSession, searchString);
                        } else {
                            showCustomToast(((TaskResult) docs.get(0)).getErrorMsg());
                        }
                    } else {
                        showCustomToast("Something went wrong !");
                    }
                    break;

                case 11:
                    // Code 11 is the folder list. If onFolderCreate stored a new folder, it is
                    // opened with position -1 and then cleared, so this happens only once per
                    // creation.
                    getFolderRelatedStuff(docs);
                    if (createdFolderObj != null) {
                        onItemSelect(createdFolderObj, -1);
                        createdFolderObj = null;
                    }
                    break;

                case 12:
                    // Code 12 is the change-set fetch. Its data becomes the input of
                    // ChangeSetTask, which passes control on to onChangeSetTaskCompleted.
                    List resultChangeSetList = (List) ((TaskResult) docs.get(0)).getData();
                    if (resultChangeSetList == null) {
                        // Make empty list and pass to ChangeSetTask
                        resultChangeSetList = new ArrayList<>();
                    }
                    // Without an attached activity, the task is not started, so the folder list is
                    // not loaded for this fetch.
                    if (getActivity() != null) {
                        ChangeSetTask task = new ChangeSetTask(getActivity(), resultChangeSetList);
                        task.setCallback(this);
                        task.execute();
                    }
                    break;

                default:
                    break;
            }
        } else {
            no_document.setVisibility(View.VISIBLE);
            lvPopUpFolderFile.setVisibility(View.GONE);
        }
        // The folder list has answered, so the scroll listener may ask for the next page.
        if (responseCode == 11) {
            isloadding = false;
        }
    }

    /**
     * If isloadding is false, the previous rows are cleared and the result replaces them. If it is
     * true, the new page is appended to what is already shown.
     */
    private void getFolderRelatedStuff(List<?> folderDocumentBase) {
        no_document.setVisibility(View.GONE);
        lvPopUpFolderFile.setVisibility(View.VISIBLE);
        if (!isloadding) {
            folderDocumentArraylist.clear();
        }
        // The type of the first row decides the case: Folder or Document rows fill the list, and
        // anything else is shown as an empty folder.
        Object typeCheck = folderDocumentBase.get(0);
        if (typeCheck instanceof Folder || typeCheck instanceof Document) {
            folderDocumentArraylist.addAll(folderDocumentBase);
            if (skysiteFileSelectAdapter != null && lvPopUpFolderFile.getAdapter() != null) {
                // Documents whose original file name is already in the selection map are marked
                // selected again, so picks survive paging and moving between folders.
                if (!selectedDocumentHMap.isEmpty()) {
                    for (Object object : folderDocumentArraylist) {
                        if (object instanceof Document) {
                            if (selectedDocumentHMap.containsKey(((Document) object).getOriginalFileName())) {
                                ((Document) object).setIsSelected(1);
                            }
                        }
                    }
                }
                skysiteFileSelectAdapter.refresh(folderDocumentArraylist);
            } else {
                // This branch attaches a layout manager and the adapter when the RecyclerView has
                // no adapter yet.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                lvPopUpFolderFile.setLayoutManager(linearLayoutManager);
                lvPopUpFolderFile.setAdapter(skysiteFileSelectAdapter);
                skysiteFileSelectAdapter.refresh(folderDocumentArraylist);
            }
        } else {
            // The old rows are dropped only when a folder is open, meaning the breadcrumb is not
            // empty.
            if (breadcramp.size() > 0) {
                if (folderDocumentArraylist.size() > 0)
                    folderDocumentArraylist.clear();
            }
            if (skysiteFileSelectAdapter != null)
                skysiteFileSelectAdapter.notifyDataSetChanged();

            no_document.setVisibility(View.VISIBLE);
            lvPopUpFolderFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(AddFromSkySiteAdapter.ViewHolder holder, int position) {

    }

    /**
     * Toggles a document in or out of the selection; it acts only in mode 5378. Example with
     * remainingSelectionCount 3: picking a third document makes the size 3, so
     * setSelection(false). Removing one brings the size to 2, so setSelection(true). A fourth pick
     * at size 3 shows the limit toast. With a count of 0, every pick shows the toast.
     */
    private void performPushPopOperation(Document document) {
        if (sMode != 5378) {
            return;
        }
        if (selectedDocumentHMap.containsKey(document.getOriginalFileName())) {
            selectedDocumentHMap.remove(document.getOriginalFileName());
            skysiteFileSelectAdapter.setSelection(selectedDocumentHMap.size() >= remainingSelectionCount ? false : true);
        }
        else if (selectedDocumentHMap.size() < remainingSelectionCount) {
            selectedDocumentHMap.put(document.getOriginalFileName(), document);
            skysiteFileSelectAdapter.setSelection(selectedDocumentHMap.size() >= remainingSelectionCount ? false : true);
        }
        else if (selectedDocumentHMap.size() == remainingSelectionCount) {
            Toast.makeText(getActivity(),
                    getString(R.string.max_limit_reached_error_linked_files),
                    Toast.LENGTH_SHORT).show();
        }
        // The Add button is visible only while at least one document is selected.
        btnAdd.setVisibility(selectedDocumentHMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemSelect(Object object, int pos) {
        if (object instanceof Folder) {
            mStack.push(((Folder) object).getProjectFolderID());
            startingPosition = 0;
            searchSession = false;
            searchString = "";
            fetchChangeSet(startingPosition, searchSession, searchString);
            breadcramp.add((Folder) object);
            addBreadCrumbView(breadcramp);
            // In mode 5377, the Save button appears once a folder has been entered.
            if (sMode == 5377) {
                if (mStack.isEmpty()) {
                    btnAdd.setVisibility(View.GONE);
                } else {
                    btnAdd.setVisibility(View.VISIBLE);
                }
            }
        }
        if (object instanceof Document) {
            performPushPopOperation((Document) object);
        }
    }

    @Override
    public void addBreadCrumbView(CopyOnWriteArrayList<Folder> breadcramp) {
        setLayout();
        breadcrampPosition = 0;
        updateDoneButton(breadcramp.size());

        for (Folder breadcramsize : breadcramp) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.bread_cramp_item, null);
            TextView tvFolderName = (TextView) v.findViewById(R.id.folder_name);
            Button seprator = new Button(getActivity());
            seprator.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            tvFolderName.setText(breadcramsize.getFolderName().trim());
            tvFolderName.setId(++breadcrampPosition);
            if (breadcramp.size() == breadcrampPosition) {
                tvFolderName.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColorSelected));
            } else {
                tvFolderName.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColor));
            }
            seprator.setTransformationMethod(null);
            seprator.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
            tvFolderName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping entry k keeps only the first k path entries in both mStack and
                    // breadcramp, so the two stay the same length. Example: on path A/B/C, tapping
                    // B (id 2) clears indices 2 to 3 and leaves A/B.
                    mStack.subList(tvFolderName.getId(), breadcramp.size()).clear();
                    breadcramp.subList(tvFolderName.getId(), breadcramp.size()).clear();
                    folderDocumentArraylist.clear();
                    startingPosition = 0;
                    searchSession = false;
                    searchString = "";
                    fetchChangeSet(startingPosition, searchSession, searchString);
                    addBreadCrumbView(breadcramp);
                }
            });

            bread_cramp_layout.addView(v);
        }
        // The scroll waits 100 ms so the new entries are laid out before the bar scrolls to its
        // right end.
        horizontal_scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontal_scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);
    }

    @Override
    protected void setLayout() {
        bread_cramp_layout.removeAllViews();
        TextView seprator = new TextView(getActivity());
        seprator.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        Project proj = ResponseUtils.getProjectFromPinProjectId(FrameworkUtil.getPINProjectId());
        if (proj != null) {
            seprator.setText(proj.getProjectName().trim());
        } else {
            seprator.setText(FrameworkUtil.getPref("ProjectName").trim());
        }
        seprator.setTransformationMethod(null);
        seprator.setTextSize(14f);
        seprator.setTextColor(getActivity().getResources().getColor(R.color.breadCramTextColor));
        seprator.setBackgroundColor(getActivity().getResources().getColor(
                android.R.color.transparent));

        seprator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the root clears the whole path and refetches the top level. In mode 5377
                // it also hides Save, because no folder is open any more.
                folderDocumentArraylist.clear();
                mStack.clear();
                breadcramp.clear();
                if (sMode == 5377) {
                    btnAdd.setVisibility(View.GONE);
                }
                startingPosition = 0;
                searchSession = false;
                searchString = "";
                fetchChangeSet(startingPosition, searchSession, searchString);
                addBreadCrumbView(breadcramp);
            }
        });
        bread_cramp_layout.addView(seprator);
    }

    @Override
    protected void initView() {
        lvPopUpFolderFile = (RecyclerView) view.findViewById(R.id.lvPopUpFolderFile);
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        horizontal_scroll = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        no_document = (ImageView) view.findViewById(R.id.no_document);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        create_folder = (LinearLayout) view.findViewById(R.id.create_folder);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDone = (TextView) view.findViewById(R.id.tv_done_folder_selection);
        tvHeader = (TextView) view.findViewById(R.id.tv_header);
        bread_cramp_layout = (LinearLayout) view.findViewById(R.id.bread_cramp_layout);
        mark_options = (LinearLayout) view.findViewById(R.id.mark_options);
        mMenu = (ImageView) view.findViewById(R.id.menu);

        // The button reads "Done" in mode 5378 and "Save" in every other mode.
        btnAdd.setText(sMode == 5378 ? "Done" : "Save");

        skysiteFileSelectAdapter = new AddFromSkySiteAdapter(getContext(), this, new ArrayList<Object>());
        skysiteFileSelectAdapter.setVisibilityMode(sMode);
        // With no selections left, the adapter starts with selection turned off.
        if (remainingSelectionCount == 0) {
            skysiteFileSelectAdapter.setSelection(false);
        } else {
            skysiteFileSelectAdapter.setSelection(true);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        lvPopUpFolderFile.setLayoutManager(linearLayoutManager);
        // The inherited scroll listener requests further pages, and onResult clears isloadding
        // when a folder page arrives.
        lvPopUpFolderFile.addOnScrollListener(recyclerViewOnScrollListener);
        lvPopUpFolderFile.setAdapter(skysiteFileSelectAdapter);

        getDialog().setOnKeyListener(mOnBackPressedListener);
        etSearch.addTextChangedListener(mTextWatcher);

        // Create-folder is offered only in mode 5377, and only when the project grants the MODIFY
        // permission.
        switch (sMode) {
            case 5377:
                if (getPermission(PermissionUtil.PermissionSet.MODIFY)) {
                    create_folder.setVisibility(View.VISIBLE);
                } else {
                    create_folder.setVisibility(View.GONE);
                }
                break;

            case 5378:
            case 5379:
                create_folder.setVisibility(View.GONE);
                break;

            default:
                break;
        }


        btnAdd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        create_folder.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDone.setOnClickListener(this);
    }

    @Override
    protected void getFolderListDBCall(int startingPosition, boolean searchSession, String searchText, boolean isLoadmore) {
        HashMap<Integer, Object> hMap = new HashMap<>();
        hMap.put(1, ((mStack.isEmpty()) ? 0 : mStack.peek()));
        hMap.put(2, searchSession);
        hMap.put(3, searchText);
        hMap.put(4, startingPosition);
        hMap.put(5, 20);
        hMap.put(6, SHOW_VIEWER_SUPPORTED_ONLY);

        ArcBaseAsyncTask<Object> arcBaseAsyncTask = new ArcBaseAsyncTask(Object.class, SqlQueryHelper.getInstance(), this,
                optionalParam, SqlQueryHelper.getInstance().GET_FOLDER_LIST_FOR_EQUIPMENT);

        arcBaseAsyncTask.setContext(getContext());
        arcBaseAsyncTask.setShowProgressBar(false);
        arcBaseAsyncTask.setResponseCode(11);
        arcBaseAsyncTask.execute(hMap);
    }

    @Override
    public void onClick(View view) {
        // The Add button reports according to mode, then dismisses the dialog in every mode.
        switch (view.getId()) {
            case R.id.btnAdd:
                switch (sMode) {
                    case 5377:
                        // Mode 5377 reports the ID on top of mStack, which is the folder currently
                        // open.
                        activityCallback.onSaveButtonClicked(mStack.peek());
                        break;

                    case 5378:
                        // Mode 5378 converts the selected documents to LinkedFile objects, in the
                        // map's iteration order.
                        linkedFilesList = convertLinkedFileListFromDocumentList(new ArrayList<>(selectedDocumentHMap.values()));
                        activityCallback.onItemSelected(linkedFilesList);
                        break;
                }
                dismiss();
                break;

            case R.id.ivBack:
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_done_folder_selection:
                // Done acts only when a listener is set and a folder is open. Otherwise the dialog
                // stays open.
                if (folderSelectionListener != null && breadcramp != null && breadcramp.size() > 0) {
                    Folder folder = breadcramp.get(breadcramp.size() - 1);
                    folderSelectionListener.onFolderSelected(folder.getProjectFolderID(), folder.getPathName());
                    dismiss();
                }
                break;


            case R.id.create_folder:
                doCreateFolderStuff();
                break;
        }
    }

    /**
     * The entered name comes back through onDialogPositiveClick with the CREATE_FOLDER task type.
     */
    public void doCreateFolderStuff() {
        FragmentManager fm = getFragmentManager();
        SimpleDialogFragment dialogFragment = SimpleDialogFragment.getInstance(
                InfolinkEnums.TaskType.CREATE_FOLDER,
                this,
                "Create new folder",
                "Please enter the folder name you want to create.",
                "Enter folder name",
                "Create",
                "Cancel");
        dialogFragment.show(fm, "dialog_fragment");
    }


    public void setFolderSelectionListener(SkySiteFolderSelectionListener folderSelectionListener) {
        this.folderSelectionListener = folderSelectionListener;
    }

    /**
     * Each LinkedFile gets a new client ID from System.nanoTime, asset attachment ID 0 and the
     * current time as its date. Its GUID is the original file name.
     */
    private LinkedFile convertLinkedOBJFromDocumentOBJ(Document selectedSKYDoc) {
        LinkedFile linkedDoc = new LinkedFile();
        linkedDoc.setAttachmentClientId(System.nanoTime());
        linkedDoc.setCreateByName(FrameworkUtil.getUserName());
        linkedDoc.setAssetAttachmentId(0);
        linkedDoc.setAttachmentName(selectedSKYDoc.getDocumentName());
        linkedDoc.setSkysiteID(selectedSKYDoc.getProjectDocumentID());
        linkedDoc.setDate(DateTimeUtil.parseDateToFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        linkedDoc.setExtension(selectedSKYDoc.getOriginalExtension());
        linkedDoc.setFileID(selectedSKYDoc.getProjectDocumentID());
        linkedDoc.setFilePath(selectedSKYDoc.getPathName());
        linkedDoc.setGuid(selectedSKYDoc.getOriginalFileName());
        linkedDoc.setOriginalName(selectedSKYDoc.getDocumentName());
        linkedDoc.setType(3);
        linkedDoc.setObjectType(1);
        // An empty size string becomes 0. Otherwise the string is parsed as a long, so "2048"
        // gives 2048.
        linkedDoc.setFileSize(selectedSKYDoc.getFilesize().equals("") ? 0 : Long.valueOf(selectedSKYDoc.getFilesize()));
        return linkedDoc;
    }

    private ArrayList<LinkedFile> convertLinkedFileListFromDocumentList(List<Document> selectedSKYDocList) {
        ArrayList<LinkedFile> linkedFileList = new ArrayList<>();
        // A null input gives an empty list.
        if (selectedSKYDocList == null) {
            return linkedFileList;
        }
        for (Document doc : selectedSKYDocList) {
            linkedFileList.add(convertLinkedOBJFromDocumentOBJ(doc));
        }
        return linkedFileList;
    }

    @Override
    public void onDialogPositiveClick(InfolinkEnums.TaskType taskType, String dialogInputString) {
        if (taskType == InfolinkEnums.TaskType.CREATE_FOLDER) {
            FolderHelper folderHelper = new FolderHelper(getActivity());
            folderHelper.setFolderListener(this);
            Log.v("taskType", "" + taskType);
            String folderName = dialogInputString;
            HashMap<Integer, Object> hMap = new HashMap<>();
            hMap.put(1, FrameworkUtil.getPINProjectId());
            hMap.put(2, (breadcramp.size() == 0) ? 0 : breadcramp.get(breadcramp.size() - 1).getProjectFolderID());
            hMap.put(3, folderName);
            ArcBaseAsyncTask<Object> arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, folderHelper, this,
                    operationalParam, "createFolder");
            arcBaseAsyncTask.setContext(getContext());
            arcBaseAsyncTask.setShowProgressBar(false);
            arcBaseAsyncTask.setResponseCode(10);
            arcBaseAsyncTask.execute(hMap);
        }
    }

    @Override
    public void onFolderCreate(Folder folderObj) {
        createdFolderObj = folderObj;
    }

    @Override
    public void fetchChangeSet(int startingPosition, boolean searchSession, String searchString) {
        ArcBaseAsyncTask<Object> arcBaseAsyncTask;
        HashMap<Integer, Object> hMap = new HashMap<>();
        hMap.put(1, FrameworkUtil.getPINProjectId());
        hMap.put(2, 11);
        hMap.put(3, 1);

        arcBaseAsyncTask = new ArcBaseAsyncTask(TaskResult.class, new ChangesetHelper(getActivity()), this, new HashMap<>(), "fetchChangesetFromServer");
        arcBaseAsyncTask.setContext(getContext());
        arcBaseAsyncTask.setResponseCode(12);
        arcBaseAsyncTask.setShowProgressBar(false);
        arcBaseAsyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), hMap);


        showARCProgress();
    }

    public void setRemainingSelectionCount(int remainingSelectionCount) {
        this.remainingSelectionCount = remainingSelectionCount;
    }

    public ActivityCallback getInteractionListener() {
        return activityCallback;
    }

    public void setInteractionListener(ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    @Override
    public void onChangeSetTaskCompleted() {
        getFolderListDBCall(startingPosition, searchSession, searchString, true);
    }

    /**
     * Switches the header to folder picking. Done stays unclickable until updateDoneButton sees a
     * non-empty path.
     */
    public void showFolderSelectionCustomView() {
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setClickable(false);
        tvHeader.setText(getActivity().getString(R.string.select_folder));

    }

    /**
     * A size above zero enables Done at full opacity. Zero disables it and dims it to half
     * opacity.
     */
    public void updateDoneButton(int size) {
        if (size > 0) {
            tvDone.setClickable(true);
            tvDone.setAlpha(1.0f);
        } else {
            tvDone.setClickable(false);
            tvDone.setAlpha(0.5f);
        }
    }

    /**
     * Reads the project's permission string from the database and checks the character at the
     * permission's code index. Only "1" grants the permission, and an empty string means no
     * permission.
     */
    private boolean getPermission(PermissionUtil.PermissionSet permissionSet) {
        char[] permissionCharArray = PermissionUtil.getPermissionStringFromDB(FrameworkUtil.getPINProjectId()).toCharArray();
        boolean hasPermission = false;
        if (permissionCharArray != null && permissionCharArray.length > 0) {
            String hasPerm = String.valueOf(permissionCharArray[permissionSet.getPermissionCode()]);
            if (!hasPerm.isEmpty()) {
                hasPermission = hasPerm.equals("1");
            }
        }
        return hasPermission;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notify only when nothing was picked
        if (selectedDocumentHMap == null || selectedDocumentHMap.size() == 0) {
            if (activityCallback != null) {
                activityCallback.onAddFragmentDismiss();
            }
        }
    }

}
