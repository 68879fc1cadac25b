/*
 * Serves the drop-down from its own copy of the templates instead of the ArrayAdapter's storage:
 * getCount, getItem and getView all read that copy. The filter returns the whole copy unchanged,
 * so whatever setTemplates last stored is what appears. Choosing a row puts the template's name in
 * the box.
 */
package com.mivavik.pdfreports.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.skysitebusinessobject.pdfmodel.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the template search box: the templates the screen chose for the typed text (or the
 * recent picks), by name. The screen picks them itself, so the filter shows the list as it is; a
 * tap on a row goes to the listener.
 */
public class TemplateSearchSuggestionAdapter extends ArrayAdapter<Template> {
    private List<Template> templates;
    private final TemplateSearchSuggestionItemClickListener listener;

    public TemplateSearchSuggestionAdapter(@NonNull Context context, List<Template> templates, TemplateSearchSuggestionItemClickListener listener) {
        // The ArrayAdapter is given no items; the overrides below serve the templates instead.
        super(context, android.R.layout.simple_dropdown_item_1line);
        // A copy, so later changes to the caller's list do not reach the drop-down until
        // setTemplates is called.
        this.templates = new ArrayList<>(templates);
        this.listener = listener;
    }

    public void setTemplates(List<Template> templates) {
        // Does not redraw on its own; the next filter pass shows the new copy through
        // notifyDataSetChanged.
        this.templates = new ArrayList<>(templates);
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Nullable
    @Override
    public Template getItem(int position) {
        return templates.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        final Template template = templates.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(template.getTemplateName());
        // The listener is set on every bind, so a reused row reports the template it currently
        // shows.
        convertView.setOnClickListener(v -> listener.onSearchSuggestionItemClick(template));
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The typed text is ignored: every stored template is returned, so a list of 5
                // gives a count of 5.
                results.values = templates;
                results.count = templates.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text put into the search box when a suggestion is chosen.
                return ((Template) resultValue).getTemplateName();
            }
        };
    }

    public interface TemplateSearchSuggestionItemClickListener {
        void onSearchSuggestionItemClick(Template template);
    }
}
