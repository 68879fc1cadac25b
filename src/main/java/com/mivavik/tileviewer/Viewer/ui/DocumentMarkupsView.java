/*
 * Shows the current document's markups, hyperlinks and document tags in one three-tab panel. The
 * panel can open as a full-screen dialog through onCreateView, or as a tooltip anchored in a
 * toolbar through markupsPopup. Both paths run initializeView, which binds the views and opens a
 * first tab; each tab change then goes onClick → setState → setData. setData re-reads the markup
 * and hyperlink maps from the activity's util and builds a MarkUpAdapter, or for tags hosts a
 * ViewerListFragment. The "View all / Hide all" control checks or unchecks every entry of the
 * shown tab and writes the maps back to the util. Swiping a markup opens a delete action, which
 * asks for confirmation and then runs deleteMarkup. The host context must be a TileViewerActivity,
 * because it is cast to that type throughout.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.PagedList;

import com.mivavik.businessobject.models.Document;
import com.mivavik.documenttagging.fragment.ViewerListFragment;
import com.mivavik.documenttagging.model.common.TagIconCountObject;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.skysitebusinessobject.DocumentTagDao;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUp;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.MyCircularDialog;
import com.mivavik.tileviewer.Viewer.annot.documenttag.DocumentTagUtils;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the MarkUpAdapter's close and checkbox callback and as the QR-scan callback of the
 * hosted tag list, so those components call back into this view.
 */
public class DocumentMarkupsView extends DialogFragment implements View.OnClickListener, MarkUpAdapter.OnClickCloseCallBack, ViewerListFragment.OnQRScanSuccess {

    /**
     * Recreated by each initializeView and used here only for getTogleState on the markup and
     * hyperlink maps.
     */
    private TileViewerMarkupPopupUtil tileViewerMarkupPopupUtil;
    /**
     * Assigned only in markupsPopup. setData and changeOrientation resize it on tablets.
     */
    private View mRootView;
    private FrameLayout fl_markups, fl_hyperlink, fl_tags;
    private ImageView btn_markup, btn_hyperlink, btn_tags, backToClose;
    private TextView tv_markup_text, tv_hyperlink_text, tv_tags_text, viewHideControl;
    private SwipeMenuListView listViewMarkup;
    private FrameLayout flForTags;
    /**
     * Set in onAttach for the dialog path and in markupsPopup for the tooltip path. Every cast to
     * TileViewerActivity or Activity goes through this field.
     */
    public Context mcontext;
    /**
     * Replaced on every setData, so it always serves the tab chosen last. The toggle helpers reach
     * the item listener through it.
     */
    private MarkUpAdapter markUpAdapter = null;
    /**
     * Both maps are references to the util's maps and are re-read in every setData. The same key
     * can appear in both maps, and deleteMarkup looks entries up by markup id.
     */
    private HashMap<Long, MarkUpFile> markupFileList = null;
    private HashMap<Long, MarkUpFile> hyperlinkFileList = null;
    private HashMap<Long, DocumentTag> documentTagHashMap = new HashMap<>();
    /**
     * Saved when a swipe starts or ends. listViewScrollTo restores it after the delete alert or a
     * failed delete resets the adapter.
     */
    private int firstVisiblePosition = 0;
    private TextView noMarkupTextView;
    /**
     * Non-null only once markupsPopup has shown a tooltip. onCloseClick uses it to choose between
     * dismissing the tooltip and dismissing the dialog.
     */
    public Tooltip customTooltip;
    /**
     * Tab last passed to setData, and null until the first setData. The hide control, the row
     * clicks and notifyMarkupListAdapter all branch on it.
     */
    private Enums.MarkupPopupType actionType;

    private OnClick callback;
    private ViewerListFragment viewerListFrag;

    /**
     * Implemented by the host activity; onCreateView and markupsPopup store the activity in
     * callback as this type.
     */
    public interface OnClick {
        public void onMarkupListItemClick();

        public void onHyperlinkListItemClick();
    }

    public MarkUpAdapter getMarkUpAdapter() {
        return markUpAdapter;
    }


    /**
     * Null until the tags tab has been opened once. The tags branch of onClick can dereference it
     * safely because actionType only becomes DOCUMENT_TAGS after setData has created the fragment.
     */
    public ViewerListFragment getViewerListFrag() {
        return viewerListFrag;
    }

    public HashMap<Long, DocumentTag> getDocumentTagHashMap() {
        return documentTagHashMap;
    }

    public void setDocumentTagHashMap(HashMap<Long, DocumentTag> documentTagHashMap) {
        this.documentTagHashMap = documentTagHashMap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_markup_view, container, false);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        callback = (TileViewerActivity) mcontext;
        initializeView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * The popup uses its own inflated root. changeOrientation runs with isFromMarkup false, so it
     * only dismisses a tooltip this instance still shows and then sizes the new root. Tip padding
     * is 20 px, or 12 px on medium-density screens; the tip dimension is the same resource in
     * every density branch.
     */
    public void markupsPopup(Context context, View anchorView, ViewGroup toolbarMain) {
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_markup_view, null);
        initializeView(mRootView);
        callback = (TileViewerActivity) mcontext;
        changeOrientation(mcontext, false);

