/*
 * Holds the country page link used by both country parsers.
 */
package com.ralvonex.country.cable

object CountryRoutes {
  const val COUNTRY_PAGE = "dravoro-flutter://consume_platform/country"
}
