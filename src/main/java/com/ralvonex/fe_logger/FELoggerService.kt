/*
 * Implements IFELoggerService by creating a FELogger for each call and forwarding to its e or i.
 * Every overload here leaves masked at false.
 */
package com.ralvonex.fe_logger

import com.dravoro.base_platform.app.service.IFELoggerService

class FELoggerService : IFELoggerService {

    // "app_biz_log" = default subtype
    override fun e(
        service: String,
        tag: String,
        message: Map<String, Any>
    ) = FELogger.get(service).e(tag, message)

    override fun i(
        service: String,
        tag: String,
        message: Map<String, Any>
    ) = FELogger.get(service).i(tag, message)

    /**
     * The four-argument overloads pass the caller's subtype through to FELogger.get instead of
     * using the default.
     */
    override fun e(
        service: String,
        tag: String,
        message: Map<String, Any>,
        subtype: String
    ) = FELogger.get(service, subtype).e(tag, message)

    override fun i(
        service: String,
        tag: String,
        message: Map<String, Any>,
        subtype: String
    ) = FELogger.get(service, subtype).i(tag, message)
}
