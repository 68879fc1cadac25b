/*
 * Contract through which a feature module reaches its host activity. It covers progress display,
 * file and video downloads, the camera, file and folder pickers, writes to the local photo and
 * document tables, raw SQL queries, tag and template actions, and analytics events. It also
 * supplies session values such as the token and the account, project and user ids. Four members
 * have default bodies, so an implementer may leave them out; every other member must be provided.
 */
package com.mivavik.skysitemoduleinteractions.activityinteractions;

import androidx.fragment.app.Fragment;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitebusinessobject.intercomm.SqlResult;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A Java interface, so that Kotlin implementers override getToken() and the like as functions
 * while Kotlin callers read them as properties (token) or call the getters.
 */
public interface ActivityInteractions {
    void showProgress(int progressVisibilityState);
    void downloadFile(Object any, VideoDownloadCompleteListener callback);
    void onFragmentDismiss(Fragment fragment);
    boolean isImageExistsInAlbum(long albumImageId);
    void checkCamPermission();
    String getImagePath(String imageSize, Object any);
    /**
     * By default every project is reported as not synced, so a host that tracks sync state must
     * override this.
     */
    default Boolean isProjectSynced(Object any) {
        return false;
    }

    void insertIntoPhotoDB(Object any, String moduleType);
    void insertIntoDocumentDB(Object any, String moduleType);
    void openFileBrowser(ActivityCallback activityCallback);
    void openSkysiteFolderSelectionFragment(SkySiteFolderSelectionListener skySiteFolderSelectionListener);
    void openCustomCamera(Object any, int count, boolean isFromPdf);
    /**
     * Shortcut for the common case: it passes isFromPdf as false to the three-argument form, which
     * the implementer supplies.
     */
    default void openCustomCamera(Object any, int count) {
        openCustomCamera(any, count, false);
    }
    SqlResult sqlQueryExecutor(String query, int businessObject, ActivityCallback activityCallback);
    void fetchChangeSet(OnChangeSetCalled callback);
    /**
     * Does nothing by default, so a host without equipment locations can ignore it.
     */
    default void updateEquipmentsLocation(ArrayList<Long> equipmentIds, long pinID) {}
    DocumentTag getImageDrawableFromDocumentTag(DocumentTag documentTag, ActivityCallback activityCallback);
    long getAccountIdByPinProjectId(long pinProjectId);
    void getEquipmentPermissionFromHome();
    void getEquipmentPermissionFromHome(long userId);
    void downloadTagIcons(List<? extends TagIcon> tagIconList);
    /**
     * Empty by default, unlike deleteTag, onTagSaved and onTagIconChange, which every implementer
     * must provide.
     */
    default void closeTagDetails(DocumentTag documentTag) {}
    void deleteTag(DocumentTag documentTag);
    void onTagSaved(DocumentTag documentTag);
    void onTagIconChange(DocumentTag documentTag);
    Object getTemplateList(GetTemplateListCallBack getTemplateListCallBack, List<Long> templateID);
    void openReportFragment(long templateId, long reportFolderID, int approvalStatus, long pdfClientReportID, long pdfReportID, GetTemplateListCallBack getTemplateListCallBack, int approvalType);
    void postEventToFirebase(String eventTitle, String eventName);
    void OnAssetRemoved(long assetID);

    String getToken();
    long getAccountId();
    long getPinProjectId();
    String getProjectCustomTerm();
    String getCurrentUserName();
    long getCurrentDocumentRevisionId();
    File getBaseFile();
    long getCurrentUserId();
    String getPermissionList();
    String getPhotoUrl(long pinProjectId, String originalFileName, String originalExtension, String moduleType, String imageSize);
}
