/*
 * Shows one Outlook-style mail message in a dialog and lets the user swipe left or right through a
 * static list of mails shared by every instance. setInitValue or setSingleMode store the list,
 * position and ids before showOutlookDialog shows the dialog; onStart then shows a progress
 * dialog, binds the views, and either renders list entry currentPosition through setValue or
 * fetches one message from the server. When a mail has no recipients yet, setValue requests its
 * full record, and onResult(Collection,int) merges the reply's recipients and attachments back
 * into the list and into the linked OutlookMailFragment. Attachments sit in a horizontal
 * RecyclerView; tapping one opens the local file or starts a download, whose progress returns
 * through onResult(DownloadInfo).
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.OutlookRecipient;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.async.ArcBaseAsyncTask;
import com.mivavik.framework.async.Callback;
import com.mivavik.framework.job.DownloadInfo;
import com.mivavik.framework.job.JobCallBack;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.FrameworkConstants;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.webservice.WebApi;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.listeners.OnSwipeTouchListener;
import com.mivavik.pwc.services.OutlookAttachmentDownloadAsync;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.mivavik.pwc.utils.ProfileDBInsert;
import com.mivavik.pwc.utils.ResponseUtils;
import com.mivavik.skysitewidgets.dialogUtil.ARCProgressDialog;
import com.mivavik.tileviewer.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener three ways: JobCallBack receives attachment download status, Callback
 * receives the single-mail network reply, and OnClickListener handles the recipient details
 * toggle. The mail list, position, mode and ids are static, so values set on one instance are seen
 * by any other.
 */
public class OutlookSwipeMailFragment extends DialogFragment implements FrameworkConstants, View.OnClickListener, JobCallBack<DownloadInfo>, Callback<Object> {

    private View view;
    LinearLayout parent_outlook_dialog,doc_layout;
    /**
     * Mails the dialog pages through, indexed by currentPosition. setInitValue replaces the
     * reference with the caller's list, and single mode clears it and adds the fetched mail, so
     * the caller's list object is changed too.
     */
    public static List<OutlookMail> list;
    TextView mail_heading,to_mail_send_name,sender_name,circularText,attachment_icon;
    TextView sender_count, mail_send_date,showDetailsContact,hideDetailContact,attachment_count_size;
    TextView ccMailName; TextView bccMailName;
    LinearLayout ccRecipientLayout; LinearLayout toRecipientLayout;
    LinearLayout bccRecipientLayout ;
    LinearLayout linearLayoutWebView ;
    ARCProgressDialog arcProgressDialog;
    private Activity activity;
    /**
     * Index into list of the mail on screen. Swipes keep it between 0 and size - 1, and single
     * mode resets it to 0.
     */
    public static int currentPosition = 0 ;
    /**
     * When true, onStart fetches the message objectId from the server instead of reading it from
     * list.
     */
    public static boolean singleMode = false ;
    public static long objectId ;
    /**
     * Project id used to build the single-mail URL and to look up downloaded attachment files on
     * tap. In list mode onStart overwrites it with the current mail's project id.
     */
    public static long pinProjectId ;

    ImageView delete ;
    Dialog dialog = null ;
    private View attachmentSeparator;
    WebView webMailBody ;
    /**
     * Attachments whose download has started and not yet reported completion. A tap checks it by
     * attachment id so a second download is not started, and removeDownloadObject takes entries
     * out when they finish.
     */
    List<OutlookAttachment> filesToDownloadSet = new ArrayList<>();
    private RecyclerView recylerAttachment ;
    private OutlookAttachmentAdapter mAdapterOutlook;
    static OutlookSwipeMailFragment outlookSwipeMailFragment ;
    private LinearLayout attachmentContainer ;
    private RelativeLayout outlookTitleContainer ;
    HorizontalScrollView attachmentScroller ;
    String all_mail_address ;
    FragmentManager fragmentManager ;
    OnSwipeTouchListener onSwipeTouchListener ;
    public OutlookMailFragment outlookMailFragment  ;

    /**
     * Suffixes appended to message id plus attachment id to tag each row's child views, so
     * updateAttachmentView can find them with findViewWithTag. For message 12 and attachment 5 the
     * image tag is "125image_view_tag".
     */
    String RELATIVE_LAYOUT_TAG = "linear_layout_tag" ;
    String IMAGE_VIEW_TAG = "image_view_tag" ;
    String TEXT_VIEW_TAG = "text_view_tag" ;
    String DOWNLOAD_INDICATOR = "download_indicator" ;
    String DOWNLOAD_WAITING = "download_waiting" ;

    static{
        // Gives list an empty value before any setInitValue call, so list.size() in the swipe
        // handlers works even if nothing was set.
        list = new ArrayList<>();
    }

    public OutlookSwipeMailFragment(){

    }

