/*
 * Binds recently viewed documents into RecyclerView rows showing a thumbnail, name, folder path
 * and version. The constructor copies the given list into the adapter's own list. When a row is
 * tapped, its Document goes to the OnSelect listener, which is the RecentlyViewDocument dialog. On
 * phones the adapter then dismisses that dialog if it is still added.
 */
package com.mivavik.pwc.ui.currentview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class RecentViewAdapter extends RecyclerView.Adapter<RecentViewAdapter.ViewHolder> {
    private LayoutInflater mInflator;
    private Context mContext;

    /**
     * Filled once by the constructor's addAll, so later adds or removes on the caller's list do
     * not change what this adapter shows.
     */
    private ArrayList<Document> recentViewedDoc = new ArrayList<>();
    private OnSelect selectListener;
    private RecentlyViewDocument recentlyViewDocument;

    /**
     * The one RecentlyViewDocument argument serves two roles: it is the click listener, and it is
     * the fragment dismissed after a phone tap.
     */
    public RecentViewAdapter(Context context,ArrayList<Document> listData,RecentlyViewDocument recentlyViewDocument) {
        this.mContext = context;
        this.mInflator = LayoutInflater.from(context);
        this.recentViewedDoc.clear();
        this.recentViewedDoc.addAll(listData);
        selectListener=recentlyViewDocument;
        this.recentlyViewDocument=recentlyViewDocument;
    }



    @Override
    public RecentViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_doc_view, parent, false);
        RecentViewAdapter.ViewHolder viewHolder = new RecentViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecentViewAdapter.ViewHolder holder, final int position) {
        holder.itemObject = recentViewedDoc.get(position);
        Document documentData = holder.itemObject;

        // A viewer flag of 3 routes the load, the placeholder and the error image all to the lock
        // drawable.
        boolean isPasswordProtected = (documentData.getViewerFlag() == 3);


        // Declared as Object because Glide receives either an Integer drawable id or a File. The
        // (int) casts below run only when isPasswordProtected, and then the value is always that
        // Integer.
        Object resourceId;

        // Password protected documents show a lock icon instead of their thumbnail
        resourceId = isPasswordProtected ? com.mivavik.framework.R.drawable.ic_password_protected:
                new File(InfolinkUtils.getFileThumbNailPath(documentData.getOriginalFileName()));

        // Disk and memory caching are off, so the thumbnail file is read again on every bind.
        // While it loads, or if it is missing, the row shows an icon picked by the document's
        // original extension.
        GlideApp.with(mContext).
                load(resourceId).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).
                placeholder(isPasswordProtected ? (int)resourceId:InfolinkUtils.getImgResourceId(holder.itemObject.getOriginalExtension()))
                .error(isPasswordProtected ? (int)resourceId : InfolinkUtils.getImgResourceId(holder.itemObject.getOriginalExtension()))
                .into(holder.doc_thumble);
        holder.tvRecentDocName.setText(holder.itemObject.getDocumentName());


        // Collapses each ">>" to ">", so "A>>B>>C" shows as "A>B>C".
        holder.tvPath.setText(holder.itemObject.getPathName().replace(">>", ">"));
        // A null revision number is shown as "Version (0)".
        holder.tvRevNo.setText("Version ("+(holder.itemObject.getRevisionNumber()!=null?holder.itemObject.getRevisionNumber():0)+")");


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss. On tablets the dialog stays open. isAdded
                // keeps dismiss from running when the fragment is not attached.
                selectListener.onFileSelect(holder.itemObject);

                if(!mContext.getResources().getBoolean(com.mivavik.framework.R.bool.isTab) && recentlyViewDocument.isAdded())
                    recentlyViewDocument.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return recentViewedDoc.size();
    }

    /**
     * itemObject is reassigned on every bind, so a recycled row's click handler always reads the
     * document currently shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView doc_thumble;
        public final TextView tvRecentDocName;
        public final TextView tvPath;
        public final TextView tvRevNo;
        public Document itemObject;
        public final RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            container=(RelativeLayout)itemView.findViewById(com.mivavik.framework.R.id.container);
            doc_thumble = (ImageView) itemView.findViewById(R.id.doc_thumble);
            tvRecentDocName = (TextView) itemView.findViewById(R.id.tvRecentDocName);
            tvPath = (TextView) itemView.findViewById(R.id.tvPath);
            tvRevNo=(TextView)itemView.findViewById(R.id.tvRevNo);

        }


    }

    public interface OnSelect {
        void onFileSelect(Document document);
    }

}
