package com.mivavik.pdfreports.viewmodels;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.TemplatePagedAdapter;
import com.mivavik.pdfreports.listeners.TemplateItemClickListener;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.activityinteractions.GetTemplateListCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a template list: its paged adapter, the listing mode (1 browse, 2 multi-select), the
 * add button and count visibility, and, in picker mode, the templates the caller has disabled.
 * init must run before the adapter is used.
 */
public class TemplateListViewModel extends ViewModel {

    public ObservableField<Boolean> addButtonvisibility = new ObservableField<>(false);
    public ObservableField<Boolean> visibility = new ObservableField<>(false);
    public ObservableField<Integer> listingMode = new ObservableField<>(1);

    private TemplatePagedAdapter templatePagedAdapter;
    private List<Long> disableList = new ArrayList<>();

    /**
     * The rows come through the paged adapter, so templateList is not kept. The adapter shows each
     * row's "create report" button only in browse mode, when no picker callback is given.
     */
    public void init(ArrayList<Template> templateList, TemplateItemClickListener templateItemClickListener, int listingMode,
                     GetTemplateListCallBack getTemplateListCallBack) {
        this.listingMode.set(listingMode);
        templatePagedAdapter = new TemplatePagedAdapter(templateItemClickListener, getTemplateListCallBack == null, this);
    }

    public TemplatePagedAdapter getTemplatePagedAdapter() {
        return templatePagedAdapter;
    }

    public void setdisableList(List<Long> disableList) {
        this.disableList = disableList != null ? disableList : new ArrayList<>();
    }

    public void setAdapterListingMode(int listingMode) {
        this.listingMode.set(listingMode);
    }

    /**
     * True for a template the caller disabled: its row is dimmed and takes no tap.
     */
    public boolean isRowEnabled(Template template) {
        return template != null && disableList.contains(template.getPDFReportTemplateID());
    }
}
