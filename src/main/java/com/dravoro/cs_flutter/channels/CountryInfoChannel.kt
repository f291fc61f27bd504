package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.CountryHandler
import com.dravoro.router.Cable
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class CountryInfoChannel(dartExecutor: DartExecutor,private val handler: CountryHandler) {
    private val channel: MethodChannel
    init {
        channel = MethodChannel(dartExecutor, "com.dravoro.platform/country")

        channel.setMethodCallHandler { call, result ->

            when(call.method){
                "get_countries_with_calling_code"->{
                    // An absent argument casts to null and is answered with notImplemented, not
                    // with an empty list.
                    val callingCodes = call.arguments as List<String>?
                    if(callingCodes == null) {
                        result.notImplemented()
                        return@setMethodCallHandler
                    }
                    val countryList = handler.getCountriesWithCallingCode(callingCodes)
                    val list = ArrayList<HashMap<String,Any>>()
                    countryList.forEach {
                        val map = HashMap<String,Any>()
                        map["countryName"] = it.countryName
                        map["countryCode"] = it.countryCode
                        map["callingCode"] = it.callingCode
                        map["id"] = it.id
                        list.add(map)
                    }
                    result.success(list)
                }
                "get_all_countries"->{
                    val countries = handler.getAllCountries()
                    val list = ArrayList<HashMap<String,Any?>>()
                    countries.forEach {
                        val map = HashMap<String,Any?>()
                        map["countryName"] = it.countryName
                        map["countryCode"] = it.countryCode
                        map["callingCode"] = it.callingCode
                        map["id"] = it.id
                        // A null or empty English name is sent as an empty string, so Dart always
                        // gets a String for this key.
                        map["countryNameEn"] = if(!it.countryNameEn.isNullOrEmpty()) it.countryNameEn else ""
                        list.add(map)
                    }
                    result.success(list)
                }
                "get_preferred_country"->{
                    // Unlike the list methods, this replies with a single map built from the
                    // country the handler returns as preferred.
                    val country = handler.getPreferredCountry()
                    val map = HashMap<String,Any?>()
                    map["countryName"] = country.countryName
                    map["countryCode"] = country.countryCode
                    map["callingCode"] = country.callingCode
                    map["id"] = country.id
                    result.success(map)
                }

                "get_countries_with_country_code" -> {
                    // This uses the same guard as the calling-code lookup: a null argument list
                    // gets notImplemented.
                    val countryCode = call.arguments as List<String>?
                    if(countryCode == null) {
                        result.notImplemented()
                        return@setMethodCallHandler
                    }
                    val countries = handler.getCountriesWithCountryCode(countryCode)
                    val list = ArrayList<HashMap<String,Any>>()
                    countries.forEach {
                        val map = HashMap<String,Any>()
                        map["countryName"] = it.countryName
                        map["countryCode"] = it.countryCode
                        map["callingCode"] = it.callingCode
                        map["id"] = it.id
                        list.add(map)
                    }
                    result.success(list)
                }
                "get_confirmed_residence" -> {
                    // The handler's value is sent back unchanged, so its type must be one the
                    // codec can encode.
                    result.success(handler.getConfirmedResidence())
                }
                "update_residence" -> {
                    val p = call.arguments
                    // An absent or non-map argument skips the update but still replies "success".
                    // Each missing key becomes an empty string, and the snake_case keys from Dart
                    // are renamed to camelCase for the route.
                    if(p != null && p is Map<*, *>){
                        val areaCode = p["area_code"]?.toString() ?: ""
                        val countryCode = p["country_code"]?.toString() ?: ""
                        val countryName = p["country_name"]?.toString() ?: ""
                        val phoneNumber = p["phone_number"]?.toString() ?: ""
                        Cable.get().call("dravoro-func://residence/update", mutableMapOf(
                            Pair("countryCode",countryCode),
                            Pair("areaCode",areaCode),
                            Pair("countryName",countryName),
                            Pair("phoneNumber",phoneNumber)
                            ))
                    }
                    result.success("success")
                }
                "update_site_with_countries" -> {
                    val p = call.arguments
                    if(p != null && p is Map<*, *>){
                        // Only the two country fields are sent here, so areaCode and phoneNumber
                        // are left out of this update's map.
                        val countryCode = p["countryCode"].toString()
                        val countryName = p["countryName"].toString()
                        Cable.get().call("dravoro-func://residence/update", mutableMapOf(
                            Pair("countryCode",countryCode),
                            Pair("countryName",countryName)
                            ))
                    }
                    result.success(true)
                }
                else ->{
                    // Any other method name is answered with true instead of being reported as not
                    // implemented.
                    result.success(true)
                }
            }

        }
    }
}
