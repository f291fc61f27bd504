/*
 * Defines route URIs for the airport transfer pages, where the scheme picks a native or a Flutter
 * page.
 */
package com.ralvonex.modules.airport_transfer.external

/**
 * Home and result have both native and Flutter routes, while checkout and other info have only
 * Flutter ones.
 */
const val PAGE_PTAH_AIRPORT_VERTICAL_NATIVE = "dravoro-native://airport_transfers/home"
const val PAGE_PTAH_AIRPORT_VERTICAL_FLUTTER = "dravoro-flutter://consolidated/home"

const val PAGE_PTAH_AIRPORT_RESULT_NATIVE = "dravoro-native://airport_transfers/result"
const val PAGE_PTAH_AIRPORT_RESULT_FLUTTER = "dravoro-flutter://airport/airport_transfer_result_page"
const val PAGE_PTAH_AIRPORT_CHECKOUT_FLUTTER = "dravoro-flutter://airport/airport_transfer_checkout"
const val PAGE_PATH_AIRPORT_OTHER_INFO_FLUTTER =
    "dravoro-flutter://airport/airport_transfer_other_info"

const val HOST_AIRPORT_TRANSFER = "airport-transfers"
