/*
 * Supplies the contact list screen with a TemplateAddUserAdapter and a separate contact tag list
 * for data binding. It implements Observable itself, keeping binding callbacks in a
 * PropertyChangeRegistry, so setContactTagList can notify BR.contactTagList. init must run before
 * resetContactListData, which swaps the adapter's list and redraws it.
 */
package com.mivavik.pdfreports.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.Adapters.TemplateAddUserAdapter;
import com.mivavik.pdfreports.BR;
import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

import java.util.List;

public class TemplateAddUserViewModel extends ViewModel implements Observable {

    MutableLiveData<List<TemplateContact>> listMutableLiveData = new MutableLiveData<>();

    TemplateAddUserAdapter templateAddUserAdapter;

    /**
     * Created in the constructor, so add, remove and notify never see null.
     */
    private PropertyChangeRegistry callbacks;

    private List<TemplateContact> contactTagList;

    public List<TemplateContact> getContactTagList() {
        return contactTagList;
    }

    public void setContactTagList(List<TemplateContact> tagList) {
        this.contactTagList = tagList;
        notifyPropertyChanged(BR.contactTagList);
    }

    public TemplateAddUserViewModel() {
        callbacks = new PropertyChangeRegistry();
    }

    public void init(List<TemplateContact> templateContacts, TemplateContactItemListener templateContactItemListener) {
        // setValue delivers at once and, unlike postValue, must be called on the main thread.
        listMutableLiveData.setValue(templateContacts);
        templateAddUserAdapter = new TemplateAddUserAdapter(templateContacts, templateContactItemListener, false);
    }

    public void resetContactListData(List<TemplateContact> templateContacts) {
        listMutableLiveData.setValue(templateContacts);
        templateAddUserAdapter.setTemplateContactList(templateContacts);
        // Redraws every row, because the whole list may have changed.
        templateAddUserAdapter.notifyDataSetChanged();
    }

    public TemplateAddUserAdapter getTemplateAddUserAdapter() {
        return templateAddUserAdapter;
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
        // Observers receive this object and the changed field id, with no extra argument.
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
