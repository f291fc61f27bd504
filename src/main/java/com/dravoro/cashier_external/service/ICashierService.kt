/*
 * Cashier service contract, keyed by SERVICE_KEY, for reporting page errors with a file name.
 */
package com.dravoro.cashier_external.service

interface ICashierService {
    companion object {
        const val SERVICE_KEY = "CashierService"
    }

    fun sendPageErrorLog(message: String, fileName: String)

}
