/*
 * Backs a RecyclerView of share items, each row showing an icon, name, size and delete button.
 * Tapping delete passes the row's current item to the listener, which handles the removal; the
 * adapter keeps the caller's list by reference and does not change it.
 */
package com.mivavik.pwc.activity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.ShareItem;
import com.mivavik.pwc.activity.R;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ViewHolder> {

    private final List<ShareItem> mValues;
    private final OnShareItemInteractionListener mListener;

    public ShareDialogAdapter(List<ShareItem> items, OnShareItemInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder, and the click listener reads it at click time, so a
        // recycled row reports whichever item it shows when tapped.
        holder.mItem = mValues.get(position);
        holder.mItemIcon.setImageResource(holder.mItem.getResourceId());
        holder.mItemName.setText(holder.mItem.getItemName());
        // The size is shown as the raw number, with no unit formatting.
        holder.mItemSize.setText(String.valueOf(holder.mItem.getItemSize()));

        holder.mItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, delete taps are ignored.
                if (null != mListener) {
                    mListener.onShareItemInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Implemented by the owner, which gets the item whose delete button was tapped.
     */
    public interface OnShareItemInteractionListener {
        void onShareItemInteraction(ShareItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mItemIcon;
        public final TextView mItemName;
        public final TextView mItemSize;
        public final ImageView mItemDeleteBtn;
        public ShareItem mItem;

        public ViewHolder(View view) {
            super(view);
            mItemIcon = view.findViewById(R.id.item_icon);
            mItemName = view.findViewById(R.id.item_name);
            mItemSize = view.findViewById(R.id.item_size);
            mItemDeleteBtn = view.findViewById(R.id.item_delete);
        }
    }
}
