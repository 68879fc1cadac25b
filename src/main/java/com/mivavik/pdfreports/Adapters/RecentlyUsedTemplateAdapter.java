/*
 * Shows template cells in a RecyclerView through data binding; each cell gets its template, a
 * label with the report count, the click listener and a width. The width is held by the adapter
 * and pushed to every cell on bind, so setCellWidth changes all cells at once by rebinding them.
 * refreshTemplateData swaps in a new list the same way.
 */
package com.mivavik.pdfreports.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.databinding.TemplateItemsBinding;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;

import java.util.ArrayList;

public class RecentlyUsedTemplateAdapter
        extends RecyclerView.Adapter<RecentlyUsedTemplateAdapter.TemplateViewHolder> {

    private ArrayList<Template> templates;
    private TemplateItemClickListener templateItemClickListener;
    /**
     * Cell width handed to each binding's width variable, in whatever unit the caller supplies.
     */
    private int cellWidth;

    public RecentlyUsedTemplateAdapter(ArrayList<Template> templates, TemplateItemClickListener templateItemClickListener, int cellWidth) {
        this.templates = templates;
        this.templateItemClickListener = templateItemClickListener;
        this.cellWidth = cellWidth;
    }


    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TemplateItemsBinding templateItemsBinding = TemplateItemsBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TemplateViewHolder(templateItemsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        holder.bind(templates.get(position), templateItemClickListener);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder{
        TemplateItemsBinding templateItemsBinding;
        public TemplateViewHolder(TemplateItemsBinding templateItemsBinding) {
            super(templateItemsBinding.getRoot());
            this.templateItemsBinding = templateItemsBinding;
            }

            public void bind(Template template, TemplateItemClickListener templateItemClickListener){
             templateItemsBinding.setTemplate(template);
             // The label joins the name and the report count, so a template named Site with a
             // count of 3 reads "Site (3)".
             templateItemsBinding.setTemplateNameAndCount(template.getTemplateName()+" ("+template.getReportCount()+")");
             templateItemsBinding.setIsVisible(true);
             templateItemsBinding.setTemplateItemClickListener(templateItemClickListener);
             templateItemsBinding.setWidth(cellWidth);
            }
    }

    /**
     * The list is replaced by reference, not merged, and all rows are rebound against the new
     * list.
     */
    public void refreshTemplateData(ArrayList<Template> templates){
           this.templates = templates;
           notifyDataSetChanged();
    }

    /**
     * Rebinding all rows is what applies the new width, since the width is only set during bind.
     */
    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        notifyDataSetChanged();
    }

}
