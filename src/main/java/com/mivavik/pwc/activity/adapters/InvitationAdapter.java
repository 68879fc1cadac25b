/*
 * Shows pending project invitations in a list and lets the user accept or decline each one through
 * the server. A button tap queues the invitation and starts a network task. Its result comes back
 * to onResult on this same adapter, and so does the result of a later changeset fetch. For a
 * server response, onResult pairs the response with the oldest queued invitation, requests
 * changesets, drops the row on success and updates the parent fragment's pending-count badge or
 * empty state. For a changeset result it hands the changesets to ChangesetHelper and closes the
 * progress dialog.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.ProjectInvitationFragment;
import com.mivavik.pwc.activity.fragment.ProjectListContainerFragment;
import com.mivavik.pwc.utils.ChangesetHelper;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProgressDialogStateListener;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.pwc.utils.TaskResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the callback for both the status update task and the changeset task, so onResult tells
 * their results apart by the type of the first element.
 */
public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ProjectInvitationViewHolder> implements Callback<Object> {

    /**
     * This is the same list object the caller passed in, not a copy, so rows removed in onResult
     * also disappear from the caller's list.
     */
    ArrayList<ProjectInvitation> list;
    Activity mActivity;
    ProjectInvitationFragment projectInvitationFragment;
    ProgressDialogStateListener mListener;
    boolean isTab = false;
    /**
     * Index of the row answered by the current server response. onResult removes this row once
     * the server answers without error, and -1 means there is no row to remove.
     */
    private int responseRemoveFrom = -1;
    /** Invitations whose update was sent, in the order their responses are expected. */
    private final ArrayList<ProjectInvitation> pendingInvitations = new ArrayList<>();

    public InvitationAdapter(Activity activity, ArrayList<ProjectInvitation> mProjectInvitationList, ProjectInvitationFragment projectInvitationFragment, ProgressDialogStateListener listener) {
        mActivity = activity;
        list = mProjectInvitationList;
        isTab = InfolinkUtils.isTablet(mActivity);
        this.projectInvitationFragment = projectInvitationFragment;
        mListener = listener;
    }

    @Override
    public ProjectInvitationViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_invitation_item_layout, parent, false);

        return new ProjectInvitationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectInvitationViewHolder holder, final int position) {
        try {
            // Phones and tablets fill the same fields, except that the owner name goes into
            // shared_by on phones and into invitation_by on tablets.
            if (!InfolinkUtils.isTablet(mActivity)) {
                if (list.get(position).getProjectStartDate() != null) {
                    holder.invitation_start_data.setText("Start Date: " + Html.fromHtml(InfolinkUtils.getMMDDYYYY(list.get(position).getProjectStartDate())));
                } else {
                    holder.invitation_start_data.setText("Start Date: Not available");
                }
                if(list.get(position).getCity()!=null) {
                    // A null city shows "Not available" and an empty city shows "Not Available";
                    // any other value is shown as is.
                    holder.invitation_details.setText("City: " + (!list.get(position).getCity().equals("") ?
                            list.get(position).getCity()
                            : "Not Available"));
                }else{
                    holder.invitation_details.setText("City: Not available");
                }
                if (list.get(position).getProjectOwnerName() != null) {
                    holder.shared_by.setText("By: "+list.get(position).getProjectOwnerName());
                }
            }else{
                if (list.get(position).getProjectStartDate() != null) {
                    holder.invitation_start_data.setText("Start Date: "+ Html.fromHtml(InfolinkUtils.getMMDDYYYY(list.get(position).getProjectStartDate())));
                } else {
                    holder.invitation_start_data.setText("Start Date: Not available");
                }
                if( list.get(position).getCity()!=null){
                    holder.invitation_details.setText("City: " +(!list.get(position).getCity().equals("")?
                            list.get(position).getCity()
                            :"Not Available"));
                }else{
                    holder.invitation_details.setText("City: Not available");
                }
                if(list.get(position).getProjectOwnerName()!=null)
                holder.invitation_by.setText("By: "+list.get(position).getProjectOwnerName());
            }
            holder.invitation_name.setText(list.get(position).getProjectName());
            // Both listeners capture the position at bind time; notifyDataSetChanged in onResult
            // rebinds every row, so the captured positions are renewed after a removal.
            holder.delete_invitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The invitation is queued before the request starts so that onResult can pair
                    // the response with it; the decline button sends status 3.
                    pendingInvitations.add(list.get(position));
                    updateStatusProjectInvitation(list.get(position), 3);
                }
            });
            holder.acept_invitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The accept button queues the invitation the same way as the decline button,
                    // then sends status 2.
                    pendingInvitations.add(list.get(position));
                    updateStatusProjectInvitation(list.get(position), 2);
                }
            });
        } catch (Exception c) {
            Log.v("error", c.toString());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onResult(Collection<?> collection, int requestCode) {
        // Arrays.asList wraps the whole collection as a single element, so get(0) returns the
        // collection itself, which is then cast to a list. An empty result skips all handling,
        // including dismissing the progress dialog.
        List<Object> list = (List<Object>) Arrays.asList(collection).get(0);
        if (list.size() > 0) {
            try {
                if (list.get(0) instanceof TaskResult) {
                    TaskResult taskResult = (TaskResult) list.get(0);
                    switch (taskResult.getTaskType()) {
                        // Changesets are applied only when the list is non-null and non-empty, but
                        // the progress dialog is dismissed either way.
                        case FETCH_CHANGESET:
                            List changesets = (List) taskResult.getData();
                            if (changesets != null && changesets.size() > 0) {
                                ChangesetHelper changesetHelper = new ChangesetHelper(mActivity);
                                changesetHelper.initiateChangeset(changesets);
                            }
                            mListener.dismissProgress();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any result that is not a TaskResult is treated as a status update response
                    // and cast to ServerResponse below, so every such response starts a changeset
                    // fetch, error or not.
                    fetchChangeSet();
                    // The oldest queued invitation is removed even when the response is an error,
                    // which keeps later responses paired with the right invitations. Example: with
                    // queue [A, B] over list [A, B, C], the first success removes A at index 0,
                    // leaving list [B, C] and queue [B], and the next response finds B at index 0.
                    responseRemoveFrom = pendingInvitations.isEmpty() ? -1 : this.list.indexOf(pendingInvitations.remove(0));
                    ServerResponse response = (ServerResponse) list.get(0);
                    if (!response.isError()) {
                        if (responseRemoveFrom != -1)
                            this.list.remove(responseRemoveFrom);
                        notifyDataSetChanged();
                        // The badge on the parent ProjectListContainerFragment shows how many rows
                        // are left and is hidden when none remain. The cast needs the invitation
                        // fragment's parent to be of that type; otherwise it throws and the
                        // exception is logged below.
                        if(this.list.size()>0) {
                            if (((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.getVisibility() == View.GONE)
                                ((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.setVisibility(View.VISIBLE);
                            ((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.setText(String.valueOf(this.list.size()));
                            notifyDataSetChanged();
                        }else{
                            if (((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.getVisibility() == View.VISIBLE) {
                                ((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.setVisibility(View.GONE);
                            }
                            ((ProjectListContainerFragment)projectInvitationFragment.getParentFragment()).mPendingCount.setText(String.valueOf(0));

                            // With no invitations left, the fragment shows its no-result view and
                            // a Refresh button.
                            projectInvitationFragment.no_result_found.setVisibility(View.VISIBLE);
                            projectInvitationFragment.refresh_text.setVisibility(View.VISIBLE);
                            projectInvitationFragment.refresh_text.setText("Refresh");
                            projectInvitationFragment.refresh_text.setBackgroundColor(mActivity.getResources().getColor(R.color.app_header));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("error", e.toString(), e);
            }
            // This runs after either branch and after a logged exception, so a changeset result
            // dismisses the dialog twice.
            mListener.dismissProgress();
        }
    }

    /**
     * Holds both owner-name views; which one is filled depends on whether onBindViewHolder sees a
     * phone or a tablet.
     */
    public class ProjectInvitationViewHolder extends RecyclerView.ViewHolder {
        public TextView invitation_start_data, invitation_details, shared_by, invitation_name, invitation_by;
        public Button delete_invitation, acept_invitation;

        public ProjectInvitationViewHolder(View itemView) {
            super(itemView);
            invitation_name = (TextView) itemView.findViewById(R.id.invitation_name);
            invitation_details = (TextView) itemView.findViewById(R.id.invitation_details);
            delete_invitation = (Button) itemView.findViewById(R.id.delete_invitation);
            acept_invitation = (Button) itemView.findViewById(R.id.acept_invitation);
            invitation_start_data = (TextView) itemView.findViewById(R.id.invitation_start_data);
            invitation_by = (TextView) itemView.findViewById(R.id.invitation_by);
            shared_by = (TextView) itemView.findViewById(R.id.shared_by);
        }
    }

    /**
     * Sends a POST to the project invitation endpoint with profile headers, an empty JSON object
     * and a body built from the invitation and status, and the ServerResponse arrives in onResult.
     * Callers add the invitation to pendingInvitations first, since onResult matches responses to
     * that queue in order.
     */
    private void updateStatusProjectInvitation(ProjectInvitation projectInvitation, int responseStatus) {
        ArcBaseAsyncTask updateProjectInvitation =
                new ArcBaseAsyncTask<>(ServerResponse.class,
                        NetworkOperation.getInstance(mActivity), this, new HashMap<Object, Object>(),
                        "networkCommunication");
        updateProjectInvitation.setContext(mActivity);
        // parameters are passed as a HashMap array so the task receives them with their declared type
        updateProjectInvitation.execute(new HashMap[]{ResponseUtils.callNetworkApiForInfoLinkPost(
                WebApi.getInstance().getProjectInvitation(), ResponseUtils.makeProfileHeaderInfo(),
                new JSONObject(), ResponseUtils.makeBodyForProjectInvitation(projectInvitation, responseStatus))});
    }

    /**
     * The map is the task's only parameter; ChangesetHelper runs its fetchChangesetFromServer
     * operation, and the TaskResult returns to onResult.
     */
    private void fetchChangeSet() {
        HashMap<Integer, Integer> tabTypeMap = new HashMap<>();
        tabTypeMap.put(1, 0);
        tabTypeMap.put(2, 11);
        tabTypeMap.put(3, 1);
        ArcBaseAsyncTask fetchChangesetTask = new
                ArcBaseAsyncTask<>(
                TaskResult.class, new ChangesetHelper(mActivity), this, new HashMap<Object,
                Object>(), "fetchChangesetFromServer");
        fetchChangesetTask.setContext(mActivity);
        fetchChangesetTask.execute(new HashMap[]{tabTypeMap});
    }
}
