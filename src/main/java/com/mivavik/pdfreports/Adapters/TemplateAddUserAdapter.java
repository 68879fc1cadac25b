/*
 * Fills a data-bound row for each contact. The contact, a full name built from its name parts,
 * whether the approval toggle shows, the row's position and the shared listener all go into the
 * binding, which handles taps through its layout.
 */
package com.mivavik.pdfreports.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.pdfreports.databinding.TemplateContactsBinding;
import com.mivavik.pdfreports.interfaces.TemplateContactItemListener;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;

import java.util.List;

/**
 * Rows of the project's contacts on the approvers and users-to-notify screens. A tap hands the
 * row's position to the listener; with isApproval the row shows its toggle instead of taking taps.
 */
public class TemplateAddUserAdapter extends RecyclerView.Adapter<TemplateAddUserAdapter.ContactViewHolder> {
    private List<TemplateContact> templateContactList;
    private final TemplateContactItemListener templateContactItemListener;
    private final boolean isApproval;

    public TemplateAddUserAdapter(List<TemplateContact> templateContactList, TemplateContactItemListener templateContactItemListener, boolean isApproval) {
        this.templateContactList = templateContactList;
        this.templateContactItemListener = templateContactItemListener;
        this.isApproval = isApproval;
    }

    public void setTemplateContactList(List<TemplateContact> templateContactList) {
        // Replacing the list does not redraw anything; the caller must notify the adapter
        // afterwards.
        this.templateContactList = templateContactList;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(TemplateContactsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        TemplateContact contact = templateContactList.get(position);
        holder.binding.setTemplateContact(contact);
        holder.binding.setFullName(fullName(contact));
        // Every row of one adapter gets the same toggle visibility, fixed at construction.
        holder.binding.setToggleVisibility(isApproval);
        // This is the position at bind time; it is not updated if rows move without being rebound.
        holder.binding.setCurrentPosition(position);
        holder.binding.setTemplateContactItemListener(templateContactItemListener);
        // Applies the bound values now rather than on the next frame, so a recycled row never
        // shows the previous contact.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return templateContactList == null ? 0 : templateContactList.size();
    }

    /** The non-empty name parts joined by single spaces. */
    private static String fullName(TemplateContact contact) {
        StringBuilder name = new StringBuilder();
        // For a first name "Ann", a null middle name and a last name "Lee" this gives "Ann Lee";
        // with no non-empty parts the result is empty.
        for (String part : new String[]{contact.getFirstName(), contact.getMiddleName(), contact.getLastName()}) {
            if (part != null && !part.isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(part);
            }
        }
        return name.toString();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TemplateContactsBinding binding;

        ContactViewHolder(TemplateContactsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
