/*
 * Constant strings naming a share's outcome: success, cancel or fail.
 */
package com.dravoro.base.business.share_new

object ShareStatus {
    const val SUCCESS = "success"
    const val CANCEL = "cancel"
    const val FAIL = "fail"
}
