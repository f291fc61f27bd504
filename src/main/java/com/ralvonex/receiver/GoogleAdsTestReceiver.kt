/*
 * On any broadcast, reads the experiment group for one Google ads test and pushes it to GTM as a
 * user property unless it is blank or "Control". The group name is logged either way.
 */
package com.ralvonex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.eventtrack.ga.GTMUtils

class GoogleAdsTestReceiver : BroadcastReceiver() {

    companion object{
        const val TAG = "GoogleAdsTestReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val currentAdsExperiment =
            KeplerHelper.getEffectExperimentGroupName("Google_UACe_Test_Android2")!!
        if (currentAdsExperiment.isNotBlank() && currentAdsExperiment != "Control") {
            GTMUtils.pushUserProperty(mapOf("Google_UACe_Test" to currentAdsExperiment))
        }
        LogUtil.d(TAG, "experiment group name = $currentAdsExperiment")
    }

}
