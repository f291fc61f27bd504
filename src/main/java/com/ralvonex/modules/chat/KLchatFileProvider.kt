package com.ralvonex.modules.chat

import androidx.core.content.FileProvider

/**
 * FileProvider for sharing files with other apps.
 */
class KLchatFileProvider : FileProvider()
