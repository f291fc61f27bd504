/*
 * Response bean that carries a nullable result on top of the shared base bean.
 */
package com.ralvonex.net.netbeans.refund

import com.dravoro.base_library.net.netbeans.DravoroBaseBean

data class RefundCancelAmountBean(
        val result: Result?
): DravoroBaseBean()
