/*
 * Shows the offline-saved documents or images of the current project and user in a RecyclerView,
 * with the mode chosen by the isDocument argument. onStart builds a fresh adapter and calls
 * loadData, which queries the database helpers on the framework executor and then refreshes the
 * adapter, the empty-state image and the parent OffLineFilesFragment's toolbar. In document mode a
 * scroll listener appends further pages of 10. Adapter callbacks remove items or open them in a
 * viewer, and the delete and search methods re-query in the same way. The documents and imageList
 * fields hold the current lists and are replaced, not edited, by each query.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.AppConstants;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.pwc.activity.ImageGalleryActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.OffLineFileAdapter;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.tileUtils.TileViewerUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OffLineSyncedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OffLineSyncedFragment extends Fragment implements OffLineFileAdapter.OnOffLineClick {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * newInstance stores the mode under this key, but getBundledata reads "IsDocument", which
     * differs in case.
     */
    private static final String ARG_PARAM3 = "isDocument";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerViewSaveFile;
    private OffLineFileAdapter offLineFileAdapter;
    private ImageView no_document;
    private ARCProgressDialog progressDialog;
    /**
     * Stays null until loadData or onClickRemoveImage assigns it, and is then swapped for each new
     * query result.
     */
    public ArrayList<Image> imageList;
    /**
     * Set to an empty list in initialize, so the first loadData sees size 0 and fetches the first
     * page; the scroll listener appends later pages to it.
     */
    public ArrayList<Document> documents;
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    private boolean isDocument;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Guards the scroll pager against starting a second page load while one is in progress; it is
     * cleared 100 ms after each load.
     */
    public boolean isloadding = false;

    public OffLineSyncedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OffLineSyncedFragment.
     */
    public static OffLineSyncedFragment newInstance(String param1, String param2 ,boolean isDocument) {
        // The three values travel in the arguments Bundle, so they are restored with the fragment
        // and read back in onCreate.
        OffLineSyncedFragment fragment = new OffLineSyncedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, isDocument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent when the fragment is built with the empty constructor; the
        // fields then keep their defaults, which leaves isDocument false and selects image mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isDocument = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_off_line_synced, container, false);
    }

    /**
     * Uses the current isDocument as the default, so without an "IsDocument" entry the value set
     * in onCreate stays unchanged.
     */
    private void getBundledata() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isDocument = bundle.getBoolean("IsDocument", isDocument);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initialize so the mode is settled before any view work, and initialize must
        // run before onStart, which uses recyclerViewSaveFile.
        getBundledata();
        initialize(view);
    }

    private void initialize(View v) {
        recyclerViewSaveFile = v.findViewById(R.id.recycler_view_save_file);
        no_document = v.findViewById(R.id.no_document);
        documents = new ArrayList<>();
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onStart() {
        super.onStart();
        FrameworkUtil.getPref("Tokenkey", getActivity());
        progressDialog = new ARCProgressDialog(getActivity());
        // Each onStart makes a new empty adapter, so the list stays blank until loadData's
        // post-execute step refreshes it.
        offLineFileAdapter = new OffLineFileAdapter(getActivity(), new ArrayList<>(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewSaveFile.setLayoutManager(linearLayoutManager);
        recyclerViewSaveFile.setAdapter(offLineFileAdapter);
        // Keeps up to 50 off-screen item views cached, so they are not re-bound when scrolled back
        // into view.
        recyclerViewSaveFile.setItemViewCacheSize(50);
        // On a later onStart the documents list is already non-empty, so loadData skips the query
        // and only rebinds the existing list to the new adapter.
        loadData(progressDialog);
        // Removes the listener added by an earlier onStart so repeated starts do not stack several
        // pagers on the same view.
        if (recyclerViewOnScrollListener != null) {
            recyclerViewSaveFile.removeOnScrollListener(recyclerViewOnScrollListener);
        }
        recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                // True when the last item is on screen; for example 5 visible children starting at
                // position 15 with 20 items gives 5 + 15 = 20.
                if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
                    // A count that is a multiple of 10 means the last page came back full, so
                    // there may be more; with 25 items the last page held only 5, and paging
                    // stops. Images are loaded whole, so only document mode pages.
                    if (isDocument && !isloadding && totalItemCount % 10 == 0) {
                        isloadding = true;
                        // The query runs on the main thread, inside the scroll callback. The
                        // offset passed is the current count, so 20 loaded items gives
                        // 20.
                        ArrayList<Document> moreData = DocumentHelper.getOfflineDocumentListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, linearLayoutManager.getItemCount());
                        // Appends to the same list and passes it to refreshDoc again, so the
                        // adapter sees the old items followed by the new page.
                        documents.addAll(moreData);
                        offLineFileAdapter.refreshDoc(documents);
                        // new Handler() binds to the main looper that runs this callback, and the
                        // 100 ms delay keeps the scroll events right after a load from starting
                        // another one.
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                isloadding = false;
                            }
                        };
                        handler.postDelayed(r, 100);

                    }
                }
            }
        };
        recyclerViewSaveFile.addOnScrollListener(recyclerViewOnScrollListener);
    }

    /**
     * Shows the placeholder image only for an empty list and hides it otherwise.
     */
    private void updateView(int length) {
        no_document.setVisibility(length == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this so a caller can chain the call; the work itself finishes later on the executor.
     */
    public Fragment loadData(ARCProgressDialog mProgressDialog) {
        // Runs on the framework's shared executor; onPreExecute and onPostExecute run on the main
        // thread, and only doInBackground runs on the worker.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the dialog only while the host activity exists and is not finishing, and
                // only if it is not already showing.
                if (mProgressDialog != null && (getActivity() != null && !getActivity().isFinishing())) {
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                if (isDocument) {
                    // Queries only when nothing has been loaded yet, fetching 10 rows from offset
                    // 0; pages past the first come from the scroll listener.
                    if (documents.size() == 0) {
                        documents.clear();
                        documents = DocumentHelper.getOfflineDocumentListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), 10, 0);
                    }
                } else {
                    // Loads every image, using an empty query, whenever the list is missing or
                    // empty.
                    if (imageList == null || (imageList != null && imageList.size() == 0)) {
                        imageList = ImageHelper.getOfflineImageListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), "");
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (isDocument) {
                    offLineFileAdapter.refreshDoc(documents);
                    updateView(documents.size());
                    // The parent must be an OffLineFilesFragment for this cast; its toolbar is
                    // updated with the same list the adapter shows.
                    if (getParentFragment() != null) {
                        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, true);
                    }
                } else {
                    offLineFileAdapter.refreshImg(imageList);
                    updateView(imageList.size());
                    if (getParentFragment() != null) {
                        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(imageList, true);
                    }
                }
                // Dismisses whatever dialog was passed in once the lists are shown, whether or not
                // this task showed it.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }.executeOnExecutor(ARCFrameWork.getInstance().getExecutor());
        return this;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickRemoveDocument(Document document) {
        // Reloads only the first page, 10 rows from offset 0, so documents paged in earlier drop
        // back to the first 10 after a removal. The parent is then told about the removed item and
        // the new list.
        DocumentHelper.removeOfflineDocument(document);
        documents.clear();
        documents = DocumentHelper.getOfflineDocumentListFromDb(FrameworkUtil.getPrefLong("PINProjectID"),
                FrameworkUtil.getPrefLong("PWUserID"), 10, 0);
        offLineFileAdapter.refreshDoc(documents);
        updateView(documents.size());
        ((OffLineFilesFragment) getParentFragment()).onDeleteRefreshItem(document);
        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, true);
    }

    @Override
    public void onClickRemoveImage(Image image) {
        // Images are reloaded whole with an empty query after the single removal.
        ImageHelper.removeOfflineImage(image);
        imageList = ImageHelper.getOfflineImageListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), "");
        offLineFileAdapter.refreshImg(imageList);
        updateView(imageList.size());
        ((OffLineFilesFragment) getParentFragment()).onDeleteRefreshItem(image);
        ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(imageList, true);
    }


    /**
     * Documents with viewer flag 2 or 3 go to the tile viewer; any other document is copied to a
     * shared folder and offered to external apps. Images of PNG, JPEG or JPG type open the
     * gallery. Any other exception is printed and dropped.
     */
    @Override
    public void onClickOpenViewer(Object type) {
        try {
            String externalFolderName = "INFOLINK_OPEN_FILE";
            if (type instanceof Document) {
                ImageHelper.getFileType(((Document) type).getDocumentName());
                if (((Document) type).getViewerFlag() == 2 || ((Document) type).getViewerFlag() == 3) {
                    documents.clear();
                    // Replaces the documents field with the full list of offline viewer documents,
                    // which the tile viewer receives along with the chosen document.
                    documents = DocumentHelper.getOfflineViewerDocumentListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId());
                    TileViewerUtils.setIntentForViewer((Document) type, documents, getActivity(), InfolinkEnums.FromCode.ISFROMOFFLINE.getCode(), 1);
                } else {
                    String extension = "";
                    try {
                        // Copy the downloaded file to a shared folder before handing it to an external app
                        String externalFolderPath = String.valueOf(FrameworkUtil.createNewFolder(externalFolderName));
                        File targetLocation = new File(externalFolderPath + "/" + ((Document) type).getDocumentName());
                        String externalFolderCanonicalPath = new File(externalFolderPath).getCanonicalPath();
                        // Rejects a document name that resolves outside the shared folder: for
                        // example "../x.pdf" gives a canonical path without the folder prefix, so
                        // an IOException is thrown before any copy. The catch then sees an empty
                        // extension and shows the toast.
                        if (!targetLocation.getCanonicalPath().startsWith(externalFolderCanonicalPath + File.separator)) {
                            throw new IOException("Invalid document name");
                        }
                        // The source is the download folder for this file and project, plus the
                        // original file name and the extension returned by
                        // checkAndAppendExtension.
                        File file = new File(FrameworkUtil.getDownloadPath(((Document) type).getOriginalFileName(), String.valueOf(((Document) type).getPINProjectID())).getAbsolutePath() + "/" + ((Document) type).getOriginalFileName() + FrameworkUtil.checkAndAppendExtension(((Document) type).getOriginalExtension()));
                        exportFile(file, targetLocation);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String fileName = targetLocation.getName();
                        fileName = fileName.toLowerCase();
                        // Looks up the MIME type from the lowercased file name through the JDK's
                        // file-name map, so the lookup does not depend on letter case.
                        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
                        // Takes the text after the last dot; a name with no dot gives index -1, so
                        // the whole name is used. Because this comes after the copy, a failure
                        // during the copy leaves the extension empty.
                        extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        intent.setDataAndType(Uri.parse("file://" + targetLocation.getAbsolutePath()), mimeType);
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        // For a failure after the extension is known, such as no app handling the
                        // intent, Excel, PowerPoint and Word extensions send the user to the store
                        // page of the matching app; every other case shows a toast and logs the
                        // error.
                        if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                            openPlayStoreToInstallApp("com.microsoft.office.excel", getActivity());
                        } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                            openPlayStoreToInstallApp("com.microsoft.office.powerpoint", getActivity());
                        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                            openPlayStoreToInstallApp("com.microsoft.office.word", getActivity());
                        } else {
                            Toast.makeText(getActivity(), "No Application found to open the selected file.",
                                    Toast.LENGTH_SHORT).show();
                            Log.v("error", e.toString());
                        }
                    }
                }
            }
            // A separate check rather than an else, so a Document never reaches it and only Image
            // instances are handled here.
            if (type instanceof Image) {
                AppConstants.DisplayFileType displayType = ImageHelper.getFileType(((Image) type).getImageName());
                if (displayType.equals(AppConstants.DisplayFileType.PNG)
                        || displayType.equals(AppConstants.DisplayFileType.JPEG)
                        || displayType.equals(AppConstants.DisplayFileType.JPG)) {
                    Intent imageIntent = new Intent(getActivity(), ImageGalleryActivity.class);
                    // The gallery gets the offline source code as a long album id plus the image
                    // name to select.
                    imageIntent.putExtra("selected_album_id", ((long) InfolinkEnums.IntentFrom.ISOFFLINE.getCode()));
                    imageIntent.putExtra("image_name", ((Image) type).getImageName());
                    startActivity(imageIntent);
                } else {
                    Toast.makeText(getActivity(), "Unsupported file format.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openPlayStoreToInstallApp(String packageName, Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Copies src to dest, overwriting dest, with one channel transfer of the whole source size. If
     * the output cannot be opened, the already opened input is closed before the exception is
     * rethrown. Both channels are closed after the transfer, even when it fails.
     */
    public static void exportFile(File src, File dest) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dest).getChannel();

        } catch (FileNotFoundException e) {
            if (inChannel != null)
                inChannel.close();
            throw e;
        }
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * For a single removal the object's runtime type picks the document or image path, and other
     * types do nothing. For remove-all the object is cast to DocumentHelper and the isDocument
     * parameter, not the field, chooses the branch. Cancel sets the toggle back to checked, and
     * the toggle must be a CompoundButton.
     */
    public void confirmDeleteAlert(Activity activity, final Object object, final boolean isSingleRemove, final boolean isDocument, final View switchToggle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(isSingleRemove ? activity.getString(R.string.remove_file_msg) : activity.getString(R.string.remove_all_msg));
        builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (isSingleRemove) {
                    if (object instanceof Document)
                        onClickRemoveDocument((Document) object);
                    else if (object instanceof Image)
                        onClickRemoveImage((Image) object);
                } else
                    deleteAllOfflineFiles((DocumentHelper) object, isDocument);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (switchToggle != null) {
                    ((CompoundButton) switchToggle).setChecked(true);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Deletes every offline file of one kind and then reloads the list, so the adapter, the empty
     * view and the toolbar show what is left. The documentHelper parameter is not read here.
     */
    public void deleteAllOfflineFiles(DocumentHelper documentHelper, boolean isDocument) {
        try {
            if (isDocument) {
                DocumentHelper.removeOfflineDocuments();
                documents.clear();
                documents = DocumentHelper.getOfflineDocumentListFromDb(FrameworkUtil.getPrefLong("PINProjectID"), FrameworkUtil.getPrefLong("PWUserID"), 10, 0);
                offLineFileAdapter.refreshDoc(documents);
                updateView(documents.size());
                ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(documents, true);
            } else {
                ImageHelper.removeOfflineImages();
                // The reloaded images go into a local variable, so the imageList field keeps its
                // earlier value.
                ArrayList<Image> images = ImageHelper.getOfflineImageListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), "");
                offLineFileAdapter.refreshImg(images);
                updateView(images.size());
                ((OffLineFilesFragment) getParentFragment()).updateToolBarMenu(images, true);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, and the parent's onDeleteAllNotifyAdapter still
            // runs afterwards.
            e.printStackTrace();
        }
        ((OffLineFilesFragment) getParentFragment()).onDeleteAllNotifyAdapter();
    }

    /**
     * Replaces the current list with the query result; the document search uses the overload with
     * no page size or offset. The scroll pager then appends only when the result count is a
     * multiple of 10.
     */
    public void updateSearchData(String query) {
        if (isDocument) {
            documents.clear();
            documents = DocumentHelper.getOfflineDocumentListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), query);
            offLineFileAdapter.refreshDoc(documents);
            updateView(documents.size());
        } else {
            imageList.clear();
            imageList = ImageHelper.getOfflineImageListFromDb(FrameworkUtil.getPINProjectId(), FrameworkUtil.getUserId(), query);
            offLineFileAdapter.refreshImg(imageList);
            updateView(imageList.size());
        }

    }

}
