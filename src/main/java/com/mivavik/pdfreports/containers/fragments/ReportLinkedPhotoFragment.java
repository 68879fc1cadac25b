/*
 * A full-screen dialog that shows a report item's linked photos in a grid and lets the user add,
 * view, delete and archive them. The list it edits is the caller's own list. Camera results,
 * server replies and download-job notices all change that list, and onDismiss hands it back
 * together with itemState. photoVideoMap holds the current selection, keyed by attachment client
 * id. selectedPhotoVideo names the photo that the Glide download, the long-press sheet, the
 * details view and the archive request act on. The order of calls matters: newInstance sets fields
 * before the dialog is shown, onAttach checks the host activity, and onViewCreated builds the view
 * model, bottom sheet and download target that later callbacks use.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.FragmentLinkedPhotosBinding;
import com.mivavik.pdfreports.databinding.PhotoOptionsBottomSheetBinding;
import com.mivavik.pdfreports.helper.ReportHelper;
import com.mivavik.pdfreports.interfaces.PhotoFragmentActionListner;
import com.mivavik.pdfreports.interfaces.PhotoVideoClickListner;
import com.mivavik.pdfreports.interfaces.ReportLinkedPhotoInterface;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.reportWork.AddToSkySitePhotosWork;
import com.mivavik.pdfreports.viewmodels.ReportLinkedPhotoViewModel;
import com.mivavik.photodraw.model.PhotoChangeState;
import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.enumannotation.JobType;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentDeleteResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModelResponse;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ResultItem;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.activityinteractions.FileUploadInterface;
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback;
import com.mivavik.skysitemoduleinteractions.dataprovider.Request;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobInfo;
import com.mivavik.skysitemoduleinteractions.jobmanager.JobStatusListener;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.BR;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.photos.PhotosListener;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network replies arrive through onSuccess and onError, told apart by requestCode. Job notices
 * arrive through onNotifyStatus, and archive work through onDataFetched and onError(AbstractWork,
 * String). Several listener methods further down have empty bodies or return fixed values.
 */
