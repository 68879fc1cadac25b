/*
 * Builds and places the tile viewer's popup windows: a saved-markup list, a saved-hyperlink list,
 * and export, print and combined export/print menus. Each set...ViewId method inflates a layout
 * into mRootView, wires its listeners and records openPopupType. show or showOld then measures
 * that view against an anchor and places the inherited window, so a setter must run before either
 * show method. The two list popups share one swipe list view, the view-all/hide-all toggles and
 * the markupFileList and hyperlinkFileList maps, and changes to their checked flags are reported
 * to the activity through OnMarkupListItemClickListener. Sync reloads both maps from the database,
 * delete removes a markup on the server or only locally, and configuration changes resize or
 * rebuild whichever popup is open.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.LoadAllAnnotationUtil;
import com.mivavik.tileviewer.Utils.MarkUp;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.MarkUpHelper;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Utils.PopupWindowsBreadCrumb;
import com.mivavik.tileviewer.Utils.ResizeDialogUtils;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintActionClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnExportPrintClickListner;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mWindow, mWindowManager, preShow, setContentView and dismiss are not declared in this class and
 * come from PopupWindowsBreadCrumb. The context given to the constructor is cast to Activity, to
 * OnMarkupListItemClickListener and, in many methods, to TileViewerActivity, so it has to be all
 * three.
 */
public class TileViewerMarkupPopup extends PopupWindowsBreadCrumb {

    /**
     * Root of the layout inflated by the most recent set...ViewId call. Each setter replaces it
     * and re-binds the child fields from it, so views looked up later belong to whichever popup
     * was configured last.
     */
    private View mRootView;
    private ImageView mArrowUp;
    /**
     * One list view serves both the markup popup and the hyperlink popup. The setter that ran last
     * decides whether it holds markUpAdapter or hyperlinkAdapter.
     */
    private SwipeMenuListView markupkListView;
    private TextView markupCountTextView;
    private OnMarkupListItemClickListener onMarkupListItemClickListener;
    /**
     * Two forms of the same view-all/hide-all toggle with identical click handling.
     * viewHideControl is shown when FrameworkUtil.isTablet is true and deselectmarkup otherwise,
     * so only one is visible at a time.
     */
    private TextView deselectmarkup, viewHideControl;

    /**
     * Saved by show and showOld so that popupConfigChanged can re-anchor the window after a
     * rotation. It stays null until the first show call, which the config code checks for.
     */
    private View anchorView;
    private ProgressBar syncMarkup;
    private ImageView backToView;
    /**
     * Only updateUIPrivilege reads these, and it checks each one for null before enabling or
     * disabling it.
     */
    private ImageView btn_image, btn_punch, btn_rfi;
    private TextView mNoSavedAnnotation;
    private TextView openImageNotification, openPunchNotification, openRfiNotification;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Set by the constructor. List row taps in the markup popup are forwarded to the listener only
     * when it equals 2.
     */
    private int popupId = 2;
    private RelativeLayout listViewMarkuplayout = null;
    /**
     * Density multiplier from Utils.getPixelDensityFloat. The tablet list sizing uses it to turn
     * its fixed extra heights of 50, 70 and 100 into pixels.
     */
    private float mPixelFloatValue = 0.0f;
    /**
     * Created on first setup or on the first sync, then reused. A new map reaches it only through
     * refresh, which the sync and delete paths call.
     */
    private MarkUpAdapter markUpAdapter = null;
    private MarkUpAdapter hyperlinkAdapter = null;

    private LinearLayout linearLayoutAnnotPrint;
    private LinearLayout linearLayoutAnnotExport;

    /**
     * Filled from the first measure only, while it is still 0. Later shows, including the rebuilt
     * menus after a rotation, reuse that first width even if the layout has changed.
     */
    private int rootWidth = 0;
    private SearchManager.OnDismissListener mDismissListener;

    /**
     * Keyed by the markup id that deleteMarkup receives from getMarkUpId, which then gets and
     * removes by that key. The swipe handlers pick an entry by list position from
     * values().toArray(), which follows the map's iteration order. The map is held by reference,
     * so setCheck and remove calls here change the caller's map as well.
     */
    private HashMap<Long, MarkUpFile> markupFileList = null;
    /**
     * Can share keys with markupFileList. The two toggle methods use containsKey to copy a checked
     * flag from one map into the other.
     */
    private HashMap<Long, MarkUpFile> hyperlinkFileList = null;

    /**
     * Its getTogleState(map) gives the all-selected answer for a map. The toggle labels and the
     * flip direction of the toggle clicks are read from it.
     */
    private TileViewerMarkupPopupUtil tileViewerMarkupPopupUtil = null;
    private Display display;
    /**
     * Screen size in pixels. It is created and filled in the constructor and refreshed by each
     * show call, and it drives the tablet list sizing and the full-screen update on phones.
     */
    private Point size = null;
    private StorageFile storageFile = null;
    boolean mIsViewRfiAnnotation = true;
    boolean mIsViewPhotoAnnotation = true;
    boolean mIsViewPunchAnnotation = true;
    /**
     * TileViewerDialogType code of the popup built by the last setter, or -1 before any setter has
     * run. onConfigurationChanged and its helpers branch on it.
     */
    private int openPopupType = -1;
    private TextView header;
    private TextView nomarkupTextView;
    /**
     * Read once in the constructor from ARCFrameWork and never re-read. It selects the tablet
     * arrangement (arrow, fixed 400dp width, anchored placement) over the phone one (full screen,
     * back control, bottom menus).
     */
    private boolean isTab = false;
    /**
     * List scroll position, saved while swiping, so that listViewScrollTo can restore it after the
     * delete dialog resets the adapter.
     */
    private int firstVisiblePosition = 0;
    /**
     * Only touched by punchRfiPhotoPopup, and only when openPopupType is the project management
     * type.
     */
    private ListView viewer_list_image_punch_Rfi;


    public StorageFile getStorageFile() {
        return storageFile;
    }

    public void setStorageFile(StorageFile storageFile) {
        this.storageFile = storageFile;
    }

    /**
     * Must be called before setSavedMarkUpViewId, which reads the map's size right away, and again
     * before a sync result is applied. Only the reference is stored.
     */
    public void setMarkupFileList(HashMap<Long, MarkUpFile> markupFileList) {
        this.markupFileList = markupFileList;
    }

    /**
     * Builds the saved-markup popup: it binds views from layoutId, sets the count header, wires
     * row, toggle, sync and swipe-delete handlers, sizes the list on tablets and attaches
     * markUpAdapter in mode 2. id is captured for the sync button and later tells getUpdateMarkup
     * which list to refresh. Preconditions are a non-null markupFileList and a context that is a
     * TileViewerActivity.
     */
    public void setSavedMarkUpViewId(Context mContext, int layoutId, final int id) {
        this.mContext = mContext;
        // Recorded so that onConfigurationChanged and popupConfigChanged know the markup list is
        // the popup on screen.
        openPopupType = Enums.TileViewerDialogType.MarkupPopUp.getCode();
        mRootView = mInflater.inflate(layoutId, null);
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        markupkListView = mRootView.findViewById(R.id.listViewMarkup);
        markupCountTextView = mRootView.findViewById(R.id.markup_count);
        nomarkupTextView = mRootView.findViewById(R.id.nomarkupTextView);
        listViewMarkuplayout = mRootView.findViewById(R.id.listViewMarkuplayout);
        deselectmarkup = (TextView) mRootView.findViewById(R.id.deselectmarkup);
        viewHideControl = mRootView.findViewById(R.id.viewHideControl);
        syncMarkup = mRootView.findViewById(R.id.syncMarkup);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mRootView);
        // The header is the saved-markups label plus the count in parentheses, for example " (3)"
        // for three entries. deleteMarkup later rebuilds it in the same format.
        markupCountTextView.setText(mContext.getResources().getString(R.string.str_saved_markups) + " (" + this.markupFileList.size() + ")");

