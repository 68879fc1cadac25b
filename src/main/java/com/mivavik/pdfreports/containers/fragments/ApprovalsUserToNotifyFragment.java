/*
 * Shows a full-screen dialog listing report assignees for either approval or user-to-notify,
 * chosen by the mode in an ApprovalNotifyConfiguration. The configuration travels in the fragment
 * arguments and is read back in onCreate. onCreateView then inflates the layout, binds the views,
 * sets the title from the mode, wires the close icon and back key, and loads rows from the local
 * greenDAO tables. A result with rows goes to an ApprovalUserNotifyAdapter; otherwise an empty
 * state is shown. Each dismissal ends in the base class's dismiss listener.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.Adapters.ApprovalUserNotifyAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.ApprovalNotifyConfiguration;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.skysitebusinessobject.ReportAssigneeDao;
import com.mivavik.skysitebusinessobject.TemplateAssigneeDao;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class ApprovalsUserToNotifyFragment extends FullScreenDialogFragment implements View.OnClickListener {
    ApprovalNotifyConfiguration approvalNotifyConfiguration;
    ApprovalUserNotifyAdapter approvalUserNotifyAdapter;
    ImageView imgAprNotifyClose;
    TextView titleHeader;
    RecyclerView recyclerAprNotify;
    ArrayList<ReportAssignee> reportAssignees;
    TextView tvEmptyState;

    /**
     * Stores the configuration under "key_configuration" so it is restored with the fragment;
     * everything after onCreate depends on it being present.
     */
    public static ApprovalsUserToNotifyFragment newInstance(ApprovalNotifyConfiguration appConfiguration) {
        ApprovalsUserToNotifyFragment approvalsUserToNotifyFragment = new ApprovalsUserToNotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_configuration", appConfiguration);
        approvalsUserToNotifyFragment.setArguments(bundle);
        return approvalsUserToNotifyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initView and getData both read the mode and the
        // ids from this configuration.
        approvalNotifyConfiguration = (ApprovalNotifyConfiguration) getArguments().getSerializable("key_configuration");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approvals_user_to_notify, container, false);
        initView(view);
        initAction(view);
        initData();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void initView(View view) {
        imgAprNotifyClose = view.findViewById(R.id.img_apr_notify_close);
        titleHeader = view.findViewById(R.id.title_header);
        recyclerAprNotify = view.findViewById(R.id.recycler_apr_notify);
        tvEmptyState = view.findViewById(R.id.tv_empty_state);
        // Only Approval mode gets the approval title; every other mode falls to the user-to-notify
        // title.
        if (approvalNotifyConfiguration.getApprovalOrUserNotifyMode() == PEnums.ApprovalOrUserNotifyMode.Approval) {
            titleHeader.setText(getResources().getText(R.string.approval));
        } else {
            titleHeader.setText(getResources().getText(R.string.user_to_notify));
        }
    }

    private void initAction(View view) {
        imgAprNotifyClose.setOnClickListener(this);
        // getDialog() is used without a null check, so this fragment must be shown as a dialog,
        // not embedded.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of the back key is consumed and routed to the close handler,
                // so one press closes once; ACTION_DOWN returns false and goes on to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onClick(imgAprNotifyClose);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        reportAssignees = getData();
        // Null and empty lists are handled alike: the empty state and a toast are shown, and the
        // RecyclerView is left without an adapter.
        if (reportAssignees == null || reportAssignees.size() <= 0) {
            tvEmptyState.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "NO DATA FOUND", Toast.LENGTH_SHORT).show();
            return;
        }
        approvalUserNotifyAdapter = new ApprovalUserNotifyAdapter(reportAssignees, getActivity(), approvalNotifyConfiguration.getApprovalOrUserNotifyMode());
        recyclerAprNotify.setAdapter(approvalUserNotifyAdapter);
    }

    private ArrayList<ReportAssignee> getData() {
        // A report id of 0 selects the template assignee table filtered by template id; any other
        // id queries the report assignee table by report id. Both branches also filter on the
        // address type of the current mode.
        if (approvalNotifyConfiguration.getReportId() == 0) {
            //query Template Table
            QueryBuilder templateAssigneeDaoQueryBuilder = DataProvider.daoSession.getTemplateAssigneeDao().queryBuilder();
            templateAssigneeDaoQueryBuilder.where(TemplateAssigneeDao.Properties.PDFReportTemplateID.eq(approvalNotifyConfiguration.getTemplateId()));
            templateAssigneeDaoQueryBuilder.where(TemplateAssigneeDao.Properties.AddressType.eq(approvalNotifyConfiguration.getApprovalOrUserNotifyMode().getType()));
            // Only the template branch sorts, ascending by assignee name; the report branch keeps
            // the query's own order.
            templateAssigneeDaoQueryBuilder.orderAsc(TemplateAssigneeDao.Properties.AssingneeName);
            ArrayList templateAssigneeArrayList = new ArrayList<>(templateAssigneeDaoQueryBuilder.list());
            // An empty query returns null rather than an empty list, which initData treats as "no
            // data".
            if (templateAssigneeArrayList.size() > 0) {
                return ReportUtils.getInstance().getTemplateToReportAssignee(templateAssigneeArrayList);
            } else {
                return null;
            }
        } else {
            QueryBuilder reportAssigneeQueryBuilder = DataProvider.daoSession.getReportAssigneeDao().queryBuilder();
            reportAssigneeQueryBuilder.where(ReportAssigneeDao.Properties.AddressType.eq(approvalNotifyConfiguration.getApprovalOrUserNotifyMode().getType()));
            reportAssigneeQueryBuilder.where(ReportAssigneeDao.Properties.PdfReportID.eq(approvalNotifyConfiguration.getReportId()));
            reportAssigneeQueryBuilder.build().list();
            ArrayList reportAssigneeArrayList = new ArrayList<>(reportAssigneeQueryBuilder.build().list());
            if (reportAssigneeArrayList.size() > 0) {
                return ReportUtils.getInstance().getTemplateToReportAssignee(reportAssigneeArrayList);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back key also arrives here with the close icon as the view, so both paths share this
        // dismiss.
        if (view.getId() == R.id.img_apr_notify_close) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // getDismissListener() is called without a null check, so a dismiss listener must be set
        // before the dialog closes.
        getDismissListener().onDialogDismiss();
    }

}
