/*
 * Shows a list of report assignees in a RecyclerView, with one row per assignee giving the name,
 * the email and, for approval-type assignees, an approved or rejected icon. onCreateViewHolder
 * inflates the row, and the holder looks up its views once. onBindViewHolder then resets those
 * views and fills them from the list entry at the given position. The list passed in is held by
 * reference and read on every bind and count.
 */
package com.mivavik.pdfreports.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalOrUserNotifyMode;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;

import java.util.List;

public class ApprovalUserNotifyAdapter extends RecyclerView.Adapter<ApprovalUserNotifyAdapter.ApprNotifyHolder> {

    private List<ReportAssignee> list;

    public ApprovalUserNotifyAdapter(List<ReportAssignee> list, Context context, PEnums.ApprovalOrUserNotifyMode apprNotifyMode) {
        this.list = list;
    }

    public class ApprNotifyHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvUserEmail;
        ImageView ivApproved, ivRejected;

        public ApprNotifyHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserEmail = itemView.findViewById(R.id.tv_user_email);
            ImageView imgUserChecked = itemView.findViewById(R.id.img_user_checked);
            ivApproved = itemView.findViewById(R.id.iv_approved);
            ivRejected = itemView.findViewById(R.id.iv_rejected);
        }
    }

    @NonNull
    @Override
    public ApprNotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_appr_notify, parent, false);
        return new ApprNotifyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApprNotifyHolder holder, int position) {
        // Both status icons are hidden first because holders are reused; without this, a row could
        // keep the icon of an assignee it showed earlier.
        holder.ivApproved.setVisibility(View.GONE);
        holder.ivRejected.setVisibility(View.GONE);

        ReportAssignee reportAssignee = list.get(position);
        // Texts are cleared before the null check so that a null list entry shows an empty row
        // rather than stale text from a recycled holder.
        holder.tvUserEmail.setText("");
        holder.tvUserName.setText("");
        if (reportAssignee != null) {
            holder.tvUserEmail.setText(reportAssignee.getEmail());
            holder.tvUserName.setText(reportAssignee.getAssingneeName());
            // Icons are only considered when the assignee's address type matches the Approval
            // mode; other types keep both icons hidden. Status 1 shows the approved icon, the
            // Rejected code shows the rejected icon, and any other status shows neither.
            if (reportAssignee.getAddressType() == PEnums.ApprovalOrUserNotifyMode.Approval.getType()) {
                if (reportAssignee.getApprovalStatus() == 1) {
                    holder.ivApproved.setVisibility(View.VISIBLE);
                } else if (reportAssignee.getApprovalStatus() == PEnums.ApprovalStatus.Rejected.getCode()) {
                    holder.ivRejected.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
