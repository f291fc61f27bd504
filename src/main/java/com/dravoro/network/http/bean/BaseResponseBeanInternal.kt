/*
 * Provides an extension that copies a Retrofit response's headers onto a response bean and returns
 * that same bean.
 */
package com.dravoro.network.http.bean

import retrofit2.Response

class BaseResponseBeanInternal {

    companion object {

        @JvmStatic
        fun <T : BaseResponseBean> T.join(raw: Response<*>): T {
            this.headers = raw.headers()
            return this
        }
    }
}
