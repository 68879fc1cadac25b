/*
 * Holds the fields of one PDF report template record (names, tags, approvers, schedule, counts),
 * with lowercase JSON keys such as templatename, documentname_str and _version_ mapped by Gson to
 * fields. Every scalar uses a wrapper type and every list starts null. A key missing from the JSON
 * therefore leaves null rather than 0 or an empty list, and callers must null-check before
 * unboxing or iterating. Dates stay as the raw strings received; nothing here parses them. Unlike
 * the other template models, the class is not Serializable.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateSearch {

    /**
     * Kept as a String exactly as sent, so comparing or sorting by date needs parsing by the
     * caller.
     */
    @SerializedName("scheduledate")
    @Expose
    private String scheduledate;
    /**
     * Assigning getPinprojectid() to a long throws NullPointerException when the key was absent.
     */
    @SerializedName("pinprojectid")
    @Expose
    private Long pinprojectid;
    /**
     * An Integer rather than an int, so an absent value is null and can be told apart from 0.
     */
    @SerializedName("scheduletype")
    @Expose
    private Integer scheduletype;
    @SerializedName("createdate")
    @Expose
    private String createdate;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Declared List<Integer>, so Gson reads the elements as Integer from the field's generic type;
     * a number outside int range makes parsing fail.
     */
    @SerializedName("pdftemplatetagids")
    @Expose
    private List<Integer> pdftemplatetagids = null;
    @SerializedName("createby")
    @Expose
    private Long createby;
    /**
     * approvernames, approveremails and approveruserids are three independent lists. Nothing in
     * this class keeps their lengths or order aligned, so matching them by index relies on the
     * sender.
     */
    @SerializedName("approvernames")
    @Expose
    private List<String> approvernames = null;
    @SerializedName("approvaltype")
    @Expose
    private Integer approvaltype;
    @SerializedName("templatename")
    @Expose
    private String templatename;
    /**
     * The _str and _alpha variants are separate keys stored separately; setting one never updates
     * templatename or documentname.
     */
    @SerializedName("templatename_str")
    @Expose
    private String templatenameStr;
    @SerializedName("documentname")
    @Expose
    private String documentname;
    @SerializedName("documentname_str")
    @Expose
    private String documentnameStr;
    @SerializedName("documentname_alpha")
    @Expose
    private String documentnameAlpha;
    /**
     * Element ids are Integer, while TemplateAssignee stores its assignee id as a long. Ids above
     * Integer.MAX_VALUE cannot be read into this list.
     */
    @SerializedName("pdftemplateassigneeids")
    @Expose
    private List<Integer> pdftemplateassigneeids = null;
    /**
     * Read as a String. Gson's String handling also accepts a numeric JSON value and keeps its
     * literal text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pdftemplatetagnames")
    @Expose
    private List<String> pdftemplatetagnames = null;
    @SerializedName("reportfolderid")
    @Expose
    private Long reportfolderid;
    /**
     * The JSON key _version_ is renamed to version here; Gson needs the exact key, including both
     * underscores.
     */
    @SerializedName("_version_")
    @Expose
    private Long version;
    /**
     * An Integer here, though PWAccountID is a long in TemplateContact. An account id beyond int
     * range makes Gson's parse throw.
     */
    @SerializedName("pwaccountid")
    @Expose
    private Integer pwaccountid;
    /**
     * Null when absent, so a report count of zero and a missing count can be told apart.
     */
    @SerializedName("pdfreportcount")
    @Expose
    private Integer pdfreportcount;
    @SerializedName("pcmoduleid")
    @Expose
    private Integer pcmoduleid;
    @SerializedName("approveremails")
    @Expose
    private List<String> approveremails = null;
    @SerializedName("pdfreporttemplateid")
    @Expose
    private Long pdfreporttemplateid;
    @SerializedName("originalfilename")
    @Expose
    private String originalfilename;
    @SerializedName("approveruserids")
    @Expose
    private List<Integer> approveruserids = null;
    @SerializedName("pdfreporttemplatecreatebyname")
    @Expose
    private String pdfreporttemplatecreatebyname;

    /**
     * Carried as an opaque string; this class neither builds nor checks it.
     */
    @SerializedName("shardkey")
    @Expose
    private String shardkey;


    public String getScheduledate() {
        return scheduledate;
    }

    public void setScheduledate(String scheduledate) {
        this.scheduledate = scheduledate;
    }

    public Long getPinprojectid() {
        return pinprojectid;
    }

    public void setPinprojectid(Long pinprojectid) {
        this.pinprojectid = pinprojectid;
    }

    public Integer getScheduletype() {
        return scheduletype;
    }

    public void setScheduletype(Integer scheduletype) {
        this.scheduletype = scheduletype;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object. The same holds for every list getter and setter here.
     */
    public List<Integer> getPdftemplatetagids() {
        return pdftemplatetagids;
    }

    public void setPdftemplatetagids(List<Integer> pdftemplatetagids) {
        this.pdftemplatetagids = pdftemplatetagids;
    }

    public Long getCreateby() {
        return createby;
    }

    public void setCreateby(Long createby) {
        this.createby = createby;
    }

    public List<String> getApprovernames() {
        return approvernames;
    }

    public void setApprovernames(List<String> approvernames) {
        this.approvernames = approvernames;
    }

    public Integer getApprovaltype() {
        return approvaltype;
    }

    public void setApprovaltype(Integer approvaltype) {
        this.approvaltype = approvaltype;
    }

    public String getTemplatename() {
        return templatename;
    }

    public void setTemplatename(String templatename) {
        this.templatename = templatename;
    }

    public String getTemplatenameStr() {
        return templatenameStr;
    }

    public void setTemplatenameStr(String templatenameStr) {
        this.templatenameStr = templatenameStr;
    }

    public String getDocumentname() {
        return documentname;
    }

    public void setDocumentname(String documentname) {
        this.documentname = documentname;
    }

    public String getDocumentnameStr() {
        return documentnameStr;
    }

    public void setDocumentnameStr(String documentnameStr) {
        this.documentnameStr = documentnameStr;
    }

    public String getDocumentnameAlpha() {
        return documentnameAlpha;
    }

    public void setDocumentnameAlpha(String documentnameAlpha) {
        this.documentnameAlpha = documentnameAlpha;
    }

    public List<Integer> getPdftemplateassigneeids() {
        return pdftemplateassigneeids;
    }

    public void setPdftemplateassigneeids(List<Integer> pdftemplateassigneeids) {
        this.pdftemplateassigneeids = pdftemplateassigneeids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPdftemplatetagnames() {
        return pdftemplatetagnames;
    }

    public void setPdftemplatetagnames(List<String> pdftemplatetagnames) {
        this.pdftemplatetagnames = pdftemplatetagnames;
    }

    public Long getReportfolderid() {
        return reportfolderid;
    }

    public void setReportfolderid(Long reportfolderid) {
        this.reportfolderid = reportfolderid;
    }

    public Integer getPwaccountid() {
        return pwaccountid;
    }

    public void setPwaccountid(Integer pwaccountid) {
        this.pwaccountid = pwaccountid;
    }

    public Integer getPdfreportcount() {
        return pdfreportcount;
    }

    public void setPdfreportcount(Integer pdfreportcount) {
        this.pdfreportcount = pdfreportcount;
    }

    public Integer getPcmoduleid() {
        return pcmoduleid;
    }

    public void setPcmoduleid(Integer pcmoduleid) {
        this.pcmoduleid = pcmoduleid;
    }

    public List<String> getApproveremails() {
        return approveremails;
    }

    public void setApproveremails(List<String> approveremails) {
        this.approveremails = approveremails;
    }

    public Long getPdfreporttemplateid() {
        return pdfreporttemplateid;
    }

    public void setPdfreporttemplateid(Long pdfreporttemplateid) {
        this.pdfreporttemplateid = pdfreporttemplateid;
    }

    public String getOriginalfilename() {
        return originalfilename;
    }

    public void setOriginalfilename(String originalfilename) {
        this.originalfilename = originalfilename;
    }

    public String getPdfreporttemplatecreatebyname() {
        return pdfreporttemplatecreatebyname;
    }

    public void setPdfreporttemplatecreatebyname(String pdfreporttemplatecreatebyname) {
        this.pdfreporttemplatecreatebyname = pdfreporttemplatecreatebyname;
    }

    public List<Integer> getApproveruserids() {
        return approveruserids;
    }

    public void setApproveruserids(List<Integer> approveruserids) {
        this.approveruserids = approveruserids;
    }

    public String getShardkey() {
        return shardkey;
    }

    public void setShardkey(String shardkey) {
        this.shardkey = shardkey;
    }

    /**
     * Returns null when the _version_ key was absent.
     */
    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
