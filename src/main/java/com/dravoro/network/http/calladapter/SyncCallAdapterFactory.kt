/*
 * Supplies a SyncCallAdapter for API methods whose return type is a BaseResponseBean subclass, and
 * tells it whether the method carries PageMainApi.
 */
package com.dravoro.network.http.calladapter

import com.dravoro.network.eventtrack.annotation.PageMainApi
import com.dravoro.network.http.bean.BaseResponseBean
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * 为直接返回 BaseResponseBean 子类的接口方法（同步调用）提供 [SyncCallAdapter]；其他返回类型交给下一个 Factory
 */
class SyncCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // getRawType strips generics, so a parameterized subclass still matches; returning null
        // lets Retrofit try the next registered factory.
        if (!BaseResponseBean::class.java.isAssignableFrom(rawType)) {
            return null
        }
        val isCurrentPageMainApi = annotations.any { it is PageMainApi }
        return SyncCallAdapter<BaseResponseBean>(returnType, isCurrentPageMainApi)
    }
}
