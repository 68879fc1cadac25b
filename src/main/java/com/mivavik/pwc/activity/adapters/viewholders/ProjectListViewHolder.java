/*
 * Caches the child views of one project row, including its download progress, sync toggle and
 * count labels, so an adapter can bind each project without repeated lookups. The constructor runs
 * once per created row and stores each view in a public field that binding code uses directly. A
 * field whose id is absent from the row layout stays null.
 */
package com.mivavik.pwc.activity.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pwc.activity.R;

public class ProjectListViewHolder extends RecyclerView.ViewHolder {

    public TextView project_name, storage_byte,remove_downloaded_text;
    public ImageView delete_project;

    public Context context;
    public ImageView imgView_Project_icon;
    public RelativeLayout rlContent,rlOnlineProjectBlockerProgressbar;
    public TextView project_no;
    public RelativeLayout circularProgressbar_layout;
    public ProgressBar progressBar;
    public LinearLayout download_layout;
    public ImageView fav_doc;
    public ImageView info_doc ;
    /**
     * layout_list is a FrameLayout here, unlike the RelativeLayout of the same name in the file
     * and folder row, so this row's layout must declare that id on a FrameLayout or the assignment
     * fails with a ClassCastException.
     */
    public FrameLayout layout_list;
    public ImageView download;
    public ImageView download_icone;
    public TextView project_owner, folderFileCount, tvSyncedFileCount;
    /**
     * Hides the inherited ViewHolder.itemView and is set to the same row view in the constructor.
     */
    public android.view.View itemView;
    public SwitchCompat project_sync_toggle;
    public CardView card_view;
    public RelativeLayout info_doc_layout;

    public ProjectListViewHolder(android.view.View itemView) {
        super(itemView);

        this.itemView = itemView;
        project_name = itemView.findViewById(R.id.project_name);
        imgView_Project_icon = itemView.findViewById(R.id.imgView_Project_icon);
        rlContent = itemView.findViewById(R.id.rlContent);

        project_owner = itemView.findViewById(R.id.project_owner);

        fav_doc = itemView.findViewById(R.id.fav_doc);
        layout_list = itemView.findViewById(R.id.layout_list);
        info_doc = itemView.findViewById(R.id.info_doc);
        // The download field holds the view with id ivDowloadOrError.
        download = itemView.findViewById(R.id.ivDowloadOrError);
        download_layout = itemView.findViewById(R.id.download_layout);
        download_icone = itemView.findViewById(R.id.download_icone);
        // progressBar is bound to id circularProgressbar, and its container to
        // circularProgressbar_layout just below.
        progressBar = itemView.findViewById(R.id.circularProgressbar);
        circularProgressbar_layout = itemView.findViewById(R.id.circularProgressbar_layout);

        folderFileCount = itemView.findViewById(R.id.folder_file_count);
        tvSyncedFileCount = itemView.findViewById(R.id.tvSyncedFileCount);
        storage_byte = itemView.findViewById(R.id.storage_byte);
        project_sync_toggle = itemView.findViewById(R.id.project_sync_toggle);
        remove_downloaded_text = itemView.findViewById(R.id.remove_downloaded_text);
        rlOnlineProjectBlockerProgressbar=itemView.findViewById(R.id.rlOnlineProjectBlockerProgressbar);
        card_view = itemView.findViewById(R.id.card_view);
        info_doc_layout=itemView.findViewById(R.id.info_doc_layout);

    }
}
