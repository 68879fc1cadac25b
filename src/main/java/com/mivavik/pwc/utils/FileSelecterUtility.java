/*
 * Lets the user browse a project's folders and documents and pick one document. It appears either
 * as a full-screen dialog fragment (onCreateView runs initLayout) or as a 600 by 600 popup placed
 * beside a view (getlinkFile). Both set-up paths wire the same list, search box, search toggle and
 * back button into shared fields, so whichever ran last owns the views the rest of the class uses.
 * Each navigation, search or scroll step sets start and calls getFolderListCall, whose async reply
 * reaches onResult to fill or extend the list. navList works as a folder stack whose top is the
 * current level, and choosing a Document reports it through OnSelect and closes the picker.
 */
package com.mivavik.pwc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.FolderBuilder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.FileSelectAdapter;
import com.mivavik.pwc.activity.adapters.ProjectAdapter;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class FileSelecterUtility extends DialogFragment implements Callback<Object>, FileSelectAdapter.SelectListener {


    private RecyclerView lvPopUpFolderFile;
    /**
     * Stack of opened folders. The last entry is the level being listed, and each entry also
     * carries that level's search flag and text, so they can be restored when the user backs out
     * to it.
     */
    protected ArrayList<Folder> navList = new ArrayList<>();
    private PopupWindow popupWindow;
    private Activity mActivity;
    private ImageView mIvBack;
    /**
     * Search text remembered for the root level, where navList is empty and no Folder exists to
     * hold it.
     */
    private String oLevelSearchContent = "";
    private Button btnHeaderText;
    private TextView tvNoFileFound;
    private EditText etSearch;
    private ImageView ivBack;
    private CheckBox ivSearch;
    /**
     * Offset of the page most recently requested. onResult reads this field, not the call
     * argument, to decide whether to replace the rows (0) or append to them.
     */
    private int start = 0;
    private FileSelectAdapter mFileSelectAdapter;
    /**
     * Short guard set when a scroll triggers a page load and cleared by a timer, so a burst of
     * scroll callbacks does not fire duplicate requests.
     */
    public boolean isloadding = false;
    /**
     * Set together with isloadding but cleared only in onResult, so no further page is asked for
     * until the previous one has answered.
     */
    private boolean isPageLoading = false;
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    private LinearLayoutManager linearLayoutManager;
    private LayoutInflater inflater;
    /**
     * Receives the chosen document. init fills it from a ProjectAdapter, which must therefore
     * implement OnSelect.
     */
    private OnSelect mListener;
    private String mDashBoardFilePath;
    private long pinProjectId;
    /**
     * Handed unchanged to every async task; nothing in this class adds entries to it.
     */
    private HashMap<Object, Object> opetionalParam = new HashMap<>();
    /**
     * Rows currently shown, with folders and documents mixed. They are built up page by page and
     * passed to the adapter on each refresh.
     */
    private ArrayList<Object> folderDocumentArraylist = new ArrayList<Object>();

    /**
     * Builds the dialog form: no title bar, not closed by an outside touch but still cancellable
     * with Back, and panning when the keyboard opens. initLayout reads mActivity, pinProjectId and
     * mDashBoardFilePath, so init must have run before the dialog is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_link_to, container, false);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initLayout(view);
        return view;
    }

    /**
     * Runs once the view exists and stretches the dialog window to fill the screen, replacing the
     * transparent background set in onCreateView with white.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        }
    }

    /**
     * @param mActivity          Activity Context
     * @param mListener          listener notified when a file is selected
     * @param pinProjectId       pinned Projetc ID
     * @param mDashBoardFilePath Dashboard File Path
     */
    public void init(Activity mActivity, ProjectAdapter mListener, long pinProjectId, String mDashBoardFilePath) {
        this.mActivity = mActivity;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListener = mListener;
        this.pinProjectId = pinProjectId;
        this.mDashBoardFilePath = mDashBoardFilePath;

    }


    /**
     * Shows the picker in a focusable PopupWindow instead of the dialog. Its top-left corner is
     * placed one popup width to the left of v's window position; with v at x 900 and a width of
     * 600, the popup's left edge lands at 300. It then wires the same controls as initLayout
     * against the popup's content view and loads the first page.
     */
    public void getlinkFile(View v) {
        LayoutInflater inflaterLayeout = LayoutInflater.from(mActivity);
        final View popUpView = inflaterLayeout.inflate(R.layout.dashboard_link_to, null);
        int width = 600;
        int height = 600;
        popupWindow = new PopupWindow(popUpView, width, height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(5.0f);
        popupWindow.setFocusable(true);
        int[] location_rawContacts = new int[2];
        v.getLocationInWindow(location_rawContacts);
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, location_rawContacts[0] - popupWindow.getWidth(), location_rawContacts[1]);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        lvPopUpFolderFile = (RecyclerView) popupWindow.getContentView().findViewById(R.id.lvPopUpFolderFile);

        // A fresh adapter with an empty list replaces any earlier one; rows arrive later through
        // onResult.
        mFileSelectAdapter = new FileSelectAdapter(mActivity, FileSelecterUtility.this, new ArrayList<>(),pinProjectId);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        lvPopUpFolderFile.setLayoutManager(linearLayoutManager);
        lvPopUpFolderFile.setAdapter(mFileSelectAdapter);

        // On non-tablet devices mIvBack closes the whole popup, unlike ivBack, which only steps up
        // one folder level.
        if (!ARCFrameWork.getInstance().isTab()) {
            mIvBack = (ImageView) popupWindow.getContentView().findViewById(R.id.mIvBack);
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.closeOrHideKeyboard(mActivity);
                    popupWindow.dismiss();
                }
            });
        }
        // However the popup closes, the keyboard opened for the search box is hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.closeOrHideKeyboard(mActivity);
            }
        });
        btnHeaderText = (Button) popupWindow.getContentView().findViewById(R.id.btnHeaderText);
        // The header asks the user to select a start file when mDashBoardFilePath is empty, and to
        // change it when one is already set.
        if (TextUtils.isEmpty(mDashBoardFilePath)) {
            btnHeaderText.setText(mActivity.getResources().getString(R.string.select_start_file));
        } else {
            btnHeaderText.setText(mActivity.getResources().getString(R.string.change_start_file));
        }
        tvNoFileFound = (TextView) popupWindow.getContentView().findViewById(R.id.tvNoFileFound);
        etSearch = (EditText) popupWindow.getContentView().findViewById(R.id.etSearch);
        ivBack = (ImageView) popupWindow.getContentView().findViewById(R.id.ivBack);
        ivSearch = (CheckBox) popupWindow.getContentView().findViewById(R.id.ivSearch);


        // Pops the current folder and restores the search state saved for the level now on top, or
        // the root's oLevelSearchContent when the stack is empty. It then reloads that level from
        // offset 0 and hides the button once the root is reached; onItemSelect shows it again when
        // a folder is entered.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navList.remove(navList.size() - 1);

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
                start = 0;
                getFolderListCall(start, pinProjectId);
                if (navList.size() == 0) {
                    ivBack.setVisibility(View.GONE);
                }
            }
        });

        // Unchecking the toggle clears the search text, and whenever the box ends up empty the
        // current level is reloaded unfiltered. The current level's saved search state is then
        // cleared on every toggle, and getFolderListCall writes it back on the next filtered
        // request.
        ivSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    etSearch.setText("");
                    ivSearch.setChecked(false);
                }
                if (etSearch.getText().toString().length() == 0) {
                    start = 0;
                     getFolderListCall(start, pinProjectId);
                }
                if (navList.size() > 0) {
                    navList.set(navList.size() - 1, new FolderBuilder(navList.get(navList.size() - 1)).changeIsSearch(false).changeSearchString("").buildFolder());
                } else {
                    oLevelSearchContent = "";
                }
            }
        });


        // The keyboard's search action runs the query at once instead of waiting for the typing
        // delay.
        etSearch.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            start = 0;
                            ivSearch.setChecked(true);
                            getFolderListCall(start, pinProjectId);
                            return true;
                        }
                        return false;
                    }
                });

        // Debounces typing. Each change stamps lastChangeTime and schedules a check one second
        // later, and only a check that finds at least 990 ms since the latest keystroke sends the
        // request. With keys at 0 and 400 ms, the check at 1000 ms sees 600 ms and skips, while
        // the one at 1400 ms sees 1000 ms and fires.
        TextWatcher textWatcher = new TextWatcher() {
            long lastChangeTime;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing switches the toggle on, and emptying the box switches it off, which lets
                // the toggle's listener reload the unfiltered list.
                ivSearch.setChecked(true);
                // reset the last change time
                lastChangeTime = System.currentTimeMillis();
                if (s.length() == 0)
                    ivSearch.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // only if after the desired delay from last key stroke
                        if (System.currentTimeMillis() - lastChangeTime >= 1000 - 10 && etSearch.getText().toString().length() > 0) {
                            start = 0;
                             getFolderListCall(start, pinProjectId);
                        }
                    }
                }, 1000); // 1000ms delay before the processing starts
            }
        };
        etSearch.addTextChangedListener(textWatcher);
        // Infinite scroll. When the last or second-to-last row is on screen and the row count is a
        // whole multiple of the 35-row page size, the next page is requested. For example, rows 60
        // to 69 of 70 visible give lastVisibleItem 70 and 70 % 35 == 0, so loading goes ahead;
        // with 50 rows the last page was short and nothing more is asked for.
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
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = visibleItemCount + firstVisibleItem;
                if ((lastVisibleItem == totalItemCount || lastVisibleItem == totalItemCount - 1)) {
                    // load the next page only when the current pages are full
                    if (!isloadding && !isPageLoading && totalItemCount % 35 == 0) {
                        isloadding = true;
                        isPageLoading = true;
                        // The row count is the next offset, since pages arrive in order and are
                        // appended.
                        start = linearLayoutManager.getItemCount();
                        getFolderListCall(start, pinProjectId);
                        // isloadding is released after 100 ms; isPageLoading when the result arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isloadding = false;
                            }
                        }, 100);
                    }
                }
            }
        };
        lvPopUpFolderFile.setOnScrollListener(recyclerViewOnScrollListener);
        // Initial load of the current level from offset 0.
        start = 0;
        getFolderListCall(start, pinProjectId);
    }


    /**
     * Wires the dialog's own view the same way getlinkFile wires the popup (list, header, search
     * box, toggle, back button and paging), then loads the first page. Here mIvBack is always
     * shown and dismisses the dialog fragment.
     */
    public void initLayout(View v) {

        lvPopUpFolderFile = (RecyclerView) v.findViewById(R.id.lvPopUpFolderFile);

        mFileSelectAdapter = new FileSelectAdapter(mActivity, FileSelecterUtility.this, new ArrayList<>(),pinProjectId);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        lvPopUpFolderFile.setLayoutManager(linearLayoutManager);
        lvPopUpFolderFile.setAdapter(mFileSelectAdapter);

        mIvBack = (ImageView) v.findViewById(R.id.mIvBack);
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeOrHideKeyboard(mActivity);
                dismiss();
            }
        });

        btnHeaderText = (Button) v.findViewById(R.id.btnHeaderText);
        if (TextUtils.isEmpty(mDashBoardFilePath)) {
            btnHeaderText.setText(mActivity.getResources().getString(R.string.select_start_file));
        } else {
            btnHeaderText.setText(mActivity.getResources().getString(R.string.change_start_file));
        }
        tvNoFileFound = (TextView) v.findViewById(R.id.tvNoFileFound);
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        ivBack = (ImageView) v.findViewById(R.id.ivBack);
        ivSearch = (CheckBox) v.findViewById(R.id.ivSearch);


        // Same level-popping and search-restoring logic as the popup's back button.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navList.remove(navList.size() - 1);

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
                start = 0;
                getFolderListCall(start, pinProjectId);
                if (navList.size() == 0) {
                    ivBack.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle handling as in the popup path: clear on uncheck, reload when empty, then
        // reset the level's saved search.
        ivSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    etSearch.setText("");
                    ivSearch.setChecked(false);
                }
                if (etSearch.getText().toString().length() == 0) {
                    start = 0;
                    getFolderListCall(start, pinProjectId);
                }

                if (navList.size() > 0) {
                    navList.set(navList.size() - 1, new FolderBuilder(navList.get(navList.size() - 1)).changeIsSearch(false).changeSearchString("").buildFolder());
                } else {
                    oLevelSearchContent = "";
                }

            }
        });


        etSearch.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            start = 0;
                            ivSearch.setChecked(true);
                            getFolderListCall(start, pinProjectId);
                            return true;
                        }
                        return false;
                    }
                });

        // Same one-second typing debounce as in the popup path.
        TextWatcher textWatcher = new TextWatcher() {
            long lastChangeTime;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivSearch.setChecked(true);
                // reset the last change time
                lastChangeTime = System.currentTimeMillis();
                if (s.length() == 0)
                    ivSearch.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // only if after the desired delay from last key stroke
                        if (System.currentTimeMillis() - lastChangeTime >= 1000 - 10 && etSearch.getText().toString().length() > 0) {
                            start = 0;
                            getFolderListCall(start, pinProjectId);
                        }
                    }
                }, 1000); // 1000ms delay before the processing starts
            }
        };
        etSearch.addTextChangedListener(textWatcher);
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
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = visibleItemCount + firstVisibleItem;
                if ((lastVisibleItem == totalItemCount || lastVisibleItem == totalItemCount - 1)) {
                    // load the next page only when the current pages are full
                    if (!isloadding && !isPageLoading && totalItemCount % 35 == 0) {
                        isloadding = true;
                        isPageLoading = true;
                        start = linearLayoutManager.getItemCount();
                        getFolderListCall(start, pinProjectId);
                        // isloadding is freed after 100 ms, while isPageLoading waits for
                        // onResult.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isloadding = false;
                            }
                        }, 100);
                    }
                }
            }
        };
        lvPopUpFolderFile.setOnScrollListener(recyclerViewOnScrollListener);
        start = 0;
        getFolderListCall(start, pinProjectId);


    }

    /**
     * Builds the numbered request map. Key 1 is the current folder id (0 at the root or when the
     * top folder has none), 2 whether a search is active, 3 the search text or empty, 4 the
     * offset, 5 the page size 35. Keys 6 and 7 are the current folder's child-folder and document
     * counts (0 at the root), and 8 is the pinned project. The start argument only feeds key 4, so
     * callers set the start field first.
     */
    public void getFolderListCall(int start, long pinProjectId) {

        HashMap<Object, Object> params = new HashMap<>();
        params.put(1, navList != null && navList.size() != 0 ? (navList.get(navList.size() - 1).getProjectFolderID() != null ? navList.get(navList.size() - 1).getProjectFolderID() : 0L) : 0L);
        params.put(2, !TextUtils.isEmpty(etSearch.getText().toString()));
        params.put(3, TextUtils.isEmpty(etSearch.getText().toString()) ? "" : etSearch.getText().toString());
        params.put(4, start);
        params.put(5, 35);
        params.put(6, navList != null && navList.size() != 0 ? navList.get(navList.size() - 1).getChildFolderCount() : 0);
        params.put(7, navList != null && navList.size() != 0 ? navList.get(navList.size() - 1).getDocumentCount() : 0);
        params.put(8, pinProjectId);

        // A non-empty search is recorded for the current level, in a rebuilt top Folder or in
        // oLevelSearchContent at the root, so backing out to this level later can restore it. An
        // empty box leaves the saved state as it was.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            if (navList.size() > 0) {
                navList.set(navList.size() - 1, new FolderBuilder(navList.get(navList.size() - 1)).changeIsSearch(!TextUtils.isEmpty(etSearch.getText().toString())).changeSearchString(!TextUtils.isEmpty(etSearch.getText().toString()) ? etSearch.getText().toString() : "").buildFolder());
            } else {
                oLevelSearchContent = !TextUtils.isEmpty(etSearch.getText().toString()) ? etSearch.getText().toString() : "";
            }
        }
        // The reply comes back to onResult through this object as the callback. Because this
        // method reads etSearch, one of the two layout paths must have run first.
        new ArcBaseAsyncTask<>(Object.class, ResponseUtils.getInstance(), this, opetionalParam,
                "getDocumentFolderListByProjectId").execute(new HashMap[]{params});
    }

    /**
     * Handles each page reply. isPageLoading is released first, so scrolling can request again
     * even when the reply is empty or null.
     */
    @Override
    public void onResult(Collection<?> result, int status) {

        isPageLoading = false;
        // Arrays.asList on a single collection yields a one-element list holding that collection,
        // so resultList is the result itself viewed as a List.
        List<?> resultList = (List<?>) Arrays.asList(result).get(0);

        if (resultList != null) {

                if (resultList.size() > 0) {
                    tvNoFileFound.setVisibility(View.GONE);
                    // Offset 0 means a fresh listing, so earlier rows are dropped. New rows are
                    // loaded only when the first element is a Folder or a Document.
                    if (start == 0) {
                        folderDocumentArraylist.clear();
                        if (resultList.get(0) instanceof Folder || resultList.get(0) instanceof Document) {

                            folderDocumentArraylist.addAll(resultList);

                            // If the list has lost its adapter, a new layout manager and the
                            // existing adapter are attached before refreshing.
                            if (mFileSelectAdapter != null && lvPopUpFolderFile.getAdapter() != null) {

                                mFileSelectAdapter.refresh(folderDocumentArraylist,navList);

                            } else {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                                lvPopUpFolderFile.setLayoutManager(layoutManager);
                                lvPopUpFolderFile.setAdapter(mFileSelectAdapter);

                                mFileSelectAdapter.refresh(folderDocumentArraylist,navList);
                            }
                        }
                    } else {

                        // A later page is appended to the rows already shown, and the whole list
                        // is passed again together with the navigation stack.
                        folderDocumentArraylist.addAll(resultList);
                        mFileSelectAdapter.refresh(folderDocumentArraylist,navList);
                    }
                } else {
                    // An empty page at offset 0 means the level or search has no matches. An empty
                    // later page just ends paging and changes nothing.
                    if (start == 0) {
                        folderDocumentArraylist = new ArrayList<>();
                        mFileSelectAdapter.refresh(folderDocumentArraylist,navList);
                        tvNoFileFound.setVisibility(View.VISIBLE);
                    }
                }
        } else {
            // A null reply is handled like an empty first page.
            folderDocumentArraylist = new ArrayList<>();
            mFileSelectAdapter.refresh(folderDocumentArraylist,navList);
            tvNoFileFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entering a folder pushes it onto navList and reloads that level from offset 0; the search
     * box is cleared unless the folder carries an active search. Picking a Document hands it to
     * mListener and closes the picker: the popup on tablets, the dialog fragment otherwise.
     * Tablets are therefore expected to use getlinkFile.
     */
    @Override
    public void onItemSelect(Object object, int pos) {

        if (object instanceof Folder) {
            Folder mFolder = (Folder) object;

            navList.add(mFolder);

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
            getFolderListCall(start, pinProjectId);
        }
        if (object instanceof Document) {
            mListener.onDashBoardFileSelected((Document) object);
            if (ARCFrameWork.getInstance().isTab()) {
                popupWindow.dismiss();
            } else {
                dismiss();
            }
        }
        // Any level below the root gets the back button.
        if(navList.size()>0)
        {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On Dashboard File Select listener
     */
    public interface OnSelect {

        /**
         * Called with the document the user picked, just before the picker closes.
         */
        void onDashBoardFileSelected(Document document);

    }
}
