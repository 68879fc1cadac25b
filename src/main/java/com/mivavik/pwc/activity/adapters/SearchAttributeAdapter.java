/*
 * Shows search attributes as rows made of a checkbox and a label, works on its own copy of the
 * list, and reports checkbox changes to the owning search-options fragment through
 * OnItemChechkUnCheckListener. Row 0 acts as "select all" when its first lookup entry has custom
 * attribute ID -1, and row 1 acts as "None" when its first entry has ID -1 and the text "None".
 * The click handler keeps these two special rows and the ordinary rows in step with each other.
 * animateTo reconciles the copy with a filtered list by removals, then additions, then moves,
 * notifying RecyclerView at each step, and getUpdatedList returns the live copy with its current
 * check flags.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.SearchAttribute;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.fragment.SearchOptionsDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchAttributeAdapter extends RecyclerView.Adapter<SearchAttributeAdapter.RecyclerViewHolder> {
    /**
     * addAll copies the references only, so adding, removing or moving rows leaves the caller's
     * list unchanged, but check flags set here are visible through the shared SearchAttribute
     * objects.
     */
    private ArrayList<SearchAttribute> searchAttributeList = new ArrayList<>();
    private SearchOptionsDialogFragment searchOptionsDialogFragment;
    private Context mcontext;
    private OnItemChechkUnCheckListener onItemChechkUnCheckListener;
    /**
     * onBind is true only while a row is being bound, so a click handled during binding skips the
     * notify calls; all tracks whether the "select all" row is checked.
     */
    private boolean multiselect = false, all = false, onBind;

    public SearchAttributeAdapter(ArrayList<SearchAttribute> searchAttributeList, SearchOptionsDialogFragment searchOptionsDialogFragment, boolean multiselect) {
        this.searchAttributeList.addAll(searchAttributeList);
        this.searchOptionsDialogFragment = searchOptionsDialogFragment;
        // This context is later cast to Activity to get a layout inflater, so the fragment must
        // expose an Activity here.
        this.mcontext = searchOptionsDialogFragment.mcontext;
        this.onItemChechkUnCheckListener = searchOptionsDialogFragment;
        this.multiselect = multiselect;
        // Stable ids come from getItemId, which lets RecyclerView match rows across the remove,
        // insert and move notifications.
        setHasStableIds(true);
    }

    public ArrayList<SearchAttribute> getUpdatedList() {
        return searchAttributeList;
    }

    @Override
    public SearchAttributeAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.search_attribute, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAttributeAdapter.RecyclerViewHolder holder, int position) {
        onBind = true;
        // Labels are added on each bind, so old ones are cleared first; otherwise a recycled
        // holder would collect labels from earlier rows.
        holder.ll.removeAllViews();
        int size = searchAttributeList.get(position).getLookupData().size();
        String nameCheckText;
        // Only the j == 0 pass inflates a label, so each row shows the text of its first lookup
        // entry, with null shown as empty text.
        for (int j = 0; j < size; j++) {
            nameCheckText = searchAttributeList.get(position).getLookupData().get(j).getLookupDataText();
            nameCheckText = nameCheckText == null ? "" : nameCheckText;
            if (j == 0) {
                LayoutInflater layoutInflater = ((Activity) mcontext).getLayoutInflater();
                View textLayout = layoutInflater.inflate(R.layout.search_text_view, null);
                TextView txtView = textLayout.findViewById(R.id.nametextView);
                txtView.setText(nameCheckText);
                holder.ll.addView(textLayout);
            }
        }

        holder.listCheck.setChecked(searchAttributeList.get(position).isCheck());
        // In single-select mode the checkbox on row 0 is hidden; INVISIBLE keeps its space so the
        // labels stay aligned.
        if (multiselect == false && position == 0) {
            holder.listCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.listCheck.setVisibility(View.VISIBLE);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return searchAttributeList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the attribute's hashCode.
        return searchAttributeList.get(position).hashCode();
    }

    /**
     * Row 0 is refreshed first so it rebinds with the new state. The order of the steps matters:
     * for current [A,B,C] and new [C,A], removal gives [A,C], no additions are needed, and the
     * moves loop moves A from 0 to 1, giving [C,A].
     */
    public void animateTo(List<SearchAttribute> models, boolean isAll) {
        this.all = isAll;
        notifyItemChanged(0);
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<SearchAttribute> newModels) {
        // Walking backwards keeps the indices still to be visited valid after each removal.
        for (int i = searchAttributeList.size() - 1; i >= 0; i--) {
            final SearchAttribute model = searchAttributeList.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<SearchAttribute> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final SearchAttribute model = newModels.get(i);
            if (!searchAttributeList.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<SearchAttribute> newModels) {
        // Walking from the end means each move places an item after the later positions have
        // already been settled.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final SearchAttribute model = newModels.get(toPosition);
            final int fromPosition = searchAttributeList.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public SearchAttribute removeItem(int position) {
        final SearchAttribute model = searchAttributeList.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, SearchAttribute model) {
        searchAttributeList.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final SearchAttribute model = searchAttributeList.remove(fromPosition);
        searchAttributeList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public interface OnItemChechkUnCheckListener {
        void onItemChechkUnCheck(SearchAttribute searchAttribute, int pos, boolean isCheck);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox listCheck;
        LinearLayout ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            listCheck = itemView.findViewById(R.id.listCheck);
            // Only the checkbox gets this listener, so clicks on the label do nothing.
            listCheck.setOnClickListener(this);
            ll = itemView.findViewById(R.id.ll);
        }

        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            int clickedItemposition = getAdapterPosition();
            // NO_POSITION means the holder is being removed or is waiting for layout, so no row
            // can be looked up.
            if (clickedItemposition == RecyclerView.NO_POSITION) {
                return;
            }
            // By the time onClick runs, the checkbox has already toggled, so this is the new
            // state.
            boolean isChecked = cb.isChecked();
            SearchAttribute searchAttribute = searchAttributeList.get(clickedItemposition);
            String lookUpDDataText = searchAttribute.getLookupData().get(0).getLookupDataText();

            long CustomAttributeID = searchAttribute.getLookupData().get(0).getCustomAttributeID();

            // Checking "None" clears every row, including "select all", and then checks only
            // "None"; unchecking it just clears that row. In both cases only "None" is reported.
            if (clickedItemposition == 1 && CustomAttributeID == -1 && lookUpDDataText.equalsIgnoreCase("None")) {
                all = false;
                if (isChecked) {
                    for (SearchAttribute s : searchAttributeList) {
                        s.setCheck(!isChecked);
                    }
                    searchAttribute.setCheck(isChecked);
                    if (onBind == false)
                        notifyDataSetChanged();
                    onItemChechkUnCheckListener.onItemChechkUnCheck(searchAttributeList.get(clickedItemposition), clickedItemposition, isChecked);
                } else {
                    searchAttribute.setCheck(isChecked);
                    if (onBind == false)
                        notifyItemChanged(clickedItemposition);
                    onItemChechkUnCheckListener.onItemChechkUnCheck(searchAttributeList.get(clickedItemposition), clickedItemposition, isChecked);
                }
                return;
            } else if (clickedItemposition == 0 && CustomAttributeID == -1) {
                all = isChecked;
                for (SearchAttribute s : searchAttributeList) {
                    s.setCheck(isChecked);
                    if (searchAttributeList.indexOf(s) > 0) {
                        onItemChechkUnCheckListener.onItemChechkUnCheck(s, clickedItemposition, isChecked);
                    }
                }
                // A "None" row at index 1 takes the opposite of the "all" state. A filtered list
                // may hold only row 0.
                if (searchAttributeList.size() > 1 && searchAttributeList.get(1).getLookupData().get(0).getCustomAttributeID() == -1 && searchAttributeList.get(1).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None")) {
                    searchAttributeList.get(1).setCheck(!isChecked);
                }
                if (onBind == false)
                    notifyDataSetChanged();
                return;
            }

            // In single-select mode, checking a row first clears all the others.
            if (multiselect == false && isChecked) {
                for (SearchAttribute s : searchAttributeList) {
                    s.setCheck(!isChecked);
                }
            }

            // Choosing any ordinary row always clears the "None" row.
            if (searchAttributeList.get(1).getLookupData().get(0).getCustomAttributeID() == -1 && searchAttributeList.get(1).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None")) {
                searchAttributeList.get(1).setCheck(false);
            }

            searchAttribute.setCheck(isChecked);
            // "Select all" stays checked only if every row after 0 is checked, skipping ID -1 rows
            // when row 1 is "None". For example, in [All, None, X, Y] with X and Y checked, row 0
            // becomes checked even though "None" is not.
            all = true;
            for (SearchAttribute s : searchAttributeList) {
                if (searchAttributeList.indexOf(s) != 0) {
                    if ((searchAttributeList.get(searchAttributeList.indexOf(s)).getLookupData().get(0).getCustomAttributeID() != -1) || !(searchAttributeList.get(1).getLookupData().get(0).getLookupDataText().equalsIgnoreCase("None"))) {
                        if (!s.isCheck()) {
                            all = false;
                            break;
                        }
                    }
                }
            }
            searchAttributeList.get(0).setCheck(all);

            if (onBind == false) {
                if (multiselect) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }
            }
            // Only the clicked row is reported here, even when other rows' flags changed above.
            onItemChechkUnCheckListener.onItemChechkUnCheck(searchAttributeList.get(clickedItemposition), clickedItemposition, isChecked);
        }
    }
}
