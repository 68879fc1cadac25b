/*
 * Runs the hyperlink workflow for markup annotations in the tile viewer. A picker popup lets the
 * user browse or search project folders and documents, or type a web address, and builds a
 * HyperlinkInfo for the choice. The link is then stored on the annotation, handed to the draw view
 * and shown in a preview popup. Folder contents come in pages of 35 from an ArcBaseAsyncTask that
 * reports to onResult, and navList holds the folder trail whose last entry decides what is listed.
 * Nearly every method casts the Context to TileViewerActivity to reach the tile view, draw view,
 * storage file and annotation list. createHyperLink starts a new link, onOpenHyperlink opens an
 * existing one, and both end up resolving relative paths back to folders and documents through
 * CommunicationUtility lookups.
 */
package com.mivavik.tileviewer.Viewer.annot.hyperlink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.FolderBuilder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.utils.ClipBoardUtility;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Utils.InputFilterMinMax;
import com.mivavik.tileviewer.Utils.PopoverView;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkInfo;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HyperlinkUtility implements PopoverView.PopoverViewDelegate, Callback<Object>, HyperlinkFileSelectAdapter.SelectListener {

    /**
     * Short guard set when the scroll listener asks for the next page. A runnable posted for 100
     * ms later clears it, so a burst of scroll events within that time fires only one request.
     */
    public boolean isloadding = false;
    /**
     * Stays true from a scroll-triggered page request until onResult runs. Together with
     * isloadding it keeps the scroll listener to one outstanding extra page.
     */
    private boolean isPageLoading = false;
    /**
     * Set by the back button and cleared in createHyperLinkInfo. While it is set, the create
     * button links the folder now being listed instead of the document chosen earlier.
     */
    public boolean isCancelByBack = false;
    /**
     * Folder trail of the picker. The last entry is the folder whose contents are listed, and it
     * also carries that level's search flag and text. createHyperLinkInfo pushes a blank Folder
     * when a multi-page document is chosen, so back pops that placeholder first.
     */
    protected ArrayList<Folder> navList = new ArrayList<>();
    /**
     * Relative path of the document last chosen in the picker. The create button passes it to
     * onHyperlinkFileSelected.
     */
    String relativePathOfHyperlinkedDocument = "";
    /**
     * hyperlinkPopup is the picker built by showPopUpForFileLink, and hyperlinkViewPopup is the
     * preview built by viewHyperLink. Each is replaced by a new PopupWindow every time its builder
     * runs.
     */
    private PopupWindow mPopupWindow, hyperlinkPopup, hyperlinkViewPopup;
    private PopoverView popoverViewForLink = null;
    private PopoverView popoverView = null;
    /**
     * Receiver of navigation requests. onOpenHyperlink sets it to the host activity before it can
     * navigate.
     */
    private NavigateToLinkDocument navigateToLinkDocument;
    /**
     * Annotation being linked or previewed. createHyperLink and onOpenHyperlink replace it, and
     * onHyperlinkFileSelected writes the finished link into it.
     */
    private AnnotObject hAnnot;
    /**
     * Path mode. A long press that pastes the clipboard into the search box sets it, and emptying
     * the box clears it. While it is set, the search text is resolved as a folder or document path
     * instead of being sent as a search query.
     */
    private boolean isPest;
    /**
     * Rows shown in the picker list, holding Folder and Document objects. At the top level the
     * open document itself may head the list when it has more than one page.
     */
    private ArrayList<Object> folderDocumentArraylist;
    /**
     * Set by the preview's relink action. The next finished link then goes to updateHyperlink
     * instead of setHyperlink, and the flag is cleared at that point.
     */
    private boolean isReLink = false;
    private boolean isMultiPageSelected = false;
    /**
     * True while the copy view is shown. Back then closes that view instead of leaving a folder.
     */
    private boolean isCopySearch = false;
    private List<Document> mDocumentListToNavigate = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private LinearLayout llDesc, multiPageView, copyView, layout_sync_all_or_selected;
    private TextView tvDecipline, tvLinkPageNo, createLink, tvPathName, alert_thumbnail_title, alert_thumbnail_revisionNo;
    private ImageView ivBack, mIvBack, alert_thumbnail_image, remove, toggleDocFolder, toggleWeb;
    private RelativeLayout rl_progress, wb_link, layoutThumble;
    private FrameLayout layoutDetails;
    private EditText etSearch, external_link, pageNo;
    private Button btnHeaderText, hyperCloseBtn, btn_go;
    private CheckBox ivSearch;
    private ProgressBar mProgressBar;
    private CommunicationUtility communicationUtility;
    private ClipBoardUtility clipBoardUtility;
    private HyperlinkFileSelectAdapter hyperlinkFileSelectAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    private RecyclerView lvPopUpFolderFile;
    private TextView tvNoFileFound;
    /**
     * Search text used at the top level, where navList is empty and has no entry to hold it. Back
     * restores it on returning to the top level.
     */
    private String oLevelSearchContent = "";
    /**
     * Offset of the page last requested. onResult replaces the list when it is 0 and appends
     * otherwise.
     */
    private int start = 0;
    /**
     * Scratch folder shared by getLinkFolderDetails and getLinkDocumentDetails while they walk a
     * path.
     */
    private Folder currentFolder;
    /**
     * Extra parameter map handed unchanged to every ArcBaseAsyncTask this class starts; nothing
     * here puts entries in it.
     */
    private HashMap<Object, Object> opetionalParam;
    private ImageButton pagePrev, pageNext;
    /**
     * 1 when the multi-page document chosen in the picker is the file now open, compared by name
     * and folder id, else 0.
     */
    private int isSameDocument = 0;
    /**
     * hyperlinkInfo is the link being built in the picker and is reset to null whenever the picker
     * opens. copyHyperLinkInfo is only read, by the create button, when the search text equals its
     * relative path.
     */
    private HyperlinkInfo copyHyperLinkInfo, hyperlinkInfo;
    CardView details, action;

    /**
     * The Context is kept as given, and almost every method later casts it to TileViewerActivity,
     * so anything else fails there. The clipboard helper receives the application context rather
     * than the passed one.
     */
    public HyperlinkUtility(Context mContext) {
        this.folderDocumentArraylist = new ArrayList<>();
        this.opetionalParam = new HashMap<>();
        this.mContext = mContext;

        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        communicationUtility = CommunicationUtility.getInstance();
        clipBoardUtility = ClipBoardUtility.getInstance(mContext.getApplicationContext());
    }

    public boolean isCopySearch() {
        return isCopySearch;
    }

    public void setCopySearch(boolean copySearch) {
        isCopySearch = copySearch;
    }

    public PopupWindow getHyperlinkPopup() {
        return hyperlinkPopup;
    }

    public PopupWindow getHyperlinkViewPopup() {
        return hyperlinkViewPopup;
    }

    public boolean isMultiPageSelected() {
        return isMultiPageSelected;
    }

    public void setMultiPageSelected(boolean multiPageSelected) {
        isMultiPageSelected = multiPageSelected;
    }

    /**
     * Starts linking for a new annotation. The trail is cleared so the picker opens at the top
     * level before it is shown.
     */
    public void createHyperLink(AnnotObject hAnnot) {
        this.hAnnot = hAnnot;
        navList = new ArrayList<>();
        showPopUpForFileLink(hAnnot);
    }

    /**
     * Divides all four values in place by the tile view's current scale and returns the same
     * array, so the caller's array changes too. Example: with scale 2, {100, 40, 300, 120} becomes
     * {50, 20, 150, 60}.
     */
    public float[] transformHighestScale(float[] rect) {

        rect[0] /= ((TileViewerActivity) mContext).getTileView().getScale();
        rect[1] /= ((TileViewerActivity) mContext).getTileView().getScale();
        rect[2] /= ((TileViewerActivity) mContext).getTileView().getScale();
        rect[3] /= ((TileViewerActivity) mContext).getTileView().getScale();
        return rect;
    }

    /**
     * Builds and shows the picker for the given annotation, binds its views and listeners, and
     * fires the first page request. On tablets it is a fixed-size popup placed beside the
     * annotation with an arrow pointing at it; on phones it fills the screen. Every call makes new
     * views, so the fields below always point at the picker opened last.
     */
    private void showPopUpForFileLink(final AnnotObject fillSqureAnnot) {
        // Cleared so a link prepared in an earlier picker session cannot be sent by the create
        // button.
        hyperlinkInfo = null;
        int mDisplayX = ((TileViewerActivity) mContext).getmDisplayX(); // screen width
        int mDisplayY = ((TileViewerActivity) mContext).getmDisplayY(); // screen height

        // The four values are copied into a new array, so work on the copy leaves the annotation's
        // own array alone.
        float[] curr_rect = {fillSqureAnnot.getRect()[0], fillSqureAnnot.getRect()[1], fillSqureAnnot.getRect()[2], fillSqureAnnot.getRect()[3]};

        int x = 0, y = 0;

        View view = LayoutInflater.from(mContext).inflate(R.layout.link_to, null);
        hyperlinkPopup = new PopupWindow(view);

        if (ARCFrameWork.getInstance().isTab()) {

            hyperlinkPopup.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.popup_vew_link_height));
            hyperlinkPopup.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.popup_vew_link_width));
            hyperlinkPopup.setBackgroundDrawable(new BitmapDrawable());
            hyperlinkPopup.setOutsideTouchable(true);
            hyperlinkPopup.setElevation(5);

            float[] transRect = {curr_rect[0], curr_rect[1], curr_rect[2], curr_rect[3]};
            // The result is used below as screen pixels, compared against the display width and
            // height.
            transRect = ((TileViewerActivity) mContext).getTileViewerUtil().getPopupRecForHypPopup(Rectangle.transformRectangle(transRect));

            final Rect rect = new Rect((int) transRect[0], (int) transRect[1], (int) transRect[2], (int) transRect[3]);
            // Picks the side with the most free room. a holds the best spare space found so far
            // and arrow the matching side, and each later test must beat a. Example: display 1200
            // wide, popup 400 wide, rect left 100, right 300. The left test gives 100 - 400 < 0
            // and fails; the right test gives 1200 - 300 - 400 = 500, so arrow becomes 0 and the
            // popup goes to the right of the rect.
            int a = 0, gap = 50;
            int arrow = -1;
            if (rect.left - hyperlinkPopup.getWidth() > 0) {
                a = rect.left - hyperlinkPopup.getWidth();
                arrow = 2;
            }
            if (mDisplayX - rect.right - hyperlinkPopup.getWidth() > a) {
                a = mDisplayX - rect.right - hyperlinkPopup.getWidth();
                arrow = 0;
            }
            if (rect.top - hyperlinkPopup.getHeight() > a) {
                a = rect.top - hyperlinkPopup.getHeight();
                arrow = 3;
            }
            // The room-below test is the last one, so it sets arrow without updating a.
            if ((mDisplayY - rect.bottom - hyperlinkPopup.getHeight()) > a) {
                arrow = 1;
            }
            switch (arrow) {
                case 0://left
                    // Popup to the right of the rect, 50 px away, centred on it vertically.
                    x = rect.right + gap;
                    y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;

                    // When less than 80 px remain below the rect, the centred popup is raised by a
                    // sixth of its height. If centring would push its top above the screen, y is
                    // pinned to 15 instead. Example: rect top 600, bottom 700, popup height 300,
                    // display height 760. Centred y is (1300 - 300) / 2 = 500, the room below is
                    // 60, so y becomes 500 - 50 = 450.
                    int bottomSpace = mDisplayY - rect.bottom;
                    int remainingSpace = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                    if (bottomSpace < 80) {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                            y = y - (hyperlinkPopup.getHeight() / 6);
                        } else y = 15;
                    } else {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                        } else y = 15;
                    }
                    break;
                case 1://top
                    // Popup centred horizontally on the rect and starting 150 px below its bottom.
                    x = (rect.left + rect.right - hyperlinkPopup.getWidth()) / 2;
                    y = rect.bottom + 150;
                    break;
                case 2://right
                    // Popup to the left of the rect, 50 px away, with the same vertical rules as
                    // the right-hand case.
                    x = rect.left - hyperlinkPopup.getWidth() - gap;
                    y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;

                    bottomSpace = mDisplayY - rect.bottom;
                    remainingSpace = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                    if (bottomSpace < 80) {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                            y = y - (hyperlinkPopup.getHeight() / 6);
                        } else y = 15;
                    } else {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                        } else y = 15;
                    }
                    break;
                case 3://bottom
                    // Popup centred horizontally, placed above the rect but 120 px lower than
                    // flush with its top edge.
                    x = (rect.left + rect.right - hyperlinkPopup.getWidth()) / 2;
                    y = rect.top - hyperlinkPopup.getHeight() + 120;
                    break;
                default:
                    // No side beat the others: the popup is centred over the rect and the bottom
                    // arrow is shown, so showArrow never receives -1.
                    x = (rect.left + rect.right - hyperlinkPopup.getWidth()) / 2;
                    y = (rect.top + rect.bottom - hyperlinkPopup.getHeight()) / 2;
                    arrow = 3;
                    break;
            }
            showArrow(arrow, hyperlinkPopup);
        } else {

            // These panes are kept in fields because changeOrientation adjusts them later. On
            // phones the popup is full screen and an outside touch does not close it.
            layout_sync_all_or_selected = hyperlinkPopup.getContentView().findViewById(R.id.layout_sync_all_or_selected_m);
            layoutThumble = hyperlinkPopup.getContentView().findViewById(R.id.layoutThumble);
            layoutDetails = hyperlinkPopup.getContentView().findViewById(R.id.layoutDetails);
            details = hyperlinkPopup.getContentView().findViewById(R.id.details);
            action = hyperlinkPopup.getContentView().findViewById(R.id.action);

            hyperlinkPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            hyperlinkPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            hyperlinkPopup.setBackgroundDrawable(new BitmapDrawable());
            hyperlinkPopup.setOutsideTouchable(false);
            x = 0;
            y = 0;
        }
        hyperlinkPopup.setFocusable(true);
        // Gravity TOP|LEFT makes x and y offsets from the top-left corner of the main layout's
        // window.
        hyperlinkPopup.showAtLocation(((TileViewerActivity) mContext).mRelativeLayoutMain, Gravity.TOP | Gravity.LEFT, x, y);
        hyperlinkPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        hyperlinkPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        multiPageView = hyperlinkPopup.getContentView().findViewById(R.id.multiPageView);
        alert_thumbnail_image = hyperlinkPopup.getContentView().findViewById(R.id.alert_thumbnail_image);
        alert_thumbnail_title = hyperlinkPopup.getContentView().findViewById(R.id.alert_thumbnail_title);
        tvPathName = hyperlinkPopup.getContentView().findViewById(R.id.tvPathName);
        alert_thumbnail_revisionNo = hyperlinkPopup.getContentView().findViewById(R.id.alert_thumbnail_revisionNo);
        tvLinkPageNo = hyperlinkPopup.getContentView().findViewById(R.id.tvLinkPageNo);
        llDesc = hyperlinkPopup.getContentView().findViewById(R.id.llDesc);
        tvDecipline = hyperlinkPopup.getContentView().findViewById(R.id.tvDecipline);
        btnHeaderText = hyperlinkPopup.getContentView().findViewById(R.id.btnHeaderText);
        copyView = hyperlinkPopup.getContentView().findViewById(R.id.copyView);
        external_link = hyperlinkPopup.getContentView().findViewById(R.id.external_link);
        createLink = hyperlinkPopup.getContentView().findViewById(R.id.create_link);
        pagePrev = hyperlinkPopup.getContentView().findViewById(R.id.ib_pg_prev);
        pageNext = hyperlinkPopup.getContentView().findViewById(R.id.ib_pg_next);
        pageNo = hyperlinkPopup.getContentView().findViewById(R.id.et_pg_no);
        btn_go = hyperlinkPopup.getContentView().findViewById(R.id.btn_go);
        toggleDocFolder = hyperlinkPopup.getContentView().findViewById(R.id.btn_doc_folder);
        toggleWeb = hyperlinkPopup.getContentView().findViewById(R.id.btn_web);
        wb_link = hyperlinkPopup.getContentView().findViewById(R.id.wb_link);

        // Phones get a back arrow inside the picker that hides the keyboard and closes it.
        if (!ARCFrameWork.getInstance().isTab()) {
            mIvBack = hyperlinkPopup.getContentView().findViewById(R.id.mIvBack);
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.closeOrHideKeyboard(external_link);
                    hyperlinkPopup.dismiss();
                }
            });
        }

        // Runs on every dismissal, including after a link is created. If the draw view is in draw
        // status 1, its status, rect and selection are reset and it is taken off the tile view.
        // The keyboard is hidden either way.
        hyperlinkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (((TileViewerActivity) mContext).mDrawView.DRAW_STATUS == 1) {
                    ((TileViewerActivity) mContext).mDrawView.DRAW_STATUS = 0;
                    ((TileViewerActivity) mContext).mDrawView.rect_draw = new float[4];
                    ((TileViewerActivity) mContext).mDrawView.setmSelectedAnnotObject(null);
                    ((TileViewerActivity) mContext).getTileView().removeView(((TileViewerActivity) mContext).mDrawView);
                }
                Utils.closeOrHideKeyboard((TileViewerActivity) mContext);
            }
        });

        rl_progress = hyperlinkPopup.getContentView().findViewById(R.id.rl_progress);
        etSearch = hyperlinkPopup.getContentView().findViewById(R.id.etSearch);
        ivBack = hyperlinkPopup.getContentView().findViewById(R.id.ivBack);
        ivSearch = hyperlinkPopup.getContentView().findViewById(R.id.ivSearch);

        // Back either closes the copy view or leaves the current folder. Leaving pops the trail's
        // last entry, restores that level's search text and checkbox, and relists from offset 0.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCopySearch) {
                    if (copyView != null) {
                        copyView.setVisibility(View.GONE);
                    }
                    isCopySearch = false;
                    etSearch.setText("");
                    if (navList.size() == 0)
                        ivBack.setVisibility(View.GONE);
                } else {

                    // Needs at least one entry in navList, or remove throws
                    // IndexOutOfBoundsException.
                    navList.remove(navList.size() - 1);

                    // The level now on top decides the search box: its stored search string when
                    // it was a search, else an empty box. At the top level oLevelSearchContent
                    // plays that part.
                    if (navList.size() > 0) {
                        if (navList.get(navList.size() - 1).isSearch()) {
                            etSearch.setText(navList.get(navList.size() - 1).getSearchString());
                            ivSearch.setChecked(true);
                        } else {
                            etSearch.setText("");
                            ivSearch.setChecked(false);
                        }
                    } else {
                        if (TextUtils.isEmpty(oLevelSearchContent)) {
                            etSearch.setText("");
                            ivSearch.setChecked(false);
                        } else {
                            etSearch.setText(oLevelSearchContent);
                            ivSearch.setChecked(true);
                        }
                    }

                    // Offset 0 makes onResult replace the list rather than append to it.
                    start = 0;

                    getFolderListCall(start);

                    if (navList.size() == 0) {
                        ivBack.setVisibility(View.GONE);
                        if (!ARCFrameWork.getInstance().isTab()) {
                            mIvBack.setVisibility(View.VISIBLE);
                        }
                    }
                    // Leaving the page chooser of a multi-page document hides it. In that case the
                    // entry just popped was the blank Folder pushed by createHyperLinkInfo.
                    if (isMultiPageSelected) {
                        multiPageView.setVisibility(View.GONE);
                        setMultiPageSelected(false);
                    }
                    // Records that back was the last action, so the create button links the listed
                    // folder instead of the document chosen before.
                    isCancelByBack = true;
                }
            }
        });

        // Unticking clears the search text. Whenever the text is then empty, the list reloads from
        // offset 0. Either way the current level's stored search is wiped: the trail entry, or
        // oLevelSearchContent at the top level.
        ivSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    etSearch.setText("");
                    ivSearch.setChecked(false);
                }
                if (etSearch.getText().toString().length() == 0) {
                    start = 0;
                    getFolderListCall(start);
                }

                if (navList.size() > 0) {
                    // The entry is rebuilt through FolderBuilder and put back in its place, not
                    // changed in place.
                    navList.set(navList.size() - 1, new FolderBuilder(navList.get(navList.size() - 1)).changeIsSearch(false).changeSearchString("").buildFolder());
                } else {
                    oLevelSearchContent = "";
                }
            }
        });

        // An empty listener makes the page chooser clickable, so taps on it are consumed and do
        // not reach the list underneath.
        multiPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        etSearch
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {

                        // The search key either resolves a pasted path in path mode or runs a text
                        // search from offset 0. Only the text-search branch returns true and
                        // consumes the action.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (isPest) {
                                String str = etSearch.getText().toString();
                                // getFileFolderFromPath decides by file extension whether the text
                                // names a document or a folder. It returns null when nothing
                                // matches.
                                Object object = getFileFolderFromPath(str);
                                if (object != null) {
                                    if (object instanceof Document) {
                                        Document document = (Document) object;
                                        // A matched document becomes the single row of the list.
                                        // Its folder, found by folder id and the last '>>' segment
                                        // of its path name, is pushed on the trail so back can
                                        // leave this view.
                                        if (document.getOriginalFileName() != null) {
                                            folderDocumentArraylist.clear();
                                            folderDocumentArraylist.add(document);
                                            Folder folder = communicationUtility.getFolderForFolderIdFolderName(String.valueOf(document.getProjectFolderID()), document.getPathName().split(">>")[document.getPathName().split(">>").length - 1].trim());
                                            navList.add(folder);
                                            if (hyperlinkFileSelectAdapter != null) {
                                                hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                                            }
                                        }
                                    } else {
                                        // A matched folder is entered like a tapped folder: it is
                                        // pushed and listed from offset 0.
                                        Folder folder = (Folder) object;
                                        navList.add(folder);
                                        start = 0;
                                        getFolderListCall(start);
                                    }

                                    if (navList.size() > 0) {
                                        ivBack.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Nothing matched the path, so the list is emptied.
                                    folderDocumentArraylist.clear();
                                    if (hyperlinkFileSelectAdapter != null) {
                                        hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                                    }
                                }
                            } else {
                                start = 0;
                                ivSearch.setChecked(true);
                                getFolderListCall(start);
                                return true;
                            }
                        }
                        return false;
                    }
                });

        // A long press pastes the clipboard and switches the box into path mode. Returning false
        // lets the default long-press handling run as well.
        etSearch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                etSearch.setText(clipBoardUtility.readFromClipboard());
                isPest = true;
                return false;
            }
        });

        // Debounces typing. Every change stamps t1, and one second after each edit a runnable acts
        // only if at least 990 ms have passed since the latest change, so only the last edit of a
        // burst triggers work. Example: edits at 0 ms and 500 ms queue checks at 1000 ms and 1500
        // ms. The first sees 500 ms elapsed and does nothing; the second sees 1000 ms and runs.
        TextWatcher tw = new TextWatcher() {
            long t1;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change ticks the search box. Emptying the text unticks it and leaves path
                // mode, so the next typed text is treated as a query again.
                ivSearch.setChecked(true);
                t1 = System.currentTimeMillis();
                if (s.length() == 0) {
                    ivSearch.setChecked(false);
                    isPest = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (System.currentTimeMillis() - t1 >= 990) {
                            // Typed text runs a search from offset 0. Pasted text is resolved as a
                            // path, the same way the search key does it.
                            if (etSearch.getText().toString().length() > 0 && !isPest) {
                                start = 0;
                                getFolderListCall(start);
                            } else if (etSearch.getText().toString().length() > 0 && isPest) {
                                String str = etSearch.getText().toString();
                                Object object = getFileFolderFromPath(str);
                                if (object != null) {
                                    if (object instanceof Document) {
                                        Document document = (Document) object;
                                        if (document.getOriginalFileName() != null) {
                                            folderDocumentArraylist.clear();
                                            folderDocumentArraylist.add(document);
                                            Folder folder = communicationUtility.getFolderForFolderIdFolderName(String.valueOf(document.getProjectFolderID()), document.getPathName().split(">>")[document.getPathName().split(">>").length - 1].trim());
                                            navList.add(folder);
                                            if (hyperlinkFileSelectAdapter != null) {
                                                hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                                            }
                                        }
                                    } else {
                                        Folder folder = (Folder) object;
                                        navList.add(folder);
                                        start = 0;
                                        getFolderListCall(start);
                                    }

                                    if (navList.size() > 0) {
                                        ivBack.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    folderDocumentArraylist.clear();
                                    if (hyperlinkFileSelectAdapter != null) {
                                        hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                                    }
                                }
                            }
                        }
                    }
                }, 1000);

            }
        };

        etSearch.addTextChangedListener(tw);

        // The web link field takes focus first.
        external_link.requestFocus();
        // A long press pastes the clipboard into the web link field. Path mode is not involved
        // here.
        external_link.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                external_link.setText(clipBoardUtility.readFromClipboard());
                return false;
            }
        });

        // Switching to folders and documents hides the web link row and clears its text. The
        // create button then goes down the document and folder branch, because it tests that field
        // first.
        toggleDocFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wb_link.setVisibility(View.GONE);
                toggleDocFolder.setBackgroundResource(R.drawable.bg_markup_segment_controll_select_button);
                toggleWeb.setBackgroundColor(mContext.getResources().getColor(R.color.gray1));
                external_link.setText("");
            }
        });

        // Showing the web link row also clears any text left in it.
        toggleWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wb_link.setVisibility(View.VISIBLE);
                toggleWeb.setBackgroundResource(R.drawable.bg_markup_segment_controll_select_button);
                toggleDocFolder.setBackgroundColor(mContext.getResources().getColor(R.color.gray1));
                external_link.setText("");
            }
        });


        // Decides what to link, in this order: a non-empty web address; otherwise the document
        // chosen in the list, or the listed folder when back was the last action; otherwise a
        // copied link whose path equals the search text; otherwise the listed folder. With none of
        // these, the button does nothing. Any exception is printed and the picker stays open.
        createLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (external_link != null && !TextUtils.isEmpty(external_link.getText().toString()) && external_link.getText().toString() != null) {
                        // A web link has zeros and empty strings in every document field and sets
                        // the linked-hyperlink flag. onOpenHyperlink reads that flag to open it as
                        // a web address. It is passed with an empty relative path.
                        hyperlinkInfo = new HyperlinkInfo();
                        hyperlinkInfo.setmIsSameDocument(isSameDocument);
                        hyperlinkInfo.setmEntityLinkedDocURI(external_link.getText().toString().trim());
                        hyperlinkInfo.setmLinkDocSelectedFromLatestFolder(0);
                        hyperlinkInfo.setmEntityLinkPageNo(String.valueOf(0));
                        hyperlinkInfo.setmEntityLinkDocName("");
                        hyperlinkInfo.setmEntityLinkDocRefRevId("");
                        hyperlinkInfo.setmEntityLinkDocRevId(String.valueOf(0));
                        hyperlinkInfo.setmEntityLinkDocId(String.valueOf(0));
                        hyperlinkInfo.setmEntityLinkDocRevisionNo(0);
                        hyperlinkInfo.setmEntityLinkDocDiscipline("");
                        hyperlinkInfo.setmEntityLinkDocViewerFlagStatus(0);
                        hyperlinkInfo.setmIsParentFolderId(0);
                        hyperlinkInfo.setmEntityLinkDocOriginalExtension("");
                        hyperlinkInfo.setWebLink(external_link.getText().toString().trim());
                        hyperlinkInfo.setisLinkedHyperlink(true);
                        onHyperlinkFileSelected("", hyperlinkInfo);
                    } else {
                        if (hyperlinkInfo != null) {
                            if (!isCancelByBack) {
                                // For a multi-page document the page typed in the chooser is used,
                                // or page 1 when the field is empty. For a single-page document
                                // the page was already set in createHyperLinkInfo.
                                if (isMultiPageSelected) {
                                    if (TextUtils.isEmpty(pageNo.getText().toString())) {
                                        hyperlinkInfo.setmEntityLinkPageNo("1");
                                    } else {
                                        hyperlinkInfo.setmEntityLinkPageNo(pageNo.getText().toString());
                                    }
                                }
                                onHyperlinkFileSelected(relativePathOfHyperlinkedDocument, hyperlinkInfo);
                            } else {
                                // After back there is no current document choice, so the folder on
                                // top of the trail is linked, provided it has a folder id.
                                if ((navList != null && navList.size() != 0) && navList.get(navList.size() - 1).getProjectFolderID() != null) {
                                    Toast.makeText(mContext, "Create Folder Hyperlink", Toast.LENGTH_SHORT);
                                    createFolderHyperlink(navList.get(navList.size() - 1));
                                }
                            }
                        } else if (copyHyperLinkInfo != null && etSearch.getText().toString().equals(copyHyperLinkInfo.getRelativePathOfTheHyperlinkDocument())) {
                            onHyperlinkFileSelected(copyHyperLinkInfo.getRelativePathOfTheHyperlinkDocument(), copyHyperLinkInfo);
                        } else if ((navList != null && navList.size() != 0) && navList.get(navList.size() - 1).getProjectFolderID() != null) {
                            Toast.makeText(mContext, "Create Folder Hyperlink", Toast.LENGTH_SHORT);
                            createFolderHyperlink(navList.get(navList.size() - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter starts empty and onResult fills it. This object is its select listener, so
        // taps on rows arrive in onItemSelect.
        tvNoFileFound = hyperlinkPopup.getContentView().findViewById(R.id.tvNoFileFound);
        lvPopUpFolderFile = hyperlinkPopup.getContentView().findViewById(R.id.lvPopUpFolderFile);

        hyperlinkFileSelectAdapter = new HyperlinkFileSelectAdapter(mContext, this, R.layout.link_to_sub, new ArrayList<>());
        linearLayoutManager = new LinearLayoutManager(mContext);
        lvPopUpFolderFile.setLayoutManager(linearLayoutManager);
        lvPopUpFolderFile.setAdapter(hyperlinkFileSelectAdapter);

        // Endless scrolling. When the last visible row reaches the end of the loaded rows and no
        // request is in flight, the next page is fetched from the current item count.
        recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = 0;

                // The open document can be shown as an extra first row when it has more than one
                // page, so then one is taken off the first visible position.
                Document document = communicationUtility.getDocumentData(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileId(),
                        ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getDocumentRevisionId(),
                        ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName());
                if (document.getTotalPages() > 1) {
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                } else {
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                }

                // position just past the last visible item
                int lastVisibleItem = visibleItemCount + pastVisiblesItems;
                // Fires when the row after the last visible one is the end of the list, or one
                // short of it.
                if (lastVisibleItem == totalItemCount || lastVisibleItem == totalItemCount - 1) {
                    if (!isloadding && !isPageLoading) {
                        // A new page is requested only when the loaded count is a multiple of 35,
                        // the page size sent by getFolderListCall. A shorter total means the last
                        // page has arrived. Example: 70 rows loaded leads to a request from offset
                        // 70, while 52 rows stops paging.
                        if (totalItemCount % 35 == 0) {
                            isloadding = true;
                            isPageLoading = true;
                            // The offset is the item count, so onResult sees a non-zero start and
                            // appends.
                            start = linearLayoutManager.getItemCount();
                            getFolderListCall(start);
                            // isloadding is released after 100 ms; isPageLoading when the
                            // response arrives.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isloadding = false;
                                }
                            }, 100);
                        }
                    }
                }
            }
        };

        lvPopUpFolderFile.setOnScrollListener(recyclerViewOnScrollListener);
        // The first page is requested as soon as the picker is built.
        start = 0;
        getFolderListCall(start);
    }

    /**
     * Takes the part after the last '/' as a file name. If FrameworkUtil accepts its extension,
     * the path is looked up as a document, otherwise as a folder, in both cases starting from
     * folder id "0". Example: 'Plans/Level 1/A-101.pdf' is checked by 'A-101.pdf'.
     */
    private Object getFileFolderFromPath(String path) {
        String fname = "";
        fname = path.substring(path.lastIndexOf("/") + 1);
        return FrameworkUtil.validateFileExtn(fname) ? getLinkDocumentDetails(path, "0") : getLinkFolderDetails(path, "0");
    }

    /**
     * Builds a folder link from the relative path between the open document's folder and the given
     * folder; nothing happens when that path comes out empty. The empty extension is what
     * onOpenHyperlink reads as a folder link, and the linked-hyperlink flag stays false.
     */
    private void createFolderHyperlink(Folder folder) {
        String relPath = getFolderRelPath(folder);
        if (!TextUtils.isEmpty(relPath)) {
            hyperlinkInfo = new HyperlinkInfo();
            hyperlinkInfo.setmIsSameDocument(0);
            hyperlinkInfo.setmEntityLinkedDocURI(relPath);
            hyperlinkInfo.setmLinkDocSelectedFromLatestFolder(0);
            hyperlinkInfo.setmEntityLinkPageNo(String.valueOf(0));
            hyperlinkInfo.setmEntityLinkDocName("");
            hyperlinkInfo.setmEntityLinkDocRefRevId("");
            hyperlinkInfo.setmEntityLinkDocRevId(String.valueOf(0));
            hyperlinkInfo.setmEntityLinkDocId(String.valueOf(0));
            hyperlinkInfo.setmEntityLinkDocRevisionNo(0);
            hyperlinkInfo.setmEntityLinkDocDiscipline("");
            hyperlinkInfo.setmEntityLinkDocViewerFlagStatus(0);
            hyperlinkInfo.setmIsParentFolderId(0);
            hyperlinkInfo.setmEntityLinkDocOriginalExtension("");
            hyperlinkInfo.setWebLink("");
            hyperlinkInfo.setisLinkedHyperlink(false);
            onHyperlinkFileSelected(relPath, hyperlinkInfo);
        }
    }

    /**
     * Builds a '..'-style path from the open document's folder to the given folder by comparing
     * '>>' path segments. The open path is reversed, the target path appended, every segment found
     * in both removed, and each remaining segment of the open path turned into '..'. Example: open
     * 'A>>B>>D' and target 'A>>B>>C' give [D, B, A, A, B, C], then [D, C], then [.., C], and
     * finally '../C'.
     */
    private String getFolderRelPath(Folder folder) {
        String folderPathName = folder.getPathName();
        String[] path = folderPathName.split(">>");
        List<String> folderPath = new ArrayList<String>(Arrays.asList(path));

        String path1 = (((TileViewerActivity) mContext).getTileViewerUtil().getPathName());

        String[] path2 = path1.split(">>");
        List<String> listPath1 = new ArrayList<String>(Arrays.asList(path2));
        Collections.reverse(listPath1);
        List<String> newPath1 = new ArrayList<String>(listPath1);

        String relPath = "";

        newPath1.addAll(folderPath); //newPath1 is path + path2
        List<String> commonCheck = new ArrayList<String>(listPath1);
        // commonCheck holds the segments present in both paths. removeAll drops every occurrence
        // of them from the combined list, not only the first.
        commonCheck.retainAll(folderPath);
        newPath1.removeAll(commonCheck);

        for (String vl : newPath1) {
            System.out.print(vl + ",");
        }
        // Every segment still left from the open path becomes '..', so each folder below the
        // shared part costs one step up. Example: open 'A>>B>>D>>E' and target 'A>>B>>C' leave [E,
        // D, C], which becomes '../../C'.
        for (String vl : listPath1) {
            for (int i = 0; i < newPath1.size(); i++) {
                String value1 = newPath1.get(i);
                if (value1.equals(vl)) {
                    newPath1.remove(i);
                    newPath1.add(i, "..");
                }
            }
        }

        System.out.println();
        // Segments are joined with '/', with no slash after any element equal to the last one.
        if (newPath1.size() > 0) {
            for (String vl : newPath1) {
                if (newPath1.get(newPath1.size() - 1).equals(vl)) {
                    relPath = relPath + vl;
                    System.out.print(vl);
                } else {
                    relPath = relPath + vl + "/";
                    System.out.print(vl + "/");
                }
            }
        } else {
            // When nothing is left, the target is the open folder itself, so the result is '../'
            // plus the open folder's own name. Example: open and target both 'A>>B' give '../B'.
            relPath = "../" + listPath1.get(0);
        }
        // Path names joined as ' >> ' leave spaces on each side of the segments, and this removes
        // them around every '/'.
        relPath = relPath.replace(" / ", "/");
        return relPath;
    }

    /**
     * Enters copy-search mode: shows the copy view and the back button that closes it again.
     */
    private void viewCopyHyperlinkInfo() {
        isCopySearch = true;
        copyView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one of the popup's four arrow views and hides the other three. A value outside 0 to 3
     * leaves them as the layout set them.
     */
    private void showArrow(int which, PopupWindow popView) {
        switch (which) {
            case 0://left
                popView.getContentView().findViewById(R.id.arrowLeft).setVisibility(View.VISIBLE);
                popView.getContentView().findViewById(R.id.arrowTop).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowRight).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowBottom).setVisibility(View.GONE);

                break;
            case 1://top
                popView.getContentView().findViewById(R.id.arrowLeft).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowTop).setVisibility(View.VISIBLE);
                popView.getContentView().findViewById(R.id.arrowRight).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowBottom).setVisibility(View.GONE);

                break;
            case 2://right
                popView.getContentView().findViewById(R.id.arrowLeft).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowTop).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowRight).setVisibility(View.VISIBLE);
                popView.getContentView().findViewById(R.id.arrowBottom).setVisibility(View.GONE);

                break;
            case 3://bottom
                popView.getContentView().findViewById(R.id.arrowLeft).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowTop).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowRight).setVisibility(View.GONE);
                popView.getContentView().findViewById(R.id.arrowBottom).setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Builds the request for one page of the folder on top of the trail and starts it in the
     * background; onResult receives the rows. Keys: 1 is the folder id (0 at the top level), 2
     * whether a search is active, 3 the search text, 4 the offset, 5 the page size of 35. It also
     * stores the search text on the current trail level and shows that folder's last path segment
     * in the header.
     */
    public void getFolderListCall(int start) {
        HashMap<Object, Object> optionMap = new HashMap<>();
        Long pid = 0L;
        if (navList != null && navList.size() != 0 && navList.get(navList.size() - 1) != null && navList.get(navList.size() - 1).getProjectFolderID() != null) {
            pid = navList.get(navList.size() - 1).getProjectFolderID();
        }
        optionMap.put(1, pid);

        // In path mode the pasted text is a path, not a query, so search is sent as off with empty
        // text.
        if (!isPest) {
            optionMap.put(2, !TextUtils.isEmpty(etSearch.getText().toString()));
            optionMap.put(3, TextUtils.isEmpty(etSearch.getText().toString()) ? "" : etSearch.getText().toString());
        } else {
            optionMap.put(2, false);
            optionMap.put(3, "");
        }

        optionMap.put(4, start);
        optionMap.put(5, 35);

        // Non-empty search text is stored on the current trail entry, or in oLevelSearchContent at
        // the top level, so back can restore it.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            if (navList.size() > 0) {
                navList.set(navList.size() - 1, new FolderBuilder(navList.get(navList.size() - 1)).changeIsSearch(!TextUtils.isEmpty(etSearch.getText().toString())).changeSearchString(!TextUtils.isEmpty(etSearch.getText().toString()) ? etSearch.getText().toString() : "").buildFolder());
            } else {
                oLevelSearchContent = !TextUtils.isEmpty(etSearch.getText().toString()) ? etSearch.getText().toString() : "";
            }
        }

        // The task calls getFolderList on CommunicationUtility and reports to this object. The
        // progress overlay shown here is hidden again in onResult.
        AsyncTask asyncTask = new ArcBaseAsyncTask<>(Object.class, CommunicationUtility.getInstance(), HyperlinkUtility.this, opetionalParam, "getFolderList");
        rl_progress.setVisibility(View.VISIBLE);
        asyncTask.execute(new HashMap[]{optionMap});

        // The header reads 'Link to' at the top level, else the last '>>' segment of the listed
        // folder's path name.
        String headerText = "Link to";
        if (navList != null && navList.size() != 0 && navList.get(navList.size() - 1).getProjectFolderID() != null) {
            String string = navList.get(navList.size() - 1).getPathName().split(">>")[navList.get(navList.size() - 1).getPathName().split(">>").length - 1];
            headerText = string;
        }
        btnHeaderText.setText(headerText);
    }

    /**
     * Applies one page of rows. Offset 0 replaces the list and any other offset appends to it. At
     * the top level the open document goes first when it has more than one page, so a page of
     * itself can be linked. An empty first page or a null result empties the list and shows the
     * no-files message; an empty later page changes nothing.
     */
    @Override
    public void onResult(Collection<?> collection, int requestCode) {
        // Cleared first, so the next page can be requested even when this one is empty.
        isPageLoading = false;
        List<Object> arrayList = (List<Object>) collection;

        rl_progress.setVisibility(View.GONE);
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                tvNoFileFound.setVisibility(View.GONE);
                if (start == 0) {
                    folderDocumentArraylist.clear();
                    if (navList == null || navList.size() == 0) {
                        Document document = communicationUtility.getDocumentData(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileId(),
                                ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getDocumentRevisionId(),
                                ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName());
                        if (document.getTotalPages() > 1) {
                            folderDocumentArraylist.add(document);
                        }
                    }
                }

                if (start == 0) {
                    // First-page rows are added only when the first element is a Folder or a
                    // Document.
                    if (arrayList.get(0) instanceof Folder || arrayList.get(0) instanceof Document) {
                        folderDocumentArraylist.addAll(arrayList);
                        // When the list has lost its adapter, a new layout manager and the same
                        // adapter are attached before refreshing.
                        if (hyperlinkFileSelectAdapter != null && lvPopUpFolderFile.getAdapter() != null) {
                            hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                        } else {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            lvPopUpFolderFile.setLayoutManager(layoutManager);
                            lvPopUpFolderFile.setAdapter(hyperlinkFileSelectAdapter);
                            hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                        }
                    }
                } else {
                    folderDocumentArraylist.addAll(arrayList);
                    hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                }
            } else {
                if (start == 0) {
                    // A new list object replaces the old one and is handed to the adapter, so no
                    // stale rows stay.
                    folderDocumentArraylist = new ArrayList<>();
                    hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
                    tvNoFileFound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            folderDocumentArraylist = new ArrayList<>();
            hyperlinkFileSelectAdapter.refresh(folderDocumentArraylist, navList);
            tvNoFileFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A folder tap moves into that folder: it is pushed on the trail, the search box is cleared
     * unless the folder carries a search, and the list reloads from offset 0. A document tap
     * prepares the link without closing the picker, and the create button confirms it.
     */
    @Override
    public void onItemSelect(Object object, int i) {
        if (object instanceof Folder) {
            navList.add((Folder) object);

            if (navList.size() > 0) {
                if (!navList.get(navList.size() - 1).isSearch()) {
                    etSearch.setText("");
                    ivSearch.setChecked(false);
                }
            } else {
                if (TextUtils.isEmpty(oLevelSearchContent)) {
                    etSearch.setText("");
                    ivSearch.setChecked(false);
                }
            }

            start = 0;
            getFolderListCall(start);
        }

        if (object instanceof Document) {
            createHyperLinkInfo((Document) object, i);
            hyperlinkFileSelectAdapter.notifyDataSetChanged();
        }

        // Inside any folder the picker's back button replaces the phone's close arrow.
        if (navList.size() > 0) {
            ivBack.setVisibility(View.VISIBLE);
            if (!ARCFrameWork.getInstance().isTab()) {
                mIvBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepares hyperlinkInfo for a tapped document. A document with more than one page opens the
     * page chooser, and its page is written at create time from the page field. A single-page
     * document is linked at page 1 at once. When the name and folder id match the open file the
     * link path is just the file name, otherwise a relative path from the open folder.
     */
    private void createHyperLinkInfo(final Document document, final int i) {
        isCancelByBack = false;
        if (document.getTotalPages() > 1) {
            setMultiPageSelected(true);
            // A blank Folder is pushed so the back button leaves the page chooser by popping it.
            navList.add(new Folder());
            multiPageView.setVisibility(View.VISIBLE);

            long revisionId = 0l, projectDocID = 0l, lastCheckinRevisionNo = 0l, folderId = 0l;
            int destPgNo = 0, docViewerFlagStatus = 0;

            isSameDocument = 0;

            boolean isProtectedFlag = false;
            try {
                // Integer.parseInt of the open file's folder id can throw NumberFormatException.
                // It is printed, and the document then counts as a different one.
                if (document.getDocumentName().equals(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName())
                        && document.getProjectFolderID() == Integer.parseInt(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId())) {
                    isSameDocument = 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // viewer flag 3 marks a password protected document
            isProtectedFlag = document.getViewerFlag() == 3 ? true : false;

            // Protected documents show the password-protected drawable; others load the stored
            // thumbnail file with disk and memory caching off. An icon chosen by file extension is
            // the placeholder and the fallback.
            Object st;
            if (isProtectedFlag) {
                st = R.drawable.ic_password_protected;
            } else {
                st = new File(FrameworkUtil.getFileThumbNailPath(document.getOriginalFileName()));
            }

            GlideApp.with(mContext).load(st).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(isProtectedFlag ? (Integer) st :
                            TileViewerUtil.getImgResourceId(document.getOriginalExtension()))
                    .error(isProtectedFlag ? (Integer) st :
                          TileViewerUtil.getImgResourceId(document.getOriginalExtension()))
                    .into(alert_thumbnail_image);

            // The title is the name up to its last '.'. A name without '.' makes substring throw
            // StringIndexOutOfBoundsException.
            alert_thumbnail_title.setText(document.getDocumentName().substring(0, document.getDocumentName().lastIndexOf(".")));
            tvPathName.setText(document.getPathName() + "/" + document.getDocumentName());
            alert_thumbnail_revisionNo.setText(String.format(mContext.getResources().getString(R.string.str_version_no), String.valueOf(document.getRevisionNumber())));
            tvLinkPageNo.setText(String.format(mContext.getResources().getString(R.string.str_page_no), "1"));
            // The description row is hidden when the document has no sheet description.
            if (TextUtils.isEmpty(document.getSheetDescription())) {
                llDesc.setVisibility(View.GONE);
            } else {
                tvDecipline.setText(document.getSheetDescription());
            }

            final int totalPgCount = document.getTotalPages();
            pageNo.setText(String.valueOf(1));
            // The field starts at 1 and its filter accepts 1 to the page count. Touching it clears
            // the text so a new page can be typed.
            pageNo.setFilters(new InputFilter[]{new InputFilterMinMax(1, document.getTotalPages())});
            pageNo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pageNo.setText("");
                    pageNo.setCursorVisible(true);
                    return false; //onTouch next callback
                }
            });

            // Copies each edit of the page field into the page label of the chooser.
            TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvLinkPageNo.setText(String.format(mContext.getResources().getString(R.string.str_page_no), (pageNo.getText().toString())));
                }
            };
            pageNo.addTextChangedListener(tw);
            // Prev starts disabled because the field starts at page 1. Both buttons use this
            // document's totalPgCount as their bound.
            pagePrev.setEnabled(false);
            pagePrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleNextPrevButton(totalPgCount, false);
                }
            });

            pageNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleNextPrevButton(totalPgCount, true);
                }
            });

            // destPgNo is read from the field, which still holds '1' at this point. The folder id
            // is kept only when the document is the one now open.
            if (isSameDocument == 1) {
                destPgNo = Integer.parseInt(pageNo.getText().toString());
                revisionId = document.getDocumentRevisionID();
                projectDocID = document.getProjectDocumentID();
                lastCheckinRevisionNo = document.getRevisionNumber();
                docViewerFlagStatus = document.getViewerFlag();
                folderId = Integer.parseInt(document.getProjectFolderID().toString());
                String extn = document.getOriginalExtension();
                relativePathOfHyperlinkedDocument = modifyDocumentName(document.getDocumentName(), document.getOriginalExtension());
            } else {
                destPgNo = Integer.parseInt(pageNo.getText().toString());
                revisionId = document.getDocumentRevisionID();
                projectDocID = document.getProjectDocumentID();
                lastCheckinRevisionNo = document.getRevisionNumber();
                docViewerFlagStatus = document.getViewerFlag();
                String extn = document.getOriginalExtension();
                relativePathOfHyperlinkedDocument = generateRelativePathOfTheHyperlinkedDocument(document);
            }

            // No page is set on the info here; the create button fills it from the page field.
            hyperlinkInfo = new HyperlinkInfo();
            hyperlinkInfo.setmIsSameDocument(isSameDocument);
            hyperlinkInfo.setmEntityLinkedDocURI(relativePathOfHyperlinkedDocument);
            hyperlinkInfo.setmLinkDocSelectedFromLatestFolder(0);
            hyperlinkInfo.setmEntityLinkDocName(document.getDocumentName());
            hyperlinkInfo.setmEntityLinkDocRefRevId("");
            hyperlinkInfo.setmEntityLinkDocRevId(String.valueOf(revisionId));
            hyperlinkInfo.setmEntityLinkDocId(String.valueOf(projectDocID));
            hyperlinkInfo.setmEntityLinkDocRevisionNo((int) lastCheckinRevisionNo);
            hyperlinkInfo.setmEntityLinkDocDiscipline("");
            hyperlinkInfo.setmEntityLinkDocViewerFlagStatus(docViewerFlagStatus);
            hyperlinkInfo.setmIsParentFolderId((int) folderId);
            hyperlinkInfo.setisLinkedHyperlink(false);
            // The extension is taken from the built path, dot included, for example '.pdf'.
            hyperlinkInfo.setmEntityLinkDocOriginalExtension(fetchOriginalExtensionFromRelativePath(relativePathOfHyperlinkedDocument));
        } else {
            // Single-page document: the page chooser is not used and copy-search state follows
            // path mode.
            setMultiPageSelected(false);
            setCopySearch(isPest);
            int sameDocument = 0;
            int destPgNo = 1;
            long revisionId = 0l, projectDocID = 0l, lastCheckinRevisionNo = 0l, folderId = 0;
            int docViewerFlagStatus = 0;

            try {
                if (document.getDocumentName().equals(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName())
                        && document.getProjectFolderID() == Integer.parseInt(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId())) {
                    sameDocument = 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The info is built here with page 1, since isMultiPageSelected was just set to false.
            hyperlinkInfo = new HyperlinkInfo();
            if (sameDocument == 1) {
                if (isMultiPageSelected()) {
                    destPgNo = (1 + i);
                    revisionId = document.getDocumentRevisionID();
                    projectDocID = document.getProjectDocumentID();
                    lastCheckinRevisionNo = document.getRevisionNumber();
                    docViewerFlagStatus = document.getViewerFlag();
                    folderId = Integer.parseInt(document.getProjectFolderID().toString());
                    String extn = document.getOriginalExtension();
                    relativePathOfHyperlinkedDocument = modifyDocumentName(document.getDocumentName(), document.getOriginalExtension());
                } else {
                    revisionId = document.getDocumentRevisionID();
                    projectDocID = document.getProjectDocumentID();
                    lastCheckinRevisionNo = document.getRevisionNumber();
                    docViewerFlagStatus = document.getViewerFlag();
                    folderId = Integer.parseInt(document.getProjectFolderID().toString());
                    String extn = document.getOriginalExtension();
                    relativePathOfHyperlinkedDocument = modifyDocumentName(document.getDocumentName(), document.getOriginalExtension());
                }

            } else {
                if (isMultiPageSelected()) {
                    destPgNo = (1 + i);
                    revisionId = document.getDocumentRevisionID();
                    projectDocID = document.getProjectDocumentID();
                    lastCheckinRevisionNo = document.getRevisionNumber();
                    docViewerFlagStatus = document.getViewerFlag();
                    String extn = document.getOriginalExtension();
                    relativePathOfHyperlinkedDocument = generateRelativePathOfTheHyperlinkedDocument(document);
                } else {
                    revisionId = document.getDocumentRevisionID();
                    projectDocID = document.getProjectDocumentID();
                    lastCheckinRevisionNo = document.getRevisionNumber();
                    docViewerFlagStatus = document.getViewerFlag();
                    String extn = document.getOriginalExtension();
                    folderId = Integer.parseInt(document.getProjectFolderID().toString());
                    relativePathOfHyperlinkedDocument = generateRelativePathOfTheHyperlinkedDocument(document);
                }
            }
            hyperlinkInfo.setmIsSameDocument(sameDocument);
            hyperlinkInfo.setmEntityLinkedDocURI(relativePathOfHyperlinkedDocument);
            hyperlinkInfo.setmLinkDocSelectedFromLatestFolder(0);
            hyperlinkInfo.setmEntityLinkPageNo(String.valueOf(destPgNo));
            hyperlinkInfo.setmEntityLinkDocName(document.getDocumentName());
            hyperlinkInfo.setmEntityLinkDocRefRevId("");
            hyperlinkInfo.setmEntityLinkDocRevId(String.valueOf(revisionId));
            hyperlinkInfo.setmEntityLinkDocId(String.valueOf(projectDocID));
            hyperlinkInfo.setmEntityLinkDocRevisionNo((int) lastCheckinRevisionNo);
            hyperlinkInfo.setmEntityLinkDocDiscipline("");
            hyperlinkInfo.setmEntityLinkDocViewerFlagStatus(docViewerFlagStatus);
            hyperlinkInfo.setmIsParentFolderId((int) folderId);
            hyperlinkInfo.setisLinkedHyperlink(false);
            hyperlinkInfo.setmEntityLinkDocOriginalExtension(fetchOriginalExtensionFromRelativePath(relativePathOfHyperlinkedDocument));
        }
    }


    /**
     * Steps the page field by one, taking an empty field as page 1. Next is then greyed out and
     * disabled on the last page, prev on page 1. Example: with 5 pages and the field at '4', next
     * sets '5', disables next and enables prev.
     */
    public void handleNextPrevButton(int totalPgCount, boolean isNextClick) {
        if (TextUtils.isEmpty(pageNo.getText().toString())) {
            pageNo.setText("1");
        }

        if (isNextClick) {
            pageNo.setText(String.valueOf(Integer.parseInt(pageNo.getText().toString()) + 1));
        } else {
            pageNo.setText(String.valueOf(Integer.parseInt(pageNo.getText().toString()) - 1));
        }

        if (Integer.parseInt(pageNo.getText().toString()) == totalPgCount) {
            pageNext.setImageResource(R.drawable.tile_viewer_right_arrow_grey);
            pageNext.setEnabled(false);
        } else {
            pageNext.setImageResource(R.drawable.tile_viewer_right_arrow);
            pageNext.setEnabled(true);
        }

        if (Integer.parseInt(pageNo.getText().toString()) == 1) {
            pagePrev.setImageResource(R.drawable.tile_viewer_leftt_arrow_grey);
            pagePrev.setEnabled(false);
        } else {
            pagePrev.setImageResource(R.drawable.tile_viewer_leftt_arrow);
            pagePrev.setEnabled(true);
        }
    }

    /**
     * Returns the text from the last '.' onward, dot included, or an empty string when there is no
     * '.'. Example: '../Plans/A-101.pdf' gives '.pdf', and 'A-101' gives ''.
     */
    private String fetchOriginalExtensionFromRelativePath(String relativePath) {
        String extn = "";
        if (relativePath.contains(".")) {
            extn = relativePath.substring(relativePath.lastIndexOf("."));
        }
        return extn;
    }

    /**
     * Completes a link. The relative path and a '|'-separated subject are stored in the info, the
     * picker is closed, and the info goes onto hAnnot. The annotation is then passed to the draw
     * view, as an update when relinking and as a new link otherwise, and the preview popup opens.
     * A null info does nothing.
     */
    private void onHyperlinkFileSelected(String relativePathofTheHyperlinkDocument, HyperlinkInfo hyperlinkInfo) {
        if (hyperlinkInfo != null) {
            try {
                // Fields in order: prefix, page, same-document flag, latest-folder flag, parent
                // folder id, extension, a fixed 0, document name. onOpenHyperlink reads index 1 as
                // the page, 4 as the folder id and 7 as the name. Example: page 3 of another
                // document in folder 12 gives 'ARC_Hyperlink|3|0|0|12|.pdf|0|A-101.pdf'.
                StringBuilder popUpSubjectStrBuilder = new StringBuilder("ARC_Hyperlink");

                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmEntityLinkPageNo());
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmIsSameDocument());
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmLinkDocSelectedFromLatestFolder());
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmIsParentFolderId());
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmEntityLinkDocOriginalExtension());
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(0);
                popUpSubjectStrBuilder.append("|");
                popUpSubjectStrBuilder.append(hyperlinkInfo.getmEntityLinkDocName());
                hyperlinkInfo.setRelativePathOfTheHyperlinkDocument(relativePathofTheHyperlinkDocument);
                hyperlinkInfo.setPopUpSubjectStrBuilder(popUpSubjectStrBuilder.toString());

                Utils.closeOrHideKeyboard(external_link);
                // Dismissing the picker here also runs its dismiss listener, which resets the draw
                // view when it is in draw status 1.
                hyperlinkPopup.dismiss();

                // The annotation carries the link before the draw view receives it.
                hAnnot.setHyperlink(true);
                hAnnot.setHyperlinkInfo(hyperlinkInfo);
                if (isReLink) {
                    isReLink = false;
                    ((TileViewerActivity) mContext).mDrawView.updateHyperlink(hAnnot);
                } else {
                    ((TileViewerActivity) mContext).mDrawView.setHyperlink(hAnnot);
                }

                Log.e("popUpSubjectStrBuilder", popUpSubjectStrBuilder.toString());

                SelectedAnnotObject mSelectedAnnotObject = null;
                // Takes the linked annotation's own entry in arryObj, or the last entry when it is
                // not found there. Its preview popup opens straight away because showProgress is
                // true.
                int annotPos = ((TileViewerActivity) mContext).arryObj.indexOf(hAnnot);
                if (annotPos < 0) {
                    annotPos = ((TileViewerActivity) mContext).arryObj.size() - 1;
                }
                // The rect comes from the linked annotation, but the index and object come from
                // the arryObj entry chosen above.
                mSelectedAnnotObject = new SelectedAnnotObject(hAnnot.getRect(), ((TileViewerActivity) mContext).arryObj.get(annotPos).getIndex(), ((TileViewerActivity) mContext).arryObj.get(annotPos));

                // showProgress true makes onOpenHyperlink show the preview rather than navigate.
                // Only NumberFormatException is caught around these steps.
                onOpenHyperlink(hAnnot, mSelectedAnnotObject, true);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes sure the name ends with the right extension. A final extension of cal or pdf, in any
     * case, is rewritten to lowercase 'pdf'. Other names get orginalExtn appended unless '.' plus
     * their extension already equals it ignoring case, and names without '.' always get it
     * appended. Examples: 'A.CAL' gives 'A.pdf', 'B.dwg' with '.dwg' stays 'B.dwg', and 'C.v2'
     * with '.pdf' gives 'C.v2.pdf'.
     */
    private String modifyDocumentName(String linkFileName, String orginalExtn) {
        StringBuilder fileName = new StringBuilder();

        fileName.append(linkFileName);
        if (linkFileName.contains(".")) {
            String extension = linkFileName.substring(linkFileName.lastIndexOf(".") + 1);

            if (extension.equalsIgnoreCase("cal") || extension.equalsIgnoreCase("pdf")) {
                fileName.replace(linkFileName.lastIndexOf(".") + 1, linkFileName.length(), "pdf");
            } else {
                extension = "." + extension;
                if (!extension.equalsIgnoreCase(orginalExtn)) {
                    fileName.append(orginalExtn);
                }
            }
        } else {
            fileName.append(orginalExtn);
        }
        return fileName.toString();
    }

    /**
     * Builds a '/' path from the open document's folder to the target document. In the same folder
     * it is just the file name. Otherwise the number of folder ids the two id paths share sets the
     * depth: the path climbs with '../' from the open folder and then descends through the
     * target's path names from that depth.
     */
    private String generateRelativePathOfTheHyperlinkedDocument(Document document) {

        String currentFileName = modifyDocumentName(document.getDocumentName(), document.getOriginalExtension());
        StringBuilder relativePath = new StringBuilder();

        if (Integer.parseInt(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId()) != document.getProjectFolderID()) {
            String currentPath = ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getPathName();
            String currentPathId = ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getPathFolderId();
            String destPath = document.getPathName();
            String destPathId = document.getPathFolderID();
            String currArray1[] = currentPathId.split("\\>");
            String linkArray2[] = destPathId.split("\\>");
            String currArray[] = currentPath.split("\\>\\>");
            String linkArray[] = destPath.split("\\>\\>");
            // Only the size of the shared set is used, so the HashSet's order does not matter.
            Set<String> set1 = new HashSet<>(Arrays.asList(currArray1));
            Set<String> set2 = new HashSet<>(Arrays.asList(linkArray2));
            set1.retainAll(set2);
            String array[] = set1.toArray(new String[0]);
            int indexOfCommonNodeParentOrItself = array.length - 1;
            // When every part of the open path is shared, one '../' is emitted. Otherwise one
            // '../' is emitted per part from the shared index to the end. Example: open path
            // [Proj, A, B] and target [Proj, A, C] with 2 shared ids give index 1, so two '../'
            // and then 'A/C/', ending as '../../A/C/' plus the file name.
            if (indexOfCommonNodeParentOrItself == currArray.length - 1) {
                relativePath.append("../");
            } else {
                for (int indexOfCommonNodeParent = indexOfCommonNodeParentOrItself; indexOfCommonNodeParent < currArray.length; indexOfCommonNodeParent++) {
                    relativePath.append("../");
                }
            }

            try {
                // The target's path names from the shared index on are appended, each followed by
                // '/'. Both branches append the same thing.
                for (int indexOfCommonNodeParent = indexOfCommonNodeParentOrItself; indexOfCommonNodeParent < linkArray.length; indexOfCommonNodeParent++) {
                    String folderName = "";
                    if (indexOfCommonNodeParent == linkArray.length - 1) {
                        folderName = linkArray[indexOfCommonNodeParent].trim();
                        relativePath.append(folderName);
                        relativePath.append("/");
                    } else {
                        folderName = linkArray[indexOfCommonNodeParent].trim();
                        relativePath.append(folderName);
                        relativePath.append("/");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            relativePath.append(currentFileName);
        } else {
            relativePath.append(currentFileName);
        }
        return relativePath.toString();
    }

    /**
     * Opens an existing link. A web link shows the preview when showProgress is set or the project
     * auto-navigates, else it launches a browser. A document or folder link is resolved from its
     * stored relative path, and a link that resolves to nothing raises a not-found alert. A
     * resolved one either shows the preview, with showProgress, auto-navigation or unsaved markup,
     * or navigates at once through the receiver.
     */
    public void onOpenHyperlink(AnnotObject hyperAnnotObject, SelectedAnnotObject mSelectedAnnotObject, boolean showProgress) {
        hAnnot = hyperAnnotObject;

        // TileViewerActivity implements NavigateToLinkDocument, as this setter call requires, and
        // becomes the receiver on every open.
        setNavigateToLinkDocument((TileViewerActivity) mContext);

        String relativePath = hyperAnnotObject.getHyperlinkInfo().getRelativePathOfTheHyperlinkDocument();
        String popupSubjectSplit = hyperAnnotObject.getHyperlinkInfo().getPopUpSubjectStrBuilder();

        String strFirst = "";  //hyperlinked doc name
        String destPage = "0";
        boolean isRevised = hyperAnnotObject.isSaved();
        int rectIndex = 0;
        String linkDocId = "";
        String linkRevId = "";
        Long folderId = Long.valueOf(0);
        float[] rect = hyperAnnotObject.getRect();
        rect = ((TileViewerActivity) mContext).getTileViewerUtil().getPopupRecForLoad(rect);

        rectIndex = hyperAnnotObject.getIndex();
        linkDocId = hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocId();
        linkRevId = hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocRevId();

        Document document = null;
        Folder folder = null;

        if (TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getWebLink()) && hyperAnnotObject.getHyperlinkInfo().getWebLink().equalsIgnoreCase("null") && !hyperAnnotObject.getHyperlinkInfo().getisLinkedHyperlink() && TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension())) {
            folder = getLinkFolderDetails(hyperAnnotObject.getHyperlinkInfo().getRelativePathOfTheHyperlinkDocument(), ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId());
        }

        // A web link needs non-empty text other than 'null' plus the linked-hyperlink flag.
        if (!TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getWebLink()) && !hyperAnnotObject.getHyperlinkInfo().getWebLink().equalsIgnoreCase("null") && hyperAnnotObject.getHyperlinkInfo().getisLinkedHyperlink()) {
            if (CommunicationUtility.isProjectHyperAutoNav(FrameworkUtil.getPINProjectId())) {
                viewHyperLink(null, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
            } else {
                if (showProgress) {
                    viewHyperLink(null, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                } else {
                    String link = hyperAnnotObject.getHyperlinkInfo().getWebLink();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (!link.startsWith("https://") && !link.startsWith("http://")) {
                            link = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        mContext.startActivity(intent);
                    }
                }
            }
        } else {
            try {
                if (popupSubjectSplit != null) {
                    // An empty extension marks a folder link, so the relative path is resolved as
                    // a folder from the open document's folder.
                    if (TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension())) {
                        folder = getLinkFolderDetails(hyperAnnotObject.getHyperlinkInfo().getRelativePathOfTheHyperlinkDocument(), ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId());
                    } else if (popupSubjectSplit.contains("|")) {
                        // Parses the subject written by onHyperlinkFileSelected. With more than 7
                        // fields, index 4 gives the folder id, 1 the page and 7 the name.
                        // Long.valueOf can throw NumberFormatException, which is caught below and
                        // leaves destPage at '0'.
                        String[] popupSubjectSplitArr = popupSubjectSplit.split("\\|");
                        Log.e("popupSubjectSplit", Arrays.toString(popupSubjectSplitArr));
                        if (popupSubjectSplitArr.length > 7) {
                            folderId = Long.valueOf(popupSubjectSplitArr[4]);
                            destPage = popupSubjectSplitArr[1];
                            strFirst = popupSubjectSplitArr[7];
                        } else {
                            strFirst = "";
                        }
                    } else {
                        // A subject without '|' and without the prefix: the name is taken from the
                        // last '/' segment of the relative path.
                        if (!popupSubjectSplit.trim().contains("ARC_Hyperlink")) {
                            String tempHyperlinkedDocFileName = relativePath;
                            if (tempHyperlinkedDocFileName.contains("/")) {
                                int index = (tempHyperlinkedDocFileName.lastIndexOf("/") + 1);
                                tempHyperlinkedDocFileName = tempHyperlinkedDocFileName.substring(index);
                                strFirst = tempHyperlinkedDocFileName;
                            } else {
                                strFirst = tempHyperlinkedDocFileName;
                            }
                        }
                    }

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (relativePath != null) {
                try {
                    // The link is resolved with getDocumentFromHypPath first. A null result or an
                    // empty name falls back to getDocFromPreExistHypPath, which reads the id path
                    // without the extra root entry.
                    document = getDocumentFromHypPath(((TileViewerActivity) mContext).getTileViewerUtil().getPathFolderId(), relativePath);
                    if (document == null || TextUtils.isEmpty(document.getDocumentName())) {
                        document = getDocFromPreExistHypPath(((TileViewerActivity) mContext).getTileViewerUtil().getPathFolderId(), relativePath);
                    }

                    if (TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension())) {
                        folder = getLinkFolderDetails(hyperAnnotObject.getHyperlinkInfo().getRelativePathOfTheHyperlinkDocument(), ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFolderId());

                    }

                    // Neither a document nor a folder was found. The alert names the link, using
                    // its last path segment when no name was parsed, and shows its path.
                    if ((document == null || TextUtils.isEmpty(document.getDocumentName())) && folder == null) {
                        if (strFirst.equals("")) {
                            strFirst = getLinkFolderNameFromUri(relativePath);
                        }
                        showAlert(strFirst + " " + mContext.getResources().getString(R.string.str_not_found) + '\n' + mContext.getString(R.string.str_pathname) + " " + relativePath);
                    } else {
                        if (!TextUtils.isEmpty(hyperAnnotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension()) || folder == null) {
                            // The open document, compared by project document id to tell whether
                            // the link points at itself.
                            Document documentHyp = communicationUtility.getDocumentData(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileId(),
                                    ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getDocumentRevisionId(),
                                    ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName());
                            // Snapshot links bypass the unsaved-markup check and apply the link's
                            // destination array through the activity before navigating.
                            if (hAnnot.getHyperlinkInfo().isSnapShotHyp()) {
                                if (CommunicationUtility.isProjectHyperAutoNav(FrameworkUtil.getPINProjectId())) {
                                    document.setPathName(createFormattedPathName(((TileViewerActivity) mContext).getTileViewerUtil().getPathName(), relativePath, 0));
                                    viewHyperLink(document, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                                } else {
                                    if (documentHyp.getProjectDocumentID().equals(document.getProjectDocumentID())) {
                                        // Same document with its destination already shown: the
                                        // snapshot is applied in place instead of navigating.
                                        // Pages are 1-based and indexes 0-based, so page 3 matches
                                        // index 2.
                                        if (((TileViewerActivity) mContext).getTileViewerUtil().getIndexInPageArray() != Integer.parseInt(destPage) - 1) { //currentDestinationPage not match itself link
                                            ((TileViewerActivity) mContext).setSnapShotHypLoaded(hAnnot.getHyperlinkInfo().getDestArray());
                                            Document doc = communicationUtility.getDocumentData(String.valueOf(document.getProjectDocumentID()),
                                                    String.valueOf(document.getDocumentRevisionID()),
                                                    document.getDocumentName());
                                            mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(document.getProjectFolderID(), document.getPINProjectID());
                                            getNavigateToLinkDocument().onNavigateToLinkDocument(doc, mDocumentListToNavigate, Integer.parseInt(destPage));
                                        } else {
                                            ((TileViewerActivity) mContext).setSnapShotHypLoaded(hAnnot.getHyperlinkInfo().getDestArray());
                                            ((TileViewerActivity) mContext).setSnapShotHyp();
                                        }
                                    } else {
                                        ((TileViewerActivity) mContext).setSnapShotHypLoaded(hAnnot.getHyperlinkInfo().getDestArray());
                                        Document doc = communicationUtility.getDocumentData(String.valueOf(document.getProjectDocumentID()),
                                                String.valueOf(document.getDocumentRevisionID()),
                                                document.getDocumentName());
                                        mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(document.getProjectFolderID(), document.getPINProjectID());
                                        getNavigateToLinkDocument().onNavigateToLinkDocument(doc, mDocumentListToNavigate, Integer.parseInt(destPage));
                                    }
                                }
                            } else if (CommunicationUtility.isProjectHyperAutoNav(document.getPINProjectID())) {
                                document.setPathName(createFormattedPathName(((TileViewerActivity) mContext).getTileViewerUtil().getPathName(), relativePath, 0));
                                viewHyperLink(document, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                            } else {
                                if (showProgress) {
                                    document.setPathName(createFormattedPathName(((TileViewerActivity) mContext).getTileViewerUtil().getPathName(), relativePath, 0));
                                    viewHyperLink(document, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                                } else {
                                    // With no unsaved markup it navigates at once, unless the link
                                    // points at the page already shown. With unsaved markup the
                                    // preview opens instead.
                                    if (!((TileViewerActivity) mContext).getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
                                        if (documentHyp.getProjectDocumentID().equals(document.getProjectDocumentID())) {
                                            if (((TileViewerActivity) mContext).getTileViewerUtil().getIndexInPageArray() != Integer.parseInt(destPage) - 1) { //currentDestinationPage not match itself link
                                                mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(document.getProjectFolderID(), document.getPINProjectID());
                                                getNavigateToLinkDocument().onNavigateToLinkDocument(document, mDocumentListToNavigate, Integer.parseInt(destPage));
                                            }
                                        } else {
                                            mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(document.getProjectFolderID(), document.getPINProjectID());
                                            getNavigateToLinkDocument().onNavigateToLinkDocument(document, mDocumentListToNavigate, Integer.parseInt(destPage));
                                        }
                                    } else {
                                        document.setPathName(createFormattedPathName(((TileViewerActivity) mContext).getTileViewerUtil().getPathName(), relativePath, 0));
                                        viewHyperLink(document, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                                    }
                                }
                            }


                        } else {
                            // Folder link. Folder links keep destPage at '0', so 0 is passed as
                            // the page.
                            if (showProgress) {
                                viewHyperLink(folder, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                            } else {
                                if (CommunicationUtility.isProjectHyperAutoNav(folder.getPINProjectID())) {
                                    viewHyperLink(folder, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                                } else {
                                    if (!((TileViewerActivity) mContext).getNavigationAndSaveUtility().isUnsavedMarkerExist()) {
                                        getNavigateToLinkDocument().onNavigateToLinkDocument(folder, null, Integer.parseInt(destPage));
                                    } else {
                                        viewHyperLink(folder, hAnnot, destPage, mSelectedAnnotObject, hyperAnnotObject.getHyperlinkInfo().getWebLink());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Shows a message dialog from layout_msg whose OK button only closes it.
     */
    private void showAlert(String string) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        View view = ((TileViewerActivity) mContext).getLayoutInflater().inflate(R.layout.layout_msg, null);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(string);
        mBuilder.setView(view);
        mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        mBuilder.show();
    }

    /**
     * Returns the last '/' segment. 'a/b/' gives 'b', since split drops trailing empty strings.
     */
    private String getLinkFolderNameFromUri(String relativePath) {
        String[] uriPath = relativePath.split("/");
        return uriPath[uriPath.length - 1];
    }

    /**
     * Walks the relative path one segment at a time. Each step reloads the folder for folderId,
     * where "0" or null means a blank root Folder with id 0. '..' moves to the parent, and a name
     * moves into the child found by getFolderForHyperlinkTravers. A name with no match clears
     * both, so the next segment starts again from the root and a missing last segment returns
     * null. Example: folderId of folder B and path '../C' go to B's parent, then into C, and
     * return C.
     */
    private Folder getLinkFolderDetails(String relativePath, String folderId) {
        String[] uriPath = relativePath.split("/");

        for (int i = 0; i < uriPath.length; i++) {
            if (folderId != null && !folderId.equals("0")) {
                currentFolder = communicationUtility.getFolderForFolderId(folderId);
            } else {
                currentFolder = new Folder();
                currentFolder.setProjectFolderID(0l);
            }

            if (uriPath[i].equals("..")) {
                folderId = currentFolder.getParentFolderID().toString();
            } else {
                if (communicationUtility.getFolderForHyperlinkTravers(uriPath[i].trim(), currentFolder.getProjectFolderID()).getProjectFolderID() != null) {
                    folderId = communicationUtility.getFolderForHyperlinkTravers(uriPath[i].trim(), currentFolder.getProjectFolderID()).getProjectFolderID().toString();
                } else {
                    folderId = null;
                    currentFolder = null;
                }
            }


            // Comparison is by value, so any segment equal to the last one triggers this lookup.
            // The returned folder is the child of that name inside currentFolder.
            if (uriPath[i].equals(uriPath[uriPath.length - 1])) { //end of the loop
                if (folderId != null) {
                    currentFolder = communicationUtility.getFolderForHyperlinkTravers(uriPath[i].trim(), currentFolder.getProjectFolderID());
                }
            }
        }

        return currentFolder;
    }

    /**
     * Walks the path the same way as getLinkFolderDetails, but a folder name with no match leaves
     * folderId unchanged. The last segment is looked up as a document in the folder current at
     * that step. folderId must not be null, since equals is called on it.
     */
    private Document getLinkDocumentDetails(String relativePath, String folderId) {
        Document doc = null;
        String[] uriPath = relativePath.split("/");

        for (int i = 0; i < uriPath.length; i++) {
            if (!folderId.equals("0")) {
                currentFolder = communicationUtility.getFolderForFolderId(folderId);
            } else {
                currentFolder = new Folder();
                currentFolder.setProjectFolderID(0l);
            }

            if (uriPath[i].equals("..")) {
                folderId = currentFolder.getParentFolderID().toString();
            } else {
                Folder f = communicationUtility.getFolderForHyperlinkTravers(uriPath[i], currentFolder.getProjectFolderID());
                if (f != null && f.getFolderName() != null) {
                    folderId = communicationUtility.getFolderForHyperlinkTravers(uriPath[i], currentFolder.getProjectFolderID()).getProjectFolderID().toString();
                }
            }
            if (uriPath[i].equals(uriPath[uriPath.length - 1])) { //end of the loop
                doc = communicationUtility.getDocForFolderIdDocName(String.valueOf(currentFolder.getProjectFolderID()), uriPath[i]);
            }
        }
        return doc;
    }

    /**
     * Shows the preview popup for a link: beside the annotation on tablets, using the same
     * side-picking rules as the picker, and full screen on phones. It fills in a document, folder
     * or web link and wires open, edit, delete, relink and copy. The action area is hidden for
     * saved or system-defined annotations.
     */
    private void viewHyperLink(final Object doc_folder, final AnnotObject mAnnotObject, final String destPage, final SelectedAnnotObject mSelectedAnnotObject, String webLink) {
        int mDisplayX = ((TileViewerActivity) mContext).getmDisplayX(); // screen width
        int mDisplayY = ((TileViewerActivity) mContext).getmDisplayY(); // screen height

        float[] curr_rect = mAnnotObject.getRect();

        int x = 0, y = 0;

        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_thumbnail_editable, null);
        hyperlinkViewPopup = new PopupWindow(view);

        if (ARCFrameWork.getInstance().isTab()) {

            hyperlinkViewPopup.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dim_popup_vew_link_height));
            hyperlinkViewPopup.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dim_popup_vew_link_width));

            hyperlinkViewPopup.setBackgroundDrawable(new BitmapDrawable());
            hyperlinkViewPopup.setOutsideTouchable(true);
            hyperlinkViewPopup.setElevation(5);

            float[] transRectArray = {mAnnotObject.getRect()[0], mAnnotObject.getRect()[1], mAnnotObject.getRect()[2], mAnnotObject.getRect()[3]};
            transRectArray = ((TileViewerActivity) mContext).getTileViewerUtil().getPopupRecForHypPopup(Rectangle.transformRectangle(transRectArray));

            // Same placement arithmetic as in showPopUpForFileLink, worked with this popup's own
            // width and height.
            final Rect rect = new Rect((int) transRectArray[0], (int) transRectArray[1], (int) transRectArray[2], (int) transRectArray[3]);
            int a = 0, gap = 50;
            int arrow = -1;
            if (rect.left - hyperlinkViewPopup.getWidth() > 0) {
                a = rect.left - hyperlinkViewPopup.getWidth();
                arrow = 2;
            }
            if (mDisplayX - rect.right - hyperlinkViewPopup.getWidth() > a) {
                a = mDisplayX - rect.right - hyperlinkViewPopup.getWidth();
                arrow = 0;
            }
            if (rect.top - hyperlinkViewPopup.getHeight() > a) {
                a = rect.top - hyperlinkViewPopup.getHeight();
                arrow = 3;
            }
            if ((mDisplayY - rect.bottom - hyperlinkViewPopup.getHeight()) > a) {
                arrow = 1;
            }
            switch (arrow) {
                case 0://left
                    x = rect.right + gap;
                    y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;

                    int bottomSpace = mDisplayY - rect.bottom;
                    int remainingSpace = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                    if (bottomSpace < 80) {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                            y = y - (hyperlinkViewPopup.getHeight() / 6);
                        } else y = 15;
                    } else {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                        } else y = 15;
                    }
                    break;
                case 1://top
                    x = (rect.left + rect.right - hyperlinkViewPopup.getWidth()) / 2;
                    y = rect.bottom + 150;
                    break;
                case 2://right
                    x = rect.left - hyperlinkViewPopup.getWidth() - gap;
                    y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;

                    bottomSpace = mDisplayY - rect.bottom;
                    remainingSpace = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                    if (bottomSpace < 80) {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                            y = y - (hyperlinkViewPopup.getHeight() / 6);
                        } else y = 15;
                    } else {
                        if (remainingSpace >= 0) {
                            y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                        } else y = 15;
                    }
                    break;
                case 3://bottom
                    x = (rect.left + rect.right - hyperlinkViewPopup.getWidth()) / 2;
                    y = rect.top - hyperlinkViewPopup.getHeight() + 120;
                    break;
                default:
                    x = (rect.left + rect.right - hyperlinkViewPopup.getWidth()) / 2;
                    y = (rect.top + rect.bottom - hyperlinkViewPopup.getHeight()) / 2;
                    arrow = 3;
                    break;
            }
            showArrow(arrow, hyperlinkViewPopup);
        } else {
            layout_sync_all_or_selected = hyperlinkViewPopup.getContentView().findViewById(R.id.layout_sync_all_or_selected_m);
            layoutThumble = hyperlinkViewPopup.getContentView().findViewById(R.id.layoutThumble);
            layoutDetails = hyperlinkViewPopup.getContentView().findViewById(R.id.layoutDetails);
            details = hyperlinkViewPopup.getContentView().findViewById(R.id.details);
            action = hyperlinkViewPopup.getContentView().findViewById(R.id.action);

            // Applies the portrait or landscape pane weights to the panes just bound, before the
            // popup is sized and shown.
            changeOrientation();

            hyperlinkViewPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            hyperlinkViewPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            hyperlinkViewPopup.setBackgroundDrawable(new BitmapDrawable());
            hyperlinkViewPopup.setOutsideTouchable(false);
            x = 0;
            y = 0;
        }
        hyperlinkViewPopup.showAtLocation(((TileViewerActivity) mContext).mRelativeLayoutMain, Gravity.NO_GRAVITY, x, y);

        ImageView alert_thumbnail_image = hyperlinkViewPopup.getContentView().findViewById(R.id.alert_thumbnail_image);
        TextView alert_thumnail_hyperlink_pageno = hyperlinkViewPopup.getContentView().findViewById(R.id.alert_thumbnail_hyperlink_pageno);
        TextView alert_thumbnail_title = hyperlinkViewPopup.getContentView().findViewById(R.id.alert_thumbnail_title);
        TextView tvPathName = hyperlinkViewPopup.getContentView().findViewById(R.id.tvPathName);
        TextView tv_revisionNo = hyperlinkViewPopup.getContentView().findViewById(R.id.tv_revisionNo);
        TextView tv_PageNo = hyperlinkViewPopup.getContentView().findViewById(R.id.tv_PageNo);
        LinearLayout llDesc = hyperlinkViewPopup.getContentView().findViewById(R.id.llDesc);
        TextView tvDecipline = hyperlinkViewPopup.getContentView().findViewById(R.id.tvDecipline);
        FrameLayout flEdit = hyperlinkViewPopup.getContentView().findViewById(R.id.flEdit);
        FrameLayout flDelete = hyperlinkViewPopup.getContentView().findViewById(R.id.flDelete);
        FrameLayout flRelnk = hyperlinkViewPopup.getContentView().findViewById(R.id.flRelnk);
        RelativeLayout rLProgress = hyperlinkViewPopup.getContentView().findViewById(R.id.RlProgressBar);
        TextView copyLink = hyperlinkViewPopup.getContentView().findViewById(R.id.copy_link);
        // Document or folder details are shown only when there is no web link. Otherwise the web
        // link row is shown with its text.
        if (doc_folder != null && TextUtils.isEmpty(webLink)) {
            if (doc_folder instanceof Document) {
                Document document = (Document) doc_folder;
                boolean isProtectedFlag = false;
                // viewer flag 3 marks a password protected document
                isProtectedFlag = document.getViewerFlag() == 3 ? true : false;
                Object st;
                if (isProtectedFlag) {
                    st = R.drawable.ic_password_protected;
                } else {
                    st = new File(FrameworkUtil.getFileThumbNailPath(document.getOriginalFileName()));
                }

                GlideApp.with(mContext).load(st).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(isProtectedFlag ? (Integer) st :
                                TileViewerUtil.getImgHyperPlaceHolder(document.getOriginalExtension()))
                        .error(isProtectedFlag ? (Integer) st :
                              TileViewerUtil.getImgHyperPlaceHolder(document.getOriginalExtension()))
                        .into(alert_thumbnail_image);
                alert_thumbnail_title.setText(document.getDocumentName().substring(0, document.getDocumentName().lastIndexOf(".")));
                // The path line comes from freshly loaded document data rather than from the
                // object passed in.
                Document doc = communicationUtility.getDocumentData(String.valueOf(document.getProjectDocumentID()),
                        String.valueOf(document.getDocumentRevisionID()),
                        document.getDocumentName());
                tvPathName.setText(doc.getPathName() + "/" + doc.getDocumentName());
                tv_revisionNo.setText(String.format(mContext.getResources().getString(R.string.str_revision_no), String.valueOf(document.getRevisionNumber())));
                tv_PageNo.setText(String.format(mContext.getResources().getString(R.string.str_page_no), destPage));
                if (TextUtils.isEmpty(document.getSheetDescription())) {
                    llDesc.setVisibility(View.GONE);
                } else {
                    tvDecipline.setText(document.getSheetDescription());
                }
            } else if (doc_folder instanceof Folder) {
                Folder folder = (Folder) doc_folder;
                GlideApp.with(mContext).load(R.drawable.ic_folder_hyperlink).diskCacheStrategy(DiskCacheStrategy.NONE).
                        skipMemoryCache(true).
                        placeholder(R.drawable.ic_folder_hyperlink).
                        error(R.drawable.ic_folder_hyperlink).into(alert_thumbnail_image);
                alert_thumbnail_title.setText(folder.getFolderName());
                tvPathName.setText(folder.getPathName());
                llDesc.setVisibility(View.GONE);
            }
        } else {
            hyperlinkViewPopup.getContentView().findViewById(R.id.webLinkView).setVisibility(View.VISIBLE);
            ((TextView) hyperlinkViewPopup.getContentView().findViewById(R.id.webLink)).setText(webLink);
        }
        // Tapping the thumbnail closes the preview and navigates; with unsaved markup the
        // unsaved-markup dialog appears instead. A link to the page already shown on the same
        // document does not navigate, though a snapshot link then reapplies its snapshot. Web
        // links have no Document or Folder, so the tap only closes the preview.
        alert_thumbnail_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hyperlinkViewPopup.dismiss();
                if (doc_folder instanceof Document) {
                    Document newDocument = (Document) doc_folder;
                    Document currentDoc = communicationUtility.getDocumentData(((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileId(),
                            ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getDocumentRevisionId(),
                            ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getFileName());

                    Document doc = communicationUtility.getDocumentData(String.valueOf(newDocument.getProjectDocumentID()),
                            String.valueOf(newDocument.getDocumentRevisionID()),
                            newDocument.getDocumentName());

                    if (!((TileViewerActivity) mContext).getNavigationAndSaveUtility().isUnsavedMarkerExist()) { //unsaved markup not exist
                        if (mAnnotObject.getHyperlinkInfo().isSnapShotHyp()) {

                            if (currentDoc.getProjectDocumentID().equals(newDocument.getProjectDocumentID())) {
                                if (((TileViewerActivity) mContext).getTileViewerUtil().getIndexInPageArray() != Integer.parseInt(destPage) - 1) { //currentDestinationPage not match itself link
                                    ((TileViewerActivity) mContext).setSnapShotHypLoaded(mAnnotObject.getHyperlinkInfo().getDestArray());
                                    Document doc1 = communicationUtility.getDocumentData(String.valueOf(newDocument.getProjectDocumentID()),
                                            String.valueOf(newDocument.getDocumentRevisionID()),
                                            newDocument.getDocumentName());
                                    mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(newDocument.getProjectFolderID(), newDocument.getPINProjectID());
                                    getNavigateToLinkDocument().onNavigateToLinkDocument(doc1, mDocumentListToNavigate, Integer.parseInt(destPage));
                                } else {
                                    ((TileViewerActivity) mContext).setSnapShotHypLoaded(mAnnotObject.getHyperlinkInfo().getDestArray());
                                    ((TileViewerActivity) mContext).setSnapShotHyp();
                                }
                            } else {
                                ((TileViewerActivity) mContext).setSnapShotHypLoaded(mAnnotObject.getHyperlinkInfo().getDestArray());
                                Document doc1 = communicationUtility.getDocumentData(String.valueOf(newDocument.getProjectDocumentID()),
                                        String.valueOf(newDocument.getDocumentRevisionID()),
                                        newDocument.getDocumentName());
                                mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(newDocument.getProjectFolderID(), newDocument.getPINProjectID());
                                getNavigateToLinkDocument().onNavigateToLinkDocument(doc1, mDocumentListToNavigate, Integer.parseInt(destPage));
                            }
                        } else {
                            if (currentDoc.getProjectDocumentID().equals(doc.getProjectDocumentID())) {
                                if (((TileViewerActivity) mContext).getTileViewerUtil().getIndexInPageArray() != Integer.parseInt(destPage) - 1) { //currentDestinationPage not match itself link
                                    mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(newDocument.getProjectFolderID(), newDocument.getPINProjectID());
                                    getNavigateToLinkDocument().onNavigateToLinkDocument(doc, mDocumentListToNavigate, Integer.parseInt(destPage));
                                }
                            } else {
                                mDocumentListToNavigate = communicationUtility.getViewableDocumentListFromDb(newDocument.getProjectFolderID(), newDocument.getPINProjectID());
                                getNavigateToLinkDocument().onNavigateToLinkDocument(doc, mDocumentListToNavigate, Integer.parseInt(destPage));
                            }
                        }

                    } else {
                        ((TileViewerActivity) mContext).getNavigationAndSaveUtility().showDialogForUnsavedMarkup();
                    }
                } else if (doc_folder instanceof Folder) {
                    if (!((TileViewerActivity) mContext).getNavigationAndSaveUtility().isUnsavedMarkerExist()) { //unsaved markup not exist
                        getNavigateToLinkDocument().onNavigateToLinkDocument(doc_folder, null, Integer.parseInt(destPage));
                    } else {
                        ((TileViewerActivity) mContext).getNavigationAndSaveUtility().showDialogForUnsavedMarkup();
                    }
                }
            }
        });

        // Edit re-adds the draw view, removing it first when it is enabled, and puts the
        // annotation into edit mode. 160 ms later the annotation's own view is removed from
        // scaleLayout at its index.
        flEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TileViewerActivity) mContext).mDrawView.isEnabled()) {
                    ((TileViewerActivity) mContext).getTileView().removeView(((TileViewerActivity) mContext).mDrawView);
                }
                ((TileViewerActivity) mContext).getTileView().addView(((TileViewerActivity) mContext).mDrawView);
                hyperlinkViewPopup.dismiss();
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                ((TileViewerActivity) mContext).scaleLayout.removeViewAt(mSelectedAnnotObject.getAnnotObject().getIndex());
                            }
                        },
                        160);
                ((TileViewerActivity) mContext).mDrawView.setAnnotationEdit(mSelectedAnnotObject.getAnnotObject().getAnnotType(), mSelectedAnnotObject);
                ((TileViewerActivity) mContext).mDrawView.invalidate();
            }
        });

        // Delete clears the edit state, removes the annotation from scaleLayout and arryObj, then
        // closes the preview.
        flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEditAnnot addEditAnnot = new AddEditAnnot();
                addEditAnnot.removeEditState(((TileViewerActivity) mContext));
                AddEditAnnot.removeAnnotation(((TileViewerActivity) mContext), ((TileViewerActivity) mContext).scaleLayout, ((TileViewerActivity) mContext).arryObj, mSelectedAnnotObject);
                hyperlinkViewPopup.dismiss();
            }
        });

        // Relink reopens the picker on the same annotation at the top level. isReLink makes the
        // finished link go through updateHyperlink.
        flRelnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hyperlinkViewPopup.dismiss();
                navList = new ArrayList<>();
                isReLink = true;
                showPopUpForFileLink(mAnnotObject);
            }
        });

        // Copies a '/' path: for a document its stored path name with ' >> ' replaced plus its
        // name, for a folder its path name alone, otherwise the web link. Example: 'Proj >> Plans'
        // and 'A.pdf' give 'Proj/Plans/A.pdf'.
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                if (doc_folder instanceof Document) {
                    Document document = communicationUtility.getDocumentData(
                            String.valueOf(((Document) doc_folder).getProjectDocumentID()),
                            String.valueOf(((Document) doc_folder).getDocumentRevisionID()),
                            ((Document) doc_folder).getDocumentName());
                    str = document.getPathName().replace(" >> ", "/") + "/" + document.getDocumentName();
                } else if (doc_folder instanceof Folder) {
                    Folder folder = (Folder) doc_folder;
                    str = folder.getPathName().replace(" >> ", "/");
                } else {
                    str = mAnnotObject.getHyperlinkInfo().getWebLink();
                }
                clipBoardUtility.setClipData(str);
                hyperlinkViewPopup.dismiss();
            }
        });

        // Saved or system-defined annotations get no edit, delete or relink actions in the
        // preview.
        if (ARCFrameWork.getInstance().isTab()) {
            LinearLayout ll_action = hyperlinkViewPopup.getContentView().findViewById(R.id.actionItems);
            View view1 = hyperlinkViewPopup.getContentView().findViewById(R.id.actionDevider);

            if (mAnnotObject.isSaved() || mAnnotObject.isSystemDefined()) {
                ll_action.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
        } else {
            CardView ll_action = hyperlinkViewPopup.getContentView().findViewById(R.id.action);
            if (mAnnotObject.isSaved() || mAnnotObject.isSystemDefined()) {
                ll_action.setVisibility(View.GONE);
            }

            hyperCloseBtn = hyperlinkViewPopup.getContentView().findViewById(R.id.hyperCloseBtn);
            hyperCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hyperlinkViewPopup.dismiss();
                }
            });
        }
    }

    /**
     * Turns a '>>' path name into a '/' path and appends docName. Each part is trimmed and
     * followed by '/', after the sequence '+%3e%3e+' has been replaced by '>>'. Any type other
     * than 0 skips the parts and returns docName alone. Example: 'Proj >> Plans' with '../A.pdf'
     * gives 'Proj/Plans/../A.pdf'.
     */
    private String createFormattedPathName(String pathName, String docName, int type) {
        pathName = pathName.replace("+%3e%3e+", ">>");
        String data[] = pathName.split("\\>\\>");

        StringBuilder pathNameWithoutFileName = new StringBuilder();

        if (type == 0) {
            try {
                for (int i = 0; i < data.length; i++) {
                    pathNameWithoutFileName.append(data[i].trim());
                    pathNameWithoutFileName.append("/");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pathNameWithoutFileName.append(docName);
        return pathNameWithoutFileName.toString();
    }

    public NavigateToLinkDocument getNavigateToLinkDocument() {
        return this.navigateToLinkDocument;
    }

    public void setNavigateToLinkDocument(NavigateToLinkDocument navigateToLinkDocument) {
        this.navigateToLinkDocument = navigateToLinkDocument;
    }

    /**
     * Resolves a relative link to a document, starting at the open document's folder. The id path
     * loses its first and last characters, is split on '>' and reversed, so index 0 is the
     * innermost folder. A '..' or '.' at position i jumps to the id at i + 1 of that list; other
     * segments before the last enter the named child folder when found; the last is looked up as a
     * document. Example: inner '1>5>9' gives [9, 5, 1], so '../x.pdf' looks in 5 and '../../x.pdf'
     * in 1.
     */
    public Document getDocFromPreExistHypPath(String folderIdPath, String hypLink) {

        String dataFolderId[] = folderIdPath.substring(1, folderIdPath.length() - 1).split("\\>");
        List<String> folderId = Arrays.asList(dataFolderId);
        Collections.reverse(folderId);

        String dataFileName[] = hypLink.split("/");
        List<String> name = Arrays.asList(dataFileName);

        String parentId = "1";

        Document document = null;
        String sourceFolderId = ((TileViewerActivity) mContext).getTileViewerUtil().getCurrentDocFolderId();

        // Any exception, such as running past the id list, is printed, and the document found so
        // far, possibly null, is returned.
        try {
            for (int i = 0; i < name.size(); i++) {

                String pathNameStr = name.get(i);

                if (!pathNameStr.trim().equals("..") && !pathNameStr.trim().equals(".")) {

                    if (i <= name.size() - 2) {
                        Folder newFolder = communicationUtility.getFolderForFolderIdDocName(sourceFolderId, pathNameStr);

                        if (newFolder != null) {
                            parentId = String.valueOf(newFolder.getProjectFolderID());
                            sourceFolderId = parentId;
                        }

                    } else if (pathNameStr != null) {
                        document = communicationUtility.getDocForFolderIdDocName(sourceFolderId, pathNameStr);
                    }

                } else {   //for .. and .
                    int index = i;
                    sourceFolderId = folderId.get(index + 1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    /**
     * Same walk as getDocFromPreExistHypPath, but '0' is put in front of the id path and only its
     * last character is dropped. The reversed list therefore ends with an extra root id. Example:
     * '>1>5>9>' becomes '0>1>5>9', then [9, 5, 1, 0].
     */
    public Document getDocumentFromHypPath(String folderIdPath, String hypLink) {

        String dataFolderId[] = ("0" + folderIdPath).substring(0, ("0" + folderIdPath).length() - 1).split("\\>");
        List<String> folderId = Arrays.asList(dataFolderId);
        Collections.reverse(folderId);

        String dataFileName[] = hypLink.split("/");
        List<String> name = Arrays.asList(dataFileName);

        String parentId = "1";

        Document document = null;
        String sourceFolderId = ((TileViewerActivity) mContext).getTileViewerUtil().getCurrentDocFolderId();

        try {
            for (int i = 0; i < name.size(); i++) {

                String pathNameStr = name.get(i);

                if (!pathNameStr.trim().equals("..") && !pathNameStr.trim().equals(".")) {

                    if (i <= name.size() - 2) {
                        Folder newFolder = communicationUtility.getFolderForFolderIdDocName(sourceFolderId, pathNameStr);

                        if (newFolder != null) {
                            parentId = String.valueOf(newFolder.getProjectFolderID());
                            sourceFolderId = parentId;
                        }

                    } else {
                        document = communicationUtility.getDocForFolderIdDocName(sourceFolderId, pathNameStr);
                    }

                } else {   //for .. and .
                    int index = i;
                    sourceFolderId = folderId.get(index + 1);
                }

            }
        } catch (Exception e) {
            Log.v("error", e.toString());
            e.printStackTrace();
        }

        return document;
    }

    /**
     * Phones only. Portrait stacks the preview panes with weights 40/60 for thumbnail and details,
     * and 15/85 for the details and action cards. Landscape puts them side by side with 60/40 and
     * 30/70. The panes are whichever ones the last popup bound, and layoutDetails is used without
     * a null check.
     */
    public void changeOrientation() {
        if (!ARCFrameWork.getInstance().isTab()) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    if (layout_sync_all_or_selected != null)
                        layout_sync_all_or_selected.setOrientation(LinearLayout.VERTICAL);
                    if (layoutThumble != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 40);
                        layoutThumble.setLayoutParams(layoutParams);
                    }

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 60);
                    layoutDetails.setLayoutParams(layoutParams2);

                    if (details != null && action != null) {
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 15);
                        layoutParams3.setMargins(20, 20, 20, 20);
                        details.setLayoutParams(layoutParams3);

                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 85);
                        layoutParams4.leftMargin = 20;
                        layoutParams4.rightMargin = 20;
                        layoutParams4.bottomMargin = 20;
                        action.setLayoutParams(layoutParams4);
                    }

                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (layout_sync_all_or_selected != null)
                        layout_sync_all_or_selected.setOrientation(LinearLayout.HORIZONTAL);

                    if (layoutThumble != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 60);
                        layoutThumble.setLayoutParams(layoutParams);
                    }

                    layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 40);
                    layoutParams2.leftMargin = 10;
                    layoutDetails.setLayoutParams(layoutParams2);

                    if (details != null && action != null) {
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 30);
                        layoutParams3.setMargins(20, 20, 20, 20);
                        details.setLayoutParams(layoutParams3);

                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 70);
                        layoutParams4.leftMargin = 20;
                        layoutParams4.rightMargin = 20;
                        layoutParams4.bottomMargin = 20;
                        action.setLayoutParams(layoutParams4);
                    }
                    break;
            }
        }
    }

    /**
     * The PopoverView delegate callbacks take no action here.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

    }

    /**
     * Implemented by the receiver of navigation requests. object is the Document or Folder to
     * open, and documents the viewable list of the target folder, or null for folders. destPageNo
     * is the 1-based page, or 0 for folder links.
     */
    public interface NavigateToLinkDocument {
        void onNavigateToLinkDocument(Object object, List<Document> documents, int destPageNo);
    }
}
