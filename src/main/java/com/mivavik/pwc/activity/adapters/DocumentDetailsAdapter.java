/*
 * Binds a document's revision history into RecyclerView rows, one row per DocumentInfo, showing
 * version, add or edit status, comments and dates. The same class also builds a full-screen
 * project details dialog, counts synced documents for a project in the local database, and holds
 * static date formatting helpers. The hosting Activity must be an InfolinkMainActivity. Whether it
 * is a tablet is read once and then decides the dialog layout and size.
 */
package com.mivavik.pwc.activity.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.DocumentInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkQuery;
import com.mivavik.pwc.utils.InfolinkUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DocumentDetailsAdapter extends RecyclerView.Adapter<DocumentDetailsAdapter.DocumentDetailsViewHolder> {
    Activity mActivity;
    ArrayList<DocumentInfo> list;
    InfolinkMainActivity infolinkMainActivity;
    boolean isTab = false;

    /**
     * The cast throws ClassCastException unless mActivity is an InfolinkMainActivity. isTab is
     * computed once here, so later popups keep this layout choice.
     */
    public DocumentDetailsAdapter(Activity mActivity, ArrayList<DocumentInfo> list) {
        this.mActivity=mActivity;
        this.list=list;
        infolinkMainActivity = (InfolinkMainActivity) mActivity;
        isTab = InfolinkUtils.isTablet(mActivity);
    }

    @Override
    public DocumentDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_details_body,parent,false);
        return new DocumentDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentDetailsViewHolder holder, int position) {
        holder.rev_no.setText("Version #"+list.get(position).getRevisionNumber());

        // Activity type "2" is shown as Edit, and every other value as Add. getDocumentActivity()
        // is called outside the try block, so a null activity here is not caught.
        if(list.get(position).getDocumentActivity().getActivityType().equals("2")){
            holder.status_textView.setText("Status: Edit");
        }else {
            holder.status_textView.setText("Status: Add");
        }
        // Any exception while filling comments or dates is only logged. Fields not yet set stay
        // empty.
        holder.comments_textView.setText("");
        // Clearing first matters because holders are recycled. If the try block fails partway, the
        // fields it has not reached stay empty instead of showing the previous row's text.
        holder.create_date_textView.setText("");
        holder.modified_date_textView.setText("");
        try {
            holder.comments_textView.setText("Comments: " + list.get(position).getDocumentActivity().getChangeSet().getComments());
            InfolinkUtils infolinkUtils = new InfolinkUtils();
            holder.create_date_textView.setText("Create Date: " + Html.fromHtml(InfolinkUtils.getddMMMyyyyDate(list.get(position).getRevisionDate())));
            infolinkUtils = new InfolinkUtils();
            // Revision 1 is the first upload. For example, revision 1 reads "Uploaded on: ..." and
            // revision 3 reads "Modified on: ...". Both date lines come from getRevisionDate,
            // through two different formatters.
            holder.modified_date_textView.setText((list.get(position).getRevisionNumber() == 1 ? "Uploaded on: " : "Modified on: ") +
                    Html.fromHtml(InfolinkUtils.getddMMMyyyyDateNew(list.get(position).getRevisionDate())));
        } catch (Exception e) {
            Log.v("test",e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The dialog cannot be cancelled, so back and outside taps do nothing. It closes only through
     * the delete view wired in setValue. The layout is project_details on tablets and
     * project_details_mobile on phones.
     */
    public void setValueInPopup(Project mProjects)
    {
        int height;
        int width;
        final Dialog dialog = new Dialog(mActivity,R.style.full_screen_dialog);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view;
        if(isTab){
            view = inflater.inflate(R.layout.project_details, null);
        }else{
            view = inflater.inflate(R.layout.project_details_mobile, null);
        }

        dialog.setContentView(view);

        // The text is filled before show so the dialog first appears with its data.
        setValue(view, mProjects, dialog);

        dialog.show();

        // The window is sized once the dialog is showing. On a tablet it takes 70% of each screen
        // dimension, truncated, so a 1200x1920 display gives 840x1344. On a phone it covers the
        // full screen size.
        if (isTab) {
            height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.7);
            width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.7);
            dialog.getWindow().setLayout(width, height);
        } else {
            height = mActivity.getResources().getDisplayMetrics().heightPixels;
            width = mActivity.getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Fills the project dialog's text views from mProject and makes the delete view dismiss the
     * dialog. getProjectOwner() must be non-null, because it is read for both owner lines.
     */
    public void setValue(View v, Project mProject, Dialog dialog)
    {
        TextView project_name, onwer_top_textView, projectNo_textView, project_start_date_textView,
                project_end_date_textView, owner, access, city, delete;
        project_name =  v.findViewById(R.id.project_name);
        onwer_top_textView =  v.findViewById(R.id.project_owner_top);
        projectNo_textView =  v.findViewById(R.id.project_no_textView);
        project_start_date_textView =  v.findViewById(R.id.project_start_date_textView);
        project_end_date_textView =  v.findViewById(R.id.project_end_date_textView);
        owner =  v.findViewById(R.id.project_owner_textView);
        access =  v.findViewById(R.id.project_access_textView);
        city =  v.findViewById(R.id.project_city_textView);
        delete =  v.findViewById(R.id.delete);

        project_name.setText(mProject.getProjectName());
        onwer_top_textView.setText("Project Owner: "+mProject.getProjectOwner().getFirstName()+" "+mProject.getProjectOwner().getLastName());
        projectNo_textView.setText("Project No: " + mProject.getProjectNumber());
        InfolinkUtils infolinkUtils = new InfolinkUtils();
        project_start_date_textView.setText("Start Date: " + Html.fromHtml(InfolinkUtils.getddMMMyyyyDate(mProject.getProjectStartDate())));
        infolinkUtils = new InfolinkUtils();
        project_end_date_textView.setText("End Date: " + Html.fromHtml(InfolinkUtils.getddMMMyyyyDate(mProject.getProjectEndDate())));
        owner.setText("Owner: "+mProject.getProjectOwner().getFirstName()+" "+mProject.getProjectOwner().getLastName());
        access.setText("Access Type: "+mProject.getUserLicenseType());
        city.setText("City: " + mProject.getCity());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Counts rows for the project whose IsSynced column is 2, by appending a WHERE clause to the
     * base count query. The id is concatenated as text, so a null id becomes "PINProjectID=null".
     */
    public int getDownloadedDocumentCount(Long mProjectId) {
        int mCount = 0;
        String query = InfolinkQuery.COUNT_DOCUMENT_DOWNLOADED + " WHERE PINProjectID=" + mProjectId + " AND IsSynced=2";
        SQLOperation operation = SQLOperation.getInstance(mActivity);
        mCount = operation.rowCount(query);
        return mCount;
    }

    /**
     * Parses "yyyy-MM-ddTHH:mm:ss" and reformats it as "yyyy-MM-dd HH:mm:ss". Both formatters use
     * the default zone, so the clock time is not shifted. If the text cannot be parsed, the method
     * returns an empty string.
     */
    public String convertTime(String date) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat pstFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String pstTime = "";
        try {
            TimeZone timeZone = TimeZone.getDefault();
            pstTime = pstFormat.format(utcFormat.parse(date));

        } catch (ParseException e) {

        }
        return pstTime;
    }

    /**
     * Parses with the legacy Date(String) constructor, which throws IllegalArgumentException on
     * text it cannot read. It then formats in the default zone, including daylight saving.
     */
    public static String toLocalDateString(String localDate) {
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date(localDate);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(tz);
        return df.format(date);
    }

    /**
     * A null date returns null. A null or blank zone ID falls back to the device's current zone.
     * TimeZone.getTimeZone maps an unknown ID to GMT, so a misspelled ID formats in GMT without
     * throwing.
     */
    public static String formatDateToString(Date date, String format, String timeZoneID) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat df = new SimpleDateFormat(format);
        String timeZone = timeZoneID;
        if(timeZoneID==null|| ("".equalsIgnoreCase(timeZoneID.trim()))) {
            timeZone = Calendar.getInstance().getTimeZone().getID();
        }
        df.setTimeZone(TimeZone.getTimeZone(timeZone));
        return (df.format(date));
    }

    /**
     * Looks up the five row text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class DocumentDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView rev_no;
        TextView status_textView;
        TextView comments_textView;
        TextView create_date_textView;
        TextView modified_date_textView;

        public DocumentDetailsViewHolder(View view) {
            super(view);
            rev_no = view.findViewById(R.id.rev_no);
            status_textView = view.findViewById(R.id.status_textView);
            comments_textView = view.findViewById(R.id.comments_textView);
            create_date_textView = view.findViewById(R.id.create_date_textView);
            modified_date_textView = view.findViewById(R.id.modified_date_textView);
        }
    }

    public interface ChangeMenuInterface {
        void setLeftMenu(int mPos);
    }

    public interface DownloadStartInterface {
        void startDownload(Long mProjectId, int Position);
    }
}
