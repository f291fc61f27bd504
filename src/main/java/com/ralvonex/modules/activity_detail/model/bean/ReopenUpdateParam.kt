/*
 * Post body pairing an activity id with a flag saying whether a reopen notice is needed.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.dravoro.network.http.bean.BasePostEntity

data class ReopenUpdateParam(val activity_id: Int, val need_reopen_notice: Boolean) : BasePostEntity()
