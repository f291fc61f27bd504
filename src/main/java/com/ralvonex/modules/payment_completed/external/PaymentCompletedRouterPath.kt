package com.ralvonex.modules.payment_completed.external

/**
 * 路由 路径、参数定义
 */

// 支付完成
const val PAGE_PATH_PAYMENT_COMPLETED = "page_payment_completed"
