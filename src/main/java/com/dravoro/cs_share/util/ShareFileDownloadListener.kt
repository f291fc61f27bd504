/*
 * Receives the local file when a share download succeeds, or a bare failure signal.
 */
package com.dravoro.cs_share.util

import java.io.File

interface ShareFileDownloadListener {

    fun succeed(file: File)

    fun failed()
}
