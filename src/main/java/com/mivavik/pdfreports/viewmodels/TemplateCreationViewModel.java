/*
 * Exposes a Template being created or edited as display strings and flags for the form. initData
 * must set both the configuration and the template before any getter runs. Getters that read tags
 * or assignees first attach DataProvider.daoSession to the template, so greenDAO can load those
 * lazy relations from the database. The thumbnail is kept as a bitmap and wrapped as a drawable on
 * request.
 */
package com.mivavik.pdfreports.viewmodels;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.lifecycle.ViewModel;

import com.mivavik.pdfreports.configuration.TemplateCreateConfiguration;
import com.mivavik.pdfreports.pdfUtils.PDRModelConverter;
import com.mivavik.skysitebusinessobject.DateTimeUtil;
import com.mivavik.skysitebusinessobject.enumannotation.ScheduleType;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;

import java.util.List;

public class TemplateCreationViewModel extends ViewModel {

    private TemplateCreateConfiguration templateCreateConfiguration;
    private Template template;
    public Bitmap bitmapThumbnail = null;

    public void initData(TemplateCreateConfiguration createConfiguration, Template template) {
        this.templateCreateConfiguration = createConfiguration;
        this.template = template;

    }

    public String getName() {
        // A null name becomes "", so bound text never shows null.
        if (template.getTemplateName() != null) {
            return template.getTemplateName();
        } else {
            return "";
        }
    }

    /**
     * Maps approval types 0, 1 and 2 to labels; any other value falls back to the label for 0.
     */
    public String getApprovalString() {
        String strApprovalTypeName;
        switch (template.getApprovalType()) {
            case 0:
                strApprovalTypeName = "No approval required";
                break;
            case 1:
                strApprovalTypeName = "Single approval required";
                break;
            case 2:
                strApprovalTypeName = "All must approve";
                break;
            default:
                strApprovalTypeName = "No approval required";
                break;
        }
        return strApprovalTypeName;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    /**
     * Counts assignees with address type 1, returning 0 when the template has no assignees or none
     * match.
     */
    public int getNotifyUserStatus() {
        template.__setDaoSession(DataProvider.daoSession);
        List<TemplateAssignee> templateAssignees = template.getTemplateAssignee();
        if (templateAssignees != null) {
            // address type 1 selects the users to notify
            List<TemplateAssignee> selectedNotificationUsers = PDRModelConverter.getInstance().
                    getFilteredDataOnAddressType(templateAssignees, 1);
            if (selectedNotificationUsers != null && selectedNotificationUsers.size() > 0) {
                return selectedNotificationUsers.size();
            }
        }
        return 0;
    }

    /**
     * 0 becomes "Add"; a count such as 3 becomes "3".
     */
    public String getNotifyUserStatusString() {
        int selectedUserCount = getNotifyUserStatus();
        String userCountStr = "Add";
        if (selectedUserCount > 0) {
            userCountStr = String.valueOf(selectedUserCount);
        }
        return userCountStr;
    }

    /**
     * Same rule for tags: none gives "Add", and five tags give "5".
     */
    public String getTagStatusString() {
        template.__setDaoSession(DataProvider.daoSession);
        String tagDataToDisplay = "Add";
        if (template.getTemplateTags() != null && template.getTemplateTags().size() > 0) {
            tagDataToDisplay = String.valueOf(template.getTemplateTags().size());
        }

        return tagDataToDisplay;
    }

    public boolean isTagSelected() {
        template.__setDaoSession(DataProvider.daoSession);
        boolean isTagSelected = false;
        if (template.getTemplateTags() != null && template.getTemplateTags().size() > 0) {
            return true;
        }
        return isTagSelected;
    }

    /**
     * Type 0 shows "Add". A non-zero type with a date shows the type's name, a space and the date
     * converted by DateTimeUtil. A non-zero type without a date also shows "Add".
     */
    public String getScheduleDisplayData() {
        String tagDataToDisplay = "Add";

        int scheduleType = template.getScheduleType();
        String strScheduleTypeName = ScheduleType.GET_SCHEDULE.getScheduleTypeName(scheduleType);

        if (scheduleType != 0) {
            if (template.getScheduleDate() != null) {
                String strScheduleType = DateTimeUtil.getServerDateStringToDateStringFormat(template.getScheduleDate());
                tagDataToDisplay = strScheduleTypeName + " " + strScheduleType;
            } else {
                tagDataToDisplay = "Add";
            }
        }
        return tagDataToDisplay;
    }

    /**
     * True when no schedule type is set (0), one of the cases where getScheduleDisplayData shows
     * "Add".
     */
    public boolean getScheduleType() {
        boolean isAddData = false;

        int scheduleType = template.getScheduleType();
        ScheduleType.GET_SCHEDULE.getScheduleTypeName(scheduleType);
        if (scheduleType == 0) {
            isAddData = true;
        }
        return isAddData;
    }


    public void setThumbnail(Bitmap bitmap) {
        this.bitmapThumbnail = bitmap;
    }

    /**
     * Returns null until setThumbnail supplies a bitmap; each call wraps it in a new drawable.
     */
    public BitmapDrawable getThumbnailImage() {
        BitmapDrawable bitmapDrawable = null;
        if (bitmapThumbnail != null) {
            bitmapDrawable = new BitmapDrawable(bitmapThumbnail);
        }
        return bitmapDrawable;
    }

    /**
     * Folder ID 0 means no location and gives "". Otherwise ">>" separators turn into slashes, so
     * "Docs>>Plans" becomes "/Docs/Plans/".
     */
    public String getLocation() {
        if (template.getProjectFolderID() == 0) {
            return "";
        }
        return "/" + template.getFilePath().replaceAll(">>", "/") + "/";
    }

    /**
     * Creation type 1 is the new-template case; every other value is treated as editing.
     */
    public String getHeader() {
        int creationType = templateCreateConfiguration.getTemplateCreationType();
        if (creationType == 1) {
            return "New template";
        }
        return "Edit template";
    }

    /**
     * True only when editing and a thumbnail bitmap exists; when creating, it is never shown.
     */
    public boolean replaceVisibility() {
        int creationType = templateCreateConfiguration.getTemplateCreationType();
        if (creationType == 1) {
            return false;
        }

        if (bitmapThumbnail != null) {
            return true;
        }

        return false;
    }


}
