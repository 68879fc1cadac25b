/*
 * Adds left-swipe-to-reveal buttons to a RecyclerView. While a row is dragged left, onChildDraw
 * asks the subclass for that row's buttons once per position, caches them in buttonsBuffer and
 * paints them in the uncovered strip, while the row itself moves no further than the buttons'
 * total width. When a swipe completes, onSwiped makes that row's buttons the live set and records
 * swipedPos. From then on, the touch listener sends taps inside that row through the gesture
 * detector to the buttons. Any touch outside the row queues it in recoverQueue, and
 * recoverSwipedItem rebinds the queued rows through notifyItemChanged.
 */
package com.mivavik.pdfreports.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Swipe a row of the template list to the left to reveal the buttons a subclass puts under it
 * (icon and label). A tap on a revealed button calls its listener with the row's adapter position
 * and the button's type; a touch on another row closes the swiped one. Pull-to-refresh is off
 * while a row is being swiped.
 */
public abstract class SwipeTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Width of each button before density scaling; at density 2 a button is 160 pixels wide.
     */
    private static final int BUTTON_WIDTH_DP = 80;

    private final RecyclerView recyclerView;
    private final int buttonWidth;
    private List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * Buttons built for each adapter position during the current swipe, so
     * instantiateUnderlayButton runs once per row; onSwiped empties it.
     */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    /**
     * Positions whose rows must be rebound; recoverSwipedItem drains it.
     */
    private final Queue<Integer> recoverQueue = new LinkedList<>();
    private GestureDetector gestureDetector;
    /**
     * Adapter position of the open row, or negative when none; the touch listener does nothing
     * while it is negative.
     */
    private int swipedPos = -1;
    private float swipeThreshold = 0.5f;
    private final Context context;
    private final SwipeRefreshLayout swipeRefreshLayout;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only the open row's buttons are tried, and the first one whose last drawn area holds
            // the tap takes it.
            for (UnderlayButton button : buttons) {
                if (button.onClick(e.getX(), e.getY())) break;
            }
            return true;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener onTouchListener = (view, e) -> {
        if (swipedPos < 0) return false;
        RecyclerView.ViewHolder swipedViewHolder = getRecyclerView().findViewHolderForAdapterPosition(swipedPos);
        if (swipedViewHolder == null) return false;
        Rect rect = new Rect();
        swipedViewHolder.itemView.getGlobalVisibleRect(rect);
        // Only the open row's vertical band matters: a touch inside it may hit a button, and a
        // touch above or below it closes the row.
        int y = (int) e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_MOVE) {
            if (rect.top < y && rect.bottom > y) {
                gestureDetector.onTouchEvent(e);
            } else {
                recoverQueue.add(swipedPos);
                swipedPos = -1;
                recoverSwipedItem();
            }
        }
        // Returning false leaves every event to the RecyclerView's own handling, so it still
        // scrolls.
        return false;
    };

    public SwipeTouchHelper(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // No drag directions and only left swipes, which matches onMove refusing every move.
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.buttonWidth = (int) (BUTTON_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        // Without a RecyclerView nothing is attached, so no swipes or taps reach this helper.
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(onTouchListener);
            new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Pull-to-refresh is off only while a swipe is in progress; any other state, such as idle
        // after release, turns it back on.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(actionState != ItemTouchHelper.ACTION_STATE_SWIPE);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Opening a different row queues the previous one to close; the initial -1 is queued as
        // well, but recoverSwipedItem skips it.
        if (swipedPos != pos) recoverQueue.add(swipedPos);
        swipedPos = pos;
        if (buttonsBuffer.containsKey(swipedPos)) {
            buttons = buttonsBuffer.get(swipedPos);
        } else {
            buttons.clear();
        }
        // The buffered buttons of other rows are dropped, so they are built afresh on their next
        // swipe.
        buttonsBuffer.clear();
        // With two buttons of 160 pixels this gives 0.5 * 2 * 160 = 160; with no buttons it is 0.
        swipeThreshold = 0.5f * buttons.size() * buttonWidth;
        recoverSwipedItem();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling needs only a tenth of the default speed to count as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // The fling speed taken into account is capped at five times the default.
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // A row without an adapter position makes swipedPos negative, so the touch listener goes
        // idle, and nothing is drawn for that row.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> buffer = buttonsBuffer.get(pos);
            if (buffer == null) {
                buffer = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, buffer);
                buttonsBuffer.put(pos, buffer);
            }
            // Maps the finger's travel onto the buttons' total width: on a 1080-pixel row with one
            // 160-pixel button, dX = -540 gives -540 * 1 * 160 / 1080 = -80, and a full -1080
            // gives -160.
            translationX = dX * buffer.size() * buttonWidth / itemView.getWidth();
            drawButtons(c, itemView, buffer, pos, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private synchronized void recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            Integer pos = recoverQueue.poll();
            // Null, -1 and a missing adapter are skipped; any other position has its row rebound.
            if (pos != null && pos > -1 && recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
        float right = itemView.getRight();
        // Splits the revealed strip evenly: -320 over two buttons makes each 160 wide, and the
        // first button in the list is drawn rightmost.
        float dButtonWidth = (-1) * dX / buffer.size();
        for (UnderlayButton button : buffer) {
            float left = right - dButtonWidth;
            button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos);
            right = left;
        }
    }

    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    public enum ButtonType {
        Delete
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos, ButtonType buttonType);
    }

    /** One button under a swiped row: its label, an icon (0 for none), its colour, type and action. */
    public class UnderlayButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final ButtonType buttonType;
        private final UnderlayButtonClickListener clickListener;
        /**
         * Both come from the last onDraw; before the first draw clickRegion is null, so onClick
         * ignores taps.
         */
        private int pos;
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, ButtonType buttonType, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.buttonType = buttonType;
            this.clickListener = clickListener;
        }

        public boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos, buttonType);
                return true;
            }
            return false;
        }

        public void onDraw(Canvas c, RectF rect, int pos) {
            Paint p = new Paint();
            p.setColor(color);
            c.drawRect(rect, p);
            if (imageResId != 0 && context != null) {
                android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, imageResId);
                if (icon != null) {
                    // The icon is a square a third of the button's shorter side, centred
                    // horizontally, with its bottom edge at the vertical middle.
                    int size = (int) Math.min(rect.width(), rect.height()) / 3;
                    int left = (int) (rect.centerX() - size / 2f);
                    int top = (int) (rect.centerY() - size);
                    icon.setBounds(left, top, left + size, top + size);
                    icon.draw(c);
                }
            }
            p.setColor(android.graphics.Color.WHITE);
            p.setTextSize(14 * (context != null ? context.getResources().getDisplayMetrics().scaledDensity : 1f));
            p.setTextAlign(Paint.Align.CENTER);
            Rect r = new Rect();
            p.getTextBounds(text, 0, text.length(), r);
            // With an icon, the label's baseline sits 1.5 text heights below the middle; without
            // one, the text is centred vertically.
            float textY = imageResId != 0 ? rect.centerY() + r.height() * 1.5f : rect.centerY() + r.height() / 2f;
            c.drawText(text, rect.centerX(), textY, p);
            // Storing the drawn area is what lets the button take taps at its current place.
            clickRegion = rect;
            this.pos = pos;
        }
    }
}
