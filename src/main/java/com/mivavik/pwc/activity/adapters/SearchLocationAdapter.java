/*
 * Backs a RecyclerView of checkable search locations, each showing its check state, name and
 * location, from the adapter's own copy of the list. animateTo turns the current list into a new
 * one in three passes (removals, additions, moves), notifying each single change so the
 * RecyclerView can animate it. Every contains and indexOf call relies on SearchLocation.equals,
 * and item ids come from hashCode.
 */
package com.mivavik.pwc.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.SearchLocation;
import com.mivavik.pwc.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.RecyclerViewHolder> {

    private Context mContext;

    private ArrayList<SearchLocation> searchLocationList = new ArrayList<>();

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     * setHasStableIds must run before the adapter is attached, which the constructor ensures.
     */
    public SearchLocationAdapter(ArrayList<SearchLocation> searchLocationList, Context mContext) {
        this.searchLocationList.addAll(searchLocationList);
        this.mContext = mContext;
        setHasStableIds(true);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_location, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        SearchLocation searchLocation = searchLocationList.get(position);
        holder.listCheck.setChecked(searchLocation.getCheck());
        holder.nametextView.setText(searchLocation.getName());
        holder.namelocationView.setText(searchLocation.getLocation());
    }

    @Override
    public int getItemCount() {
        return searchLocationList.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal models share a hash code and so get the same id.
        return searchLocationList.get(position).hashCode();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        CheckBox listCheck;
        TextView nametextView, namelocationView;

        public RecyclerViewHolder(View view) {
            super(view);
            listCheck = view.findViewById(R.id.listCheck);
            nametextView = view.findViewById(R.id.nametextView);
            namelocationView = view.findViewById(R.id.namelocationView);
        }
    }

    /**
     * Example: current [A,B,C], new [C,D,A]. The removals pass gives [A,C]. The additions pass
     * inserts D at 1, giving [A,D,C]. The moves pass, walking back from the end, moves A from 0 to
     * 2 for [D,C,A], then D from 0 to 1 for [C,D,A].
     */
    public void animateTo(List<SearchLocation> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<SearchLocation> newModels) {
        // Walks backwards so that removing an item never shifts indexes still to be visited.
        for (int i = searchLocationList.size() - 1; i >= 0; i--) {
            final SearchLocation model = searchLocationList.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<SearchLocation> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final SearchLocation model = newModels.get(i);
            if (!searchLocationList.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<SearchLocation> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final SearchLocation model = newModels.get(toPosition);
            // Recomputed on each step, because earlier moves shift positions.
            final int fromPosition = searchLocationList.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public SearchLocation removeItem(int position) {
        final SearchLocation model = searchLocationList.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, SearchLocation model) {
        searchLocationList.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * toPosition is read after the removal, which matches what notifyItemMoved expects.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final SearchLocation model = searchLocationList.remove(fromPosition);
        searchLocationList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
