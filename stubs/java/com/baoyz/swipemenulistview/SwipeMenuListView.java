// Stand-in for the baoyz swipemenulistview library's SwipeMenuListView: a ListView whose rows
// slide left on a horizontal swipe to show the menu that the SwipeMenuCreator made for them; a
// tap on a menu item is reported with the row's position and the item's index. Swiping is off
// while the direction is 0, though the swipe listener still hears each swipe start and end.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private OnSwipeListener onSwipeListener;
    private int direction = DIRECTION_LEFT;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartX;
    private float dragStartOffset;
    private boolean swiping;
    private int touchPosition = INVALID_POSITION;
    private MenuRow touchRow;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.onMenuStateChangeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at position, if it is on screen, and closes any other. */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof MenuRow && ((MenuRow) child).menuWidth > 0) {
            settle((MenuRow) child, true);
        }
    }

    public void smoothCloseMenu() {
        if (openRow != null) {
            settle(openRow, false);
        }
    }

    private void settle(MenuRow row, boolean open) {
        if (open && openRow != null && openRow != row) {
            settle(openRow, false);
        }
        row.slideTo(open ? -row.menuWidth : 0, true);
        boolean wasOpen = row == openRow;
        openRow = open ? row : (wasOpen ? null : openRow);
        if (onMenuStateChangeListener != null && open != wasOpen) {
            if (open) {
                onMenuStateChangeListener.onMenuOpen(row.position);
            } else {
                onMenuStateChangeListener.onMenuClose(row.position);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = ev.getX();
                downY = ev.getY();
                touchPosition = pointToPosition((int) downX, (int) downY);
                View child = getChildAt(touchPosition - getFirstVisiblePosition());
                touchRow = child instanceof MenuRow ? (MenuRow) child : null;
                if (openRow != null && openRow != touchRow) {
                    settle(openRow, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && touchRow != null) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        swiping = true;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchPosition);
                        }
                        dragStartX = ev.getX();
                        dragStartOffset = touchRow.target;
                        // The list stops its own handling of this gesture (press, scroll).
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) {
                    // Only DIRECTION_LEFT moves a row here. The library also takes DIRECTION_RIGHT
                    // (-1), which opens a menu from the left edge; in this stub that value, like
                    // any other, leaves rows still.
                    if (direction == DIRECTION_LEFT && touchRow.menuWidth > 0) {
                        float offset = dragStartOffset + ev.getX() - dragStartX;
                        touchRow.slideTo(Math.max(-touchRow.menuWidth, Math.min(0, offset)), false);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    boolean open = direction == DIRECTION_LEFT && touchRow.menuWidth > 0
                            && touchRow.target < -touchRow.menuWidth / 2f;
                    settle(touchRow, open);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchPosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /** Returns false to have the menu closed after the click. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** A row: the menu at the right edge, under the adapter's view, which slides over it. */
    private class MenuRow extends FrameLayout {

        private final LinearLayout menuView;
        private View content;
        int position;
        int menuWidth;
        float target;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(final int position, View newContent) {
            this.position = position;
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                content = newContent;
                addView(content);
            }
            menuView.removeAllViews();
            menuWidth = 0;
            if (menuCreator != null) {
                // The menu here has no view type. The library sets the row's adapter view type on
                // each new menu, so that a creator can build a different menu for each type.
                final SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    menuView.addView(itemView(menu, i), new LinearLayout.LayoutParams(menu.items.get(i).width, LayoutParams.MATCH_PARENT));
                    menuWidth += menu.items.get(i).width;
                }
            }
            if (openRow == this) {
                openRow = null;
            }
            content.animate().cancel();
            slideTo(0, false);
        }

        private View itemView(final SwipeMenu menu, final int index) {
            SwipeMenuItem item = menu.items.get(index);
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setBackground(item.background);
            if (item.iconRes != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.iconRes);
                view.addView(icon);
            }
            if (item.title != null) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(item.titleColor);
                if (item.titleSize > 0) {
                    // The title size is applied in pixels here, while the library passes it to
                    // setTextSize, which reads it as scaled pixels.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.titleSize);
                }
                view.addView(title);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        settle(MenuRow.this, false);
                    }
                }
            });
            return view;
        }

        void slideTo(float offset, boolean animate) {
            target = offset;
            menuView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            content.animate().cancel();
            if (animate) {
                content.animate().translationX(offset).setDuration(200);
            } else {
                content.setTranslationX(offset);
            }
        }
    }

    /** Wraps the caller's adapter so that each of its views sits in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.bind(position, adapter.getView(position, row.content, parent));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
