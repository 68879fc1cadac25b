/*
 * Shows a full-screen dialog that lists project contacts fetched over the network. The user can
 * move contacts into a chip list of chosen recipients and back out again, and can narrow the list
 * with a text filter. onCreate reads the arguments set by newInstance, onCreateView binds the view
 * model and onViewCreated starts the fetch; onSuccess then fills templateContacts, sorts it and
 * pushes it to the view model. templateContacts holds the selectable contacts and contactTags the
 * chosen ones. While tempContactsList, the last filter result, is non-empty, item clicks and chip
 * removals act on it instead of the full list. Action 2 hands contactTags to the callback before
 * dismissing.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.TemplateUserNotifyLayoutBinding;
import com.mivavik.pdfreports.interfaces.TemplateAddUserCallBack;
import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.pdfreports.interfaces.TemplateCreationViewInterface;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.pdfreports.viewmodels.TemplateAddUserViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for showing the list of project contacts to notify for a template
 * (limit 2000 contacts returned)
 * <p>
 * Supports search by first, middle and last name, e-mail or company
 * Calls back the selected list through {@link TemplateAddUserCallBack}
 */

public class TemplateUserToNotifyFragment extends FullScreenDialogFragment implements TemplateCreationViewInterface, TemplateContactItemListener, NetworkCallback, SearchView.OnQueryTextListener, ChipItemListener, Filterable {
    private TemplateAddUserCallBack templateAddUserCallBack;
    /**
     * Selectable contacts not yet chosen. onSuccess replaces this reference with the fetched list
     * and passes the new list to the view model through resetContactListData.
     */
    private List<TemplateContact> templateContacts = new ArrayList<>();
    /**
     * Chosen contacts shown as chips; this same list object is given to the view model and, on
     * confirm, to the callback.
     */
    private List<TemplateContact> contactTags = new ArrayList<>();
    /**
     * Fetched contacts plus any preselected ones; the filter only checks that it is non-empty and
     * never searches its contents.
     */
    private List<TemplateContact> reservedTemplateContacts = new ArrayList<>();
    /**
     * Must be set before the fetch returns to have an effect; when non-empty, these contacts start
     * as chips and are merged into the fetched list.
     */
    private List<TemplateContact> preSelectedContacts;
    private TemplateUserNotifyLayoutBinding userNotifyLayoutBinding;
    private TemplateAddUserViewModel templateAddUserViewModel;
    private ContactFilter contactFilter;
    /**
     * Result of the latest non-blank filter, with contacts no longer in templateContacts removed.
     * It is cleared when the query becomes empty. While it has entries, item positions index into
     * it rather than into templateContacts.
     */
    List<TemplateContact> tempContactsList;
    /**
     * Copy of templateContacts taken just before each filter run, so the filtering step reads a
     * snapshot rather than the live list.
     */
    private List<TemplateContact> filterSourceContacts = new ArrayList<>();
    private NetworkInterface networkInterface;
    private long pinProjectId;
    private String moduleType;

