/*
 * Gets the KLocationService from KRouter by its interface class and LOCATION_SERVICE_KEY, which
 * holds the same string as LOG_TAG.
 */
package com.dravoro.location.external

import com.dravoro.base_platform.router.KRouter

class Samples {

    companion object {
        fun getLocationService() : KLocationService {
            return KRouter.get().getService(
                KLocationService::class.java,
                KLocationService.LOCATION_SERVICE_KEY
            );
        }
    }

}
