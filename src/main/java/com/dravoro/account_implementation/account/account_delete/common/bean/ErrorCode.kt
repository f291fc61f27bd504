package com.dravoro.account_implementation.account.account_delete.common.bean

/**
 *  description : 服务器接口返回的errorCode 静态值
 */

/** 用户账户已经处于注销期间   */
const val ERROR_CODE_ACCOUNT_IN_DELETION = "10234"
