/*
 * Lists folders and documents in one RecyclerView for picking a file, with each row bound
 * according to its runtime type. Folder rows show a folder icon, child counts and an arrow.
 * Document rows show either name, version and size, or page-link options for multi-page documents
 * at the root level. The owner replaces the contents through refresh, which also sets the
 * navigation path. Row and arrow taps are forwarded, with the item and its position, to the
 * FileSelecterUtility passed in as listener.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.FileSelecterUtility;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class FileSelectAdapter extends RecyclerView.Adapter<FileSelectAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * This is the list passed to the constructor, not a copy. refresh clears and refills it in
     * place, so the caller's list changes too.
     */
    private ArrayList<Object> dataItems;
    private LayoutInflater mInflator;
    private SelectListener selectListener;
    /**
     * The folder navigation path set by refresh. While it is null or empty, the user is at the top
     * level, where multi-page documents offer page links.
     */
    private ArrayList<Folder> navList;
    private long pinProjectId;


    public interface SelectListener {
        void onItemSelect(Object object, int position);
    }

    public FileSelectAdapter(Activity activity, FileSelecterUtility fileSelecterUtility, ArrayList<Object> dataItems, long pinProjectId) {
        this.dataItems = dataItems;
        this.mActivity = activity;
        mInflator = LayoutInflater.from(mActivity);
        selectListener = fileSelecterUtility;
        this.pinProjectId = pinProjectId;
    }

    public void refresh(ArrayList<Object> DataItems, ArrayList<Folder> navList) {
        this.navList = navList;
        dataItems.clear();
        dataItems.addAll(DataItems);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dashboard_link_to_sub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemObject = dataItems.get(position);

        // Items that are neither Folder nor Document keep whatever the recycled holder last
        // showed, apart from the click listeners.
        if (holder.itemObject instanceof Folder) {
            holder.rlLinkToPage.setVisibility(View.GONE);
            holder.rlLinkToDoc.setVisibility(View.GONE);

            // Any pending Glide load on this recycled ImageView is cancelled first, so an earlier
            // document thumbnail cannot land over the folder icon.
            GlideApp.with(mActivity).clear(holder.ivFileFolder);
            holder.ivFileFolder.setImageDrawable(mActivity.getResources().getDrawable((R.drawable.ic_folder)));
            holder.tvFolderFileName.setText(((Folder) holder.itemObject).getFolderName());

            // Builds the count label with singular or plural words. For example, 2 child folders
            // and 1 file give "2 Folders & 1 File", and 1 folder with 3 files gives "1 Folder & 3
            // Files".
            holder.tvCount.setText((((Folder) holder.itemObject).getChildFolderCount() >= 1 ? ((Folder) holder.itemObject).getChildFolderCount() + " Folder" + (((Folder) holder.itemObject).getChildFolderCount() > 1 ? "s" : "") + " & " : "0 Folder & ") +
                    (((Folder) holder.itemObject).getVDocCount() >= 1 ? ((Folder) holder.itemObject).getVDocCount() + " File" + (((Folder) holder.itemObject).getVDocCount() > 1 ? "s" : "") : " 0 File"));
            holder.tvDate.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else if (holder.itemObject instanceof Document) {
            // Inside a subfolder, or for a document of at most one page, the row shows the
            // document itself. The view name is used if set, otherwise the document name.
            // getFilesize() must parse as a double, or parseDouble throws NumberFormatException.
            if ((navList != null && navList.size() != 0) || ((Document) holder.itemObject).getTotalPages() <= 1) {
                holder.rlLinkToPage.setVisibility(View.GONE);
                holder.rlLinkToDoc.setVisibility(View.GONE);
                holder.tvFolderFileName.setText(TextUtils.isEmpty(((Document) holder.itemObject).getViewName()) ? ((Document) holder.itemObject).getDocumentName() : ((Document) holder.itemObject).getViewName());
                holder.tvCount.setText("Version (" + ((Document) holder.itemObject).getRevisionNumber() + ") | " + FrameworkUtil.getFileSize(Double.parseDouble(((Document) holder.itemObject).getFilesize())));
            } else {
                holder.rlLinkToPage.setVisibility(View.VISIBLE);
                holder.rlLinkToDoc.setVisibility(View.VISIBLE);
                holder.tvFolderFileName.setText("This Document");
                holder.tvCount.setText(((Document) holder.itemObject).getTotalPages() + " Pages");
            }
            // A viewer flag of 3 uses a fixed drawable. image then holds a boxed Integer resource
            // id, which is why the (int) casts below succeed only in that branch.
            boolean isProtected = ((Document) holder.itemObject).getViewerFlag() == 3;
            Object image = isProtected ? R.drawable.ic_password_protected:new File(FrameworkUtil.getFileThumbNailPath(((Document) holder.itemObject).getOriginalFileName())) ;
            // Caching is turned off on disk and in memory, so each bind reads the thumbnail file
            // again. If the file is missing or fails to load, the file-type icon chosen from the
            // original extension is shown.
            GlideApp.with(mActivity)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(isProtected?(int)image : (InfolinkUtils.getImgResourceId(((Document) holder.itemObject).getOriginalExtension())))
                    .error(isProtected?(int)image : (InfolinkUtils.getImgResourceId(((Document) holder.itemObject).getOriginalExtension()))).into(holder.ivFileFolder);
            holder.tvDate.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.GONE);
        }
        // The listeners are set again on every bind so they capture this holder's current item and
        // position.
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onItemSelect(holder.itemObject, position);
            }
        });
        holder.folderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onItemSelect(holder.itemObject, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView ivFileFolder;
        public final ImageView ivArrow;
        public final RelativeLayout folderItem;
        public final RelativeLayout rlLinkToPage;
        public final RelativeLayout rlLinkToDoc;
        public final TextView tvFolderFileName;
        public final TextView tvCount;
        public final TextView tvDate;
        public Object itemObject;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            ivFileFolder = (ImageView) v.findViewById(R.id.ivFileFolder);
            ivArrow = (ImageView) v.findViewById(R.id.ivArrow);
            folderItem = (RelativeLayout) v.findViewById(R.id.folderItem);
            rlLinkToPage = (RelativeLayout) v.findViewById(R.id.rlLinkToPage);
            rlLinkToDoc = (RelativeLayout) v.findViewById(R.id.rlLinkToDoc);

            tvFolderFileName = (TextView) v.findViewById(R.id.tvFolderFileName);
            tvCount = (TextView) v.findViewById(R.id.tvCount);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
        }

    }
}
