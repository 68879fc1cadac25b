/*
 * Holds the views of one mail row so an adapter can bind a message's recipient, subject, preview,
 * date and attachment icon without looking the views up again. The constructor resolves each view
 * once by id, and a field whose id is missing from the row stays null.
 */
package com.mivavik.pwc.activity.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pwc.activity.R;

public class OutlookViewHolder extends RecyclerView.ViewHolder  {


    public View itemView;
    public TextView to_text,small_content_text,subject_text,date_text,tvViewOutlook;
    public RelativeLayout outlook_mail_layout,mailWrapperLayout;
    public ImageView imageAttachment;

    public OutlookViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        to_text = itemView.findViewById(R.id.to_text);
        subject_text = itemView.findViewById(R.id.subject_text);
        small_content_text = itemView.findViewById(R.id.small_content_text);
        date_text = itemView.findViewById(R.id.date_text);
        // tvViewOutlook is bound to id tv_to_text, which is separate from the to_text view above.
        tvViewOutlook = itemView.findViewById(R.id.tv_to_text);
        outlook_mail_layout = itemView.findViewById(R.id.outlook_mail_layout);
        imageAttachment = itemView.findViewById(R.id.image_attachment);
        mailWrapperLayout = itemView.findViewById(R.id.mail_wrapper_layout);
    }
}
