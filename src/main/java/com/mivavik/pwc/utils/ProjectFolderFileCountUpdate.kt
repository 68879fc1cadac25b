/*
 * Loads one project row for the given project and user on a background thread, refreshes its
 * document count, folder count and size from the project's storage info, and saves it. On the main
 * thread it then broadcasts those figures locally. doInBackground does the query, update and save
 * through getUpdatedProject. onPostExecute passes the returned project to notifyOperation, which
 * sends an "action_update_project_info" intent through LocalBroadcastManager.
 */
package com.mivavik.pwc.utils

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivavik.businessobject.models.Project
import com.mivavik.businessobject.models.ProjectStorageInfo
import com.mivavik.framework.db.SQLOperation

class ProjectFolderFileCountUpdate (val activity: Activity, val userId: Long, val pinProjectId: Long) : AsyncTask<Void, Void, Project>() {

    override fun doInBackground(vararg params: Void?):Project {
        return getUpdatedProject()

    }

    override fun onPostExecute(currentProject: Project?) {
        super.onPostExecute(currentProject)
        notifyOperation(currentProject)
    }

    private fun getUpdatedProject() : Project {

        // Both ids are concatenated into the SQL text, and the matching rows come back as Project
        // objects.
        val sql = "SELECT * FROM Project WHERE Project.PINProjectID=" + pinProjectId + " AND Project.PWUserID=" + userId
        val projectHelper = ProjectHelper(activity)
        val projectList = SQLOperation.select(Project::class.java, sql) as List<Project>

        // Assumes at least one row matched; an empty list throws IndexOutOfBoundsException on the
        // background thread.
        val project : Project = projectList[0]

        val projectStorageInfo : List<ProjectStorageInfo> = projectHelper.getProjectStorageInfo(longArrayOf(pinProjectId))
        // Only the first storage entry is used. If there is none, the project is returned unsaved
        // and the broadcast carries the counts already stored in the row.
        if (projectStorageInfo.isNotEmpty()) {
            val storageInfo = projectStorageInfo[0]
            project.documentCount = storageInfo.fileCount
            project.folderCount = storageInfo.folderCount
            project.storageInBytes = storageInfo.projectSize
            projectHelper.insertOrUpdateProjectData(project, false)
        }
        return project
    }

    private fun notifyOperation(currentProject: Project?) {
        if (currentProject != null) {

            val intent = Intent("action_update_project_info")
            // Each !! throws if that field is null, so the broadcast goes out only when all four
            // values are set.
            intent.putExtra("PINProjectID", currentProject.pinProjectID!!)
            intent.putExtra("total_document_count", currentProject.documentCount!!)
            intent.putExtra("total_folder_count", currentProject.folderCount!!)
            intent.putExtra("total_project_size", currentProject.storageInBytes!!)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)

        }

    }

}
