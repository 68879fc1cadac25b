/*
 * Binds a mixed list of Folder and Document items into rows of the link_to_sub layout and reports
 * taps to a SelectListener, which the HyperlinkUtility passed to the constructor implements. The
 * adapter keeps the caller's list object, and refresh refills it in place while also storing the
 * navigation list. Document selection is held in each Document's isSelected value. clickedPosition
 * remembers the last document tapped, so its mark can be cleared when another is tapped. When the
 * navigation list is empty, a document with more than one page is shown as This Document, with
 * choices to link to a page or to the whole document.
 */
package com.mivavik.tileviewer.Viewer.annot.hyperlink;

import android.content.Context;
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
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Utils.GlideApp;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class HyperlinkFileSelectAdapter extends RecyclerView.Adapter<HyperlinkFileSelectAdapter.ViewHolder> {

    private LayoutInflater mInflator;
    /**
     * This is the same list object handed to the constructor; refresh mutates it, so the caller's
     * list changes too.
     */
    private ArrayList<Object> dataItems;
    /**
     * Null or empty means the top level, where multi-page documents switch to the This Document
     * row.
     */
    private ArrayList<Folder> navList;
    private SelectListener selectListener;
    private Context mContext;
    ViewHolder viewHolder = null;
    /**
     * Position of the last document tapped through its row, or -1 before any tap; the next tap
     * uses it to clear that document's mark.
     */
    private int clickedPosition=-1;
    public static interface SelectListener {
        void onItemSelect(Object obj, int position);
    }

    public HyperlinkFileSelectAdapter(Context context, HyperlinkUtility listener, int viewNum, ArrayList<Object> dataItems) {
        this.dataItems = dataItems;
        mContext = context;
        mInflator = LayoutInflater.from(mContext);
        selectListener = listener;
    }

    /**
     * files must be a different list from the one held here, because dataItems is cleared before
     * files is copied in.
     */
    public void refresh(ArrayList<Object> files, ArrayList<Folder> navList) {
        this.navList = navList;
        this.dataItems.clear();
        this.dataItems.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.link_to_sub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemObject = dataItems.get(position);
        // Rows are recycled, so the check mark is cleared before the item type decides what to
        // show.
        holder.checkboxImage.setImageDrawable(null);
        if (holder.itemObject instanceof Folder) {
            holder.rlLinkToPage.setVisibility(View.GONE);
            holder.rlLinkToDoc.setVisibility(View.GONE);
            // Cancels any thumbnail request still pending on this recycled view, so a document
            // thumbnail cannot land on top of the folder icon set next.
            GlideApp.with(mContext).clear(holder.ivFileFolder);
            holder.ivFileFolder.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_folder));
            holder.tvFolderFileName.setText(((Folder) holder.itemObject).getFolderName());
            // Example: 2 child folders and 1 document give "2 Folders 1 File"; a count of 0 leaves
            // its part out, so an empty folder shows an empty string.
            holder.tvCount.setText((((((Folder) holder.itemObject).getChildFolderCount() >= 1) ? ((Folder) holder.itemObject).getChildFolderCount() + (((Folder) holder.itemObject).getChildFolderCount() > 1 ? " Folders " : " Folder ") : "")
                    + ((((Folder) holder.itemObject).getDocumentCount() >= 1) ? ((Folder) holder.itemObject).getDocumentCount() + (((Folder) holder.itemObject).getDocumentCount() > 1 ? " Files" : " File") : "")));
            holder.tvDate.setVisibility(View.GONE);
            // The arrow is hidden only when the folder has neither child folders nor documents.
            holder.ivArrow.setVisibility((((Folder) holder.itemObject).getChildFolderCount() == 0 && ((Folder) holder.itemObject).getDocumentCount() == 0) ? View.GONE : View.VISIBLE);
            holder.checkboxImage.setImageDrawable(null);
        } else if (holder.itemObject instanceof Document) {
            // At the top level a multi-page document offers page or whole-document linking instead
            // of the regular name and version row.
            if ((navList == null || navList.size() == 0) && ((Document) holder.itemObject).getTotalPages() > 1) {
                holder.rlLinkToPage.setVisibility(View.VISIBLE);
                holder.rlLinkToDoc.setVisibility(View.VISIBLE);
                holder.tvFolderFileName.setText("This Document");
                holder.tvCount.setText(((Document) holder.itemObject).getTotalPages() + " Pages");
                holder.checkboxImage.setImageDrawable(null);
            } else {
                holder.rlLinkToPage.setVisibility(View.GONE);
                holder.rlLinkToDoc.setVisibility(View.GONE);
                holder.tvFolderFileName.setText(TextUtils.isEmpty(((Document) holder.itemObject).getViewName()) ? ((Document) holder.itemObject).getDocumentName() :
                        ((Document) holder.itemObject).getViewName());
                holder.tvCount.setText("Version Number : " + ((Document) holder.itemObject).getRevisionNumber());
                // A null isSelected is treated as not selected.
                if( ((Document) holder.itemObject).getIsSelected() !=null && ((Document) holder.itemObject).getIsSelected()==1){
                    holder.checkboxImage.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.mark_album_active));
                }
                else{
                    holder.checkboxImage.setImageDrawable(null);
                }
            }
            // viewer flag 3 marks a password protected document
            boolean isPasswordProtected = (((Document) holder.itemObject).getViewerFlag() == 3);
            // Flag 3 shows the password icon in place of a thumbnail. Other documents load their
            // thumbnail file and fall back to an icon chosen by the original extension while
            // loading or on error.
            Object obj = isPasswordProtected ? (Integer)R.drawable.ic_password_protected  : new File(FrameworkUtil.getFileThumbNailPath(((Document) holder.itemObject).getOriginalFileName()));

            // Disk and memory caches are both bypassed, so the thumbnail file is read again on
            // every bind.
            GlideApp.with(mContext).load(obj).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(
                    isPasswordProtected ? (Integer)obj : TileViewerUtil.getImgResourceId(((Document) holder.itemObject).getOriginalExtension())).error(isPasswordProtected ? (Integer)obj : TileViewerUtil.getImgResourceId(((Document) holder.itemObject).getOriginalExtension())).into(holder.ivFileFolder);

            holder.tvDate.setVisibility(View.GONE);
            // The arrow shows only for documents with more than one page.
            holder.ivArrow.setVisibility(((Document) holder.itemObject).getTotalPages() <= 1 ? View.GONE : View.VISIBLE);
        }

        // The arrow reports the item to the listener, then clears the mark of the last tapped
        // document and redraws; clickedPosition itself is left unchanged.
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onItemSelect(holder.itemObject, position);
                if(clickedPosition!=-1 && dataItems.size() > clickedPosition){
                    if(dataItems.get(clickedPosition) instanceof Document){
                        ((Document) dataItems.get(clickedPosition)).setIsSelected(0);
                    }
                }

                notifyDataSetChanged();
            }
        });

        holder.folderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a document row clears the previous document's mark, marks this one and
                // remembers its position before the listener is told; folder rows go straight to
                // the listener.
                if (holder.itemObject instanceof Document){
                    if(clickedPosition!=-1 && (dataItems.size() > clickedPosition)
                            && dataItems.get(clickedPosition) instanceof Document){
                        ((Document) dataItems.get(clickedPosition)).setIsSelected(0);
                    }
                    else {
                        notifyDataSetChanged();
                    }
                    clickedPosition=position;
                    ((Document) holder.itemObject).setIsSelected(1);
                    notifyDataSetChanged();
                }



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
        public final ImageView checkboxImage;
        public final ImageView ivFileFolder;
        public final ImageView ivArrow;
        public final TextView tvFolderFileName;
        public final TextView tvCount;
        public final TextView tvDate;
        public final RelativeLayout folderItem;
        public final RelativeLayout rlLinkToPage;
        public final RelativeLayout rlLinkToDoc;
        /**
         * The item from the most recent bind, which the click listeners read instead of looking it
         * up in dataItems again.
         */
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
        }
    }

}
