/*
 * Binds a list of files and folders into RecyclerView rows. A file row shows its name, a type icon
 * (always the image icon when fromAlbum is set), byte length, modification date, formatted size,
 * and a mark if the file is in the selected list. A folder row shows a folder icon, and the counts
 * of its direct child folders and files are worked out on one shared background thread. Those
 * counts are written back only if the row is still bound to that folder. Row taps go to the
 * listener with the file and the bind position.
 */
package infolink.arc.com.arcuiutils.adapters;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import infolink.arc.com.arcuiutils.R;
import infolink.arc.com.arcuiutils.helpers.ExternalStorageFileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExternalStorageAdapter extends RecyclerView.Adapter<ExternalStorageAdapter.ViewHolder> {

    /**
     * These lists are the caller's own references, not copies, so a caller that changes them must
     * notify the adapter; the mark is shown when File.equals finds a match in the selected list.
     */
    private List<File> mFileList;
    private OnItemInteractionListener mListener;
    private ArrayList<File> mSelectedFiles;
    private boolean mFromAlbum;
    // One thread shared by all binds; its queue has no limit, so no bind is refused.
    private static final Executor FOLDER_COUNT_EXECUTOR = Executors.newSingleThreadExecutor();

    public ExternalStorageAdapter(ArrayList<File> fileList, ArrayList<File> selectedFiles, OnItemInteractionListener listener,boolean fromAlbum) {
        mFileList = fileList;
        mListener = listener;
        mSelectedFiles = selectedFiles;
        mFromAlbum = fromAlbum;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
        return new ViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File fileItem = mFileList.get(position);
        // The tag records which File this row currently shows; the folder-count task compares it
        // on completion to drop results for a row that has since been recycled.
        holder.mSubtext1.setTag(fileItem);
        if (fileItem.isFile()) {
            String ext = "";
            String name = fileItem.getName();
            // The extension is the text after the last dot; mid > 0 means a name that starts with
            // a dot, or has no dot, gets "". For example, "a.tar.gz" gives "gz".
            int mid = name.lastIndexOf(".");
            if (mid > 0)
                ext = name.substring(mid + 1);
            holder.mItemName.setText(name);

            if(mFromAlbum){
                holder.mAlbumImageIcon.setImageResource(ExternalStorageFileHelper.getFileTypeIcon("IMAGE"));
            }else{
                holder.mAlbumImageIcon.setImageResource(ExternalStorageFileHelper.getFileTypeIcon(ext));
            }
            // Shows the raw byte count, for example "2048", while the second subtext shows the
            // size as formatted by the helper.
            holder.mItemSize.setText(fileItem.length() + "");
            Date dateModified = new Date(fileItem.lastModified());
            // Uses the default locale and time zone, with month before day.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            String date = formatter.format(dateModified);
            holder.mSubtext1.setText(date);
            holder.mSubtext2.setText(ExternalStorageFileHelper.getFileSize(fileItem.length()));
            // Each branch sets every visibility, because a recycled row keeps whatever the
            // previous bind left.
            holder.mTotalAlbumCountIcon.setVisibility(View.GONE);
            holder.mTotalImageCountIcon.setVisibility(View.GONE);
            //set mark visible if item is selected
            if (mSelectedFiles.contains(fileItem)) {
                holder.mMark.setVisibility(View.VISIBLE);
            } else {
                holder.mMark.setVisibility(View.GONE);
            }
        } else {
            holder.mItemName.setText(fileItem.getName());
            holder.mAlbumImageIcon.setImageResource(ExternalStorageFileHelper.getFileTypeIcon("FOLDER"));
            holder.mItemSize.setText("");
            updateFolderFileCount(fileItem, holder.mSubtext1, holder.mSubtext2);
            holder.mTotalAlbumCountIcon.setVisibility(View.VISIBLE);
            holder.mTotalImageCountIcon.setVisibility(View.VISIBLE);
            holder.mMark.setVisibility(View.GONE);
        }


        // A new listener is set on every bind and captures the position passed to that bind.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onItemClick(fileItem, position);
                }
            }
        });
    }

    /**
     * Counts only the direct children, without recursing. When listFiles() returns null, which
     * happens for a non-directory or an I/O error, both counts stay 0 and "0" is still shown. A
     * folder with 2 subfolders and 5 files shows "2" in the first subtext and "5" in the second.
     */
    private void updateFolderFileCount(File fileItem, TextView txtFolderCount, TextView txtFileCount) {
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> mTaskUpdateFolderCount = new AsyncTask<Void, Void, Void>() {
            // These are written in doInBackground and read in onPostExecute; AsyncTask makes the
            // background results visible on the main thread.
            int folderCount, fileCount;

            @Override
            protected Void doInBackground(Void... voids) {
                folderCount = 0;
                fileCount = 0;
                File[] childFiles = fileItem.listFiles();
                if (childFiles == null) {
                    return null;
                }
                for (File child : childFiles) {
                    if (child.isDirectory()) {
                        folderCount++;
                    } else {
                        fileCount++;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, so the TextViews can be updated here.
                // Only update the row if it is still bound to this folder.
                if (!fileItem.equals(txtFolderCount.getTag())) {
                    return;
                }
                txtFileCount.setText(String.valueOf(fileCount));
                txtFolderCount.setText(String.valueOf(folderCount));
            }
        };
        // On the shared single-thread executor, folder counts run one at a time in the order rows
        // were bound.
        mTaskUpdateFolderCount.executeOnExecutor(FOLDER_COUNT_EXECUTOR);
    }

    @Override
    public int getItemCount() {
        // This is read from the caller's list each time, so it follows changes to that list.
        return mFileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView mItemName, mItemSize, mSyncText, mSubtext1, mSubtext2, mAlbumNameText;
        ImageView mAlbumImageIcon, mThumbnail, mMark, mTotalAlbumCountIcon, mTotalImageCountIcon;
        RelativeLayout mFooter;
        View mDivider1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mSubtext1 = mView.findViewById(R.id.subtext_1);
            mItemName = mView.findViewById(R.id.item_name);
            mAlbumImageIcon = mView.findViewById(R.id.img_album);
            mSubtext2 = mView.findViewById(R.id.subtext_2);
            mFooter = mView.findViewById(R.id.project_info_layout);
            mThumbnail = mView.findViewById(R.id.thumbnail);
            mMark = mView.findViewById(R.id.img_mark);
            mTotalAlbumCountIcon = mView.findViewById(R.id.album_count_icon);
            mTotalImageCountIcon = mView.findViewById(R.id.image_count_icon);
            mDivider1 = mView.findViewById(R.id.divider);
            mSyncText = mView.findViewById(R.id.sync_toggle_text);
            mItemSize = mView.findViewById(R.id.image_size_text);
            mAlbumNameText = mView.findViewById(R.id.album_name_text);
        }
    }

    /**
     * Implemented by the host to receive the tapped file and the adapter position from the time it
     * was bound.
     */
    public interface OnItemInteractionListener {
        void onItemClick(File selectedFile, int position);
    }
}
