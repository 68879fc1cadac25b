/*
 * Binds each DownloadInfo in the supplied list to one file_download_row in a RecyclerView, showing
 * a progress bar, a percentage, a project and path line, a status text, a direction icon and a
 * file-type icon. onCreateViewHolder inflates a row, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills those cached views for a given position. The list is kept by
 * reference and not copied, so the caller owns it and must notify the adapter after changing it.
 */
package com.mivavik.pwc.jobop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkUtils;

import java.util.List;

public class DownloadUploadRecyclerViewAdapter extends RecyclerView.Adapter<DownloadUploadRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "DownloadUploadRecyclerViewAdapter";
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size decides how many rows exist.
     */
    private final List<DownloadInfo> downloadInfoList;
    /**
     * Job progress is treated as a percentage, so the bar runs from 0 to 100.
     */
    private final int MAX_PROGRESS = 100;
    private Context mContext;

    public DownloadUploadRecyclerViewAdapter(Context context, List<DownloadInfo> items) {
        mContext = context;
        downloadInfoList = items;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_download_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DownloadInfo downloadInfo = downloadInfoList.get(position);
        // The bar gets the integer part of the progress, while the label below uses the value's
        // full string form plus "%".
        holder.mProgressBar.setProgress(downloadInfo.getJobProgress().intValue());
        StringBuilder str = new StringBuilder();
        String percentage = downloadInfo.getJobProgress() + "%";
        holder.mTextViewPercentage.setText(percentage);
        str.append(downloadInfo.getProjectName()).append("> ");
        String fileStatus;
        // A description with colons is split so that the first two parts go into the path line and
        // the third becomes the status; for example, "A:B:Done" in project "P" with size "2 MB"
        // gives the path "P> A:B, 2 MB" and the status "Done".
        if (downloadInfo.getJobDescDisplay().contains(":")) {
            String[] splittedDesc = downloadInfo.getJobDescDisplay().split(":");
            str.append(splittedDesc[0]).append(":").append(splittedDesc[1]).append(", ").append(downloadInfo.getFileSize());
            fileStatus = splittedDesc[2];

        } else {
            // Without a colon, the whole description is the status and the path line holds only
            // the project name and the size.
            fileStatus = downloadInfo.getJobDescDisplay();
            str.append(downloadInfo.getFileSize());
        }

        holder.mTextView.setText(fileStatus);
        holder.mTextViewFilePath.setText(str);
        holder.mProgressBar.setProgress(downloadInfo.getJobProgress().intValue());
        holder.mProgressBar.setMax(MAX_PROGRESS);
        // A value of 0 selects the download icon, and any other value selects the upload icon.
        if (downloadInfo.getUploadOrDownload() == 0)
            holder.mUploaddownload.setImageResource(R.drawable.ic_download_files);
        else
            holder.mUploaddownload.setImageResource(R.drawable.ic_upload_files);

        holder.ivFileType.setImageResource(InfolinkUtils.getImgResourceId(downloadInfo.getFileType()));

        // Records the bound position on the row view, e.g. "index::3" for the fourth row; it is
        // rewritten on every bind because holders are recycled across positions.
        holder.mView.setTag("index::" + position);
    }

    @Override
    public int getItemCount() {
        return downloadInfoList.size();
    }

    /**
     * Caches the row's child views so each bind avoids findViewById; mTextView shows the status
     * and mTextViewFilePath shows the project and path line.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTextView;
        TextView mTextViewPercentage;
        TextView mTextViewFilePath;
        TextView mTextViewStatus;
        ProgressBar mProgressBar;
        Button mButton;
        ImageView mUploaddownload;
        ImageView ivFileType;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            mTextView = view.findViewById(R.id.downloadFileName);
            mTextViewPercentage = view.findViewById(R.id.percentage);
            mTextViewFilePath = view.findViewById(R.id.downloadFilePath);
            mUploaddownload = view.findViewById(R.id.upload_download_Button);
            mProgressBar = view.findViewById(R.id.downloadProgressBar);
            ivFileType = view.findViewById(R.id.ivFileType);

        }
    }
}
