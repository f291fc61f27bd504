/*
 * Builds the Epoxy models for a vertical list of hotel cards, registers exposure and click
 * tracking for their hotel ids, and appends a load-more footer. Callers change state through the
 * chainable setters and then call refresh. The setters alone never rebuild the list. Each build
 * also tells the scroll listener whether more pages remain, and that flag gates the next fetch.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.load_more

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelCardData
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.tracker.external.KTracker
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page.HotelVerticalMapNotFixedHeightNewCardModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page.LoadMoreModel_

class HotelVerticalMapVerticalRecyclerViewController(
  private val listener: LoadMoreRecyclerViewScrollListener,
  private val recyclerView: RecyclerView
) : EpoxyController() {

  /**
   * Pages accumulate here across calls unless setData is called with isAnew.
   */
  private val cards = mutableListOf<HotelCardData>()
  private var totalCount = 0
  private var showLoading = false
  private var showError = true
  private var cardSelectedIndex = 0

  override fun buildModels() {
    LogUtil.d("HotelVerticalMapVerticalRecyclerViewController", "cardSelectedIndex $cardSelectedIndex")
    // Cards with null data produce no model, but the index still advances. Ids and selection
    // therefore match positions in cards, and appending the index keeps ids distinct when deep
    // links repeat.
    cards.forEachIndexed { index, hotelItemEntity ->
      hotelItemEntity.data?.let { data ->
        HotelVerticalMapNotFixedHeightNewCardModel_()
          .id(data.deepLink + index)
          .selected(cardSelectedIndex == index)
          .nearbyDefine(data)
          .addTo(this)
      }
    }

    // The id list has one entry per card, with a placeholder where hotelInfo is missing, so it
    // stays the same length as cards.
    KTracker.trackModuleList(recyclerView, "ListingHotel_LIST")
      .setObjectIdList(KTracker.ObjectType.withCustomKey("hotel_id"), cards.map {
        val hotelInfo = it.data?.hotelInfo
        if (hotelInfo != null) {
          hotelInfo.hotelId
        } else {
          ""
        }
      }.toList())
      .trackExposure()
      .trackClick()
      .commit()

    // For example, 20 of 45 loaded gives true and a loading footer, while 45 of 45 gives false and
    // the tip footer.
    val hasLoadMore = cards.size < totalCount
    listener.setHasMoreToLoad(hasLoadMore)
    // An empty list gets no footer, even in the error state.
    if (cards.isNotEmpty()) {
      // The hash changes whenever the card contents change, so the footer gets a new id after each
      // page.
      LoadMoreModel_()
        .id(cards.hashCode())
        .loading(hasLoadMore)
        .tip(!hasLoadMore)
        .error(showError)
        .addTo(this)
    }
  }

  fun refresh() {
    requestModelBuild()
  }

  fun setData(
    cards: List<HotelCardData>,
    totalCount: Int,
    isAnew: Boolean
  ): HotelVerticalMapVerticalRecyclerViewController {
    if (isAnew) {
      this.cards.clear()
    }
    this.cards.addAll(cards)
    this.totalCount = totalCount
    return this
  }

  fun showError(showError: Boolean): HotelVerticalMapVerticalRecyclerViewController {
    showLoading = false
    this.showError = showError
    return this
  }

  fun showLoading(): HotelVerticalMapVerticalRecyclerViewController {
    showError = false
    showLoading = true
    return this
  }

  fun setCardSelectedIndex(cardSelectedIndex: Int): HotelVerticalMapVerticalRecyclerViewController {
    this.cardSelectedIndex = cardSelectedIndex
    return this
  }

  fun getEntityWithIndex(index: Int): NearbyDefine? {
    // Only indices past the end return null, and a negative index still throws.
    if (index >= cards.size) {
      return null
    }
    return cards[index].data
  }

}
