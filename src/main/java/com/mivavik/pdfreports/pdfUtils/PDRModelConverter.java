/*
 * Converts report attachment and assignee data between the business-object models and the types
 * used by the photo and linked-file screens, and builds server and local paths for report photos.
 * AttachmentModel converts to and from LinkedFile and PhotoVideo. Photo URLs come from
 * getImageServerUrl, and local paths come from generatePhotoPath and generateThumbnailPath.
 * Contact helpers map TemplateContact to and from TemplateAssignee, and filters narrow assignee
 * and attachment lists by address type or object type. The methods keep no state between calls,
 * and those returning lists build a new list.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.photodraw.model.PhotoVideoType;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateContact;
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractions;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.linkedfiles.LinkedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDRModelConverter {

    static PDRModelConverter pdrModelConverter;

    /**
     * Returns the static pdrModelConverter when it is set, otherwise a new converter.
     */
    public static PDRModelConverter getInstance(){
        return pdrModelConverter == null ? new PDRModelConverter() : pdrModelConverter;
    }

    /**
     * The URL is the report image base URL, then the project id, then a PDFReports segment when
     * attachmentType is 1, then the album segment. After that come the file name with its
     * extension replaced by fileExt, the size, and a fixed tail. For example, project 42,
     * "site.jpeg", ".jpg", "200," and type 1 give base +
     * "42/PDFReports/album/site.jpg/full/200,/0/default.png". A null or empty name returns an
     * empty string.
     */
    public static  String getImageServerUrl(Long pinProjectId, String originalFileName, String fileExt, String size, int attachmentType){


        if(originalFileName != null && !TextUtils.isEmpty(originalFileName)) {

            String base_url = DataProvider.INSTANCE.getBASE_IMAGE_REPORT_API();
            String prefix = "";

            if (attachmentType == 1)
                prefix = "/PDFReports";


            base_url += pinProjectId + prefix + "/album/";

            String extensionFormatted = fileExt.replace(".", "");


            // Only the last extension is cut, and only when the name does not start with a dot:
            // "a.b.png" becomes "a.b", while ".png" is kept whole.
            if(originalFileName.indexOf(".") > 0) {
                originalFileName = originalFileName.substring(0, originalFileName.lastIndexOf("."));
            }

            originalFileName = originalFileName + "." +extensionFormatted;

            base_url += originalFileName + "/full/" + size + "/0/default.png";
            return  base_url;
        }else
            return "";
    }


    /**
     * Maps each attachment to a LinkedFile in the same order.
     */
    public ArrayList<LinkedFile> convertAttachmentListToLinkedFileList(List<AttachmentModel> attachments){
        ArrayList<LinkedFile> linkedFiles = new ArrayList<>();
        for(AttachmentModel attachmentModel : attachments)
            linkedFiles.add(convertAttachmentModelToLinkedFile(attachmentModel));
        return linkedFiles;
    }

    /**
     * The object id fills both skysiteID and fileID. The document name fills both the attachment
     * name and the original name. The original file name becomes the guid.
     */
    public LinkedFile convertAttachmentModelToLinkedFile(AttachmentModel attachmentModel){

        LinkedFile linkedFile = new LinkedFile();
        linkedFile.setAssetAttachmentId(attachmentModel.getReportAttachmentID());
        linkedFile.setType(attachmentModel.getAttachmentType());
        linkedFile.setCreateByName(attachmentModel.getCreateByName());
        linkedFile.setAttachmentName(attachmentModel.getDocumentName());
        linkedFile.setFilePath(attachmentModel.getFilePath());
        linkedFile.setFileSize(attachmentModel.getFileSize());
        linkedFile.setSkysiteID(attachmentModel.getObjectID());
        linkedFile.setFileID(attachmentModel.getObjectID());
        linkedFile.setObjectType(attachmentModel.getObjectType());
        linkedFile.setGuid(attachmentModel.getOriginalFileName());
        linkedFile.setOriginalName(attachmentModel.getDocumentName());
        linkedFile.setAssetId(attachmentModel.getPdfReportID());
        linkedFile.setAttachmentClientId(attachmentModel.getReportClientAttachmentID());
        // LinkedFile keeps extensions without the dot, so ".pdf" becomes "pdf". A null or dotless
        // extension passes through unchanged. replaceFirst takes a regex whose dot matches any
        // character, and here that first character is the leading dot checked just before.
        String originalExt = attachmentModel.getOriginalExtension();
        if(originalExt != null && originalExt.startsWith("."))
            originalExt = originalExt.replaceFirst(".", "");
        linkedFile.setExtension(originalExt);

        return  linkedFile;

    }

    /**
     * Maps a whole list the other way from convertAttachmentModelToLinkedFile, and a null list
     * gives an empty one. Project id, client report id and thumbnail path are not set here.
     */
    public List<AttachmentModel> convertLinkedFileToAttachmentModel(List<LinkedFile> linkedFileList){

        List<AttachmentModel> attachments = new ArrayList<>();
        if(linkedFileList != null){
            for(LinkedFile linkedFile : linkedFileList){
                AttachmentModel attachmentModel = new AttachmentModel();
                attachmentModel.setAttachmentType(linkedFile.getType());
                attachmentModel.setCreateByName(linkedFile.getCreateByName());
                attachmentModel.setDocumentName(linkedFile.getAttachmentName());
                attachmentModel.setFilePath(linkedFile.getFilePath());
                attachmentModel.setFileSize(linkedFile.getFileSize());
                attachmentModel.setReportClientAttachmentID(linkedFile.getAttachmentClientId());
                attachmentModel.setObjectType(linkedFile.getObjectType());
                attachmentModel.setPdfReportID(linkedFile.getAssetId());
                attachmentModel.setReportAttachmentID(linkedFile.getAssetAttachmentId());
                // The dot is added back, so "pdf" becomes ".pdf". Null, empty and already-dotted
                // values are kept.
                String originalExt = linkedFile.getExtension();
                if(originalExt != null && !originalExt.isEmpty() && !originalExt.startsWith("."))
                    originalExt = "." + originalExt;
                attachmentModel.setOriginalExtension(originalExt);

                attachmentModel.setObjectID(linkedFile.getSkysiteID());
                attachmentModel.setOriginalFileName(linkedFile.getGuid());
                // This second write replaces the document name set from getAttachmentName above,
                // so the model keeps the original name.
                attachmentModel.setDocumentName(linkedFile.getOriginalName());

                attachments.add(attachmentModel);
            }
        }
        return attachments;
    }

    /**
     * Builds one attachment per photo or video, taking project and report ids from the report, and
     * a null list gives an empty one. A null attachment type becomes 0 and a null image id becomes
     * 0L.
     */
    public List<AttachmentModel> convertPhotoVideoToAttachmentModel(List<PhotoVideo> photoVideos, Report report){
        List<AttachmentModel> attachments = new ArrayList<>();
        if(photoVideos != null){
            for(PhotoVideo photoVideo : photoVideos){
                AttachmentModel attachmentModel = new AttachmentModel();
                attachmentModel.setPinProjectID(report.getPINProjectID());
                attachmentModel.setPdfReportID(report.getPdfReportID());
                attachmentModel.setPdfClientReportID(report.getPdfClientReportID());
                attachmentModel.setReportClientAttachmentID(photoVideo.getAttachmentClientId());
                attachmentModel.setReportAttachmentID(photoVideo.getId());
                attachmentModel.setOriginalFileName(photoVideo.getOriginalFileName());
                attachmentModel.setOriginalExtension(photoVideo.getFileExtention());
                attachmentModel.setAttachmentType(photoVideo.getAttachmentType() != null ? photoVideo.getAttachmentType() : 0);


                attachmentModel.setDocumentName(photoVideo.getPhotoName());
                // The local paths use the report's client report id and the photo's own name and
                // extension, so the same inputs give the same files under ReportLinkedPhoto.
                attachmentModel.setFilePath(generatePhotoPath(String.valueOf(attachmentModel.getPinProjectID()), String.valueOf(report.getPdfClientReportID()), photoVideo.getOriginalFileName(), photoVideo.getFileExtention()));
                // Photos get object type 2 and every other type gets 3. The reverse mapping reads
                // 2 as a photo and anything else as a video.
                attachmentModel.setObjectType(photoVideo.getType() == PhotoVideoType.PHOTO ? 2 : 3);
                attachmentModel.setThumbnailPath(generateThumbnailPath(String.valueOf(attachmentModel.getPinProjectID()), String.valueOf(report.getPdfClientReportID()), photoVideo.getOriginalFileName(), photoVideo.getFileExtention()));

                attachmentModel.setFileSize(photoVideo.getFileSize());
                attachmentModel.setObjectID(photoVideo.getSkysiteImageID() == null ? 0L : photoVideo.getSkysiteImageID());
                attachmentModel.setCreateByName(photoVideo.getCreateByName());
                attachmentModel.setCreateByLastName(photoVideo.getLastName());
                attachmentModel.setCreateByFirstName(photoVideo.getFirstName());

                try {
                    // createdBy is a string here. Null or empty gives 0, a number such as "517"
                    // gives 517, and text that is not a number is logged and leaves createBy as
                    // the model had it.
                    attachmentModel.setCreateBy(photoVideo.getCreatedBy() != null && !TextUtils.isEmpty(photoVideo.getCreatedBy()) ? Long.parseLong(photoVideo.getCreatedBy()) : 0);
                } catch (NumberFormatException ae) {
                    ae.printStackTrace();
                }
                attachments.add(attachmentModel);
            }
        }
        return attachments;
    }

    /**
     * Rebuilds PhotoVideo items from stored attachments, adding server URLs at two sizes and local
     * paths under the given client report id. A zero attachment type becomes null, and a null or
     * zero creator id becomes an empty string.
     */
    public ArrayList<PhotoVideo> convertAttachmentModelToPhotoVideo(List<AttachmentModel> attachments, ActivityInteractions activityInteractions, long pdrClientReportId){
        ArrayList<PhotoVideo> photoVideos = new ArrayList<>();

        for(AttachmentModel attachmentModel : attachments){
            PhotoVideo photoVideo = new PhotoVideo();

            photoVideo.setId(attachmentModel.getReportAttachmentID());
            photoVideo.setAttachmentClientId(attachmentModel.getReportClientAttachmentID());
            photoVideo.setSkysiteImageID(attachmentModel.getObjectID());
            photoVideo.setOriginalFileName(attachmentModel.getOriginalFileName());
            photoVideo.setFileExtention(attachmentModel.getOriginalExtension());
            photoVideo.setAttachmentType(attachmentModel.getAttachmentType() != 0 ? attachmentModel.getAttachmentType() : null);
            photoVideo.setPhotoName(attachmentModel.getDocumentName());
            // "1024," here and "200," for the thumbnail become the size segment of the server URL.
            photoVideo.setPhotoUrl(getImageServerUrl(attachmentModel.getPinProjectID(), attachmentModel.getOriginalFileName(), attachmentModel.getOriginalExtension(), "1024,", attachmentModel.getAttachmentType()));
            photoVideo.setPhotoPath(generatePhotoPath(String.valueOf(attachmentModel.getPinProjectID()), String.valueOf(pdrClientReportId), attachmentModel.getOriginalFileName(), attachmentModel.getOriginalExtension()));

            photoVideo.setType(attachmentModel.getObjectType() == 2 ? PhotoVideoType.PHOTO : PhotoVideoType.VIDEO);


            photoVideo.setThumbnailUrl(getImageServerUrl(attachmentModel.getPinProjectID(), attachmentModel.getOriginalFileName(), attachmentModel.getOriginalExtension(), "200,",attachmentModel.getAttachmentType()));
            photoVideo.setThumbnailPath(generateThumbnailPath(String.valueOf(attachmentModel.getPinProjectID()), String.valueOf(pdrClientReportId), attachmentModel.getOriginalFileName(), attachmentModel.getOriginalExtension()));

            photoVideo.setFileSize(attachmentModel.getFileSize());
            try {
                photoVideo.setCreatedBy(attachmentModel.getCreateBy() != null ? (attachmentModel.getCreateBy() != 0l) ? attachmentModel.getCreateBy().toString()  : "" : "");
            }catch (Exception e){
                e.printStackTrace();
            }
            photoVideo.setCreateByName(attachmentModel.getCreateByName());
            photoVideo.setFirstName(attachmentModel.getCreateByFirstName());
            photoVideo.setLastName(attachmentModel.getCreateByLastName());

            photoVideos.add(photoVideo);
            Log.i("ATTT_DATA","PHOTO : " + photoVideo.toString());

        }

        return photoVideos;

    }

    /**
     * Builds the path external storage/project/client report/ReportLinkedPhoto/photos/name plus
     * extension. The name loses its last extension, and the extension gains a dot if it has none.
     * So ("42", "7", "site.jpeg", "jpg") gives ".../42/7/ReportLinkedPhoto/photos/site.jpg".
     */
    public String generatePhotoPath(String pinProjectId, String pdfClientReportId, String originalFileName, String fileExt){
        if(originalFileName.indexOf(".") > 0)
            originalFileName = originalFileName.substring(0, originalFileName.lastIndexOf("."));

        if(fileExt.indexOf(".") < 0)
            fileExt = "." + fileExt;

        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                pinProjectId + File.separator + pdfClientReportId +
                File.separator+"ReportLinkedPhoto" +File.separator+"photos" + File.separator+originalFileName+""+fileExt;
    }

    /**
     * Uses the same layout as generatePhotoPath but under the thumbnail folder, so a photo and its
     * thumbnail share a file name.
     */
    public String generateThumbnailPath(String pinProjectId, String pdfClientReportId, String originalFileName, String fileExt){
        if(originalFileName.indexOf(".") > 0)
            originalFileName = originalFileName.substring(0, originalFileName.lastIndexOf("."));

        if(fileExt.indexOf(".") < 0)
            fileExt = "."+fileExt;

        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                pinProjectId + File.separator + pdfClientReportId +
                File.separator+"ReportLinkedPhoto" + File.separator+"thumbnail" + File.separator+originalFileName+""+fileExt;
    }


    /**
     * Each new assignee starts as non-primary and non-owner, with approval status 0 and the given
     * address type. The name comes from ReportUtils combining first, middle and last names.
     */
    public List<TemplateAssignee> convertTemplateContactToTemplateAssignee(List<TemplateContact> templateContacts, int addressType){
        List<TemplateAssignee> templateAssignees = new ArrayList<>();
        for(TemplateContact templateContact : templateContacts){
            TemplateAssignee templateAssignee = new TemplateAssignee();
            templateAssignee.setAssingneeName(ReportUtils.getConsolidatedName(templateContact.getFirstName(), templateContact.getMiddleName(), templateContact.getLastName()));
            templateAssignee.setEmail(templateContact.getEmail());
            templateAssignee.setIsPrimaryAssignee(0);
            templateAssignee.setPWUserID(templateContact.getPWUserID());
            templateAssignee.setPWContactID(templateContact.getPrimaryPWContactID());
            templateAssignee.setIsOwner(0);
            templateAssignee.setAddressType(addressType);
            templateAssignee.setApprovalStatus(0);
            templateAssignee.setPDFTemplateAssigneeID(templateContact.getPdfTemplateAssigneeID());
            templateAssignees.add(templateAssignee);
        }
        return templateAssignees;
    }

    /**
     * The whole assignee name goes into firstName, and middle and last names stay unset, so
     * converting back and forth does not restore the split name.
     */
    public List<TemplateContact> convertTemplateAssigneeToTemplateContact(List<TemplateAssignee> templateAssignees){
        List<TemplateContact> templateContacts = new ArrayList<>();


        for(TemplateAssignee assignee : templateAssignees){
            TemplateContact templateContact = new TemplateContact();
            templateContact.setFirstName(assignee.getAssingneeName());
            templateContact.setEmail(assignee.getEmail());
            templateContact.setPWUserID(assignee.getPWUserID());
            templateContact.setPrimaryPWContactID(assignee.getPWContactID());
            templateContact.setPdfTemplateAssigneeID(assignee.getPDFTemplateAssigneeID());

            templateContacts.add(templateContact);
        }
        return templateContacts;
    }


    /**
     * Returns the fetched contacts minus any whose email matches a selected contact, ignoring
     * case; selected contacts are not added. For example, fetched emails E1 and E2, with a
     * selected contact holding E1 in other case, give only E2. The loops walk the original fetched
     * list and remove from the copy, so removal does not disturb iteration.
     */
    public List<TemplateContact> mergeFetchedTemplateContactToSelectedContactList(List<TemplateContact> fetchedTemplateContactList,
                                                                           List<TemplateContact> selectedContactList){
        List<TemplateContact>  mergedList = new ArrayList<>(fetchedTemplateContactList);
        for(TemplateContact fetchedContact : fetchedTemplateContactList){
            for(TemplateContact selectedContact : selectedContactList){
                if(selectedContact.getEmail().equalsIgnoreCase(fetchedContact.getEmail())){
                    mergedList.remove(fetchedContact);
                }
            }

        }
        return  mergedList;
    }

    /**
     * Keeps assignees whose address type equals addressType. A null or empty list gives an empty
     * list.
     */
    public List<TemplateAssignee> getFilteredDataOnAddressType(List<TemplateAssignee> templateAssignees, int addressType){
        List<TemplateAssignee> newAssigneeList = new ArrayList<>();
        if(templateAssignees != null && templateAssignees.size() != 0){
            for(TemplateAssignee assignee : templateAssignees){
                if(assignee.getAddressType() == addressType)
                    newAssigneeList.add(assignee);
            }
        }
        return newAssigneeList;
    }

    /**
     * Keeps the assignees whose address type differs, the opposite of
     * getFilteredDataOnAddressType.
     */
    public List<TemplateAssignee> getFilteredDataOnAddressTypeReverse(List<TemplateAssignee> templateAssignees, int addressType){
        List<TemplateAssignee> newAssigneeList = new ArrayList<>();
        if(templateAssignees != null && templateAssignees.size() != 0){
            for(TemplateAssignee assignee : templateAssignees){
                if(assignee.getAddressType() != addressType)
                    newAssigneeList.add(assignee);
            }
        }
        return newAssigneeList;
    }

    /**
     * Drops the assignees of the given address type from templateAssignees, then appends all of
     * templateAssigneesToRemoveFrom whatever their type. With assignees of types 1, 2 and 2,
     * addressType 2 and a second list of two entries, the result holds the type-1 assignee
     * followed by those two.
     */
    public List<TemplateAssignee> filterSelectedAndRemoveOnPreSelectedAssignee(List<TemplateAssignee> templateAssignees,
                                                                               List<TemplateAssignee> templateAssigneesToRemoveFrom,
                                                                               int addressType){
        List<TemplateAssignee> mergedList = new ArrayList<>();

        List<TemplateAssignee> selectedAssigneeList;
        selectedAssigneeList = getFilteredDataOnAddressTypeReverse(templateAssignees, addressType);
        if(selectedAssigneeList != null)
            mergedList.addAll(selectedAssigneeList);
        if(templateAssigneesToRemoveFrom != null)
            mergedList.addAll(templateAssigneesToRemoveFrom);

        return  mergedList;
    }

    /**
     * With isDoc, only object type 1 is kept. Otherwise types 2 and 3 are kept, the values
     * convertPhotoVideoToAttachmentModel writes for photos and other media. Null or empty input
     * gives an empty list.
     */
    public List<AttachmentModel> getFilteredDataOnAttachmentType(List<AttachmentModel> attachmentModels, boolean isDoc){
        List<AttachmentModel> filteredAttachmentList = new ArrayList<>();
        if(attachmentModels != null && attachmentModels.size() != 0){
            for(AttachmentModel attachmentModel : attachmentModels){
                if(isDoc){
                    if(attachmentModel.getObjectType() == 1)
                        filteredAttachmentList.add(attachmentModel);
                }else{
                    if(attachmentModel.getObjectType() == 2 || attachmentModel.getObjectType() == 3)
                        filteredAttachmentList.add(attachmentModel);
                }
            }
        }
        return filteredAttachmentList;
    }

}
