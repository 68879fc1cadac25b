/*
 * Shows the current project's recently viewed documents in one of two ways: as a full-screen
 * DialogFragment (onCreateView, onStart) or as a Tooltip popup anchored to a view
 * (recentViewPopup). Both paths call initalizeView, which loads the list from the database, builds
 * a RecentViewAdapter with this class as its listener, and wires the close button. Picking a
 * document looks up its full record and its folder's viewable list through CommunicationUtility,
 * then passes them to the host activity through OnClick. After that it closes whichever form is
 * showing: the tooltip if it is visible, otherwise the dialog on phones. Both entry paths cast the
 * context to InfolinkMainActivity, so the host must be that activity.
 */
package com.mivavik.pwc.ui.currentview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.DocumentHelper;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewDocument extends DialogFragment implements RecentViewAdapter.OnSelect {

    /**
     * Popup content view, set only by recentViewPopup. Because of that, changeOrientation's tablet
     * sizing affects only the popup form.
     */
    private View mRootView;
    private View fullView;

    private RecyclerView recyclerRecentView;
    private RecentViewAdapter mRecentViewAdapter;
    /**
     * Non-null only after recentViewPopup has shown a popup. The close paths check it to choose
     * between dismissing the tooltip and dismissing the dialog.
     */
    private Tooltip customTooltip;
    private Context mcontext;
    private CommunicationUtility communicationUtility;
    private ImageView backToClose;
    private TextView noFileMsg;
    private OnClick cListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recent_view,container,false);
        Dialog dialog = getDialog();
        // The title bar has to be removed here, while the dialog's window is being set up, before
        // it is displayed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // mcontext must be assigned before initalizeView, which builds the adapter from it and
        // reads the isTab flag through it.
        mcontext=getActivity();
        cListener=(InfolinkMainActivity)mcontext;
        communicationUtility = CommunicationUtility.getInstance();


        initalizeView(view);
        return view;
    }

    @Override
    public void onStart() {
        // The dialog window exists by onStart, so this is where it is stretched to fill the screen
        // on a white background. getDialog can return null when the fragment is not shown as a
        // dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public void recentViewPopup(final Context context, View source, ViewGroup parent) {
        // Assigned first because initalizeView and changeOrientation both read mcontext.
        this.mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.recent_view, null);

        initalizeView(mRootView);
        cListener = (InfolinkMainActivity)context;
        // Must come after initalizeView, because the tablet sizing reads mRecentViewAdapter's item
        // count. If an earlier popup is still shown, this call also dismisses it and schedules a
        // click on ivrecntfils.
        changeOrientation(mcontext);
        communicationUtility = CommunicationUtility.getInstance();

        int redColor = context.getResources().getColor(com.mivavik.framework.R.color.app_header);
        int white =context.getResources().getColor(com.mivavik.framework.R.color.transparent);

         int tipDimen =0;
        int popupDpi =0;
         int tableDpi = Utils.getDeviceDPI(mcontext);
        // Popup padding depends on the screen density
        if(tableDpi==320 ||tableDpi==240){
            tipDimen= context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
            popupDpi= 40;
        }
       else if(tableDpi==160){
            tipDimen = context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
           popupDpi= 25;
        }else if(tableDpi==120){
            tipDimen = context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
            popupDpi= 15;
        }
        else{
            tipDimen = context.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
            popupDpi= 40;
        }


            // Only tablets get a visible tip arrow, sized tipDimen in the app_header color. Phones
            // get a zero-size tip in the transparent color. The popup is attached inside parent.
            Tooltip.Builder builder = new Tooltip
                        .Builder(context)
                        .anchor(source, 3)
                        .animate(new TooltipAnimation(0, 400))
                        .autoAdjust(true)
                        .content(mRootView)
                        .cancelable(true)
                        .withTip(mcontext.getResources().getBoolean(com.mivavik.framework.R.bool.isTab) ? new Tooltip.Tip(tipDimen, tipDimen, redColor, 0) : new Tooltip.Tip(0,0,white,0))
                        .into(parent)
                        .withPadding(popupDpi);

        builder.debug(true);
            builder.withListener(new Tooltip.Listener() {
                @Override
                public void onDismissed() {

                }
            });


            // The shown Tooltip is kept so that the back button, onFileSelect, closeView and
            // changeOrientation can check and dismiss it.
            customTooltip = builder.show();


    }
    private void initalizeView(View v){
        backToClose=(ImageView)v.findViewById(R.id.backToClose);
        fullView=v.findViewById(R.id.fullView);
        recyclerRecentView=(RecyclerView)v.findViewById(R.id.recycler_current_view_document);
        noFileMsg=(TextView)v.findViewById(R.id.no_file_msg);
        // Copied into an ArrayList because the adapter constructor requires one. An empty result
        // shows no_file_msg instead of rows.
        ArrayList<Document> recentDocumentsList=new ArrayList<>();
        recentDocumentsList.addAll(DocumentHelper.getCurrentViewDocumentListFromDb(FrameworkUtil.getPINProjectId()));
        mRecentViewAdapter=new RecentViewAdapter(mcontext,recentDocumentsList,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mcontext);
        recyclerRecentView.setLayoutManager(linearLayoutManager);
        recyclerRecentView.setAdapter(mRecentViewAdapter);
        if(recentDocumentsList.size()>0)
            noFileMsg.setVisibility(View.GONE);
        else
            noFileMsg.setVisibility(View.VISIBLE);

        if(!mcontext.getResources().getBoolean(com.mivavik.framework.R.bool.isTab))
            backToClose.setVisibility(View.VISIBLE);
        else
            backToClose.setVisibility(View.GONE);

        backToClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup when it is visible. Otherwise it dismisses the dialog, but only
                // on phones, which is also the only case where this button is visible.
                if(null!=customTooltip && customTooltip.isShown())
                {
                    customTooltip.dismiss();
                }
                else{
                    if(!mcontext.getResources().getBoolean(com.mivavik.framework.R.bool.isTab))
                        dismiss();
                }

            }
        });
    }

    public void changeOrientation(final Context context){
        // Reopen the popup so it is laid out for the new orientation
        if(customTooltip!=null && customTooltip.isShown()){
            customTooltip.dismiss();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((InfolinkMainActivity) context).ivrecntfils.performClick();
                }
            }, 100);

        }
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point p= new Point();
        d.getSize(p);
        // Sizing applies only to tablets with a popup root view. Width is a third of the display's
        // longer side. For example, on a landscape 1920x1200 display with density 2.0 and 3 items,
        // the size is 640 wide by 1200/5 + 300*2.0 = 840 high.
        if(mRootView!=null && context.getResources().getBoolean(com.mivavik.framework.R.bool.isTab)) {
            mRootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if(mRecentViewAdapter.getItemCount()<=4) {
                if (p.x > p.y) {
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(p.x / 3, (p.y / 5) + (int) ((mRecentViewAdapter.getItemCount()*100) * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));

                } else {
                    mRootView.setLayoutParams(new LinearLayout.LayoutParams(p.y / 3, (p.x / 5) + (int) (((mRecentViewAdapter.getItemCount() * 100)) * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
                }
            }else{
            if(p.x>p.y)
                mRootView.setLayoutParams(new LinearLayout.LayoutParams(p.x/3, (p.y/2)+(int) (100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
            else
                mRootView.setLayoutParams(new LinearLayout.LayoutParams(p.y/3, (p.x/2)+(int) (100 * com.mivavik.tileviewer.Utils.Utils.getPixelDensityFloat())));
        }
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension and returns 0 if the resource id
        // is not found.
        int resourceId = mcontext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mcontext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onFileSelect(Document document) {
        // The tapped row's document is looked up again by its project document id, revision id and
        // name. That record's folder and project ids then load the viewable list passed to the
        // activity.
        Document doc = communicationUtility.getDocumentData(
                String.valueOf(document.getProjectDocumentID()),
                String.valueOf(document.getDocumentRevisionID()), document.getDocumentName());
        List<Document> list = communicationUtility.getViewableDocumentListFromDb(
                doc.getProjectFolderID(), doc.getPINProjectID());

         // Always opens the list at position 0. The host is called before this view closes.
         cListener.onListItemClick(doc, list, 0);
        if(null!=customTooltip && customTooltip.isShown())
        {
            customTooltip.dismiss();
        }
        else{
            if(!mcontext.getResources().getBoolean(com.mivavik.framework.R.bool.isTab))
                this.dismiss();
        }
    }

    /**
     * Same close rule as the back button, except the tablet check comes from ARCFrameWork rather
     * than from resources.
     */
    public void closeView(InfolinkMainActivity activity){
        if(null!=customTooltip && customTooltip.isShown())
        {
            customTooltip.dismiss();
        }
        else{
            if(!ARCFrameWork.getInstance().isTab())
                this.dismiss();
        }
    }

   /**
    * Implemented by the host activity, which receives the chosen document, the document list and
    * the selected position.
    */
   public interface OnClick {
        void onListItemClick(Document documentData,
                             List<Document> docList,
                             int selectedPos);
    }



}
