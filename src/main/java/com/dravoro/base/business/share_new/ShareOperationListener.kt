/*
 * Callbacks for share dialog events; both methods default to doing nothing.
 */
package com.dravoro.base.business.share_new

import com.dravoro.cs_share.bean.ShareType

interface ShareOperationListener {

    fun shareCanceled(){
    }
    fun shareItemClicked(shareType: ShareType) {
    }

}
