/*
 * Supplies the tutorial pager with a fixed number of pages. For each position it creates a
 * TutorialDetailsFragment whose arguments carry the page index under "page_no" and the screen id
 * under "SCREENID". FragmentStatePagerAdapter can destroy off-screen pages and call getItem again,
 * so each page is rebuilt from its arguments alone.
 */
package infolink.arc.com.arcuiutils.Tutorial;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TutorialViewPagerAdapter extends FragmentStatePagerAdapter {

    private int NUM_ITEMS = -1;
    private int screenID = -1;
    private Context mContext;

    public TutorialViewPagerAdapter(FragmentManager fm,int screenId,int pageSize) {

        super(fm);
        mContext = mContext;
        this.screenID = screenId;
        this.NUM_ITEMS = pageSize;

    }

    @Override
    public Fragment getItem(int position) {
        return newInstance(position,screenID);
    }

    @Override
    public int getCount() {
        // This is the pageSize passed in unchanged, so the pager shows exactly that many pages.
        return NUM_ITEMS;
    }

    private TutorialDetailsFragment newInstance(int page,int screenID) {
        TutorialDetailsFragment f = new TutorialDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("page_no", page);
        args.putInt("SCREENID",screenID);
        f.setArguments(args);
        return f;
    }

}
