/*
 * Host log sink: upload a typed message with a nullable tag, or trigger upload now.
 */
package com.dravoro.in_house_tracking.external.config.dependency

interface ILogMinerOps {
  fun upload(logType:Int, tag:String?,message:String)
  fun triggerUploadNow()
}
