/*
 * Builds the "searchResultPage" tracking event from the search phrase, whether results were found,
 * and up to four activity ids. convert never returns null. An exception is logged at debug level,
 * and then the entity goes out with its name and timestamp but no dataFields.
 */
package com.ralvonex.utils.iterable.converter

import com.dravoro.base_library.net.netbeans.GroupItem
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.iterable.IIterableConverter
import com.ralvonex.utils.iterable.bean.IterableSearchResultPageEntity

class SearchResultConverter(private val searchPhrase: String, val activities: List<GroupItem>?, private val hasResult: Boolean) :
    IIterableConverter<IterableSearchResultPageEntity> {

    override fun convert(): IterableSearchResultPageEntity {
        val eventEntity = IterableSearchResultPageEntity()
        eventEntity.createdAt = System.currentTimeMillis()
        eventEntity.eventName = "searchResultPage"
        try {
            val dataFields = IterableSearchResultPageEntity.DataFields()
            dataFields.searchPhraseUsed = searchPhrase
            dataFields.platform = "Android"
            val activityIds = ArrayList<Int>()
            // When activities is null, search_activity_id_list stays unset. Otherwise only the
            // first four ids are kept, so ten items give indices 0 to 3 and one item gives just
            // its own id.
            activities?.let {
                for (i in 0 until minOf(it.size, 4)) {
                    activityIds.add(it[i].id)
                }
                dataFields.search_activity_id_list = activityIds
            }
            dataFields.hasResult = hasResult


            eventEntity.dataFields = dataFields
        } catch (e: Exception) {
            LogUtil.d("Iterable Event", "SearchResultPage Error :" + e.message)
        }
        return eventEntity
    }
}
