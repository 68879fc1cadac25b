/*
 * Reuses the SkySite picker dialog to choose a folder. newInstance attaches the folder-selection
 * listener and empty arguments. onViewCreated then shows the folder-selection view and tells the
 * adapter to list folders only before it redraws.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.os.Bundle;
import android.view.View;

import com.mivavik.skysitemoduleinteractions.activityinteractions.SkySiteFolderSelectionListener;

public class OpenSkysiteFolder extends AddFromSkySiteDlgFragment {


    public static OpenSkysiteFolder newInstance(SkySiteFolderSelectionListener listener)
    {
        OpenSkysiteFolder addFromSkySite = new OpenSkysiteFolder();

        Bundle args = new Bundle();
        addFromSkySite.setFolderSelectionListener(listener);
        addFromSkySite.setArguments(args);

        return addFromSkySite;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFolderSelectionCustomView();
        skysiteFileSelectAdapter.setSHOW_VIEWER_FOLDER_ONLY(true);
        skysiteFileSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Click handling is exactly the superclass's.
     */
    @Override
    public void onItemClicked(AddFromSkySiteAdapter.ViewHolder itemHolder, int adapterPosition) {
        super.onItemClicked(itemHolder, adapterPosition);
    }

}
