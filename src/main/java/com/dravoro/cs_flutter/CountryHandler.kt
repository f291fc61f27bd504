package com.dravoro.cs_flutter

import com.dravoro.base.business.country.external.Country

/**
 * Handler for providing country information to Flutter
 */
interface CountryHandler {
    /**
     * Get all available countries
     * @return List of all countries
     */
    fun getAllCountries(): List<Country>

    /**
     * Unlike the list lookups, this always returns a country and never null.
     */
    fun getPreferredCountry(): Country

    /**
     * Each lookup takes a list of codes and returns the matching countries.
     */
    fun getCountriesWithCountryCode(countryCodes: List<String>): List<Country>

    fun getCountriesWithCallingCode(callingCodes: List<String>): List<Country>

    fun getConfirmedResidence(): String

}
