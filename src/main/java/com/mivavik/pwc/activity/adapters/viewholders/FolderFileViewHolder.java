/*
 * Caches the child views of one file or folder row so an adapter can bind data without repeated
 * lookups. The constructor resolves each view once from the inflated row by resource id and stores
 * it in a public field, and binding code then reads and writes these fields directly. A view whose
 * id is not in the row layout leaves its field null, so the row layout must contain every id the
 * adapter touches.
 */
package com.mivavik.pwc.activity.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pwc.activity.R;

public class FolderFileViewHolder extends RecyclerView.ViewHolder {

    public TextView folder_name, remove_downloaded_text;

    public Context context;
    public ImageView imgView_file_folder_icon;
    public RelativeLayout rlContent;
    public ImageView fav_doc, info_doc_mobile;
    public TextView size_text;
    public TextView project_no;
    public TextView crteated_date;
    public RelativeLayout transparent_blue_background;
    public ImageView info_doc;
    public ImageView mMark;
    public ImageView markup_exists;
    public TextView folder_count, file_count;
    public TextView divider, divider_folder;
    public ImageView folder_icon, file_icon;

    public RelativeLayout rlProgressBar;
    public ProgressBar mDocumentProgressBar;
    public ImageView ivDownload;
    public TextView download_percent;
    public RelativeLayout layout_list;
    public SwitchCompat document_sync_toggle;
    public TextView divider_folder_toggle;
    public TextView tvFolderPath;

    /**
     * Hides the inherited ViewHolder.itemView; both refer to the same row view once the
     * constructor has run.
     */
    public android.view.View itemView;

    /**
     * Must receive the already inflated row view; RecyclerView rejects a null view, and every
     * lookup below searches only inside this one.
     */
    public FolderFileViewHolder(android.view.View itemView) {
        super(itemView);
        this.itemView = itemView;
        folder_name = itemView.findViewById(R.id.folder_name);

        imgView_file_folder_icon = itemView.findViewById(R.id.imgView_file_folder_icon);

        rlContent = itemView.findViewById(R.id.rlContent);
        fav_doc = itemView.findViewById(R.id.fav_doc);
        layout_list = itemView.findViewById(R.id.layout_list);
        // The field name differs from its id: mMark holds the view with id img_mark.
        mMark = itemView.findViewById(R.id.img_mark);
        info_doc = itemView.findViewById(R.id.info_doc);
        document_sync_toggle = itemView.findViewById(R.id.document_sync_toggle);
        remove_downloaded_text = itemView.findViewById(R.id.remove_downloaded_text);
        size_text = itemView.findViewById(R.id.size_text);
        folder_count = itemView.findViewById(R.id.folder_count);
        file_count = itemView.findViewById(R.id.file_count);
        divider = itemView.findViewById(R.id.divider);
        folder_icon = itemView.findViewById(R.id.folder_icon);
        divider_folder = itemView.findViewById(R.id.divider_folder);
        file_icon = itemView.findViewById(R.id.file_icon);
        crteated_date = itemView.findViewById(R.id.crteated_date);
        transparent_blue_background = itemView.findViewById(R.id.transparent_blue_background);
        markup_exists = itemView.findViewById(R.id.markup_exists);

        rlProgressBar = itemView.findViewById(R.id.rlProgressBar);
        // mDocumentProgressBar is bound to the view with id circularProgressbar, not an id
        // matching its own name.
        mDocumentProgressBar = itemView.findViewById(R.id.circularProgressbar);
        ivDownload = itemView.findViewById(R.id.ivDownload);
        download_percent = itemView.findViewById(R.id.download_percent);
        info_doc_mobile = itemView.findViewById(R.id.info_doc_mobile);
        divider_folder_toggle = itemView.findViewById(R.id.divider_folder_toggle);
        tvFolderPath=itemView.findViewById(R.id.tvFolderPath);



    }
}