        int colorBackground = mcontext.getResources().getColor(R.color.colorPrimary);
        int colorTransparent = mcontext.getResources().getColor(R.color.transparent);
        int deviceDensity = Utils.getDeviceDPI(mcontext);
        int tipDimen;
        int tooltipPadding = 20;
        if (deviceDensity == DisplayMetrics.DENSITY_HIGH) {
            tipDimen = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        } else if (deviceDensity == DisplayMetrics.DENSITY_MEDIUM) {
            tooltipPadding = 12;
            tipDimen = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        } else {
            tipDimen = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        }

        Tooltip.Builder builder = new Tooltip.Builder(mcontext)
                .anchor(anchorView, 3)
                .animate(new TooltipAnimation(0, 400))
                .autoAdjust(true) // auto adjust right, left, toEnd, toStart position if tooltip is not drawn properly
                .content(mRootView)
                .cancelable(true);
        // Tablets draw a visible tip in the primary color. Phones get a zero-size transparent tip,
        // so the tooltip shows without an arrow.
        boolean isTablet = mcontext.getResources().getBoolean(R.bool.isTab);
        if (isTablet)
            builder.withTip(new Tooltip.Tip(tipDimen, tipDimen, colorBackground, 0));
        else
            builder.withTip(new Tooltip.Tip(0, 0, colorTransparent, 0));
        builder.into(toolbarMain).withPadding(tooltipPadding);
        builder.debug(true);
        builder.withListener(new Tooltip.Listener() {
            @Override
            public void onDismissed() {
            }
        });
        // The shown tooltip is kept so that onCloseClick and changeOrientation can dismiss it
        // later.
        customTooltip = builder.show();
        customTooltip.setFocusable(true);
    }

    /**
     * When a tooltip is showing it is dismissed. With isFromMarkup, the current tab is handed to
     * the activity first, and the markups button is clicked 200 ms later to rebuild the popup at
     * the new size; initializeView reopens that handed-over tab and clears it again.
     */
    public void changeOrientation(Context mcontext, boolean isFromMarkup) {
        if (customTooltip != null && customTooltip.isShown()) {
            if (isFromMarkup) {
                ((TileViewerActivity) mcontext).getTileViewerUtil().setActionType(actionType);
            }
            customTooltip.dismiss();
            // The handler posts to the looper of the calling thread. The markups button is clicked
            // 200 ms after the dismiss call, which rebuilds the popup from scratch.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (isFromMarkup) {
                    ((TileViewerActivity) mcontext).lin_Markups.performClick();
                }
            }, 200);
        }
        // On tablets in landscape the root is a third of the screen width and 60% of its height,
        // for example 2560x1600 gives 853x960. In portrait both sides come from the height, for
        // example 1600x2560 gives 853x1280. Phones keep the inflated layout params.
        Display display = ((Activity) mcontext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        if (mRootView != null) {
            boolean isTablet = mcontext.getResources().getBoolean(R.bool.isTab);
            if (isTablet) {
                mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (size.x > size.y) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size.x / 3), (int) (size.y * 0.6));
                    mRootView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size.y / 3), (int) (size.y * 0.5));
                    mRootView.setLayoutParams(params);
                }
            }
        }
    }

    private void initializeView(View view) {
        // A fresh helper comes with each binding, so a rebuilt popup does not share helper state
        // with an earlier one.
        tileViewerMarkupPopupUtil = new TileViewerMarkupPopupUtil();
        fl_markups = view.findViewById(R.id.fl_markups);
        fl_hyperlink = view.findViewById(R.id.fl_hyperlink);
        fl_tags = view.findViewById(R.id.fl_tags);

        // All three tab frames and the hide control route to this class's onClick, which
        // dispatches on the view id.
        fl_markups.setOnClickListener(this);
        fl_hyperlink.setOnClickListener(this);
        fl_tags.setOnClickListener(this);

        btn_markup = view.findViewById(R.id.btn_markup);
        btn_hyperlink = view.findViewById(R.id.btn_hyperlink);
        btn_tags = view.findViewById(R.id.btn_tags);

        tv_markup_text = view.findViewById(R.id.tv_markup_text);
        tv_hyperlink_text = view.findViewById(R.id.tv_hyperlink_text);
        tv_tags_text = view.findViewById(R.id.tv_tags_text);

        listViewMarkup = view.findViewById(R.id.listViewMarkup);
        flForTags = view.findViewById(R.id.fl_for_tags);
        viewHideControl = view.findViewById(R.id.viewHideControl);
        viewHideControl.setOnClickListener(this);
        noMarkupTextView = view.findViewById(R.id.noMarkupTextView);
        // Any tab the activity holds from an earlier popup is kept for reopening and cleared here.
        Enums.MarkupPopupType savedActionType = ((TileViewerActivity) mcontext).getTileViewerUtil().getActionType();
        if (savedActionType != null)
            ((TileViewerActivity) mcontext).getTileViewerUtil().setActionType(null);
        // Only phones get the back arrow, and it dismisses this DialogFragment. On tablets
        // backToClose stays null, and that null is what setData hands to the tag fragment.
        if (!FrameworkUtil.isTablet((TileViewerActivity) mcontext)) {
            backToClose = view.findViewById(R.id.backToClose);
            backToClose.setVisibility(View.VISIBLE);
            backToClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }


        // A kept tab is reopened directly; otherwise the initial tab is chosen by a click. Both
        // run setState and setData. All views above must be bound before this line.
        if (savedActionType != null)
            setState(savedActionType);
        else if (((TileViewerActivity) mcontext).isDocumentTagAvailable())
            fl_tags.performClick();
        else
            fl_markups.performClick();
    }

    /**
     * Highlights the chosen segment, greys the other two, swaps their icons between active and
     * inactive, and then loads that tab through setData. A type other than the three handled
     * leaves the state and data unchanged.
     */
    private void setState(Enums.MarkupPopupType actionType) {
        if (actionType == Enums.MarkupPopupType.MARKUP) {
            btn_markup.setBackgroundResource(R.drawable.bg_markup_segment_controll_select_button);
            btn_hyperlink.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            btn_tags.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            tv_markup_text.setTextColor(mcontext.getResources().getColor(R.color.app_header));
            tv_markup_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_markup_active, 0, 0, 0);
            tv_hyperlink_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_hyperlink_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hyperlink_inactive, 0, 0, 0);
            tv_tags_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_tags_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_inactive, 0, 0, 0);
            setData(actionType);
        } else if (actionType == Enums.MarkupPopupType.HYPERLINK) {
            btn_hyperlink.setBackgroundResource(R.drawable.bg_markup_segment_controll_select_button);
            btn_markup.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            btn_tags.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            tv_markup_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_markup_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_markup_inactive, 0, 0, 0);
            tv_hyperlink_text.setTextColor(mcontext.getResources().getColor(R.color.app_header));
            tv_hyperlink_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hyperlink_active, 0, 0, 0);
            tv_tags_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_tags_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_inactive, 0, 0, 0);
            setData(actionType);
        } else if (actionType == Enums.MarkupPopupType.DOCUMENT_TAGS) {
            btn_hyperlink.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            btn_markup.setBackgroundColor(mcontext.getResources().getColor(R.color.gray1));
            btn_tags.setBackgroundResource(R.drawable.bg_markup_segment_controll_select_button);
            tv_markup_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_markup_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_markup_inactive
                    , 0, 0, 0);
            tv_hyperlink_text.setTextColor(mcontext.getResources().getColor(R.color.sub_header_text));
            tv_hyperlink_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hyperlink_inactive, 0, 0, 0);            tv_tags_text.setTextColor(mcontext.getResources().getColor(R.color.app_header));
            tv_tags_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_active, 0, 0, 0);
            setData(actionType);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_markups) {
            setState(Enums.MarkupPopupType.MARKUP);
        } else if (id == R.id.fl_hyperlink) {
            setState(Enums.MarkupPopupType.HYPERLINK);
        } else if (id == R.id.fl_tags) {
            setState(Enums.MarkupPopupType.DOCUMENT_TAGS);
        } else if (id == R.id.viewHideControl) {
            // getTogleState is true only when every entry is checked, so the control unchecks all
            // when everything is shown and checks all otherwise. For example, with 3 markups of
            // which 2 are checked, it reads false and the third gets checked. The state is read
            // again afterwards to set the label.
            if (actionType == Enums.MarkupPopupType.MARKUP) {
                boolean getTogleState = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                toggleMarkupState(markupFileList, !getTogleState);
                boolean getCurrentTogleState = tileViewerMarkupPopupUtil.getTogleState(markupFileList);
                ((TileViewerActivity) mcontext).getTileViewerUtil().setMarkupList(markupFileList);
                desideSelectAllMarkupButton(markupFileList, getCurrentTogleState);
                notifyMarkupListAdapter();
            } else if (actionType == Enums.MarkupPopupType.HYPERLINK) {
                // The markup map is written back as well, because toggleHyperlinkState can also
                // change markup entries that share a key.
                boolean getTogleState = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                toggleHyperlinkState(hyperlinkFileList, !getTogleState);
                boolean getCurrentTogleState = tileViewerMarkupPopupUtil.getTogleState(hyperlinkFileList);
                ((TileViewerActivity) mcontext).getTileViewerUtil().setHyperlinkList(hyperlinkFileList);
                ((TileViewerActivity) mcontext).getTileViewerUtil().setMarkupList(markupFileList);

                desideSelectAllMarkupButton(hyperlinkFileList, getCurrentTogleState);
                notifyMarkupListAdapter();
            } else if (actionType == Enums.MarkupPopupType.DOCUMENT_TAGS) {
                // Clearing the DAO session makes the query load fresh rows instead of cached
                // entities. The query keeps only tags of the current document, project and user.
                DataProvider.daoSession.clear();
                QueryBuilder<DocumentTag> queryBuilder = DataProvider.daoSession.getDocumentTagDao().queryBuilder();
                queryBuilder.where(DocumentTagDao.Properties.ProjectDocumentId.eq(((TileViewerActivity) mcontext).getCurrentDocument().getProjectDocumentID()),
                        DocumentTagDao.Properties.PinProjectId.eq(FrameworkUtil.getPINProjectId()), DocumentTagDao.Properties.PwUserId.eq(FrameworkUtil.getUserId()));
                List<DocumentTag> listOfDocumentTag = queryBuilder.list();
                PagedList<TagIconCountObject> currentTagIconCountObjects = getViewerListFrag().viewModel.tagIconCounts.getValue();

                // The direction comes from the control's current text. "Hide all" removes the tags
                // from the drawing and deselects every list entry; any other text loads them and
                // selects every entry. ViewerListFragment holds the same TextView, so it can set
                // this text too.
                if (((TextView) view).getText().toString().equals("Hide all")) {
                    ((TileViewerActivity) mcontext).onHideDocumentTag(listOfDocumentTag);
                    toggleTagState(currentTagIconCountObjects, true);
                    viewHideControl.setText("View all");
                } else {
                    ((TileViewerActivity) mcontext).onLoadDocumentTag(listOfDocumentTag, false);
                    toggleTagState(currentTagIconCountObjects, false);
                    viewHideControl.setText("Hide all");
                }
            }
        }
    }

    /**
     * When checking, unchecked entries are checked and reported as checkbox clicks. An entry that
     * is already checked gets its matching hyperlink entry checked and reported, if that entry is
     * unchecked, which needs hyperlinkFileList to be non-null. When unchecking, every entry is
     * unchecked and reported, even one that was already unchecked. The listener belongs to
     * markUpAdapter, so setData must have run first.
     */
    private void toggleMarkupState(HashMap<Long, MarkUpFile> markupList, boolean isAllChecked) {
        if (markupList != null) {
            for (Map.Entry<Long, MarkUpFile> entry : markupList.entrySet()) {
                if (isAllChecked) {
                    if (!entry.getValue().isCheck()) {
                        entry.getValue().setCheck(true);
                        markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(entry.getValue(), Enums.ItemClickedType.Checkbox.getCode());
                    } else {
                        if (hyperlinkFileList.containsKey(entry.getKey())) {
                            boolean isCheck = hyperlinkFileList.get(entry.getKey()).isCheck();
                            if (!isCheck) {
                                hyperlinkFileList.get(entry.getKey()).setCheck(true);
                                markUpAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(entry.getValue(), false);
                            }
                        }
                    }
                } else {
                    entry.getValue().setCheck(false);
                    if (markupFileList != null && markupFileList.containsKey(entry.getKey())) {
                        if (entry.getValue().getEntityCount() == entry.getValue().getHyperlinkCount()) {
                            markupFileList.get(entry.getKey()).setCheck(false);
                        }
                    }
                    markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(entry.getValue(), Enums.ItemClickedType.Checkbox.getCode());
                }
            }
        }
    }

    /**
     * Only entries whose state actually changes are reported to the listener. A markup entry with
     * the same key follows the hyperlink entry only when all of that markup's entities are
     * hyperlinks. For example, with 4 entities and 4 hyperlinks the markup entry is switched too;
     * with 4 entities and 1 hyperlink it is left alone.
     */
    private void toggleHyperlinkState(HashMap<Long, MarkUpFile> hyperlinkFileList, boolean isAllChecked) {
        if (hyperlinkFileList != null) {
            for (Map.Entry<Long, MarkUpFile> entry : hyperlinkFileList.entrySet()) {
                if (isAllChecked) {
                    if (!entry.getValue().isCheck()) {
                        entry.getValue().setCheck(true);
                        if (markupFileList != null && markupFileList.containsKey(entry.getKey())) {
                            if (entry.getValue().getEntityCount() == entry.getValue().getHyperlinkCount()) {
                                markupFileList.get(entry.getKey()).setCheck(true);
                            }
                        }
                        markUpAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(entry.getValue(), false);
                    }

                } else {
                    if (entry.getValue().isCheck()) {
                        entry.getValue().setCheck(false);
                        if (markupFileList != null && markupFileList.containsKey(entry.getKey())) {
                            if (entry.getValue().getEntityCount() == entry.getValue().getHyperlinkCount()) {
                                markupFileList.get(entry.getKey()).setCheck(false);
                            }
                        }
                        markUpAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(entry.getValue(), false);
                    }
                }
            }
        }
    }

    /**
     * The label reads "Hide all" when every entry is checked and "View all" otherwise. With a null
     * map the label is left unchanged. The control is visible only on tablets and only when the
     * map is non-empty; on phones it is always gone.
     */
    public void desideSelectAllMarkupButton(HashMap<Long, MarkUpFile> markupList, boolean isAllChecked) {
        if (markupList != null) {
            if (isAllChecked) {
                viewHideControl.setText("Hide all");
            } else {
                viewHideControl.setText("View all");
            }
        }
        boolean isTablet = FrameworkUtil.isTablet((TileViewerActivity) mcontext);

        if (isTablet) {
            viewHideControl.setVisibility(markupList != null && markupList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            viewHideControl.setVisibility(View.GONE);
        }
    }

    /**
     * isAllChecked true deselects every tag entry and false selects every one. The same list is
     * submitted again and a full rebind is forced so the rows redraw. A null list, meaning the
     * LiveData has no value yet, changes nothing.
     */
    private void toggleTagState(PagedList<TagIconCountObject> tagIconCountObjects, boolean isAllChecked) {
        if (tagIconCountObjects != null) {
            for (TagIconCountObject tagIconCountObject : tagIconCountObjects) {
                if (isAllChecked) {
                    if (tagIconCountObject.getSelected())
                        tagIconCountObject.setSelected(false);
                } else {
                    if (!tagIconCountObject.getSelected())
                        tagIconCountObject.setSelected(true);
                }
            }
            getViewerListFrag().adapter.submitList(tagIconCountObjects);
            getViewerListFrag().adapter.notifyDataSetChanged();
        }
    }


    /**
     * Same rule as desideSelectAllMarkupButton but for the tag list, except that a null list
     * leaves both the label and the visibility as they were.
     */
    private void decideShowAllTagButton(List<DocumentTag> listOfDocumentTag, boolean isAllChecked) {
        if (listOfDocumentTag != null) {
            if (isAllChecked) {
                viewHideControl.setText("Hide all");
            } else {
                viewHideControl.setText("View all");
            }
            boolean isTablet = FrameworkUtil.isTablet((TileViewerActivity) mcontext);

            if (isTablet) {
                viewHideControl.setVisibility(listOfDocumentTag != null && listOfDocumentTag.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                viewHideControl.setVisibility(View.GONE);
            }
        }
    }

    private void setData(Enums.MarkupPopupType type) {
        // Both maps are re-read on every tab switch, so changes the activity made since the last
        // switch are picked up. The last adapter argument is 2 for markups and 5 for the other
        // tabs.
        actionType = type;
        markupFileList = ((TileViewerActivity) mcontext).getTileViewerUtil().getMarkupList();
        hyperlinkFileList = ((TileViewerActivity) mcontext).getTileViewerUtil().getHyperlinkList();
        markUpAdapter = new MarkUpAdapter(type == Enums.MarkupPopupType.MARKUP ? markupFileList : hyperlinkFileList, this, (Activity) mcontext, type == Enums.MarkupPopupType.MARKUP ? 2 : 5);
        listViewMarkup.setAdapter(markUpAdapter);

        HashMap<Long, MarkUpFile> markupFileSelected = type == Enums.MarkupPopupType.MARKUP ? markupFileList : hyperlinkFileList;

        // The label reflects the map of the chosen tab; the tags tab uses the hyperlink map here.
        boolean getTogleState = tileViewerMarkupPopupUtil.getTogleState(markupFileSelected);
        desideSelectAllMarkupButton(markupFileSelected, getTogleState);

        Display display = ((Activity) mcontext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Same tablet sizing as changeOrientation, applied again on every tab switch, followed by
        // a redraw.
        if (FrameworkUtil.isTablet((TileViewerActivity) mcontext)) {
            mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (size.x > size.y) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size.x / 3), (int) (size.y * 0.6));
                mRootView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size.y / 3), (int) (size.y * 0.5));
                mRootView.setLayoutParams(params);
            }
            mRootView.invalidate();
        }

        if (actionType == Enums.MarkupPopupType.MARKUP) {
            listViewMarkup.setVisibility(View.VISIBLE);
            flForTags.setVisibility(View.GONE);
            // An empty map leaves the list blank and shows the tab's "none" text in its place.
            if (markupFileList.size() > 0) {
                noMarkupTextView.setText("");
            } else {
                noMarkupTextView.setText(mcontext.getResources().getString(R.string.no_markup));
            }
        } else if (actionType == Enums.MarkupPopupType.HYPERLINK) {
            listViewMarkup.setVisibility(View.VISIBLE);
            flForTags.setVisibility(View.GONE);
            if (hyperlinkFileList.size() > 0) {
                noMarkupTextView.setText("");
            } else {
                noMarkupTextView.setText(mcontext.getResources().getString(R.string.no_hyperlink));
            }
        } else if (actionType == Enums.MarkupPopupType.DOCUMENT_TAGS) {
            listViewMarkup.setVisibility(View.GONE);
            flForTags.setVisibility(View.VISIBLE);
            noMarkupTextView.setText("");
            // The activity is taken from DrawView here rather than from mcontext. The position
            // passed on is one-based: page index 0 becomes 1.
            TileViewerActivity tileViewerActivity = (TileViewerActivity) DrawView.getActivityContext();
            Document document = tileViewerActivity.mCurrentDocument;
            Integer currentDocumentPosition = tileViewerActivity.getTileViewerUtil().getIndexInPageArray() + 1;
            viewerListFrag = ViewerListFragment.Companion.getInstance(document.getPINProjectID(), document.getProjectDocumentID(), currentDocumentPosition, document.getPWUserID(), this);
            // The tag fragment receives the back arrow, the hide control and the device type so it
            // can drive those views itself.
            viewerListFrag.backToClose = backToClose;
            viewerListFrag.viewHideControl = viewHideControl;
            viewerListFrag.isTablet = FrameworkUtil.isTablet(tileViewerActivity);
            FragmentTransaction fragmentTransaction;
            // Tablets commit on the activity's fragment manager and phones on this dialog's child
            // manager. Each tags-tab switch replaces the fragment under the same tag and attaches
            // the observer to the new instance.
            if (FrameworkUtil.isTablet(tileViewerActivity)) {
                fragmentTransaction = tileViewerActivity.getSupportFragmentManager().beginTransaction();
            } else {
                fragmentTransaction = getChildFragmentManager().beginTransaction();
            }
            fragmentTransaction.replace(flForTags.getId(), viewerListFrag, "DOCUMENT_TAGS_FRAGMENT");
            fragmentTransaction.commit();
            DocumentTagUtils.getInstance().attachObserver(viewerListFrag);
        }

        // A row click flips its check and reports it. A markup click then refreshes the hyperlink
        // adapter, and a hyperlink click refreshes the markup adapter, because entries in both
        // maps can share state.
        listViewMarkup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarkUpFile item = markUpAdapter.getItem(position);
                item.setCheck(!item.isCheck());

                if (actionType == Enums.MarkupPopupType.MARKUP) {
                    markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(item, Enums.ItemClickedType.ListItem.getCode());
                    markUpAdapter.onClickCloseCallBack.onCloseClick(false);
                    desideSelectAllMarkupButton(markupFileList, getTogleState(markupFileList));
                    ((TileViewerActivity) mcontext).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.HYPERLINK, false);
                } else if (actionType == Enums.MarkupPopupType.HYPERLINK) {
                    markUpAdapter.onMarkupListItemClickListener.setOnHyperlinkListItemClicked(item, true);
                    markUpAdapter.onClickCloseCallBack.onCloseClick(false);
                    desideSelectAllMarkupButton(hyperlinkFileList, getTogleState(hyperlinkFileList));
                    ((TileViewerActivity) mcontext).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.MARKUP, false);
                }
            }
        });

        // Only the markups tab gets swipe-to-delete; every other tab clears the creator and the
        // swipe listener.
        if (actionType == Enums.MarkupPopupType.MARKUP) {
            // set creator
            listViewMarkup.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem closeItem = new SwipeMenuItem(mcontext);
                    // Both branches build the same delete item. dp(80) sets its width and sp(5)
                    // its title size in pixels.
                    if (ARCFrameWork.getInstance().isTab()) {
                        closeItem.setBackground(new ColorDrawable(mcontext.getResources().getColor(R.color.delete_bgcolor)));
                        closeItem.setIcon(R.drawable.ic_delete_icon_for_markup_list);
                        closeItem.setTitleSize(sp(5));
                    } else {
                        closeItem.setBackground(new ColorDrawable(mcontext.getResources().getColor(R.color.delete_bgcolor)));
                        closeItem.setIcon(R.drawable.ic_delete_icon_for_markup_list);
                        closeItem.setTitleSize(sp(5));
                    }
                    // set item width
                    closeItem.setWidth(dp(80));
                    // set item title
                    closeItem.setTitle(mcontext.getResources().getString(R.string.delete));
                    // set item title color
                    closeItem.setTitleColor(mcontext.getResources().getColor(R.color.white));
                    // add to menu
                    menu.addMenuItem(closeItem);
                }
            };
            listViewMarkup.setMenuCreator(creator);
            listViewMarkup.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
                @Override
                public void onMenuOpen(int position) {
                    Log.e("menu", "open");

                }

                @Override
                public void onMenuClose(int position) {
                    Log.e("menu", "close");
                }
            });
            listViewMarkup.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    // The menu holds a single item, so index 0 is the one reached. Deletion always
                    // asks for confirmation through the alert first.
                    switch (index) {
                        case 0:
                        case 1:
                            // delete
                            MarkUpFile markupFile = (MarkUpFile) markupFileList.values().toArray()[position];
                            showMarkupDeleteAlert(markUpAdapter.getItem(position));
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return true;
                }
            });


            listViewMarkup.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                @Override
                public void onSwipeStart(int position) {
                    // Swiping is allowed only for admins, the project owner or the markup's
                    // creator. The row position is mapped to a markup by the iteration order of
                    // markupFileList.values(), so that order must match the adapter's rows. Any
                    // other user gets the menu closed and swiping turned off.
                    if (position >= 0) {
                        MarkUpFile markupFile = (MarkUpFile) markupFileList.values().toArray()[position];
                        if (((TileViewerActivity) mcontext).mAdminUser || ((TileViewerActivity) mcontext).mProjectOwner == FrameworkUtil.getUserId().longValue() || FrameworkUtil.getUserId().longValue() == markupFile.getCreatedByUserId()) {
                            listViewMarkup.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
                            listViewMarkup.smoothOpenMenu(position);

                            firstVisiblePosition = listViewMarkup.getFirstVisiblePosition();
                        } else {
                            listViewMarkup.smoothCloseMenu();
                            listViewMarkup.setSwipeDirection(0);
                        }
                    } else {
                        listViewMarkup.setSwipeDirection(0);
                    }
                }

                @Override
                public void onSwipeEnd(int position) {
                    // Swiping is turned off after every swipe, so the next onSwipeStart checks
                    // permission again before turning it back on.
                    firstVisiblePosition = listViewMarkup.getFirstVisiblePosition();
                    if (position >= 0) {
                        MarkUpFile markupFile = (MarkUpFile) markupFileList.values().toArray()[position];
                        if (((TileViewerActivity) mcontext).mAdminUser || ((TileViewerActivity) mcontext).mProjectOwner == FrameworkUtil.getUserId().longValue() || FrameworkUtil.getUserId().longValue() == markupFile.getCreatedByUserId()) {
                            listViewMarkup.setSwipeDirection(0);

                        } else {
                            listViewMarkup.smoothCloseMenu();
                            listViewMarkup.setSwipeDirection(0);
                        }
                    } else {
                        listViewMarkup.setSwipeDirection(0);
                    }
                }
            });
        } else {
            listViewMarkup.setSwipeDirection(0);
            listViewMarkup.setMenuCreator(null);
            listViewMarkup.setOnSwipeListener(null);
        }
    }


    /**
     * Converts density-independent pixels to pixels; for example dp(80) at density 2.0 returns
     * 160.
     */
    private int dp(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, mcontext.getResources().getDisplayMetrics());
    }

    /**
     * Same conversion, but in scaled pixels, so the result also follows the user's font scale.
     */
    private int sp(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, mcontext.getResources().getDisplayMetrics());
    }

    @Override
    public void onCloseClick(boolean isFinal) {
        if (isFinal) {
            if (customTooltip != null) {
                customTooltip.dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onCheckBoxClick() {
        if (markUpAdapter != null) {
            notifyMarkupListAdapter();
            desideSelectAllMarkupButton(actionType == Enums.MarkupPopupType.MARKUP ? markupFileList : hyperlinkFileList, tileViewerMarkupPopupUtil.getTogleState(actionType == Enums.MarkupPopupType.MARKUP ? markupFileList : hyperlinkFileList));
        }
    }

    private void notifyMarkupListAdapter() {
        // Besides the redraw, removes the swipe menu on any tab other than markups, so a refresh
        // cannot leave delete swiping turned on there.
        markUpAdapter.notifyDataSetChanged();
        if (actionType != Enums.MarkupPopupType.MARKUP) {
            listViewMarkup.setMenuCreator(null);
            listViewMarkup.setOnSwipeListener(null);
        }
    }


    /**
     * Every way of closing the alert reattaches the adapter and restores the scroll position. OK
     * dismisses the alert before starting the deletion, so the dismiss listener runs before the
     * deletion result arrives.
     */
    private void showMarkupDeleteAlert(final MarkUpFile attachmentData) {

        final AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);

        final View dialogLayout = ((TileViewerActivity) mcontext).getLayoutInflater().inflate(R.layout.delete_markup_popup, null);
        final AlertDialog markupDeleteAlert = dialog.create();
        markupDeleteAlert.setView(dialogLayout, 0, 0, 0, 0);
        markupDeleteAlert.setCanceledOnTouchOutside(false);
        markupDeleteAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listViewMarkup.setAdapter(markUpAdapter);
                markUpAdapter.notifyDataSetChanged();
                listViewScrollTo();
            }
        });

        final TextView alertTextView = dialogLayout.findViewById(R.id.alert_text);
        final Button okButton = dialogLayout.findViewById(R.id.ok);
        final Button cancelButton = dialogLayout.findViewById(R.id.cancel);
        alertTextView.setText(mcontext.getResources().getString(R.string.delete_markup_msg) + "?");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markupDeleteAlert.dismiss();
                deleteMarkup(attachmentData.getMarkUpId());
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markupDeleteAlert.dismiss();
                listViewMarkup.smoothCloseMenu();
                listViewScrollTo();
            }
        });
        markupDeleteAlert.show();
        // The window size is set after show(); tablets and phones use different width resources,
        // and the height wraps the content.
        if (ARCFrameWork.getInstance().isTab()) {
            markupDeleteAlert.getWindow().setLayout(mcontext.getResources().getDimensionPixelSize(R.dimen.dim_compass_height), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            markupDeleteAlert.getWindow().setLayout(mcontext.getResources().getDimensionPixelSize(R.dimen.popup_settings_width_tileViewer), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void listViewScrollTo() {
        // The selection is posted with a 10 ms delay, so it is applied after the adapter reset
        // that was queued before it.
        listViewMarkup.postDelayed(new Runnable() {
            @Override
            public void run() {
                listViewMarkup.setSelection(firstVisiblePosition);
            }
        }, 10);
    }

    public void deleteMarkup(final long markupId) {
        // The request URL and the token header are built on the UI thread in onPreExecute. The
        // deletion runs on the thread pool, and onPostExecute updates the list.
        new AsyncTask<Void, Void, Void>() {
            private MyCircularDialog mProgressDialog;
            ServerResponse response = null;
            StringBuilder shareUrl = new StringBuilder(WebApi.getInstance().getMarkupDeletionUrl());
            // Looked up when the task object is created, so markupId must be a key of
            // markupFileList at that moment.
            MarkUpFile deletedMarkup = markupFileList.get(markupId);
            HashMap<String, String> headerInfo = new HashMap<String, String>();
            private boolean deleteStatus = false;

            @Override
            protected void onPreExecute() {

                shareUrl.append("?pinProjectId=" + deletedMarkup.getProjectId());
                shareUrl.append("&objectAnnotationId=" + deletedMarkup.getServerMarkUpId());
                shareUrl.append("&objectId=" + deletedMarkup.getDocumentRevisionId());
                SharedPreferences sharedPreferences = mcontext.getSharedPreferences("AppCredPref", Context.MODE_PRIVATE);
                headerInfo.put("TokenKey", sharedPreferences.getString("Tokenkey", ""));
                headerInfo.put("IsDevice", "1");

                mProgressDialog = new MyCircularDialog(mcontext);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                // A server id below 1 means the markup exists only on the device, so its row is
                // deleted by client id with no network call. For example "0" is deleted locally,
                // while "57" sends the request.
                if (Long.parseLong(deletedMarkup.getServerMarkUpId()) < 1) {
                    HashMap<Object, Object> whereClause = new HashMap<>();
                    whereClause.put("PINProjectID", deletedMarkup.getProjectId());
                    whereClause.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                    whereClause.put("ClientMarkUpId", deletedMarkup.getClientMarkUpId());
                    SQLOperation.delete(whereClause, MarkUp.class.getSimpleName());
                    deleteStatus = true;
                } else {
                    try {
                        // Offline, a failed request or any status other than 200 leaves
                        // deleteStatus false. The local row is removed by server id only after a
                        // 200.
                        if (ARCFrameWork.getInstance().isNetworkAvailable()) {
                            response = NetworkOperation.getInstance(mcontext).networkCommunication(shareUrl.toString(), headerInfo, new JSONObject(), new JSONArray(), true, true);
                            if (response != null && response.getCustError().getmHttpStatusCode() == 200) {

                                HashMap<Object, Object> whereClause = new HashMap<>();
                                whereClause.put("PINProjectID", deletedMarkup.getProjectId());
                                whereClause.put("PWUserID", FrameworkUtil.getPrefLong("PWUserID"));
                                whereClause.put("ServerMarkUpId", deletedMarkup.getServerMarkUpId());
                                SQLOperation.delete(whereClause, MarkUp.class.getSimpleName());
                                deleteStatus = true;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // On success a checked markup is first unchecked and reported, so it leaves the
                // drawing, and is then removed from the list. On failure the list is restored, and
                // the network alert is shown even when the cause was a non-200 reply rather than
                // being offline.
                mProgressDialog.dismiss();
                if (deleteStatus) {
                    if (deletedMarkup.isCheck()) {
                        deletedMarkup.setCheck(false);
                        markUpAdapter.onMarkupListItemClickListener.setOnMarkupListItemClicked(deletedMarkup, Enums.ItemClickedType.Checkbox.getCode());
                        ((TileViewerActivity) mcontext).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.HYPERLINK, false);
                    }
                    markupFileList.remove(markupId);
                    markUpAdapter.refresh(markupFileList);
                    listViewMarkup.setAdapter(markUpAdapter);
                    markUpAdapter.notifyDataSetChanged();
                    listViewMarkup.smoothCloseMenu();
                    // Only when the last markup is gone: the tab's empty text is shown, the hide
                    // control is hidden, a local broadcast marks the document as edited from the
                    // tile view, and a job row for this storage file is updated.
                    if (markupFileList.size() == 0) {
                        if (actionType == Enums.MarkupPopupType.MARKUP) {
                            if (markupFileList.size() > 0) {
                                noMarkupTextView.setText("");
                            } else {
                                noMarkupTextView.setText(mcontext.getResources().getString(R.string.no_markup));
                            }
                        } else {
                            if (hyperlinkFileList.size() > 0) {
                                noMarkupTextView.setText("");
                            } else {
                                noMarkupTextView.setText(mcontext.getResources().getString(R.string.no_hyperlink));
                            }
                        }
                        viewHideControl.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent("InfolinkDownloadUploadReceiver");
                        intent.putExtra("isDocumentDownloadedFromTileView", false);
                        intent.putExtra("isDocumentEditedFromTileView", true);
                        LocalBroadcastManager.getInstance(mcontext).sendBroadcast(intent);

                        HashMap<Object, Object> data = new HashMap<>();
                        data.put(1, 0);
                        data.put(2, FrameworkUtil.getPINProjectId());
                        data.put(3, FrameworkUtil.getUserId());
                        data.put(4, ((TileViewerActivity) mcontext).getTileViewerUtil().getStorageFile().getGUID());
                        JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(10), data);
                    }
                    ((TileViewerActivity) mcontext).getTileViewerUtil().setMarkupList(((TileViewerActivity) mcontext).getTileViewerUtil().getMarkUpListFromDB());
                    ((TileViewerActivity) mcontext).getTileViewerUtil().setHyperlinkList(((TileViewerActivity) mcontext).getTileViewerUtil().getHyperlinkListFromDB());
                    ((TileViewerActivity) mcontext).enableDisableShowAll();
                } else {
                    markUpAdapter.refresh(markupFileList);
                    listViewMarkup.setAdapter(markUpAdapter);
                    markUpAdapter.notifyDataSetChanged();
                    listViewMarkup.smoothCloseMenu();
                    listViewScrollTo();
                    showNetworkAlert();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showNetworkAlert() {
        // The message comes from the framework context; OK only closes the alert.
        AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);
        alert.setMessage(ARCFrameWork.getContext().getResources().getString(R.string.network_not_available));
        alert.setPositiveButton(mcontext.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }


    /**
     * The markup and hyperlink tabs share one adapter, so either type just redraws it when it
     * exists. The tags tab needs nothing here.
     */
    public void notifyAdapter(Enums.MarkupPopupType popupType, boolean isRotationChange) {
        switch (popupType) {
            case MARKUP:
            case HYPERLINK:
                if (markUpAdapter != null) {
                    markUpAdapter.notifyDataSetChanged();
                }
                break;
            case DOCUMENT_TAGS:
                break;
        }
    }

    /**
     * A null map gives false. An empty map gives true, because the loop has no entry to reject it.
     * Otherwise it returns false at the first unchecked entry.
     */
    private boolean getTogleState(HashMap<Long, MarkUpFile> hashMap) {
        if (hashMap != null) {
            for (Map.Entry<Long, MarkUpFile> entry : hashMap.entrySet()) {
                if (!entry.getValue().isCheck()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The view is closed after a successful QR scan in the tags list.
     */
    @Override
    public void onQRScanSuccess() {
        onCloseClick(true);
    }
}
