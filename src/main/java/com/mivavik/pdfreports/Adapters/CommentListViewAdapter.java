/*
 * Renders a report's activity history as a list in which each entry is an approval, a rejection or
 * a comment. getView inflates a fresh row, looks up four blocks of views, then makes one block
 * visible and fills it according to the entry's activity code. Comments are split further: those
 * whose creator equals the userId given to the constructor use the user block, and the rest use a
 * block that also shows the author's name. Dates become display text through DateTimeUtil, always
 * with the same pattern.
 */
package com.mivavik.pdfreports.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.R;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;

import java.util.List;

public class CommentListViewAdapter extends ArrayAdapter<CommentModel> {
    private List<CommentModel> commentModelList;
    Context context;
    /**
     * Id compared with each comment's creator to decide which block a comment is drawn in.
     */
    private Long userId;

    public CommentListViewAdapter(@NonNull Context context, int resource, List<CommentModel> commentModelList, Long userId) {
        super(context, resource);
        this.context = context;
        this.commentModelList = commentModelList;
        this.userId = userId;
    }

    @Override
    public CommentModel getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public int getCount() {
        // The row count comes from commentModelList rather than from the ArrayAdapter's own
        // storage.
        return commentModelList.size();
    }

    @SuppressLint({"SetTextI18n", "ViewHolder"})
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call, so each row starts from the layout's own view
        // states and nothing carries over from convertView.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_comment_layout, parent, false);
        LinearLayout llOther = convertView.findViewById(R.id.ll_other);
        TextView tvCommentByOtherName = convertView.findViewById(R.id.tv_comment_by_other_name);
        TextView tvCommentByOther = convertView.findViewById(R.id.tv_comment_by_other);
        TextView tvCommentByOtherAt = convertView.findViewById(R.id.tv_comment_by_other_at);

        LinearLayout llApprove = convertView.findViewById(R.id.ll_approve);
        TextView tvApprovalTime = convertView.findViewById(R.id.tv_approval_time);
        TextView tvApprovalDoneBy = convertView.findViewById(R.id.tv_approval_done_by);

        LinearLayout llReject = convertView.findViewById(R.id.ll_reject);
        TextView tvRejectionTime = convertView.findViewById(R.id.tv_rejection_time);
        TextView tvRejectionDoneBy = convertView.findViewById(R.id.tv_rejection_done_by);

        LinearLayout llUser = convertView.findViewById(R.id.ll_user);
        TextView tvCommentByUser = convertView.findViewById(R.id.tv_comment_by_user);
        TextView tvCommentByUserAt = convertView.findViewById(R.id.tv_comment_by_user_at);

        CommentModel commentModel = commentModelList.get(position);
        // A null entry, or an activity code other than 0, 1 or 2, leaves the freshly inflated row
        // untouched.
        if (commentModel != null) {
            if (commentModel.getReportActivity() == 1) {
                // Approve
                llApprove.setVisibility(View.VISIBLE);
                tvApprovalTime.setText("On : " +
                        DateTimeUtil.getDisplayDateString("MM/dd/yyyy hh:mm a",
                                commentModel.getCreateDate()));
                // The approval line joins the comment text and the creator name, so comment text X
                // by creator Y reads "X by Y".
                tvApprovalDoneBy.setText(commentModel.getComment() + " by " +
                        commentModel.getCreateByName());
            } else if (commentModel.getReportActivity() == 2) {
                // Reject
                llReject.setVisibility(View.VISIBLE);
                tvRejectionTime.setText("On : " +
                        DateTimeUtil.getDisplayDateString("MM/dd/yyyy hh:mm a",
                                commentModel.getCreateDate()));
                // Rejections use the same "text by name" form as approvals.
                tvRejectionDoneBy.setText(commentModel.getComment() + " by " +
                        commentModel.getCreateByName());
            } else if (commentModel.getReportActivity() == 0) {
                // Comment
                if (userId == commentModel.getCreateBy()) {
                    llUser.setVisibility(View.VISIBLE);
                    // long date strings use the general formatter, short ones the comment-specific one
                    if (commentModel.getCreateDate().length() > 20) {
                        tvCommentByUserAt.setText("On : " +
                                DateTimeUtil.getDisplayDateString("MM/dd/yyyy hh:mm a",
                                        commentModel.getCreateDate()));
                    } else {
                        tvCommentByUserAt.setText("On : " +
                                DateTimeUtil.getDisplayDateStringForComment("MM/dd/yyyy hh:mm a",
                                        commentModel.getCreateDate()));
                    }
                    tvCommentByUser.setText(commentModel.getComment());
                } else {
                    llOther.setVisibility(View.VISIBLE);
                    tvCommentByOtherName.setText(commentModel.getCreateByName());
                    tvCommentByOtherAt.setText("On : " + DateTimeUtil.getDisplayDateString("MM/dd/yyyy hh:mm a",
                            commentModel.getCreateDate()));
                    tvCommentByOther.setText(commentModel.getComment());
                }
            }
        }
        return convertView;
    }
}
