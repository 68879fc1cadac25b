/*
 * Loads pages of tag icons for a project by first syncing a local database from the server and
 * then serving each page from that database. getNetworkData sends paging and sort settings in a
 * "Key" header and parses the response. It then deletes the icons the server lists as deleted,
 * along with their recent entries, and seeds recent icons when fewer than five exist. Finally it
 * merges each converted icon into the TagIcon table by comparing modify and create dates. After
 * the merge, or after any failure, the page comes from getDBData, which reads this account's and
 * account 0's icons by case-insensitive title, requests their downloads and returns the next
 * offset or -1. headerMap gets PINProjectID at construction and TokenKey and Key on each call.
 */
package com.mivavik.documenttagging.works.tagiconwork

import com.mivavik.documenttagging.model.TagIconListResponse
import com.mivavik.documenttagging.utils.ModelConverter
import com.mivavik.skysitebusinessobject.BusinessObjectUtils
import com.mivavik.skysitebusinessobject.DaoSession
import com.mivavik.skysitebusinessobject.RecentIconDao
import com.mivavik.skysitebusinessobject.TagIconDao
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedAbstractWork
import com.mivavik.skysitemoduleinteractions.dataprovider.pageddataprovider.PagedRequest
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File
import java.util.Comparator

class GetTagIconListPagedWork(pagedRequest: PagedRequest) : PagedAbstractWork<TagIcon>(pagedRequest) {

    /**
     * The three casts throw ClassCastException if the request's slots do not hold Long values.
     */
    private val pinProjectId = pagedRequest.obj as Long
    private val pwUserId: Long = pagedRequest.additionalData as Long
    private val pwAccountId: Long = pagedRequest.additionalDataMore as Long


    private var url: String = "${DataProvider.BASE_URL_DOCUMENTTAG}documenttagicons"

    /**
     * The request's extraData is turned into a string here and passed to ModelConverter as the
     * base path for the local icon files.
     */
    private val TAG_ICON_PATH_INTERNAL = "${pagedRequest.extraData}"

    init {
         // This header is set once for the life of the work, while the other headers are rewritten
         // on every network call.
         headerMap["PINProjectID"] = pinProjectId.toString()
    }