    /**
     * Returns the static instance when it holds one, otherwise creates a new fragment; this method
     * does not store the new fragment in the static field.
     */
    public static OutlookSwipeMailFragment getInstance(){
        return outlookSwipeMailFragment==null ? new OutlookSwipeMailFragment() : outlookSwipeMailFragment ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its own
        // dialog.
        view = inflater.inflate(R.layout.outlook_mail_details, container,false);
        activity = this.getActivity();
        // Keeps the Dialog built by onCreateDialog so the delete icon can cancel it and
        // manageDisplaySize can size its window.
        dialog = this.getDialog() ;
        return view ;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The progress dialog stays up until setOutlookMailBodyAndRecipient, the failure path of
        // setValue, the offline branch of getSingleEmailDetailObjects or a non-200 reply dismisses
        // it.
        arcProgressDialog = new ARCProgressDialog(activity) ;
        arcProgressDialog.show();
        // Views must be bound before setValue or the network reply touches them.
        setUI(view);
        if (singleMode){
            getSingleEmailDetailObjects(String.valueOf(objectId));
        }else {
            // List mode requires a non-empty list and a valid currentPosition, or get throws here.
            // The project id is read from the mail as an int and widened to the long field.
            pinProjectId = list.get(currentPosition).getPINProjectID().intValue() ;
            setValue(currentPosition);
        }

        // Created after the first mail is bound; the dialog's dispatchTouchEvent passes it the
        // touches that fall outside the attachment strip.
        onSwipeTouchListener = new OnSwipeTouchListener(this.activity) {
            @Override public void onSwipeLeft() {
                // Moves to the next mail only when one exists. With 3 mails at position 2,
                // currentPosition stays 2 and nothing is re-rendered.
                if (currentPosition < list.size() - 1) {
                    currentPosition++;
                    setValue(currentPosition);
                }
                Log.i("OUTLOOK_LOOK","left"+currentPosition);
            }

            @Override public void onSwipeRight() {
                // Moves to the previous mail; at position 0 the swipe does nothing but log.
                if (currentPosition >= 1) {
                    currentPosition--;
                    setValue(currentPosition);
                }
                Log.i("OUTLOOK_LOOK","Right "+currentPosition);
            }

            // Single taps are ignored so they reach the views below.
            public void onSingleTap(){
            }
        };
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sized here because the activity's window and this fragment's dialog both exist by this
        // point.
        manageDisplaySize(this.getActivity());
    }

    /**
     * Stores the reference, not a copy, and the position the dialog opens on. Call it before
     * showOutlookDialog so onStart finds a valid entry.
     */
    public void setInitValue(List<OutlookMail> messages, int position){
        list = messages ;
        currentPosition = position ;
    }

    /**
     * Looks up every view the dialog uses. It runs on each onStart, and setValue and
     * expandedSenderName depend on these fields being set.
     */
    private void setUI(View view){
        parent_outlook_dialog = (LinearLayout)view.findViewById(R.id.parent_outlook_dialog) ;
        mail_heading = (TextView)view.findViewById(R.id.outlook_mail_heading_name);
        sender_name = (TextView) view.findViewById(R.id.sender_name);
        to_mail_send_name = (TextView) view.findViewById(R.id.to_mail_send_name);
        sender_count= (TextView)view.findViewById(R.id.sender_count);
        mail_send_date = (TextView) view.findViewById(R.id.mail_send_date);
        delete =(ImageView)view.findViewById(R.id.delete) ;
        attachment_count_size =(TextView) view.findViewById(R.id.attachment_count_size);
        linearLayoutWebView =(LinearLayout)view.findViewById(R.id.linear_layout_web_view);
        circularText =(TextView)view.findViewById(R.id.circularText);
        attachment_icon = (TextView)view.findViewById(R.id.attachment_icon);
        showDetailsContact = (TextView)view.findViewById(R.id.show_details_content) ;
        hideDetailContact = (TextView)view.findViewById(R.id.hide_details_content) ;
        attachmentSeparator = view.findViewById(R.id.attachment_separator);
        ccMailName = (TextView) view.findViewById(R.id.cc_mail_name);
        bccMailName = (TextView) view.findViewById(R.id.bcc_mail_name);
        bccRecipientLayout =(LinearLayout) view.findViewById(R.id.bcc_recipient_layout);
        ccRecipientLayout =(LinearLayout) view.findViewById(R.id.cc_recipient_layout);
        toRecipientLayout =(LinearLayout) view.findViewById(R.id.to_recipient_layout);
        outlookTitleContainer = view.findViewById(R.id.outlook_dialog_title);
        attachmentContainer = view.findViewById(R.id.attachment_container);
        recylerAttachment = view.findViewById(R.id.recyler_attachment);
        recylerAttachment.setItemAnimator(new DefaultItemAnimator());
        // Horizontal layout so attachments form one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        recylerAttachment.setLayoutManager(layoutManager);
    }


