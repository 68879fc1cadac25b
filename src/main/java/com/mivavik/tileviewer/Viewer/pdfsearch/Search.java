/*
 * Runs a one-page text search off the main thread, handing the query, page number and this task to
 * the search engine. Back on the main thread it reads the engine's hit list, and when it is empty
 * the highlight listener's page-change callback fires. Cancelling ends the page and clears the
 * hits instead.
 */
package com.mivavik.tileviewer.Viewer.pdfsearch;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

public class Search extends AsyncTask<Void, Integer, Void> {
    private int pageNo;
    private String query;
    private HighlightListener highlightListener;
    private PDFSearchEngine searchEngine;

    public Search(PDFSearchEngine searchEngine, int pageNo, String query, HighlightListener highlightListener) {
        this.searchEngine = searchEngine;
        this.pageNo = pageNo;
        this.query = query;
        this.highlightListener = highlightListener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The engine also gets this task. An IOException is only logged and the method still
            // returns normally, so onPostExecute runs and reads whatever hits the engine holds.
            searchEngine.searchFor(query, pageNo, this);
        } catch (IOException e) {
            Log.e("Search error", "Document not found");
        }
        return null;
    }
    @Override
    protected void onPreExecute() {


        super.onPreExecute();
    }


    @Override
    protected void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if((searchEngine.getHits().size()==0)) {
            highlightListener.pageChangeListener();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onCancelled() {
        // The page is ended before the hits are cleared, and onPostExecute does not run for a
        // cancelled task.
        searchEngine.endPage();
        searchEngine.clearHits();
        super.onCancelled();
    }
}
