package com.ralvonex.service

import retrofit2.http.GET

/**
 * Transfer alert config for Huawei global builds in mainland China (HuaweiGlobalCnTransferAlertInfoFetchWorker caches the body).
 * Blocking call returning the body, like OaidCertificationApi. Path assumed beside the app service's public
 * config paths (v1/appsrv/public/...): see /tmp/team/assumed-paths.md.
 */
interface TransferAlertApi {

    @GET("v1/appsrv/public/huawei_global/cn_transfer_alert_config")
    fun fetch(): CnTransferAlertConfigBean?
}
