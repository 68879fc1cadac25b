/*
 * Keeps the approval type chosen for a template, an adapter of contacts, and a separate contact
 * tag list that bindings observe. It implements Observable with a PropertyChangeRegistry. Only
 * setContactTagList notifies, so changes made through setApprovalPermission are not pushed to
 * bound views. init must run before setTemplateContacts, which uses the adapter init builds.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.TemplateAddUserAdapter;
import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

import java.util.List;

public class TemplateApprovalViewModel extends ViewModel implements Observable {

    private TemplateAddUserAdapter templateAddUserAdapter;
    /**
     * Read and written through getApprovalPermission and setApprovalPermission; init also sets it.
     */
    int approvalType;

    private PropertyChangeRegistry callbacks;

    private List<TemplateContact> contactTagList;

    public TemplateApprovalViewModel() {
        callbacks = new PropertyChangeRegistry();
    }


    /**
     * Replaces any earlier adapter; the list passed here is held by the adapter, not in
     * contactTagList.
     */
    public void init(int approvalPermission, List<TemplateContact> mList, TemplateContactItemListener mContactItemListener) {
        this.approvalType = approvalPermission;
        templateAddUserAdapter = new TemplateAddUserAdapter(mList, mContactItemListener,
                false);
    }

    public TemplateAddUserAdapter getTemplateAddUserAdapter() {
        return templateAddUserAdapter;
    }

    public void setTemplateContacts(List<TemplateContact> templateContacts) {
        templateAddUserAdapter.setTemplateContactList(templateContacts);
        // notifyDataSetChanged redraws all rows after the list swap.
        templateAddUserAdapter.notifyDataSetChanged();
    }

    public int getApprovalPermission() {
        return approvalType;
    }

    public void setApprovalPermission(int approvalType) {
        this.approvalType = approvalType;
    }

    public List<TemplateContact> getContactTagList() {
        return contactTagList;
    }

    public void setContactTagList(List<TemplateContact> contactTagList) {
        this.contactTagList = contactTagList;
        notifyPropertyChanged(BR.contactTagList);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        // Observers receive this object and the field id, with no extra argument.
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
