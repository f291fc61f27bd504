package com.ralvonex.platform.new_comer_task

import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean

/**
 * Gets a copy of every page-view tracking bean (a PageViewBean, module-internal, hence the public
 * supertype here); called off the main thread.
 */
interface NewComerPageVisibleListener {
    fun onPageVisibleListener(pageViewBean: InHouseTrackingBean)
}
