/*
 * An empty `FileProvider` subclass, so all behaviour comes from androidx `FileProvider`.
 */
package com.ralvonex.file_provider

import androidx.core.content.FileProvider

class PdfFileProvider : FileProvider() {

}
