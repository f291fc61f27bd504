/*
 * Implements the activity detail service by opening the activity detail screen through
 * ActivityDetailRouter with an activity id, and optionally an ICCID in the second entry point.
 */
package com.ralvonex.modules.activity_detail.external

import android.content.Context
import com.dravoro.base.business.activity_detail.IActivityDetailService
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.sankuai.waimai.router.annotation.RouterService

/**
 * The WMRouter annotation lets callers obtain this implementation by interface and by this key.
 */
@RouterService(interfaces = [IActivityDetailService::class], key = ["ActivityServiceImpl"])
class ActivityServiceImpl : IActivityDetailService{

    override fun goSpecificActivity(context: Context, activityId: String) {
        ActivityDetailRouter.start(context, activityId)
    }

    override fun goSpecificActivityForYSim(context: Context,iccid:String?, activityId: String) {
        ActivityDetailRouter.with(context, activityId).iccid(iccid).start()
    }
}
