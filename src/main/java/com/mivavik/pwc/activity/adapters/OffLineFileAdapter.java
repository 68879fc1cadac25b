/*
 * Lists offline documents and images with a switch that shows whether each is synced. Switching an
 * item off asks for its removal, and tapping the row opens it. Binding reads the item's sync state
 * into the switch while the listener is detached, then attaches a listener that asks
 * OffLineSyncedFragment to confirm removal. The same fragment receives row taps through
 * OnOffLineClick, and refreshDoc and refreshImg replace the whole list in place.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.OffLineSyncedFragment;
import com.mivavik.pwc.utils.FolderHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class OffLineFileAdapter extends RecyclerView.Adapter<OffLineFileAdapter.ViewHolder> {

    private Context mContext;
    private OnOffLineClick mListener;
    /**
     * This is the caller's list itself, holding Document or Image items, and the refresh methods
     * clear and refill it.
     */
    private ArrayList<Object> Files;
    private FolderHelper folderHelper;
    private OffLineSyncedFragment offLineFilesFragment;

    public OffLineFileAdapter(Activity context, ArrayList<Object> items, OffLineSyncedFragment offLineFilesFragment) {
        mContext = context;
        Files = items;
        // The same fragment serves both as click listener and as the target of confirmDeleteAlert.
        mListener = offLineFilesFragment;
        this.offLineFilesFragment=offLineFilesFragment;
        folderHelper = new FolderHelper(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_line_document_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = Files.get(position);
        // The listener is detached while binding sets the switch.
        holder.switchToggle.setOnCheckedChangeListener(null);
        if (holder.mItem instanceof Document) {
            Document document = (Document) holder.mItem;
            holder.fileName.setText(document.getDocumentName());
            holder.fileInfo.setText(folderHelper.getFilePath(document.getProjectFolderID()));
            // Filesize is text parsed to a double, so a non-numeric value throws here.
            holder.fileSize.setText(FrameworkUtil.getFileSize(Double.parseDouble(document.getFilesize())));
            Glide.with(mContext).load(InfolinkUtils.getImgResourceId(document.getOriginalExtension())).into(holder.fileIcon);
            // Only an isSynced value of 2 turns the switch on. Any other value turns it off.
            holder.switchToggle.setChecked(document.getIsSynced() == 2);
        } else if (holder.mItem instanceof Image) {
            Image image = (Image) holder.mItem;
            holder.fileName.setText(image.getOriginalFileName());
            holder.fileInfo.setText(folderHelper.getFilePath(image.getProjectAlbumID()));
            // The image size is converted through long to a double before formatting.
            holder.fileSize.setText(FrameworkUtil.getFileSize(Double.valueOf(image.getImageSize().longValue())));
            // Images show their stored thumbnail file instead of an icon chosen by extension.
            File file = new File(ImageHelper.getThumbnailPath(image.getImageName()));
            holder.switchToggle.setChecked(image.getIsSynced()==2);
            if (file.isFile()) {
                Glide.with(mContext).load(file).into(holder.fileIcon);
            } else {
                // Clearing the view when no thumbnail file exists stops Glide from leaving an
                // earlier row's image in a recycled view.
                Glide.with(mContext).clear(holder.fileIcon);
            }
        }

        // A checked switch gets the green track, an unchecked one its default track.
        if (holder.switchToggle.isChecked()) {
            // The track is set here from the bound state because setChecked above ran with no
            // listener attached to do it.
            holder.switchToggle.setTrackResource(R.drawable.track_sync_green);
        } else {
            holder.switchToggle.setTrackDrawable(holder.defaultTrack);
        }
        // The listener starts a removal only on unchecking, and it is detached while binding
        // sets the switch, so binding can never start a removal. The switch is
        // passed along with the item.
        holder.switchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking restores the default track before the removal confirmation is shown.
                if (!isChecked) {
                    holder.switchToggle.setTrackDrawable(holder.defaultTrack);
                    offLineFilesFragment.confirmDeleteAlert((Activity)mContext,holder.mItem,true,false,buttonView);
                } else {
                    holder.switchToggle.setTrackResource(R.drawable.track_sync_green);
                }
            }
        });
        holder.offLineFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap hands the item as last bound to the fragment, whichever type it is.
                mListener.onClickOpenViewer(holder.mItem);
            }
        });
    }

    public void refreshDoc(ArrayList<Document> archiveDocumentList) {
        // A null list leaves the rows as they are.
        if (archiveDocumentList != null) {
            Files.clear();
            Files.addAll(archiveDocumentList);
            notifyDataSetChanged();
        }
    }

    public void refreshImg(ArrayList<Image> archiveImageList) {
        // The fragment's loading flag is cleared even when the list is null and nothing else
        // changes.
        offLineFilesFragment.isloadding = false;
        if (archiveImageList != null) {
            Files.clear();
            Files.addAll(archiveImageList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return Files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RelativeLayout offLineFile;
        public final ImageView fileIcon;
        public final TextView fileName;
        public final TextView fileInfo;
        public final TextView fileSize;
        public final SwitchCompat switchToggle;
        /**
         * This is the switch's own track from the layout, kept so that an unchecked switch can
         * return to it after the green track was set.
         */
        public final Drawable defaultTrack;
        public Object mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            fileIcon = (ImageView) view.findViewById(R.id.fileIcon);
            fileName = (TextView) view.findViewById(R.id.fileName);
            fileInfo = (TextView) view.findViewById(R.id.fileInfo);
            fileSize = (TextView) view.findViewById(R.id.fileSize);
            switchToggle = (SwitchCompat) view.findViewById(R.id.switchToggle);
            defaultTrack = switchToggle.getTrackDrawable();
            offLineFile = (RelativeLayout) view.findViewById(R.id.offLineFile);
        }
    }

    /**
     * Implemented by OffLineSyncedFragment, which the constructor stores as the listener.
     */
    public interface OnOffLineClick {
         void onClickRemoveDocument(Document document);
         void onClickRemoveImage(Image image);
         void onClickOpenViewer(Object item);
    }

}
