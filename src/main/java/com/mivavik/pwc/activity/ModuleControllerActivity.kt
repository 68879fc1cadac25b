/*
 * Before any subclass screen builds its UI, onCreate copies endpoint URLs, the token and the
 * project id from WebApi and FrameworkUtil into DataProvider's static fields, then initializes the
 * widget, equipment, data, paged data and job modules with this activity and the shared DAO
 * session. The companion fields are static, so search and navigation state set by one screen is
 * seen by every other subclass instance.
 */
package com.mivavik.pwc.activity

import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivavik.equipmentmanagement.EquipmentManagementHandler
import com.mivavik.framework.db.DbUtils
import com.mivavik.framework.utils.FrameworkUtil
import com.mivavik.framework.webservice.WebApi
import com.mivavik.pwc.listeners.MoveSearchCommunicator
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedDataProvider
import com.mivavik.skysitemoduleinteractions.jobmanager.JobManager
import com.mivavik.skysitewidgets.WidgetInteractionHandler
import com.mivavik.skysitewidgets.slidingmenu.activity.BaseActivity

import infolink.arc.com.arcuiutils.helpers.AndroidPermissionHelper

abstract class ModuleControllerActivity : BaseActivity() {

    companion object {

        @JvmField var moveSearchCommunicator: MoveSearchCommunicator? = null
        var isResetDone = false
        @JvmField var mSearchSession = false
        var isFromHomeScreen = true
        /**
         * Being lateinit, reading this before a subclass assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mItemList: Array<String>
        lateinit var sPermissionHelper: AndroidPermissionHelper

        @JvmField var mSearchString = ""

        val DOCUMENT_TAGGING_KEY = 0x100
        val DOCUMENT_TAGGING_BUNDLE_OBJ_KEY = "DOCUMENT_TAGGING_BUNDLE_OBJ_KEY"
        val ASSET_SEARCH_KEY = "ASSET_SEARCH_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initializeModuleInteraction, because DataProvider.init reads
        // BASE_URL_DOCUMENTTAG, which is set here.
        setInitialForModuleApis()
        initializeModuleInteraction()
    }

    /**
     * Runs on every activity creation, so the static DataProvider values are overwritten each time
     * with the current WebApi settings, token and project id.
     */
    private fun setInitialForModuleApis() {

        DataProvider.BASE_URL_REPORT_MODULE =
            WebApi.getInstance().reportBaseApi + WebApi.getInstance().reportBaseApiPostFix
        DataProvider.REPORT_MAIN_APP_BASE_URL =
            WebApi.getInstance().baseDomainNameUsa
        DataProvider.BASE_IMAGE_REPORT_API = WebApi.getInstance().baseImageApiReport
        // The token is read once here, so a token that changes later reaches DataProvider only on
        // the next onCreate.
        DataProvider.TOKEN_MODULE = FrameworkUtil.getTokenKey()
        DataProvider.PIN_PROJECT_ID_MODULE = FrameworkUtil.getPINProjectId()
        DataProvider.BASE_URL_DOCUMENTTAG = WebApi.getInstance().PIN_BASE_API + WebApi.getInstance().PIN_BASE_API_POST_FIX

        DataProvider.DOMAIN_NAME_USA = WebApi.getInstance().baseDomainNameUsa
        DataProvider.SERVER_BASE_URL_SHORTNING = WebApi.getInstance().shortNerLinkBaseUrl
        DataProvider.SEND_REPORT_LINK_URL = WebApi.getInstance().sendReportLinkUrl
        DataProvider.ACTIVITY_TRACKING_URL = WebApi.getInstance().activityTrackingAPI
        DataProvider.IMAGE_URL_DOCUMENT_TAG = WebApi.getInstance().imageUrlDocumentTagging
    }

    private fun initializeModuleInteraction() {
        WidgetInteractionHandler.init(this)
        EquipmentManagementHandler.init(
            WebApi.getInstance().basE_URL_EQUIPMENT_STAGING, DbUtils.getInstance().daoHelper.daoSession, this, this
        )

        // Passes the document tagging URL assigned in setInitialForModuleApis rather than reading
        // WebApi again.
        DataProvider.init(
            this,
            DbUtils.getInstance().daoHelper.daoSession, DataProvider.BASE_URL_DOCUMENTTAG
        )

        PagedDataProvider.init(this,DbUtils.getInstance().daoHelper.daoSession)

        // Listens for download/upload broadcasts from the job queue
        JobManager.init(
            LocalBroadcastManager.getInstance(this),
            IntentFilter("InfolinkDownloadUploadReceiver"),
            this
        )
    }


}
