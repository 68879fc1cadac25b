/*
 * Specialises the master tile viewer for placing or viewing a single document tag (pin). onCreate
 * reads the tag id, visibility mode and asset name from the launching intent, and onStart hides
 * most header and toolbar controls and initialises a ViewerListViewModel for the current document.
 * When tags load, editable modes pass the whole list to the parent, while other modes look up only
 * the intent's tag in the local greenDAO store, jump to its page if needed and, 500 ms later, zoom
 * onto it once. The zooming flag, raised before smoothZoom and cleared in onZoomCompleted, holds
 * back the parent's tile-render handling meanwhile. Saving a tag fills in document identifiers and
 * returns it to the caller as the activity result.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.viewmodel.ViewerListViewModel;
import com.mivavik.framework.utils.Encryption;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.ModuleControllerActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.moduleinteractionactivity.album.AddFromAlbumDialogFragment;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.dataprovider.AbstractWork;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataSourceCallback;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.tileviewer.Viewer.ui.NavigationAndSaveUtility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DocumentTaggingTileViewer extends MasterTileViewer
        implements DataSourceCallback, OpenSkysiteDocument.OpenSkySiteDocumentListener<Document, ActivityCallback>, NavigationAndSaveUtility.ZoomCompletionListener {

    /**
     * Intent extra keys shared with ModuleInteractionsUtils, which fills them before starting this
     * activity.
     */
    public static final String DOCUMENT_TAG_ID = "DOCUMENT_TAG_ID";
    public static final String DOCUMENT_TAG_ICON = "DOCUMENT_TAG_ICON";
    Handler mHandler = new Handler();
    public static final String GET_ASSET_NAME_KEY = "GET_ASSET_NAME_KEY";
    /**
     * Compared case-insensitively against "Edit", "Add" and "Detail"; it comes from the
     * "visibilitymode" extra, which ModuleInteractionsUtils fills with callback.itemState() as
     * text.
     */
    private String visibilityMode = "";
    /**
     * True from the moment the first smooth zoom starts until onZoomCompleted; while it is true,
     * onTileRenderFinish skips the parent's handling.
     */
    private boolean zooming = false;
    /**
     * Tag to focus on; 0 when the intent carries no DOCUMENT_TAG_ID, and in "Detail" mode 0 is
     * treated as editable, like "Add".
     */
    private long documentTagID = 0;
    private HorizontalScrollView scrollViewHorizontal;
    private RelativeLayout root, rlRecent, rlView;
    private LinearLayout llCintent;
    private TextView headertxt;
    private RelativeLayout rlheader;
    private ViewerListViewModel viewModel;
    private LinearLayout send_lin_layout;
    private ImageView lin_Markups;
    private AddFromSkySiteDlgFragment fileBrowserDialog = null;
    /**
     * Set once the delayed zoom has been issued, so the page jump and the zoom happen only on the
     * first qualifying tag load; later loads show the tag without moving the view.
     */
    private boolean isFirstTimeZoom = false;
    private String assetName;
    /**
     * Limits the "no longer available" toast to one showing per activity instance, even though tag
     * loads can repeat.
     */
    private boolean isMessageDisplayed = false;
    private AddFromAlbumDialogFragment albumDialogFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, which the mode checks read as "no specific
        // tag".
        documentTagID = getIntent().getLongExtra(DOCUMENT_TAG_ID, 0);
        visibilityMode = getIntent().getStringExtra("visibilitymode");
        assetName = getIntent().getStringExtra(GET_ASSET_NAME_KEY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and again in onConfigurationChanged; initView removes any earlier
        // header label first, so repeated calls do not stack labels.
        initView();
        initViewToolBar();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // ViewModelProviders scopes the view model to this activity, so repeated onStart calls get
        // the same instance and re-run init with project, document and user ids.
        viewModel = ViewModelProviders.of(this).get(ViewerListViewModel.class);
        viewModel.init(FrameworkUtil.getPINProjectId(), getCurrentDocument().getProjectDocumentID(), 0, FrameworkUtil.getUserId());
    }

    /**
     * Hides the header and toolbar pieces that the tag flow does not use. It then puts in a
     * single-line, auto-sized white label carrying the header text, 100 px tall with a 200 px left
     * margin and centred in the header.
     */
    private void initView() {
        rlheader = findViewById(R.id.rlheader);
        headertxt = findViewById(R.id.headertxt);
        root = findViewById(R.id.root);
        rlRecent = findViewById(R.id.rlRecent);
        rlView = findViewById(R.id.rlView);
        send_lin_layout = findViewById(R.id.send_lin_layout);
        lin_Markups = findViewById(R.id.lin_Markups);
        headertxt.setVisibility(View.GONE);
        rlRecent.setVisibility(View.GONE);
        rlView.setVisibility(View.GONE);
        send_lin_layout.setVisibility(View.GONE);
        lin_Markups.setVisibility(View.GONE);

        // The label is found by its "headerLabel" tag and removed first, because initView runs on
        // each onStart and configuration change; without this, every call would add another label
        // on top of the old one.
        View oldText = rlheader.findViewWithTag("headerLabel");
        if (oldText != null) {
            rlheader.removeView(oldText);
        }
        TextView myText = new TextView(this);
        myText.setTag("headerLabel");
        // Copies the text from headertxt, which was just hidden, so the new label shows the same
        // title.
        myText.setText(headertxt.getText().toString());
        myText.setTextColor(Color.WHITE);
        myText.setTextSize(14);
        myText.setEllipsize(TextUtils.TruncateAt.END);
        myText.setMaxLines(1);
        myText.setSingleLine();
        TextViewCompat.setAutoSizeTextTypeWithDefaults(myText,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        rlheader.addView(myText);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
        params.setMargins(200, 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        myText.setLayoutParams(params);

        // The header itself is also set to wrap-content width and a fixed 100 px height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
        rlheader.setLayoutParams(layoutParams);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissProgress();
    }

    @Override
    public void onTagSaved(DocumentTag documentTag) {
        documentTag.setProjectDocumentId(getCurrentDocument().getProjectDocumentID());
        documentTag.setDocumentRevisionID(getCurrentDocument().getDocumentRevisionID());
        documentTag.setDocumentName(getCurrentDocument().getDocumentName());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ModuleControllerActivity.Companion.getDOCUMENT_TAGGING_BUNDLE_OBJ_KEY(), documentTag);
        intent.putExtras(bundle);
        // The result code is the tagging key rather than RESULT_OK, so the caller must compare
        // against that key.
        setResult(ModuleControllerActivity.Companion.getDOCUMENT_TAGGING_KEY(), intent);
        finish();
    }

    @Override
    public void onTagIconChange(DocumentTag documentTag) {
        updateTagIcon(documentTag);
    }

    /**
     * Applies viewGoneTaskLoop to the vertical toolbar and to the last child of the horizontal
     * scroll view, keeping only the tag buttons (imageView_tag / imageView_tagH) in editable
     * modes, then hides the include view in every mode.
     */
    private void initViewToolBar() {
        llCintent = findViewById(R.id.llCintent);
        scrollViewHorizontal = findViewById(R.id.scrollViewHorizontal);
        viewGoneTaskLoop(llCintent, R.id.imageView_tag);
        viewGoneTaskLoop((ViewGroup) (scrollViewHorizontal.getChildAt(scrollViewHorizontal.getChildCount() - 1)), R.id.imageView_tagH);
        findViewById(R.id.include).setVisibility(View.GONE);
    }

    @Override
    public String getMainAppBaseUrl() {
        return WebApi.getInstance().getDomainName();
    }


    @Override
    public String getEncryptedData(String data) {
        return Encryption.getInstance().encryptString(data);
    }

    /**
     * Chooses a picker by the callback's visibilityMode code: 5377 and 5378 show the project file
     * browser, and 5380 shows the album picker. Any other code opens nothing, and both dialogs use
     * the same fragment tag.
     */
    @Override
    public void openFileBrowser(ActivityCallback fragmentActivityCallback) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int id = fragmentActivityCallback.visibilityMode();

        switch (id) {
            case 5377:
            case 5378: {
                fileBrowserDialog = AddFromSkySiteDlgFragment.newInstance(fragmentActivityCallback);
                fileBrowserDialog.show(ft, "AddFromSkySiteActivity");
            }

            break;
            case 5380: {
                albumDialogFragment = AddFromAlbumDialogFragment.newInstance(fragmentActivityCallback);
                albumDialogFragment.show(ft, "AddFromSkySiteActivity");
            }

            break;
        }
    }

    @Override
    public void openCustomCamera(Object o, int PhotoCount, boolean isFromPdf) {
        openCamera(o, PhotoCount, isFromPdf);
    }

    /**
     * Bundles the photo count and the PDF flag under RC_GET_BUNDLE_KEY and starts MasterCamera
     * with request code 234 from a fragment, so the result goes to that fragment and not to this
     * activity. An ActivityCallback without an item fragment, or an object of any other type,
     * starts nothing.
     */
    private void openCamera(Object obj, int PhotoCount, boolean isFromPdf) {
        Intent intent = new Intent(this, MasterCamera.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Photo_Video_Count", PhotoCount);
        bundle.putBoolean("is_from_pdf", isFromPdf);
        intent.putExtra("RC_GET_BUNDLE_KEY", bundle);
        if (obj instanceof ActivityCallback) {
            ActivityCallback callback = (ActivityCallback) obj;
            if (callback != null && callback.itemFragment() != null)
                callback.itemFragment().startActivityForResult(intent, 234);
        } else if (obj instanceof Fragment) {
            ((Fragment) obj).startActivityForResult(intent, 234);
        }
    }

    /**
     * In editable modes (Edit with the modify-equipment flag, Add, or Detail with tag id 0), hides
     * every child except the one with the given id. Otherwise it hides the whole root on the first
     * pass and stops. The loop ends before the last child, so that child is never hidden, and with
     * one child or none nothing changes.
     */
    private void viewGoneTaskLoop(ViewGroup llCintent, int id) {
        for (int j = 0; j < llCintent.getChildCount() - 1; j++) {
            View view1 = llCintent.getChildAt(j);
            // This editable-mode condition is repeated in onLoadDocumentTag; both places must
            // agree, or the toolbar and the shown pins will disagree.
            if (((Boolean) WidgetConfiguration.Companion.getModifyEquipment().get() && visibilityMode.equalsIgnoreCase("Edit")) || visibilityMode.equalsIgnoreCase("Add") || (visibilityMode.equalsIgnoreCase("Detail") && documentTagID == 0)) {
                if (view1.getId() != id) {
                    view1.setVisibility(View.GONE);
                }
            } else {
                root.setVisibility(View.GONE);
                break;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the header label and toolbar visibility for the new configuration.
        initView();
        initViewToolBar();
    }

    @Override
    public void openSkySiteDocumentInViewer(Document document, ActivityCallback fragmentActivityCallback) {

    }

    @Override
    public void onError(AbstractWork abstractWork, String errorMessage) {

    }


    @Override
    public void onQRScanFromPin(List<? extends DocumentTag> documentTags, boolean isRefresh) {

    }

    @Override
    public void onLoadDocumentTag(List<? extends DocumentTag> documentTags, boolean isRefresh) {

        // Editable modes hand every loaded tag to the parent, so all pins show; read-only modes go
        // on to show only the intent's tag.
        if (((Boolean) WidgetConfiguration.Companion.getModifyEquipment().get() && visibilityMode.equalsIgnoreCase("Edit")) || visibilityMode.equalsIgnoreCase("Add") || (visibilityMode.equalsIgnoreCase("Detail") && documentTagID == 0)) {
            super.onLoadDocumentTag(documentTags, isRefresh);
        } else {
            final List<DocumentTag> sortedList = new ArrayList<>();
            sortedList.add(getDocumentTagObj(documentTagID));
            DocumentTag documentTag = getDocumentTagObj(documentTagID);
            // A tag id that finds no row gets the toast once, and loading stops; with id 0 it
            // returns silently.
            if (documentTag == null) {
                if (documentTagID != 0) {
                    if (!isMessageDisplayed) {
                        Toast.makeText(DocumentTaggingTileViewer.this, "This pin is no longer available.", Toast.LENGTH_SHORT).show();
                        isMessageDisplayed = true;
                    }
                }
                return;
            }
            //Jump to the tag's page first when it is not the page being viewed
            if (!isFirstTimeZoom) {
                // Page numbers are 1-based while getIndexInPageArray is 0-based, hence the +1: a
                // tag on page 3 while index 0 is shown calls hyperJumpToPage(3) and returns
                // without showing the tag here. A tag on page 1 never causes a jump.
                if (documentTag.getPageNo() > 1 && documentTag.getPageNo() != (tileViewerUtil.getIndexInPageArray() + 1)) {
                    navigationAndSaveUtility.hyperJumpToPage(documentTag.getPageNo());
                    return;
                }
            }
            super.onLoadDocumentTag(sortedList, isRefresh);
            // The zoom runs 500 ms after the parent draws the tag. The flag is checked again
            // inside, because several loads may post before the first run fires, and only the
            // first of them should zoom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFirstTimeZoom) {
                        // zooming is raised before smoothZoom, so tile renders during the
                        // animation skip the parent's handling until onZoomCompleted clears it.
                        zooming = true;
                        isFirstTimeZoom = true;
                        // sortedList holds exactly one entry here, so its last element is the
                        // focused tag.
                        float x = sortedList.get(sortedList.size() - 1).getLocationX();
                        float y = sortedList.get(sortedList.size() - 1).getLocationY();
                        navigationAndSaveUtility.smoothZoom(x, y, DocumentTaggingTileViewer.this);
                    }
                }
            }, 500);

        }
    }

    /**
     * Looks up the tag by TagId in the greenDAO session; unique() returns null when no row
     * matches, which onLoadDocumentTag treats as a pin that is gone.
     */
    private DocumentTag getDocumentTagObj(long documentTagID) {
        QueryBuilder<DocumentTag> builder = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
        builder.where(DocumentTagDao.Properties.TagId.eq(documentTagID));
        return builder.build().unique();
    }

    @Override
    public void onTileRenderFinish() {
        if (!zooming) {
            super.onTileRenderFinish();
        }
    }

    @Override
    public void onDataFetched(AbstractWork abstractWork) {

    }

    @Override
    public void onZoomCompleted() {
        zooming = false;
    }

    @Override
    public String getPhotoUrl(long folderId, String projectThumbnail, String DocThumbNail, String fullUrl, String smallUrl) {
        return WebApi.getImageServerUrl(folderId, projectThumbnail, DocThumbNail, fullUrl, smallUrl);
    }

    /**
     * In Add, Edit or tag-less Detail mode, returns the asset name, or "Untitled_Equipment" when
     * it is empty; other modes get null. Unlike viewGoneTaskLoop, Edit here does not check the
     * modify-equipment flag.
     */
    @Override
    public String getAssociatedEquipmentName() {
        if (visibilityMode.equalsIgnoreCase("Edit") || visibilityMode.equalsIgnoreCase("Add") || (visibilityMode.equalsIgnoreCase("Detail") && documentTagID == 0)) {
            return assetName.isEmpty() ? "Untitled_Equipment" : assetName;
        } else {
            return null;
        }
    }

    @Override
    public boolean isImageExistsInAlbum(long image_id) {
        return super.isImageExistsInAlbum(image_id);
    }


}
