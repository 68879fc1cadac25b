/*
 * Models one Outlook message exchanged as JSON through Gson. Sender, project, subject, text and
 * counts are scalar fields, and recipients and attachments are nested lists of OutlookRecipient
 * and OutlookAttachment. Both lists and several string fields start with empty values, so a
 * payload lacking those keys still leaves non-null defaults. Two local fields track selection for
 * deletion and a mail type. All accessors store and return values unchanged, lists included.
 */
package com.mivavik.businessobject.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutlookMail {
    @SerializedName("OutlookMessageID")
    @Expose
    private Integer outlookMessageID;
    @SerializedName("SenderPWUserID")
    @Expose
    private Integer senderPWUserID;
    @SerializedName("PINProjectID")
    @Expose
    private Integer pINProjectID;
    @SerializedName("MessageType")
    @Expose
    private Integer messageType;
    @SerializedName("MessageSubject")
    @Expose
    private String messageSubject;
    @SerializedName("MessageText")
    @Expose
    private String messageText;
    @SerializedName("ProjectName")
    @Expose
    private String projectName;
    /**
     * AttachmentCount is its own value from the payload and is not computed from the attachment
     * list, so the two can differ if either one is changed alone.
     */
    @SerializedName("AttachmentCount")
    @Expose
    private Integer attachmentCount;
    /**
     * The total attachment size is an Integer here, while each OutlookAttachment keeps its own
     * size as a String.
     */
    @SerializedName("TotalAttachmentFileSize")
    @Expose
    private Integer totalAttachmentFileSize;
    @SerializedName("ComposerEmail")
    @Expose
    private String composerEmail;
    @SerializedName("ComposerName")
    @Expose
    private String composerName;
    @SerializedName("PCModuleId")
    @Expose
    private Integer pCModuleId;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * Boxed Boolean, so it is null when the key is missing; getIsDeleted can return null, and
     * unboxing that result needs a check first.
     */
    @SerializedName("IsDeleted")
    @Expose
    private Boolean isDeleted;
    /**
     * Starts as an empty list. Gson creates the object through the implicit no-argument
     * constructor, so this initializer runs and the list stays empty when the key is absent from
     * the payload.
     */
    @SerializedName("OutlookRecipients")
    @Expose
    private List<OutlookRecipient> outlookRecipients = new ArrayList<OutlookRecipient>();
    @SerializedName("OutlookAttachments")
    @Expose
    private List<OutlookAttachment> outlookAttachments = new ArrayList<OutlookAttachment>();

    /**
     * These string fields default to the empty string for the same reason, so they hold non-null
     * values when the payload omits them.
     */
    @SerializedName("UnHtmlMessageBody")
    @Expose
    private String unHtmlMessageBody ="";


    @SerializedName("StrOutlookSyncDate")
    @Expose
    private String strOutlookSyncDate ="";


    @SerializedName("StrCreateDate")
    @Expose
    private String strCreateDate ="";


    /**
     * Access-to-delete arrives as a String, not a Boolean, so callers have to compare its text
     * rather than test a flag.
     */
    @SerializedName("IsAccessToDelete")
    @Expose
    private String isAccessToDelete ="";


    private boolean isCheckedForDelete =false;
    /**
     * Transient, so it never appears in JSON; it starts at 0 and keeps that value until
     * setMailType is called.
     */
    private transient int MailType=0;



    //region getter and setters

    public int getMailType() {
        return MailType;
    }

    public void setMailType(int mailType) {
        MailType = mailType;
    }

    public Integer getOutlookMessageID() {
        return outlookMessageID;
    }

    public void setOutlookMessageID(Integer outlookMessageID) {
        this.outlookMessageID = outlookMessageID;
    }

    public Integer getSenderPWUserID() {
        return senderPWUserID;
    }

    public void setSenderPWUserID(Integer senderPWUserID) {
        this.senderPWUserID = senderPWUserID;
    }

    public Integer getPINProjectID() {
        return pINProjectID;
    }

    public void setPINProjectID(Integer pINProjectID) {
        this.pINProjectID = pINProjectID;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessageSubject() {
        return messageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public Integer getTotalAttachmentFileSize() {
        return totalAttachmentFileSize;
    }

    public void setTotalAttachmentFileSize(Integer totalAttachmentFileSize) {
        this.totalAttachmentFileSize = totalAttachmentFileSize;
    }

    public String getComposerEmail() {
        return composerEmail;
    }

    public void setComposerEmail(String composerEmail) {
        this.composerEmail = composerEmail;
    }

    public String getComposerName() {
        return composerName;
    }

    public void setComposerName(String composerName) {
        this.composerName = composerName;
    }

    public Integer getPCModuleId() {
        return pCModuleId;
    }

    public void setPCModuleId(Integer pCModuleId) {
        this.pCModuleId = pCModuleId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this mail's
     * recipients; getOutlookAttachments behaves the same way.
     */
    public List<OutlookRecipient> getOutlookRecipients() {
        return outlookRecipients;
    }

    /**
     * Stores the list reference it is given; passing null replaces the empty default, and later
     * reads then return null.
     */
    public void setOutlookRecipients(List<OutlookRecipient> outlookRecipients) {
        this.outlookRecipients = outlookRecipients;
    }

    public List<OutlookAttachment> getOutlookAttachments() {
        return outlookAttachments;
    }

    public void setOutlookAttachments(List<OutlookAttachment> outlookAttachments) {
        this.outlookAttachments = outlookAttachments;
    }

    public String getUnHtmlMessageBody() {
        return unHtmlMessageBody;
    }

    public void setUnHtmlMessageBody(String unHtmlMessageBody) {
        this.unHtmlMessageBody = unHtmlMessageBody;
    }

    public String getStrOutlookSyncDate() {
        return strOutlookSyncDate;
    }

    public void setStrOutlookSyncDate(String strOutlookSyncDate) {
        this.strOutlookSyncDate = strOutlookSyncDate;
    }

    public String getIsAccessToDelete() {
        return isAccessToDelete;
    }

    public void setIsAccessToDelete(String isAccessToDelete) {
        this.isAccessToDelete = isAccessToDelete;
    }

    public boolean isCheckedForDelete() {
        return isCheckedForDelete;
    }

    public void setCheckedForDelete(boolean checkedForDelete) {
        isCheckedForDelete = checkedForDelete;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    //endregion
}
