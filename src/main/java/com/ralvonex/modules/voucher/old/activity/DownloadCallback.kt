/*
 * Optional outcome hooks for a file download; both default to no-ops.
 */
package com.ralvonex.modules.voucher.old.activity

import java.io.File

interface DownloadCallback {
    fun success(file: File, mimeType: String) = Unit
    fun failed(downloadUrl: String, file: File?, mimeType: String) = Unit
}
