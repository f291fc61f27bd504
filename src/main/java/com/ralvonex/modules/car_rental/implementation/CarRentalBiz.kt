/*
 * Opens the car-rental home page by handing a fixed deep link to a new DeepLinkManager.
 */
package com.ralvonex.modules.car_rental.implementation

import android.content.Context

import com.ralvonex.utils.deeplink.DeepLinkManager

object CarRentalBiz {

    fun deepLinkToCarRentalHomePage(context: Context) {
        var link = "dravoro://car_rentals"
        DeepLinkManager.newInstance(context).linkTo(link)
    }

}