    override fun getNetworkData(
        networkInterface: NetworkInterface,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIcon>> {

        return try {
            headerMap["TokenKey"] = networkInterface.tokenKey

            // For example, pageSize 20, offset 40 and pinProjectId 7 give
            // "limit:20::offset:40::sortBy:icontitle::sortOrder:asc::pinprojectid:7".
            headerMap["Key"] =
                "limit:$pageSize::offset:$offset::sortBy:icontitle::sortOrder:asc::pinprojectid:$pinProjectId"

            val inputStreamReader = networkInterface.performNetworkOperationInSameThread(
                url, headerMap, JSONObject(), false
            )

            val listType = object : TypeToken<TagIconListResponse>() {
            }.type

            val serviceResponse: TagIconListResponse? =
                BusinessObjectUtils.gsonInstance.fromJson(inputStreamReader, listType)

            val offsetLimit = serviceResponse?.error?.compareTo(pagedRequest.pageSize + offset)

            // deletedTagIcons is a comma-separated list of ids. Blank pieces are skipped. A
            // non-numeric piece, or a null response, throws here and the page is read from the
            // database.
            serviceResponse!!.deletedTagIcons
                .split(",").map { it.trim() }.forEach {
                    if (it.isNotEmpty()) {
                        DataProvider.daoSession.tagIconDao.deleteByKeyInTx(it.toLong())
                        // Errors while removing recent entries are swallowed, so the loop still
                        // goes on to the next deleted id.
                        try {
                            val recentQb = DataProvider.daoSession.recentIconDao.queryBuilder()
                            recentQb.where(RecentIconDao.Properties.TagIconId.eq(it.toLong()))
                            recentQb.buildDelete().executeDeleteWithoutDetachingEntities()
                        } catch (e: Exception) {
                        }
                    }
                }
            val recentIconQb = DataProvider.daoSession.recentIconDao.queryBuilder()
            recentIconQb.where(
                RecentIconDao.Properties.PinProjectId.eq(pinProjectId),
                RecentIconDao.Properties.PwUserId.eq(pwUserId)
            )
            // Recent icons are seeded only when this project and user have fewer than five stored
            // and the server sent at least one.
            if (recentIconQb.buildCount().count() < 5
                && serviceResponse.recentIconList.isNotEmpty()

            ) {
                val recentList = serviceResponse.recentIconList
                // The list is walked in reverse, so the server's first entry is handled last and
                // gets the largest nanoTime id.
                for (recentIcon in recentList.reversed()) {
                    recentIcon.recentTagIconId =
                        System.nanoTime()
                    try {
                        val recent = DataProvider.daoSession.recentIconDao.queryBuilder()
                            .where(
                                RecentIconDao.Properties.TagIconId.eq(recentIcon.tagIconId),
                                RecentIconDao.Properties.PinProjectId.eq(recentIcon.pinProjectId),
                                RecentIconDao.Properties.PwUserId.eq(recentIcon.pwUserId)
                            ).buildCount().count()
                        // An icon already stored for the same tagIconId, project and user is not
                        // inserted again.
                        if (recent == 0L) {
                            DataProvider.daoSession.recentIconDao.insert(recentIcon)
                        }
                    } catch (e: Exception) {
                        // On a failure the table is created if it does not exist, and the icon is
                        // written with insertOrReplace.
                        e.printStackTrace()
                        RecentIconDao.createTable(DataProvider.daoSession.database, true)
                        DataProvider.daoSession.recentIconDao.insertOrReplace(recentIcon)
                    }
                }
            }

            val drawerResponseModelList = ModelConverter.convertTagIconList(
                serviceResponse,
                pinProjectId,
                pwUserId,
                TAG_ICON_PATH_INTERNAL
            )

            // A null converted list throws, and the catch below serves the page from the database.
            if (drawerResponseModelList != null) {

                for (tagIcon in drawerResponseModelList) {

                    val tagIconQb =
                        DataProvider.daoSession.tagIconDao.queryBuilder()
                            .where(TagIconDao.Properties.TagIconId.eq(tagIcon.tagIconId))

                    val icon: TagIcon? = tagIconQb.build().unique()
                    // An icon not yet stored is inserted. Otherwise the branches below choose
                    // between replacing the row, updating it, or leaving it unchanged.
                    if (icon == null) {
                        DataProvider.daoSession.tagIconDao.insert(
                            tagIcon
                        )
                    } else {
                        // The local row has no modify date but the server's does. The row is
                        // replaced, and its cached file deleted, only if the local createDate is
                        // before the server's modifyDate. For example, created at 100 and modified
                        // at 200 means it is replaced.
                        if (icon.modifyDate == null && tagIcon.modifyDate != null) {

                            if (icon.createDate.before(tagIcon.modifyDate)) {
                                if (File(icon.iconLocalPath).exists()) {
                                    File(icon.iconLocalPath).delete()
                                }
                                DataProvider.daoSession.tagIconDao.queryBuilder()
                                    .where(TagIconDao.Properties.TagIconId.eq(tagIcon.tagIconId))
                                    .buildDelete().executeDeleteWithoutDetachingEntities()
                                DataProvider.daoSession.tagIconDao.insert(
                                    tagIcon
                                )
                            }
                        } else if (icon.modifyDate != null && tagIcon.modifyDate != null) {

                            // Both rows have modify dates. A newer server date deletes the file
                            // and replaces the row, while an equal or older date updates the row
                            // in place and keeps the file.
                            if (icon.modifyDate!!.before(tagIcon.modifyDate)) {
                                if (File(icon.iconLocalPath).exists()) {
                                    File(icon.iconLocalPath).delete()

                                }
                                DataProvider.daoSession.tagIconDao.queryBuilder()
                                    .where(TagIconDao.Properties.TagIconId.eq(tagIcon.tagIconId))
                                    .buildDelete().executeDeleteWithoutDetachingEntities()
                                DataProvider.daoSession.tagIconDao.insert(
                                    tagIcon
                                )
                            } else {
                                DataProvider.daoSession.tagIconDao.update(
                                    tagIcon
                                )
                            }
                        } else {
                            // The server sent no modify date. A missing local file leads to
                            // insertOrReplace. Otherwise the row is updated only when
                            // accountAdmins or campusOwner differ.
                            if (!File(icon.iconLocalPath).exists()) {
                                DataProvider.daoSession.tagIconDao.insertOrReplace(
                                    tagIcon
                                )
                            } else if (!icon.accountAdmins.equals(tagIcon.accountAdmins)
                                || !icon.campusOwner.equals(tagIcon.campusOwner)
                            ) {
                                DataProvider.daoSession.tagIconDao.update(
                                    tagIcon
                                )
                            }
                        }
                    }
                }
            } else {
                throw NullPointerException()
            }
            // The page is read back from the database, so it reflects the deletions and merges
            // made above.
            return getDBData(
                DataProvider.daoSession,
                offset,
                pageSize
            )
        } catch (e: Exception) {
            // Any failure is logged and the page is read from the database instead. If that also
            // fails, an empty page with -1 is returned.
            e.printStackTrace()
            try {
                getDBData(DataProvider.daoSession, offset, pageSize)
            } catch (dbError: Exception) {
                dbError.printStackTrace()
                Pair(-1, ArrayList<TagIcon>())
            }
        }
    }

    override fun getDBData(
        daoSession: DaoSession,
        offset: Int,
        pageSize: Int
    ): Pair<Int, List<TagIcon>> {
        // Queries go through DataProvider.daoSession, the same session the network path writes to.
        val result = DataProvider.daoSession

        // Counts this account's tag icons and those of account 0. For example, with count 50, offset 40 and
        // pageSize 20, the sum is 60, which exceeds 50, so the result is -1 (no next page). With
        // offset 20 the result is 40.
        val offsetLimit =
            if (offset + pageSize > result.tagIconDao.queryBuilder().whereOr(
                    TagIconDao.Properties.PwAccountID.eq(0),
                    TagIconDao.Properties.PwAccountID.eq(pwAccountId)
                ).buildCount().count()
            ) {
                -1
            } else {
                offset + pageSize
            }
        val qb = result.tagIconDao.queryBuilder()
        qb.whereOr(
            TagIconDao.Properties.PwAccountID.eq(0),
            TagIconDao.Properties.PwAccountID.eq(pwAccountId)
        )
        // The same order as the server's pages: by title, ignoring case.
        qb.orderCustom(TagIconDao.Properties.IconTitle, "COLLATE NOCASE ASC")
        qb.limit(pageSize)
        qb.offset(offset)
        val dbData = qb
            .build().list()

        // Every page read requests downloads for its rows, and this includes the fallback path
        // taken after a network failure.
        ActivityInteractionManager.getActivityInteractions().downloadTagIcons(
            dbData
        )
        // The first value is the offset of the next page, or -1 when no further rows are counted.
        return Pair(offsetLimit, dbData)
    }


    override fun dataComparator(): Comparator<TagIcon> {
        // Compares titles ignoring case, the order of the pages, then createDate, then
        // iconImageName. If either createDate is null, only names are compared after the titles.
        // A null iconImageName on the left throws NullPointerException.
        return Comparator<TagIcon> { tagIcon1, tagIcon2 ->
            val titleCompare = (tagIcon1?.iconTitle ?: "").compareTo(tagIcon2?.iconTitle ?: "", true)
            if (titleCompare != 0) return@Comparator titleCompare
            if (tagIcon1?.createDate != null && tagIcon2?.createDate != null) {
                val createCompare = tagIcon1.createDate?.compareTo(tagIcon2.createDate!!)

                if (createCompare != null && createCompare != 0) return@Comparator createCompare
                tagIcon1.iconImageName?.let { it.compareTo(tagIcon2.iconImageName) }
                    ?: throw NullPointerException()
            } else {
                tagIcon1.iconImageName?.compareTo(tagIcon2.iconImageName)
                    ?: throw NullPointerException()
            }
        }
    }

}
