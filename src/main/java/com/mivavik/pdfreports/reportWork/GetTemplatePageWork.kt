/*
 * Loads one page of report templates for a project and user, either from the server or from the
 * local database, and supplies the order used to merge them. On the network path, getNetworkData
 * fetches the page, parses it, tags each template with the project and user ids and adds locally
 * unsynced report counts. It then saves the templates so getDBData can later serve the same rows.
 * Both paths return the next offset, or -1 when no page follows. The request must carry a Long in
 * obj and additionalData and a String in additionalDataMore, or the casts throw when the object is
 * built.
 */
package com.mivavik.pdfreports.reportWork

import com.mivavik.pdfreports.controller.ReportWebApi
import com.mivavik.pdfreports.helper.ReportHelper
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TemplateDao
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateListResponse
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

class GetTemplatePageWork(request: PagedRequest) :
    PagedAbstractWork<Template>(request) {
    private val pinProjectId = request.obj as Long
    private val pwUserId = request.additionalData as Long
    private val moduleType = request.additionalDataMore as String

    /**
     * These headers go with every page request made through headerMap.
     */
    init {
        headerMap.put("TokenKey", DataProvider.TOKEN_MODULE)
        headerMap.put("Content-Type", "application/json")
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, MutableList<Template>> {
        val url = ReportWebApi.getInstance().getTemplateListApi(pinProjectId, offset, moduleType, pageSize)
        val result = networkInterface.performNetworkOperationInSameThread(url, this.headerMap,
            JSONObject(), false) ?: return Pair(-1, mutableListOf())
        val type = object : TypeToken<TemplateListResponse>() {}.type
        val response = BusinessObjectUtils.getGsonInstance().fromJson<TemplateListResponse>(result, type)

        // -1 marks that there is no further page
        var nextOffset = offset + pageSize
        var templateList: ArrayList<Template> = ArrayList()
        if(response == null) return Pair(-1, mutableListOf())
        // Example: offset 20, pageSize 20, count 35 gives 35 < 40, so -1; with count 40 the next
        // offset stays 40 and the following request gets an empty page.
        if(response == null || response.count < nextOffset)
            nextOffset = -1
        for(template in response.result) {
            template.pinProjectID = pinProjectId
            template.pwUserID = pwUserId
            // The server's count is raised by the reports still stored only on this device.
            template.reportCount = template.reportCount + ReportHelper.getInstance().getUnsyncedReportCount(template).toInt()
            templateList.add(template)
        }
        // Persisting here is what lets getDBData return these templates when offline.
        ReportHelper.getInstance().insertTemplateDataInDB(templateList)
        return Pair(nextOffset, templateList)
    }

    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, MutableList<Template>> {
        val templateQueryBuilder = getQuery(daoSession)
        val totalCount = templateQueryBuilder.count()
        // Example: offset 20, pageSize 20, total 35 gives 40 > 35, so -1; total 40 gives 40.
        val nextOffset = if(offset + pageSize > totalCount) -1 else offset + pageSize
        // The ordering is set before limit and offset, so each page is a slice of the name-sorted
        // result.
        templateQueryBuilder.orderDesc(TemplateDao.Properties.TemplateName)
        templateQueryBuilder.limit(pageSize)
        templateQueryBuilder.offset(offset)
        return Pair(nextOffset, templateQueryBuilder.build().list())
    }

    /**
     * Both the count and the page query use this filter on project id and user id.
     */
    private fun getQuery(daoSession: DaoSession): QueryBuilder<Template> {
        val templateQueryBuilder = daoSession.templateDao.queryBuilder()
        templateQueryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId))
        templateQueryBuilder.where(TemplateDao.Properties.PWUserID.eq(pwUserId))
        return templateQueryBuilder
    }

    /**
     * Equal ids compare as 0. Names equal ignoring case fall back to ascending id, so "Alpha" (id
     * 5) against "alpha" (id 3) gives 1. Other pairs use the case-insensitive name. Null
     * templates, names or ids throw.
     */
    override fun dataComparator(): Comparator<Template> {
        return object : Comparator<Template> {
            override fun compare(o1: Template?, o2: Template?): Int {
                return if (o1!!.pdfReportTemplateID == o2!!.pdfReportTemplateID)
                    0
                else if (o1!!.templateName!!.toLowerCase().contentEquals(o2!!.templateName!!.toLowerCase()))
                    if (o1.pdfReportTemplateID!! < o2.pdfReportTemplateID!!)
                        -1
                    else if (o1.pdfReportTemplateID!! == o2.pdfReportTemplateID!!)
                        0
                    else
                        1
                else
                    o1.templateName!!.compareTo(o2.templateName!!, ignoreCase = true)
            }
        }
    }
}
