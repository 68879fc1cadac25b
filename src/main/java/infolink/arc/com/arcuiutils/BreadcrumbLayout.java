/*
 * Shows a horizontally scrolling row of text crumbs, each holding a path, inside the scroll view's
 * one LinearLayout child. The crumbs list and the row's children are kept in the same order, and
 * the last crumb is the selected one after every add, remove or tap. Taps go from each crumb's
 * click listener to onCrumbClicked, which trims the list back to the tapped crumb and reports the
 * change to the optional listener.
 */
package infolink.arc.com.arcuiutils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of path crumbs ("SD card > DCIM > Camera"). The crumb added last is the selected one.
 * Tapping an earlier crumb removes the crumbs after it and selects it; the listener is told.
 */
public class BreadcrumbLayout extends HorizontalScrollView {

    public interface OnBreadcrumbSelectedListener {
        void onBreadcrumbSelected(Breadcrumb breadcrumb);

        void onBreadcrumbReselected(Breadcrumb breadcrumb);

        void onBreadcrumbUnselected(Breadcrumb breadcrumb);
    }

    /** One crumb: its label and the path it stands for. */
    public class Breadcrumb {
        private final TextView view;
        private String crumbPath;

        private Breadcrumb() {
            view = new TextView(getContext());
            view.setPadding(16, 8, 16, 8);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCrumbClicked(Breadcrumb.this);
                }
            });
        }

        public void setText(CharSequence text) {
            // Every label gets a trailing " >" separator, the last crumb's included.
            view.setText(text + " >");
        }

        public String getCrumbPath() {
            return crumbPath;
        }

        public void setCrumbPath(String crumbPath) {
            this.crumbPath = crumbPath;
        }

        public boolean isSelected() {
            return view.isSelected();
        }

        private void setSelected(boolean selected) {
            view.setSelected(selected);
            view.setTextColor(selected ? Color.BLACK : Color.DKGRAY);
        }
    }

    private final LinearLayout row;
    private final List<Breadcrumb> crumbs = new ArrayList<>();
    private OnBreadcrumbSelectedListener listener;

    public BreadcrumbLayout(Context context) {
        this(context, null);
    }

    public BreadcrumbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setOnBreadcrumbSelectedListener(OnBreadcrumbSelectedListener listener) {
        this.listener = listener;
    }

    public Breadcrumb newCrumb() {
        return new Breadcrumb();
    }

    /** Adds the crumb at the end and makes it the selected one, without telling the listener. */
    public void addCrumb(Breadcrumb crumb) {
        // Unselects the previous last crumb so that only the new one ends up selected.
        if (!crumbs.isEmpty()) {
            crumbs.get(crumbs.size() - 1).setSelected(false);
        }
        crumbs.add(crumb);
        row.addView(crumb.view);
        crumb.setSelected(true);
        // Posted so the scroll runs after the new child has been laid out; scrolling at once would
        // stop short of it.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public int getCrumbCount() {
        return crumbs.size();
    }

    public Breadcrumb getCrumbAt(int index) {
        return crumbs.get(index);
    }

    /** Removes the crumb; the last one left becomes the selected one. */
    public void removeCrumbAt(int index) {
        Breadcrumb removed = crumbs.remove(index);
        row.removeView(removed.view);
        // When the removed crumb was the last one, the one before it takes over the selection;
        // emptying the list selects nothing.
        if (!crumbs.isEmpty()) {
            crumbs.get(crumbs.size() - 1).setSelected(true);
        }
    }

    private void onCrumbClicked(Breadcrumb crumb) {
        // Tapping the already selected (last) crumb only reports a reselect and changes nothing.
        if (crumb.isSelected()) {
            if (listener != null) listener.onBreadcrumbReselected(crumb);
            return;
        }
        Breadcrumb last = crumbs.get(crumbs.size() - 1);
        last.setSelected(false);
        if (listener != null) listener.onBreadcrumbUnselected(last);
        // Pops crumbs from the end until the tapped one is last, and each removeCrumbAt selects
        // the new last crumb on the way. Example: with A, B, C and C selected, tapping A reports C
        // unselected, removes C and then B, and reports A selected.
        while (crumbs.get(crumbs.size() - 1) != crumb) {
            removeCrumbAt(crumbs.size() - 1);
        }
        crumb.setSelected(true);
        if (listener != null) listener.onBreadcrumbSelected(crumb);
    }
}
