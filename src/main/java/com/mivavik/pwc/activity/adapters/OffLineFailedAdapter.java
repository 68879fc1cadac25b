/*
 * Lists offline items whose sync failed and lets the user retry each one. Each row shows a
 * Document's name, its size joined to its folder path, and an icon chosen by file extension. A
 * retry tap passes the document to the owning OffLineFailedFragment through OnOffLineClick, and
 * refreshDoc replaces the rows in place.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.OffLineFailedFragment;
import com.mivavik.pwc.utils.FolderHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OffLineFailedAdapter extends RecyclerView.Adapter<OffLineFailedAdapter.ViewHolder> {

    private Context mContext;
    private OnOffLineClick mListener;
    /**
     * This is the caller's list itself, so when refreshDoc clears and refills it, the caller sees
     * the same contents.
     */
    private ArrayList<Object> Files;
    private FolderHelper folderHelper;
    private OffLineFailedFragment offLineFailedFragment;

    public OffLineFailedAdapter(Activity context, ArrayList<Object> items, OffLineFailedFragment offLineFailedFragment) {
        mContext = context;
        Files = items;
        this.offLineFailedFragment = offLineFailedFragment;
        folderHelper = new FolderHelper(mContext);
        // The fragment doubles as the click listener, so it must implement OnOffLineClick.
        mListener = offLineFailedFragment;
    }

    public void refreshDoc(ArrayList<Document> archiveDocumentList) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (archiveDocumentList != null) {
            Files.clear();
            Files.addAll(archiveDocumentList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_line_failed_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = Files.get(position);
        // Only Document items get their fields set; an item of any other type sets nothing.
        if (holder.mItem instanceof Document) {
            final Document document = (Document) holder.mItem;
            holder.fileName.setText(document.getDocumentName());
            // Filesize is stored as text and parsed to a double before formatting, so a
            // non-numeric value throws here. The text takes the form "<formatted size> | <folder
            // path>".
            holder.fileInfo.setText(FrameworkUtil.getFileSize(Double.parseDouble(document.getFilesize())) + " | " + folderHelper.getFilePath(document.getProjectFolderID()));
            Glide.with(mContext).load(InfolinkUtils.getImgResourceId(document.getOriginalExtension())).into(holder.fileIcon);
            holder.retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The document is captured as final at bind time, so a tap retries the
                        // item this row showed when it was last bound.
                        mListener.OnOffLineErrorSyncClick(document);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView fileIcon;
        public final ImageView retry;
        public final RelativeLayout offLineFile;
        public final TextView fileName;
        public final TextView fileInfo;
        public final TextView fileSize;
        public Object mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            fileIcon = (ImageView) view.findViewById(R.id.fileIcon);
            retry = (ImageView) view.findViewById(R.id.retry);
            fileName = (TextView) view.findViewById(R.id.fileName);
            fileInfo = (TextView) view.findViewById(R.id.fileInfo);
            fileSize = (TextView) view.findViewById(R.id.fileSize);
            offLineFile = (RelativeLayout) view.findViewById(R.id.offLineFile);
        }
    }

    /**
     * Implemented by the fragment passed to the constructor.
     */
    public interface OnOffLineClick {
        void OnOffLineErrorSyncClick(Document document);
    }

}