    /**
     * Builds a fresh WebView for each mail and replaces any previous one, so the old message's
     * body does not stay visible while the new one loads. Built-in zoom stays enabled but the
     * on-screen zoom buttons are hidden.
     */
    private void  addWebView() {

        if (linearLayoutWebView != null && linearLayoutWebView.getChildCount() > 0) {
            linearLayoutWebView.removeAllViews();
        }

        webMailBody = new WebView(this.activity);
        webMailBody.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webMailBody.getSettings().setBuiltInZoomControls(true);
        webMailBody.getSettings().setDisplayZoomControls(false);
        webMailBody.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        linearLayoutWebView.addView(webMailBody);
    }

    public void setOutlookMailFragment(OutlookMailFragment outlookMailFragment){
        this.outlookMailFragment = outlookMailFragment ;
    }

    /**
     * Binds the mail at position to the header views, resets the attachment row, and then either
     * renders body and recipients or, when recipients are missing, asks the server for the full
     * message. Any exception closes the progress dialog so it does not stay on screen.
     */
    private void setValue(int position) {
        try {
            showDetailsContact.setOnClickListener(this);
            // The position tag tells onClick which mail's recipients to expand or collapse.
            showDetailsContact.setTag(position);
            hideDetailContact.setOnClickListener(this);
            hideDetailContact.setTag(position);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete icon is how the dialog is closed, since showOutlookDialog makes
                    // it non-cancelable by back press or outside touch.
                    dialog.cancel();
                }
            });
            OutlookMail outlookMail = list.get(position);

            try {
                // An empty composer name falls back to the email, or "." when that is empty too.
                // Any failure, such as a null name, sets "." so setComposerName always has a first
                // character.
                if(outlookMail.getComposerName().isEmpty())
                    outlookMail.setComposerName(outlookMail.getComposerEmail().isEmpty() ? "." : outlookMail.getComposerEmail());

            } catch (Exception ex) {
                ex.printStackTrace();
                // If a member does not have a composer name, set name as "."
                outlookMail.setComposerName(".");
            }
            // Must run before setOutlookMailBodyAndRecipient, which loads into webMailBody.
            addWebView();
            mail_heading.setText(outlookMail.getMessageSubject());
            sender_name.setText(outlookMail.getComposerName());
            mail_send_date.setText(InfolinkUtils.getMailDateOutlook(outlookMail.getStrCreateDate()));
            // Hides the previous mail's attachments first; they are shown again only when this
            // mail has some.
            removeAllAttachmentView();
            if (outlookMail.getOutlookAttachments().size() > 0) {
                attachmentSeparator.setVisibility(View.VISIBLE);
                initRecyclerViewLayout(outlookMail.getOutlookAttachments());
            }
            // Draws the initial from the name; the fallback above guarantees at least one
            // character.
            setComposerName(outlookMail.getComposerName());

            // if there is no information about Recipients of mail i.e. To, CC or BCC
            // make service call to get full object of one mail message.
            if(outlookMail.getOutlookRecipients().size() == 0) {
                // The progress dialog stays up; onResult(Collection,int) fills in recipients and
                // attachments and renders the body when this mail is still on screen.
                getSingleEmailDetailObjects(outlookMail.getOutlookMessageID().toString());
            }
            else{
                setOutlookMailBodyAndRecipient(outlookMail);
            }
        }

        catch (Exception e){
            // Without this dismissal a failure while binding would leave the progress dialog
            // covering the screen.
            e.printStackTrace();
            if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
                arcProgressDialog.dismiss();
            }
        }
    }

    /**
     * Reads the locally stored message file by message id, collapses the recipient area, shows
     * attachments, and loads the HTML body. JSON and null failures are caught and logged, the body
     * is left blank, and the progress dialog is dismissed in every case.
     */
    private void setOutlookMailBodyAndRecipient(OutlookMail outlookMail){
        String strOutlookFile = FrameworkUtil.getOutlookFileData(String.valueOf(outlookMail.getOutlookMessageID()));
        try {
            // Uses currentPosition, not the mail's own index; callers invoke this only for the
            // mail on screen.
            expandOrShrink(false, currentPosition);
            if (outlookMail.getOutlookAttachments().size() > 0) {
                attachmentSeparator.setVisibility(View.VISIBLE);
                initRecyclerViewLayout(outlookMail.getOutlookAttachments());
            }
            JSONObject jsonObject = new JSONObject(strOutlookFile);
            // JSONObject.get throws JSONException when the key is missing, which lands in the
            // catch below. An empty text leaves the new WebView blank.
            if (jsonObject.get("MessageText") != null
                    && !jsonObject.get("MessageText").toString().equalsIgnoreCase("")) {
                // A null base URL with text/html and utf-8 renders the stored markup directly.
                webMailBody.loadDataWithBaseURL(null, jsonObject.get("MessageText").toString(), "text/html", "utf-8", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
        if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
            arcProgressDialog.dismiss();
        }
    }

    /**
     * method for initialisation of recycler view
     */
    private void initRecyclerViewLayout(List<OutlookAttachment> outlookAttachments) {
        // A new adapter is built per mail, so the rows always reflect the list passed in.
        recylerAttachment.setVisibility(View.VISIBLE);
        mAdapterOutlook = new OutlookAttachmentAdapter(outlookAttachments);
        recylerAttachment.setAdapter(mAdapterOutlook);
        mAdapterOutlook.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the hide_details_content view is handled. When its label currently equals the
        // show_detail string the recipients expand and the label becomes hide; any other label
        // collapses them again.
        if (v.getId() == R.id.hide_details_content) {
            expandOrShrink(hideDetailContact.getText().toString().equalsIgnoreCase(getResources().getString(R.string.show_detail)), (Integer) v.getTag());
        }
    }

    /**
     * Shows the toggle when a mail has more than one recipient; with one or none its visibility is
     * left as it was. Collapsing with an empty list hides the count instead of calling
     * expandedSenderName, which needs at least one entry.
     */
    private void expandOrShrink( boolean isShow, int position){
        List<OutlookRecipient> allRecipient =list.get(position).getOutlookRecipients();
        if(allRecipient!=null && allRecipient.size()>1) {
            hideDetailContact.setVisibility(View.VISIBLE);
        }
        if (isShow) {
            hideDetailContact.setText(getResources().getString(R.string.hide));
            expandedSenderName(true, allRecipient);
        } else {
            hideDetailContact.setText(getResources().getString(R.string.show_detail));
            if(allRecipient.size()>0){
                expandedSenderName(false, allRecipient);
            }else{
                sender_count.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Tablets get a window of the screen size divided by 1.1, such as 1100x880 becoming 1000x800,
     * plus rounded header and background drawables. A square screen matches neither branch and
     * keeps its size. Other devices get a full-screen white window.
     */
    private void manageDisplaySize(Activity activity) {
            Display display = activity.getWindowManager().
                    getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
        if(dialog !=null) {
            if (InfolinkUtils.isTablet(activity)) {
                if (width > height)
                    dialog.getWindow().setLayout((int) (width / 1.1), (int) (height / 1.1));
                else if (width < height)
                    dialog.getWindow().setLayout((int) (width / 1.1), (int) (height / 1.1));
                dialog.findViewById(R.id.outlook_dialog_title).setBackgroundResource(R.drawable.edit_profile_rounded_corner_header);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edit_profile_background);

            } else {
                // setStyle is applied to the object getInstance returns, before the window is set
                // to fill the screen.
                getInstance().setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the window size after rotation, since width and height swap.
        manageDisplaySize(this.getActivity());
    }

    /*
Initiate download call to download attachments
*/
    private void downloadAttachment(OutlookAttachment outlookAttachment) {

        // Gives the task the attachment, this adapter for progress views, this fragment, and this
        // callback, which receives onResult(DownloadInfo). The thread pool executor lets several
        // downloads run at the same time.
        OutlookAttachmentDownloadAsync outlookAttachmentDownloadAsync = new OutlookAttachmentDownloadAsync().getInstance();
        outlookAttachmentDownloadAsync.setObj(outlookAttachment);
        outlookAttachmentDownloadAsync.setOutlookAttachmentAdapter(mAdapterOutlook);
        outlookAttachmentDownloadAsync.setOutlookSwipeMailFragment(this);
        outlookAttachmentDownloadAsync.setCallback(this);
        outlookAttachmentDownloadAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /*
    result calls on the change of progress
     */
    @Override
    public void onResult(DownloadInfo downloadInfo) {

        // Only statuses 100 and 2 are handled. Progress is forced to 100 so updateAttachmentView
        // restores the file icon, and the attachment then leaves the pending list, which may open
        // it. Any other status changes nothing here.
        int status = downloadInfo.getJobStatus();
        if (status == 100 || status == 2) {
            downloadInfo.setJobProgress(100);
            mAdapterOutlook.updateAttachmentView(downloadInfo);
            removeDownloadObject(downloadInfo.getFileName());
        }
    }
    /**
     * This method get the position of viewholder for particular original file name
     *
     * @param refObjectId original file name of the attachment
     * @return position of the attachment, or -1 if not found
     */
    private int getPositionOfView(String refObjectId) {
        // Linear search of the on-screen mail's attachments by original file name, ignoring case;
        // the first match wins.
        List<OutlookAttachment> outlookAttachments = list.get(currentPosition).getOutlookAttachments();
        int pos = -1;
        for (OutlookAttachment attachment : outlookAttachments) {
            if (attachment.getOriginalFileName().equalsIgnoreCase(refObjectId)) {
                pos = outlookAttachments.indexOf(attachment);
                break;
            }
        }
        return pos;
    }
    /*
    remove object from list once the attachment view is opened.
     */
    private void removeDownloadObject(String originalFileName){
        // Removes the first pending entry with this file name, then opens the file only if no
        // entries follow it. With pending [A, B], B finishing opens B, but A finishing first only
        // removes A. Nothing happens if the name is not pending.
        Iterator<OutlookAttachment> attachmentIterator = filesToDownloadSet.iterator();
        while(attachmentIterator.hasNext()){
            OutlookAttachment outlookAttachment = attachmentIterator.next();
            if(outlookAttachment.getOriginalFileName().equalsIgnoreCase(originalFileName)){
                attachmentIterator.remove();
                if(!attachmentIterator.hasNext()){
                    // Built from the attachment's own project id; a null result means the file is
                    // not on disk, so nothing opens.
                    File outFile = FrameworkUtil.getOutlookAttachmentLocalPath(originalFileName,outlookAttachment.getOriginalExtension(),outlookAttachment.getPINProjectID());
                    if (outFile != null) {
                        Utils.openDocumentInThirdParty(this.getActivity(), originalFileName + outlookAttachment.getOriginalExtension(), outFile, false);
                    }
                }break;
            }
        }
    }
    /**
     *  API to show dialog
     * @param activity
     */
    public void showOutlookDialog(Activity activity){
        // Shows this instance, so the list and mode set on it are the ones used.
        fragmentManager=activity.getFragmentManager();
        DialogFragment newFragment = this; // the instance the caller set the mails on
        newFragment.setCancelable(false);
        newFragment.show(fragmentManager, OutlookSwipeMailFragment.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the dialog so every touch is first offered to the swipe listener, except touches
        // on the attachment strip, which then scrolls horizontally without also changing mail.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev != null) {
                    //Taking reference of attachment view position and using this position value to send swipe event.
                    //This approach helps enable swipe and horizontal scrolling simultaneously.
                    int outlookTitleHeight = outlookTitleContainer.getHeight();
                    float pxVal = getResources().getDisplayMetrics().density;
                    // 30 dp converted to pixels; at density 2 this is 60 px of margin above and
                    // below the strip.
                    float heightValRef = 30 * pxVal;
                    final int[] parentDimensions = {parent_outlook_dialog.getWidth(), parent_outlook_dialog.getHeight()};

                    // Only touches inside the dialog content and below the title bar count as
                    // swipe candidates.
                    if (ev.getX() > 0 && ev.getX() <= parentDimensions[0] && ev.getY() > outlookTitleHeight && ev.getY() <= parentDimensions[1]) {
                        // Container coordinates are shifted down by the title height and widened
                        // by the margin. With a 100 px title, container top 400 and bottom 520,
                        // and density 2, the excluded band is y 440 to 680.
                        RectF attachmentViewRect = new RectF(0, attachmentContainer.getTop() + outlookTitleHeight - heightValRef, parent_outlook_dialog.getWidth(), attachmentContainer.getBottom() + outlookTitleHeight + heightValRef);

                        if (!attachmentViewRect.contains(ev.getX(), ev.getY())) {
                            // The listener gets a null view and only the event. The event still
                            // reaches super below, so clicks and scrolls keep working.
                            onSwipeTouchListener.onTouch(null, ev);
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        return dialog;
    }
    /**
     * This method remove all attachment views, called before data showing for each listitem
     * in scroll view.
     */
    private void removeAllAttachmentView() {
        // The row is hidden only after some adapter has been set.
        if (recylerAttachment != null && mAdapterOutlook != null)  {
            recylerAttachment.setVisibility(View.GONE);
        }
        if (attachmentSeparator != null)
            attachmentSeparator.setVisibility(View.GONE);
    }

    /**
     * Hides all three recipient rows, then refills them. Expanded joins each type's emails with ";
     * ", so To a, b and CC c give "a; b" and "c". Collapsed shows only the first recipient in its
     * row plus a count of the rest. Types other than the three listed are skipped.
     */
    private void expandedSenderName(boolean isExpand,List<OutlookRecipient> mailRecipients){
        bccRecipientLayout.setVisibility(View.GONE);
        ccRecipientLayout.setVisibility(View.GONE);
        toRecipientLayout.setVisibility(View.GONE);

        String toNames = "";
        String ccNames = "";
        String bccNames= "";

        // recipient types: 1 = To, 2 = CC, 3 = BCC
        if(isExpand) {
            for (OutlookRecipient outlookRecipient : mailRecipients) {
                switch (outlookRecipient.getRecipientType()) {
                    case 1:
                        if(!toNames.equalsIgnoreCase(""))   toNames += "; ";
                        toNames += outlookRecipient.getEmail();
                        break;
                    case 2:
                        if(!ccNames.equalsIgnoreCase(""))   ccNames += "; ";
                        ccNames += outlookRecipient.getEmail();
                        break;
                    case 3:
                        if(!bccNames.equalsIgnoreCase(""))   bccNames += "; ";
                        bccNames += outlookRecipient.getEmail();
                        break;
                }
            }
            if(!toNames.equalsIgnoreCase("")) {
                to_mail_send_name.setText(toNames);
                toRecipientLayout.setVisibility(View.VISIBLE);
            }
            if(!ccNames.equalsIgnoreCase("")) {
                ccMailName.setText(ccNames);
                ccRecipientLayout.setVisibility(View.VISIBLE);
            }
            if(!bccNames.equalsIgnoreCase("")) {
                bccMailName.setText(bccNames);
                bccRecipientLayout.setVisibility(View.VISIBLE);
            }
            sender_count.setVisibility(View.GONE);
        }
        else{
                // Needs a non-empty list; expandOrShrink calls this branch only when size is above
                // 0.
                OutlookRecipient outlookRecipient = mailRecipients.get(0);
                switch (outlookRecipient.getRecipientType()){
                    case 1:
                        to_mail_send_name.setText(outlookRecipient.getEmail());
                        toRecipientLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ccMailName.setText(outlookRecipient.getEmail());
                        ccRecipientLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        bccMailName.setText(outlookRecipient.getEmail());
                        bccRecipientLayout.setVisibility(View.VISIBLE);
                        break;
                }
            if(mailRecipients.size()>1){
                sender_count.setVisibility(View.VISIBLE);
                // With 4 recipients the label reads "+3 more".
                sender_count.setText("+"+(mailRecipients.size()-1)+" more");
            }
            else{
                sender_count.setVisibility(View.GONE);
            }
        }

    }

    /*
    Show the composer's initial on a background colour derived from the name.
 */
    private void setComposerName(String composer_name){
        // charAt(0) needs a non-empty name, which setValue ensures before calling.
        circularText.setText(String.valueOf(composer_name.charAt(0)));
        // mutate gives this view its own drawable state, so setting the colour does not change
        // other views that load the same resource.
        circularText.setBackground(ContextCompat.getDrawable(activity,R.drawable.rounded_corner_outlook).mutate());
        GradientDrawable bgShape = (GradientDrawable) circularText.getBackground();
        bgShape.setColor(Color.parseColor(FrameworkUtil.generateColorCode(composer_name)));

    }

    /**
     * Builds an opaque colour with random red, green and blue channels from 0 to 255; the result
     * varies between calls.
     */
    private int getColorAsPerNameString() {
        Random rand = new Random();
        return Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }
    /**
     * Sets only the mode and project id; objectId keeps its earlier value.
     */
    public void setSingleMode(boolean mode, long projectId){
        singleMode =mode ;
        pinProjectId = projectId ;
    }

    /**
     * Sends the token and JSON content type as headers with an empty body map. The reply arrives
     * in onResult(Collection,int) under the operation name networkCommunication. When offline, the
     * progress dialog is dismissed and a toast shown, so the mail keeps whatever it already had.
     */
    private void getSingleEmailDetailObjects(String messageId){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("TokenKey", FrameworkUtil.getTokenKey());
        hashMap.put("Content-Type", "application/json");

        HashMap<String, Object> body = new HashMap<>();
        if (ARCFrameWork.isNetworkAvailable())
        {
            ArcBaseAsyncTask asyncTask = new ArcBaseAsyncTask(ServerResponse.class, NetworkOperation.getInstance(this.getActivity()), this, body, "networkCommunication");
            asyncTask.setContext(this.getActivity());
            asyncTask.setShowProgressBar(true);
            // The URL is built from the project id and message id, and an empty JSON object and
            // array are passed along.
            asyncTask.executeOnExecutor(ARCFrameWork.getInstance().getExecutor(), ResponseUtils.callNetworkApiForInfoLink(WebApi.getInstance().getOutlookSingleMailUrl(pinProjectId,messageId), hashMap, new JSONObject(), new JSONArray()));
        }
        else {
            if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
                arcProgressDialog.dismiss();
            }
            Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void onResult(Collection<?> collection, int operationCode) {
        // The collection is cast to a List. Only a first element that is a ServerResponse with
        // HTTP 200 is used, and anything else only closes the progress dialog.
        List<?> responseList = (List<?>) Arrays.asList(collection).get(0);

        if(responseList.size() > 0 && responseList.get(0) instanceof ServerResponse
                && ((ServerResponse) responseList.get(0)).getCustError().getmHttpStatusCode() == 200){
            // Converts the reply into an OutlookMail; a null result skips all updates below.
            OutlookMail mail= ProfileDBInsert.getInstance().updateOutlookMessageObject((ServerResponse) responseList.get(0));
            try{
                if(mail != null) {
                    if (singleMode) {
                        // Single mode replaces the whole list with the fetched mail and renders it
                        // at position 0.
                        list.clear();
                        list.add(mail);
                        currentPosition = 0;
                        setValue(0);
                    }
                    else{
                        // Locates the mail by message id, since the user may have swiped on while
                        // the request ran.
                        int mailPosition = getPositionOfMail(mail);
                        if(outlookMailFragment != null && mailPosition >= 0){

                            // Copies recipients and attachments into the linked fragment's list at
                            // the same index and refreshes that row.
                            outlookMailFragment.outlookMails.get(mailPosition).setOutlookRecipients(mail.getOutlookRecipients());
                            outlookMailFragment.outlookMails.get(mailPosition).setOutlookAttachments(mail.getOutlookAttachments());
                            outlookMailFragment.getmAdapterOutlook().notifyItemChanged(mailPosition);
                        }
                        if (mailPosition >= 0) {
                            list.get(mailPosition).setOutlookRecipients(mail.getOutlookRecipients());
                            list.get(mailPosition).setOutlookAttachments(mail.getOutlookAttachments());
                        }
                        // Renders only if this mail is still on screen. Otherwise the merged
                        // recipients are kept, so swiping back later renders without another
                        // request.
                        if (mailPosition == currentPosition) {
                            setOutlookMailBodyAndRecipient(mail);
                        }
                    }
                }
            }catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        else if (arcProgressDialog != null && arcProgressDialog.isShowing()) {
            arcProgressDialog.dismiss();
        }

    }

    /**
     * Compares ids through String.valueOf and returns the first matching index, or -1 when none
     * match.
     */
    private int getPositionOfMail(OutlookMail mail) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getOutlookMessageID()).equals(String.valueOf(mail.getOutlookMessageID()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Also stores the message id that onStart fetches in single mode.
     */
    public void setSingleMode(boolean mode, long messageId, long projectId){

        singleMode =mode ;
        objectId = messageId;
        pinProjectId = projectId ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adapter class of the recycler views which show mail attachments
     * dynamic dialog fragment
     */
    public class OutlookAttachmentAdapter extends RecyclerView.Adapter<OutlookAttachmentAdapter.AttachmentHolder> {

        /**
         * Holds the mail's attachment list by reference; positions index into it.
         */
        List<OutlookAttachment> outlookAttachments;

        public OutlookAttachmentAdapter(List<OutlookAttachment> attachments) {
            outlookAttachments = attachments;
        }

        @Override
        public OutlookAttachmentAdapter.AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.outlook_doc_layout, parent, false);
            return new AttachmentHolder(rowView);
        }

        @Override
        public void onBindViewHolder(AttachmentHolder holder, final int position) {

            final OutlookAttachment outlookAttachment = outlookAttachments.get(position);
            String fileName = outlookAttachment.getDocumentName();
            // Names over 18 characters keep their first 14 plus "...", so a 20-character name
            // shows as 17 characters; names of 15 to 18 are shown whole.
            holder.file_name.setText(fileName.length() > 18 ? fileName.substring(0, 14) + "..." : fileName);
            // Shows the extension without dots, a dash, and the formatted size, such as "pdf-"
            // plus getFileSize(2048) for ".pdf" and "2048". The size string must parse as an
            // integer.
            holder.file_size.setText(outlookAttachment.getOriginalExtension().replace(".", "") + "-" + (InfolinkUtils.getFileSize(Math.round(Integer.parseInt(outlookAttachment.getFileSize())))));
            holder.file_icon.setImageDrawable(activity.getResources().getDrawable(InfolinkUtils.getImgResourceId(outlookAttachment.getOriginalExtension())));
            // Each tag is message id plus attachment id plus a suffix, matching the lookups in
            // updateAttachmentView.
            holder.downloadProgress.setTag(outlookAttachment.getOutlookMessageID() + "" + outlookAttachment.getOutlookAttachmentID() + TEXT_VIEW_TAG);
            holder.downloadLayout.setTag(outlookAttachment.getOutlookMessageID() + "" + outlookAttachment.getOutlookAttachmentID() + RELATIVE_LAYOUT_TAG);
            holder.file_icon.setTag(outlookAttachment.getOutlookMessageID() + "" + outlookAttachment.getOutlookAttachmentID() + IMAGE_VIEW_TAG);
            holder.downloadWaiting.setTag(outlookAttachment.getOutlookMessageID() + "" + outlookAttachment.getOutlookAttachmentID() + DOWNLOAD_WAITING);
            holder.downloadIndicator.setTag(outlookAttachment.getOutlookMessageID() + "" + outlookAttachment.getOutlookAttachmentID()
                    + DOWNLOAD_INDICATOR);

            holder.outlook_attachment_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OutlookAttachment outlookAttachment = outlookAttachments.get(position);
                        // A null file means the attachment is not stored locally yet.
                        File outFile = FrameworkUtil.getOutlookAttachmentLocalPath(outlookAttachment.getOriginalFileName(), outlookAttachment.getOriginalExtension(),pinProjectId);
                        boolean isFileExist = false;
                        // Counts pending entries with the same attachment id; any match means a
                        // download is already running and the tap is ignored.
                        if (outFile == null) {
                            Iterator it = filesToDownloadSet.iterator();
                            int count = 0;
                            while (it.hasNext()) {
                                if (((OutlookAttachment) it.next()).getOutlookAttachmentID() == outlookAttachment.getOutlookAttachmentID()) {
                                    count++;
                                }
                            }

                            if (count > 0) isFileExist = true;

                            // Starts a download only when none is pending and the network is up,
                            // then switches the row to its waiting state until progress arrives.
                            if (isFileExist == false) {
                                if (ARCFrameWork.isNetworkAvailable()) {
                                    filesToDownloadSet.add(outlookAttachment);
                                    downloadAttachment(outlookAttachment);

                                    holder.downloadLayout.setVisibility(View.VISIBLE);
                                    holder.downloadWaiting.setVisibility(View.VISIBLE);
                                    holder.file_icon.setVisibility(View.GONE);
                                    holder.downloadProgress.setVisibility(View.GONE);
                                    holder.downloadIndicator.setVisibility(View.GONE);
                                } else {
                                     Toast.makeText(getActivity(), R.string.network_not_available,Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A file already on disk opens straight away without a download.
                            Utils.openDocumentInThirdParty(getActivity(), outlookAttachment.getOriginalFileName()+outlookAttachment.getOriginalExtension(),outFile,true);
                        }

                    } catch(Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Finds the row for the downloaded file and switches it between percentage view and file
         * icon. Rows that are not laid out return a null view and are left alone.
         */
        public void updateAttachmentView(DownloadInfo downloadInfo) {

            int pos = OutlookSwipeMailFragment.this.getPositionOfView(downloadInfo.getFileName());
            RecyclerView.LayoutManager manager = recylerAttachment.getLayoutManager();
            View view = manager.findViewByPosition(pos);
            if (view != null) {
                ImageView imgView = view.findViewWithTag(list.get(currentPosition).getOutlookMessageID()+""+list.get(currentPosition).getOutlookAttachments().get(pos).getOutlookAttachmentID()+IMAGE_VIEW_TAG);
                RelativeLayout relativeLayout = view.findViewWithTag(list.get(currentPosition).getOutlookMessageID()+""+list.get(currentPosition).getOutlookAttachments().get(pos).getOutlookAttachmentID()+RELATIVE_LAYOUT_TAG);

                final TextView progressText = relativeLayout.findViewWithTag(list.get(currentPosition).getOutlookMessageID()+""+list.get(currentPosition).getOutlookAttachments().get(pos).getOutlookAttachmentID()+TEXT_VIEW_TAG);
                final ImageView downloadIndicatorIcon = relativeLayout.findViewWithTag(list.get(currentPosition).getOutlookMessageID()+""+list.get(currentPosition).getOutlookAttachments().get(pos).getOutlookAttachmentID()+DOWNLOAD_INDICATOR);
                final ImageView downloadWaiting = relativeLayout.findViewWithTag(list.get(currentPosition).getOutlookMessageID()+""+list.get(currentPosition).getOutlookAttachments().get(pos).getOutlookAttachmentID()+DOWNLOAD_WAITING);

                if (progressText != null) {
                    // Below 100 the percentage and indicator show in place of the icon; at 100 the
                    // download layout hides and the icon returns.
                    if (downloadInfo.getJobProgress() < 100) {
                        progressText.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        imgView.setVisibility(View.GONE);
                        downloadIndicatorIcon.setVisibility(View.VISIBLE);
                        progressText.setText(downloadInfo.getJobProgress()+"%");
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                        imgView.setVisibility(View.VISIBLE);
                        downloadIndicatorIcon.setVisibility(View.GONE);
                    }
                }
                // The waiting icon hides whatever the progress value.
                downloadWaiting.setVisibility(View.GONE);
                view.invalidate();
            }
        }

        @Override
        public int getItemCount() {
            return outlookAttachments.size();
        }

        /**
         * Holds the row views that onBindViewHolder tags and updateAttachmentView later finds by
         * tag.
         */
        public class AttachmentHolder extends RecyclerView.ViewHolder {

            public TextView file_name,file_size,downloadProgress;
            RelativeLayout outlook_attachment_parent,downloadLayout;
            ImageView file_icon,downloadIndicator,downloadWaiting;

            public AttachmentHolder(View view) {
                super(view);
                file_name = (TextView) view.findViewById(R.id.file_name);
                file_size = (TextView) view.findViewById(R.id.file_size);
                file_icon = (ImageView) view.findViewById(R.id.file_icon);
                downloadLayout =(RelativeLayout)view.findViewById(R.id.download_layout);
                downloadProgress = (TextView) view.findViewById(R.id.download_progress);
                outlook_attachment_parent =(RelativeLayout) view.findViewById(R.id.outlook_attachment_parent);
                downloadWaiting =(ImageView)view.findViewById(R.id.download_waiting) ;
                downloadIndicator = (ImageView)view.findViewById(R.id.download_indicator);
            }
        }
    }
}
