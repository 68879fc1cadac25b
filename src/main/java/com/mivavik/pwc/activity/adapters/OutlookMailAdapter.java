/*
 * Binds mail items into RecyclerView rows showing sender, subject, plain-text body, date, an
 * attachment icon and a coloured initial avatar. A tap opens the swipeable detail dialog at that
 * row, unless selection mode is on, in which case the tap is turned into a long press. A long
 * press on an item whose delete-access flag is "true" hands the item to the selection interface,
 * stores the boolean it returns as the selection mode and rebinds the row. The row's gray
 * background and tick come from the item's checked-for-delete flag, which this adapter reads but
 * never sets.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.adapters.viewholders.OutlookViewHolder;
import com.mivavik.pwc.activity.fragment.OutlookMailFragment;
import com.mivavik.pwc.activity.fragment.OutlookSwipeMailFragment;
import com.mivavik.pwc.utils.InfolinkUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OutlookMailAdapter extends
        RecyclerView.Adapter<OutlookViewHolder> implements Callback<Object> {
    private Activity mActivity;
    private List<OutlookMail> list;
    boolean isTab = false;
    public int numberDocCell = 4;
    /**
     * Holds the last value returned by the selection interface; while true, taps select rows
     * instead of opening the mail.
     */
    public boolean documentDeletionSelectionMode = false;
    private OutlookMailFragment outlookMailFragment;
    private OutlookMailDeleteSelectionInterface outlookMailDeleteSelectionInterface;

    @Override
    public void onResult(Collection<?> results, int methodId) {
        // Arrays.asList given one Collection wraps it as a single element, so get(0) is the
        // results collection itself, cast to a list of responses.
        @SuppressWarnings("unchecked")
        List<ServerResponse> obj = (List<ServerResponse>) (List<?>) Arrays.asList(results).get(0);
        // check if method call was a success
        if (obj.size() > 0 && obj.get(0) instanceof ServerResponse) {
        }
    }

    public OutlookMailAdapter(Activity activity, List<OutlookMail> list, OutlookMailFragment outlookMailFragment, OutlookMailDeleteSelectionInterface outlookMailDeleteSelectionInterface) {
        this.mActivity = activity;
        this.list = list;
        this.outlookMailFragment = outlookMailFragment;
        this.outlookMailDeleteSelectionInterface = outlookMailDeleteSelectionInterface;
        // The tablet check picks numberDocCell: 4 on tablets, 2 otherwise.
        isTab = InfolinkUtils.isTablet(activity);
        if (isTab) {
            numberDocCell = 4;
        } else {
            numberDocCell = 2;
        }
    }

    @Override
    public OutlookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate layout and return View Holder instance
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.outlook_mail_list_item, parent, false);

        return new OutlookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OutlookViewHolder holder, final int position) {
        // get data item for position
        try {
            // Any exception thrown while binding is logged at verbose level, and the row keeps
            // whatever was already set on it.
            final OutlookMail itemObject = list.get(position);
            try {
                // An empty sender name is replaced on the model by the sender's email, so the
                // label and avatar letter have text to show; a null name throws and is only
                // printed.
                if (itemObject.getComposerName().isEmpty()) {
                    itemObject.setComposerName(itemObject.getComposerEmail());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String nameCheck = itemObject.getComposerName();
                // On a phone, names longer than 12 characters are cut to 10 plus "...": "Alexandra
                // Johnson" (17 characters) becomes "Alexandra ...".
                if (FrameworkUtil.isTablet(mActivity) || nameCheck.length() <= 12) {
                    holder.to_text.setText(itemObject.getComposerName());
                } else {
                    nameCheck = nameCheck.substring(0, 10) + "...";
                    holder.to_text.setText(nameCheck);
                }

                if (itemObject.getAttachmentCount() > 0) {
                    holder.imageAttachment.setVisibility(View.VISIBLE);
                } else {
                    holder.imageAttachment.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // name and attachment display failures are ignored
            }

            holder.subject_text.setText(itemObject.getMessageSubject());
            holder.small_content_text.setText(itemObject.getUnHtmlMessageBody());
            String date = InfolinkUtils.getMailDateOutlook(itemObject.getStrCreateDate());
            holder.date_text.setText(date);

            // Rows marked for deletion show a gray background and a tick in place of the initial.
            if (itemObject.isCheckedForDelete()) {
                holder.outlook_mail_layout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray));
                holder.tvViewOutlook.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.ic_tick_round));
                holder.tvViewOutlook.setText("");
            } else {
                // An empty composer name makes charAt(0) throw. The catch below then leaves the
                // avatar without a letter, and the rest of the row is still bound.
                try {
                    // mutate() gives this view its own drawable state, so setting the name-derived
                    // colour on it does not recolour other views that share the same drawable
                    // resource.
                    holder.tvViewOutlook.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.rounded_corner_outlook).mutate());
                    holder.tvViewOutlook.setText(String.valueOf(itemObject.getComposerName().charAt(0)));
                    ((GradientDrawable) holder.tvViewOutlook.getBackground()).setColor(Color.parseColor(FrameworkUtil.generateColorCode(itemObject.getComposerName())));
                } catch (Exception e) {
                    holder.tvViewOutlook.setText("");
                }
                holder.outlook_mail_layout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
            }

            // Listeners are recreated on every bind, so they capture this bind's item and
            // position.
            holder.outlook_mail_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (documentDeletionSelectionMode) {
                        // In selection mode a tap is sent through the long-click handler, so
                        // selecting by tap and by long press follow the same access check.
                        holder.outlook_mail_layout.performLongClick();
                    } else {
                        OutlookSwipeMailFragment outlookFullDetailsFragment = OutlookSwipeMailFragment.getInstance();
                        outlookFullDetailsFragment.setOutlookMailFragment(outlookMailFragment);
                        // The whole list and the position are passed so the detail dialog opens at
                        // this mail.
                        outlookFullDetailsFragment.setInitValue(list, position);
                        outlookFullDetailsFragment.showOutlookDialog(mActivity);
                    }
                }
            });

            holder.outlook_mail_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only a flag equal to "true", ignoring case, allows selection; any other
                    // value shows a toast and changes nothing.
                    if (itemObject.getIsAccessToDelete().equalsIgnoreCase("true")) {
                        // The interface's return value becomes the new selection mode, and
                        // notifyItemChanged rebinds the row so it shows the item's current
                        // checked-for-delete state.
                        OutlookMailAdapter.this.documentDeletionSelectionMode = OutlookMailAdapter.this.outlookMailDeleteSelectionInterface.onOutlookMailItemSelected(itemObject, position);
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(mActivity, "Not access to delete !", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
            });
        } catch (Exception e) {
            Log.v("test", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called for each allowed selection; the returned boolean becomes
     * documentDeletionSelectionMode.
     */
    public interface OutlookMailDeleteSelectionInterface {
        boolean onOutlookMailItemSelected(OutlookMail itemObject, int position);
    }
}
