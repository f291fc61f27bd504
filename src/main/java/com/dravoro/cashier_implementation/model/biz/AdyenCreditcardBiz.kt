/*
 * Turns the flat additionalData map of a payment response, whose keys are dotted "threeds2."
 * paths, into typed holders for the 3DS2 identify and challenge steps. Each getter reads a fixed
 * set of keys into a fresh holder. A key that is absent leaves its field null, and a null map
 * gives a holder with every field null.
 */
package com.dravoro.cashier_implementation.model.biz

import com.dravoro.base_library.net.netbeans.DravoroBaseBean

object AdyenCreditcardBiz : DravoroBaseBean() {

    /**
     * Reads the directory server details, token, message version and server transaction ID; for
     * example, a map holding only threeds2.threeDS2Token yields a holder whose other six fields
     * are null.
     */
    fun getIdentifyAdditionalData(additionalData: Map<String, String>?): IdentifyAdditionalData {
        if (additionalData == null) return IdentifyAdditionalData()
        return IdentifyAdditionalData().apply {
            algorithm = additionalData["threeds2.threeDS2DirectoryServerInformation.algorithm"]
            publicKey = additionalData["threeds2.threeDS2DirectoryServerInformation.publicKey"]
            threeDS2Token = additionalData["threeds2.threeDS2Token"]
            // Uses the same key as the messageVersion read in getChallengeAdditionalData.
            messageVersion = additionalData["threeds2.threeDS2ResponseData.messageVersion"]
            rootCertificates =
                additionalData["threeds2.threeDS2DirectoryServerInformation.rootCertificates"]
            directoryServerId =
                additionalData["threeds2.threeDS2DirectoryServerInformation.directoryServerId"]
            threeDSServerTransID = additionalData["threeds2.threeDSServerTransID"]
        }
    }

    /**
     * Reads the access control server fields under threeDS2ResponseData, plus the top-level
     * threeDS2Token; each call returns a new holder, so callers never share one.
     */
    fun getChallengeAdditionalData(additionalData: Map<String, String>?): ChallengeAdditionalData {
        if (additionalData == null) return ChallengeAdditionalData()
        return ChallengeAdditionalData().apply {
            acsURL = additionalData["threeds2.threeDS2ResponseData.acsURL"]
            acsTransID = additionalData["threeds2.threeDS2ResponseData.acsTransID"]
            threeDS2Token = additionalData["threeds2.threeDS2Token"]
            messageVersion = additionalData["threeds2.threeDS2ResponseData.messageVersion"]
            acsSignedContent =
                additionalData["threeds2.threeDS2ResponseData.acsSignedContent"]
            acsReferenceNumber =
                additionalData["threeds2.threeDS2ResponseData.acsReferenceNumber"]
            // Here the transaction ID is read from under threeDS2ResponseData, whereas
            // getIdentifyAdditionalData reads threeds2.threeDSServerTransID directly.
            threeDSServerTransID =
                additionalData["threeds2.threeDS2ResponseData.threeDSServerTransID"]
        }
    }

    /** Filled from the "threeds2.*" entries of an identify-shopper additionalData map. */
    class IdentifyAdditionalData {
        var algorithm: String? = null
        var publicKey: String? = null
        var threeDS2Token: String? = null
        var messageVersion: String? = null
        var rootCertificates: String? = null
        var directoryServerId: String? = null
        var threeDSServerTransID: String? = null
    }

    /** Filled from the "threeds2.*" entries of a challenge-shopper additionalData map. */
    class ChallengeAdditionalData {
        var acsURL: String? = null
        var acsTransID: String? = null
        var threeDS2Token: String? = null
        var messageVersion: String? = null
        var acsSignedContent: String? = null
        var acsReferenceNumber: String? = null
        var threeDSServerTransID: String? = null
    }
}