        // Phones show the list full screen, so the pointing arrow is hidden and a back control
        // that dismisses the popup takes its place.
        if (!isTab) {
            mArrowUp.setVisibility(View.GONE);
            backToView = mRootView.findViewById(R.id.backToView);
            backToView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
        // The toggle label starts from the current checked state of the map, before any user
        // action.
        boolean isSelectAll = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
        desideSelectAllMarkupButton(markupFileList, isSelectAll);

        markupkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's checked flag is flipped in place in the shared map. The listener
                // hears about it with the ListItem click type only when popupId is 2; otherwise
                // the flag changes silently. Exceptions are printed and swallowed, so a bad
                // position leaves the list unchanged.
                try {
                    MarkUpFile mMarkupData = markUpAdapter.getItem(position);
                    mMarkupData.setCheck(!mMarkupData.isCheck());
                    if (popupId == 2)
                        onMarkupListItemClickListener.setOnMarkupListItemClicked(mMarkupData, Enums.ItemClickedType.ListItem.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The state is read, flipped to its opposite, then read again rather than assumed. That
        // way the label and the activity's view-all icon show what getTogleState reports for the
        // updated map.
        deselectmarkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAllSelected = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                toggleMarkupState(markupFileList, !isAllSelected);
                isAllSelected = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                desideSelectAllMarkupButton(markupFileList, isAllSelected);
            }
        });

