/*
 * Shows the SkySite picker dialog limited to viewer-supported documents and hands a tapped
 * document to a listener, together with the activity callback, so it can be opened in a viewer.
 * newInstance wires the interaction callback, its visibility mode and the click listener. onCreate
 * sets the inherited filter flag, onViewCreated passes it into the adapter, and onItemClicked
 * forwards Document items.
 */
package com.mivavik.pwc.activity.moduleinteractionactivity;

import android.os.Bundle;
import android.view.View;

import com.mivavik.businessobject.models.Document;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityCallback;

public class OpenSkysiteDocument extends AddFromSkySiteDlgFragment {


    /**
     * Receives tapped documents; newInstance sets it through setListenerForActivity.
     */
    private OpenSkySiteDocumentListener<Document, ActivityCallback> listener;

    /**
     * The visibility mode goes into the fragment arguments under VISIBILITY_MODE_KEY, while both
     * listeners are set as fields on the new instance.
     */
    public static OpenSkysiteDocument newInstance(ActivityCallback interactionListener, OpenSkySiteDocumentListener<Document, ActivityCallback> clickListener)
    {
        OpenSkysiteDocument addFromSkySite = new OpenSkysiteDocument();

        Bundle args = new Bundle();
        args.putInt("VISIBILITY_MODE_KEY", interactionListener.visibilityMode());
        addFromSkySite.setArguments(args);
        addFromSkySite.setInteractionListener(interactionListener);

        addFromSkySite.setListenerForActivity(clickListener);
        return addFromSkySite;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set here, before the view exists, so that onViewCreated can hand it to the
        // adapter.
        super.onCreate(savedInstanceState);

        // show only viewer-supported documents
        SHOW_VIEWER_SUPPORTED_ONLY = true;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the flag only here, and the refresh redraws the rows with the
        // filter applied.
        skysiteFileSelectAdapter.setSHOW_VIEWER_SUPPORTED_ONLY(SHOW_VIEWER_SUPPORTED_ONLY);
        skysiteFileSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(AddFromSkySiteAdapter.ViewHolder itemHolder, int adapterPosition) {
        super.onItemClicked(itemHolder, adapterPosition);

        System.out.println();

        // Only Document items reach the listener; any other item gets just the superclass
        // handling.
        if(itemHolder.itemObject instanceof Document)
        {
            Document document = (Document) itemHolder.itemObject;
            listener.openSkySiteDocumentInViewer(document, activityCallback); // calling to open skysite document in viewer
        }
    }

    public void setListenerForActivity(OpenSkySiteDocumentListener<Document, ActivityCallback> listener) {
        this.listener = listener;
    }

    public interface OpenSkySiteDocumentListener<Value, Callback> {

        void openSkySiteDocumentInViewer(Value mobiLinkDocument, Callback activityCallback);

    }
}
