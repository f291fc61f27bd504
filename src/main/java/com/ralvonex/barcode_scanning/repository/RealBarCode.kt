/*
 * Sealed, so a when over RealBarCode must cover all three variants.
 */
package com.ralvonex.barcode_scanning.repository

sealed class RealBarCode {
    data class DeepLink(val value: String) : RealBarCode()
    data class WebUrl(val value: String) : RealBarCode()
    /**
     * Only variant that carries tips as well as the value.
     */
    data class Unknown(val value: String, val tips: String) : RealBarCode()
}
