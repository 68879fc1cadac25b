/*
 * Binds a list of Document objects into RecyclerView rows that show a thumbnail, name, path and
 * version, and passes a row tap to the selection callback. The constructor copies the given
 * documents into the adapter's own list, so later additions or removals in the caller's list do
 * not change the rows. One RecentlyViewDocument serves as both the selection callback and the
 * dialog that a tap may close.
 */
package com.mivavik.tileviewer.Viewer.ui.currentview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class RecentViewAdapter extends RecyclerView.Adapter<RecentViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflator;
    private ArrayList<Document> recentViewedDoc = new ArrayList<>();
    private OnSelect selectListener;
    private RecentlyViewDocument recentlyViewDocument;

    public RecentViewAdapter(Context mContext, ArrayList<Document> recentViewedDoc, RecentlyViewDocument recentlyViewDoc) {
        this.mContext = mContext;
        this.mInflator = LayoutInflater.from(mContext);
        this.recentViewedDoc.clear();
        this.recentViewedDoc.addAll(recentViewedDoc);
        this.selectListener = recentlyViewDoc;
        this.recentlyViewDocument = recentlyViewDoc;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_doc_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.itemObject = recentViewedDoc.get(position);
        // When the viewer flag is 3, the row shows the fixed ic_password_protected drawable
        // instead of loading a thumbnail file. pathObject is then an Integer resource id, which is
        // why the int casts below are taken only in that branch.
        boolean isViewerFlag = holder.itemObject.getViewerFlag() == 3;
        Object pathObject = isViewerFlag ? R.drawable.ic_password_protected : new File(FrameworkUtil.getFileThumbNailPath(holder.itemObject.getOriginalFileName()));

        // Disk and memory caching are both off, so each bind reloads the thumbnail file. While
        // loading, or if loading fails, the row shows the icon chosen for the document's original
        // extension.
        GlideApp.with(mContext).load(pathObject)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(isViewerFlag ? ((int) pathObject) : TileViewerUtil.getImgResourceId(holder.itemObject.getOriginalExtension()))
                .error(isViewerFlag ? ((int) pathObject) : TileViewerUtil.getImgResourceId(holder.itemObject.getOriginalExtension()))
                .into(holder.doc_thumble);

        holder.tvRecentDocName.setText(holder.itemObject.getDocumentName());
        // Double separators are shown as single ones, e.g. "A>>B" is displayed as "A>B".
        holder.tvPath.setText(holder.itemObject.getPathName().replace(">>", ">"));
        // A null revision number is displayed as "Version (0)".
        holder.tvRevNo.setText("Version (" + (holder.itemObject.getRevisionNumber() != null ? holder.itemObject.getRevisionNumber() : "0") + ")");

        // The listener reads holder.itemObject when the click happens, so it acts on the document
        // from that holder's latest bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onFileSelect(holder.itemObject);
                // Only on non-tablet layouts is the dialog closed after selection, and only while
                // it is still added to its host, because onFileSelect may already have dismissed
                // it.
                if(!mContext.getResources().getBoolean(R.bool.isTab) && recentlyViewDocument.isAdded()){
                    recentlyViewDocument.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentViewedDoc.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout container;
        public final ImageView doc_thumble;
        public final TextView tvRecentDocName, tvPath, tvRevNo;
        public Document itemObject;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            doc_thumble = itemView.findViewById(R.id.doc_thumble);
            tvRecentDocName = itemView.findViewById(R.id.tvRecentDocName);
            tvPath = itemView.findViewById(R.id.tvPath);
            tvRevNo = itemView.findViewById(R.id.tvRevNo);
        }
    }

    public interface OnSelect {
        void onFileSelect(Document document);
    }

}
