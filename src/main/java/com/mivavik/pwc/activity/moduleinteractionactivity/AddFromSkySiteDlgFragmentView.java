/*
 * Abstract full-screen dialog that lists folders and documents for the user to pick from, leaving
 * view setup, data loading and breadcrumb drawing to subclasses. onCreate reads the visibility
 * mode from the arguments, and onViewCreated runs initView, then setLayout, then resets the search
 * and paging state and requests a change set for id 0. Shared fields hold the listed items, the
 * selected documents, the breadcrumb folders and a stack of folder ids that the back-key listener
 * pops. A scroll listener requests further pages through getFolderListDBCall, guarded by
 * isloadding, and a text watcher waits 500 ms after the last edit before starting a search from
 * position 0.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.pwc.activity.R;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;
import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AddFromSkySiteDlgFragmentView extends FullScreenDialogFragment {
    /**
     * Keys
     */
    public static final String sVISIBILITY_MODE_KEY = "VISIBILITY_MODE_KEY";
    public static final String DONE = "Done";
    public static final String SAVE = "Save";

    public static final int FETCH_CHANGESET = 12;

    protected final int CREATE_FOLDER = 10;
    protected final int GET_DOCUMENT_LIST = 11;

    /**
     * Dialog Container Views
     */
    protected View view;
    protected Button btnAdd;
    protected TextView tvHeader;
    protected ImageView no_document;
    protected LinearLayout bread_cramp_layout, create_folder, mark_options;
    protected HorizontalScrollView horizontal_scroll;

    /**
     * RecyclerView Area Views
     */
    protected RecyclerView lvPopUpFolderFile;
    protected EditText etSearch;
    protected LinearLayoutManager linearLayoutManager;
    protected AddFromSkySiteAdapter skysiteFileSelectAdapter;

    /**
     * Dialog Container Views Part
     */
    protected ImageView mMenu;
    protected TextView tvDone;
    protected TextView tvCancel;
    protected ImageView ivBack;

    /**
     * Maintains search string
     */
    protected String searchString;
    protected boolean searchSession;
    protected int startingPosition; // Item start index from list getting from DB
    protected int breadcrampPosition;
    /**
     * Keeps this initial value only when no arguments bundle is supplied; onCreate otherwise
     * replaces it, and Bundle.getInt yields 0 when the key is absent.
     */
    protected int sMode = -5376;

    /**
     * Allows only one page request at a time: the scroll listener sets it before calling
     * getFolderListDBCall, and nothing in this class clears it, so a subclass must reset it when
     * results arrive or paging stops for good.
     */
    public boolean isloadding = false;


    /**
     * Customized as per requirement
     */
    protected boolean SHOW_VIEWER_SUPPORTED_ONLY = false;
    protected HashMap<Object, Object> optionalParam = new HashMap<>(); // Supposed to use as per requirement

    /**
     * RecyclerView Area Data Lists
     */
    protected ArrayList<Object> folderDocumentArraylist = new ArrayList<>();
    protected HashMap<String, Document> selectedDocumentHMap = new HashMap<String, Document>();
    protected ArrayList<LinkedFile> linkedFilesList = new ArrayList<LinkedFile>();
    /**
     * Folders shown as breadcrumbs; a back press removes the last one and hands the list to
     * addBreadCrumbView to redraw.
     */
    protected CopyOnWriteArrayList<Folder> breadcramp = new CopyOnWriteArrayList<Folder>();
    protected HashMap<Object, Object> operationalParam = new HashMap<>();

    /**
     * Communicators
     */
    protected ActivityCallback activityCallback;
    protected SkySiteFolderSelectionListener folderSelectionListener;

    /**
     * BackPressStackAdapter
     */
    protected Stack<Long> mStack = new Stack<Long>();

    /**
     * Maintaining CreatedFolderObject
     */
    protected Folder createdFolderObj = null;

    protected int remainingSelectionCount = 0;

    public AddFromSkySiteDlgFragmentView() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        // getArguments returns null when the fragment was created without arguments, leaving sMode
        // at its default.
        if (bundle != null) {
            sMode = bundle.getInt(sVISIBILITY_MODE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fragment_add_from_skysite, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initializing all view here
        initView();

        //Setting Up all observers here
        setLayout();

        // These resets run after initView and setLayout, so any search or paging state those hooks
        // set is overwritten before the first, non-search fetch.
        startingPosition = 0;
        searchSession = false;
        searchString = "";

        fetchChangeSet(0, false, "");
    }

    /**
     * All Inits are over here
     */
    protected abstract void initView();

    /**
     * All observer are set here ...
     */
    protected abstract void setLayout();

    /**
     * @param isSearch
     * @param searchText
     * @param isLoadMore fetching folderList
     */
    protected abstract void getFolderListDBCall(int startingPosition, boolean isSearch, String searchText, boolean isLoadMore);

    protected abstract void addBreadCrumbView(CopyOnWriteArrayList<Folder> breadCrumbArray);

    protected abstract void fetchChangeSet(int currentProjectID, boolean isSearch, String mSearchString);

    /**
     * Paging methods
     */
    protected RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Scrolling up never triggers paging.
            if (dy < 0) {
                return;
            }
            int firstVisibleItemIndex = AddFromSkySiteDlgFragmentView.this.linearLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = AddFromSkySiteDlgFragmentView.this.linearLayoutManager.getChildCount();
            int totalItemCount = AddFromSkySiteDlgFragmentView.this.linearLayoutManager.getItemCount();

            // The end counts as reached when the visible range ends at the last item or one before
            // it: first visible 30 with 10 visible gives 40, which matches a total of 40 and also
            // a total of 41.
            boolean endHasBeenReached = (firstVisibleItemIndex + visibleItemCount) == totalItemCount ? true : (firstVisibleItemIndex + visibleItemCount) == (totalItemCount - 1) ? true : false;

            if (endHasBeenReached && !AddFromSkySiteDlgFragmentView.this.isloadding) {
                // Another page is requested only while the count is a multiple of 20. At 40 items
                // it loads from index 40; at 37 items paging stops. A search pages only when
                // viewer-supported only, since otherwise it returns every match at once.
                if (totalItemCount % 20 == 0 && (!AddFromSkySiteDlgFragmentView.this.searchSession || AddFromSkySiteDlgFragmentView.this.SHOW_VIEWER_SUPPORTED_ONLY)) {
                    AddFromSkySiteDlgFragmentView.this.isloadding = true;
                    // The current item count is passed as the start index so the next page follows
                    // the loaded items; the search text is sent only during a search session.
                    AddFromSkySiteDlgFragmentView.this.getFolderListDBCall(AddFromSkySiteDlgFragmentView.this.linearLayoutManager.getItemCount(), AddFromSkySiteDlgFragmentView.this.searchSession, AddFromSkySiteDlgFragmentView.this.searchSession ? AddFromSkySiteDlgFragmentView.this.searchString : "", true);
                    // The flag clears in onResult when the page arrives.
                }
            }
        }
    };

    /**
     * @apiNote BackPressStackAdapter Implementations
     */
    protected DialogInterface.OnKeyListener mOnBackPressedListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(
                DialogInterface dialogInterface,
                int keyCode,
                KeyEvent keyEvent
        ) {
            // Only the key-up of back is handled, so one press does not act on both its down and
            // up events.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                if (!mStack.isEmpty()) {
                    // A popped 0L closes the dialog; returning false leaves the key unconsumed.
                    if (mStack.pop() == 0L) {
                        dismissAllowingStateLoss();
                        return false;
                    } else {
                        // Search state is cleared before reloading so the scroll listener pages
                        // the plain list again.
                        startingPosition = 0;
                        searchSession = false;
                        searchString = "";

                        fetchChangeSet(
                                0,
                                false,
                                ""
                        );

                        // Guards against an empty breadcrumb list, where removing index size - 1
                        // would throw.
                        if (breadcramp.size() > 0) {
                            breadcramp.remove(breadcramp.size() - 1);
                            addBreadCrumbView(breadcramp);
                        }

                        // Returning true consumes the key so the dialog's default back handling
                        // does not also dismiss it.
                        return true;
                    }
                } else {
                    // An empty stack closes the dialog; the method then falls through to return
                    // false.
                    dismissAllowingStateLoss();
                }
            }

            return false;
        }
    };

    /**
     * @implNote Maintaining search string
     */
    protected Handler mSearchHandler = new Handler();
    protected Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets to the first item and marks a search session so later paging sends
            // searchString.
            startingPosition = 0;
            searchSession = true;
            getFolderListDBCall(0, true, searchString, false);
        }
    };

    protected TextWatcher mTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            // Cleared text is stored too, so an empty field still starts a search with "" and
            // searchSession true.
            searchString = s.toString();

            // Removing the pending search before reposting keeps it to one search per pause:
            // typing "a" then "b" within 500 ms cancels the first post and searches "ab" 500 ms
            // after the second keystroke.
            AddFromSkySiteDlgFragmentView.this.mSearchHandler.removeCallbacks(AddFromSkySiteDlgFragmentView.this.mSearchRunnable);
            AddFromSkySiteDlgFragmentView.this.mSearchHandler.postDelayed(AddFromSkySiteDlgFragmentView.this.mSearchRunnable, 500);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
