/*
 * Contract for starting periodic log uploads and for triggering an immediate one.
 */
package com.dravoro.logminer.upload

interface ILogMinerUploadStrategy {

    fun startUpload()

    fun uploadNow()
}
