@file:JvmName("SharedFileProviderKt")

package com.dravoro.base.business.file_provider

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The app's external "share_file" folder.
 */
fun Context.getSharedFolder(): File {
    // Same folder that createSharedFile puts files under.
    return SharedFileProvider.getSharedFolder(this)
}

/**
 * If the file is outside the provider's paths, it is copied to
 * cacheDir/Huawei/ and the uri of the copy is returned.
 */
fun File.toSharedUri(context: Context): Uri {
    // May throw if even the cacheDir copy cannot be given a uri.
    return SharedFileProvider.getShareFileUri(context, this)
}
