/*
 * Shows a full-screen dialog for reading and adding comments on a PDF report.
 * setCommentConfiguration must be called before the view is created, and the host activity
 * supplies network access and the current user through onAttach. The comment list comes from the
 * configuration, or from the local comment table when that list is empty. A sent comment is either
 * appended locally in New mode or posted to the server for Draft, Pending or Rejected reports,
 * with the server's copy saved to the table and appended. On close, the whole list is handed back
 * through CommentPostInterface.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.Adapters.CommentListViewAdapter;
import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.configuration.CommentConfiguration;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.pdfUtils.ResizeDialogUtils;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.CommentModelDao;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentResponse;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.utility.WidgetUtils;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends FullScreenDialogFragment implements View.OnClickListener, NetworkCallback {

    ListView rvComment;
    ImageView commentClose;
    ImageView imgSendComment;
    EditText etCommentList;
    RelativeLayout rootLayout;
    NetworkInterface networkInterface;
    private ActivityInteractions activityInteraction;
    CommentListViewAdapter commentAdapter;
    CommentPostInterface commentPostInterface;
    private CommentConfiguration commentConfiguration;
    /**
     * Backs the adapter and is appended to by both send paths; when the configuration supplies
     * comments this is that same list object, so appends land in the caller's list.
     */
    List<CommentModel> commentModelList = new ArrayList<>();
    /**
     * Holds the user id of the comment being posted so onSuccess can set it on the server's
     * returned copy.
     */
    long PwUserID;
    /**
     * Collects comments added during this session, from both the local and the online path.
     */
    List<CommentModel> cachedCommentList = new ArrayList<>();
    /**
     * Index 1 is compared against the visible frame's bottom, so it serves as the screen height.
     */
    private int[] screenSize = {0, 0};

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        initView(view);
        initAction(view);
        initData();
        // Runs after the view is built so rl_root can be found in it.
        popupResize(view);
        return view;
    }

    public void popupResize(View view) {
        rootLayout = view.findViewById(R.id.rl_root);
        try {
            // Params are set only when they change: setting them lays the view out again, which
            // calls this listener again.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    screenSize = ResizeDialogUtils.getInstance().getScreenWidthHeight(getActivity());
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    // Example: screen height 2000 and visible bottom 1200 give heightDiff 800,
                    // above the 300 threshold; with r.top 60 the root becomes 2000 - 800 - 60 =
                    // 1140 tall.
                    int heightDiff = screenSize[1] - r.bottom;
                    if (heightDiff > 0) {
                        // Differences up to 15% of the height leave the root at full size; only
                        // larger ones shrink it to the visible area.
                        if (heightDiff > (screenSize[1] * 0.15)) {
                            // Both orientation branches compute the same params.
                            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rootLayout.getWidth(),
                                        screenSize[1] - heightDiff - r.top);
                                if (params.width != rootLayout.getLayoutParams().width || params.height != rootLayout.getLayoutParams().height) rootLayout.setLayoutParams(params);
                            } else {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rootLayout.getWidth(),
                                        screenSize[1] - heightDiff - r.top);
                                if (params.width != rootLayout.getLayoutParams().width || params.height != rootLayout.getLayoutParams().height) rootLayout.setLayoutParams(params);
                            }
                        } else {
                            // Small differences restore MATCH_PARENT in both directions.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                            if (params.width != rootLayout.getLayoutParams().width || params.height != rootLayout.getLayoutParams().height) rootLayout.setLayoutParams(params);
                        }
                    } else {
                        // No difference at all also restores MATCH_PARENT in both directions.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                        if (params.width != rootLayout.getLayoutParams().width || params.height != rootLayout.getLayoutParams().height) rootLayout.setLayoutParams(params);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void initView(View view) {
        commentClose = view.findViewById(R.id.img_comment_close);
        imgSendComment = view.findViewById(R.id.img_send_comment);
        rvComment = view.findViewById(R.id.rv_comment);
        etCommentList = view.findViewById(R.id.et_comment_list);
        // commentConfiguration is dereferenced here first, so it must already be set when
        // onCreateView runs.
        commentPostInterface = commentConfiguration.getCommentPostInterface();
        // The post area is made visible only in Edit or New mode; in other modes its layout
        // visibility is left as inflated.
        if (commentConfiguration.getCommentViewMode() == PEnums.CommentViewMode.Edit || commentConfiguration.getCommentViewMode() == PEnums.CommentViewMode.New) {
            view.findViewById(R.id.comment_post_layout).setVisibility(View.VISIBLE);
        }
    }

    private void initAction(View view) {
        commentClose.setOnClickListener(this);
        imgSendComment.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is consumed, so one back press closes once; it goes through the
                // close icon so the list is delivered first.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initData() {
        List<CommentModel> commentModelData = commentConfiguration.getCommentModelData();
        // A non-empty list from the configuration wins; otherwise the local table is queried.
        if (commentModelData != null && commentModelData.size() > 0) {
            commentModelList = commentModelData;
        } else {
            commentModelList = getCommentData();
        }
        // activityInteraction comes from onAttach, so the host activity must implement
        // ActivityInteractions.
        commentAdapter = new CommentListViewAdapter(getActivity(), R.layout.custom_comment_layout, commentModelList, activityInteraction.getCurrentUserId());
        rvComment.setAdapter(commentAdapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setCommentConfiguration(CommentConfiguration commentConfiguration) {
        this.commentConfiguration = commentConfiguration;
    }

    private void onBackPressed() {
        commentClose.performClick();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Both host interfaces are optional here; without NetworkInterface, posting shows
        // "Internet not available" and new comments get a null author name.
        if (context instanceof NetworkInterface) networkInterface = (NetworkInterface) context;
        if (context instanceof ActivityInteractions)
            activityInteraction = (ActivityInteractions) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //click
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_comment_close) {
            // The current list is handed back before the keyboard is hidden and the dialog
            // dismissed.
            commentPostInterface.commentPosted(commentModelList);
            ReportUtils.hideKeyboard(getActivity(), getView());
            getDialog().dismiss();
        } else if (viewId == R.id.img_send_comment) {
            // Text that is blank after trimming is rejected, but the stored comment keeps the
            // untrimmed text.
            if (etCommentList.getText().toString().trim().length() > 0) {
                // The comment must be built before the field is cleared, because createComment
                // reads the text from it.
                CommentModel tempCommentModel = createComment();
                etCommentList.setText("");

                // New mode adds locally without any network call; otherwise only Draft, Pending or
                // Rejected reports post online. In any other combination the field is cleared and
                // nothing is added or sent.
                if (commentConfiguration.getCommentViewMode() == PEnums.CommentViewMode.New) {
                    cachedCommentList.add(tempCommentModel);
                    // Adding at index size() appends; the selection then scrolls to the new last
                    // row.
                    commentModelList.add(commentModelList.size(), tempCommentModel);
                    commentAdapter.notifyDataSetChanged();
                    rvComment.setSelection(commentModelList.size() - 1);
                    WidgetUtils.INSTANCE.postToAnalytics("Forms", "Comments");
                } else if (commentConfiguration.getReportViewMode() == PEnums.ReportViewMode.Draft || commentConfiguration.getReportViewMode() == PEnums.ReportViewMode.Pending || commentConfiguration.getReportViewMode() == PEnums.ReportViewMode.Rejected) {
                    postCommentOnline(tempCommentModel);
                }
            } else {
                Toast.makeText(getContext(), "Please enter comment", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void postCommentOnline(CommentModel tempCommentModel) {
        if (networkInterface != null && networkInterface.isNetworkAvailable()) {
            WidgetUtils.INSTANCE.postToAnalytics("Forms", "Comments");
            // Saved so onSuccess can restore it on the server's returned comment.
            PwUserID = tempCommentModel.getPwUserID();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
            headers.put("Content-Type", "application/json");
            JSONObject dataForNetwork = createDataForNetwork(tempCommentModel);
            // Request code 127 tags this call; onSuccess and onError act only on that code.
            networkInterface.performNetworkOperation(ReportWebApi.getInstance().getCommentAddApi(), headers, dataForNetwork, RequestMethod.POST, false, 127, this);
        } else {
            Toast.makeText(getActivity(), "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    private JSONObject createDataForNetwork(CommentModel tempCommentModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Comment", tempCommentModel.getComment());
            jsonObject.put("ReportActivity", PEnums.ReportActivity.ZERO.getType());
            jsonObject.put("PINProjectID", commentConfiguration.getPinProjectId());
            jsonObject.put("PDFReportID", tempCommentModel.getPdfReportID());
            jsonObject.put("PDFReportTemplateID", commentConfiguration.templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private CommentModel createComment() {
        CommentModel commentModel = new CommentModel();
        commentModel.setComment(etCommentList.getText().toString());
        commentModel.setPdfReportID(commentConfiguration.getPdfReportId());
        // This pattern sorts chronologically as text, which getCommentData's ordering by
        // CreateDate relies on.
        String dateStringFromCalendar = DateTimeUtil.getDateStringFromCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        commentModel.setCreateDate(dateStringFromCalendar);
        commentModel.setCreateByName(networkInterface != null ? networkInterface.getUserName() : null);
        // System.nanoTime() provides the client-side comment id.
        commentModel.setReportClientCommentID(System.nanoTime());
        commentModel.setPwUserID(commentConfiguration.getUserId());
        commentModel.setPdfClientReportID(commentConfiguration.getPdfClientReportID());
        commentModel.setCreateBy(commentConfiguration.getUserId());
        return commentModel;
    }

    /**
     * Mutates and returns the same object, overwriting the server copy's date, author name, client
     * id, client report id and creator with local values. networkInterface is used unchecked,
     * which holds because this runs only after postCommentOnline required it.
     */
    private CommentModel updatedCommentModel(CommentModel commentModel) {
        String formattedDateFromCalendar = ReportUtils.getFormattedDateFromCalendar(Calendar.getInstance());
        commentModel.setCreateDate(formattedDateFromCalendar);
        commentModel.setCreateByName(networkInterface.getUserName());
        commentModel.setReportClientCommentID(System.nanoTime());
        commentModel.setPdfClientReportID(commentConfiguration.getPdfClientReportID());
        commentModel.setCreateBy(commentConfiguration.getUserId());
        return commentModel;
    }

    private ArrayList<CommentModel> getCommentData() {
        QueryBuilder commentModelQueryBuilder = DataProvider.daoSession.getCommentModelDao().queryBuilder();
        // Only comments for this client report and this user are loaded, oldest first by
        // CreateDate.
        commentModelQueryBuilder.where(CommentModelDao.Properties.PdfClientReportID.eq(commentConfiguration.getPdfClientReportID()));
        commentModelQueryBuilder.where(CommentModelDao.Properties.PwUserID.eq(commentConfiguration.getUserId()));
        commentModelQueryBuilder.orderAsc(CommentModelDao.Properties.CreateDate);
        return new ArrayList<>(commentModelQueryBuilder.list());
    }

    @Override
    public void onSuccess(InputStreamReader inputStreamReader, int requestCode) {
        if (requestCode == 127) {
            Type commentReportDataResponse = new TypeToken<CommentResponse>() {
            }.getType();
            CommentResponse commentResponse = BusinessObjectUtils.Companion.getGsonInstance().fromJson(inputStreamReader, commentReportDataResponse);
            // A null or error response shows "Failed" and saves nothing.
            if (commentResponse != null && !commentResponse.isError()) {
                List<CommentModel> result = commentResponse.getResult();
                if (result != null && !result.isEmpty()) {
                    (result.get(0)).setPwUserID(PwUserID);
                }
                saveDataToCommentTable(commentResponse);
                etCommentList.getText().clear();
            } else {
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveDataToCommentTable(CommentResponse commentResponse) {
        List<CommentModel> result = commentResponse.getResult();
        if (result != null) {
            for (CommentModel commentModel : result) {
                // Returned comments with a null author name are skipped entirely: not saved,
                // listed or cached.
                if (commentModel.getCreateByName() != null) {
                    // insertOrReplace overwrites any row with the same key, so saving a returned
                    // comment twice does not duplicate it.
                    DataProvider.daoSession.getCommentModelDao().insertOrReplace(updatedCommentModel(commentModel));
                    commentModelList.add(commentModelList.size(), commentModel);
                    cachedCommentList.add(commentModel);
                    // Updated from each saved comment, so after the loop it holds the last one's
                    // user id.
                    PwUserID = commentModel.getPwUserID();
                    commentAdapter.notifyDataSetChanged();
                    rvComment.setSelection(commentModelList.size() - 1);
                }
            }
        }
    }

    @Override
    public void onError(String error, int requestCodeApi) {
        // Other request codes are ignored.
        if (requestCodeApi == 127) {
            Toast.makeText(getActivity(), "CODE_COMMENT_ADD_API_CALL FAILED", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each dismissal notifies the base class's dismiss listener, which must be set.
        getDismissListener().onDialogDismiss();
    }

    /**
     * Receives the full comment list on close, including supplied, loaded and newly added
     * comments.
     */
    public interface CommentPostInterface {
        public void commentPosted(List<CommentModel> commentModel);
    }
}
