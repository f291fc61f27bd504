/*
 * Implements Flutter's country bridge. Four country queries forward to the ICountryService
 * registered as default_country_service_impl, which is fetched from KRouter again on every call.
 * The residence query reads confirmed_residence from the user info returned by the account info
 * service.
 */
package com.ralvonex.flutter.bridgeimpl

import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.base.business.country.external.Country
import com.dravoro.base.business.country.external.ICountryService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.CountryHandler

class CountryHandlerImpl: CountryHandler {
    /**
     * Matching and ordering of the results are left to the service, and the code list is passed
     * through unchanged.
     */
    override fun getCountriesWithCountryCode(countryCodes: List<String>): List<Country> {
        val service = KRouter.get().getService(ICountryService::class.java, "default_country_service_impl")
        return service.countriesWithCountryCode(countryCodes)
    }

    override fun getCountriesWithCallingCode(callingCodes: List<String>): List<Country> {
        val service = KRouter.get().getService(ICountryService::class.java, "default_country_service_impl")
        return service.countriesWithCallingCode(callingCodes)
    }

    override fun getAllCountries(): List<Country> {
        val service = KRouter.get().getService(ICountryService::class.java, "default_country_service_impl")
        return service.allCountries()
    }

    override fun getPreferredCountry(): Country {
        val service = KRouter.get().getService(ICountryService::class.java, "default_country_service_impl")
        return service.preferredCountry()
    }

    override fun getConfirmedResidence(): String {
        val service = KRouter.get().getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
        val info = service.getUserAccountInfo()
        // Returns the residence string from the account info object as it is.
        return info.confirmed_residence
    }

}
