/*
 * Holds one payment log record as a data class of nullable fields, filled either through its
 * constructor or through the nested Builder. The companion build function creates a fresh Builder,
 * runs the caller's block on it, then calls Builder.build, which copies the builder's properties
 * into a new record. Because the builder's properties are public vars, the block can either assign
 * them directly or use the chained setters, each of which sets one field and returns the same
 * builder.
 */
package com.dravoro.cashier_implementation.model.bean

/**
 * 支付日志bean
 */
data class LogPaymentMessageBean(
    var action: Int? = 0,
    var app_ver: String? = null,//app版本
    var sdk_ver: String? = null,//sdk版本
    var api_ver: String? = null,//api版本
    var message: String? = null,
    var code_ver: String? = null,//SDK源码版本
    var sys_info: String? = null,//设备系统信息
    var api_name: String? = null,//接口名称
    var order_no: String? = null,//订单ID
    var req_data: String? = null,//请求数据
    var sdk_type: String? = null,//支付类型
    var file_name: String? = null,
    var requestId: String? = null,
    var device_id: String? = null,
    var timestamp: String? = null,
    var action_desc: String? = null,
    var payment_gateway: String? = null,
    var payment_asset_no: String? = null,
    var origin_business: String? = null,
) {
    /**
     * Each companion build call makes its own instance, so no values carry over from one record to
     * the next.
     */
    class Builder {
        /**
         * Unlike the record's nullable action, this is a non-null Int, so a record made through
         * the builder always has an action, 0 unless set.
         */
        var action: Int = 0
        var appVer: String? = null
        var sdkVer: String? = null
        var apiVer: String? = null
        var message: String? = null
        var codeVer: String? = null
        var sysInfo: String? = null
        var apiName: String? = null
        var orderNo: String? = null
        var reqData: String? = null
        var sdkType: String? = null
        var fileName: String? = null
        var requestId: String? = null
        var actionDesc: String? = null
        var paymentGateway: String? = null
        var paymentAssetNo: String? = null
        var originBusiness: String? = null


        fun action(action: Int): Builder {
            this.action = action
            return this
        }

        /**
         * Each setter takes a non-null String, so a field built this way is null only when it is
         * never set in the block.
         */
        fun appVer(appVer: String): Builder {
            this.appVer = appVer
            return this
        }

        fun sdkVer(sdkVer: String): Builder {
            this.sdkVer = sdkVer
            return this
        }

        fun apiVer(apiVer: String): Builder {
            this.apiVer = apiVer
            return this
        }
        fun message(message: String): Builder {
            this.message = message
            return this
        }
        fun codeVer(codeVer: String): Builder {
            this.codeVer = codeVer
            return this
        }
        fun sysInfo(sysInfo: String): Builder {
            this.sysInfo = sysInfo
            return this
        }
        fun apiName(apiName: String): Builder {
            this.apiName = apiName
            return this
        }
        fun orderNo(orderNo: String): Builder {
            this.orderNo = orderNo
            return this
        }
        fun reqData(reqData: String): Builder {
            this.reqData = reqData
            return this
        }
        fun sdkType(sdkType: String): Builder {
            this.sdkType = sdkType
            return this
        }
        fun fileName(fileName: String): Builder {
            this.fileName = fileName
            return this
        }
        fun requestId(requestId: String): Builder {
            this.requestId = requestId
            return this
        }
        fun actionDesc(actionDesc: String): Builder {
            this.actionDesc = actionDesc
            return this
        }

        fun paymentGateway(paymentGateway: String): Builder {
            this.paymentGateway = paymentGateway
            return this
        }

        fun paymentAssetNo(paymentAssetNo: String): Builder {
            this.paymentAssetNo = paymentAssetNo
            return this
        }

        fun originBusiness(originBusiness: String): Builder {
            this.originBusiness = originBusiness
            return this
        }

        /**
         * The first thirteen arguments fill the constructor by position, action through requestId,
         * so their order must match it. For example, a new String? parameter inserted before
         * file_name would receive fileName, and file_name would receive requestId. The rest are
         * named, and device_id and timestamp, which the builder has no property for, keep their
         * null defaults.
         */
        fun build() = LogPaymentMessageBean(
            action, appVer, sdkVer, apiVer, message, codeVer,
            sysInfo, apiName, orderNo, reqData, sdkType,
            fileName, requestId, action_desc = actionDesc, payment_gateway = paymentGateway,
            payment_asset_no = paymentAssetNo, origin_business = originBusiness
        )
    }

    /**
     * For example, build { action = 2; orderNo("A1") } yields a record with action 2, order_no
     * "A1" and every other string null.
     */
    companion object {
        /**
         * 构造builder方法
         * @return LogPaymentMessageBean
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

}
