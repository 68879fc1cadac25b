/*
 * Saves and lists search history rows for the full-screen dialog, scoped by pin project id,
 * current user id and search type. insertSearchQueryIntoDB adds trimmed text only when that exact
 * row is absent. getSuggestionHistoryFromDB returns the matching rows newest first. Both methods
 * read pinProjectId, whose base getter throws NullPointerException, so a subclass must override it
 * before either method is called.
 */
package com.mivavik.equipmentmanagement.fragments

import com.mivavik.skysitebusinessobject.AssetSearchHistoryDao
import com.mivavik.skysitebusinessobject.entities.asset.AssetSearchHistory
import com.mivavik.skysitemoduleinteractions.activityinteractions.ActivityInteractionManager
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment

open class SearchSuggestionHistoryFragment : FullScreenDialogFragment() {

	val userId: Long = ActivityInteractionManager.getActivityInteractions().getCurrentUserId()
	private val daoObj: AssetSearchHistoryDao

	open val pinProjectId: Long
		get() = throw NullPointerException()

	init {
		DataProvider.PIN_PROJECT_ID_STAGING
		// The DAO is taken from the shared DataProvider session once, at construction, so that
		// session must exist before this fragment is created.
		daoObj = DataProvider.getDaoSession().getAssetSearchHistoryDao()
	}

	protected fun insertSearchQueryIntoDB(query: String?, typeOfSearch: Int) {

		// Only null or zero-length text returns here; text made only of spaces passes and is
		// trimmed further down.
		if (query == null || query.length == 0) {
			return
		}

		// The duplicate check matches trimmed text, so "pump " and "pump" count as the same saved
		// search.
		val assetSearchHistoryQueryBuilder = daoObj.queryBuilder().where(
				AssetSearchHistoryDao.Properties.PinProjectId.eq(pinProjectId),
				AssetSearchHistoryDao.Properties.UserId.eq(userId),
				AssetSearchHistoryDao.Properties.TypeOfSearch.eq(typeOfSearch),

				AssetSearchHistoryDao.Properties.SearchText.eq(query.trim()))

		val searchHistoryList = assetSearchHistoryQueryBuilder.list()

		// Only store the search if the same text is not already saved
		if (searchHistoryList == null || searchHistoryList.isEmpty()) {

			val assetSearchHistory = AssetSearchHistory()

			assetSearchHistory.pinProjectId = pinProjectId

			assetSearchHistory.userId = userId

			assetSearchHistory.searchText = query.trim()

			// This timestamp gives the newest-first order used by getSuggestionHistoryFromDB.
			assetSearchHistory.timeStamp = System.currentTimeMillis()

			assetSearchHistory.typeOfSearch = typeOfSearch

			daoObj.insertOrReplace(assetSearchHistory)
		}
	}

	protected fun getSuggestionHistoryFromDB(typeOfSearch: Int): ArrayList<AssetSearchHistory> {

		val assetSearchHistoryQueryBuilder = daoObj.queryBuilder().where(
				AssetSearchHistoryDao.Properties.PinProjectId.eq(pinProjectId), AssetSearchHistoryDao.Properties.UserId.eq(userId), AssetSearchHistoryDao.Properties.TypeOfSearch.eq(typeOfSearch))

		assetSearchHistoryQueryBuilder.orderDesc(AssetSearchHistoryDao.Properties.TimeStamp)

		return assetSearchHistoryQueryBuilder.list() as ArrayList<AssetSearchHistory>
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
