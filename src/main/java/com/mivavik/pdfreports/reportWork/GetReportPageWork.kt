/*
 * Loads pages of reports for one template, either from the server (a status-filtered list or an
 * advanced search) or from the local greenDAO report table. The constructor unpacks the loosely
 * typed slots of a PagedRequest into the template, status filter, sort key, user id and search
 * request. getNetworkData and getDBData each return a pair of the next offset and the page, with
 * -1 meaning no further page is expected. The listener must be assigned before a network page is
 * parsed, since both server branches report the total count through it.
 */
package com.mivavik.pdfreports.reportWork

import com.mivavik.pdfreports.controller.ReportWebApi
import com.mivavik.pdfreports.helper.ReportHelper
import com.mivavik.pdfreports.model.ReportSearchRequest
import com.mivavik.pdfreports.pdfUtils.PEnums
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.ReportDao
import com.mivavik.skysitebusinessobject.pdfmodel.AdvSearchReportResponse
import com.mivavik.skysitebusinessobject.pdfmodel.Report
import com.mivavik.skysitebusinessobject.pdfmodel.ReportListResponse
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

/**
 * type picks the server branch: "Normal" or "Search"; any other value makes getNetworkData return
 * an empty page with offset 0.
 */
class GetReportPageWork(request: PagedRequest, type: String) :
    GetReportAbstractWork<Report>(request) {

    private val template: Template
    /**
     * In local queries a three-element array means every status except Draft; otherwise only
     * statusArray[0] is matched, so an empty array throws there.
     */
    private val statusArray: IntArray
    private val sortType: String
    private val pwUserID: Long
    private val requestType: String
    /**
     * Left uninitialised, the first successfully parsed server page throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listner: ItemCountListener
    private val searchRequest: ReportSearchRequest?

    init {
        template = request.obj as Template? ?: Template()
        statusArray =
            if (request.additionalData === null) IntArray(0) else request.additionalData as IntArray
        sortType = if (request.additionalDataMore === null) "" else request.additionalDataMore as String
        // extraData must hold a Long; a null or other type fails this cast and the constructor
        // throws.
        pwUserID = request.extraData as Long
        requestType = type
        searchRequest = request.resultData as ReportSearchRequest? ?: ReportSearchRequest()
        // These headers go with every server call this work makes.
        headerMap["TokenKey"] = DataProvider.TOKEN_MODULE
        headerMap["PINProjectID"] = template.getPINProjectID().toString()
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<Report>> {
        var nextOffset = -1
        val listReports = arrayListOf<Report>()
        return if (requestType == "Normal") {
            val reportListRequest = ReportWebApi.getInstance().getReportListApiOnStatus(
                template.getPINProjectID(),
                template.reportFolderID,
                statusArray, pageSize, offset, "", sortType
            )
            val result = networkInterface.performNetworkOperationInSameThread(
                reportListRequest,
                headerMap, JSONObject(), false
            )
            if (result != null) {
                val type = object : TypeToken<ReportListResponse?>() {}.type
                val listResponse = BusinessObjectUtils.gsonInstance.fromJson<ReportListResponse>(result, type)
                    ?: return Pair(-1, ArrayList())
                // Example: offset 0 and pageSize 20 give 20; if the server count is 15, 15 < 20 so
                // paging stops with -1, while a count of exactly 20 keeps 20 and asks once more.
                nextOffset = offset + pageSize
                if (listResponse != null) {
                    if (listResponse.count < nextOffset) nextOffset = -1
                }
                // A template without a user takes the caller's id, so the stored reports and the
                // later local queries filter on the same user.
                if (template.getPWUserID() == 0L) {
                    template.setPWUserID(pwUserID)
                }
                for (report in listResponse.result) {
                    report.setPINProjectID(template.getPINProjectID())
                    report.setPWUserID(template.getPWUserID())
                    listReports.add(report)
                }
                listner.getSearchedReportCount(listResponse.count)
                // Reports the server lists as deleted are removed locally before the new page is
                // stored, keeping the table in step with the server.
                ReportHelper.getInstance().deleteReportListByReportServerId(listResponse.deletedReports, template.getPWUserID(), template.getPINProjectID())
                ReportHelper.getInstance().insertReportDataInDB(listReports)
                // Only the first page gets the local reports that are not on the server yet,
                // placed ahead of the server rows, so it can hold more than pageSize items.
                if (offset == 0) {
                    listReports.addAll(0, getOfflineData(DataProvider.getDaoSession()))
                }
                Pair(nextOffset, listReports)
            } else {
                Pair(-1, ArrayList())
            }
        } else if (requestType == "Search") {
            val reportListRequest = ReportWebApi.getInstance().getSearchedReportList(
                searchRequest!!.pinProjectId, pageSize, offset, searchRequest!!.searchStrings,
                searchRequest!!.sortBy, searchRequest!!.isDateChecked, searchRequest!!.dateFilter,
                searchRequest!!.filterStrings, searchRequest!!.filterFields, searchRequest!!.templateId,
                searchRequest!!.reportStatus,
            )
            // The search text comes encoded from getSearchedReportList, so the URL is sent as it is.
            val result = networkInterface.performNetworkOperationInSameThreadWithoutEncoding(
                reportListRequest,
                headerMap, JSONObject(), false
            )
            if (result != null) {
                val type = object : TypeToken<AdvSearchReportResponse?>() {}.type
                val listResponse = BusinessObjectUtils.gsonInstance.fromJson<AdvSearchReportResponse>(result, type)
                    ?: return Pair(-1, ArrayList())
                nextOffset = offset + pageSize
                if (listResponse != null) {
                    // The search paging uses metadata.total in the same way the normal list uses
                    // count.
                    if (listResponse.metadata.total < nextOffset) nextOffset = -1
                }
                // Search results only get the project id; unlike the normal list, they are not
                // written to the database and no local reports are added.
                for (report in listResponse.result) {
                    report.setPINProjectID(searchRequest!!.pinProjectId)
                    listReports.add(report)
                }
                listner.getSearchedReportCount(listResponse.metadata.total)
                Pair(nextOffset, listReports)
            } else {
                Pair(-1, ArrayList())
            }
        } else {
            Pair(0, listReports)
        }
    }

    /**
     * The total is counted on the filtered query before limit and offset are applied. Example:
     * offset 0, pageSize 20, count 20 gives 20, because only a next offset strictly above the
     * count stops paging.
     */
    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, MutableList<Report>> {
        var offsetCheck: Int = offset
        val queryBuilder: QueryBuilder<Report> = getQuery(daoSession)
        val count = queryBuilder.count()
        var nextOffset: Int = offsetCheck + pageSize
        if (nextOffset > count) {
            nextOffset = -1
        }
        var sortBy: Property = ReportDao.Properties.ReportNumber
        // Keys that match none of these cases, the empty default included, order by ReportNumber.
        when (sortType) {
            "ModifyDate" -> sortBy = ReportDao.Properties.ModifyDate
            "ReportNumber" -> sortBy = ReportDao.Properties.ReportNumber
            "ReportDate" -> sortBy = ReportDao.Properties.ReportNumber
            "CreateBy" -> sortBy = ReportDao.Properties.CreateBy
        }
        queryBuilder.orderDesc(sortBy)
        queryBuilder.limit(pageSize)
        queryBuilder.offset(offsetCheck)
        // This and getOfflineData open separate query builders, possibly on different sessions.
        var data: MutableList<Report> = queryBuilder.build().list()
        if (offsetCheck == 0) {
            data.addAll(0, getOfflineData(DataProvider.getDaoSession()))
        }
        // Reports with server id 0 match both this query and getOfflineData, so on the first page
        // they appear twice. toMap keeps one entry per pdfClientReportID: the last value seen,
        // placed where the key first appeared. That is the queried copy, placed at the front.
        val uniqueData = data.map { it.pdfClientReportID to it }.toMap().values.toMutableList()
        return Pair(nextOffset, uniqueData)
    }

    /**
     * Locally stored reports that have no server report ID.
     */
    private fun getOfflineData(daoSession: DaoSession): List<Report> {
        val builder: QueryBuilder<Report> = daoSession.reportDao.queryBuilder()
        builder.where(ReportDao.Properties.PINProjectID.eq(template.getPINProjectID()))
        builder.where(ReportDao.Properties.PWUserID.eq(template.getPWUserID()))
        builder.where(ReportDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()))
        // Server report id 0 marks a report saved only on the device.
        builder.where(ReportDao.Properties.PdfReportID.eq(0L))
        if (statusArray.size == 3) {
            builder.where(ReportDao.Properties.Status.notEq(PEnums.ApprovalStatus.Draft.code))
        } else {
            builder.where(ReportDao.Properties.Status.eq(statusArray[0]))
        }
        return builder.list()
    }

    /**
     * Builds the template, user and status filters shared by counting and page loading; ordering
     * and paging are added by the caller.
     */
    private fun getQuery(daoSession: DaoSession): QueryBuilder<Report> {
        val builder: QueryBuilder<Report> = daoSession.reportDao.queryBuilder()
        builder.where(ReportDao.Properties.PINProjectID.eq(template.getPINProjectID()))
        builder.where(ReportDao.Properties.PWUserID.eq(template.getPWUserID()))
        builder.where(ReportDao.Properties.PDFReportTemplateID.eq(template.getPDFReportTemplateID()))
        if (statusArray.size == 3) {
            builder.where(ReportDao.Properties.Status.notEq(PEnums.ApprovalStatus.Draft.code))
        } else {
            builder.where(ReportDao.Properties.Status.eq(statusArray[0]))
        }
        return builder
    }

    /**
     * Gets the total match count reported by the server for each network page.
     */
    interface ItemCountListener {
        fun getSearchedReportCount(count: Int)
    }
}
