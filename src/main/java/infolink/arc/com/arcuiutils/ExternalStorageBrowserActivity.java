/*
 * Lets the user walk external storage as a directory tree and pick up to ten files, then returns
 * their paths to the caller. onCreate builds a RecyclerView adapter over two lists, mFiles (the
 * entries of the current directory) and mSelectedFiles (the picks), and seeds the breadcrumb trail
 * with the storage root. Tapping a directory adds a crumb and relists it through refreshFileItems,
 * while tapping a file toggles it in the selection. Back removes the last crumb and relists the
 * new last one, and Done sorts the picks and finishes with RESULT_OK and a path list.
 */
package infolink.arc.com.arcuiutils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import infolink.arc.com.arcuiutils.adapters.ExternalStorageAdapter;
import infolink.arc.com.arcuiutils.helpers.ExternalStorageFileHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Stack;

public class ExternalStorageBrowserActivity extends AppCompatActivity implements BreadcrumbLayout.OnBreadcrumbSelectedListener,
        ExternalStorageAdapter.OnItemInteractionListener {
    private final File EXTERNAL_STORAGE = Environment.getExternalStorageDirectory();
    /**
     * Layout-manager scroll states. One is pushed after every item tap, whether on a directory or
     * a file, and at most one is popped per back step that removes a crumb.
     */
    private Stack<Parcelable> mSavedListPositions = new Stack<Parcelable>();

    private View mRootView;
    private boolean mFromAlbum;
    private TextView mHeader;
    private Button mDoneButton;
    private BreadcrumbLayout mBreadcrumbLayout;
    private RecyclerView mRecyclerView;
    private ExternalStorageAdapter mAdapter;
    /**
     * Both lists are passed to the adapter's constructor and are only changed in place here
     * (clear, addAll, add, remove, sort), with a notify call on the adapter after each change.
     */
    private ArrayList<File> mFiles = new ArrayList<File>();
    private ArrayList<File> mSelectedFiles = new ArrayList<File>();
    /**
     * Result extra key; its value is an ArrayList<String> of file paths.
     */
    public static final String SELECTED_FILE_LIST = "selected_file_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_storage_browser);
        mRootView = findViewById(R.id.container_root);
        // When FROM_ALBUM is true, the listing filter keeps only image-like names and directories.
        // The default false shows every non-hidden, non-empty entry.
        mFromAlbum = (boolean)getIntent().getBooleanExtra("FROM_ALBUM",false);
        mHeader = (TextView) findViewById(R.id.list_header);
        mDoneButton = (Button) findViewById(R.id.btn_done);
        mBreadcrumbLayout = (BreadcrumbLayout) findViewById(R.id.breadcrumbLayout);
        mBreadcrumbLayout.setOnBreadcrumbSelectedListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.file_list);

        // The adapter must exist before refreshFileItems runs, because that method ends by calling
        // notifyDataSetChanged on it.
        mAdapter = new ExternalStorageAdapter(mFiles, mSelectedFiles, this, mFromAlbum);
        mRecyclerView.setAdapter(mAdapter);
        refreshFileItems(EXTERNAL_STORAGE);

        // Root crumb. onBackPressed never removes the last remaining crumb, so this one stays
        // until the activity finishes.
        BreadcrumbLayout.Breadcrumb storage = mBreadcrumbLayout.newCrumb();
        storage.setText("SD card");
        storage.setCrumbPath(EXTERNAL_STORAGE.getPath());
        mBreadcrumbLayout.addCrumb(storage);

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedFiles.isEmpty()) {
                    ExternalStorageFileHelper.showSnackMessage(mRootView, "Please select some files.");
                } else {
                    // Sort the selected files in ascending order
                    Collections.sort(mSelectedFiles, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // Ties in the case-insensitive order fall back to case-sensitive
                            // compareTo, so "A.txt" sorts before "a.txt" because 'A' (65) is less
                            // than 'a' (97).
                            int comparisonValue = String.CASE_INSENSITIVE_ORDER.compare(file1.getName(), file2.getName());
                            // If both names are equal ignoring case
                            if (comparisonValue == 0)
                                return file1.getName().compareTo(file2.getName());

                            return comparisonValue;
                        }
                    });

                    // Paths are collected after the sort, so the result list keeps that order.
                    ArrayList<String> files = new ArrayList<String>();
                    for (File file : mSelectedFiles)
                        files.add(file.getPath());

                    Intent resultIntent = new Intent();
                    resultIntent.putStringArrayListExtra(SELECTED_FILE_LIST, files);

                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBreadcrumbSelected(BreadcrumbLayout.Breadcrumb breadcrumb) {
        // This does the same as onBreadcrumbReselected. A crumb whose path is no longer a
        // directory leaves the current list as it is.
        if (breadcrumb.isSelected()) {
            File file = new File(breadcrumb.getCrumbPath());
            if (file.isDirectory())
                refreshFileItems(file);
        }
    }

    @Override
    public void onBreadcrumbReselected(BreadcrumbLayout.Breadcrumb breadcrumb) {
        if (breadcrumb.isSelected()) {
            File file = new File(breadcrumb.getCrumbPath());
            if (file.isDirectory())
                refreshFileItems(file);
        }
    }

    @Override
    public void onBreadcrumbUnselected(BreadcrumbLayout.Breadcrumb breadcrumb) {

    }

    @Override
    public void onItemClick(File file, int realPosition) {
        if (file.isDirectory()) {
            // Create a crumb for the directory and add it to the crumb layout
            BreadcrumbLayout.Breadcrumb breadcrumb = mBreadcrumbLayout.newCrumb();
            // The crumb stores the full path, so selecting it later can rebuild the File for
            // refreshFileItems.
            breadcrumb.setText(file.getName());
            breadcrumb.setCrumbPath(file.getPath());
            mBreadcrumbLayout.addCrumb(breadcrumb);

            refreshFileItems(file);

        } else {
            // You cannot select more than ten items.
            if (mSelectedFiles.size() >= 10 && !mSelectedFiles.contains(file)) {
                // With ten files already picked, a new file is refused, but one that is already
                // picked can still be untapped. For example, tapping an eleventh file shows this
                // message, while tapping one of the ten drops the count to nine.
                ExternalStorageFileHelper.showSnackMessage(mRootView,"You can select only ten items at a time");
            } else {
                // contains and remove rely on File.equals, which compares abstract paths, so the
                // same file listed again after navigating still matches.
                if (mSelectedFiles.contains(file))
                    mSelectedFiles.remove(file);
                else
                    mSelectedFiles.add(file);
                //To toggle the check box
                mAdapter.notifyItemChanged(realPosition);
                int selectedItemCount = mSelectedFiles.size();
                // Only counts above one get the plural. Two gives "2 files selected", while one or
                // zero gives "1 file selected" or "0 file selected".
                mHeader.setText((selectedItemCount > 1 ? selectedItemCount + " files" : selectedItemCount + " file") + " selected");
            }
        }
        mSavedListPositions.push(mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    /**
     * If the argument is not a directory, mFiles is left unchanged, but it is still re-sorted and
     * the adapter is still notified.
     */
    private void refreshFileItems(File directory) {
        if (directory.isDirectory()) {
            mFiles.clear();
            File[] listed;
            if(mFromAlbum) {
                // The extension test uses contains rather than endsWith, so a name like
                // "a.jpg.bak" also passes. Names starting with a dot and zero-length entries are
                // dropped.
                listed = directory.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File file, String fileName) {
                        File subFile = new File(file, fileName);
                        return (
                                (fileName.contains(".png") || fileName.contains(".jpg") || fileName.contains(".jpeg") ||
                                        subFile.isDirectory())
                                        && !fileName.endsWith("[a-z0-9A-Z]+\\.[^((png)|(jpg)|(jpeg))]")
                                        && !fileName.startsWith(".")
                                        && subFile.length() > 0);
                    }
                });
            }
            else {
                listed = directory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String fileName) {
                        // Outside album mode, any entry is kept unless its name starts with a dot
                        // or its length is zero.
                        File subFile = new File(file, fileName);
                        return (!fileName.startsWith(".")
                                && (subFile.length() > 0));
                    }
                });
            }
            // A directory that cannot be read (no storage permission, an I/O error) lists as
            // null and is shown empty.
            if (listed != null)
                mFiles.addAll(Arrays.asList(listed));
        }

        // Sort the file list in ascending order.
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Directories sort before files, then entries sort by case-insensitive name, with
                // case-sensitive order breaking ties. For example, [b.txt, Docs, a.png] becomes
                // [Docs, a.png, b.txt].
                if (file1.isFile() && file2.isDirectory())
                    return 1;
                if (file1.isDirectory() && file2.isFile())
                    return -1;
                int comparisonValue = String.CASE_INSENSITIVE_ORDER.compare(file1.getName(), file2.getName());
                if (comparisonValue != 0)
                    return comparisonValue;
                else
                    return file1.getName().compareTo(file2.getName());
            }
        });

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The crumb count must stay at least one. With more than one crumb, the last is removed
        // and the one before it is relisted. With only the root left, the saved scroll states are
        // cleared and default back handling finishes the activity without setting a result.
        if (mBreadcrumbLayout.getCrumbCount() > 1) {
            mBreadcrumbLayout.removeCrumbAt(mBreadcrumbLayout.getCrumbCount() - 1);

            BreadcrumbLayout.Breadcrumb breadcrumb = mBreadcrumbLayout.getCrumbAt(mBreadcrumbLayout.getCrumbCount() - 1);
            refreshFileItems(new File(breadcrumb.getCrumbPath()));
            // Check if the list pointer is saved.
            if (!mSavedListPositions.isEmpty())
                mRecyclerView.getLayoutManager().onRestoreInstanceState(mSavedListPositions.pop());
        } else {
            mSavedListPositions.clear();
            super.onBackPressed();
        }
    }
}
