/*
 * Supplies the pages of an offline-files screen: position 0 holds the synced-items fragment and
 * position 1 the failed-items fragment, and each is told whether it shows documents. A
 * position-to-fragment map of the pages that currently exist lets callers reach a live fragment.
 * Every page is reported as changed, so a data-set change rebuilds them all.
 */
package com.mivavik.pwc.activity.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivavik.pwc.activity.fragment.OffLineFailedFragment;
import com.mivavik.pwc.activity.fragment.OffLineFilesFragment;
import com.mivavik.pwc.activity.fragment.OffLineSyncedFragment;

public class OffLinePagerAdapter extends FragmentStatePagerAdapter {
    Bundle bundle;
    boolean isDocument;
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only pages that are
     * currently instantiated.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    OffLineFilesFragment offLineFilesFragment;
    int mNumOfTabs;

    public OffLinePagerAdapter(FragmentManager fm, int NumOfTabs, boolean IsDocument, OffLineFilesFragment offLineFilesFragment) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.isDocument = IsDocument;
        this.offLineFilesFragment=offLineFilesFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment with a new arguments bundle carrying IsDocument and
        // tab_type; positions other than 0 and 1 get null.
        switch (position) {
            case 0:
                Fragment fragmentOne = OffLineSyncedFragment.newInstance(null, null, isDocument);
                bundle = new Bundle();
                bundle.putBoolean("IsDocument", isDocument);
                bundle.putString("tab_type", "sycced");
                fragmentOne.setArguments(bundle);
                return fragmentOne;
            case 1:
                Fragment fragmentTwo = OffLineFailedFragment.newInstance(null, null, isDocument);
                bundle = new Bundle();
                bundle.putBoolean("IsDocument", isDocument);
                bundle.putString("tab_type", "failed");
                fragmentTwo.setArguments(bundle);
                return fragmentTwo;
        }
        return null;
    }

    @Override
    public int getCount() {
        // The tab count comes from the constructor, not from the number of cases in getItem.
        return mNumOfTabs;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a position whose fragment is not instantiated at the moment.
        return registeredFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of keeping
        // the existing fragments.
        return POSITION_NONE;
    }

}
