/*
 * Holds one error report as eight optional string codes and context values, serialized under the
 * snake_case keys from the Gson @SerializedName annotations. The private constructor routes
 * creation through the nested Builder, whose chained setters fill nullable slots before build()
 * passes them on. The schema property marks the payload as version 1.2.0, and toJson delegates to
 * toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 错误码数据
 */
data class ErrorData private constructor(

    /**
     * 格式：string
     * 错误码
     */
    @SerializedName("error_code") val errorCode: String?,

    /**
     * 格式：string
     * 停留页面或弹框
     */
    @SerializedName("check_stage") val checkStage: String?,

    /**
     * 格式：string
     * sdk回调的fail code
     */
    @SerializedName("sdk_fail_code") val sdkFailCode: String?,

    /**
     * 格式：string
     * 激活流程请求smdp返回的错误码
     */
    @SerializedName("smdp_fail_code") val smdpFailCode: String?,


    /**
     * 格式：string
     * button name
     */
    @SerializedName("button_name") val buttonName: String?,

    /**
     * 格式：string
     * esim通用使用状态
     */
    @SerializedName("usage_status") val usageStatus: String?,

    /**
     * 格式：string
     * fe错误码
     */
    @SerializedName("fe_error_code") val feErrorCode: String?,

    /**
     * 格式：string
     * be错误码
     */
    @SerializedName("be_error_code") val beErrorCode: String?,
) : Serializable {

    /**
     * A fixed literal that does not depend on which fields are set, so an event with all eight
     * fields null still reports 1.2.0.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.ErrorData:1.2.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    /**
     * Holds all eight values as nullable strings; no setter validates its input, and a later call
     * for the same field replaces the earlier value.
     */
    class Builder {
        private var errorCode: String? = null
        private var checkStage: String? = null
        private var sdkFailCode: String? = null
        private var smdpFailCode: String? = null
        private var buttonName: String? = null
        private var usageStatus: String? = null
        private var feErrorCode: String? = null
        private var beErrorCode: String? = null

        /**
         * Each setter assigns its argument and returns the builder via apply, so
         * Builder().errorCode("E1").checkStage("page").build() yields an instance whose other six
         * fields are null.
         */
        fun errorCode(errorCode: String?) = apply {
            this.errorCode = errorCode
        }

        fun checkStage(checkStage: String?) = apply {
            this.checkStage = checkStage
        }

        fun sdkFailCode(sdkFailCode: String?) = apply {
            this.sdkFailCode = sdkFailCode
        }

        fun smdpFailCode(smdpFailCode: String?) = apply {
            this.smdpFailCode = smdpFailCode
        }

        fun buttonName(buttonName: String?) = apply {
            this.buttonName = buttonName
        }

        fun usageStatus(usageStatus: String?) = apply {
            this.usageStatus = usageStatus
        }

        fun feErrorCode(feErrorCode: String?) = apply {
            this.feErrorCode = feErrorCode
        }

        fun beErrorCode(beErrorCode: String?) = apply {
            this.beErrorCode = beErrorCode
        }

        /**
         * Named arguments map each builder slot to its constructor parameter; the builder keeps
         * its state afterwards, so later builds reuse any values already set.
         */
        fun build() = ErrorData(
            errorCode = errorCode,
            checkStage = checkStage,
            sdkFailCode = sdkFailCode,
            smdpFailCode = smdpFailCode,
            buttonName = buttonName,
            usageStatus = usageStatus,
            feErrorCode = feErrorCode,
            beErrorCode = beErrorCode
        )
    }
}