public class ReportLinkedPhotoFragment extends FullScreenDialogFragment implements PhotoFragmentActionListner, PhotoVideoClickListner,
        NetworkCallback, JobStatusListener, PhotosListener, ActivityCallback, DataSourceCallback {

    private FragmentLinkedPhotosBinding linkedPhotosBinding;

    /**
     * At 0 or 1 an empty list opens the camera as soon as the view is created. At 2 the sheet's
     * delete option is hidden, and a camera return with no photos leaves the dialog open.
     */
    int itemState = 0;
    private ArrayList<PhotoVideo> photoVideoArrayList = new ArrayList<>();
    /**
     * Action 2 clears the map before adding, so afterwards it holds exactly one entry. Long
     * presses add entries without clearing. Action 6 deletes an entry from this map, and the
     * delete reply looks photos up here.
     */
    private HashMap<Long, PhotoVideo> photoVideoMap = new HashMap<>();
    /**
     * onSuccess reads this map, keyed by a returned attachment's original file name, to set that
     * attachment's local file path.
     */
    private HashMap<String, String> photoPathMap = new HashMap<>();

    private RequestOptions requestOptions;

    /**
     * Set by a view tap, a long press or the archive option. The Glide target saves to this item's
     * path when the download completes, so the file lands at the path of whichever item is
     * selected at that moment.
     */
    public PhotoVideo selectedPhotoVideo;

    /**
     * pdfReportID goes into the delete URL and the archive request. pdfClientReportID is the key
     * for loading the local Report row and part of each copied file's folder path.
     */
    private long pinProjectID, pdfReportID, pdfClientReportID, pwUserID;
    private BottomSheetDialog mBottomSheetDialog;
    private PhotoOptionsBottomSheetBinding bottomSheetBinding;
    private ActivityInteractions activityInteraction;
    /**
     * Set by deletePhotoVideo and read by removePhotoVideoFromList, which deletes the database row
     * by this item's client id and then clears the field. After a server delete it stays set until
     * the reply arrives.
     */
    private PhotoVideo deletedItem;
    /**
     * One target serves every download. Its callbacks hide the progress indicator whether the load
     * succeeds or fails.
     */
    private SimpleTarget<Bitmap> simpleTarget;
    private ReportLinkedPhotoViewModel reportLinkedPhotoViewModel;
    /**
     * Stores whatever mode the caller sets; onAddToSkysiteClick sets 5380 before opening the file
     * browser.
     */
    private int visibilityMode = 0;
    private ReportLinkedPhotoInterface reportLinkedPhotoInterface;
    /**
     * Saved in onAttach. The bottom sheet and toasts need it, and both are built after attach.
     */
    private Context context;
    private NetworkInterface networkInterface;

    /**
     * The values are stored in fields rather than an arguments Bundle. That is why the null checks
     * in onViewCreated and onDismiss exist.
     */
    public static ReportLinkedPhotoFragment newInstance(int itemState, ArrayList<PhotoVideo> photoVideoArrayList, ReportLinkedPhotoInterface reportLinkedPhotoInterface, long pinProjectID, long pdfReportID, long pwUserID, long pdfClientReportID) {
        ReportLinkedPhotoFragment reportLinkedPhotoFragment = new ReportLinkedPhotoFragment();
        reportLinkedPhotoFragment.setItemState(itemState);
        reportLinkedPhotoFragment.setPhotoVideoArrayList(photoVideoArrayList);
        reportLinkedPhotoFragment.setReportLinkedPhotoInterface(reportLinkedPhotoInterface);
        reportLinkedPhotoFragment.setPinProjectIDAndReportIdAndUserID(pinProjectID, pdfReportID, pwUserID, pdfClientReportID);
        return reportLinkedPhotoFragment;
    }

    private ObservableField<Integer> count = new ObservableField<>(3);

    public ReportLinkedPhotoFragment() {
        // Required empty public constructor
    }


    /**
     * The binding is kept because onAttachFragment, onConfigurationChanged and the click callbacks
     * all reach the grid through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        linkedPhotosBinding = FragmentLinkedPhotosBinding.inflate(inflater);

        return linkedPhotosBinding.getRoot();
    }

    /**
     * Attaching a child, such as the details fragment, registers a further layout listener. Each
     * registered listener reapplies the span count on every layout pass.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        viewObserverListener(linkedPhotosBinding.recyclerPv);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so it lives as long as the dialog.
        reportLinkedPhotoViewModel = ViewModelProviders.of(this).get(ReportLinkedPhotoViewModel.class);
        // Both caches are off, so every viewer download fetches from the network. The timeout is
        // 1000 * 20 ms, that is 20 seconds.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).timeout(1000 * 20);

        // The view model receives the same list object, so adapter notifications here refer to
        // positions in that list.
        reportLinkedPhotoViewModel.init(photoVideoArrayList, this, itemState);
        linkedPhotosBinding.setPhotoViewModel(reportLinkedPhotoViewModel);
        linkedPhotosBinding.setCount(this.getRecyclerViewSpan(linkedPhotosBinding.recyclerPv));
        linkedPhotosBinding.setActionListner(this);
        // A dialog the system made again has none of the report's list, ids or listener.
        if (reportLinkedPhotoInterface == null) {
            dismiss();
            return;
        }
        // With nothing linked yet in state 0 or 1, the dialog opens straight into the camera
        // (action 5).
        if (itemState == 0 || itemState == 1) {
            if (photoVideoArrayList == null || photoVideoArrayList.size() == 0) {
                onExtraActionClicked(5);
            }
        }

        linkedPhotosBinding.executePendingBindings();

        // The sheet is built once and reused for every long press. Its layout binds to this
        // fragment as its listener, and onLongClickListner rebinds only the photo and the
        // visibility of two options.
        mBottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.photo_options_bottom_sheet, null, false);
        bottomSheetBinding.setVariable(BR.listener, this);
        bottomSheetBinding.executePendingBindings();
        mBottomSheetDialog.setContentView(bottomSheetBinding.getRoot());

        simpleTarget = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The return value is non-null when the file already existed or was written. Only
                // then is the viewer opened.
                String savedPath = saveBitMapFile(resource, selectedPhotoVideo.getPhotoPath());
                activityInteraction.showProgress(0);
                if (savedPath != null) {
                    openViewer(selectedPhotoVideo);
                }

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On a failed load only the progress indicator is cleared; the viewer is not
                // opened.
                activityInteraction.showProgress(0);
            }
        };
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof ActivityInteractions) {
            activityInteraction = (ActivityInteractions) context;
        } else {
            throw new RuntimeException("Must implement ActivityInteractions in parent activity");
        }
        if (context instanceof NetworkInterface) {
            this.networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface in parent activity");
        }

        if (context instanceof FileUploadInterface) {
            FileUploadInterface fileUploadInterface = (FileUploadInterface) context;
        } else {
            throw new RuntimeException("Must implement FileUploadInterface in parent activity");
        }

    }

    @Override
    public void onExtraActionClicked(int action) {
        switch (action) {
            case 3:
                this.dismiss();
                break;
            case 1:
                resetProcess();
                break;
            case 5:
                openCameraActivity();
                break;
            case 6:
                // Deletes the first value the map yields. HashMap order is not defined, so when
                // the map holds several entries, which one is deleted is not fixed.
                deletePhotoVideo(photoVideoMap.values().toArray(new PhotoVideo[0])[0]);
                break;
        }
    }

    /**
     * A local database row with a server id (ReportAttachmentID > 0) is deleted on the server
     * first; the list entry goes only when the reply comes back. A photo with no row, or one never
     * uploaded, is removed locally at once.
     */
    private void deletePhotoVideo(PhotoVideo item) {
        deletedItem = item;
        AttachmentModel attachmentModel = DataProvider.daoSession.getAttachmentModelDao().load(item.getAttachmentClientId());

        if (null != attachmentModel) {
            if (attachmentModel.getReportAttachmentID() > 0) {
                deletePhotoVideoOnline(item);
            } else {
                removePhotoVideoFromList(item);
            }
        } else {
            removePhotoVideoFromList(item);
        }
    }

    private void resetProcess() {
        softResetSelection();
        reportLinkedPhotoViewModel.setListingMode(1);
        // invalidateAll makes the binding re-read the view model, so the new listing mode and
        // cleared checkmarks are drawn.
        this.linkedPhotosBinding.invalidateAll();
    }

    private void deletePhotoVideoOnline(PhotoVideo item) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            ReportWebApi instance = ReportWebApi.getInstance();
            // Sends a DELETE with an empty JSON body for the photo's server id. The reply comes
            // back to onSuccess or onError under CODE_REPORT_ATTACHMENT_DELETE.
            networkInterface.performNetworkOperation(instance.getDeleteAttachmentApi(pinProjectID, pdfReportID, item.getId()),
                    instance.getGenericHeader(), new JSONObject(), RequestMethod.DELETE, true, JobType.CODE_REPORT_ATTACHMENT_DELETE, this);
        } else {
            // Without a network nothing is deleted, and deletedItem stays set.
            showCustomToast("Internet not available !");
        }

    }

    /**
     * The list position is found before removal so the adapter can animate that single row. The
     * database row is deleted by deletedItem's client id, not by the argument's, so deletedItem
     * must be set first. The report's pending-attachment count is then recomputed from what is
     * left in the database.
     */
    private void removePhotoVideoFromList(PhotoVideo item) {

        int itemPosition = getItemPosition(item);
        photoVideoArrayList.remove(itemPosition);
        reportLinkedPhotoViewModel.getReportLinkedPhotoAdapter().notifyItemRemoved(itemPosition);

        DataProvider.daoSession.getAttachmentModelDao().deleteByKey(deletedItem.getAttachmentClientId());

        Report report = DataProvider.daoSession.getReportDao().load(pdfClientReportID);

        if (null != report) {
            report.setPendingAttachmentCounts(ReportHelper.getInstance().getPendingAttachmentCountFromDB(report));
            report.update();
        }

        deletedItem = null;
    }

    /**
     * Linear scan using equals. When no item matches, the result is the list size; for example, 3
     * items and no match give 3.
     */
    private int getItemPosition(PhotoVideo item) {
        int itemPosition = 0;

        for (PhotoVideo photoVideo : photoVideoArrayList) {
            if (photoVideo.equals(item)) {
                break;
            }
            itemPosition++;
        }
        return itemPosition;
    }


    private void openCameraActivity() {
        // Passes the number of photos already linked. The captured photos come back through
        // onActivityResult.
        activityInteraction.openCustomCamera(this, photoVideoArrayList.size(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 123 and 234 are handled the same way. A non-empty list under the photo
        // bundle is merged in, and any cast or read exception is printed and ignored.
        if (requestCode == 123) {
            if (data != null && data.hasExtra("com.mivavik.photodraw.keyPhotoBundle")) {
                try {
                    Bundle photoBundle = data.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle");
                    ArrayList<Object> list = (ArrayList<Object>) photoBundle.getSerializable("com.mivavik.photodraw.keyPhotoFiles");
                    if (null != list && list.size() > 0) {
                        selectedLinkedImageList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemState != 2) {
                if (photoVideoArrayList == null || photoVideoArrayList.size() == 0) {
                    dismiss();
                }

            }
        } else if (requestCode == 234) {
            if (data != null && data.hasExtra("com.mivavik.photodraw.keyPhotoBundle")) {
                try {
                    Bundle photoBundle = data.getBundleExtra("com.mivavik.photodraw.keyPhotoBundle");
                    ArrayList<Object> list = (ArrayList<Object>) photoBundle.getSerializable("com.mivavik.photodraw.keyPhotoFiles");
                    if (null != list && list.size() > 0) {
                        selectedLinkedImageList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemState != 2) {
                if (photoVideoArrayList == null || photoVideoArrayList.size() == 0) {
                    dismiss();
                }

            }
        }
    }

    @Override
    public void onPhotoVideoClicked(PhotoVideo photoVideo, int action, int position) {

        // Action 2 selects a photo: all flags are cleared first, so the toggle always leaves this
        // item selected and alone in the map. Action 1 opens the viewer, but only for uploaded
        // photos (id > 0). A tap on a local-only photo does nothing.
        if (action == 2) {
            softResetSelection();
            photoVideo.setSelected(!photoVideo.isSelected());
            photoVideoMap.put(photoVideo.getAttachmentClientId(), photoVideo);
            reportLinkedPhotoViewModel.getReportLinkedPhotoAdapter().notifyDataSetChanged();
        } else if (action == 1) {
            selectedPhotoVideo = photoVideo;
            if (photoVideo.getId() > 0) {
                File file = new File(photoVideo.getPhotoPath());
                // A missing file is downloaded. A zero-length file, for example from an
                // interrupted save, is deleted and downloaded again.
                if (!file.exists()) {
                    downloadImageFile(photoVideo);
                } else {
                    if (file.length() > 0) {
                        openViewer(photoVideo);
                    } else {
                        file.delete();
                        downloadImageFile(photoVideo);
                    }

                }
            }
        }

    }

    /**
     * Only the URL comes from the argument. The bitmap is saved to selectedPhotoVideo's path when
     * ready, and the progress indicator shown here is hidden by the target's callbacks.
     */
    private void downloadImageFile(PhotoVideo photoVideo) {
        activityInteraction.showProgress(1);
        Glide.with(this).asBitmap().apply(requestOptions).load(photoVideo.getPhotoUrl()).into(simpleTarget);
    }

    /**
     * An existing file is returned untouched, never overwritten. Output is always JPEG at quality
     * 100 whatever the path's extension. On IOException the partial file is deleted and null is
     * returned.
     */
    private String saveBitMapFile(Bitmap bitmap, String photoPath) {
        File file = new File(photoPath);
        if (file.exists()) {
            return file.getPath();
        }

        // Parent folders are created before the file. mkdirs returning false when the folders
        // already exist is ignored.
        File parentFile = file.getParentFile();
        parentFile.mkdirs();

        try {
            file.createNewFile();
            FileOutputStream out = null;
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getPath();
    }

    private void openViewer(PhotoVideo photoVideo) {
        // The photo is handed over through a field. The viewer is shown on the activity's fragment
        // manager, not this dialog's child manager.
        ReportImageViewerFragment reportImageViewerFragment = new ReportImageViewerFragment();
        reportImageViewerFragment.photoVideo = photoVideo;
        reportImageViewerFragment.show(getActivity().getSupportFragmentManager(), ReportImageViewerFragment.class.getSimpleName());
    }

    @Override
    public boolean onLongClickListner(PhotoVideo photoVideo, int action, int position) {
        selectedPhotoVideo = photoVideo;
        photoVideoMap.put(photoVideo.getAttachmentClientId(), photoVideo);
        bottomSheetBinding.setVariable(BR.photoVideo, photoVideo);


        // The archive option shows only for a photo that has been uploaded, whose project is
        // synced, and that has no archive image id yet. For example, id 12 with a synced project
        // and archive id 0 shows the option.
        if (photoVideo.getId() > 0 && activityInteraction.isProjectSynced(pinProjectID)) {
            if (photoVideo.getSkysiteImageID() > 0L) {
                bottomSheetBinding.arcFacilityTV.setVisibility(View.GONE);
            } else
                bottomSheetBinding.arcFacilityTV.setVisibility(View.VISIBLE);
        } else
            bottomSheetBinding.arcFacilityTV.setVisibility(View.GONE);

        if (itemState == 2) {
            bottomSheetBinding.deleteTV.setVisibility(View.GONE);
        } else
            bottomSheetBinding.deleteTV.setVisibility(View.VISIBLE);

        // The sheet is expanded only after show, because the bottom sheet container is looked up
        // inside the dialog's view.
        mBottomSheetDialog.show();
        setBottomSheetExpanded(mBottomSheetDialog);

        // Returning true consumes the long press.
        return true;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    /**
     * Only the data changes here. Callers refresh the view themselves, either with
     * notifyDataSetChanged or invalidateAll.
     */
    public void softResetSelection() {

        photoVideoMap.clear();

        for (PhotoVideo photoVideo : photoVideoArrayList) {
            photoVideo.setSelected(false);
        }
    }

    public void setPinProjectIDAndReportIdAndUserID(long pinProjectID, long pdfReportID, long pwUserID, long pdfClientReportID) {
        this.pinProjectID = pinProjectID;
        this.pdfReportID = pdfReportID;
        this.pwUserID = pwUserID;
        this.pdfClientReportID = pdfClientReportID;
    }

    /**
     * Keeps the caller's list itself, so additions and removals here are seen by the caller and
     * passed back on dismiss. Missing ids are filled for every item in a non-empty list.
     */
    public void setPhotoVideoArrayList(ArrayList<PhotoVideo> photoVideoArrayList) {
        this.photoVideoArrayList = photoVideoArrayList;

        if (null != photoVideoArrayList) {
            if (photoVideoArrayList.size() > 0)
                for (PhotoVideo video : photoVideoArrayList) {
                    if (video.getAttachmentClientId() == null || video.getAttachmentClientId() == 0)
                        video.setAttachmentClientId(System.nanoTime());
                }
        }
    }


    public void setReportLinkedPhotoInterface(ReportLinkedPhotoInterface reportLinkedPhotoInterface) {
        this.reportLinkedPhotoInterface = reportLinkedPhotoInterface;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hands back the possibly modified list together with the state it was opened in.
        // getDismissListener() must be set by then. A dialog the system made again has no one to
        // hand it to.
        if (reportLinkedPhotoInterface == null)
            return;
        reportLinkedPhotoInterface.onPhotoFragmentDismiss(photoVideoArrayList, itemState);

        getDismissListener().onDialogDismiss();
    }

    /**
     * Only PhotoVideo entries marked ADDED or UPDATED are kept. An UPDATED photo is appended like
     * an ADDED one; nothing here replaces an existing entry. Kept photos are collected in a batch
     * and appended in one step, and the view model gets the whole list again.
     */
    public void selectedLinkedImageList(ArrayList<Object> photoVideoList) {
        if (photoVideoList.size() > 0) {
            ArrayList<PhotoVideo> photoVideos = new ArrayList<>();
            for (Object obj : photoVideoList) {
                if (obj instanceof PhotoVideo) {
                    PhotoVideo photoVideo1 = (PhotoVideo) obj;

                    // For photos that already have an archive image id, the original and display
                    // names are swapped before the name clean-up below.
                    if (null != photoVideo1.getSkysiteImageID() && photoVideo1.getSkysiteImageID() > 0) {

                        String renamedFile = photoVideo1.getOriginalFileName();
                        photoVideo1.setOriginalFileName(photoVideo1.getPhotoName());
                        photoVideo1.setPhotoName(renamedFile);
                    }

                    PhotoChangeState changeState = photoVideo1.getChangeState();
                    if (changeState == PhotoChangeState.ADDED || changeState == PhotoChangeState.UPDATED) {

                        WidgetUtils.INSTANCE.postToAnalytics("Forms", "LinkedPhotos");

                        String photoName = photoVideo1.getOriginalFileName();
                        // Strips the last extension: "IMG_1.jpg" becomes "IMG_1" and "a.b.jpg"
                        // becomes "a.b". A name whose only dot is at index 0, such as ".jpg", is
                        // left as is.
                        if (photoName.indexOf(".") > 0) {
                            photoName = photoName.substring(0, photoName.lastIndexOf("."));
                        }
                        photoVideo1.setOriginalFileName(photoName);

                        String extension = photoVideo1.getFileExtention();
                        // The extension is given a leading dot, so "jpg" becomes ".jpg" and ".jpg"
                        // stays unchanged.
                        if (extension.indexOf(".") < 0)
                            extension = "." + extension;

                        photoVideo1.setFileExtention(extension);
                        photoVideo1.setCreateDate(Calendar.getInstance().getTime());

                        addPhoto(photoVideos, photoVideo1);

                        // The copy uses the cleaned name and extension, which are also the inputs
                        // to the report folder paths.
                        copyLocalAttachmentFileToReportFolder(photoVideo1);
                    }
                }
            }

            if (photoVideos.size() > 0) {
                photoVideoArrayList.addAll(photoVideos);
                reportLinkedPhotoViewModel.setPhotoVideosList(photoVideoArrayList);
                linkedPhotosBinding.invalidateAll();
            }

        }
    }

    /**
     * The thumbnail and the full photo are each copied into paths built from the project id,
     * client report id, cleaned name and extension. Folders and an empty destination file are
     * created first, so a missing source leaves an empty file behind. An IOException stops the
     * rest, so a failed thumbnail copy also skips the photo copy. The photo's own path fields are
     * not changed.
     */
    private void copyLocalAttachmentFileToReportFolder(PhotoVideo photoVideo1) {
        try {
            if (!photoVideo1.getThumbnailPath().isEmpty()) {
                String fromPath = photoVideo1.getThumbnailPath();
                String thumbnailPath = PDRModelConverter.getInstance().generateThumbnailPath(String.valueOf(pinProjectID), String.valueOf(pdfClientReportID), photoVideo1.getOriginalFileName(), photoVideo1.getFileExtention());

                File pfdImageFile1 = new File(thumbnailPath);
                File thumbFolder = pfdImageFile1.getParentFile();

                if (!thumbFolder.exists()) {
                    thumbFolder.mkdirs();
                }

                if (!pfdImageFile1.exists()) {
                    pfdImageFile1.createNewFile();
                }

                File fromFile = new File(fromPath);
                if (fromFile.exists()) {
                    ReportUtils.copy(fromFile, pfdImageFile1);
                }
            }

            if (!photoVideo1.getPhotoPath().isEmpty()) {
                String photoPath = PDRModelConverter.getInstance().generatePhotoPath(String.valueOf(pinProjectID), String.valueOf(pdfClientReportID), photoVideo1.getOriginalFileName(), photoVideo1.getFileExtention());

                File pdfImageFile = new File(photoPath);

                File thumbFolder = pdfImageFile.getParentFile();

                if (!thumbFolder.exists()) {
                    thumbFolder.mkdirs();
                }

                if (!pdfImageFile.exists()) {
                    pdfImageFile.createNewFile();
                }

                File fromFile = new File(photoVideo1.getPhotoPath());
                if (fromFile.exists()) {
                    ReportUtils.copy(fromFile, pdfImageFile);
                }
            }
        } catch (
                IOException ex) {
            ex.printStackTrace();
        }
    }

    private void addPhoto(ArrayList<PhotoVideo> photoVideos1, PhotoVideo photoVideo2) {
        // Same fill-in rule as setPhotoVideoArrayList: a null or zero client id is replaced with
        // System.nanoTime().
        if (photoVideo2.getAttachmentClientId() == null || photoVideo2.getAttachmentClientId() == 0)
            photoVideo2.setAttachmentClientId(System.nanoTime());

        photoVideos1.add(photoVideo2);
    }

    @Override
    public void onSuccess(InputStreamReader response, int requestCode) {
        if (requestCode == JobType.CODE_REPORT_ATTACHMENT_ADD) {
            Type responseType = new TypeToken<AttachmentModelResponse>() {
            }.getType();

            AttachmentModelResponse attachmentModelResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(response, responseType);

            if (attachmentModelResponse != null && !attachmentModelResponse.isError()) {

                // Each returned attachment gets this report's ids, a fresh client id and both sync
                // flags set to 2 before it is inserted.
                for (AttachmentModel item : attachmentModelResponse.getResult()) {
                    item.setPdfReportID(pdfReportID);
                    item.setPdfClientReportID(pdfClientReportID);
                    item.setPwUserID(pwUserID);
                    item.setPinProjectID(pinProjectID);
                    item.setReportClientAttachmentID(System.nanoTime());
                    item.setFilePath(photoPathMap.get(item.getOriginalFileName()));
                    item.setIsSynced(2);
                    item.setInProcess(2);
                    DataProvider.daoSession.getAttachmentModelDao().insert(item);
                }
                // The adapter is told about the new rows as a range. For example, with 4 old items
                // and 2 returned, the call is notifyItemRangeInserted(4, 2).
                int oldSize = photoVideoArrayList.size();

                photoVideoArrayList.addAll(PDRModelConverter.getInstance().convertAttachmentModelToPhotoVideo(attachmentModelResponse.getResult(), activityInteraction, pdfClientReportID));
                reportLinkedPhotoViewModel.getReportLinkedPhotoAdapter().notifyItemRangeInserted(oldSize, photoVideoArrayList.size() - oldSize);

            }
        } else if (requestCode == JobType.CODE_REPORT_ATTACHMENT_DELETE) {
            Type responseType = new TypeToken<AttachmentDeleteResponse>() {
            }.getType();

            AttachmentDeleteResponse attachmentDeleteResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(response, responseType);

            // A null or empty result ends here. An error toast is shown only when the response
            // itself is flagged as an error.
            if (attachmentDeleteResponse == null || attachmentDeleteResponse.getResult() == null || attachmentDeleteResponse.getResult().isEmpty()) {
                if (attachmentDeleteResponse != null && attachmentDeleteResponse.isError()) {
                    showCustomToast("Error");
                }
                return;
            }

            // Only the first result item is used. The local row is matched by project, user and
            // server attachment id.
            ResultItem resultItem = attachmentDeleteResponse.getResult().get(0);

            QueryBuilder<AttachmentModel> queryBuilder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
            queryBuilder.where(
                    AttachmentModelDao.Properties.PinProjectID.eq(resultItem.getPINProjectID()),
                    AttachmentModelDao.Properties.PwUserID.eq(pwUserID),
                    AttachmentModelDao.Properties.ReportAttachmentID.eq(resultItem.getReportAttachmentIDs())
            );

            AttachmentModel attachmentModel = queryBuilder.build().unique();

            if (null != attachmentModel) {
                DataProvider.daoSession.getAttachmentModelDao().delete(attachmentModel);
            }

            if (attachmentDeleteResponse != null && !attachmentDeleteResponse.isError() && null != attachmentModel) {
                // The list entry is looked up in the selection map by the row's
                // ReportClientAttachmentID. removePhotoVideoFromList then deletes by deletedItem's
                // client id as well.
                removePhotoVideoFromList(photoVideoMap.get(attachmentModel.getReportClientAttachmentID()));
            } else if (attachmentDeleteResponse != null && attachmentDeleteResponse.isError()) {
                showCustomToast("Error");
            }

        }
    }

    @Override
    public void onError(String error, int requestCode) {
        // Only delete failures are shown to the user. Errors for other request codes are ignored
        // here.
        if (requestCode == JobType.CODE_REPORT_ATTACHMENT_DELETE) {
            showCustomToast("Failed !");
        }
    }

    @Override
    public void onNotifyStatus(JobInfo jobInfo) {
        // Only download jobs with status 2 are handled. The job's object id is parsed as a long
        // and compared with each photo's client id. Both paths are set to the downloaded file,
        // only the matching row is refreshed, and the search stops at the first match.
        if (jobInfo.getJobType() == JobType.JOB_TYPE_REPORT_ATTACHMENT_DOWNLOAD) {
            if (jobInfo.getJobStatus() == 2) {
                int accessIndex = 0;
                for (PhotoVideo item : photoVideoArrayList) {
                    if (item.getAttachmentClientId() == Long.parseLong(jobInfo.getJobTypeObjectId())) {
                        item.setPhotoPath(jobInfo.getJobFilePath());
                        item.setThumbnailPath(jobInfo.getJobFilePath());
                        reportLinkedPhotoViewModel.getReportLinkedPhotoAdapter().notifyItemChanged(accessIndex);
                        return;
                    }
                    accessIndex++;
                }
            }
        }
    }

    @Override
    public void onAddPhotoClicked() {

    }

    @Override
    public void onPhotoClicked(PhotoVideo photoVideo) {

    }

    @Override
    public int remainingSelectCount() {
        return 0;
    }

    @Override
    public void remainingSelectCount(int selectCount) {

    }

    @Override
    public void selectedImageList(ArrayList<Object> photoVideoList) {

    }

    @Override
    public void onItemSelected(ArrayList<?> photoVideoArrayList) {

    }

    @Override
    public void onFacilitiesFileDownloadCompleted(Object dataObject) {

    }

    @Override
    public Fragment itemFragment() {
        return this;
    }

    @Override
    public Object itemState() {
        return null;
    }

    @Override
    public void onAddToSkysiteClick(PhotoVideo photoVideo) {
        if (photoVideo.getId() == 0)
            Toast.makeText(context, "Photo is not uploaded yet", Toast.LENGTH_SHORT).show();

        else {
            mBottomSheetDialog.dismiss();

            if (null != activityInteraction) {
                this.selectedPhotoVideo = photoVideo;
                this.visibilityMode(5380);
                activityInteraction.openFileBrowser(this);
            }
        }
    }

    @Override
    public void onAddFragmentDismiss() {

    }

    @Override
    public void onDeletePhotoVideoClick(PhotoVideo photoVideo) {
        // The sheet is closed before the delete starts, which may show a toast or wait for the
        // server.
        mBottomSheetDialog.dismiss();
        deletePhotoVideo(photoVideo);
    }

    @Override
    public void onDetailsPhotoVideoClick(PhotoVideo photoVideo) {
        mBottomSheetDialog.dismiss();

        // The details view receives selectedPhotoVideo, set by the long press that opened the
        // sheet, and the local Report row, which is null if none is stored under
        // pdfClientReportID.
        Report report = DataProvider.daoSession.getReportDao().load(pdfClientReportID);
        ReportAttachmentInfoFragment reportAttachmentInfoFragment = new ReportAttachmentInfoFragment();
        reportAttachmentInfoFragment.setDetailObject(selectedPhotoVideo);
        reportAttachmentInfoFragment.setReport(report);
        this.showChildFragment(reportAttachmentInfoFragment, "ReportAttachmentInfo");
    }

    @Override
    public void onMakeDisplayPictureClick(PhotoVideo photoVideo) {

    }

    @Override
    public void onDataFetched(AbstractWork abstractWork) {
        if (abstractWork instanceof AddToSkySitePhotosWork) {
            JSONObject createdImage = null;
            try {
                // Reads the first object of the result array. A JSON error or a null result is
                // caught, and then no toast is shown.
                createdImage = ((JSONArray) (abstractWork.getRequest().getResultData())).getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            if (createdImage != null) {
                // optLong gives 0 when "ProjectAlbumImageID" is absent. The value is copied to the
                // local row's ObjectID so it is still there after the dialog closes.
                selectedPhotoVideo.setSkysiteImageID(createdImage.optLong("ProjectAlbumImageID"));

                AbstractDao<AttachmentModel, Long> attachmentModelDao = DataProvider.daoSession.getAttachmentModelDao();
                AttachmentModel attachmentModel = attachmentModelDao.load(selectedPhotoVideo.getAttachmentClientId());

                attachmentModel.setObjectID(selectedPhotoVideo.getSkysiteImageID());
                attachmentModelDao.update(attachmentModel);

                showCustomToast("Successfully added to Archives");
            }

        }
        // The progress indicator is hidden for every work type, whether or not an image was
        // created.
        activityInteraction.showProgress(0);
    }

    @Override
    public void onError(AbstractWork abstractWork, String error) {
        activityInteraction.showProgress(0);
        showCustomToast("Error");
    }

    @Override
    public void visibilityMode(int modeSelection) {
        this.visibilityMode = modeSelection;
    }

    @Override
    public int visibilityMode() {
        return visibilityMode;
    }

    @Override
    public DocumentTag documentTag() {
        return null;
    }

    @Override
    public Asset itemAsset() {
        return null;
    }

    @Override
    public void onTagSelected(DocumentTag documentTag) {

    }

    @Override
    public void onSaveButtonClicked(long skysiteProjectId) {
        // An id of 0 means the photo has not been uploaded. Otherwise progress is shown, and it is
        // hidden again by onDataFetched or onError when the work finishes.
        if (selectedPhotoVideo.getId() == 0)
            showCustomToast("Not uploaded yet");
        else {

            activityInteraction.showProgress(1);

            WidgetUtils.INSTANCE.postToAnalytics("Forms", "Photo");

            Request mRequest = new Request();
            // The request carries the server report id, project id, attachment server id, the
            // constant 3 and the target project id.
            mRequest.setObj(AddToSkySitePhotosWork.Companion.createJsonObject(pdfReportID, pinProjectID, selectedPhotoVideo.getId(), 3, skysiteProjectId));

            AddToSkySitePhotosWork mWork = new AddToSkySitePhotosWork(mRequest, this);
            DataProvider.INSTANCE.getData(mWork);
        }
    }

    @Override
    public boolean onLongPhotoClick(PhotoVideo photoVideo) {
        return false;
    }

    private void setSpanCount(int count, View view) {
        // The cast assumes the grid uses a GridLayoutManager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) ((RecyclerView) view).getLayoutManager();
        gridLayoutManager.setSpanCount(count);
    }

    private void viewObserverListener(View view) {
        // The listener is never removed, so every later layout pass sets the span count again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setSpanCount(getRecyclerViewSpan(view), view);
            }
        });
    }

    private int getRecyclerViewSpan(View view) {
        // The count is read from an integer resource, so it follows the resource values for the
        // current configuration.
        return getResources().getInteger(R.integer.photo_grid_count);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Registers a listener so the span count for the new configuration is applied on the next
        // layout pass.
        viewObserverListener(linkedPhotosBinding.recyclerPv);
    }

    private void setBottomSheetExpanded(BottomSheetDialog dialog) {
        // Looks up Material's sheet container inside the dialog. It is expanded, and the peek
        // height is set to 0, so a collapse hides the sheet entirely instead of leaving part of it
        // visible.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(0);
    }
}