        // The tablet counterpart of deselectmarkup, with the same flip-and-reread steps.
        viewHideControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAllSelected = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                toggleMarkupState(markupFileList, !isAllSelected);
                isAllSelected = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                desideSelectAllMarkupButton(markupFileList, isAllSelected);
            }
        });

        // Starts a background resync for the current project. The id captured from the setter (2
        // here) picks which adapter the result refreshes.
        syncMarkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpdateMarkup(FrameworkUtil.getPINProjectId(), id);
            }
        });

        // A markUpAdapter that already exists is kept when the popup is rebuilt, so any map passed
        // in since then only shows once refresh is called on it.
        if (null == markUpAdapter) {
            markUpAdapter = new MarkUpAdapter(markupFileList, (Activity) mContext, 2);
        }

        // Tablet sizing by entry count: fewer than 3 uses a fifth of the short screen side, 3 to 4
        // a third, and 5 or more a half, plus fixed density-scaled extras. The width is always a
        // third of the long side, because portrait swaps x and y. Example: landscape 1920x1200 at
        // density 2.0 with 3 entries gives a list of 640x500 (400+100), a container of 640x540
        // (400+140) and empty text of 640x380 (240+140).
        if (isTab) {
            if (markupFileList != null && markupFileList.size() >= 3) {
                if (markupFileList.size() < 5) {
                    if (size.x > size.y) {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 3 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 3 + (int) (70 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    } else {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3 + (int) (70 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3));
                    }
                } else {
                    if (size.x > size.y) {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 2 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 2 + (int) (100 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    } else {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 2 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 2 + (int) (100 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    }
                }
            } else {
                if (size.x > size.y) {
                    markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (50 * mPixelFloatValue)));
                    listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5));
                } else {
                    markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 5 + (int) (50 * mPixelFloatValue)));
                    listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 5 + (int) (70 * mPixelFloatValue)));
                    nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                }
            }
        }

        // The list and the empty text are mutually exclusive: an empty map shows only
        // nomarkupTextView.
        markupkListView.setVisibility(markupFileList.size() > 0 ? View.VISIBLE : View.GONE);
        markupkListView.setAdapter(markUpAdapter);
        nomarkupTextView.setVisibility(markupFileList.size() == 0 ? View.VISIBLE : View.GONE);

        // Swiping starts disabled. onSwipeStart enables left swipes only for rows the current user
        // may delete, and onSwipeEnd turns them off again.
        markupkListView.setSwipeDirection(0);
        // Each row gets one delete item, 160dp wide with a white title. Tablets use a colour
        // background and a 12sp title, phones a drawable background and an 8sp title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteAtt = new SwipeMenuItem(TileViewerMarkupPopup.this.mContext);
                if (isTab) {
                    deleteAtt.setBackground(new ColorDrawable(TileViewerMarkupPopup.this.mContext.getResources().getColor(R.color.delete_bgcolor)));
                    deleteAtt.setIcon(R.drawable.ic_delete_icon_for_markup_list);
                    deleteAtt.setTitleSize(sp2px(12));
                } else {
                    deleteAtt.setBackground(R.drawable.bg_del);
                    deleteAtt.setIcon(R.drawable.ic_delete_icon_for_markup_list);
                    deleteAtt.setTitleSize(sp2px(8));
                }
                deleteAtt.setWidth(dp2px(160));
                deleteAtt.setTitle(TileViewerMarkupPopup.this.mContext.getResources().getString(R.string.delete));
                deleteAtt.setTitleColor(TileViewerMarkupPopup.this.mContext.getResources().getColor(R.color.white));
                menu.addMenuItem(deleteAtt);
            }
        };

        markupkListView.setMenuCreator(creator);

        // Menu indexes 0 and 1 both open the delete confirmation for the adapter's item at that
        // position. The creator adds a single item, at index 0.
        markupkListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                    case 1:
                        MarkUpFile mMarkupData = (MarkUpFile) markupFileList.values().toArray()[position];
                        showMarkupDeleteAlert(markUpAdapter.getItem(position));
                        break;
                }
                return true;
            }
        });

        markupkListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                Log.e("menu", "open");
            }

            @Override
            public void onMenuClose(int position) {
                Log.e("menu", "close");
            }
        });

        // Only admins, the project owner or the markup creator may swipe to delete
        markupkListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            // A negative position means no row, so swiping stays disabled. For a permitted row the
            // menu is opened and the first visible position is saved so the scroll can be restored
            // after the dialog. For any other row an open menu is closed and the direction reset.
            @Override
            public void onSwipeStart(int position) {
                Log.e("onSwipeStart", "start");
                if (position >= 0) {
                    MarkUpFile mMarkupData = (MarkUpFile) markupFileList.values().toArray()[position];
                    TileViewerActivity activity = (TileViewerActivity) TileViewerMarkupPopup.this.mContext;
                    if (activity.mAdminUser || activity.mProjectOwner == FrameworkUtil.getUserId().longValue() || FrameworkUtil.getUserId().longValue() == mMarkupData.getCreatedByUserId()) {
                        markupkListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
                        markupkListView.smoothOpenMenu(position);
                        firstVisiblePosition = markupkListView.getFirstVisiblePosition();
                    } else {
                        markupkListView.smoothCloseMenu();
                        markupkListView.setSwipeDirection(0);
                    }
                } else {
                    markupkListView.setSwipeDirection(0);
                }
            }

            @Override
            public void onSwipeEnd(int position) {
                Log.e("onSwipeEnd", "end");
                firstVisiblePosition = markupkListView.getFirstVisiblePosition();
                if (position >= 0) {
                    MarkUpFile mMarkupData = (MarkUpFile) markupFileList.values().toArray()[position];
                    TileViewerActivity activity = (TileViewerActivity) TileViewerMarkupPopup.this.mContext;
                    if (activity.mAdminUser || activity.mProjectOwner == FrameworkUtil.getUserId().longValue() || FrameworkUtil.getUserId().longValue() == mMarkupData.getCreatedByUserId()) {
                        markupkListView.setSwipeDirection(0);
                    } else {
                        markupkListView.smoothCloseMenu();
                        markupkListView.setSwipeDirection(0);
                    }
                } else {
                    markupkListView.setSwipeDirection(0);
                }
            }
        });
    }

    /**
     * Converts dp to pixels with the display metrics and truncates to an int. For example, 160dp
     * at density 2.0 gives 320.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Like dp2px but uses the sp unit, which also applies the user's font scale. For example, 12sp
     * at density 2.0 and scale 1.0 gives 24.
     */
    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Confirms deletion of one markup in a custom dialog that ignores touches outside it. OK
     * dismisses the dialog first, so its reset runs, and then starts deleteMarkup. Cancel also
     * closes the open swipe menu. Every dismissal re-sets the adapter, redraws and restores the
     * saved scroll position.
     */
    private void showMarkupDeleteAlert(final MarkUpFile attachmentData) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        View deleteDialog = ((TileViewerActivity) mContext).getLayoutInflater().inflate(R.layout.delete_markup_popup, null);
        final AlertDialog markupDeleteAlert = dialogBuilder.create();
        // The custom view is set with zero spacing on all four sides, so the inflated layout fills
        // the dialog.
        markupDeleteAlert.setView(deleteDialog, 0, 0, 0, 0);
        markupDeleteAlert.setCanceledOnTouchOutside(false);
        markupDeleteAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // setAdapter puts the list back at the top, which is why listViewScrollTo follows
                // and returns to the position saved during the swipe.
                markupkListView.setAdapter(markUpAdapter);
                markUpAdapter.notifyDataSetChanged();
                listViewScrollTo();
            }
        });
        TextView alertText = deleteDialog.findViewById(R.id.alert_text);
        Button okButton = deleteDialog.findViewById(R.id.ok);
        Button cancelButton = deleteDialog.findViewById(R.id.cancel);
        alertText.setText(mContext.getResources().getString(R.string.delete_markup_msg) + "?");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete starts, so the dismiss listener's
                // adapter reset happens ahead of the refresh in deleteMarkup's onPostExecute.
                markupDeleteAlert.dismiss();
                deleteMarkup(attachmentData.getMarkUpId());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markupDeleteAlert.dismiss();
                markupkListView.smoothCloseMenu();
                listViewScrollTo();
            }
        });
        // The dialog's window width is set right after show. Tablets use the dim_compass_height
        // dimen and phones popup_settings_width_tileViewer; the height wraps its content in both
        // cases.
        markupDeleteAlert.show();
        if (isTab)
            markupDeleteAlert.getWindow().setLayout(mContext.getResources().getDimensionPixelSize(R.dimen.dim_compass_height), ViewGroup.LayoutParams.WRAP_CONTENT);
        else {
            markupDeleteAlert.getWindow().setLayout(mContext.getResources().getDimensionPixelSize(R.dimen.popup_settings_width_tileViewer), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Restores firstVisiblePosition 10 ms later rather than at once, so the selection runs after
     * the adapter change made just before it has been posted to the list.
     */
    private void listViewScrollTo() {
        markupkListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                markupkListView.setSelection(firstVisiblePosition);
            }
        }, 10);
    }

    /**
     * Downloads the project's markups in the background while the sync icon spins. On the main
     * thread it then replaces both maps with fresh database lists, refreshes the adapter chosen by
     * id (2 markups, 5 hyperlinks), updates the list and empty-state views, reloads pending
     * annotation objects and redraws the checked annotations.
     */
    private void getUpdateMarkup(final Long pinProjectId, final int id) {
        final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotation);

        class FetchMarkup extends AsyncTask<Long, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The rotation animation is attached and started before the download, and
                // cancelled in onPostExecute once the task has finished.
                syncMarkup.setAnimation(animation);
                syncMarkup.getAnimation().start();
            }

            @Override
            protected Void doInBackground(Long... params) {
                // params[0] is the pinProjectId passed to execute.
                MarkUpHelper.downloadMarkupZip(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (syncMarkup != null && syncMarkup.getAnimation() != null){
                    syncMarkup.getAnimation().cancel();
                }
                // Both maps are replaced whichever id started the sync, so the list that is not
                // shown also holds the new data when it is next opened.
                setMarkupFileList(((TileViewerActivity) mContext).getTileViewerUtil().getMarkUpListFromDB());
                setHyperlinkFileList(((TileViewerActivity) mContext).getTileViewerUtil().getHyperlinkListFromDB());

                // Any id other than 2 or 5 skips the adapter refresh but still runs updateView and
                // the redraw steps below.
                switch (id) {
                    case 2:
                        // An existing adapter is refreshed with the new map; only a missing one is
                        // created and attached here.
                        if (null != markUpAdapter) {
                            markUpAdapter.refresh(markupFileList);
                        } else {
                            markUpAdapter = new MarkUpAdapter(markupFileList, (Activity) mContext, 2);
                            markupkListView.setAdapter(markUpAdapter);
                        }
                        break;
                    case 5:
                        if (null != hyperlinkAdapter) {
                            hyperlinkAdapter.refresh(hyperlinkFileList);
                        } else {
                            hyperlinkAdapter = new MarkUpAdapter(hyperlinkFileList, (Activity) mContext, 5);
                            markupkListView.setAdapter(hyperlinkAdapter);
                        }
                        break;
                }
                updateView(id);
                ((TileViewerActivity) mContext).getTileView().bringToFront();
                // Clears and reloads annotation objects on scaleLayout only when the activity
                // holds entries in arryObj or markArrayObj. With both empty or null, this step is
                // skipped.
                if ((((TileViewerActivity) mContext).arryObj != null && ((TileViewerActivity) mContext).arryObj.size() > 0) || (((TileViewerActivity) mContext).markArrayObj != null && ((TileViewerActivity) mContext).markArrayObj.size() > 0)) {
                    ((TileViewerActivity) mContext).getTileViewerUtil().clearAllAndLoadForChangeset(((TileViewerActivity) mContext).scaleLayout, ((TileViewerActivity) mContext).arryObj, ((TileViewerActivity) mContext).markArrayObj);
                }
                // Runs last, after the maps and lists are current, so the checked annotations are
                // drawn from the reloaded data.
                LoadAllAnnotationUtil.getInstance((TileViewerActivity) mContext).loadCheckedAnnotation();
            }
        }
        FetchMarkup getMarkup = new FetchMarkup();
        getMarkup.execute(pinProjectId);
    }

    /**
     * Switches between the list and the empty text only when the current visibility disagrees with
     * the new size, and only then recomputes the select-all state; otherwise isAllSelected stays
     * false. After that it updates the count header for id 2 or 5 and the toggle labels. Example:
     * a visible list for id 2 whose sync returns 0 markups is hidden, the empty text is shown and
     * the header reads a count of 0.
     */
    private void updateView(int id) {
        boolean isAllSelected = false;
        if (markupkListView.getVisibility() == View.GONE && ((markupFileList.size() > 0 && id == 2) || (hyperlinkFileList.size() > 0 && id == 5))) {
            markupkListView.setVisibility(View.VISIBLE);
            nomarkupTextView.setVisibility(View.GONE);
            isAllSelected = tileViewerMarkupPopupUtil.getTogleState(id == 5 ? hyperlinkFileList : markupFileList);
        } else if (markupkListView.getVisibility() == View.VISIBLE && ((markupFileList.size() == 0 && id == 2) || (hyperlinkFileList.size() == 0 && id == 5))) {
            markupkListView.setVisibility(View.GONE);
            nomarkupTextView.setVisibility(View.VISIBLE);
            isAllSelected = tileViewerMarkupPopupUtil.getTogleState(id == 5 ? hyperlinkFileList : markupFileList);
        }
        if (id == 2) {
            markupCountTextView.setText(String.format(mContext.getResources().getString(R.string.str_saved_markup_viewer), markupFileList.size()));
        } else if (id == 5) {
            markupCountTextView.setText(String.format(mContext.getResources().getString(R.string.str_saved_hyperlink_viewer), hyperlinkFileList.size()));
        }
        desideSelectAllMarkupButton(id == 5 ? hyperlinkFileList : markupFileList, isAllSelected);
    }

    /**
     * Alternative to show. It computes x and y from the anchor in the same way, but picks its
     * offsets by whether the anchor starts less than 20 px from the left edge, and aims the arrow
     * relative to xPos instead of using xOffset.
     */
    public void showOld(View anchorView, int popupId) {
        this.anchorView = anchorView;
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // The size is refreshed on each show, so placement after a rotation uses the current
        // screen dimensions.
        display.getSize(size);
        preShow();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int arrowPos = 0;
        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
        if (isTab) {
            // Tablets measure the root at a fixed 400dp width; phones pass match-parent for the
            // width.
            mRootView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dpToPx(mContext, 400f), ViewGroup.LayoutParams.WRAP_CONTENT));
            final int exactlyWidth = Utils.dpToPx(mContext, 400f);
            mRootView.measure(exactlyWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRootView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int rootHeight = mRootView.getMeasuredHeight();

        // Only the first measured width is kept; later shows reuse it.
        if (rootWidth == 0) {
            rootWidth = mRootView.getMeasuredWidth();
        }
        int screenWidth = this.mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = this.mWindowManager.getDefaultDisplay().getHeight();
        int xPos;
        // If the popup would run past the right edge, its right edge is lined up with the anchor's
        // right edge and x is clamped at 0. Example: screen 1200, rootWidth 800, anchor at 600
        // with width 100 gives 600-700 = -100, so x is 0, and the arrow sits at centerX 650 minus
        // 0, that is 650.
        if ((anchorRect.left + rootWidth) > screenWidth) {
            xPos = anchorRect.left - (rootWidth - anchorView.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = anchorRect.centerX() - xPos;
        } else {
            // An anchor wider than the popup centres the popup under it; otherwise the popup is
            // left-aligned with the anchor.
            if (anchorView.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
            arrowPos = anchorRect.centerX() - xPos;
        }
        // The popup goes above the anchor when there is more room above than below. If it is
        // taller than that room, y falls back to 15. Example: anchor top 900 and bottom 1000 on a
        // 1200-high screen gives dyTop 900 > dyBottom 200, and with rootHeight 500 y becomes
        // 900-500 = 400.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        boolean onTop = (dyTop > dyBottom) ? true : false;
        int yPos = 15;
        if (onTop) {
            if (rootHeight > dyTop) {
                yPos = 15;
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;
        }
        // 2: saved markups, 5: hyperlinks, 4/6/8: export and print popups
        if (anchorRect.left < 20) {
            // Near the left edge the arrow is moved 8 px right of its computed position for every
            // popup id, before the switch places the window.
            showArrow(arrowPos + 8);
            switch (popupId) {
                case 2:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 5, yPos - 10);
                    } else {
                        // On phones the window is shown at x 0, then update re-anchors it to
                        // anchorView at vertical offset -yPos with the full screen size.
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos - 10);
                        mWindow.update(anchorView, 0, -yPos, size.x, size.y);
                    }
                    break;
                case 4:
                case 6:
                case 8:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos);
                    } else {
                        // Phone export and print menus sit at the bottom, and ResizeDialogUtils
                        // then adjusts the window and its buttons.
                        mWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                        ResizeDialogUtils.getInstance().setPopUpButtonPosition(mWindow, mContext);
                    }
                    break;
                // Id 128 uses the same fixed -5/-10 offsets on every device type.
                case 128:
                    mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 5, yPos - 10);
                    break;
                case 5:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 5, yPos - 10);
                    } else {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos);
                        mWindow.update(anchorView, 0, -yPos, size.x, size.y);

                    }
                    break;
                default:
                    break;
            }
        } else {
            // Away from the left edge only the tablet markup popup draws the arrow, 10 px right of
            // its computed position; the other ids leave the arrow margin as it was.
            switch (popupId) {
                case 2:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 10, yPos);
                        showArrow(arrowPos + 10);
                    } else {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos);
                        mWindow.update(anchorView, 0, -yPos, size.x, size.y);
                    }
                    break;
                case 8:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos + 45, yPos + 5);
                    } else {
                        mWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                        ResizeDialogUtils.getInstance().setPopUpButtonPosition(mWindow, mContext);
                    }
                    break;
                case 128:
                    mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 5, yPos);
                    break;
                case 5:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos);
                    } else {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos);
                        mWindow.update(anchorView, 0, -yPos, size.x, size.y);
                    }
                    break;
                case 4:
                case 6:
                    if (isTab) {
                        mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 20, yPos + 5);
                    } else {
                        mWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                        ResizeDialogUtils.getInstance().setPopUpButtonPosition(mWindow, mContext);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Places the popup for popupId relative to anchorView. On tablets the anchor's y is pushed
     * down by the popup_settings_height dimen minus an amount that depends on density, and the
     * window is shown TOP|START at an offset from the anchor with the arrow aimed at the anchor's
     * centre. Phones use a full-screen list or a bottom menu. A setter must have run first so that
     * mRootView and mArrowUp exist.
     */
    public void show(View anchorView, int popupId) {
        this.anchorView = anchorView;
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        display.getSize(size);
        preShow();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        if (isTab) {
            // Medium density subtracts 15 px from the added dimen, low density 10 px, and high,
            // extra-high and every other density 20 px.
            int deviceDensity = com.mivavik.tileviewer.Viewer.annotutils.Utils.getDeviceDPI(mContext);
            switch (deviceDensity) {
                case DisplayMetrics.DENSITY_MEDIUM:
                    location[1] = (location[1] + mContext.getResources().getDimensionPixelSize(R.dimen.popup_settings_height)) - 15;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    location[1] = (location[1] + mContext.getResources().getDimensionPixelSize(R.dimen.popup_settings_height)) - 10;
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                case DisplayMetrics.DENSITY_HIGH:
                    location[1] = (location[1] + mContext.getResources().getDimensionPixelSize(R.dimen.popup_settings_height)) - 20;
                    break;
                default:
                    location[1] = (location[1] + mContext.getResources().getDimensionPixelSize(R.dimen.popup_settings_height)) - 20;
                    break;
            }
        }

        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());

        if (isTab) {
            mRootView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dpToPx(mContext, 400f), ViewGroup.LayoutParams.WRAP_CONTENT));
            final int exactlyWidth = Utils.dpToPx(mContext, 400f);
            mRootView.measure(exactlyWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRootView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int rootHeight = mRootView.getMeasuredHeight();

        if (rootWidth == 0) {
            rootWidth = mRootView.getMeasuredWidth();
        }
        int screenWidth = this.mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = this.mWindowManager.getDefaultDisplay().getHeight();

        // The arrow target is the anchor's centre x in both branches; only xPos differs. xPos and
        // yPos are used here only by the phone cases and id 128.
        int xPos;
        int arrowPos;
        if ((anchorRect.left + rootWidth) > screenWidth) {
            xPos = anchorRect.left - (rootWidth - anchorView.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = (location[0] + (anchorView.getWidth() / 2));
        } else {
            if (anchorView.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }
            arrowPos = (location[0] + (anchorView.getWidth() / 2));
        }

        // The same above-or-below choice as in showOld, including the fallback to y 15 when the
        // popup is taller than the room above.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        boolean onTop = (dyTop > dyBottom) ? true : false;
        int yPos = 15;
        if (onTop) {
            if (rootHeight > dyTop) {
                yPos = 15;
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom;
        }

        // 2: saved markups, 5: hyperlinks, 4/6/8: export and print popups
        int xOffset = 0;
        int yOffset = 0;
        // Tablet list popups start one third of the popup width left of the anchor. Example:
        // anchor x 900, width 100 and rootWidth 600 give xOffset 700, and the arrow target 950
        // becomes 250 px into the popup.
        if (isTab) {
            if (popupId == 2 || popupId == 5) {
                xOffset = location[0] - (rootWidth / 3);
                yOffset = location[1];
                showArrow(arrowPos - xOffset);
            } else if (popupId == 4 || popupId == 6 || popupId == 8) {
                xOffset = location[0] - rootWidth;
                yOffset = location[1];
                showArrow(location[0] - (anchorView.getWidth() / 2) - xOffset);
            }
        }

        // On tablets, ids 2, 4, 5, 6 and 8 all use the offsets above with TOP|START gravity. Any
        // id not listed shows nothing at all.
        switch (popupId) {
            case 2:
                if (isTab) {
                    mWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset, yOffset);
                } else {
                    mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos - 10);
                    mWindow.update(anchorView, 0, -yPos, size.x, size.y);
                }
                break;
            case 4:
            case 6:
                if (isTab) {
                    mWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset, yOffset);
                } else {
                    mWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                    ResizeDialogUtils.getInstance().setPopUpButtonPosition(mWindow, mContext);
                }
                break;
            case 5:
                if (isTab) {
                    mWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset, yOffset);
                } else {
                    mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, yPos);
                    mWindow.update(anchorView, 0, -yPos, size.x, size.y);

                }
                break;
            case 8:
                if (isTab)
                    mWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset, yOffset);
                else {
                    mWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                    ResizeDialogUtils.getInstance().setPopUpButtonPosition(mWindow, mContext);
                }
                break;
            case 128:
                mWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - 5, yPos - 10);
                break;
            default:
                break;
        }
    }

    private static boolean hasNavigationBar(Context context) {
        // Looks the platform boolean up by name. getIdentifier returns 0 when the resource is
        // absent, which yields false.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    private static int getNavigationBarSize(Context context) {
        // Same name lookup for the platform dimen; it returns 0 px when the resource is absent.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the arrow by writing a left margin that puts its centre on whichArrow. Example:
     * whichArrow 250 with a 30 px arrow gives a margin of 235. The width comes from the last
     * measure pass, such as the root measure in show. The arrow is visible on tablets only.
     */
    private void showArrow(int whichArrow) {
        final View showArrow = mArrowUp;
        final int arrowWidth = showArrow.getMeasuredWidth();
        if (isTab) {
            showArrow.setVisibility(View.VISIBLE);
        } else {
            showArrow.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        param.leftMargin = whichArrow - (arrowWidth / 2);
    }

    /**
     * Redraws the matching list and refreshes the toggle through showHideSelectAllButton, with
     * code 3 for MARKUP and 4 for HYPERLINK. It does nothing when that adapter has not been
     * created yet.
     */
    public void notifyMarkupListAdapter(Enums.MarkupPopupType popupType) {
        switch (popupType) {
            case MARKUP:
                if (markUpAdapter != null) {
                    markUpAdapter.notifyDataSetChanged();
                    showHideSelectAllButton(3);
                }
                break;
            case HYPERLINK:
                if (hyperlinkAdapter != null) {
                    hyperlinkAdapter.notifyDataSetChanged();
                    showHideSelectAllButton(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both toggle labels from isAllSelected. It also updates the activity's img_view_all icon
     * and tag (hide_all when all are selected, show_all otherwise), but the test for that is
     * this.markupFileList, not the parameter, so calls for the hyperlink map update the icon too
     * whenever markups exist. A null map leaves the labels untouched and hides both toggles.
     */
    public void desideSelectAllMarkupButton(HashMap<Long, MarkUpFile> markupFileList, boolean isAllSelected) {
        if (markupFileList != null) {
            if (isAllSelected) {
                deselectmarkup.setText("HIDE ALL");
                viewHideControl.setText("Hide All");
                if (this.markupFileList.size() > 0) {
                    ((ImageView) ((TileViewerActivity) mContext).findViewById(R.id.img_view_all)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_view_all));
                    ((TileViewerActivity) mContext).findViewById(R.id.img_view_all).setTag(mContext.getResources().getString(R.string.hide_all));
                }
            } else {
                deselectmarkup.setText("VIEW ALL");
                viewHideControl.setText("View all");
                if (this.markupFileList.size() > 0) {
                    ((TileViewerActivity) mContext).findViewById(R.id.img_view_all).setTag(mContext.getResources().getString(R.string.show_all));
                    ((ImageView) ((TileViewerActivity) mContext).findViewById(R.id.img_view_all)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_hide_all));
                }
            }
        }
        // The choice of toggle uses FrameworkUtil.isTablet, separate from the isTab flag used for
        // layout. The visible toggle appears only when the given map has entries.
        if (FrameworkUtil.isTablet((TileViewerActivity) mContext)) {
            deselectmarkup.setVisibility(View.GONE);
            viewHideControl.setVisibility(markupFileList != null && markupFileList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            viewHideControl.setVisibility(View.GONE);
            deselectmarkup.setVisibility(markupFileList != null && markupFileList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checking all: each unchecked markup is checked and reported with the Checkbox type, and an
     * already checked markup whose key has an unchecked hyperlink entry gets that hyperlink
     * checked and reported through setOnHyperlinkListItemClicked. Unchecking all: every markup is
     * unchecked and reported, whatever its prior state. It calls markUpAdapter's listener, so the
     * adapter must exist, and hyperlinkFileList must be set before checking all.
     */
    private void toggleMarkupState(HashMap<Long, MarkUpFile> markupFileList, boolean isAllSelected) {
        if (markupFileList != null) {
            for (Map.Entry<Long, MarkUpFile> es : markupFileList.entrySet()) {
                if (isAllSelected) {
                    if (!es.getValue().isCheck()) {
                        es.getValue().setCheck(true);
                        markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(es.getValue(), Enums.ItemClickedType.Checkbox.getCode());
                    } else {
                        if (hyperlinkFileList.containsKey(es.getKey()) && !hyperlinkFileList.get(es.getKey()).isCheck()) {
                            hyperlinkFileList.get(es.getKey()).setCheck(true);
                            markUpAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(es.getValue(), false);
                        }
                    }
                } else {
                    es.getValue().setCheck(false);
                    markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(es.getValue(), Enums.ItemClickedType.Checkbox.getCode());
                }
            }
        }
    }

    /**
     * Only entries whose flag actually changes are updated and reported, with false as the second
     * argument. When the same key exists in markupFileList and the entry's entity count equals its
     * hyperlink count, the markup flag is set to match without a markup callback. Example: 4
     * entities and 4 hyperlinks copy the flag across, while 4 and 2 leave the markup alone.
     */
    private void toggleHyperlinkState(HashMap<Long, MarkUpFile> hyperlinkFileList, boolean isAllSelected) {
        if (hyperlinkFileList != null) {
            for (Map.Entry<Long, MarkUpFile> es : hyperlinkFileList.entrySet()) {
                if (isAllSelected) {
                    if (!es.getValue().isCheck()) {
                        es.getValue().setCheck(true);
                        if (this.markupFileList != null && this.markupFileList.containsKey(es.getKey()) && es.getValue().getEntityCount() == es.getValue().getHyperlinkCount()) {
                            this.markupFileList.get(es.getKey()).setCheck(true);
                        }
                        hyperlinkAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(es.getValue(), false);
                    }
                } else {
                    if (es.getValue().isCheck()) {
                        es.getValue().setCheck(false);
                        if (this.markupFileList != null && this.markupFileList.containsKey(es.getKey()) && es.getValue().getEntityCount() == es.getValue().getHyperlinkCount()) {
                            this.markupFileList.get(es.getKey()).setCheck(false);
                        }
                        hyperlinkAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(es.getValue(), false);
                    }
                }
            }
        }
    }

    // 3: saved markups, 4: hyperlinks
    public void showHideSelectAllButton(int popupId) {
        // Unlike desideSelectAllMarkupButton, this leaves the activity's img_view_all icon
        // unchanged. For any code other than 3 or 4, visibility is not touched and the labels fall
        // to the view-all state, because isSelectAll stays false.
        boolean isSelectAll = false;
        switch (popupId) {
            case 3:
                isSelectAll = markupFileList != null ? tileViewerMarkupPopupUtil.getTogleState(markupFileList) : false;
                if (FrameworkUtil.isTablet((TileViewerActivity) mContext)) {
                    deselectmarkup.setVisibility(View.GONE);
                    viewHideControl.setVisibility(markupFileList != null && markupFileList.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    viewHideControl.setVisibility(View.GONE);
                    deselectmarkup.setVisibility(markupFileList != null && markupFileList.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 4:
                isSelectAll = hyperlinkFileList != null ? tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList) : false;
                if (FrameworkUtil.isTablet((TileViewerActivity) mContext)) {
                    deselectmarkup.setVisibility(View.GONE);
                    viewHideControl.setVisibility(hyperlinkFileList != null && hyperlinkFileList.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    viewHideControl.setVisibility(View.GONE);
                    deselectmarkup.setVisibility(hyperlinkFileList != null && hyperlinkFileList.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        if (isSelectAll) {
            deselectmarkup.setText("HIDE ALL");
            viewHideControl.setText("Hide all");
        } else {
            deselectmarkup.setText("VIEW ALL");
            viewHideControl.setText("View all");
        }
    }

    /**
     * The context must be an Activity that implements OnMarkupListItemClickListener, and later
     * code also casts it to TileViewerActivity. The popup id, density, screen size and tablet flag
     * are captured here once; only size is refreshed later, by the show methods.
     */
    public TileViewerMarkupPopup(Context context, int popupId) {
        super(context);
        mContext = context;
        onMarkupListItemClickListener = (OnMarkupListItemClickListener) context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupId = popupId;
        mPixelFloatValue = Utils.getPixelDensityFloat();
        tileViewerMarkupPopupUtil = new TileViewerMarkupPopupUtil();
        // The display and size are filled here as well as in the show methods, because the
        // setters' tablet sizing reads size before any show call.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        isTab = ARCFrameWork.getInstance().isTab();
    }

    /**
     * Must be called before setSavedHyperlinkViewId, which reads the map's size without a null
     * check. The sync task also calls it with the fresh database list.
     */
    public void setHyperlinkFileList(HashMap<Long, MarkUpFile> hyperlinkFileList) {
        this.hyperlinkFileList = hyperlinkFileList;
    }

    /**
     * Hyperlink counterpart of setSavedMarkUpViewId: the same view binding, toggle wiring and
     * tablet sizing, but driven by hyperlinkFileList and hyperlinkAdapter in mode 5. Row taps do
     * nothing and there is no swipe-to-delete menu. The header starts at a count of 0 and is
     * rewritten only when the map has entries.
     */
    public void setSavedHyperlinkViewId(Context mContext, int layoutId, final int id) {
        this.mContext = mContext;
        // Recorded so that a phone rotation resizes this popup through popupConfigChanged.
        openPopupType = Enums.TileViewerDialogType.HyperlinkMarkupPopup.getCode();
        mRootView = mInflater.inflate(layoutId, null);
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        markupkListView = mRootView.findViewById(R.id.listViewMarkup);
        markupCountTextView = mRootView.findViewById(R.id.markup_count);
        nomarkupTextView = mRootView.findViewById(R.id.nomarkupTextView);
        listViewMarkuplayout = mRootView.findViewById(R.id.listViewMarkuplayout);
        deselectmarkup = (TextView) mRootView.findViewById(R.id.deselectmarkup);
        viewHideControl = mRootView.findViewById(R.id.viewHideControl);
        syncMarkup = mRootView.findViewById(R.id.syncMarkup);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mRootView);
        markupCountTextView.setText(String.format(mContext.getResources().getString(R.string.str_saved_hyperlink_viewer), 0));
        // The empty-state text is replaced with the no-hyperlink message, because the layout is
        // shared with the markup popup.
        nomarkupTextView.setText(mContext.getResources().getString(R.string.no_hyperlink));

        if (!isTab) {
            mArrowUp.setVisibility(View.GONE);
            backToView = mRootView.findViewById(R.id.backToView);
            backToView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
        boolean isSelectAll = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
        desideSelectAllMarkupButton(hyperlinkFileList, isSelectAll);

        // Row taps are consumed with no action; hyperlink flags change only through the toggles
        // here.
        markupkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Same flip-and-reread steps as the markup toggle, but it calls toggleHyperlinkState so
        // that only changed entries are reported.
        deselectmarkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAllSelected = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                toggleHyperlinkState(hyperlinkFileList, !isAllSelected);
                isAllSelected = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                desideSelectAllMarkupButton(hyperlinkFileList, isAllSelected);
            }
        });

        viewHideControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAllSelected = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                toggleHyperlinkState(hyperlinkFileList, !isAllSelected);
                isAllSelected = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                desideSelectAllMarkupButton(hyperlinkFileList, isAllSelected);
            }
        });

        syncMarkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpdateMarkup(FrameworkUtil.getPINProjectId(), id);
            }
        });

        // Created once in mode 5 and reused on later openings; the sync path refreshes it with the
        // new map.
        if (null == hyperlinkAdapter) {
            hyperlinkAdapter = new MarkUpAdapter(hyperlinkFileList, (Activity) mContext, 5);
        }

        // The same size table as the markup popup, driven by the hyperlink count instead.
        if (isTab) {
            if (hyperlinkFileList != null && hyperlinkFileList.size() >= 3) {
                if (hyperlinkFileList.size() < 5) {
                    if (size.x > size.y) {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 3 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 3 + (int) (70 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    } else {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3 + (int) (70 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 3));
                    }
                } else {
                    if (size.x > size.y) {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 2 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 2 + (int) (100 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    } else {
                        markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 2 + (int) (50 * mPixelFloatValue)));
                        listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 2 + (int) (100 * mPixelFloatValue)));
                        nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    }
                }
            } else {
                if (size.x > size.y) {
                    markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (50 * mPixelFloatValue)));
                    listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                    nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5));
                } else {
                    markupkListView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 5 + (int) (50 * mPixelFloatValue)));
                    listViewMarkuplayout.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 5 + (int) (70 * mPixelFloatValue)));
                    nomarkupTextView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (70 * mPixelFloatValue)));
                }
            }
        }

        markupkListView.setVisibility(hyperlinkFileList.size() > 0 ? View.VISIBLE : View.GONE);
        markupkListView.setAdapter(hyperlinkAdapter);

        // An empty map shows the no-hyperlink text in place of the list; otherwise the list is
        // shown and the text hidden.
        if (hyperlinkFileList.size() == 0) {
            nomarkupTextView.setVisibility(View.VISIBLE);
            markupkListView.setVisibility(View.GONE);
        } else {
            nomarkupTextView.setVisibility(View.GONE);
            markupkListView.setVisibility(View.VISIBLE);
        }
        // With no entries the header keeps the 0 count it was given at the start of this method.
        if (hyperlinkFileList.size() > 0) {
            markupCountTextView.setText(String.format(mContext.getResources().getString(R.string.str_saved_hyperlink_viewer), hyperlinkFileList.size()));
        }
    }

    /**
     * Builds the combined export/print menu. Each option dismisses the popup before calling the
     * activity's OnExportPrintClickListner, so the next step opens with this window gone. On
     * tablets the root wraps its content; on phones it fills the parent.
     */
    public void setExportPrintViewId(Context mContext, int layoutId) {
        this.mContext = mContext;
        openPopupType = Enums.TileViewerDialogType.ExportPrintPopup.getCode();
        mRootView = mInflater.inflate(layoutId, null);
        if (isTab) {
            mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        linearLayoutAnnotPrint = mRootView.findViewById(R.id.linearLayout_annot_print);
        final OnExportPrintClickListner mOnPrintExportClickListner = (TileViewerActivity) this.mContext;
        linearLayoutAnnotPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onPrintClicked();
            }
        });
        linearLayoutAnnotExport = mRootView.findViewById(R.id.linearLayout_annot_export);
        linearLayoutAnnotExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onExportClicked();
            }
        });
        // A separate dismiss area only closes the popup and calls no listener.
        final RelativeLayout dismiss = mRootView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Print menu: one option asks for the document without annotations and the other for the
     * document with them, each passing the matching PrintDocument code to onPrintActionClicked
     * after dismissing.
     */
    public void setPrintViewId(Context mContext, int layoutId) {
        this.mContext = mContext;
        openPopupType = Enums.TileViewerDialogType.PrintPopup.getCode();
        mRootView = mInflater.inflate(layoutId, null);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        LinearLayout linearLayout_print_pdf = mRootView.findViewById(R.id.linearLayout_print_pdf);
        final OnExportPrintActionClickListner mOnPrintExportClickListner = (TileViewerActivity) this.mContext;
        linearLayout_print_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onPrintActionClicked(Enums.PrintDocument.DocWithoutAnnotaion.getCode());
            }
        });
        LinearLayout linearLayout_annot_print_pdf_annotation = mRootView.findViewById(R.id.linearLayout_annot_print_pdf_annotation);
        linearLayout_annot_print_pdf_annotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onPrintActionClicked(Enums.PrintDocument.DocWithAnnotaion.getCode());
            }
        });
        final RelativeLayout dismiss = mRootView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Export menu with three options that pass plain codes to onExportActionClicked after
     * dismissing: the PDF option sends 2, the current-view option 3 and the annotation option 1.
     */
    public void setExportViewId(Context mContext, int layoutId) {
        this.mContext = mContext;
        openPopupType = Enums.TileViewerDialogType.ExportPopup.getCode();
        mRootView = mInflater.inflate(layoutId, null);
        mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mArrowUp = mRootView.findViewById(R.id.arrow_up);
        LinearLayout linearLayout_export_pdf = mRootView.findViewById(R.id.linearLayout_export_pdf);
        final OnExportPrintActionClickListner mOnPrintExportClickListner = (TileViewerActivity) this.mContext;
        linearLayout_export_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onExportActionClicked(2);
            }
        });
        LinearLayout linearLayout_export_pdf_current_view = mRootView.findViewById(R.id.linearLayout_export_pdf_current_view);
        linearLayout_export_pdf_current_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onExportActionClicked(3);
            }
        });

        LinearLayout linearLayout_annot_export = mRootView.findViewById(R.id.linearLayout_annot_export_pdf_annotation);
        linearLayout_annot_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnPrintExportClickListner.onExportActionClicked(1);
            }
        });
        final RelativeLayout dismiss = mRootView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * The activity has to forward its configuration changes here. Menus and the project-management
     * list are handled first, and on phones an open list popup is then stretched to the new screen
     * size.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        punchRfiPhotoPopup(newConfig);
        if (!isTab)
            popupConfigChanged();
    }

    /**
     * Both list popup types get the same treatment. If the window is still showing and an anchor
     * is known, update re-anchors it at offset 0,0 with the width and height from
     * ResizeDialogUtils.getScreenWidthHeight.
     */
    private void popupConfigChanged() {
        if (openPopupType == Enums.TileViewerDialogType.HyperlinkMarkupPopup.getCode()) {
            int[] screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight((TileViewerActivity) mContext);
            int dialogWidth = screenWidthHeight[0];
            int dialogHeight = screenWidthHeight[1];
            if (anchorView != null && mWindow != null && mWindow.isShowing())
                mWindow.update(anchorView, 0, 0, dialogWidth, dialogHeight);
        }
        if (openPopupType == Enums.TileViewerDialogType.MarkupPopUp.getCode()) {

            int[] screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight((TileViewerActivity) mContext);
            int dialogWidth = screenWidthHeight[0];
            int dialogHeight = screenWidthHeight[1];
            if (anchorView != null && mWindow != null && mWindow.isShowing())
                mWindow.update(anchorView, 0, 0, dialogWidth, dialogHeight);
        }
    }

    /**
     * The project-management list is resized on tablets: landscape uses width/2.5 by height/3,
     * portrait width/1.5 by height/4. For example, 2000x1200 in landscape gives 800x400. An open
     * menu is dismissed, rebuilt from its fixed layout and re-shown 200 ms later against the
     * activity's linearLayout_annot_export view, with id 4, 8 or 6 to match the menu.
     */
    private void punchRfiPhotoPopup(Configuration newConfig) {
        // new Handler() binds to the calling thread's looper, so the delayed re-show runs on the
        // thread that delivered the configuration change.
        Handler handler = new Handler();
        int[] screenWidthHeight = ResizeDialogUtils.getInstance().getScreenWidthHeight((TileViewerActivity) mContext);
        int dialogWidth = screenWidthHeight[0];
        int dialogHeight = screenWidthHeight[1];
        if (openPopupType == Enums.TileViewerDialogType.ProjectManagementPopup.getCode()) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (isTab) {
                        viewer_list_image_punch_Rfi.setLayoutParams(new RelativeLayout.LayoutParams((int) (dialogWidth / 2.5f), dialogHeight / 3));
                    }
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    if (isTab) {
                        viewer_list_image_punch_Rfi.setLayoutParams(new RelativeLayout.LayoutParams((int) (dialogWidth / 1.5f), dialogHeight / 4));
                    }
                    break;
            }
        } else if (openPopupType == Enums.TileViewerDialogType.ExportPrintPopup.getCode()) {
            // A menu that is not showing is left alone. rootWidth is not reset, so the rebuilt
            // menu keeps the width it was first measured at.
            if (mWindow.isShowing()) {
                dismiss();
                setExportPrintViewId(mContext, R.layout.export_print_doc_popup);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(((TileViewerActivity) mContext).findViewById(R.id.linearLayout_annot_export), 4);
                    }
                }, 200);
            }
        } else if (openPopupType == Enums.TileViewerDialogType.ExportPopup.getCode()) {
            if (mWindow.isShowing()) {
                dismiss();
                setExportViewId(mContext, R.layout.tile_viewer_popup_export);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(((TileViewerActivity) mContext).findViewById(R.id.linearLayout_annot_export), 8);
                    }
                }, 200);
            }
        } else if (openPopupType == Enums.TileViewerDialogType.PrintPopup.getCode()) {
            if (mWindow.isShowing()) {
                dismiss();
                setPrintViewId(mContext, R.layout.tile_viewer_popup_print);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(((TileViewerActivity) mContext).findViewById(R.id.linearLayout_annot_export), 6);
                    }
                }, 200);
            }
        }
    }

    /**
     * Copies the three view flags from the activity and enables the matching buttons. The
     * view-all/hide-all toggles follow the photo flag. Buttons that are null are skipped, but the
     * toggles are not checked for null, so a list setter must have run first.
     */
    public void updateUIPrivilege() {
        mIsViewRfiAnnotation = ((TileViewerActivity) mContext).mIsViewRfiAnnotation;
        mIsViewPhotoAnnotation = ((TileViewerActivity) mContext).mIsViewPhotoAnnotation;
        mIsViewPunchAnnotation = ((TileViewerActivity) mContext).mIsViewPunchAnnotation;
        if (mIsViewPhotoAnnotation) {
            if (btn_image != null) btn_image.setEnabled(true);
            deselectmarkup.setEnabled(true);
            viewHideControl.setEnabled(true);
        } else {
            if (btn_image != null) btn_image.setEnabled(false);
            deselectmarkup.setEnabled(false);
            viewHideControl.setEnabled(false);
        }
        if (mIsViewRfiAnnotation) {
            if (btn_rfi != null) btn_rfi.setEnabled(true);
        } else {
            if (btn_rfi != null) btn_rfi.setEnabled(false);
        }
        if (mIsViewPunchAnnotation) {
            if (btn_punch != null) btn_punch.setEnabled(true);
        } else {
            if (btn_punch != null) btn_punch.setEnabled(false);
        }
    }

    /**
     * Deletes one markup, looked up by its key in markupFileList, behind a progress dialog the
     * user cannot cancel. On success the entry leaves the map and the list, header and activity
     * state are refreshed. On any failure the list is reset and a network alert is shown, whatever
     * the cause was.
     */
    public void deleteMarkup(final long markupId) {
        // Runs on the shared thread pool executor rather than through execute(), so the delete does
        // not wait behind other AsyncTasks on the shared serial executor, such as the markup sync
        // started by getUpdateMarkup.
        new AsyncTask<Void, Void, Void>() {
            // Field initialisers run when the task object is built on the calling thread, so the
            // entry is fetched before execution. The key must be present in the map.
            MarkUpFile deletedMarkup = markupFileList.get(markupId);
            ServerResponse response;
            // The query string is appended in onPreExecute. For example, project 12, server id 345
            // and revision 6 give ?pinProjectId=12&objectAnnotationId=345&objectId=6 after the
            // base deletion URL.
            final StringBuilder shareUrl = new StringBuilder(WebApi.getInstance().getMarkupDeletionUrl());
            HashMap<String, String> headerInfo = new HashMap<>();
            private MyCircularDialog mProgressDialog;
            private boolean deleteStatus = false;

            @Override
            protected void onPreExecute() {
                shareUrl.append("?pinProjectId=").append(deletedMarkup.getProjectId());
                shareUrl.append("&objectAnnotationId=").append(deletedMarkup.getServerMarkUpId());
                shareUrl.append("&objectId=").append(deletedMarkup.getDocumentRevisionId());
                // The request headers carry the TokenKey stored in the AppCredPref preferences and
                // an IsDevice value of 1.
                SharedPreferences settings = mContext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                headerInfo.put("TokenKey", settings.getString("Tokenkey", ""));
                headerInfo.put("IsDevice", "1");
                // Dismissed in onPostExecute on both the success and the failure path.
                mProgressDialog = new MyCircularDialog(mContext);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Markups never synced to the server are only removed locally
                if (Long.parseLong(deletedMarkup.getServerMarkUpId()) < 1) {
                    // Local rows are matched by project, the stored PWUserID and the markup's
                    // ClientMarkUpId, and no network request is made for them.
                    HashMap<Object, Object> filterMap = new HashMap<>();
                    filterMap.put("PINProjectID", deletedMarkup.getProjectId());
                    filterMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                    filterMap.put("ClientMarkUpId", deletedMarkup.getClientMarkUpId());
                    SQLOperation.delete(filterMap, MarkUp.class.getSimpleName());
                    deleteStatus = true;
                } else {
                    try {
                        ARCFrameWork.getInstance();
                        // Without a network, with any status other than 200, or with an exception,
                        // deleteStatus stays false and onPostExecute shows the network alert.
                        if (ARCFrameWork.isNetworkAvailable()) {
                            response = NetworkOperation.getInstance(mContext).networkCommunication(shareUrl.toString(), headerInfo, new JSONObject(), new JSONArray(), true, true);
                            if (null != response && response.getCustError().getmHttpStatusCode() == 200) {
                                // After the server confirms, the local row is matched by
                                // ServerMarkUpId instead of the client id.
                                HashMap<Object, Object> filterMap = new HashMap<>();
                                filterMap.put("PINProjectID", deletedMarkup.getProjectId());
                                filterMap.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                                filterMap.put("ServerMarkUpId", deletedMarkup.getServerMarkUpId());
                                SQLOperation.delete(filterMap, MarkUp.class.getSimpleName());
                                deleteStatus = true;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mProgressDialog.dismiss();
                if (deleteStatus) {
                    WidgetUtils.INSTANCE.postToAnalytics("Viewer", "DeleteMarkup");
                    // A checked markup is first unchecked and reported, so the activity hears of
                    // the unchecked state before the entry leaves the map, and the hyperlink list
                    // is also notified.
                    if (deletedMarkup.isCheck()) {
                        deletedMarkup.setCheck(false);
                        onMarkupListItemClickListener.setOnMarkupListItemClicked(deletedMarkup, Enums.ItemClickedType.Checkbox.getCode());
                        ((TileViewerActivity) mContext).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.HYPERLINK, false);
                    }
                    // Removing the entry, refreshing and re-setting the adapter, then closing the
                    // swipe menu keeps the list in step with the map. The header is rebuilt in the
                    // same "label (count)" format used at setup.
                    markupFileList.remove(markupId);
                    markUpAdapter.refresh(markupFileList);
                    markupkListView.setAdapter(markUpAdapter);
                    markUpAdapter.notifyDataSetChanged();
                    markupkListView.smoothCloseMenu();
                    markupCountTextView.setText(mContext.getResources().getString(R.string.str_saved_markups) + " (" + markupFileList.size() + ")");

                    // When the last markup is gone, the toggle is made invisible so it keeps its
                    // space, a local broadcast reports the edit, and the job row for the current
                    // storage file's GUID is updated. The update uses the SQL from
                    // getJobUpdateSQL(10) and values keyed 1 to 4.
                    if (markupFileList.size() == 0) {
                        nomarkupTextView.setVisibility(View.VISIBLE);
                        if (isTab)
                            viewHideControl.setVisibility(View.INVISIBLE);
                        else
                            deselectmarkup.setVisibility(View.INVISIBLE);

                        // notify that the document was edited in the tile viewer
                        Intent sndIntent = new Intent("InfolinkDownloadUploadReceiver");
                        sndIntent.putExtra("isDocumentDownloadedFromTileView", false);
                        sndIntent.putExtra("isDocumentEditedFromTileView", true);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(sndIntent);
                        // update the job entry for this document
                        HashMap<Object, Object> mColumnValues = new HashMap<>();
                        mColumnValues.put(1, 0);
                        mColumnValues.put(2, FrameworkUtil.getPINProjectId());
                        mColumnValues.put(3, FrameworkUtil.getUserId());
                        mColumnValues.put(4, ((TileViewerActivity) mContext).getTileViewerUtil().getStorageFile().getGUID());
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(10), mColumnValues);


                    }
                    ((TileViewerActivity) mContext).getTileViewerUtil().setMarkupList(((TileViewerActivity) mContext).getTileViewerUtil().getMarkUpListFromDB());
                    ((TileViewerActivity) mContext).enableDisableShowAll();
                } else {
                    // On failure the map is unchanged. The adapter is reset, the open delete menu
                    // is closed and the scroll saved during the swipe is restored before the alert
                    // appears.
                    markUpAdapter.refresh(markupFileList);
                    markupkListView.setAdapter(markUpAdapter);
                    markUpAdapter.notifyDataSetChanged();
                    markupkListView.smoothCloseMenu();
                    listViewScrollTo();
                    showNetworkAlert();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A plain alert whose OK button only closes it. The message text is read from the framework's
     * context resources rather than from mContext.
     */
    private void showNetworkAlert() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        ARCFrameWork.getInstance();
        dialogBuilder.setMessage(ARCFrameWork.getContext().getResources().getString(R.string.network_not_available));
        dialogBuilder.setPositiveButton(mContext.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog loginAlert = dialogBuilder.create();
        loginAlert.show();
    }
}
