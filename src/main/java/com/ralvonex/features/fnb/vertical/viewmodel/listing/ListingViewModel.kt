package com.ralvonex.features.fnb.vertical.viewmodel.listing

import androidx.lifecycle.ViewModel

/**
 * The F&B home page's current city, kept on the host activity so the pages it hosts read the same
 * city id, name and position once the vertical page data has arrived.
 */
class ListingViewModel : ViewModel() {
    var cityId: Int = 0
    var cityName: String = ""
    var latlng: String = ""
}
