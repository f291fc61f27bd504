/*
 * Uploads an already filled message directly, bypassing the callStart–end map; the derived id only
 * appears in the log.
 */
package com.dravoro.pagetracker

import com.dravoro.pagetracker.internal.bean.PageInfoMessage

/**
 * 直接上传页面信息，request_id 无法转为数字时 id 记为 -1
 */
fun triggerUpload(pageInfoMessage: PageInfoMessage){
    PageInfoTrackManager.triggerUpload(pageInfoMessage.request_id.toIntOrNull()?:-1,pageInfoMessage)
}
