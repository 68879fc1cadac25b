package com.mivavik.pdfreports.reportWork

import com.mivavik.pdfreports.controller.ReportWebApi
import com.mivavik.pdfreports.interfaces.SearchMetaDataCallBack
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.TemplateDao
import com.mivavik.skysitebusinessobject.pdfmodel.Template
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateSearchResponse
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Comparator

/**
 * Pages search results for templates from the server, dropping templates the caller has already
 * deleted.
 */
class GetSearchedTemplatePageWork(request: PagedRequest, private val searchMetaDataCallBack: SearchMetaDataCallBack) : PagedAbstractWork<Template>(request) {

    private val pinProjectId: Long
    private val pwUserId: Long
    private val searchString: String
    private val selectedTagsString: String
    private val deletedTemplateList: Set<Long>

    init {
        // obj must be a list holding pinProjectId at index 0 and pwUserId at index 1. The casts
        // below require non-null values of the stated types.
        val objData = request.obj as ArrayList<Long>
        pinProjectId = objData[0]
        pwUserId = objData[1]
        searchString = request.additionalData as String
        selectedTagsString = request.additionalDataMore as String
        deletedTemplateList = request.extraData as Set<Long>
        headerMap["TokenKey"] = DataProvider.TOKEN_MODULE
        headerMap["Content-Type"] = "application/json"
    }

    override fun getNetworkData(networkInterface: NetworkInterface, offset: Int, pageSize: Int): Pair<Int, List<Template>> {
        val reportListRequest = ReportWebApi.getInstance().getSearchedTemplateList(pinProjectId, searchString, selectedTagsString, pageSize, offset)
        // Uses the variant without encoding because the request is sent with a JSON content type.
        val result = networkInterface.performNetworkOperationInSameThreadWithoutEncoding(reportListRequest, headerMap, JSONObject(), false)
        if (result != null) {
            val type: Type? = object : TypeToken<TemplateSearchResponse?>() {}.type
            val listResponse: TemplateSearchResponse = BusinessObjectUtils.gsonInstance.fromJson(result, type)
                ?: return Pair(-1, ArrayList())
            val nextOffset = if (listResponse.result == null || listResponse.result.size < offset + pageSize) -1 else offset + pageSize
            val templateList = arrayListOf<Template>()
            listResponse.result?.let {
                listResponse.result.forEach {
                    val template = Template()
                    template.setPDFReportTemplateID(it.pdfreporttemplateid)
                    template.templateName = it.templatename
                    template.reportFolderID = it.reportfolderid
                    template.originalFileName = it.originalfilename
                    template.approvalType = it.approvaltype
                    // Null schedule fields from the server become 0 and "" so the Template never
                    // holds nulls for them.
                    template.scheduleType = it.scheduletype ?: 0
                    template.scheduleDate = it.scheduledate ?: ""
                    template.createBy = it.createby
                    template.createDate = it.createdate
                    template.documentName = it.documentname
                    template.reportCount = it.pdfreportcount
                    template.createdByName = it.pdfreporttemplatecreatebyname
                    template.setPINProjectID(it.pinprojectid)
                    // The server result carries no user, so the requesting user is stamped on each
                    // template for local queries.
                    template.setPWUserID(pwUserId)
                    // Templates in the deleted set are skipped, so a page can hold fewer than
                    // pageSize items.
                    if (!doContainInDelete(template)) {
                        templateList.add(template)
                    }
                }
                // Metadata is reported only when the response has a result list.
                searchMetaDataCallBack.onCatchMetaData(listResponse.metadata)
            }
            return Pair(nextOffset, templateList)
        }
        return Pair(-1, ArrayList())
    }


    override fun getDBData(daoSession: DaoSession, offset: Int, pageSize: Int): Pair<Int, MutableList<Template>> {
        val count = daoSession.templateDao.count()
        var nextOffset: Int = offset + pageSize
        if (nextOffset > count) {
            nextOffset = -1
        }
        // Local templates are limited to this project and user, newest first.
        val queryBuilder: QueryBuilder<Template> = daoSession.templateDao.queryBuilder()
        queryBuilder.where(TemplateDao.Properties.PINProjectID.eq(pinProjectId))
        queryBuilder.where(TemplateDao.Properties.PWUserID.eq(pwUserId))
        queryBuilder.orderDesc(TemplateDao.Properties.CreateDate)
        queryBuilder.limit(pageSize)
        queryBuilder.offset(offset)
        return Pair(nextOffset, queryBuilder.build().list())
    }

    override fun dataComparator(): Comparator<Template> {
        return Comparator<Template> { lhs, rhs -> -1 }
    }

    /**
     * Returns true when the template's ID is in deletedTemplateList.
     */
    private fun doContainInDelete(template: Template): Boolean {
        deletedTemplateList.forEach {
            if (it == template.getPDFReportTemplateID()) {
                return true
            }
        }
        return false
    }
}
