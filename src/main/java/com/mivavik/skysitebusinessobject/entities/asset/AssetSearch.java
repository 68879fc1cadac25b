/*
 * Holds one asset search hit as Gson parses it from JSON whose keys are mostly lowercase, such as
 * "assetname", "partnames" and "_version_". The result carries asset identity and details,
 * location names, tag and part name lists, and document and photo references. imagePath has no
 * Gson annotations and is meant to be set by the app's own code. The constructor fixes defaults
 * for the document and picture fields. Most other references stay null until the JSON provides
 * them.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetSearch {
    /**
     * Boxed ids such as this one are null when the key is absent, so callers must check them
     * before unboxing.
     */
    @SerializedName("pinprojectid")
    @Expose
    private Long pinprojectid;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("floorname")
    @Expose
    private String floorname;
    @SerializedName("areaname")
    @Expose
    private String areaname;
    @SerializedName("buildingname")
    @Expose
    private String buildingname;
    /**
     * serialnumber alone among the plain string fields starts as an empty string; the others start
     * as null.
     */
    @SerializedName("serialnumber")
    @Expose
    private String serialnumber="";
    @SerializedName("originalfilename")
    @Expose
    private String originalfilename;
    @SerializedName("originalextension")
    @Expose
    private String originalextension;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The key is written exactly as "manufracturer" and must match the server's spelling. Changing
     * it to the usual spelling would leave the field null.
     */
    @SerializedName("manufracturer")
    @Expose
    private String manufracturer;
    @SerializedName("warrantyexpdate")
    @Expose
    private String warrantyexpdate;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("assettype")
    @Expose
    private String assettype;
    /**
     * Solr-style "_version_" is mapped to a Java field named version.
     */
    @SerializedName("_version_")
    @Expose
    private Long version;
    @SerializedName("pwaccountid")
    @Expose
    private Long pwaccountid;
    @SerializedName("installationdate")
    @Expose
    private String installationdate;
    @SerializedName("documenttagid")
    @Expose
    private Long documentTagID;
    /**
     * The Java name DocumentName does not match its key "assetdocumentname"; only the annotation
     * links the two.
     */
    @SerializedName("assetdocumentname")
    @Expose
    private String DocumentName;
    /**
     * This field gets 0L both here and in the constructor, so it is never null unless the JSON
     * holds an explicit null or a caller sets one.
     */
    @SerializedName("photoassetattachmentid")
    @Expose
    private Long displayPictureId=0L;
    /**
     * partnames and tagnames stay null when the JSON has no array for them, so a missing list and
     * an empty list are different states.
     */
    @SerializedName("partnames")
    @Expose
    private List<String> partnames = null;
    @SerializedName("tagnames")
    @Expose
    private List<String> tagnames = null;
    /**
     * PrimaryPhotoDownloadURL is the one capitalized key and starts as an empty string.
     */
    @SerializedName("PrimaryPhotoDownloadURL")
    @Expose
    private String PrimaryPhotoDownloadURL="";
    private String imagePath="";
    @SerializedName("assetdescription")
    @Expose
    private String assetdescription;
    @SerializedName("assetname")
    @Expose
    private String assetname;
    @SerializedName("assetid")
    @Expose
    private Long assetid;

    /**
     * Gson runs this constructor before filling fields, so documentTagID and DocumentName default
     * to 0L and "" only through it.
     */
    public AssetSearch() {
        this.documentTagID=0L;
        this.DocumentName="";
        this.displayPictureId=0L;
    }

    public Long getPinprojectid() {
        return pinprojectid;
    }

    public void setPinprojectid(Long pinprojectid) {
        this.pinprojectid = pinprojectid;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The list itself is returned, not a copy, so a caller's changes alter this object. The setter
     * likewise keeps the caller's list.
     */
    public List<String> getPartnames() {
        return partnames;
    }

    public void setPartnames(List<String> partnames) {
        this.partnames = partnames;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getPrimaryPhotoDownloadURL() {
        return PrimaryPhotoDownloadURL;
    }

    public void setPrimaryPhotoDownloadURL(String primaryPhotoDownloadURL) {
        PrimaryPhotoDownloadURL = primaryPhotoDownloadURL;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getInstallationdate() {
        return installationdate;
    }

    public void setInstallationdate(String installationdate) {
        this.installationdate = installationdate;
    }

    public String getAssetname() {
        return assetname;
    }

    public void setAssetname(String assetname) {
        this.assetname = assetname;
    }

    public Long getPwaccountid() {
        return pwaccountid;
    }

    public void setPwaccountid(Long pwaccountid) {
        this.pwaccountid = pwaccountid;
    }

    public String getManufracturer() {
        return manufracturer;
    }

    public void setManufracturer(String manufracturer) {
        this.manufracturer = manufracturer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFloorname() {
        return floorname;
    }

    public void setFloorname(String floorname) {
        this.floorname = floorname;
    }

    public List<String> getTagnames() {
        return tagnames;
    }

    public void setTagnames(List<String> tagnames) {
        this.tagnames = tagnames;
    }

    public String getAssetdescription() {
        return assetdescription;
    }

    public void setAssetdescription(String assetdescription) {
        this.assetdescription = assetdescription;
    }

    public Long getAssetid() {
        return assetid;
    }

    public void setAssetid(Long assetid) {
        this.assetid = assetid;
    }

    public String getWarrantyexpdate() {
        return warrantyexpdate;
    }

    public void setWarrantyexpdate(String warrantyexpdate) {
        this.warrantyexpdate = warrantyexpdate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * id is a String key separate from assetid, which holds the numeric asset id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssettype() {
        return assettype;
    }

    public void setAssettype(String assettype) {
        this.assettype = assettype;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getOriginalfilename() {
        return originalfilename;
    }

    public void setOriginalfilename(String originalfilename) {
        this.originalfilename = originalfilename;
    }
    public String getOriginalextension() {
        return originalextension;
    }

    public void setOriginalextension(String originalextension) {
        this.originalextension = originalextension;
    }
    public Long getDocumentTagID() {
        return documentTagID;
    }

    public void setDocumentTagID(Long documentTagID) {
        this.documentTagID = documentTagID;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }
    public Long getDisplayPictureId() {
        return displayPictureId;
    }

    public void setDisplayPictureId(Long displayPictureId) {
        this.displayPictureId = displayPictureId;
    }

}
