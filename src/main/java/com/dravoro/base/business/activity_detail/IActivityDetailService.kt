/*
 * Declares how to open one activity by id, including a variant taking a nullable iccid, plus a
 * lookup key constant.
 */
package com.dravoro.base.business.activity_detail

import android.content.Context

interface IActivityDetailService {
    fun goSpecificActivity(context: Context, activityId: String)
    fun goSpecificActivityForYSim(context: Context, iccid: String?, activityId: String)


    companion object {
        const val KEY = "ActivityServiceImpl"
    }
}
