/*
 * Lists the hosting TileViewerActivity's recently viewed documents, either as a full-screen dialog
 * (through onCreateView) or as a Tooltip popup anchored to a view (through recentViewPopup). Both
 * paths inflate recent_view and call initalizeView, which builds the list and adapter; the context
 * must be a TileViewerActivity, because it is cast to one. A selected row is resolved through
 * CommunicationUtility into the full document and its folder's viewable documents, which are
 * handed to the activity through OnClick. The dialog or popup that is showing is then closed.
 */
package com.mivavik.tileviewer.Viewer.ui.currentview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentlyViewDocument extends DialogFragment implements RecentViewAdapter.OnSelect {

    private Context mcontext;
    private RecyclerView recyclerRecentView;
    private RecentViewAdapter mRecentViewAdapter;
    private View fullView;
    private ImageView backToClose;
    private TextView noFileMsg;
    private View mRootView;
    private Tooltip customTooltip;
    private OnClick cListener;
    private CommunicationUtility communicationUtility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_view, container, false);

        Dialog dialog = getDialog();
        // The dialog has no title and ignores outside touches, so on phones backToClose is the way
        // to close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // mcontext must be set before initalizeView, which casts it to TileViewerActivity to read
        // the documents.
        mcontext = getActivity();
        cListener = (TileViewerActivity) mcontext;
        communicationUtility = CommunicationUtility.getInstance();

        initalizeView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The layout is applied in onStart, once the dialog window exists, so the dialog fills
            // the screen on a white background.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Builds the popup: it inflates a fresh, parentless recent_view, fills and sizes it, then
     * shows it as a Tooltip over rootViewToDisplayTip. The Tooltip is stored in customTooltip so
     * that every close path can dismiss it.
     */
    public void recentViewPopup(Context context, View anchorView, ViewGroup rootViewToDisplayTip) {
        mcontext = context;

        LayoutInflater layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = layoutInflater.inflate(R.layout.recent_view, null);

        initalizeView(mRootView);
        cListener = (TileViewerActivity) mcontext;

        // This call must come after initalizeView, because changeOrientation reads mRootView and
        // mRecentViewAdapter.
        changeOrientation(mcontext);
        communicationUtility = CommunicationUtility.getInstance();
        int colorPrimary = mcontext.getResources().getColor(R.color.colorPrimary);
        int colorBlack = mcontext.getResources().getColor(R.color.transparent);

        int tipSize, padding;
        // Padding is 12 at 160 DPI and 20 at any other DPI; the tip size is the same regular
        // dimension in all three cases.
        if (Utils.getDeviceDPI(mcontext) == 240) {
            tipSize = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
            padding = 20;
        } else if (Utils.getDeviceDPI(mcontext) == 160) {
            tipSize = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
            padding = 12;
        } else {
            padding = 20;
            tipSize = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        }

        Tooltip.Builder builder = new Tooltip.Builder(mcontext);
        builder.anchor(anchorView, 3);
        builder.animate(new TooltipAnimation(0, 400));
        builder.autoAdjust(true);
        builder.content(mRootView);
        builder.cancelable(true);
        // Tablets get a visible tip in the primary colour; other devices get a zero-sized tip in
        // the transparent colour.
        builder.withTip(mcontext.getResources().getBoolean(R.bool.isTab) ? new Tooltip.Tip(tipSize, tipSize, colorPrimary, 0) : new Tooltip.Tip(0, 0, colorBlack, 0));
        builder.into(rootViewToDisplayTip);
        builder.withPadding(padding);
        builder.debug(true);
        builder.withListener(new Tooltip.Listener() {
            @Override
            public void onDismissed() {
            }
        });

        customTooltip = builder.show();
    }

    private void initalizeView(View view) {

        backToClose = view.findViewById(R.id.backToClose);
        fullView = view.findViewById(R.id.fullView);
        recyclerRecentView = view.findViewById(R.id.recycler_current_view_document);
        noFileMsg = view.findViewById(R.id.no_file_msg);
        // The list copies the activity's current-view documents, drops the last entry and reverses
        // the order, e.g. [A, B, C] becomes [B, A].
        ArrayList<Document> documents = new ArrayList<>();
        documents.addAll(((TileViewerActivity) mcontext).getCurrentViewDoc());
        // The size check keeps an empty list from calling remove(-1), which would throw.
        if (documents.size() > 0)
            documents.remove(documents.size() - 1);

        Collections.reverse(documents);
        mRecentViewAdapter = new RecentViewAdapter(mcontext, documents, this);

        LinearLayoutManager llm = new LinearLayoutManager(mcontext);
        recyclerRecentView.setLayoutManager(llm);
        recyclerRecentView.setAdapter(mRecentViewAdapter);

        // An empty result, including a source list with a single entry, shows the no-file message.
        if (documents.size() > 0) {
            noFileMsg.setVisibility(View.GONE);
        } else {
            noFileMsg.setVisibility(View.VISIBLE);
        }
        if (!mcontext.getResources().getBoolean(R.bool.isTab)) {
            backToClose.setVisibility(View.VISIBLE);
        } else {
            backToClose.setVisibility(View.GONE);
        }

        // Closes the popup if it is showing; otherwise the dialog is dismissed, but only on
        // phones.
        backToClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customTooltip != null && customTooltip.isShown()) {
                    customTooltip.dismiss();
                } else {
                    if (!mcontext.getResources().getBoolean(R.bool.isTab)) {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * If a popup is showing, it is dismissed, and 100 ms later the activity's ivRecentViewed
     * control is clicked. On tablets, the popup root is then resized to fit the screen and the
     * number of items.
     */
    public void changeOrientation(Context context) {
        if (customTooltip != null && customTooltip.isShown()) {
            customTooltip.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TileViewerActivity) context).ivRecentViewed.performClick();
                }
            }, 100);
        }

        // size receives the display width (x) and height (y) in pixels.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // mRootView is set only by recentViewPopup, so the dialog path skips this sizing.
        if (mRootView != null && context.getResources().getBoolean(R.bool.isTab)) {
            mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The width is a third of the longer side, and up to four items the height grows with
            // the item count. Example: a 1920x1200 screen, 3 items and density 2.0 give a width of
            // 640 and a height of 1200/5 + 3*100*2 = 840. With more than four items, the height is
            // half the shorter side plus 100 density-scaled: 600 + 200 = 800.
            if (mRecentViewAdapter.getItemCount() <= 4) {
                if (size.x > size.y)
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 5 + (int) (mRecentViewAdapter.getItemCount() * 100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
                else
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 5 + (int) (mRecentViewAdapter.getItemCount() * 100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
            } else {
                if (size.x > size.y)
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(size.x / 3, size.y / 2 + (int) (100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
                else
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(size.y / 3, size.x / 2 + (int) (100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
            }
        }
    }

    /**
     * Returns the platform "status_bar_height" dimension in pixels, or 0 if that resource id is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mcontext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mcontext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onFileSelect(Document document) {
        // Re-fetches the document by project document id, revision id and name, then loads the
        // viewable documents of its folder and project. The activity receives both, with item
        // position 0.
        Document documentObj = communicationUtility.getDocumentData(String.valueOf(document.getProjectDocumentID()), String.valueOf(document.getDocumentRevisionID()), document.getDocumentName());
        List<Document> viewableDocuments = communicationUtility.getViewableDocumentListFromDb(documentObj.getProjectFolderID(), documentObj.getPINProjectID());
        cListener.onListItemClick(documentObj, viewableDocuments, 0);

        // Uses the same closing rule as backToClose: dismiss the popup if it is showing, otherwise
        // dismiss the dialog on phones only.
        if (customTooltip != null && customTooltip.isShown()) {
            customTooltip.dismiss();
        } else {
            if (!mcontext.getResources().getBoolean(R.bool.isTab)) {
                dismiss();
            }
        }
    }

    /**
     * TileViewerActivity must implement this, because the context is cast to it and assigned to
     * cListener.
     */
    public interface OnClick {
        void onListItemClick(Document clickedDocument, List<Document> lstDocuments, int itemPosition);
    }
}
