/*
 * Builds one small circular view per page of a ViewPager's adapter and recolours the views when
 * the pager's selected page changes. initViewPager creates the dots and registers a page listener;
 * select redraws every dot's background.
 */
package infolink.arc.com.arcuiutils.Tutorial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the ViewPager, with the current page's dot filled.
 */
public class ARCPageIndicator extends LinearLayout {

    /**
     * Dot width and height in pixels. Half of it is used as the margin on each side, so
     * neighbouring dots are one dot size apart.
     */
    private static final int DOT_SIZE = 16;

    public ARCPageIndicator(Context context) {
        this(context, null);
    }

    public ARCPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initViewPager(ViewPager viewPager) {
        removeAllViews();
        // A pager without an adapter gets no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(DOT_SIZE, DOT_SIZE);
            params.setMargins(DOT_SIZE / 2, 0, DOT_SIZE / 2, 0);
            addView(dot, params);
        }
        // Marks the page already showing, because the listener only fires on later changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position outside 0..count-1 leaves every dot gray.
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            dot.setStroke(2, Color.DKGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
