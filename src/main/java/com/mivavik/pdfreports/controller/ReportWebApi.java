/*
 * Builds the URL strings for the report module's web calls. Most of them append a path and query
 * parameters to a base URL read from DataProvider when the single instance is created. getInstance
 * creates that instance on first use, so the base URL read then is reused by every later call.
 * Most values are concatenated as given; only search strings passed through encodeQueryValue and
 * tag names are URL-encoded. getGenericHeader supplies the token and JSON content-type headers,
 * and a few methods return other DataProvider URLs unchanged.
 */
package com.mivavik.pdfreports.controller;

import android.text.TextUtils;

import com.mivavik.pdfreports.pdfUtils.PDRConstants;
import com.mivavik.pdfreports.pdfUtils.PEnums;
import com.mivavik.pdfreports.pdfUtils.PEnums.ApprovalStatus;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.WidgetConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class ReportWebApi implements PDRConstants {
    /**
     * Read once when the instance is built, so a later change in DataProvider does not reach URLs
     * built by an existing instance.
     */
    String BaseUrl = DataProvider.INSTANCE.getBASE_URL_REPORT_MODULE();
    static ReportWebApi reportWebApi;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ReportWebApi getInstance() {
        if (reportWebApi == null) {
            reportWebApi = new ReportWebApi();
        }
        return reportWebApi;
    }

    /**
     * Only PROJECTS and FNA map to codes; every other application type gives an empty string.
     */
    public String moduleTypeConverter(WidgetConfiguration.ApplicationType moduleType) {
        switch (moduleType) {
            case PROJECTS:
                return "PWP";
            case FNA:
                return "PWC";
            default:
                return "";
        }
    }

    public String getTemplateListApi(long pinProject, int offset, String moduleType, int limit) {
        // Pages by limit and offset and sorts by template name in ascending order.
        return BaseUrl + "pdf-template?filter[PINProjectID]=" + pinProject + "&filter[moduleid]=" + moduleType + "&filter[limit]=" + limit + "&filter[offset]=" + offset + "&filter[isAsc]=true&filter[sortby]=TemplateName";
    }

    public String get20TemplateList(long pinProject, String moduleType) {
        // Always asks for the first 200 templates.
        return BaseUrl + "pdf-template?filter[PINProjectID]=" + pinProject + "&filter[moduleid]=" + moduleType + "&filter[limit]=200&filter[offset]=0";
    }

    public String getReportDetailApi(long pinProject, long reportId) {
        return BaseUrl + "pdf-report/" + reportId + "?filter[PINProjectID]=" + pinProject;
    }

    public String getTemplateDetailApi(long templateId, long pinProject, String moduleType) {
        return BaseUrl + "pdf-template/" + templateId + "?filter[PINProjectID]=" + pinProject + "&filter[moduleid]=" + moduleType;
    }

    public String getApproveRejectApi() {
        return BaseUrl + "pdf-report";
    }

    public String getCommentAddApi() {
        return BaseUrl + "pdf-report/add-comment";
    }

    public String getPendingApprovalListApi(long pinProject, String accessToken) {
        // Unlike most builders here, this one sends the access token as a query parameter.
        return BaseUrl + "pdf-report/pending-reports?PINProjectID=" + pinProject + "&access_token=" + accessToken;
    }

    public String getDeleteReportApi(long reportId, long pinProject) {
        return BaseUrl + "pdf-report/" + reportId + "?filter[PINProjectID]=" + pinProject;
    }

    public String getTemplateContactListApi(long pinProject) {
        // Always asks for up to 2000 contacts starting at offset 0.
        return BaseUrl + "pdf-template/getfnacontacts?limit=2000&offset=0&PINProjectID=" + pinProject;
    }

    public String getCreateReportApi() {
        return BaseUrl + "pdf-folder";
    }

    public String getCreateTemplateApi(long pinProject) {
        return BaseUrl + "pdf-template?PINProjectID=" + pinProject;
    }

    public String getTemplatePreSignUrlApi(long pinProject, String fileName, String moduleType) {
        // The file name is appended as given.
        return BaseUrl + "pdf-template/s3-presignedurl?PINProjectID=" + pinProject + "&OriginalFileName=" + fileName + "&moduleid=" + moduleType;
    }

    public String getTemplateDeleteApis() {
        return BaseUrl + "pdf-template";
    }


    public String getDeleteAttachmentApi(long pinProject, long reportId, long attachmentID) {
        return BaseUrl + "pdf-report/del-attachment?PINProjectID=" + pinProject + "&PDFReportID=" + reportId + "&ReportAttachmentIDs=" + attachmentID;
    }

    /**
     * Adds one filter[status] parameter per code, so status {1, 3} gives
     * "&filter[status]=1&filter[status]=3", and an empty array adds none. sortby is added only
     * when it is non-empty.
     */
    public String getReportListApiOnStatus(long pinProject, long folder_id, int[] status,int limit,int offset, String moduleId, String sortBy) {
        StringBuffer stringBuilder = new StringBuffer();
        stringBuilder.append(BaseUrl);
        stringBuilder.append("pdf-report?filter[PINProjectID]=" + pinProject + "&filter[ReportFolderID]=" + folder_id);
        for (int code : status) {
            stringBuilder.append("&filter[status]=" + code);
        }
        stringBuilder.append("&filter[limit]=" +limit+"&filter[offset]="+offset);
        if(sortBy != null && !TextUtils.isEmpty(sortBy)){
            stringBuilder.append("&filter[sortby]=" +sortBy);
        }
        return stringBuilder.toString();
    }

    public String getDuplicateReportApi() {
        StringBuffer stringBuilder = new StringBuffer();
        stringBuilder.append(BaseUrl);
        stringBuilder.append("pdf-report/copy-report");
        return stringBuilder.toString();
    }

    public String getUsedTagsApi(long pinProject, int limit, int offset) {
        StringBuffer stringBuilder = new StringBuffer();
        stringBuilder.append(BaseUrl);
        stringBuilder.append("pdf-template/used-tags");
        stringBuilder.append("?filter[PINProjectID]=" + pinProject);
        stringBuilder.append("&filter[limit]=" + limit);
        stringBuilder.append("&filter[offset]=" + offset);
        return stringBuilder.toString();
    }

    /**
     * @param limit
     * @param offset
     * @param searchData tag names, URL-encoded with spaces sent as %20
     * @return
     */
    public String getSearchedTemplateList(long pinProject, String templateName, String searchData, int limit, int offset) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseUrl);
        stringBuilder.append("search?filter[PINProjectID]=" + pinProject);
        // The template-name search fields are added only together with a non-empty name.
        if (templateName != null && !templateName.equalsIgnoreCase("")) {
            stringBuilder.append("&filter[searchStrings]=" + encodeQueryValue(templateName));
            stringBuilder.append("&filter[searchFields]=templatename");
        }
        stringBuilder.append("&filter[type]=PDFReportTemplate");
        stringBuilder.append("&filter[limit]=" + limit);
        stringBuilder.append("&filter[offset]=" + offset);
        if (searchData != null && !searchData.equalsIgnoreCase("")) {
            try {
                // URLEncoder turns spaces into "+", so they are replaced with %20; for example,
                // "site safety" becomes "site%20safety". If the encoding exception is thrown, the
                // tag filter is left out.
                stringBuilder.append("&filter[tagnames]=" + URLEncoder.encode(searchData, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }


    public String getSearchedReportList(long pinProject, int limit, int offset,
                                        String searchString, String searchFields, boolean isDateSelected,
                                        String reportDate, String filterFields, String filterString, long templateId, int status) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseUrl);
        stringBuilder.append("search?filter[type]=PDFReport");
        stringBuilder.append("&filter[PINProjectID]=" + pinProject);
        stringBuilder.append("&filter[limit]=" + limit);
        stringBuilder.append("&filter[offset]=" + offset);
        // searchFields is sent lowercased as the sort key.
        if (searchFields != null && !TextUtils.isEmpty(searchFields)) {
            stringBuilder.append("&filter[sortBy]=" + searchFields.toLowerCase());
        }
        if (isDateSelected) {
            stringBuilder.append("&filter[reportDateFields]=" + "reportdate");
            stringBuilder.append("&filter[reportDateStrings]=" + reportDate);
        }
        if (filterFields != null && !TextUtils.isEmpty(filterFields)) {
            stringBuilder.append("&filter[filterFields]=" + filterFields);
            stringBuilder.append("&filter[filterStrings]=" + filterString);
        }
        // For status 4 only the template id goes into fqStrings, matched to the single field
        // pdfreporttemplateid. Otherwise the id and status are joined with a comma and matched to
        // two fields; for example, template 12 with status 2 gives fqStrings=12,2 and
        // fqFields=pdfreporttemplateid,status.
        stringBuilder.append("&filter[fqStrings]=" + templateId + "" + (status != 4 ? "," + status : ""));
        if(status==4){
            stringBuilder.append("&filter[fqFields]="+"pdfreporttemplateid");
        }else{
            stringBuilder.append("&filter[fqFields]="+"pdfreporttemplateid,status");
        }
        if (searchString != null && !TextUtils.isEmpty(searchString)) {
            stringBuilder.append("&filter[searchStrings]=" + encodeQueryValue(searchString));
        }
        // Content search and descending sort order are requested on every call.
        stringBuilder.append("&filter[ContentSearchRequired]=1");
        stringBuilder.append("&filter[sortOrder]=desc");
        return stringBuilder.toString();
    }

    public String getSubmitterList(long pinProject, long reportTemplateId) {
        return BaseUrl + "pdf-report/submitters?" + "filter[PINProjectID]=" + pinProject + "&filter[PDFReportTemplateID]=" + reportTemplateId;
    }

    public String getApproverList(long pinProject, long reportTemplateId) {
        return BaseUrl + "pdf-template/approvers?" + "filter[PINProjectID]=" + pinProject + "&filter[PDFReportTemplateID]=" + reportTemplateId;
    }

    public String getCreateMergeAnnotationApi(String exportedFilePath) {
        // Built on the given exported-file path, not on BaseUrl.
        return exportedFilePath + "/viewer/createMergeAnnotation";
    }

    /**
     * Builds the export URL for the reports of a folder, optionally limited to the given reports and approval status
     *
     * @param pinProject
     * @param reportFolderId
     * @param reportIds
     * @param approvalStatus
     * @return
     */
    public String getExportReportApis(long pinProject, long reportFolderId, List<Long> reportIds, PEnums.ApprovalStatus approvalStatus) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseUrl + "pdf-report/exportreportlist" + "?filter[PINProjectID]=" + pinProject + "&filter[ReportFolderID]=" + reportFolderId);
        // Ids are joined with commas and no trailing comma, so [5, 8] gives reportIDs=5,8; a null
        // or empty list adds no filter.
        if (reportIds != null && reportIds.size() > 0) {
            stringBuilder.append("&filter[reportIDs]=");
            for (int i = 0; i < reportIds.size(); i++) {
                stringBuilder.append(reportIds.get(i));
                if (i != reportIds.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        // All adds no status filter; any other status sends its code.
        if (approvalStatus != PEnums.ApprovalStatus.All) {
            stringBuilder.append("&filter[status]=" + approvalStatus.getCode());
        }
        return stringBuilder.toString();
    }

    public String getExportTemplateApis(long pinProject, List<Long> templateIds) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseUrl + "pdf-template/exporttemplatelist" + "?filter[PINProjectID]=" + pinProject);
        // Same joining as for report ids; without ids, no template filter is added.
        if (templateIds != null && templateIds.size() > 0) {
            stringBuilder.append("&filter[templateIDs]=");
            for (int i = 0; i < templateIds.size(); i++) {
                stringBuilder.append(templateIds.get(i));
                if (i != templateIds.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public String getShareLinkBaseUrl() {
        return DataProvider.INSTANCE.getSEND_REPORT_LINK_URL();
    }

    public HashMap<String, String> getGenericHeader() {
        // A new map is returned on each call, so a caller can add headers such as moduleid without
        // affecting other requests.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
        mHashMap.put("Content-Type", "application/json");
        return mHashMap;
    }

    public String getShortNerLink(String longLink) {
        // The long link is appended as given, along with a fixed mode and a fixed expiry value.
        return DataProvider.INSTANCE.getSERVER_BASE_URL_SHORTNING() + "Link?longurl=" + longLink + "&mode=2&expiryDateUtc=9999-12-31";
    }

    public String updateApprovalStatusAPI(){
        return BaseUrl+"pdf-report/update-approvalstatus";
    }

    public String getActivityTrackingAPI() {
        return DataProvider.INSTANCE.getACTIVITY_TRACKING_URL();
    }

    /**
     * Encodes the value as UTF-8 and replaces "+" with %20; if the encoding exception is thrown,
     * the input is returned unchanged.
     */
    private String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }
}
