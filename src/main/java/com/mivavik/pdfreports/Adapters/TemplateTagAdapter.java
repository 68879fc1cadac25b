/*
 * Backs a suggestion list of template tags. It keeps its own full copy of the tags, and its Filter
 * matches tag names by case-insensitive substring against that copy, then replaces the adapter's
 * shown items with the matches. Each row shows one tag's name through R.layout.template_tag_item.
 * Because publishResults clears the shown list, the copy in templateTags is the only source that
 * still holds every tag for later filter passes.
 */
package com.mivavik.pdfreports.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.R;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

import java.util.ArrayList;
import java.util.List;

public class TemplateTagAdapter extends ArrayAdapter<TemplateTag> {
    /**
     * Full source list for filtering. It is kept apart from the list the adapter shows, which is
     * emptied on every publish.
     */
    List<TemplateTag> templateTags=new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((TemplateTag)resultValue).getTagName();
        }

        // Runs on a worker thread. With tags Roof, Front and Wall and the constraint "RO", both
        // sides are lowercased to "ro", so Roof and Front match. A null constraint leaves values
        // null and count 0, which publishResults shows as an empty list.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                ArrayList<TemplateTag> filterSearchList = new ArrayList<>();
                for (TemplateTag tag : templateTags) {
                    if (tag.getTagName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterSearchList.add(tag);
                    }
                }
                filterResults.values = filterSearchList;
                filterResults.count = filterSearchList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // ArrayAdapter keeps a reference to the list given to the constructor, so clear()
            // empties the caller's list too.
            clear();
            if (results != null && results.count > 0) {
                addAll((ArrayList<TemplateTag>)results.values);
            }
            notifyDataSetChanged();
        }
    };

    public TemplateTagAdapter(Context context, List<TemplateTag> listData) {
        super(context, R.layout.template_tag_item,listData);
        // Copies the tags so that filtering still sees all of them after clear() has emptied the
        // adapter's list.
        this.templateTags.addAll(listData);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.template_tag_item, null);
        }
        TemplateTag templateTag = getItem(position);
        TextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
        tv_tag_name.setText(templateTag.getTagName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return this.mFilter;
    }

    public List<TemplateTag> getTemplateTags(){
        return this.templateTags;
    }

    /**
     * Replaces only the filter source. The shown rows change at the next filter pass, and
     * notifyDataSetChanged redraws the current ones.
     */
    public void setTemplateTags(List<TemplateTag> tags){
        this.templateTags=tags;
        notifyDataSetChanged();
    }
}
