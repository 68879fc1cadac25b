/*
 * Shows offline files as a full-screen dialog with two tabs: synced files at position 0 and failed
 * files at position 1. The toolbar's search box and its single "remove/retry all" action are
 * routed to whichever tab fragment the pager adapter has registered for the current page.
 * onViewCreated builds the toolbar, tabs and search listener. onStart then attaches a fresh pager
 * adapter and page listener, so the search listener only works once onStart has run. The page
 * listener and the search listener share visibleFragmentInstance and mProgressDialog. The public
 * methods switch to the failed tab, keep the toolbar in step with a tab's list, and refresh the
 * album or folder screen held in the activity's main container.
 */
package com.mivavik.pwc.activity.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.OffLineFileAdapter;
import com.mivavik.pwc.activity.adapters.OffLinePagerAdapter;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.pwc.utils.ImageHelper;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OffLineFilesFragment extends AppCompatDialogFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Keys of the argument Bundle; the third is read back as the document-or-image flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "isDocument";
    public boolean isloadding = false;
    private RecyclerView recyclerViewSaveFile;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    private boolean isShowLoader = true;
    /**
     * Passed to the pager adapter and to the delete and sync alerts; false when no arguments were
     * given.
     */
    private boolean isDocument;
    private ArrayList<Document> documents;
    private ArrayList<Image> imageList;
    private String mParam1;
    private String mParam2;
    private ImageHelper imageHelper;
    private DocumentHelper documentHelper;
    private Fragment callingFragment;
    private OnFragmentInteractionListener mListener;
    private OffLineFileAdapter offLineFileAdapter;
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Holds whatever the tab's loadData returned; null until a page is selected or the first
     * search runs, and it decides which tab receives search text.
     */
    private Fragment visibleFragmentInstance = null;
    /**
     * Replaced on every page selection; it can still be null when the first search loads the
     * initial page.
     */
    private ARCProgressDialog mProgressDialog;
    private TabLayout tabLayout;
    private OffLinePagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public OffLineFilesFragment() {
    }

    /**
     * Packs the values into the fragment's arguments so the framework can restore them when it
     * recreates the fragment.
     */
    public static OffLineFilesFragment newInstance(String param1, String param2, boolean param3) {
        OffLineFilesFragment fragment = new OffLineFilesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both strings stay null and isDocument stays false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isDocument = getArguments().getBoolean(ARG_PARAM3);
        }
        setHasOptionsMenu(true);
        // Uses the attached context, which exists here because onAttach runs before onCreate.
        documentHelper = new DocumentHelper(getContext());
        imageHelper = new ImageHelper(getContext());
        // STYLE_NORMAL with the app theme makes the dialog draw as an ordinary full window.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_off_line_files, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
    }

    private void initialize(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        // The menu lives on this toolbar, not the activity, so every later lookup goes through
        // toolbar.getMenu().
        toolbar.inflateMenu(R.menu.off_line_file_menu);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are linked before any adapter exists; they are created later, when onStart sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        final MenuItem searchViewItem = toolbar.getMenu().findItem(R.id.action_search);
        // The cast relies on the action_search item's action view being a SearchView.
        final SearchView searchView = (SearchView) searchViewItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Only onPageSelected sets this, and it does not fire for the page shown first, so
                // the first search loads the current page here according to its kind.
                if (visibleFragmentInstance == null) {
                    if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineFailedFragment) {
                        visibleFragmentInstance = ((OffLineFailedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).loadData(mProgressDialog);
                    } else {
                        visibleFragmentInstance = ((OffLineSyncedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).loadData(mProgressDialog);
                    }
                }

                // Any instance that is not a synced tab is treated as the failed tab.
                if (visibleFragmentInstance instanceof OffLineSyncedFragment) {
                    ((OffLineSyncedFragment) visibleFragmentInstance).updateSearchData(query);
                } else {
                    ((OffLineFailedFragment) visibleFragmentInstance).updateSearchData(query);
                }
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        toolbar.setTitle("Offline files");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OffLineFilesFragment.this.dismiss();
            }
        });
        toolbar.setOnMenuItemClickListener(OffLineFilesFragment.this);

        // A new adapter with two pages is built on every start and receives this fragment.
        pagerAdapter = new OffLinePagerAdapter(getChildFragmentManager(), 2, isDocument, this);
        viewPager.setAdapter(pagerAdapter);

        // getTabAt only returns tabs after the adapter is set, so these lines must stay after
        // setAdapter.
        tabLayout.getTabAt(0).setCustomView(R.layout.custom_synced_files);
        tabLayout.getTabAt(1).setCustomView(R.layout.custom_failed_files);

        // onStart can run more than once, and without this removal each run would add another
        // listener, so every swipe would load data several times.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {

                super.onPageSelected(position);

                // A fresh dialog per selection is kept so that later searches hand the same one to
                // loadData.
                mProgressDialog = new ARCProgressDialog(getActivity());

                // The fragment is looked up by the pager's current item; a page that is neither
                // kind leaves visibleFragmentInstance unchanged.
                if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineSyncedFragment) {
                    visibleFragmentInstance = ((OffLineSyncedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).loadData(mProgressDialog);
                } else if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineFailedFragment) {
                    visibleFragmentInstance = ((OffLineFailedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).loadData(mProgressDialog);
                }


            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment is detached from it.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                dismiss();
                break;

            // The same item deletes on the synced tab and retries on the failed tab, with its
            // title set by updateToolBarMenu.
            case R.id.action_remove_all_files:
                if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineSyncedFragment) {
                    ((OffLineSyncedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).confirmDeleteAlert(getActivity(), documentHelper, false, isDocument, null);
                } else if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineFailedFragment) {
                    ((OffLineFailedFragment) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem())).confirmSyncAlert(getActivity(), documentHelper, false, isDocument, null);
                }
                break;

            // The item is consumed here; query handling lives in the SearchView listener.
            case R.id.action_search:
                break;

            default:
                // Unknown ids return false so other handlers may act on them.
                return false;
        }
        return true;
    }

    public void setFailedFileTab() {

        // The Handler posts to the calling thread's looper, so the switch runs 100 ms after this
        // call returns.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the switch if initialize never assigned the pager.
                if (viewPager != null) {
                    // Index 1 is the failed-files tab.
                    viewPager.setCurrentItem(1);
                }
            }
        }, 100);
    }

    public void onDeleteRefreshItem(Object o) {
        // Looks up the screen in the activity's main container; this assumes the fragment is still
        // attached, so getActivity is non-null.
        Fragment homeFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frgment_container);

        // Only album and folder/file screens get the single-item update, which is passed o as
        // given; other screens are left alone.
        if (homeFragment instanceof AlbumFragment) {
            ((AlbumFragment) homeFragment).getAdapter().updateAlbum(o);
        } else if (homeFragment instanceof ProjectFolderFileFragment) {
            ((ProjectFolderFileFragment) homeFragment).getmAdapterFolderFileList().updateDocument(o);
        }
    }

    public void onDeleteAllNotifyAdapter() {
        Fragment homeFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frgment_container);
        // Unlike onDeleteRefreshItem, this reloads the whole list, from the database for albums or
        // by a fresh folder-list call.
        if (homeFragment instanceof AlbumFragment) {
            ((AlbumFragment) homeFragment).collectAlbumImageDataFromDb();
        } else if (homeFragment instanceof ProjectFolderFileFragment) {
            ((ProjectFolderFileFragment) homeFragment).getFolderListCall(true);
        }
    }

    /**
     * The title follows the current tab, while enabling only happens when the caller's kind
     * matches that tab, so a list reported by the hidden tab cannot enable or disable the visible
     * one. For example, on the synced tab a call with isSyncedFragment true and 3 files enables
     * "Remove All" and shows search at alpha 1.0, while 0 files disables both and dims search to
     * 0.5.
     */
    public void updateToolBarMenu(ArrayList<?> fileList, boolean isSyncedFragment) {

        if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineSyncedFragment) {

            toolbar.getMenu().findItem(R.id.action_remove_all_files).setTitle("Remove All");

            if (isSyncedFragment) {
                if (fileList.size() > 0) {
                    toolbar.getMenu().findItem(R.id.action_remove_all_files).setEnabled(true);
                    // The inner search button is disabled and the whole action view is dimmed, so
                    // the search box looks and acts inactive.
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().findViewById(R.id.search_button).setEnabled(true);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().setAlpha(1.0f);
                } else {
                    toolbar.getMenu().findItem(R.id.action_remove_all_files).setEnabled(false);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().findViewById(R.id.search_button).setEnabled(false);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().setAlpha(0.5f);
                }
            }
        } else if (pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem()) instanceof OffLineFailedFragment) {

            // On the failed tab the shared item is relabelled, matching the retry alert it
            // triggers.
            toolbar.getMenu().findItem(R.id.action_remove_all_files).setTitle("Retry All");

            // Reports from the synced tab only change the title here and leave enabled state as it
            // was.
            if (!isSyncedFragment) {
                if (fileList.size() > 0) {
                    toolbar.getMenu().findItem(R.id.action_remove_all_files).setEnabled(true);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().findViewById(R.id.search_button).setEnabled(true);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().setAlpha(1.0f);
                } else {
                    toolbar.getMenu().findItem(R.id.action_remove_all_files).setEnabled(false);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().findViewById(R.id.search_button).setEnabled(false);
                    toolbar.getMenu().findItem(R.id.action_search).getActionView().setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * The host activity must implement this contract, as checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
