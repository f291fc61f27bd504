/*
 * Immutable pair of a content string and a tips string, both required.
 */
package com.ralvonex.barcode_scanning.bean

data class UnknownBarCodePageStartParam(val content: String, val tips: String)
