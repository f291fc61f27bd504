package com.ralvonex.country.cable

import com.dravoro.router.Cable
import com.dravoro.router.IRouterParserNodeInitializer
import com.dravoro.router.interfaces.KNodeInitializer

@KNodeInitializer
class CountryNodeInitializer : IRouterParserNodeInitializer {

  override fun nodeInitialize() {
    val cableCountryDravoro = "dravoro://country"
    Cable.get().registerNode(
      cableCountryDravoro,
      CountryDravoroNodeRegisterCallback()
    )

    val hosts = arrayOf("www.dravoro.com", "www.dravoro.cn")
    // The same parser chain is registered for both "coureg" and "country" paths on both hosts.
    Cable.get().registerNodeToHosts(
      hosts,
      path = "coureg",
      CountryHttpsNodeRegisterCallback()
    )
    Cable.get().registerNodeToHosts(
      hosts,
      path = "country",
      CountryHttpsNodeRegisterCallback()
    )

    // Query-driven variant of the country category page; see
    // CountryCategoryDravoroNodeRegisterCallback.
    Cable.get().registerNode(
      "dravoro://country-category",
      CountryCategoryDravoroNodeRegisterCallback()
    )
  }
}
