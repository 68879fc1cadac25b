/*
 * Applies a project changeset to the local database. Activity types 4, 6 and 8 delete the
 * project's data. Type 7 deletes it and remembers the project as on hold. Any other type with a
 * project payload refreshes the project's storage counts and inserts or updates it. The remembered
 * on-hold ID persists across changesets on the same instance and blocks later updates for that
 * project unless the activity type is 3.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.mivavik.businessobject.models.Changeset;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.ProjectStorageInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectChangeset extends AbstractChangeset {

    private Context mContext;
    /**
     * ID of the last project put on hold; it starts at 0 and is compared against each later
     * changeset's project.
     */
    private Long onholdProjectId = 0l;

    public ProjectChangeset(Context mContext) {
        mItemType = 1;
        this.mContext = mContext;
    }


    @Override
    protected void executeDbOperations(final Changeset changeset) {
        final ProjectHelper projectHelper = new ProjectHelper(mContext);
        // These removal types delete by the changeset's item ID and need no project payload.
        if (changeset.getActivityType().intValue() == 4 || changeset.getActivityType().intValue() == 8 || changeset.getActivityType().intValue() == 6) {
            ProjectHelper.deleteProjectData(changeset.getItemID());
        } else {
            if (changeset.getActivityType().intValue() == 7) {
                if (changeset.getProject() != null) {
                    onholdProjectId = changeset.getProject().getPINProjectID();
                    ProjectHelper.deleteProjectData(onholdProjectId);
                }
            } else {
                // A project put on hold earlier is skipped, unless the activity type is 3.
                if (null != changeset.getProject() &&
                        (changeset.getActivityType().intValue() == 3 || !changeset.getProject().getPINProjectID().equals(onholdProjectId))) {
                    final Project project = changeset.getProject();

                    final long[] pinProjectIds = {project.getPINProjectID()};
                    final List<ProjectStorageInfo> projectStorageInfoList = new ArrayList<>();
                    // On the main thread the storage lookup and database write run on AsyncTask's
                    // background executor, so this method returns before the update finishes; on
                    // any other thread they run inline.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                projectStorageInfoList.addAll(projectHelper.getProjectStorageInfo(pinProjectIds));
                                if (null != projectStorageInfoList && !projectStorageInfoList.isEmpty()) {
                                    // Only the first storage entry is used, since a single project
                                    // ID was requested; when there is no entry, the project is not
                                    // written.
                                    ProjectStorageInfo projectStorageInfo = projectStorageInfoList.get(0);
                                    project.setDocumentCount(projectStorageInfo.getFileCount());
                                    project.setFolderCount(projectStorageInfo.getFolderCount());
                                    project.setStorageInBytes(projectStorageInfo.getProjectSize());
                                    projectHelper.insertOrUpdateProjectData(changeset.getProject(), false);
                                }
                            }
                        });
                    } else {
                        projectStorageInfoList.addAll(projectHelper.getProjectStorageInfo(pinProjectIds));
                        if (!projectStorageInfoList.isEmpty()) {
                            ProjectStorageInfo projectStorageInfo = projectStorageInfoList.get(0);
                            project.setDocumentCount(projectStorageInfo.getFileCount());
                            project.setFolderCount(projectStorageInfo.getFolderCount());
                            project.setStorageInBytes(projectStorageInfo.getProjectSize());
                            projectHelper.insertOrUpdateProjectData(changeset.getProject(), false);
                        }
                    }

                }

            }
        }
    }
}
