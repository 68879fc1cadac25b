/*
 * Lists state names in a RecyclerView with one custom_spinner_row per entry, and reports the
 * tapped entry through OnStateItemSelected. The constructor fixes the list and the callback. The
 * adapter keeps the list reference and reads it by position, so the item count follows whatever
 * that list holds.
 */
package com.mivavik.pwc.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.EditProfileLocatitonState;
import com.mivavik.pwc.activity.R;

import java.util.ArrayList;

class StateAdapter extends RecyclerView.Adapter<StateAdapter.ItemViewHolder> {

    interface OnStateItemSelected {
        void onStateSelected(EditProfileLocatitonState state);
    }

    private ArrayList<EditProfileLocatitonState> states;

    private OnStateItemSelected onStateItemSelected;

    StateAdapter(ArrayList<EditProfileLocatitonState> states, OnStateItemSelected onStateItemSelected) {
        this.states = states;
        this.onStateItemSelected = onStateItemSelected;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Captured as final so the click reports the item bound at this moment; each rebind to
        // another position replaces the listener.
        final EditProfileLocatitonState state = states.get(position);
        holder.stateName.setText(states.get(position).getStateName());
        holder.stateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStateItemSelected.onStateSelected(state);
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_spinner_row, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the label is kept, and the click listener is attached to the label, not to the
         * whole row.
         */
        private TextView stateName;

        ItemViewHolder(View itemView) {
            super(itemView);
            stateName = itemView.findViewById(R.id.spinner_text);
        }
    }
}
