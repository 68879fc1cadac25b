/*
 * Gson data holder for one report search hit. Each field maps a lowercase JSON key to a boxed
 * number, a string or a list, and every accessor only reads or replaces that one field. Gson fills
 * the object by reflection through the @SerializedName keys, so renaming a Java field is harmless
 * but changing a key string breaks parsing. No method converts, validates or copies anything, so
 * dates stay as raw strings and absent keys stay null.
 */
package com.mivavik.skysitebusinessobject.pdfmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvReportSearchResult {

    @SerializedName("pinprojectid")
    @Expose
    private Integer pinprojectid;

    /**
     * Returns null when the response had no pinprojectid.
     */
    public Integer getPinprojectid() {
        return pinprojectid;
    }

    public void setPinprojectid(Integer pinprojectid) {
        this.pinprojectid = pinprojectid;
    }

    /**
     * Dates arrive and stay as strings in whatever format the server sends; nothing here parses
     * them, so ordering or comparing them means parsing at the caller.
     */
    @SerializedName("pdfreportsubmitteddate")
    @Expose
    private String pdfreportsubmitteddate;

    @SerializedName("reportdate")
    @Expose
    private String reportdate;

    @SerializedName("createdate")
    @Expose
    private String createdate;

    /**
     * Kept as the raw string from the response; no check ties it to a known set of values.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("pdfreportid")
    @Expose
    private Integer pdfreportid;

    @SerializedName("createby")
    @Expose
    private Integer createby;

    @SerializedName("approvaltype")
    @Expose
    private Integer approvaltype;

    @SerializedName("reportname")
    @Expose
    private String reportname;

    /**
     * The id key is a String while pdfreportid is numeric, so the two cannot be used
     * interchangeably.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("reportfolderid")
    @Expose
    private Integer reportfolderid;

    @SerializedName("reportnumber")
    @Expose
    private Integer reportnumber;

    @SerializedName("pwaccountid")
    @Expose
    private Integer pwaccountid;

    @SerializedName("pdfreportsubmittedby")
    @Expose
    private Integer pdfreportsubmittedby;

    @SerializedName("pcmoduleid")
    @Expose
    private Integer pcmoduleid;

    @SerializedName("pdfreporttemplateid")
    @Expose
    private Integer pdfreporttemplateid;

    @SerializedName("pdfreportsubmittedbyname")
    @Expose
    private String pdfreportsubmittedbyname;

    @SerializedName("originalfilename")
    @Expose
    private String originalfilename;

    @SerializedName("pdfreportcreatebyname")
    @Expose
    private String pdfreportcreatebyname;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("shardkey")
    @Expose
    private String shardkey;

    /**
     * The JSON key _version_ is mapped onto the field version; Long lets a value beyond the int
     * range still parse.
     */
    @SerializedName("_version_")
    @Expose
    private Long version;

    /**
     * Lists start as null, not empty; when a key is missing Gson leaves the field as initialised,
     * so callers must null-check before iterating.
     */
    @SerializedName("pdfreportnotifyemails")
    @Expose
    private List<String> pdfreportnotifyemails = null;

    /**
     * Ids, names and emails for notified users are held in separate lists and nothing here checks
     * that their lengths or order match.
     */
    @SerializedName("pdfreportnotifyuserids")
    @Expose
    private List<Integer> pdfreportnotifyuserids = null;

    @SerializedName("pdfreportapprovernames")
    @Expose
    private List<String> pdfreportapprovernames = null;

    /**
     * Assignee ids have no matching name or email list in this class.
     */
    @SerializedName("pdfreportassigneeids")
    @Expose
    private List<Integer> pdfreportassigneeids = null;

    @SerializedName("pdfreportnotifynames")
    @Expose
    private List<String> pdfreportnotifynames = null;

    @SerializedName("pdfreportapproveruserids")
    @Expose
    private List<Integer> pdfreportapproveruserids = null;

    @SerializedName("pdfreportapproveremails")
    @Expose
    private List<String> pdfreportapproveremails = null;

    /**
     * Like the other boxed fields, modifyby stays null when its key is absent.
     */
    @SerializedName("modifyby")
    @Expose
    private Integer modifyby;

    @SerializedName("pdfreportmodifybyname")
    @Expose
    private String pdfreportmodifybyname;

    @SerializedName("modifydate")
    @Expose
    private String modifydate;

    /**
     * Getters return the stored value as is; a null means the key was absent or null in the JSON.
     */
    public String getPdfreportsubmitteddate() {
        return pdfreportsubmitteddate;
    }

    /**
     * Setters overwrite without validation, so a later serialization writes exactly what was set.
     */
    public void setPdfreportsubmitteddate(String pdfreportsubmitteddate) {
        this.pdfreportsubmitteddate = pdfreportsubmitteddate;
    }

    public String getReportdate() {
        return reportdate;
    }

    public void setReportdate(String reportdate) {
        this.reportdate = reportdate;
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
     * Numeric report id; null-check before unboxing into an int, otherwise a NullPointerException
     * follows.
     */
    public Integer getPdfreportid() {
        return pdfreportid;
    }

    public void setPdfreportid(Integer pdfreportid) {
        this.pdfreportid = pdfreportid;
    }

    public Integer getCreateby() {
        return createby;
    }

    public void setCreateby(Integer createby) {
        this.createby = createby;
    }

    public Integer getApprovaltype() {
        return approvaltype;
    }

    public void setApprovaltype(Integer approvaltype) {
        this.approvaltype = approvaltype;
    }

    public String getReportname() {
        return reportname;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getReportfolderid() {
        return reportfolderid;
    }

    public void setReportfolderid(Integer reportfolderid) {
        this.reportfolderid = reportfolderid;
    }

    public Integer getReportnumber() {
        return reportnumber;
    }

    public void setReportnumber(Integer reportnumber) {
        this.reportnumber = reportnumber;
    }

    public Integer getPwaccountid() {
        return pwaccountid;
    }

    public void setPwaccountid(Integer pwaccountid) {
        this.pwaccountid = pwaccountid;
    }

    public Integer getPdfreportsubmittedby() {
        return pdfreportsubmittedby;
    }

    public void setPdfreportsubmittedby(Integer pdfreportsubmittedby) {
        this.pdfreportsubmittedby = pdfreportsubmittedby;
    }

    public Integer getPcmoduleid() {
        return pcmoduleid;
    }

    public void setPcmoduleid(Integer pcmoduleid) {
        this.pcmoduleid = pcmoduleid;
    }

    public Integer getPdfreporttemplateid() {
        return pdfreporttemplateid;
    }

    public void setPdfreporttemplateid(Integer pdfreporttemplateid) {
        this.pdfreporttemplateid = pdfreporttemplateid;
    }

    public String getPdfreportsubmittedbyname() {
        return pdfreportsubmittedbyname;
    }

    public void setPdfreportsubmittedbyname(String pdfreportsubmittedbyname) {
        this.pdfreportsubmittedbyname = pdfreportsubmittedbyname;
    }

    public String getOriginalfilename() {
        return originalfilename;
    }

    public void setOriginalfilename(String originalfilename) {
        this.originalfilename = originalfilename;
    }

    public String getPdfreportcreatebyname() {
        return pdfreportcreatebyname;
    }

    public void setPdfreportcreatebyname(String pdfreportcreatebyname) {
        this.pdfreportcreatebyname = pdfreportcreatebyname;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getShardkey() {
        return shardkey;
    }

    public void setShardkey(String shardkey) {
        this.shardkey = shardkey;
    }

    /**
     * Returns the value parsed from the _version_ key.
     */
    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Returns the live list reference with no copy, so changes the caller makes alter this
     * object's state as well.
     */
    public List<String> getPdfreportnotifyemails() {
        return pdfreportnotifyemails;
    }

    /**
     * Stores the given list by reference; later edits to that list show up here.
     */
    public void setPdfreportnotifyemails(List<String> pdfreportnotifyemails) {
        this.pdfreportnotifyemails = pdfreportnotifyemails;
    }

    public List<Integer> getPdfreportnotifyuserids() {
        return pdfreportnotifyuserids;
    }

    public void setPdfreportnotifyuserids(List<Integer> pdfreportnotifyuserids) {
        this.pdfreportnotifyuserids = pdfreportnotifyuserids;
    }

    public List<String> getPdfreportapprovernames() {
        return pdfreportapprovernames;
    }

    public void setPdfreportapprovernames(List<String> pdfreportapprovernames) {
        this.pdfreportapprovernames = pdfreportapprovernames;
    }

    public List<Integer> getPdfreportassigneeids() {
        return pdfreportassigneeids;
    }

    public void setPdfreportassigneeids(List<Integer> pdfreportassigneeids) {
        this.pdfreportassigneeids = pdfreportassigneeids;
    }

    public List<String> getPdfreportnotifynames() {
        return pdfreportnotifynames;
    }

    public void setPdfreportnotifynames(List<String> pdfreportnotifynames) {
        this.pdfreportnotifynames = pdfreportnotifynames;
    }

    /**
     * Approver ids and emails are likewise independent lists whose alignment nothing here
     * enforces.
     */
    public List<Integer> getPdfreportapproveruserids() {
        return pdfreportapproveruserids;
    }

    public void setPdfreportapproveruserids(List<Integer> pdfreportapproveruserids) {
        this.pdfreportapproveruserids = pdfreportapproveruserids;
    }

    public List<String> getPdfreportapproveremails() {
        return pdfreportapproveremails;
    }

    public void setPdfreportapproveremails(List<String> pdfreportapproveremails) {
        this.pdfreportapproveremails = pdfreportapproveremails;
    }

    public Integer getModifyby() {
        return modifyby;
    }

    public void setModifyby(Integer modifyby) {
        this.modifyby = modifyby;
    }

    public String getPdfreportmodifybyname() {
        return pdfreportmodifybyname;
    }

    public void setPdfreportmodifybyname(String pdfreportmodifybyname) {
        this.pdfreportmodifybyname = pdfreportmodifybyname;
    }

    /**
     * Returns the modify date string unparsed; null if never set.
     */
    public String getModifydate() {
        return modifydate;
    }

    /**
     * Like every setter here it accepts null.
     */
    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }
}
