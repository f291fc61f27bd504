/*
 * Adapts KeplerHelper experiment data for in-house tracking; backend experiments are passed
 * through unchanged.
 */
package com.ralvonex.init.iht

import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.in_house_tracking.external.config.dependency.IKeplerOps

class IhtKeplerOps : IKeplerOps {

    override fun getHitBackendNonTintExperiments(): Map<String, String> {
        return KeplerHelper.getHitBackendNonTintExperiments()
    }

    /**
     * Keys are experiment ids and values are hit group ids; with associate, a repeated experiment
     * id keeps the last entry's group.
     */
    override fun getKeplerData(filterNotHit: Boolean): Map<String, String> {
        return KeplerHelper
            .getKeplerDataList(filterNotHit)
            .associate { it.experimentId to it.hitGroupId }
    }

}
