package com.mivavik.skysitewidgets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to delete it: the listener gets the row's adapter position. Attach it
 * with an ItemTouchHelper.
 */
public class SwipeToDeleteHandler extends ItemTouchHelper.SimpleCallback {
    private final SwipeListener swipeListener;

    public SwipeToDeleteHandler(Context context, SwipeListener swipeListener) {
        super(0, ItemTouchHelper.LEFT);
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        swipeListener.onSwiped(viewHolder.getAdapterPosition());
    }

    public interface SwipeListener {
        void onSwiped(int position);
    }
}
