/*
 * Declares error and info logging calls taking a service, tag and map message; implementers supply
 * only the three-argument forms.
 */
package com.dravoro.base_platform.app.service

interface IFELoggerService {
    /**
     * The subtype overloads drop the subtype and forward to the three-argument forms.
     */
    fun e(service: String, tag: String, message: Map<String, Any>, subtype: String) {
        e(service, tag, message)
    }

    fun i(service: String, tag: String, message: Map<String, Any>, subtype: String) {
        i(service, tag, message)
    }

    fun e(service: String, tag: String, message: Map<String, Any>)

    fun i(service: String, tag: String, message: Map<String, Any>)
}
