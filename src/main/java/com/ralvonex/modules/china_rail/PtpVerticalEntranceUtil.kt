package com.ralvonex.modules.china_rail

import android.content.Context
import com.dravoro.router.Cable

/**
 * PTP 垂直页入口工具类
 *
 * 提供启动 PTP 各个垂直页的入口。
 */
object PtpVerticalEntranceUtil {

    /**
     * 启动铁路中国 PTP 垂直页
     */
    fun startChinaRailVertical(context: Context) {
        openWithProductType(context, "railchina")
    }

    /**
     * 启动欧洲铁路 PTP 垂直页
     */
    fun startEuropeRailVertical(context: Context) {
        openWithProductType(context, "raileurope")
    }

    /**
     * 通过 [productType] 直接打开 PTP 垂直页。
     */
    fun openWithProductType(context: Context, productType: String) {
        val params = HashMap<String, Any>()
        params["product_type"] = productType
        pushToPtp(context, params)
    }

    /**
     * 底层入口，调用方可自由组装参数
     */
    fun pushToPtp(context: Context, params: Map<String, Any>) {
        Cable.get().openInternal(context, "dravoro-flutter://ptp/home", params)
    }
}
