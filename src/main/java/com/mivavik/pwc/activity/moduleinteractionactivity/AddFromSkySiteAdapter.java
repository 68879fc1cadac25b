/*
 * Binds a mixed list of Folder and Document items into document_item rows, showing counts,
 * thumbnails and a selection check mark, and forwards taps to a SelectListener. The setters for
 * visibility mode, viewer-supported-only, folder-only and selection change how rows are drawn and
 * how taps toggle selection; they apply the next time rows are bound or tapped. A tap needs
 * network. It first calls onItemClicked, may then toggle the Document's isSelected field and check
 * mark in place, and finally may call onItemSelect. refresh refills the list object passed to the
 * constructor rather than replacing the reference.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class AddFromSkySiteAdapter extends RecyclerView.Adapter<AddFromSkySiteAdapter.ViewHolder> {
    /**
     * The same list object given to the constructor; refresh clears and refills it, so a caller
     * holding that list sees the changes.
     */
    private ArrayList<Object> dataItems;
    private Context mContext;
    private SelectListener selectListener;
    /**
     * Compared only with 5378 in the tap handler. At that value, taps toggle a document's
     * selection; at any other value, including this default, taps clear it.
     */
    private int sMode = -5376;
    /**
     * When true, folder rows count only viewer-supported documents through a database query,
     * instead of using the folder's stored document count.
     */
    private boolean SHOW_VIEWER_SUPPORTED_ONLY = false;
    /**
     * When true, document rows are drawn at half opacity, and taps on them neither change
     * selection nor reach onItemSelect; folders still do.
     */
    private boolean SHOW_VIEWER_FOLDER_ONLY = false;
    /**
     * Matters only in mode 5378, where false makes every tap deselect instead of toggle.
     */
    private boolean selection = true;

    public AddFromSkySiteAdapter(Context mContext, SelectListener selectListener, ArrayList<Object> itemsData) {
        this.dataItems = itemsData;
        this.mContext = mContext;
        this.selectListener = selectListener;
    }

    public void setVisibilityMode(int mode) {
        sMode = mode;
    }

    public void setSHOW_VIEWER_SUPPORTED_ONLY(boolean s) {
        SHOW_VIEWER_SUPPORTED_ONLY = s;
    }

    /**
     * Clears first, so if the caller passes the very list this adapter holds, clear empties it and
     * addAll then adds nothing.
     */
    public void refresh(ArrayList<Object> dataItems) {
        this.dataItems.clear();
        this.dataItems.addAll(dataItems);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Recycled holders keep the previous check mark and alpha, so both are reset before either
        // branch runs.
        holder.itemObject = dataItems.get(position);
        holder.checkboxImage.setImageDrawable(null);
        holder.rlLinkToLinLyt.setAlpha(1);
        if (holder.itemObject instanceof Folder) {
            holder.rlLinkToPage.setVisibility(View.GONE);
            holder.rlLinkToDoc.setVisibility(View.GONE);
            GlideApp.with(mContext).clear(holder.ivFileFolder);
            holder.ivFileFolder.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_folder));
            holder.tvFolderFileName.setText(((Folder) holder.itemObject).getFolderName());
            if (!SHOW_VIEWER_SUPPORTED_ONLY) {
                // The count text joins a folder part and a file part. Each part is dropped at zero
                // and pluralised above one: 2 child folders and 1 document give "2 Folders 1
                // File", 0 and 3 give "3 Files", and 0 and 0 give empty text.
                holder.tvCount.setText((((Folder) holder.itemObject).getChildFolderCount() >= 1 ? ((Folder) holder.itemObject).getChildFolderCount() + (((Folder) holder.itemObject).getChildFolderCount() <= 1 ? " Folder " : " Folders ") : "") + (((Folder) holder.itemObject).getDocumentCount() >= 1 ? ((Folder) holder.itemObject).getDocumentCount() + (((Folder) holder.itemObject).getDocumentCount() <= 1 ? " File" : " Files") : ""));
            } else {
                // A synchronous query, made each time this folder row is bound.
                int childDocumentCount = SqlQueryHelper.getInstance().getViewerSupportedChildDocumentCount(((Folder) holder.itemObject).getProjectFolderID());
                holder.tvCount.setText((((Folder) holder.itemObject).getChildFolderCount() >= 1 ? ((Folder) holder.itemObject).getChildFolderCount() + (((Folder) holder.itemObject).getChildFolderCount() <= 1 ? " Folder " : " Folders ") : "") + (childDocumentCount >= 1 ? childDocumentCount + (childDocumentCount <= 1 ? " File" : " Files") : ""));

            }

            holder.tvDate.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.checkboxImage.setImageDrawable(null);

        } else if (holder.itemObject instanceof Document) {
            holder.rlLinkToPage.setVisibility(View.GONE);
            holder.rlLinkToDoc.setVisibility(View.GONE);

            // Shows the view name, falling back to the document name when the view name is null or
            // empty.
            holder.tvFolderFileName.setText(TextUtils.isEmpty((((Document) holder.itemObject).getViewName())) ? ((Document) holder.itemObject).getDocumentName() : ((Document) holder.itemObject).getViewName());
            holder.tvCount.setText("Version Number : " + ((Document) holder.itemObject).getRevisionNumber());
            // A null isSelected counts as unselected here.
            if (((Document) holder.itemObject).getIsSelected() != null && ((Document) holder.itemObject).getIsSelected() == 1)
                holder.checkboxImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mark_album_active));
            else
                holder.checkboxImage.setImageDrawable(null);

            // Documents whose viewer flag is 3 load a fixed drawable. Others load their thumbnail
            // file, with an icon chosen by original extension as placeholder and error image. Disk
            // and memory caches are skipped, so each bind reads the file again.
            boolean isPasswordProtected = ((Document) holder.itemObject).getViewerFlag() == 3;
            Object loadObject = isPasswordProtected ? R.drawable.ic_password_protected : new File(FrameworkUtil.getFileThumbNailPath(((Document) holder.itemObject).getOriginalFileName()));
            GlideApp.with(mContext).load(loadObject).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .placeholder(isPasswordProtected ? (int) loadObject : TileViewerUtil.getImgResourceId(((Document) holder.itemObject).getOriginalExtension()))
                    .error(isPasswordProtected ? (int) loadObject : TileViewerUtil.getImgResourceId(((Document) holder.itemObject).getOriginalExtension()))
                    .into(holder.ivFileFolder);

            holder.tvDate.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.GONE);

            // Recomputes the check mark from isSelected. Any non-zero value counts as selected
            // here, whereas the earlier check required exactly 1; this later call decides what is
            // shown.
            holder.checkboxImage.setImageDrawable(((((Document) holder.itemObject).getIsSelected() != null && ((Document) holder.itemObject).getIsSelected() != 0)) ? mContext.getResources().getDrawable(R.drawable.mark_album_active) : null);

            if (SHOW_VIEWER_FOLDER_ONLY) {
                holder.rlLinkToLinLyt.setAlpha(.5f);
            }

        }

        // When ARCFrameWork reports no network, a tap only shows a snackbar and calls no listener.
        holder.folderItem.setOnClickListener(view -> {
            if (ARCFrameWork.isNetworkAvailable()) {
                selectListener.onItemClicked(holder, position);

                if (!SHOW_VIEWER_FOLDER_ONLY && (holder.itemObject instanceof Document)) {
                    if (sMode == 5378) {
                        ((Document) holder.itemObject).setIsSelected(selection ? ((((Document) holder.itemObject).getIsSelected() == null) || (((Document) holder.itemObject).getIsSelected() == 0)) ? 1 : 0 : 0);
                        holder.checkboxImage.setImageDrawable(selection ? (holder.checkboxImage.getDrawable() == null) ? mContext.getResources().getDrawable(R.drawable.mark_album_active) : null : null);
                    } else {
                        ((Document) holder.itemObject).setIsSelected(0);
                        holder.checkboxImage.setImageDrawable(null);
                    }
                }

                // Folders always reach onItemSelect; documents reach it only when folder-only mode
                // is off.
                if (!SHOW_VIEWER_FOLDER_ONLY || (holder.itemObject instanceof Folder))
                    selectListener.onItemSelect(holder.itemObject, position);
            } else {
                Utils.showSnackbar(mContext.getResources().getString(R.string.no_internet), holder.mView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public void setSHOW_VIEWER_FOLDER_ONLY(boolean SHOW_VIEWER_FOLDER_ONLY) {
        this.SHOW_VIEWER_FOLDER_ONLY = SHOW_VIEWER_FOLDER_ONLY;
    }

    /**
     * Tap callbacks: onItemClicked fires before any selection change, and onItemSelect fires after
     * it.
     */
    public interface SelectListener {
        void onItemClicked(ViewHolder viewHolder, int position);

        void onItemSelect(Object o, int position);

    }

    /**
     * Holds the row views, looked up once per inflated row, together with the item most recently
     * bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView ivFileFolder, ivArrow;
        public final RelativeLayout folderItem, rlLinkToPage, rlLinkToDoc;
        public final TextView tvFolderFileName;
        public final TextView tvCount;
        public final TextView tvDate;
        public final ImageView checkboxImage;
        public final LinearLayout rlLinkToLinLyt;
        public Object itemObject;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivFileFolder = view.findViewById(R.id.ivFileFolder);
            ivArrow = view.findViewById(R.id.ivArrow);
            folderItem = view.findViewById(R.id.folderItem);
            rlLinkToPage = view.findViewById(R.id.rlLinkToPage);
            rlLinkToDoc = view.findViewById(R.id.rlLinkToDoc);
            tvFolderFileName = view.findViewById(R.id.tvFolderFileName);
            tvCount = view.findViewById(R.id.tvCount);
            tvDate = view.findViewById(R.id.tvDate);
            checkboxImage = view.findViewById(R.id.checkboxImage);
            rlLinkToLinLyt = view.findViewById(R.id.rlLinkToLinLyt);
        }
    }
}
