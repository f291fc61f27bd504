/*
 * Immutable record holding a share status with an optional share type and error message.
 */
package com.dravoro.base.business.share_new

data class WebSharedCallBack(val status: String,
                             val shareType: String?,
                             val errorMsg: String?)
