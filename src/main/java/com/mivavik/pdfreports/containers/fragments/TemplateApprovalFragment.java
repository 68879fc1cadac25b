/*
 * Runs a full-screen dialog for choosing who must approve a template. It loads the project's
 * contacts, lets the user move contacts between an available list and a row of chosen chips, and
 * returns the approval type and chosen assignees through TemplateApprovalCallBack. onCreate reads
 * the arguments from newInstance, onCreateView builds the view model around the available list,
 * and onViewCreated sends the contact request that onSuccess handles. templateContacts holds the
 * available contacts, contactTags holds the chosen ones, and tempContactsList holds the current
 * search result, which item clicks index into while it has entries. Searching runs through
 * ContactFilter over a copy of the available list.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.TemplateApprovalLayoutBinding;
import com.mivavik.pdfreports.interfaces.TemplateApprovalCallBack;
import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.viewmodels.TemplateApprovalViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContactResponse;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.ChipItemListener;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TemplateApprovalFragment extends FullScreenDialogFragment implements TemplateCreationViewInterface, NetworkCallback, TemplateContactItemListener, ChipItemListener, SearchView.OnQueryTextListener, Filterable {

    private TemplateApprovalLayoutBinding templateApprovalLayoutBinding;
    /**
     * Set from the host activity in onAttach; the contact request is skipped while it reports no
     * network.
     */
    private NetworkInterface networkInterface;
    private TemplateApprovalViewModel approvalViewModel;
    /**
     * Current approval choice: 0 skips the approver check on done and sends null assignees, and
     * any other value requires at least one chosen contact.
     */
    private int approvalType;
    private List<TemplateAssignee> templateAssignees;
    private long pinProjectId;
    private String moduleType;
    /**
     * Every fetched contact plus the ones already chosen; the filter uses it only to tell whether
     * contacts have loaded.
     */
    private List<TemplateContact> reservedTemplateContacts = new ArrayList<>();
    /**
     * Contacts still available to choose, kept sorted by name; after a load it holds no contact
     * whose email matches a chosen one.
     */
    private List<TemplateContact> templateContacts = new ArrayList<>();
    /**
     * Chosen contacts shown as chips; seeded from the assignees passed in and turned back into
     * assignees on done.
     */
    private List<TemplateContact> contactTags = new ArrayList<>();
    private TemplateApprovalCallBack templateApprovalCallBack;
    /**
     * Latest filtered result, or null or empty when no search is active; item positions refer to
     * it while it has entries.
     */
    List<TemplateContact> tempContactsList;
    private ContactFilter contactFilter;


    @Override
    public void openTemplateCreation() {

    }

    /**
     * Packs everything the dialog needs into arguments so onCreate can rebuild its state after
     * recreation; the approval type is stored as a Serializable Integer.
     */
    public static TemplateApprovalFragment newInstance(int approvalPermission, ArrayList<TemplateAssignee> listAssignee, String moduleType, long pinProjectId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("approval_permission_key", approvalPermission);
        bundle.putSerializable("key_list_assignee", listAssignee);
        bundle.putLong("PinProjectID", pinProjectId);
        bundle.putString("module_type", moduleType);
        TemplateApprovalFragment templateApprovalFragment = new TemplateApprovalFragment();
        templateApprovalFragment.setArguments(bundle);
        return templateApprovalFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        templateApprovalLayoutBinding = TemplateApprovalLayoutBinding.inflate(inflater);
        approvalViewModel = ViewModelProviders.of(this).get(TemplateApprovalViewModel.class);
        // The view model receives the templateContacts field itself, and onSuccess later clears
        // and refills that same list instance.
        approvalViewModel.init(approvalType, templateContacts, this);
        // Existing assignees become the initial chips; with none, contactTags stays the empty list
        // created with the field.
        if (templateAssignees != null && templateAssignees.size() > 0) {
            contactTags = PDRModelConverter.getInstance().convertTemplateAssigneeToTemplateContact(templateAssignees);
        }
        approvalViewModel.setContactTagList(contactTags);
        contactFilter = new ContactFilter();
        templateApprovalLayoutBinding.setTemplateApprovalViewModel(approvalViewModel);
        templateApprovalLayoutBinding.setTemplateCViewInterface(this);
        templateApprovalLayoutBinding.setChipItemListener(this);
        templateApprovalLayoutBinding.setQueryTextChangeListener(this);
        templateApprovalLayoutBinding.executePendingBindings();
        return templateApprovalLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only after the view exists, so the view model and binding are ready
        // when onSuccess pushes the list.
        fetchContactListData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NetworkInterface; otherwise attaching throws.
        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must come from newInstance: a missing bundle or approval key fails here,
        // because the value is unboxed to int.
        approvalType = (int) bundle.getSerializable("approval_permission_key");
        templateAssignees = (ArrayList<TemplateAssignee>) bundle.getSerializable("key_list_assignee");
        pinProjectId = bundle.getLong("PinProjectID");
        moduleType = bundle.getString("module_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTemplateCreationViewClicked(int approvalType) {
        // Choosing the type already in force returns early without a view refresh.
        if (this.approvalType == approvalType) return;
        this.approvalType = approvalType;
        approvalViewModel.setApprovalPermission(this.approvalType);
        refreshView();
    }

    @Override
    public void onExtraActionClicked(int option) {
        // Option 3 closes without reporting anything, option 2 reports and then closes, and any
        // other value is ignored.
        switch (option) {
            // cancel
            case 3:
                ReportUtils.hideKeyboard(getActivity(), getView());
                dismiss();
                break;
            // done
            case 2:
                // The chosen contacts become assignees only when an approval type other than 0 is
                // set.
                if (approvalType != 0 && contactTags != null) {
                    templateAssignees = PDRModelConverter.getInstance().convertTemplateContactToTemplateAssignee(contactTags, 0);
                } else {
                    templateAssignees = null;
                }

                if (approvalType != 0) {
                    // If approval is required but no contacts are chosen, a toast is shown and the
                    // dialog stays open.
                    if (templateAssignees == null || templateAssignees.size() <= 0) {
                        Toast.makeText(getActivity(), "Please enter an approver name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The callback must be set with setTemplateApprovalCallBack before done, because
                // it is called here without a null check.
                templateApprovalCallBack.onTemplateApprovalDismiss(approvalType, templateAssignees);
                ReportUtils.hideKeyboard(getActivity(), getView());
                dismiss();
                break;
        }
    }

    public void setTemplateApprovalCallBack(TemplateApprovalCallBack templateApprovalCallBack) {
        this.templateApprovalCallBack = templateApprovalCallBack;

    }


    private void fetchContactListData() {
        // Without a network the request is not sent and the available list stays empty; nothing
        // here retries.
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headerParams.put("Content-Type", "application/json");
            headerParams.put("moduleid", moduleType);
            // Request code 130 ties this GET to the branch in onSuccess; the project id selects
            // the contact list and moduleType goes in the moduleid header.
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getTemplateContactListApi(pinProjectId), headerParams, new JSONObject(), RequestMethod.GET, true, 130, this);
        }
    }


    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
        if (requestCode == 130) {
            Type responseType = new TypeToken<TemplateContactResponse>() {
            }.getType();
            TemplateContactResponse templateContactResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, responseType);
            if (templateContactResponse != null && !templateContactResponse.isError()) {
                if (templateContactResponse.getResult() != null) {
                    // Example: the server returns A, B and C, and the chips hold B2 with B's email
                    // in different case. templateContacts becomes A and C, while
                    // reservedTemplateContacts holds A, B, C and B2.
                    templateContacts.clear();
                    reservedTemplateContacts.clear();
                    reservedTemplateContacts.addAll(templateContactResponse.getResult());
                    if (contactTags != null && contactTags.size() > 0) {
                        templateContacts.addAll(removeSelectedDataFromMasterList(templateContactResponse.getResult(), contactTags));
                        reservedTemplateContacts.addAll(contactTags);
                    } else {
                        templateContacts.addAll(templateContactResponse.getResult());
                    }
                    // The list is sorted before it is pushed, so the first view shows contacts in
                    // name order.
                    Collections.sort(templateContacts, new SortByName());
                    setContactListData(templateContacts);
                }
            }
        }
    }

    @Override
    public void onError(String errMsg, int requestCode) {

    }


    private void setContactListData(List<TemplateContact> templateContacts) {
        approvalViewModel.setTemplateContacts(templateContacts);
        refreshView();
    }

    private void refreshView() {
        templateApprovalLayoutBinding.invalidateAll();
        templateApprovalLayoutBinding.notifyChange();
    }


    @Override
    public void onTemplateItemClicked(int position, boolean isTagClicked) {
        Log.i("TAG_SELECTED", templateContacts.get(position).getFirstName());
        // While a search result is shown, position indexes tempContactsList: the contact is taken
        // out of that list, and the same object is then removed from templateContacts by equality.
        if (tempContactsList != null && tempContactsList.size() > 0) {
            contactTags.add(tempContactsList.get(position));
            templateContacts.remove(tempContactsList.remove(position));
            approvalViewModel.setTemplateContacts(tempContactsList);
        } else {
            // Without an active search, position indexes templateContacts directly.
            contactTags.add(templateContacts.get(position));
            templateContacts.remove(position);
            approvalViewModel.setTemplateContacts(templateContacts);
        }

        Collections.sort(templateContacts, new SortByName());
        approvalViewModel.setContactTagList(contactTags);
    }


    @Override
    public boolean onQueryTextChange(String s) {
        // Clearing the query empties the search result, so later clicks index templateContacts
        // again, and the full available list is restored.
        if (TextUtils.isEmpty(s)) {
            if (tempContactsList != null) {
                tempContactsList.clear();
            }
            approvalViewModel.setTemplateContacts(templateContacts);
            refreshView();
        } else {
            // Each non-empty change starts a new asynchronous filter: Filter runs performFiltering
            // on a worker thread and publishResults on the UI thread.
            getFilter().filter(s);
        }

        return true;
    }


    @Override
    public void onChipClick(TemplateContact templateContact, boolean selected) {
        System.out.println();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        getFilter().filter(query);
        return true;
    }

    @Override
    public void onChipClearClick(TemplateContact templateContact) {
        Log.i("TAG_REMOVED", templateContact.getFirstName());
        // The cleared contact goes back to the available list and, during a search, also into the
        // shown result whether or not it matches the query. Both lists are re-sorted after the
        // view model receives them.
        if (tempContactsList != null && tempContactsList.size() > 0) {
            contactTags.remove(templateContact);
            tempContactsList.add(templateContact);
            templateContacts.add(templateContact);
            approvalViewModel.setTemplateContacts(tempContactsList);
            Collections.sort(tempContactsList, new SortByName());
            Collections.sort(templateContacts, new SortByName());
        } else {
            contactTags.remove(templateContact);
            templateContacts.add(templateContact);
            approvalViewModel.setTemplateContacts(templateContacts);
            Collections.sort(templateContacts, new SortByName());
        }


        approvalViewModel.setContactTagList(contactTags);
    }

    @Override
    public Filter getFilter() {
        // Each filter run takes a fresh copy of the available list, so the worker thread reads a
        // list the UI thread does not change.
        contactFilter.sourceContacts = new ArrayList<>(templateContacts);
        return contactFilter;
    }

    private class ContactFilter extends android.widget.Filter {

        /**
         * volatile so the copy written on the UI thread is visible to the worker thread that runs
         * performFiltering.
         */
        private volatile List<TemplateContact> sourceContacts = new ArrayList<>();

        @Override
        protected FilterResults performFiltering(CharSequence searchText) {
            FilterResults filterResults = new FilterResults();
            // If no contacts have loaded yet, values stay null and count stays 0, and
            // publishResults passes that null on to the view model.
            if (reservedTemplateContacts == null || reservedTemplateContacts.size() == 0)
                return filterResults;
            // An empty query returns the live templateContacts list itself, which publishResults
            // recognises by identity and so leaves tempContactsList unchanged.
            if (searchText == null || (searchText != null && TextUtils.isEmpty(searchText))) {
                filterResults.values = templateContacts;
                filterResults.count = templateContacts.size();
            } else {
                String searchStr = searchText.toString().toLowerCase();
                List<TemplateContact> sourceList = sourceContacts;
                final int contactListSize = sourceList.size();
                // The list is built locally and handed to tempContactsList on the UI thread.
                List<TemplateContact> filteredList = new ArrayList<>();
                for (int i = 0; i < contactListSize; i++) {
                    TemplateContact contactContainer = sourceList.get(i);
                    if (isCharacterStartWith(contactContainer, searchStr)) {
                        filteredList.add(contactContainer);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<TemplateContact> results = (List<TemplateContact>) filterResults.values;
            // Only a filtered copy replaces the search result; retainAll compares by equality
            // against the current available list.
            if (results != null && results != templateContacts) {
                // Contacts picked while the filter was running are dropped.
                results.retainAll(templateContacts);
                tempContactsList = results;
            }
            setContactListData(results);
        }

        /**
         * Matches anywhere in the text, not only at the start: first, middle and last names, email
         * and company are joined without separators, with a space for each null field. Example:
         * first name Ann, middle name M and last name Lee give "AnnMLee" followed by the rest, so
         * the query "nml" matches across field boundaries.
         */
        private boolean isCharacterStartWith(TemplateContact contactContainer, String searchStr) {
            StringBuilder templateBuilder = new StringBuilder();
            templateBuilder.append(contactContainer.getFirstName() != null ? contactContainer.getFirstName() : " ");
            templateBuilder.append(contactContainer.getMiddleName() != null ? contactContainer.getMiddleName() : " ");
            templateBuilder.append(contactContainer.getLastName() != null ? contactContainer.getLastName() : " ");
            templateBuilder.append(contactContainer.getEmail() != null ? contactContainer.getEmail() : " ");
            templateBuilder.append(contactContainer.getCompanyName() != null ? contactContainer.getCompanyName() : " ");
            // An empty query never matches; performFiltering only calls this with a non-empty one.
            if (searchStr == null || TextUtils.isEmpty(searchStr)) return false;
            return templateBuilder.toString().toLowerCase().contains(searchStr.toLowerCase());
        }
    }


    /**
     * Returns a new list and leaves the master list unchanged: every master contact whose email
     * equals a selected contact's email, ignoring case, is removed from the copy. Selected
     * contacts must have non-null emails, and the work grows with master size times selected size.
     */
    public List<TemplateContact> removeSelectedDataFromMasterList(List<TemplateContact> masterList, List<TemplateContact> selectedList) {
        List<TemplateContact> contactContainerList = new ArrayList<>(masterList);
        for (TemplateContact contactContainer : masterList) {
            for (TemplateContact container : selectedList) {
                if (container.getEmail().equalsIgnoreCase(contactContainer.getEmail())) {
                    contactContainerList.remove(contactContainer);
                }
            }
        }

        return contactContainerList;
    }

    /**
     * Orders by lowercased first name followed by last name when both contacts have a last name,
     * and by first name alone otherwise; first names must be non-null. Example: Ann Lee compared
     * with Ann with no last name compares "ann" with "ann" and returns 0.
     */
    static class SortByName implements Comparator<TemplateContact> {
        public int compare(TemplateContact a, TemplateContact b) {
            String firstName1;
            String firstName2;
            if (a.getLastName() != null && b.getLastName() != null) {
                firstName1 = a.getFirstName().toLowerCase().concat(a.getLastName().toLowerCase());
                firstName2 = b.getFirstName().toLowerCase().concat(b.getLastName().toLowerCase());
            } else {
                firstName1 = a.getFirstName().toLowerCase();
                firstName2 = b.getFirstName().toLowerCase();
            }
            return firstName1.compareTo(firstName2);
        }
    }

}
