/*
 * Integer result and status codes for the eSIM code, grouped by thousands: device status values at
 * 10000, generic outcomes, and failure blocks at 11000, 12000, 13000 and 14000. The status group
 * and the first generic failure group use the same numbers, 10000 to 10005. A value therefore only
 * has meaning together with the method that returned it; in TelephonyUtil.getESimStatus, for
 * example, 10001 means EUICC_STATUS_DISABLED. SUCCESS is 0 and CANCEL is -1, so neither falls
 * inside any failure block.
 */
package com.torleren.easyesim;

public class EuiccResultCode {

    /**
     * Sits at 9999, one below the shared 10000 start, so it matches no status or failure code
     * defined here.
     */
    public static final int LINK_INSTALL_START = 9999;

    /* Status */
    public static final int EUICC_STATUS_SUPPORTED = 10000;
    /**
     * getESimStatus returns this when isSupportESIM passes, the manufacturer is in
     * TelephonyUtil.esimVendors, the switch reads off, and VendorUtil still reports eSIM support.
     */
    public static final int EUICC_STATUS_DISABLED = 10001;
    public static final int EUICC_STATUS_NOT_SUPPORTED = 10002;
    /**
     * Also stands for a restricted card: getESimStatus returns it when gsm.sim.state or any slot's
     * SIM state reports either NETWORK_LOCKED or CARD_RESTRICTED.
     */
    public static final int EUICC_STATUS_NETWORK_LOCKED = 10003;
    /**
     * Returned by getESimStatus only for manufacturers outside esimVendors whose default eUICC
     * card id is negative.
     */
    public static final int EUICC_STATUS_NOT_READY = 10004;
    /**
     * The other outcome of the disabled-switch branch, chosen when VendorUtil reports no eSIM
     * support.
     */
    public static final int EUICC_STATUS_NOT_SUPPORTED_COUNTRY = 10005;

    /* Generic */
    public static final int SUCCESS = 0;
    public static final int CANCEL = -1;

    /**
     * Equal in value to EUICC_STATUS_SUPPORTED, and the pairing continues through 10005, so a
     * status and a failure can never be told apart by number alone.
     */
    public static final int FAILURE_CONNECTION_NET_DISCONNECTED = 10000;
    public static final int FAILURE_CONNECTION_NET_EXCEPTION = 10001;
    public static final int FAILURE_CONNECTION_NET_ERROR = 10002;
    public static final int FAILURE_EUICC_DISABLED = 10003;
    public static final int FAILURE_EUICC_INSUFFICIENT_MEMORY = 10004;
    public static final int FAILURE_PROFILE_NOT_EXIT = 10005;

    /* LPA EUICC */
    public static final int FAILURE_LPA_TIME_OUT = 11000;
    public static final int FAILURE_OPERATION_BUSY = 11001;
    public static final int FAILURE_INVALID_PORT = 11002;
    public static final int FAILURE_LPA_INTERNAL_ERROR = 11003;
    public static final int FAILURE_LPA_APDU = 11004;
    public static final int FAILURE_LPA_HTTP = 11005;

    /* EUICC */
    public static final int FAILURE_CARRIER_LOCKED = 12000;
    public static final int FAILURE_EUICC_NOT_READY = 12001;
    public static final int FAILURE_EUICC_MISSING = 12002;
    public static final int FAILURE_SIM_MISSING = 12003;
    public static final int FAILURE_UNSUPPORTED_VERSION = 12004;
    public static final int FAILURE_NOT_ALLOW_INSTALL = 12005;

    /* LPA */
    public static final int FAILURE_CARRIER_PRIVILEGES = 13000;
    public static final int FAILURE_SMDP_ADDRESS_ERROR = 13001;
    public static final int FAILURE_INVALID_ACTIVATION_CODE = 13002;
    public static final int FAILURE_INVALID_CONFIRMATION_CODE = 13003;
    public static final int FAILURE_INCOMPATIBLE_CARRIER = 13004;
    public static final int FAILURE_INSTALL_PROFILE = 13005;
    public static final int FAILURE_DISALLOWED_BY_PPR = 13006;
    public static final int FAILURE_ADDRESS_MISSING = 13007;
    public static final int FAILURE_CERTIFICATE_ERROR = 13008;
    public static final int FAILURE_NO_PROFILES_AVAILABLE = 13009;
    public static final int FAILURE_INVALID_RESPONSE = 13010;
    public static final int FAILURE_PROFILE_NOT_RELEASED = 13011;
    public static final int FAILURE_MATCHING_ID_REFUSED = 13012;
    public static final int FAILURE_PROFILE_INSTALLED_OTHER = 13013;
    public static final int FAILURE_DOWNLOAD_MAX = 13014;
    public static final int FAILURE_SUBJECT_REASON = 13015;
    public static final int FAILURE_LPA_UNKNOWN = 13016;

    /* SDK */
    public static final int FAILURE_SDK_NOT_INIT = 14000;
    public static final int FAILURE_EUICC_NOT_SUPPORT = 14001;
    public static final int FAILURE_NOT_SUPPORT_OS = 14002;
    public static final int FAILURE_PHONE_PERMISSION = 14003;
    public static final int FAILURE_CONTEXT_NULL = 14004;
    public static final int FAILURE_AC_INVALID = 14005;
    public static final int FAILURE_ORDER_ID_NULL = 14006;
    public static final int FAILURE_ICCID_INVALID = 14007;
    public static final int FAILURE_SDK_EXCEPTION = 14008;
    public static final int FAILURE_SDK_PRIVILEGES = 14009;

    public static final int FAILURE_AC_DOWNLOADING = 14010;
    public static final int FAILURE_AC_INSTALLING = 14011;
    public static final int FAILURE_AC_DOWNLOADED = 14012;

    public static final int FAILURE_LINK_GMS_DISABLED = 14013;
    public static final int FAILURE_LINK_GMS_VERSION_LOW= 14014;
    public static final int FAILURE_LINK_GMS_NOT_INSTALLED = 14015;
}