    /**
     * Puts the project id and module type into the arguments bundle, which onCreate reads back,
     * including when the fragment is recreated.
     */
    public static TemplateUserToNotifyFragment newInstance(long pinProject, String moduleType) {
        Bundle bundle = new Bundle();
        bundle.putLong("PinProjectID", pinProject);
        bundle.putString("module_type", moduleType);
        TemplateUserToNotifyFragment templateUserToNotifyFragment = new TemplateUserToNotifyFragment();
        templateUserToNotifyFragment.setArguments(bundle);
        return templateUserToNotifyFragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must provide NetworkInterface, because fetchContactListData sends the
        // contact request through it.
        if (context instanceof NetworkInterface) {
            networkInterface = (NetworkInterface) context;
        } else {
            throw new RuntimeException("Must implement NetworkInterface");
        }
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the superclass builds the dialog, so the dialog is created with
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        pinProjectId = bundle.getLong("PinProjectID");
        moduleType = bundle.getString("module_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userNotifyLayoutBinding = TemplateUserNotifyLayoutBinding.inflate(inflater);
        // The view model starts with the still-empty templateContacts; real data arrives later
        // through resetContactListData in onSuccess.
        templateAddUserViewModel = new TemplateAddUserViewModel();
        templateAddUserViewModel.init(templateContacts, this);
        userNotifyLayoutBinding.setTemplateAddUserViewModel(templateAddUserViewModel);
        userNotifyLayoutBinding.setTemplateAppCViewInterface(this);
        userNotifyLayoutBinding.setQueryTextChangeListener(this);
        contactFilter = new ContactFilter();
        templateAddUserViewModel.setContactTagList(contactTags);
        userNotifyLayoutBinding.setChipItemListener(this);
        return userNotifyLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The request starts only once the binding and view model exist, since onSuccess writes
        // into both.
        fetchContactListData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onTemplateCreationViewClicked(int position) {
    }

    @Override
    public void onExtraActionClicked(int position) {
        // Position 3 closes without reporting anything, and position 2 returns the chosen contacts
        // through the callback and then closes. Other positions do nothing.
        switch (position) {
            case 3: {
                dismiss();
                break;
            }
            case 2: {
                templateAddUserCallBack.onTemplateAddUserDismiss(contactTags);
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onTemplateItemClicked(final int position, boolean isNotify) {
        // While a filter result is showing, position refers to tempContactsList, so the contact is
        // taken from there and removed from both lists. Example: the filter shows [Anna, Joann];
        // tapping position 1 moves Joann into contactTags, drops it from both lists and the view
        // shows [Anna].
        if (tempContactsList != null && tempContactsList.size() > 0) {
            contactTags.add(tempContactsList.get(position));
            // remove(int) returns the removed contact, which is then removed from templateContacts
            // by equality.
            templateContacts.remove(tempContactsList.remove(position));
            templateAddUserViewModel.resetContactListData(tempContactsList);
        } else {
            contactTags.add(templateContacts.get(position));
            templateContacts.remove(position);
            templateAddUserViewModel.resetContactListData(templateContacts);
        }
        // Keeps the full list ordered by name after the removal.
        Collections.sort(templateContacts, new TemplateApprovalFragment.SortByName());
        templateAddUserViewModel.setContactTagList(contactTags);
    }



    private void refreshView() {
        userNotifyLayoutBinding.invalidateAll();
        userNotifyLayoutBinding.notifyChange();
    }

    public void setPreSelectedContacts(List<TemplateContact> list) {
        preSelectedContacts = list;
    }

    private void fetchContactListData() {
        // Without a network the request is skipped with no message, and the list stays empty.
        if (null != networkInterface && networkInterface.isNetworkAvailable()) {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            headers.put("moduleid", moduleType);
            JSONObject jsonObject = new JSONObject();
            // Request code 130 is the value onSuccess checks to recognise this response; the JSON
            // body is empty because the request is a GET.
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getTemplateContactListApi(pinProjectId), headers, jsonObject, RequestMethod.GET, true, 130, this);
        }
    }

    @Override
    public void onSuccess(InputStreamReader data, int requestCode) {
        // Responses with any other request code are ignored.
        if (requestCode == 130) {
            Type type = new TypeToken<TemplateContactResponse>() {
            }.getType();
            TemplateContactResponse templateContactResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(data, type);
            if (templateContactResponse != null && !templateContactResponse.isError() && templateContactResponse.getResult() != null) {
                reservedTemplateContacts.addAll(templateContactResponse.getResult());
                if (preSelectedContacts != null && preSelectedContacts.size() > 0) {
                    // With preselected contacts, the converter builds the selectable list from the
                    // fetched result and the preselection. The preselected contacts become chips
                    // and are also added to the reserved list.
                    templateContacts = PDRModelConverter.getInstance().mergeFetchedTemplateContactToSelectedContactList(templateContactResponse.getResult(), preSelectedContacts);
                    contactTags.addAll(preSelectedContacts);
                    templateAddUserViewModel.setContactTagList(contactTags);
                    reservedTemplateContacts.addAll(contactTags);
                } else {
                    templateContacts = templateContactResponse.getResult();
                }
                // Sorted by name before display, so item positions match the shown order.
                Collections.sort(templateContacts, new TemplateApprovalFragment.SortByName());
                templateAddUserViewModel.resetContactListData(templateContacts);
                refreshView();
            } else {
                // A null response, an error flag or a null result only shows a toast and leaves
                // the list as it was.
                Toast.makeText(getActivity(), "No data fetched", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(String errorMessage, int requestCode) {
        // Any failed request shows a message and closes the dialog.
        showCustomToast("Something went wrong !");
        dismiss();
    }

    public void setTemplateAddUserCallBack(TemplateAddUserCallBack templateAddUserCallBack) {
        this.templateAddUserCallBack = templateAddUserCallBack;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The filter reads the snapshot, not the live templateContacts.
        filterSourceContacts = new ArrayList<>(templateContacts);
        getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query drops the filter result, so item clicks and chip removal go back to using
        // templateContacts, and the full list is shown.
        if (TextUtils.isEmpty(newText)) {
            if (tempContactsList != null) {
                tempContactsList.clear();
            }
            templateAddUserViewModel.resetContactListData(templateContacts);
            refreshView();
        } else {
            filterSourceContacts = new ArrayList<>(templateContacts);
            getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public void onChipClearClick(TemplateContact chip) {
        // When a filter result is showing, the restored contact is added to it as well as to
        // templateContacts, whether or not it matches the current query, and the filtered list
        // stays on screen.
        if (tempContactsList != null && tempContactsList.size() > 0) {
            contactTags.remove(chip);
            tempContactsList.add(chip);
            templateContacts.add(chip);
            templateAddUserViewModel.resetContactListData(tempContactsList);
            Collections.sort(tempContactsList, new TemplateApprovalFragment.SortByName());
            Collections.sort(templateContacts, new TemplateApprovalFragment.SortByName());
        } else {
            contactTags.remove(chip);
            templateContacts.add(chip);
            templateAddUserViewModel.resetContactListData(templateContacts);
            Collections.sort(templateContacts, new TemplateApprovalFragment.SortByName());
        }
        // Resets the chip list so the removed chip disappears.
        templateAddUserViewModel.setContactTagList(contactTags);

    }

    @Override
    public void onChipClick(TemplateContact chip, boolean clearEnabled) {
        System.out.println();
    }

    @Override
    public void openTemplateCreation() {

    }



    @Override
    public Filter getFilter() {
        return contactFilter;
    }

    /**
     * Custom filter for filtering contacts
     */
    private class ContactFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // With nothing fetched, the results stay empty (values null, count 0), and
            // publishResults then passes null on to the view model.
            if (reservedTemplateContacts != null && reservedTemplateContacts.size() != 0) {
                if (charSequence != null && (charSequence == null || !TextUtils.isEmpty(charSequence))) {
                    // The query is lowercased once here; isCharacterStartWith also lowercases the
                    // joined contact text.
                    String filterString = charSequence.toString().toLowerCase();
                    List<TemplateContact> source = filterSourceContacts;
                    int count = source.size();
                    List<TemplateContact> filteredList = new ArrayList<>();
                    TemplateContact filterableString;
                    for (int i = 0; i < count; i++) {
                        filterableString = source.get(i);
                        if (isCharacterStartWith(filterableString, filterString)) {
                            filteredList.add(filterableString);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                } else {
                    // This branch returns templateContacts itself, which publishResults recognises
                    // by identity and shows without setting tempContactsList.
                    filterResults.values = templateContacts;
                    filterResults.count = templateContacts.size();
                }

            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // For any other list, contacts chosen since the snapshot was taken are removed with
            // retainAll, and the list becomes tempContactsList before it is shown.
            List<TemplateContact> values = (List<TemplateContact>) filterResults.values;
            if (values != null && values != templateContacts) {
                values.retainAll(templateContacts);
                tempContactsList = values;
            }
            setContactListData(values);
        }


        /**
         * Joins first, middle and last name, e-mail and company with no separator, putting a space
         * in place of each missing field, then does a case-insensitive substring test. For
         * example, first "Ann", no middle name and last "Lee" give "Ann Lee…", so the query "n l"
         * matches.
         */
        private boolean isCharacterStartWith(TemplateContact templateTag, String query) {
            StringBuilder unionString = new StringBuilder();
            unionString.append(templateTag.getFirstName() != null ? templateTag.getFirstName() : " ");
            unionString.append(templateTag.getMiddleName() != null ? templateTag.getMiddleName() : " ");
            unionString.append(templateTag.getLastName() != null ? templateTag.getLastName() : " ");
            unionString.append(templateTag.getEmail() != null ? templateTag.getEmail() : " ");
            unionString.append(templateTag.getCompanyName() != null ? templateTag.getCompanyName() : " ");
            // An empty query matches nothing.
            if (query != null && !TextUtils.isEmpty(query)) {
                return unionString.toString().toLowerCase().contains(query.toLowerCase());
            } else {
                return false;
            }
        }
    }

    /**
     * Pushes the list to the view model and rebinds the layout so the change shows.
     */
    private void setContactListData(List<TemplateContact> data) {
        templateAddUserViewModel.resetContactListData(data);
        refreshView();
    }
}
