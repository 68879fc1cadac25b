/*
 * Builds request address strings for equipment, asset, attachment, part, link, tag and schedule
 * operations. Most are built from the apiStart given to init, with ids and paging values placed
 * straight into the path or query. A few use DataProvider.BASE_URL_DOCUMENTTAG or return a
 * relative path instead. The only instance is made by the companion init, and instance must not be
 * read before init has run.
 */
package com.mivavik.equipmentmanagement

import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider

/**
 * The private constructor leaves the companion init as the only way to create an instance.
 */
class EquipmentWebApi private constructor(val apiStart: String) {

    fun getAssetDetails(assetId: Long, pinProjectId: Long): String {
        return "$apiStart/assets/select?assetid=$assetId&pinprojectid=$pinProjectId"
    }

    fun getAssetDetailsFromToken(token: String): String {
        return "$apiStart/links/fetch/$token"
    }

    fun deleteAssetTag(): String {
        return "$apiStart/assettags/tagnamedelete"
    }


    fun getTag(pinProjectId: Long, length: Int, offset: Int): String {
        // Paging uses limit for the page size and offset for the start; the offset key is spelled
        // OffSet here, unlike the other builders.
        return "$apiStart/tag?pinprojectid=$pinProjectId&limit=$length&OffSet=$offset"
    }

    fun getSearchApi(): String {
        return "$apiStart/search"
    }

    fun getAllAsset(pinProjectId: Long, length: Int, offset: Int): String {
        return "$apiStart/assets/list?pinprojectid=$pinProjectId&limit=$length&offset=$offset";
    }

    fun getCreateAsset(): String {
        return "$apiStart/assets";
    }

    fun getFormTemplates(assetId: Long, pinProjectId: Long, limit: Int, offset: Int): String {
        // Sort direction and field are fixed, so every call asks for DESC by CreateDate.
        return "$apiStart/assetformtemplates?pinprojectid=$pinProjectId&assetid=$assetId&limit=$limit&offset=$offset&orderby=DESC&order=CreateDate";
    }

    fun getAssetAttachments(pinProjectId: Long, assetId: Long, attachmentType: String, sortBy: String, length: Int, offset: Int): String {
        // attachmentType and sortBy are inserted as given without encoding, so they must be plain
        // query tokens; sorttype and countdeletedattachments are fixed.
        return "$apiStart/attachments?pinprojectid=$pinProjectId&assetid=$assetId&type=$attachmentType&sortby=$sortBy&limit=$length&offset=$offset&sorttype=desc&countdeletedattachments=1";
    }

    fun getAssetRecentlyViewed(pinProjectId: Long, length: Int, offset: Int): String {
        return "$apiStart/recentviews?pinprojectid=$pinProjectId&limit=$length&offset=$offset";
    }

    fun getAttachmentDownloadURL(attachmentId: Long, pinProjectId: Long, isThumbnail: Boolean): String {
        // A Boolean is written as true or false, for example isthumbnail=true.
        return "$apiStart/attachments/downloadurl?assetattachmentid=$attachmentId&pinprojectid=$pinProjectId&isthumbnail=$isThumbnail";
    }

    fun getProjectLocation(pinProjectId: Long, type: Int): String {
        return "$apiStart/locations/$type?pinprojectid=$pinProjectId";
    }

    fun getSendLinkApiToken(pinProjectId: Long, assetid: Long): String {
        return "$apiStart/links/prepare?pinprojectid=$pinProjectId&assetid=$assetid";
    }
 /**
  * The result has no base address; assetid 12 gives "schedules/reports?objectid=12&objecttype=4".
  */
 fun getPendingHistoryReport(assetid: Long): String {
        return "schedules/reports?objectid="+ assetid+"&objecttype=4";
    }

    fun updateScheduleReport(): String {
        // Uses the document tag base address rather than apiStart, as do deleteScheduleReport and
        // insertForm below.
        return DataProvider.BASE_URL_DOCUMENTTAG+"schedules"

    }

    fun deleteScheduleReport():String{
        return DataProvider.BASE_URL_DOCUMENTTAG+"forms";

    }
    fun insertForm():String{
        return DataProvider.BASE_URL_DOCUMENTTAG+"forms/insertPDFReportMap";

    }
    fun updateTemplateScheduleReport():String{
        return "$apiStart/assetformtemplates";

    }
    fun deleteEquipment():String{
        return "$apiStart/assets/enabledisable";

    }
    fun getAssetParts(pinProjectId: Long, assetId: Long):String{
        return "$apiStart/parts?pinprojectid=$pinProjectId&assetid=$assetId";

    }
    fun getInsertUpdateAssetParts():String{
        return "$apiStart/parts";

    }
    fun getDeleteAssetPart(pinProjectId: Long, assetId: Long,assetPartId:Long):String{
        return "$apiStart/parts?pinprojectid=$pinProjectId&assetid=$assetId&assetpartid=$assetPartId";

    }
    fun deleteMaintainanceSchedule(assetId: Long, pinProjectId: Long, pdfreporttemplateid: Long, intervaltype: Int):String{
        // Parameters are written in a different order from the signature; pdfreporttemplateid goes
        // into the templateid key.
        return "$apiStart/assetformtemplates?assetid=$assetId&pinprojectid=$pinProjectId&intervaltype=$intervaltype&templateid=$pdfreporttemplateid";
    }

    fun getAssetUsefulLinks(pinProjectId: Long, assetId: Long):String{
        return "$apiStart/assetlinks?pinprojectid=$pinProjectId&assetid=$assetId";

    }
    fun getInsertAssetUsefulLinks():String{
        return "$apiStart/assetlinks";

    }
    fun getDeleteAssetUsefulLinks(pinProjectId: Long, assetId: Long,linkId:Long):String{
        return "$apiStart/assetlinks?pinprojectid=$pinProjectId&assetid=$assetId&assetlinkid=$linkId";

    }

    fun getTags(pinProjectId: Long, assetId: Long):String{
        return "$apiStart/tag?pinprojectid=$pinProjectId&assetid=$assetId";

    }
    fun getInsertAssetTag():String{
        return "$apiStart/assettags";

    }
    fun getDeleteAssetTag(pinProjectId: Long, assetId: Long,assetTagId:Long):String{
        return "$apiStart/assettags?pinprojectid=$pinProjectId&assetid=$assetId&assettagid=$assetTagId";

    }

    fun getProjectAssetTag(pinProjectId: Long,assetId:Long):String{
        return "$apiStart/assettags?pinprojectid=$pinProjectId&assetid=$assetId";
    }

    fun getProjectAttachmentDocumentUrl():String{
        return "$apiStart/attachments/documents";
    }



    fun getProjectAttachmentPhotosUrl():String{
        return "$apiStart/attachments";
    }


    fun getDeleteAttachmentFromDocument(pinProjectId: Long,assetAttachmentId:Long):String{
        return "$apiStart/attachments?pinprojectid=$pinProjectId&assetattachmentid=$assetAttachmentId";
    }

    fun getAddToSkySiteApi():String{
        return "$apiStart/attachments/move";
    }

    fun getMakeDisplayPictureApi():String{
        return "$apiStart/assets/primaryphoto";
    }


    companion object {
        /**
         * Holds the single instance; reading instance before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var equipmentWebApi: EquipmentWebApi

        /**
         * Each call replaces the stored instance, so later calls to instance use the newest
         * apiStart.
         */
        fun init(apiStart: String) {
            equipmentWebApi = EquipmentWebApi(apiStart)
        }

        val instance: EquipmentWebApi
            get() = equipmentWebApi
    }
}
