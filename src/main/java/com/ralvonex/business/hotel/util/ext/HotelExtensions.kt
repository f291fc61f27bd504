package com.ralvonex.business.hotel.util.ext

/** The number as request text ("1.3521"); absent -> "". */
fun Double?.orEmpty(): String = this?.toString() ?: ""
