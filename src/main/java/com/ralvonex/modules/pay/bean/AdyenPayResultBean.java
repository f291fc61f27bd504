/*
 * Parses a card-payment result and lets callers branch on its result code. Five predicates compare
 * result_code with the class constants, so a caller can tell an authorised or refused payment from
 * one that needs a redirect, an identify step or a challenge step. For the two 3DS2 steps, the
 * flat additional_data map is read into typed holders by looking up dotted keys. Both getters
 * build a new holder on each call and never return null, so callers check individual fields
 * instead.
 */
package com.ralvonex.modules.pay.bean;

import android.text.TextUtils;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.Map;

public class AdyenPayResultBean extends DravoroBaseBean {
    public Result result;

    public static class Result {
        public String psp_reference;
        public String result_code;
        public String auth_code;
        public String refusal_reason;
        public String md;
        public String issuer_url;
        public String pa_request;
        public String telephone_number;
        /**
         * Flat map whose keys contain dots, such as "threeds2.threeDS2Token"; the getters below
         * turn specific keys into typed fields.
         */
        public Map<String, String> additional_data;

        /**
         * TextUtils.equals handles null, so a missing result_code makes this and every other
         * predicate return false, not throw.
         */
        public boolean isAuthorised() {
            return TextUtils.equals(result_code, RESULTCODE_AUTHORISED);
        }

        public boolean isRefused() {
            return TextUtils.equals(result_code, RESULTCODE_REFUSED);
        }

        public boolean isRedirectShopper() {
            return TextUtils.equals(result_code, RESULTCODE_REDIRECTSHOPPER);
        }

        public boolean isIdentifyShopper() {
            return TextUtils.equals(result_code, RESULTCODE_IDENTIFYSHOPPER);
        }

        public boolean isChallengeShopper() {
            return TextUtils.equals(result_code, RESULTCODE_CHALLENGESHOPPER);
        }

        /**
         * Copies five dotted keys into fields whose names swap dots for underscores. If
         * additional_data is null, or a key is absent, the matching field stays null.
         */
        public IdentifyAdditionalData getIdentifyAdditionalData() {
            IdentifyAdditionalData identifyAdditionalData = new IdentifyAdditionalData();
            if (additional_data != null) {
                // The same key is read by getChallengeAdditionalData, so both holders expose the
                // token under the same field name.
                identifyAdditionalData.threeds2_threeDS2Token = additional_data.get("threeds2.threeDS2Token");
                identifyAdditionalData.threeds2_threeDSServerTransID = additional_data.get("threeds2.threeDSServerTransID");
                identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_algorithm = additional_data.get("threeds2.threeDS2DirectoryServerInformation.algorithm");
                identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_directoryServerId = additional_data.get("threeds2.threeDS2DirectoryServerInformation.directoryServerId");
                identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_publicKey = additional_data.get("threeds2.threeDS2DirectoryServerInformation.publicKey");
            }
            return identifyAdditionalData;
        }

        /**
         * Same pattern as the identify getter but for the challenge keys: a fresh holder each
         * call, with fields left null when the map or key is missing.
         */
        public ChallengeAdditionalData getChallengeAdditionalData() {
            ChallengeAdditionalData challengeAdditionalData = new ChallengeAdditionalData();
            if (additional_data != null) {
                challengeAdditionalData.threeds2_threeDS2ResponseData_threeDSServerTransID = additional_data.get("threeds2.threeDS2ResponseData.threeDSServerTransID");
                challengeAdditionalData.threeds2_threeDS2ResponseData_acsTransID = additional_data.get("threeds2.threeDS2ResponseData.acsTransID");
                challengeAdditionalData.threeds2_threeDS2ResponseData_acsReferenceNumber = additional_data.get("threeds2.threeDS2ResponseData.acsReferenceNumber");
                challengeAdditionalData.threeds2_threeDS2ResponseData_acsSignedContent = additional_data.get("threeds2.threeDS2ResponseData.acsSignedContent");
                challengeAdditionalData.threeds2_threeDS2Token = additional_data.get("threeds2.threeDS2Token");
            }
            return challengeAdditionalData;
        }
    }

    /**
     * Typed view of the identify-step entries, filled only by getIdentifyAdditionalData.
     */
    public static class IdentifyAdditionalData {
        public String threeds2_threeDS2Token;
        public String threeds2_threeDSServerTransID;
        public String threeds2_threeDS2DirectoryServerInformation_algorithm;
        public String threeds2_threeDS2DirectoryServerInformation_directoryServerId;
        public String threeds2_threeDS2DirectoryServerInformation_publicKey;
    }

    /**
     * Typed view of the challenge-step entries, filled only by getChallengeAdditionalData.
     */
    public static class ChallengeAdditionalData {
        public String threeds2_threeDS2ResponseData_threeDSServerTransID;
        public String threeds2_threeDS2ResponseData_acsTransID;
        public String threeds2_threeDS2ResponseData_acsReferenceNumber;
        public String threeds2_threeDS2ResponseData_acsSignedContent;
        public String threeds2_threeDS2Token;
    }

    // 授权成功
    public static final String RESULTCODE_AUTHORISED = "Authorised";

    // 拒绝
    public static final String RESULTCODE_REFUSED = "Refused";

    // 需要做重定向的3ds验证
    public static final String RESULTCODE_REDIRECTSHOPPER = "RedirectShopper";

    // 需要做identify的3ds认证
    public static final String RESULTCODE_IDENTIFYSHOPPER = "IdentifyShopper";

    // 需要做challenge的3ds认证
    public static final String RESULTCODE_CHALLENGESHOPPER = "ChallengeShopper";
}
